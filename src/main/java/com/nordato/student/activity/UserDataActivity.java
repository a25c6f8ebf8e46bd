/*
 * Shows the signed-in student's profile and lets them change their nickname and avatar. `onCreate`
 * reads the stored uid, token and t values and requests the profile; the response fills the name,
 * ID, balance and study-time views. The avatar path goes popup → permission check → camera or
 * gallery → square crop → save the bitmap to external storage → multipart upload on a worker
 * thread → register the returned URL with `picsSaved`. Renaming goes through its own popup and
 * `editedInfo`. Every server response with flag "2" clears the stored UID and returns to
 * MainActivity.
 */
package com.nordato.student.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nordato.student.R;
import com.nordato.student.network.HttpMethods;
import com.nordato.student.response.EditedInfoResponse;
import com.nordato.student.response.GetMyInfoResponse;
import com.nordato.student.response.PicsSavedResponse;
import com.nordato.student.response.UploadPicsResponse;
import com.nordato.student.utils.PhotoUtils;
import com.nordato.student.utils.PicUtils;
import com.nordato.student.utils.ToastUtils;
import com.nordato.student.utils.Utils;
import com.nordato.student.view.BaseDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import rx.Subscriber;

public class UserDataActivity extends Activity {

    @Bind(R.id.rl_usergogold)
    RelativeLayout rlUsergogold;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.rl_goname)
    RelativeLayout rlGoname;
    @Bind(R.id.tv_userid)
    TextView tvUserid;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_useergold)
    TextView tvUseergold;
    @Bind(R.id.ll_gold)
    LinearLayout llGold;
    @Bind(R.id.activity_user_data)
    RelativeLayout activityUserData;
    /**
     * These are loaded from stored values in `onCreate` and sent with every request. `t` is passed
     * to `getMyInfo` as stored, while `picsSaved` and `editedInfo` send the literal "0" in its
     * place.
     */
    private String uid;
    private String token;
    private String t;
    @Bind(R.id.iv_back4)
    ImageView ivBack4;
    @Bind(R.id.rl_back4)
    RelativeLayout rlBack4;
    private String mLogo;
    @Bind(R.id.im_tx)
    CircleImageView imTx;
    /**
     * This field is reused by most navigation branches, so it holds whichever Intent was started
     * last.
     */
    private Intent intent;
    private String picUrl;
    private String mPic;
    private LayoutInflater inflater;
    private Uri imageUri;//原图的Uri
    /**
     * The camera writes its full-size shot to this fixed path, and the crop step writes its output
     * to `fileCropUri`. Each new photo overwrites the previous files.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    private Uri cropImageUri;//裁剪图的Uri
    /**
     * These codes are matched in `onActivityResult` to chain the steps: gallery (160) or camera
     * (161) starts a crop, and the crop returns under 162.
     */
    private static final int CODE_GALLERY_REQUEST = 160;
    private static final int CODE_CAMERA_REQUEST = 161;
    private static final int CODE_RESULT_REQUEST = 162;
    private static final int output_X = 400;//输出图片宽度
    private static final int output_Y = 400;//输出图片高度
    /**
     * Computed once when the class loads. The random suffix is nextInt(9000) + 1000, so it falls
     * in the range 1000 to 9999.
     */
    private static final String IMAGE_FILE_NAME = new SimpleDateFormat("yyyyMMdd_hhmmss").format(new Date()) + "_" + (new Random().nextInt(9000) + 1000) + ".jpg";
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;
    FileInputStream fStream;

    /**
     * This is the filename declared in the multipart header of every upload, whatever name
     * `PicUtils` gave the saved file.
     */
    private String newName = "image.jpg";
    /**
     * The upload endpoint comes from the "student.upload.url" system property and falls back to
     * the built-in address when the property is unset.
     */
    String actionUrl = System.getProperty("student.upload.url", "http://www.upload-host.example/api/sc//uploadPics.ashx");
    /**
     * Kept as a field because `picsSaved` dismisses this popup once the server confirms the new
     * avatar.
     */
    private PopupWindow ctxpop;
    /**
     * Holds the stored "START" value, which tells the back button which screen to return to.
     */
    private String startActivity;
    @Bind(R.id.v_changename)
    View vChangename;
    /**
     * Kept as a field so `editedInfo` can dismiss it when the rename response arrives.
     */
    private PopupWindow cnpop;
    private ImageView ivBackUser;
    private EditText etName;
    private Button btChange;
    /**
     * Set when the change button is tapped. `editedInfo` shows this value, not its own parameter,
     * in `tvUsername` on success.
     */
    private String newNickName;
    /**
     * The nickname from the last profile load. It is used as the hint in the rename popup.
     */
    private String nickName;
    private String roomID;
    private String roomFlag;
    private String roomName;
    private String roomIDDF;
    @Bind(R.id.v_pic)
    View vPic;
    @Bind(R.id.rl_myinfo_xl)
    RelativeLayout rlMyinfoXl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data);
        ButterKnife.bind(this);

        // `ButterKnife.bind` must run before this point, because the profile response writes
        // straight into the bound views.
        uid = Utils.getValue(this, "UID");
        token = Utils.getValue(this, "TOKEN");
        t = Utils.getValue(this, "t");
        startActivity=Utils.getValue(this,"START");

        getMyInfo(uid, token, t);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Sends uid, Token and t to the profile endpoint. Flag "0" fills the views, flag "2" signs the
     * user out, and any other flag leaves the screen unchanged. Network failures show a toast
     * through `Utils.onErrorToast`.
     */
    private void getMyInfo(String uid, String token, String t) {
        Map<String, String> options = new HashMap<>();
        options.put("uid", uid);
        options.put("Token", token);
        options.put("t", t);
        Subscriber<GetMyInfoResponse> subscriber = new Subscriber<GetMyInfoResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Utils.onErrorToast(UserDataActivity.this, e);
            }

            @Override
            public void onNext(GetMyInfoResponse getMyInfoResponse) {
                final String getMyInfoFlag = getMyInfoResponse.getFlag();
                final String getMyInfoDesc = getMyInfoResponse.getDesc();
                // Only flag "0" updates the views. The account value is shown as returned, with no
                // formatting.
                if ("0".equals(getMyInfoFlag)) {
                    String userID = getMyInfoResponse.getUserID();
                    tvUserid.setText("ID:" + userID);
                    nickName=getMyInfoResponse.getNickName();
                    tvUsername.setText(nickName);

                    String logo = getMyInfoResponse.getLogo();
                    // When the logo is empty, the avatar keeps whatever image the layout gives it.
                    if (!TextUtils.isEmpty(logo)) {
                        Glide.with(UserDataActivity.this).load(logo).into(imTx);
                    }
                    String account = getMyInfoResponse.getAccount();
                    tvUseergold.setText(account);

                    // The value is a count of minutes. For example, 1505 gives 1505 / 60 = 25 and
                    // 1505 % 60 = 5, so the text reads "25小时05分".
                    long sumTimes = Long.parseLong(getMyInfoResponse.getSumTimes());
                    // 分钟数换算为时长，超过一天的小时数不折回
                    String useTime = String.format("%02d小时%02d分", sumTimes / 60, sumTimes % 60);
                    tvTime.setText("累计学习时间" + useTime);

                } else if ("2".equals(getMyInfoFlag)) {
                    // Flag "2" clears the stored UID, shows the server's description, returns to
                    // MainActivity and closes this screen.
                    Toast.makeText(UserDataActivity.this, getMyInfoDesc, Toast.LENGTH_SHORT).show();
                    Utils.putValue(UserDataActivity.this, "UID", "");
                    Intent intent = new Intent(UserDataActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        HttpMethods.getInstance().getMyInfo(subscriber, options);
    }

    /**
     * Handles all five clickable views, which are wired through the generated binder.
     */
    @OnClick({R.id.rl_back4, R.id.rl_myinfo_xl, R.id.im_tx, R.id.rl_goname, R.id.rl_usergogold})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back4:
                // The stored "START" value picks the screen to return to. "1", "3" and "5" all
                // open StuClassroomActivity: "3" adds the WeiKeList extra, and "5" stores a
                // fragment tag first.
                if ("1".equals(startActivity)) {
                    Intent intent = new Intent(this, StuClassroomActivity.class);
                    startActivity(intent);
                    finish();
                } else if ("2".equals(startActivity)) {
                    intent = new Intent(this, ClassRoomDetailActivity.class);
                    startActivity(intent);
                    finish();
                } else if ("3".equals(startActivity)) {
                    intent = new Intent(this, StuClassroomActivity.class);
                    intent.putExtra("WeiKeList", true);
                    startActivity(intent);
                    finish();
                } else if ("5".equals(startActivity)) {
                    // The invitations inbox is the host's message tab.
                    Utils.putValue(this, "FragmentTag", "Inform");
                    intent = new Intent(this, StuClassroomActivity.class);
                    startActivity(intent);
                    finish();
                } else if ("6".equals(startActivity)) {
                    intent = new Intent(this, BBCActivity.class);
                    startActivity(intent);
                    finish();
                } else if ("7".equals(startActivity)) {
                    intent = new Intent(this, QAActivity.class);
                    startActivity(intent);
                    finish();
                } else if ("8".equals(startActivity)) {
                    intent = new Intent(this, QADetailActivity.class);
                    startActivity(intent);
                    finish();
                } else if("9".equals(startActivity)){
                    intent = new Intent(this, AddQAActivity.class);
                    startActivity(intent);
                    finish();
                }
                // For any other value, including an absent one, which `equals` treats as no match,
                // the tap does nothing and this screen stays open.
                break;
            case R.id.rl_myinfo_xl:
                showXLPopupWindow();
                break;
            case R.id.im_tx:
                showChangePicPopupWindow();
                break;
            case R.id.rl_goname:
                showChangeNamePopupWindow();
                break;
            case R.id.rl_usergogold:
                // Stores "4" under STARTGOLD before opening MemberPayActivity. This screen is
                // finished, so returning depends on that stored value.
                Utils.putValue(this, "STARTGOLD", "4");
                intent = new Intent(this, MemberPayActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Opens a full-screen menu popup with four rows. Three rows leave via navigation or exit, and
     * the fourth only closes the popup.
     */
    private void showXLPopupWindow() {
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View xlPop = inflater.inflate(R.layout.pop_xl, null);
        final PopupWindow userXlPop = new PopupWindow(xlPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        userXlPop.setTouchable(true);
        userXlPop.setFocusable(true);
        userXlPop.setOutsideTouchable(true);
        // The popup is anchored below `vChangename`. Being focusable with outside touch enabled
        // lets it consume taps until it is dismissed.
        userXlPop.showAsDropDown(vChangename);
        RelativeLayout rlGYXHB = (RelativeLayout) xlPop.findViewById(R.id.rl_gyxhb);
        RelativeLayout rlZHYAQ = (RelativeLayout) xlPop.findViewById(R.id.rl_zhyaq);
        RelativeLayout rlTCRJ = (RelativeLayout) xlPop.findViewById(R.id.rl_tcrj);
        RelativeLayout rlAboutXHB = (RelativeLayout) xlPop.findViewById(R.id.rl_about_xhb);
        // In the shown code this row has no action besides dismissing the menu.
        rlAboutXHB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userXlPop.dismiss();
            }
        });
        rlGYXHB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userXlPop.dismiss();
                intent = new Intent(UserDataActivity.this, AboutXHBActivity.class);
                startActivity(intent);
                finish();
            }
        });
        rlZHYAQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userXlPop.dismiss();
                intent = new Intent(UserDataActivity.this, AccountSafeActivity.class);
                startActivity(intent);
                finish();
            }
        });
        rlTCRJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An anonymous BaseDialog subclass overrides its `findViewById` hook to set the
                // body text and bold the `tv_ts` title.
                final BaseDialog baseDialog = new BaseDialog(UserDataActivity.this, R.layout.dialog_base) {
                    @Override
                    public void findViewById() {
                        ((TextView) findViewById(R.id.tv_body)).setText("是否确认退出软件");
                        TextView tvTs = (TextView) findViewById(R.id.tv_ts);
                        TextPaint tp = tvTs.getPaint();
                        tp.setFakeBoldText(true);
                    }
                };
                baseDialog.show();
                // The menu is dismissed only after the dialog is shown, so the dialog stays up on
                // its own.
                userXlPop.dismiss();
                baseDialog.setCancelOnclickListener(new BaseDialog.OnCancelOnclickListener() {
                    @Override
                    public void onCancelClick() {
                        baseDialog.dismiss();
                    }
                });
                baseDialog.setConfirmOnclickListener(new BaseDialog.OnConfirmOnclickListener() {
                    @Override
                    public void onConfirmClick() {
                        Utils.putValue(UserDataActivity.this, "UID", "");
                        // The UID is cleared first so the next launch finds no stored login.
                        // `System.exit(0)` then ends the whole process, not just this activity.
                        System.exit(0);
                    }
                });
            }
        });
    }

    /**
     * Offers camera, gallery or cancel for a new avatar. The popup stays open while the photo flow
     * runs, and `picsSaved` dismisses it after a successful upload.
     */
    private void showChangePicPopupWindow() {
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View setTXPop = inflater.inflate(R.layout.pop_settx, null);
        ctxpop = new PopupWindow(setTXPop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ctxpop.setTouchable(true);
        ctxpop.setFocusable(true);
        ctxpop.setOutsideTouchable(true);
        ctxpop.showAsDropDown(vPic);
        RelativeLayout rlXJ = (RelativeLayout) setTXPop.findViewById(R.id.rl_xj);
        RelativeLayout rlXC = (RelativeLayout) setTXPop.findViewById(R.id.rl_xc);
        RelativeLayout rlQuXiao = (RelativeLayout) setTXPop.findViewById(R.id.rl_quxiao);

        rlXJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoObtainCameraPermission();
            }
        });
        rlXC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                autoObtainStoragePermission();
            }
        });
        rlQuXiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ctxpop.dismiss();
            }
        });
    }

    /**
     * Starts the camera only when both CAMERA and READ_EXTERNAL_STORAGE are already granted and
     * external storage is mounted. Otherwise it requests both permissions, and
     * `onRequestPermissionsResult` resumes the flow.
     */
    private void autoObtainCameraPermission() {
        //检查用户是否已授予使用摄像头的权限
        //ContextCompat是android.support.v4.content包下的方法，支持向下考虑兼容性
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            if (hasSdcard()) {
                //版本判断，因为Android 7.0（API24）以上的版本对Uri访问进行了权限管理
                imageUri = Uri.fromFile(fileUri); //这里指定了图片的保存路径为SD卡根目录
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(UserDataActivity.this, "com.nordato.student.ABCFileProvider", fileUri);
                }
                // `imageUri` must stay set, because the camera result handler crops from this same
                // Uri.
                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                ToastUtils.showShort(this, "设备没有SD卡！");
            }
        } else {
            //弹出授予Camera权限申请
            //注意：shouldShowRequestPermissionRationale根据api的注释说明，如果应用不需要该权限
            //或者选中了不再询问选项时将返回false，如果第一次询问权限或者用户拒绝了权限申请则返回true
            //因此注意：第一次和用户勾选了不再询问权限弹出申请框的情景判断为false;之后的情况返回为true
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.CAMERA)) {
                // The toast only informs the user; the permission request below is made in either
                // case.
                ToastUtils.showShort(this, "您已经拒绝过一次");
            }
            //ActivityCompat是android.support.v4.app包下的方法，支持想下兼容
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    CAMERA_PERMISSIONS_REQUEST_CODE
            );
        }
    }

    /**
     * Resumes the camera or gallery flow that was waiting on a permission request. Other request
     * codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // Only the first result, the CAMERA grant, is checked before launching the camera.
                // The storage grant in the second slot is not examined.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (hasSdcard()) {
                        imageUri = Uri.fromFile(fileUri); //这里指定了图片的保存路径为SD卡根目录
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(UserDataActivity.this, "com.nordato.student.ABCFileProvider", fileUri);
                        }
                        PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        ToastUtils.showShort(this, "设备没有SD卡！");
                    }
                } else {
                    ToastUtils.showShort(this, "请允许打开相机！！");
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
                } else {
                    ToastUtils.showShort(this, "请允许打操作SDCard！！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理回调结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored at every step, so backing out of the camera,
        // gallery or crop simply ends the flow.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        // The gallery returns a content Uri. `PhotoUtils.getPath` turns it into a
                        // file path, which is wrapped again through the FileProvider on API 24 and
                        // above.
                        Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        if (Build.VERSION.SDK_INT >= 24) {
                            newUri = FileProvider.getUriForFile(this,
                                    "com.nordato.student.ABCFileProvider", new File(newUri.getPath()));
                        }
                        // Crops to a 1:1 aspect ratio with a 400 by 400 output. The result is
                        // written to `fileCropUri` and returns under `CODE_RESULT_REQUEST`.
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                    } else {
                        ToastUtils.showShort(this, "设备没有SD卡！");
                    }
                    break;
                case CODE_CAMERA_REQUEST:
                    cropImageUri = Uri.fromFile(fileCropUri);
                    // This reuses the `imageUri` that was set just before the camera was launched.
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                    break;
                case CODE_RESULT_REQUEST:
                    // Reads the cropped file back. A null bitmap skips both the upload and the
                    // avatar update.
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    if (bitmap != null) {
                        showImages(bitmap);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens the gallery right away when read access is already granted. Otherwise it asks for that
     * one permission and continues in `onRequestPermissionsResult`.
     */
    private void autoObtainStoragePermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    STORAGE_PERMISSIONS_REQUEST_CODE
            );
        } else {
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
        }
    }

    /**
     * The upload is started before the avatar view is updated. The new image shows locally whether
     * or not the upload later succeeds.
     */
    private void showImages(Bitmap bitmap) {
        uploadPic(bitmap);
        imTx.setImageBitmap(bitmap);
    }

    /**
     * Returns true only for `MEDIA_MOUNTED`; a read-only mount, for example, counts as no card.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Written on the UI thread by `uploadPic` and read by the upload thread in `uploadFile`.
     */
    String imagePath;

    /**
     * Saves the bitmap under external storage, named after the current time in milliseconds. The
     * upload thread is started only when a path comes back.
     */
    private void uploadPic(Bitmap bitmap) {
        // 获取 SD 卡根目录
        imagePath = PicUtils.savePhoto(bitmap, Environment
                .getExternalStorageDirectory().getAbsolutePath(), String
                .valueOf(System.currentTimeMillis()));
        Log.e("imagePath", imagePath + "");
        if (imagePath != null) {
            // 上传到服务器
            new Thread(runnable).start();
        }

    }


    /**
     * 向 web 端上传头像
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // `Looper.prepare` gives this worker thread its own Looper, so code on it that needs
            // one can run. `Looper.loop` then keeps processing this thread's queue until the
            // looper is quit.
            Looper.prepare();
            uploadFile();

            // This message goes to `handler`, which was created on the thread that built the
            // activity. Its `handleMessage` only calls the superclass.
            Message msg = new Message();
            handler.sendMessage(msg);

            Looper.loop();
        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * Posts the saved image as multipart/form-data to `actionUrl`, parses the JSON reply for the
     * picture URL, and passes that URL to `picsSaved`. Any exception along the way ends in the
     * error dialog.
     */
    private void uploadFile() {

        String end = "\r\n";
        String Hyphens = "--";
        // Every part delimiter is "--" plus this boundary, and the closing delimiter adds a
        // trailing "--", giving "--*****--".
        String boundary = "*****";

        try {
            URL url = new URL(actionUrl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestMethod("POST");
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Charset", "UTF-8");
            con.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + boundary);

            DataOutputStream ds = new DataOutputStream(con.getOutputStream());
            // With the defaults, the part header is "--*****", then `Content-Disposition:
            // form-data; name="uppic";filename="image.jpg"`, then an empty line before the raw
            // bytes.
            ds.writeBytes(Hyphens + boundary + end);
            ds.writeBytes("Content-Disposition: form-data; " + "name=\"uppic\";filename=" + "\""
                    + newName + "\"" + end);

            ds.writeBytes(end);

            // 取得文件的FileInputStream
            fStream = new FileInputStream(imagePath);
            // 设置每次写入10240bytes
            int bufferSize = 1024 * 10;
            // The file is copied into the request 10240 bytes at a time. The last read may be
            // shorter, hence the write uses `length`.
            byte[] buffer = new byte[bufferSize];

            int length = 0;
            // 从文件读取数据至缓冲区
            while ((length = fStream.read(buffer)) != -1) {
                // 将资料写入DataOutputStream中
                ds.write(buffer, 0, length);
            }

            // A CRLF must end the file data before the closing boundary, or the server would read
            // it as part of the image.
            ds.writeBytes(end);
            ds.writeBytes(Hyphens + boundary + Hyphens + end);
            fStream.close();

            ds.flush();

            // Reading the response is what actually completes the request. Each byte is appended
            // as a single char before the text is trimmed.
            InputStream is = con.getInputStream();
            StringBuffer b = new StringBuffer();
            int ch;
            while ((ch = is.read()) != -1)
                b.append((char) ch);
            is.close();
            mPic = b.toString().trim();

            Gson gson = new Gson();
            // The reply is expected to be JSON with a pic field, which holds the uploaded image's
            // URL.
            UploadPicsResponse logoBean = gson.fromJson(mPic, UploadPicsResponse.class);
            picUrl = logoBean.getPic();
            Log.d("BR", picUrl);

            // The file upload only stores the image. This second request ties the returned URL to
            // the user's account.
            picsSaved("0", uid, picUrl, token);

            ds.close();
        } catch (Exception e) {
            // Any failure, whether from the connection, the file or JSON parsing, is reported with
            // the exception text in a dialog.
            showDialog("上传失败" + e);
            Log.i("败", "错误原因：" + e);
        }
    }

    /**
     * Shows a simple message dialog. The single button has no action beyond closing it.
     */
    private void showDialog(String mess) {
        new AlertDialog.Builder(this).setTitle("Message")
                .setMessage(mess)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    /**
     * Registers the uploaded picture URL under picA for the user. Flag "0" closes the avatar
     * popup, and flag "2" also signs the user out. Errors are ignored silently.
     */
    private void picsSaved(String t, String uid, String picA, String Token) {
        Map<String, String> options = new HashMap<>();
        options.put("t", t);
        options.put("uid", uid);
        options.put("picA", picA);
        options.put("Token", Token);
        Subscriber<PicsSavedResponse> subscriber = new Subscriber<PicsSavedResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(PicsSavedResponse picsSavedResponse) {
                String picsSavedFlag = picsSavedResponse.getFlag();
                String picsSavedDesc = picsSavedResponse.getDesc();
                // The server's description is shown for every response, whatever the flag.
                Toast.makeText(UserDataActivity.this, picsSavedDesc, Toast.LENGTH_SHORT).show();
                if ("0".equals(picsSavedFlag)) {
                    ctxpop.dismiss();
                } else if ("2".equals(picsSavedFlag)) {
                    ctxpop.dismiss();
                    Toast.makeText(UserDataActivity.this, picsSavedDesc, Toast.LENGTH_SHORT).show();
                    Utils.putValue(UserDataActivity.this, "UID", "");
                    Intent intent = new Intent(UserDataActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        HttpMethods.getInstance().picsSaved(subscriber, options);
    }

    /**
     * Opens a full-screen popup with a name field. Its change button validates the input and calls
     * `editedInfo`.
     */
    private void showChangeNamePopupWindow() {
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View changeNamePop = inflater.inflate(R.layout.pop_changename, null);
        cnpop = new PopupWindow(changeNamePop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cnpop.setTouchable(true);
        cnpop.setFocusable(true);
        // On older platform versions a PopupWindow handles outside touches and the back key only
        // when it has a background. The transparent drawable supplies one without changing the
        // look.
        cnpop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cnpop.setOutsideTouchable(true);
        cnpop.showAsDropDown(vChangename);

        ivBackUser = (ImageView) changeNamePop.findViewById(R.id.iv_backuser);
        etName = (EditText) changeNamePop.findViewById(R.id.et_name);
        btChange = (Button) changeNamePop.findViewById(R.id.bt_change);
        TextView tvChangeName = (TextView) changeNamePop.findViewById(R.id.tv_change_name);

        // The current nickname appears as a hint, not as text, so the field starts empty.
        etName.setHint(nickName);

        TextPaint tp = tvChangeName.getPaint();
        tp.setFakeBoldText(true);

        ivBackUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cnpop.dismiss();
            }
        });
        btChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed, so a name made only of spaces counts as empty and is rejected
                // with a toast.
                newNickName = etName.getText().toString().trim();
                if (!TextUtils.isEmpty(newNickName)) {
                    editedInfo("0", uid, newNickName, token);
                } else {
                    Toast.makeText(UserDataActivity.this, "昵称不能为空！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the new nickname to the server. Flag "0" updates the name on screen and closes the
     * popup; flag "2" closes it, clears the stored UID and returns to MainActivity.
     */
    private void editedInfo(String t, String uid, String nickName, String Token) {
        Map<String, String> options = new HashMap<>();
        options.put("t", t);
        options.put("uid", uid);
        options.put("nickName", nickName);
        options.put("Token", Token);
        Subscriber<EditedInfoResponse> subscriber = new Subscriber<EditedInfoResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Utils.onErrorToast(UserDataActivity.this, e);
            }

            @Override
            public void onNext(EditedInfoResponse editedInfoResponse) {
                String editedInfoFlag = editedInfoResponse.getFlag();
                String editedInfoDesc = editedInfoResponse.getDesc();
                Toast.makeText(UserDataActivity.this, editedInfoDesc, Toast.LENGTH_SHORT).show();
                if ("0".equals(editedInfoFlag)) {
                    // The `nickName` field is not changed here, so the rename popup's hint still
                    // shows the name loaded by `getMyInfo`.
                    tvUsername.setText(newNickName);
                    cnpop.dismiss();
                } else if ("2".equals(editedInfoFlag)) {
                    cnpop.dismiss();
                    Toast.makeText(UserDataActivity.this, editedInfoDesc, Toast.LENGTH_SHORT).show();
                    Utils.putValue(UserDataActivity.this, "UID", "");
                    Intent intent = new Intent(UserDataActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        HttpMethods.getInstance().editedInfo(subscriber, options);
    }

}
