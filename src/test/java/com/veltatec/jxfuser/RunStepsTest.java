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
import com.veltatec.jxfuser.ui.order.activity.OrderConfirmActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The run's device part: typing and reading the SMS code, the toasts, a picker's result coming back, a screen finished under the top one, back on a dialog, taps on the top screen only. */
@RunWith(RobolectricTestRunner.class)
public class RunStepsTest extends AppJobTest {

    @Test
    public void typedPhoneAndTheSmsCodeLogIn() {
        AppScreen screen = new AppScreen();
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        run(screen, "e_phone=13912340001,tv_code,sms:e_6=13912340001,btn_login");
        List<String> toasts = screen.toasts(); // those shown during the steps
        assertTrue(toasts.toString(), toasts.contains("请先阅读并同意用户协议和隐私政策"));
        run(screen, "cb_agreement,btn_login");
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
    public void aScreenFinishedUnderTheTopOneIsNotResumed() throws InterruptedException {
        AppScreen screen = new AppScreen();
        OrderFlowTest.loggedIn("13912340004", 100, screen);
        OrderFlowTest.checkOut(screen);
        assertTrue(screen.tap("Hotan Road 1Building 2")); // the order's address row
        assertTrue(screen.tap("add_address"));
        run(screen, "edit_buyer_name=Ali,edit_buyer_phone=13912340004,text_selected_address,于田县商业街,edit_buyer_details_address=Room 3,保存地址");
        screen.settle(1000);
        // saving closed the address list under the form too: the order is shown with the new address
        assertTrue(screen.top() instanceof OrderConfirmActivity);
        assertTrue(screen.texts().toString(), screen.texts().stream().anyMatch(t -> t.endsWith("于田县商业街Room 3")));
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

    /** Makes the run's steps, as the README's taps give them. */
    private static void run(AppScreen screen, String taps) {
        for (String step : AppHost.steps(taps)) {
            AppHost.step(screen, server, step);
        }
    }
}
