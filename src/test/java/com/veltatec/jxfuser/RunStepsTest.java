package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.ui.mine.activity.AddressNewModifyActivity;
import com.veltatec.jxfuser.ui.mine.activity.AddressSelectedActivity;
import com.veltatec.jxfuser.ui.mine.activity.LoginActivity;
import com.veltatec.jxfuser.ui.mine.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The run's device part: typing and reading the SMS code, a picker's result coming back, back on a dialog, taps on the top screen only. */
@RunWith(RobolectricTestRunner.class)
public class RunStepsTest extends AppJobTest {

    @Test
    public void typedPhoneAndTheSmsCodeLogIn() {
        AppScreen screen = new AppScreen();
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        for (String step : AppHost.steps("e_phone=13912340001,tv_code,sms:e_6=13912340001,cb_agreement,btn_login")) {
            AppHost.step(screen, server, step);
        }
        screen.settle(1000);
        assertNotNull(UserInfo.get());
        assertEquals(server.store().userByPhone("13912340001").id, UserInfo.get().getUserid());
    }

    @Test
    public void aPlacePickedOnTheMapComesBackIntoTheFormAndTapsReachOnlyTheTopScreen() {
        AppScreen screen = new AppScreen();
        loggedIn("13912340002", screen);
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), AddressNewModifyActivity.class));
        assertTrue(screen.tap("text_selected_address"));
        assertTrue(screen.top() instanceof AddressSelectedActivity);
        // the form's save button is on the screen behind the map: a finger can't reach it
        assertFalse(screen.tap("保存地址"));
        assertTrue(screen.top() instanceof AddressSelectedActivity);
        assertTrue(screen.tap("于田县商业街"));
        assertTrue(screen.top() instanceof AddressNewModifyActivity);
        assertEquals("于田县商业街", ((TextView) screen.find("text_selected_address")).getText().toString());
    }

    @Test
    public void backClosesTheDialogBeforeTheScreen() {
        AppScreen screen = new AppScreen();
        loggedIn("13912340003", screen);
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        assertTrue(screen.tap("退出登录"));
        assertTrue(screen.texts().contains("确定要退出当前账号吗？"));
        screen.back();
        assertFalse(screen.texts().contains("确定要退出当前账号吗？"));
        assertTrue(screen.top() instanceof SettingsActivity);
        assertNotNull(UserInfo.get());
        screen.back();
        assertFalse(screen.top() instanceof SettingsActivity);
    }
}
