/*
 * Tests the registration screen. Requesting a code disables the button and shows a countdown, and
 * a correct code with a password registers the user, finishes the screen and opens the classroom
 * list. A second test shows that the checks on input run in order and that only the first failure
 * is reported. When a check fails, no request is sent and no dialog is opened.
 */
package com.nordato.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.nordato.student.activity.SignInActivity;
import com.nordato.student.activity.StuClassroomActivity;
import com.nordato.student.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    static {
        // Starts the server and sets its properties before app code reads them.
        StandIn.SERVER.port();
    }

    /**
     * Fills the phone, code and password fields in one step so that each case sets all three.
     */
    private static void fill(Activity a, String phone, String code, String pwd) {
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_code)).setText(code);
        ((EditText) a.findViewById(R.id.et_password)).setText(pwd);
    }

    @Test
    public void codeCountdownThenRegisterOpensClassrooms() {
        String phone = StandIn.newPhone();
        SignInActivity sign = Robolectric.buildActivity(SignInActivity.class).setup().get();
        TextView getCode = sign.findViewById(R.id.tv_get_code);
        fill(sign, phone, "", "");
        getCode.performClick();
        StandIn.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // After the code is sent, the button is disabled and shows a countdown ending in 秒.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒"));

        // The code is read back from the server's record for this phone, so registration uses a
        // valid code.
        fill(sign, phone, StandIn.SERVER.codeSentTo(phone), "123456");
        sign.findViewById(R.id.bt_signin).performClick();
        StandIn.waitFor(sign::isFinishing);
        assertEquals(StuClassroomActivity.class.getName(), shadowOf(sign).getNextStartedActivity().getComponent().getClassName());
        // The newly registered user's Flag is "0" on the server.
        assertEquals("0", StandIn.call("GetMyInfo", "uid", Utils.getValue(sign, "UID"), "Token", Utils.getValue(sign, "TOKEN"), "t", "0").get("Flag").getAsString());
    }

    @Test
    public void onlyFirstFailedCheckShownAndNothingSent() {
        String phone = StandIn.newPhone();
        SignInActivity sign = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Each case breaks an earlier rule than the next one does. For example, a seven-digit
        // phone fails first, and " 12345 " is seven characters long but is refused as shorter than
        // six, so spaces are trimmed before the length check.
        String[][] cases = {{"1380000", "", "", "请输入正确手机号码!"}, {phone, "", "1", "请输入验证码!"},
                {phone, "123456", "", "请设置密码!"}, {phone, "123456", " 12345 ", "密码至少为6位!"}};
        for (String[] c : cases) {
            fill(sign, c[0], c[1], c[2]);
            sign.findViewById(R.id.bt_signin).performClick();
            StandIn.waitFor(() -> true);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Exactly one toast per case proves that only the first failed check was shown.
        assertEquals(cases.length, ShadowToast.shownToastCount());
        // No dialog means no loading request was ever started.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(sign.isFinishing());
    }
}
