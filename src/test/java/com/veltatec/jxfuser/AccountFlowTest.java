/*
 * Drives the app through AppScreen with taps and typing against the stub server set up by
 * AppJobTest, then checks the top screen, the stored user and the texts shown. The first test logs
 * in from the main screen's mine tab with the code the server recorded for PHONE. The second types
 * a code that cannot match and expects the error. The third stores a logged-in user in preferences
 * and logs out from settings.
 */
package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.brilerio.myutils.SpUtils;
import com.veltatec.jxfuser.bean.JXFUserInfo;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.mine.activity.LoginActivity;
import com.veltatec.jxfuser.ui.mine.activity.SettingsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging in or registering with phone and SMS code, logging out. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest extends AppJobTest {

    /**
     * One phone number serves all three tests; the server looks up users and SMS codes by it.
     */
    private static final String PHONE = "13912345678";

    @Test
    public void loggingInFromTheMineTabShowsTheUser() {
        // These are the same preference flag and location permissions that openMain sets before
        // launching the main screen.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "DO_YOU_AGREE", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppScreen screen = new AppScreen();
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        closePopups(screen);
        assertTrue(screen.tap("bottom_bar_mine"));
        assertTrue(screen.tap("iv_avatar"));
        assertTrue(screen.top() instanceof LoginActivity);

        screen.type("e_phone", PHONE);
        assertTrue(screen.tap("tv_code"));
        // Gives the app time to send the code request and the server time to record the code
        // before it is read.
        screen.settle(500);
        String code = server.lastSmsCode(PHONE);
        assertNotNull(code);
        screen.type("e_6", code);
        assertTrue(screen.tap("cb_agreement"));
        assertTrue(screen.tap("btn_login"));
        screen.settle(1000);

        assertTrue(screen.top() instanceof MainActivity);
        // removeStickyEvent checks the sticky String posted after login and also removes it from
        // the bus.
        assertEquals("登录成功", EventBus.getDefault().removeStickyEvent(String.class));
        JXFUserInfo user = UserInfo.get();
        // The stored user's id must equal the id the server gave the user for PHONE.
        assertEquals(server.store().userByPhone(PHONE).id, user.getUserid());
        // The number is shown masked, keeping the first three and last four digits: 13912345678
        // becomes 139****5678.
        assertTrue(screen.texts().contains("139****5678"));
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersTips() {
        AppScreen screen = new AppScreen();
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        screen.type("e_phone", PHONE);
        assertTrue(screen.tap("tv_code"));
        screen.settle(500);
        // Picks a code that surely differs from the one sent: if the server sent 000000, 111111 is
        // typed, otherwise 000000.
        String wrong = "000000".equals(server.lastSmsCode(PHONE)) ? "111111" : "000000";
        screen.type("e_6", wrong);
        assertTrue(screen.tap("cb_agreement"));
        assertTrue(screen.tap("btn_login"));
        screen.settle(1000);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Both a toast and an on-screen message are expected for the refused code.
        assertTrue(screen.texts().contains("验证码输入错误，请重新输入"));
        // After the refused login no user is stored and the login screen stays on top.
        assertNull(UserInfo.get());
        assertTrue(screen.top() instanceof LoginActivity);
    }

    @Test
    public void loggingOutRemovesTheUserAndOpensLogin() {
        // a user who logged in before
        stubserver.Store.User u = server.store().createUser(PHONE);
        // The saved user is built by hand from the server's id and key, under the preferences key
        // "jxf_user_info".
        JXFUserInfo info = new JXFUserInfo();
        info.setUserid(u.id);
        info.setUserkey(u.key);
        info.setSupermobile(PHONE);
        SpUtils.putParcelable(RuntimeEnvironment.getApplication(), "jxf_user_info", info);

        AppScreen screen = new AppScreen();
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        // Taps by visible text: the settings item here, then the confirm button of the dialog it
        // opens.
        assertTrue(screen.tap("退出登录"));
        assertTrue(screen.texts().contains("确定要退出当前账号吗？"));
        assertTrue(screen.tap("退出"));
        // After confirming, no user remains stored and the login screen is on top.
        assertNull(UserInfo.get());
        assertTrue(screen.top() instanceof LoginActivity);
    }
}
