/*
 * Drives the Mine tab's profile pages for users made on the stub server and checks each change
 * both on screen and in the server's user record. onMine logs the user in, opens the main page and
 * switches to the Mine tab, whose profile load the later steps need; openAccount then opens the
 * account page from the avatar after a pause on the real clock. SMS codes are read from the
 * server's last code sent to a number, so the get-code tap must come before the code is typed. The
 * settings test runs with no user logged in.
 */
package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.main.activity.WebActivity;
import com.veltatec.jxfuser.ui.mine.activity.AccountActivity;
import com.veltatec.jxfuser.ui.mine.activity.SettingsActivity;
import com.veltatec.jxfuser.ui.mine.activity.UpdateNicknameActivity;
import com.veltatec.jxfuser.ui.mine.activity.UpdatePhoneActivity;
import com.veltatec.jxfuser.ui.mine.activity.VerifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** My avatar, nickname and phone, cancelling my account, and the settings pages. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFlowTest extends AppJobTest {

    /** A logged-in user on the Mine tab, which loads the profile from the server. */
    private static Store.User onMine(String phone, AppScreen screen) {
        // The user is logged in before the main page opens, so the Mine tab loads this user's
        // profile.
        Store.User u = loggedIn(phone, screen);
        openMain(screen);
        assertTrue(screen.tap("bottom_bar_mine"));
        // Gives the profile request time to answer before the caller taps on the page.
        screen.settle(1000);
        return u;
    }

    private static void openAccount(AppScreen screen) throws InterruptedException {
        // A real sleep, not a settle, because the app's tap filter compares times on the clock.
        Thread.sleep(600); // the app takes quick taps apart on the clock
        assertTrue(screen.tap("iv_avatar"));
        assertTrue(screen.top() instanceof AccountActivity);
    }

    @Test
    public void aPickedPictureIsUploadedAsMyAvatar() throws InterruptedException {
        AppScreen screen = new AppScreen();
        // Granted up front so the avatar picker meets no permission dialog and one tap on the
        // avatar row leads to the upload.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Store.User u = onMine("13900000101", screen);
        openAccount(screen);
        assertTrue(screen.texts().contains("头像"));
        assertTrue(screen.tap("mLlUpdateAvatar"));
        screen.settle(1000);
        String image = u.info.get("superimage").getAsString();
        // The server names the upload from uploads/, the user id and an underscore; the same path
        // must also reach the app's cached UserInfo.
        assertTrue(image, image.startsWith("uploads/" + u.id + "_"));
        assertEquals(image, UserInfo.get().getSuperimage());
        assertTrue(screen.top() instanceof AccountActivity);
    }

    @Test
    public void myNicknameAndPhoneAreChanged() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User u = onMine("13900000102", screen);
        openAccount(screen);
        assertTrue(screen.tap("昵称"));
        assertTrue(screen.top() instanceof UpdateNicknameActivity);
        screen.type("et_nickname", "阿依古丽");
        assertTrue(screen.tap("保存"));
        screen.settle(500);
        assertTrue(screen.top() instanceof AccountActivity);
        assertEquals("阿依古丽", u.info.get("supername").getAsString());
        assertTrue(screen.texts().contains("阿依古丽"));

        // The phone row is found by its label, colon included.
        assertTrue(screen.tap("手机号:"));
        assertTrue(screen.top() instanceof UpdatePhoneActivity);
        screen.type("et_new_phone", "13900000199");
        assertTrue(screen.tap("tv_update_phone_get_code"));
        screen.waitFor(() -> screen.find("et_update_phone_code") != null, 20000); // the loading dialog covers the form until the server answers
        // The code is the last one the server sent to the new number, which exists only after the
        // get-code tap above.
        screen.type("et_update_phone_code", server.lastSmsCode("13900000199"));
        assertTrue(screen.tap("tv_update_phone_save"));
        assertTrue(screen.waitFor(() -> screen.top() instanceof AccountActivity, 20000));
        assertEquals("13900000199", u.mobile);
        // The new number is shown masked, keeping the first three and last four digits:
        // 13900000199 shows as 139****0199.
        assertTrue(screen.texts().contains("139****0199"));
    }

    @Test
    public void myAccountIsCancelledWithTheSmsCode() throws InterruptedException {
        AppScreen screen = new AppScreen();
        onMine("13900000103", screen);
        assertTrue(screen.tap("iv_set"));
        assertTrue(screen.tap("注销账号"));
        // The cancellation prompt masks the phone the same way, so the digits 0103 identify this
        // test's user.
        assertTrue(screen.texts().contains("将为手机号139****0103的账号办理注销"));
        assertTrue(screen.tap("下一步"));
        assertTrue(screen.top() instanceof VerifyActivity);
        assertTrue(screen.tap("获取验证码"));
        screen.type("edit_code", server.lastSmsCode("13900000103"));
        assertTrue(screen.tap("确认注销"));
        assertTrue(screen.tap("提交"));
        screen.settle(1000);
        // Cancelling clears the app's cached user and removes the server's record, and the app
        // falls back to the main page.
        assertNull(UserInfo.get());
        assertNull(server.store().userByPhone("13900000103"));
        assertTrue(screen.top() instanceof MainActivity);
    }

    @Test
    public void settingsClearTheCacheAndOpenTheAboutPage() {
        AppScreen screen = new AppScreen();
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        assertFalse(screen.texts().contains("退出登录")); // no user
        assertTrue(screen.tap("清除缓存"));
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.tap("关于我们"));
        assertTrue(screen.top() instanceof WebActivity);
        String url = screen.top().getIntent().getStringExtra("key_url");
        // Only the prefix is checked: the app's about address followed by a version query whose
        // value may vary.
        assertTrue(url, url.startsWith(UserApp.getAboutUs() + "?version="));
    }
}
