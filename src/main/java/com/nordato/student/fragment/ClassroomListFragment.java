/*
 * Shows the student's classroom list and lets the student add a classroom by number, change a
 * room's note, delete a room or open a room. Each action puts the uid and token read in
 * onCreateView into a string map and passes it, together with an RxJava Subscriber, to
 * HttpMethods; every subscriber is first added to the base fragment's subscriptions. A successful
 * add, note change or delete reloads the list through getMyClassrooms, which replaces
 * myClassroomsList and the adapter. A flag of "2" in a list, open, delete or note reply overwrites
 * the saved UID and returns to MainActivity. Opening a room saves the row's ids and module flags,
 * then asks StuClassroomActivity to show the detail fragment.
 */
package com.nordato.student.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordato.student.BaseFragment;
import com.nordato.student.R;
import com.nordato.student.activity.MainActivity;
import com.nordato.student.activity.StuClassroomActivity;
import com.nordato.student.adapter.ClassroomListRVAdapter;
import com.nordato.student.adapter.OnItemActionListener;
import com.nordato.student.network.HttpMethods;
import com.nordato.student.response.AddedRoomResponse;
import com.nordato.student.response.ComingRoomResponse;
import com.nordato.student.response.DelRoomResponse;
import com.nordato.student.response.EditedRoomResponse;
import com.nordato.student.response.GetMyClassroomsResponse;
import com.nordato.student.utils.Utils;
import com.nordato.student.view.BaseDialog;
import com.nordato.student.view.LeftSwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 教室列表包括添加，修改备注，刷新等界面
 */
public class ClassroomListFragment extends BaseFragment {
    @Bind(R.id.tv_classroom_lists)
    TextView tvClassroomLists;
    @Bind(R.id.iv_add_classroom)
    ImageView ivAddClassroom;
    @Bind(R.id.rv_classroom_list)
    LeftSwipeMenuRecyclerView rvClassroomList;
    @Bind(R.id.rl_ts)
    RelativeLayout rlTs;

    private Intent intent;
    private String uid;
    private String token;
    private String t;
    /**
     * Holds the list from the last getMyClassrooms reply. The item callbacks index into it by
     * adapter position, so it has to be the same list the adapter shows.
     */
    private List<GetMyClassroomsResponse.ListsBean> myClassroomsList;
    /**
     * These four fields are set on a row click and read in comingRoom's success branch, which
     * carries the tapped row's values across the asynchronous call.
     */
    private String roomIDItem;
    private String roomIDDFItem;
    private String roomNameItem;
    private String abcRoomIDItem;
    /**
     * Kept in a field so that delRoom's reply can dismiss the confirm dialog.
     */
    private BaseDialog baseDialog;
    /**
     * Kept in a field so that addedRoom's reply can close the add popup when the add succeeds.
     */
    private PopupWindow acrpop;
    /**
     * Anchor for both popups, looked up again in the host activity each time a popup opens.
     */
    private RelativeLayout teaClassroomActivity;
    /**
     * These three fields are replaced every time showAddClassRoomPopupWindow runs.
     */
    private EditText etClassRoomNum;
    private ImageView ivBack5;
    private Button btRed;
    /**
     * editedRoom's success branch dismisses this popup, and each OnItemXGBZ call replaces it.
     */
    private PopupWindow xgbzPopupWindow;

    /**
     * 初始化布局，参数传值，设置TextView字符加粗
     * @param savedInstanceState
     * @return
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the system attaches it
        // to the container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_classroomlist, container, false);
        // Binding has to happen before tvClassroomLists and rvClassroomList are used below.
        ButterKnife.bind(this, view);
        /**
         * 获取保存的用户信息
         */
        uid = Utils.getValue(getActivity(), "UID");
        // uid and token are sent with every request this fragment makes.
        token = Utils.getValue(getActivity(), "TOKEN");
        t = Utils.getValue(getActivity(), "t");
        /**
         * 记录当前所在界面为教室列表
         */
        Utils.putValue(getActivity(), "FragmentTag", "ClassroomList");
        /**
         * 显示加粗字体
         */
        tvClassroomLists.getPaint().setFakeBoldText(true);
        /**
         * 获取学生参见的教室列表
         */
        getMyClassrooms(uid, token);

        /**
         * 列表点击事件，设置备注，删除教室监听事件
         */
        rvClassroomList.setOnItemActionListener(new OnItemActionListener() {
            /**
             * 点击列表弹到该教室详情界面，并传值
             * @param position
             */
            @Override
            public void OnItemClick(int position) {
                // Only the row's values are copied here. They reach preferences only after
                // comingRoom gets a "0" flag, so a rejected open leaves the saved room unchanged.
                roomIDItem = myClassroomsList.get(position).getRoomID();
                roomIDDFItem = myClassroomsList.get(position).getRoomIDDF();
                roomNameItem = myClassroomsList.get(position).getRoomName();
                abcRoomIDItem = myClassroomsList.get(position).getABCRoomID();
                comingRoom(uid, token, roomIDItem);
            }

            /**
             * 设置教室的备注，弹窗输入备注名，点击弹窗上的返回或修改成功后回到列表界面
             * @param position
             */
            @Override
            public void OnItemXGBZ(int position) {
                // A new popup view is inflated on every tap. The parent is null because the
                // PopupWindow hosts the view.
                View xgbzPop = getActivity().getLayoutInflater().inflate(R.layout.pop_xgbz, null);
                xgbzPopupWindow = new PopupWindow(xgbzPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                xgbzPopupWindow.setTouchable(true);
                // Focusable lets the EditText take keyboard input and lets the back key dismiss
                // the popup.
                xgbzPopupWindow.setFocusable(true);
                // A background drawable is needed for outside touches to dismiss the popup, so a
                // transparent one is set.
                xgbzPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                xgbzPopupWindow.setOutsideTouchable(true);
                // showAtLocation needs a view that is attached to a window, so the host activity's
                // root layout is used.
                teaClassroomActivity = (RelativeLayout) getActivity().findViewById(R.id.activity_stu_classroom);
                xgbzPopupWindow.showAtLocation(teaClassroomActivity, Gravity.CENTER, 0, 0);
                TextView tvXGBZ = (TextView) xgbzPop.findViewById(R.id.tv_xgbz);
                ImageView ivBackXgbz = (ImageView) xgbzPop.findViewById(R.id.iv_backxgbz);
                final EditText etClassName = (EditText) xgbzPop.findViewById(R.id.et_class_name);
                Button btChange = (Button) xgbzPop.findViewById(R.id.bt_change);
                RelativeLayout rlBackXGBZ = (RelativeLayout) xgbzPop.findViewById(R.id.rl_backxgbz);
                // This local variable hides the field of the same name, so changing a note leaves
                // the field roomNameItem untouched.
                String roomNameItem = myClassroomsList.get(position).getRoomName();
                // Final, so the button listener sends the roomID of the row that opened this
                // popup.
                final String roomID = myClassroomsList.get(position).getRoomID();
                /**
                 * 显示加粗字体
                 */
                tvXGBZ.getPaint().setFakeBoldText(true);
                /**
                 * 备注为空时显示提示文字，否则将当前备注作为提示
                 */
                if (TextUtils.isEmpty(roomNameItem)) {
                    etClassName.setHint("添加教室备注方便管理（选填）");
                } else {
                    // The current name goes in as a hint, not as text, so the field starts empty
                    // and pressing the button without typing sends an empty roomName.
                    etClassName.setHint(roomNameItem);
                }
                /**
                 * 弹窗的返回键监听事件，点击返回上一层
                 */
                rlBackXGBZ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xgbzPopupWindow.dismiss();
                    }
                });
                /**
                 * 点击完成是实现设置备注的接口
                 */
                btChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // trim turns input made only of spaces into an empty name.
                        String classRoomName = etClassName.getText().toString().trim();
                        // The first argument is the fixed "0", not the t value read from
                        // preferences.
                        editedRoom("0", uid, roomID, classRoomName, token);
                    }
                });
            }

            /**
             * 删除教室功能，弹窗提示是否确认删除，注意此处必须点击确定才会删除教室
             * @param position
             */
            @Override
            public void OnItemSCJS(final int position) {
                // The anonymous subclass fills in BaseDialog's findViewById hook to make the
                // dialog title bold.
                baseDialog = new BaseDialog(getActivity(), R.layout.dialog_base) {
                    @Override
                    public void findViewById() {
                        TextView tvBody = (TextView) findViewById(R.id.tv_body);
                        TextView tvTs = (TextView) findViewById(R.id.tv_ts);
                        tvTs.getPaint().setFakeBoldText(true);
                    }
                };
                baseDialog.show();

                // Cancel only closes the dialog and sends no request.
                baseDialog.setCancelOnclickListener(new BaseDialog.OnCancelOnclickListener() {
                    @Override
                    public void onCancelClick() {
                        baseDialog.dismiss();
                    }
                });

                baseDialog.setConfirmOnclickListener(new BaseDialog.OnConfirmOnclickListener() {
                    @Override
                    public void onConfirmClick() {

                        // The row is looked up by the captured position only when the user
                        // confirms, so the room sent is whichever one sits at that index at that
                        // moment.
                        String roomID = myClassroomsList.get(position).getRoomID();
                        // The dialog stays open until delRoom's success branch dismisses it.
                        delRoom(uid, roomID, token);
                    }
                });
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the bound views through the ViewBinder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     * The ViewBinder attaches the debounced listener that calls this method.
     */
    @OnClick(R.id.iv_add_classroom)
    public void onClick() {
        /**
         * 添加教室会弹出弹窗，输入教室号
         */
        showAddClassRoomPopupWindow();
    }

    /**
     * 添加教室的弹窗
     */
    private void showAddClassRoomPopupWindow() {
        // A new popup is built each time the icon is tapped, so earlier field values are replaced.
        View addClassRoomPop = getActivity().getLayoutInflater().inflate(R.layout.pop_add_classroom, null);
        acrpop = new PopupWindow(addClassRoomPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        acrpop.setTouchable(true);
        acrpop.setFocusable(true);
        acrpop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        acrpop.setOutsideTouchable(true);
        teaClassroomActivity = (RelativeLayout) getActivity().findViewById(R.id.activity_stu_classroom);
        // The popup is centred over the activity's root layout at offset 0,0 and covers it
        // completely.
        acrpop.showAtLocation(teaClassroomActivity, Gravity.CENTER, 0, 0);
        TextView tvAddClassRoom = (TextView) addClassRoomPop.findViewById(R.id.tv_add_classroom);
        etClassRoomNum = (EditText) addClassRoomPop.findViewById(R.id.et_classroom_num);
        ivBack5 = (ImageView) addClassRoomPop.findViewById(R.id.iv_back5);
        btRed = (Button) addClassRoomPop.findViewById(R.id.bt_red);
        RelativeLayout rlBack5 = (RelativeLayout) addClassRoomPop.findViewById(R.id.rl_back5);
        /**
         * 显示加粗字体
         */
        TextPaint tp = tvAddClassRoom.getPaint();
        tp.setFakeBoldText(true);
        /**
         * 添加教室弹窗的返回键
         */
        rlBack5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acrpop.dismiss();
            }
        });
        /**
         * 点击完成实现添加教室的接口
         */
        btRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An entry made only of spaces trims to empty, shows the toast and sends no
                // request.
                String roomIDDF = etClassRoomNum.getText().toString().trim();
                if(!TextUtils.isEmpty(roomIDDF))
                {
                    // t is the fixed "0"; the field t is not used here.
                    addedRoom(uid, roomIDDF, token, "0");
                }
                else
                {
                    Toast.makeText(getActivity(), "请输入教室号！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 添加教室的接口
     * @param uid
     * @param roomIDDF
     * @param Token
     * @param t
     */
    private void addedRoom(final String uid, String roomIDDF, String Token, String t) {
        Map<String, String> options = new HashMap<>();
        options.put("uid", uid);
        options.put("roomIDDF", roomIDDF);
        options.put("Token", Token);
        options.put("t", t);

        // This subscriber has no onStart override, so adding a room shows no loading indicator.
        Subscriber<AddedRoomResponse> subscriber = new Subscriber<AddedRoomResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Utils.onErrorToast(getActivity(), e);
            }

            @Override
            public void onNext(AddedRoomResponse addedRoomResponse) {
                String addedRoomFlag = addedRoomResponse.getFlag();
                String addedRoomDesc = addedRoomResponse.getDesc();
                // On "0" the popup closes and the list reloads. Any other flag leaves the popup
                // open with the number still entered. The desc toast below is shown for every
                // reply.
                if ("0".equals(addedRoomFlag)) {
                    acrpop.dismiss();
                    getMyClassrooms(uid, token);
                }
                Toast.makeText(getActivity(), addedRoomDesc, Toast.LENGTH_SHORT).show();
            }
        };
        // Registered with the base fragment before the request is made.
        subscriptions.add(subscriber);
        HttpMethods.getInstance().addedRoom(subscriber, options);
    }

    /**
     * 点击教室列表进入教室详情界面
     * @param uid
     * @param Token
     * @param roomID
     */
    private void comingRoom(String uid, String Token, String roomID) {
        Map<String, String> options = new HashMap<>();
        options.put("uid", uid);
        options.put("Token", Token);
        options.put("roomID", roomID);

        Subscriber<ComingRoomResponse> subscriber = new Subscriber<ComingRoomResponse>() {
            @Override
            public void onStart() {
                // onStart runs when the subscriber is subscribed, before the reply arrives.
                // hideLoading is called on both completion and error, so the indicator is cleared
                // either way.
                super.onStart();
                showLoading();
            }

            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                Utils.onErrorToast(getActivity(), e);
            }

            @Override
            public void onNext(ComingRoomResponse comingRoomResponse) {
                String comingRoomFlag = comingRoomResponse.getFlag();
                String comingRoomDesc = comingRoomResponse.getDesc();
                String newsFlag = comingRoomResponse.getNewsFlag();
                String qaFlag = comingRoomResponse.getQaFlag();
                String recFlag = comingRoomResponse.getRecFlag();
                String avFlag = comingRoomResponse.getAvFlag();
                String abcFlag = comingRoomResponse.getAbcFlag();
                if ("0".equals(comingRoomFlag)) {
                    // The row values saved by OnItemClick are written here, once the server has
                    // accepted the open.
                    Utils.putValue(getActivity(), "roomID", roomIDItem);
                    Utils.putValue(getActivity(), "roomName", roomNameItem);
                    Utils.putValue(getActivity(), "roomIDDF", roomIDDFItem);
                    Utils.putValue(getActivity(), "ABCRoomID", abcRoomIDItem);
                    /**
                     * 保存该教室各模块的开启标识
                     */
                    Utils.putValue(getActivity(), "NewsFlag", newsFlag);
                    Utils.putValue(getActivity(), "QAFlag", qaFlag);
                    Utils.putValue(getActivity(), "RecFlag", recFlag);
                    Utils.putValue(getActivity(), "AVFlag", avFlag);
                    Utils.putValue(getActivity(), "ABCFlag", abcFlag);
                    ((StuClassroomActivity) getActivity()).setClassroomDetailFragment();
                }
                /**
                 * 标识为2，返回登录界面；
                 */
                else if ("2".equals(comingRoomFlag)) {
                    // Flag "2": the saved UID is overwritten, MainActivity is started and the host
                    // activity is finished, so the back key does not return to this list.
                    Toast.makeText(getActivity(), comingRoomDesc, Toast.LENGTH_SHORT).show();
                    Utils.putValue(getActivity(), "UID", "");
                    intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }

                else if ("1".equals(comingRoomFlag)) {
                    // Flag "1" only shows the server's text. Any other flag does nothing visible.
                    Toast.makeText(getActivity(), comingRoomDesc, Toast.LENGTH_SHORT).show();
                }
            }
        };
        subscriptions.add(subscriber);
        HttpMethods.getInstance().comingRoom(subscriber, options);
    }

    /**
     * 删除教室的接口
     * @param uid
     * @param roomID
     * @param Token
     */
    private void delRoom(final String uid, String roomID, String Token) {
        Map<String, String> options = new HashMap<>();
        options.put("uid", uid);
        options.put("roomID", roomID);
        options.put("Token", Token);
        // No onStart override, so deleting shows no loading indicator.
        Subscriber<DelRoomResponse> subscriber = new Subscriber<DelRoomResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Utils.onErrorToast(getActivity(), e);
            }

            @Override
            public void onNext(DelRoomResponse delRoomResponse) {
                String delRoomFlag = delRoomResponse.getFlag();
                String delRoomDesc = delRoomResponse.getDesc();
                /**
                 * 删除教室成功后刷新教室列表
                 */
                if ("0".equals(delRoomFlag)) {
                    // The dialog is closed only on "0". With any other flag except "2" it stays
                    // open and no toast appears.
                    baseDialog.dismiss();
                    getMyClassrooms(uid, token);
                    Toast.makeText(getActivity(), delRoomDesc, Toast.LENGTH_SHORT).show();
                }
                /**
                 * 标识为2，返回登录界面；
                 */
                else if ("2".equals(delRoomFlag)) {
                    // Same logout path as in comingRoom. The dialog is left as it is because its
                    // activity is finished.
                    Toast.makeText(getActivity(), delRoomDesc, Toast.LENGTH_SHORT).show();
                    Utils.putValue(getActivity(), "UID", "");
                    intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        };
        subscriptions.add(subscriber);
        HttpMethods.getInstance().delRoom(subscriber, options);
    }

    /**
     * 设置备注的接口
     * @param t
     * @param uid
     * @param roomID
     * @param roomName
     * @param Token
     */
    private void editedRoom(String t, final String uid, String roomID, String roomName, String Token) {
        Map<String, String> options = new HashMap<>();
        options.put("t", t);
        options.put("uid", uid);
        options.put("roomID", roomID);
        options.put("roomName", roomName);
        options.put("Token", Token);

        Subscriber<EditedRoomResponse> subscriber = new Subscriber<EditedRoomResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Utils.onErrorToast(getActivity(), e);
            }

            @Override
            public void onNext(EditedRoomResponse editedRoomResponse) {
                String editedRoomFlag = editedRoomResponse.getFlag();
                String editedRoomDesc = editedRoomResponse.getDesc();
                // On "0" the note popup closes and the list reloads, so the new name appears in
                // the rows. Any other flag except "2" leaves the popup open and shows nothing.
                if ("0".equals(editedRoomFlag)) {
                    xgbzPopupWindow.dismiss();
                    Toast.makeText(getActivity(), editedRoomDesc, Toast.LENGTH_SHORT).show();
                    /**
                     * 设置备注成功后，刷新教室列表
                     */
                    getMyClassrooms(uid, token);
                }
                /**
                 * 标识为2，返回登录界面；
                 */
                else if ("2".equals(editedRoomFlag)) {
                    Toast.makeText(getActivity(), editedRoomDesc, Toast.LENGTH_SHORT).show();
                    Utils.putValue(getActivity(), "UID", "");
                    intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        };
        subscriptions.add(subscriber);
        HttpMethods.getInstance().editedRoom(subscriber, options);
    }


    /**
     * 获取教室列表的接口
     * @param uid
     * @param Token
     */
    private void getMyClassrooms(String uid, String Token) {
        // Called from onCreateView and after each successful add, note change or delete, so the
        // list always reflects the server's latest reply.
        Map<String, String> options = new HashMap<>();
        options.put("uid", uid);
        options.put("Token", Token);

        Subscriber<GetMyClassroomsResponse> subscriber = new Subscriber<GetMyClassroomsResponse>() {
            /**
             * 请求开始的时候显示加载提示
             */
            @Override
            public void onStart() {
                // Shows the loading indicator before the request is made. onCompleted and onError
                // both hide it.
                super.onStart();
                showLoading();
            }

            /**
             * 结束时隐藏加载提示
             */
            @Override
            public void onCompleted() {
                hideLoading();
            }

            /**
             * 请求出错时，提示错误
             * @param e
             */
            @Override
            public void onError(Throwable e) {
                hideLoading();
                Utils.onErrorToast(getActivity(), e);
            }

            @Override
            public void onNext(GetMyClassroomsResponse getMyClassroomsResponse) {
                String myClassroomsFlag = getMyClassroomsResponse.getFlag();
                String myClassroomsCount = getMyClassroomsResponse.getCount();
                String myClassroomsDesc = getMyClassroomsResponse.getDesc();
                if ("0".equals(myClassroomsFlag)) {
                    /**
                     * 有教室时隐藏无教室提示，否则显示
                     */
                    if (!"0".equals(myClassroomsCount)) {
                        // The empty-list notice rlTs is hidden unless count equals the string "0";
                        // for example a count of "3" hides it and "0" shows it. The list is still
                        // installed in both cases.
                        rlTs.setVisibility(View.GONE);
                    } else {
                        rlTs.setVisibility(View.VISIBLE);
                    }
                    // The list field is replaced before the adapter is built, so item callbacks
                    // and the adapter see the same rows.
                    myClassroomsList = getMyClassroomsResponse.getLists();
                    // A new layout manager and adapter are created on every reload, so the whole
                    // list is rebuilt rather than updated in place.
                    rvClassroomList.setLayoutManager(new LinearLayoutManager(getActivity()));
                    ClassroomListRVAdapter adapter = new ClassroomListRVAdapter(getActivity(), myClassroomsList);
                    rvClassroomList.setAdapter(adapter);
                }
                /**
                 * 标识为2，返回登录界面；
                 */
                else if ("2".equals(myClassroomsFlag)) {
                    // Same logout path as the other requests. Flags other than "0" and "2" leave
                    // the current list as it was.
                    Toast.makeText(getActivity(), myClassroomsDesc, Toast.LENGTH_SHORT).show();
                    Utils.putValue(getActivity(), "UID", "");
                    intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        };
        subscriptions.add(subscriber);
        HttpMethods.getInstance().getMyClassrooms(subscriber, options);
    }

}
