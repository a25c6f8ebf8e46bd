/*
 * Robolectric tests that drive the profile and About screens against the local StandIn server. The
 * first test seeds a new user's viewing history and opens the profile, where it checks the loaded
 * fields. It then renames the user through a popup, replaces the avatar by answering the gallery
 * and crop activity results itself, and follows the back button. The second test shows that a
 * rejected token makes a later About screen finish, clear the stored UID and start the login
 * screen, while an About screen opened with a valid token stays open. Each server change is
 * checked again through GetMyInfo.
 */
package com.nordato.student;

import static com.nordato.student.ClassroomListTest.popup;
import static com.nordato.student.ClassroomListTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordato.student.activity.AboutXHBActivity;
import com.nordato.student.activity.ClassRoomDetailActivity;
import com.nordato.student.activity.MainActivity;
import com.nordato.student.activity.UserDataActivity;
import com.nordato.student.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    static {
        // Touching SERVER runs StandIn's static initializer, which starts the server and sets the
        // base-URL properties before any activity is built; without this, app code could read
        // those properties before they exist.
        StandIn.SERVER.port();
    }

    /**
     * The session values that Utils stores (UID, TOKEN, START) are written through this
     * Robolectric application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The cast fails with ClassCastException if the id is not a TextView, which fails the test
     * loudly.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Writes a real 40×40 JPEG at quality 90, so the gallery and crop results point at a file that
     * can be read.
     */
    private static void jpeg(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Fetches the server's current record for the stored session, so that screen values can be
     * compared with what the server now holds.
     */
    private JsonObject myInfo() {
        return StandIn.call("GetMyInfo", "uid", Utils.getValue(app, "UID"), "Token", Utils.getValue(app, "TOKEN"), "t", "0");
    }

    @Test
    public void infoNicknameAvatarAndBack() throws IOException {
        // Storage is mounted and read permission is granted so that the avatar flow can open the
        // picked file under external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        StandIn.signedIn(app);
        // Reports 33 viewings of class 2001 for this user; the study-time text asserted below
        // comes from these reports as the server totals them.
        for (int i = 0; i < 33; i++) {
            StandIn.call("smtViewedMClass", "uid", Utils.getValue(app, "UID"), "Token", Utils.getValue(app, "TOKEN"), "CID", "2001");
        }
        // START set to "2" decides where the back button goes: the last assertion expects
        // ClassRoomDetailActivity.
        Utils.putValue(app, "START", "2");
        UserDataActivity profile = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        // The name is filled only after the info reply is posted to the main looper, so the test
        // waits until it is non-empty.
        StandIn.waitFor(() -> text(profile, R.id.tv_username).length() > 0);
        assertEquals(myInfo().get("NickName").getAsString(), text(profile, R.id.tv_username));
        assertEquals("ID:" + Utils.getValue(app, "UID"), text(profile, R.id.tv_userid));
        assertEquals("100", text(profile, R.id.tv_useergold));
        assertEquals("累计学习时间24小时45分", text(profile, R.id.tv_time));

        profile.findViewById(R.id.rl_goname).performClick();
        // An empty nickname must be refused with a toast, and no change is sent.
        submit(R.id.et_name, "", R.id.bt_change);
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        submit(R.id.et_name, "小明", R.id.bt_change);
        // The popup closes only after the server accepts the new name, so its closing marks that
        // the request is done.
        StandIn.waitFor(() -> !popup().isShowing());
        assertEquals("小明", text(profile, R.id.tv_username));
        assertEquals("小明", myInfo().get("NickName").getAsString());

        profile.findViewById(R.id.im_tx).performClick();
        // The rl_xc row of the avatar popup starts a gallery pick for a result, which is read from
        // the shadow next.
        popup().getContentView().findViewById(R.id.rl_xc).performClick();
        ShadowActivity shadow = shadowOf(profile);
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        File picked = new File(Environment.getExternalStorageDirectory(), "picked.jpg");
        jpeg(picked);
        // Returning the picked file makes the activity start the crop action as its next activity
        // for result.
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // No crop app runs, so the test writes the image itself to the path the activity gave in
        // EXTRA_OUTPUT.
        jpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        StandIn.waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved Logo must point at the local server's port, which shows that the upload went
        // to the configured upload address.
        assertTrue(myInfo().get("Logo").getAsString().startsWith("http://127.0.0.1:" + StandIn.SERVER.port()));
        assertTrue(!popup().isShowing());

        // A condition that is always true idles the main looper once, which flushes posted work
        // before the back click.
        StandIn.waitFor(() -> true);
        profile.findViewById(R.id.rl_back4).performClick();
        StandIn.waitFor(() -> true);
        assertEquals(ClassRoomDetailActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutOpensAndBadTokenReturnsToLogin() {
        StandIn.signedIn(app);
        // Opened with a valid token, this screen must stay open after the token below is spoiled.
        Activity about = Robolectric.buildActivity(AboutXHBActivity.class).setup().get();
        StandIn.waitFor(() -> true);
        // The server rejects the token "bad", so the next screen's request fails authentication.
        Utils.putValue(app, "TOKEN", "bad");
        Activity bad = Robolectric.buildActivity(AboutXHBActivity.class).setup().get();
        StandIn.waitFor(bad::isFinishing);
        assertTrue(!about.isFinishing());
        // The rejected request clears the stored UID to an empty string and sends the user back to
        // login.
        assertEquals("", Utils.getValue(app, "UID"));
        assertEquals(MainActivity.class.getName(), shadowOf(bad).getNextStartedActivity().getComponent().getClassName());
    }
}
