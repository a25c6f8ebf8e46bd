/*
 * Logs in through MainActivity against a user StandIn has just registered. A wrong password must
 * leave the screen open with nothing started. The right one must finish it, start
 * StuClassroomActivity and store a UID and token that GetMyInfo accepts.
 */
package com.nordato.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.nordato.student.activity.MainActivity;
import com.nordato.student.activity.StuClassroomActivity;
import com.nordato.student.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static {
        // Touches StandIn.SERVER when the class loads, before the test runs.
        StandIn.SERVER.port();
    }

    @Test
    public void wrongPasswordStaysThenLoginStoresSessionAndOpensClassrooms() {
        String phone = StandIn.newPhone();
        String uid = StandIn.register(phone).get("UID").getAsString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText pwd = main.findViewById(R.id.et_login_password);
        ((EditText) main.findViewById(R.id.et_login_phone)).setText(phone);
        // A password other than 123456, the one the later login succeeds with.
        pwd.setText("654321");
        main.findViewById(R.id.bt_login).performClick();
        StandIn.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).peekNextStartedActivity());

        pwd.setText("123456");
        main.findViewById(R.id.bt_login).performClick();
        StandIn.waitFor(main::isFinishing);
        assertEquals(StuClassroomActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(uid, Utils.getValue(main, "UID"));
        // Flag 0 from GetMyInfo with the stored token shows the saved session is the live one.
        assertEquals("0", StandIn.call("GetMyInfo", "uid", uid, "Token", Utils.getValue(main, "TOKEN"), "t", "0").get("Flag").getAsString());
        // No log message may contain pwd=, so a request carrying the password must not reach the
        // log.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> String.valueOf(log.msg).contains("pwd=")));
    }
}
