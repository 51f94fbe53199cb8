/*
 * Covers the invitation page reached from Mine: the QR code's content, the invite records and
 * their paging, and sharing to WeChat. openInvite logs a user in, opens Main, switches to the Mine
 * tab and taps the invite entry. It returns the stub Store's user so expected values can use its
 * id. NATIVE graphics mode has Robolectric draw real bitmaps, which lets ZXing decode the QR
 * image.
 */
package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.ui.mine.activity.InviteAwardsActivity;
import com.veltatec.jxfuser.ui.mine.activity.MyInviteLogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Store;

/** Inviting new users with my QR code, who I invited, sharing the invitation to WeChat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteFlowTest extends AppJobTest {

    /** A logged-in user's invitation page, from the Mine menu. */
    private static Store.User openInvite(String phone, AppScreen screen) {
        Store.User u = loggedIn(phone, screen);
        openMain(screen);
        assertTrue(screen.tap("bottom_bar_mine"));
        // Mine's pop-ups are closed so the tap reaches the invite entry.
        closePopups(screen);
        assertTrue(screen.tap("邀请有奖"));
        assertTrue(screen.top() instanceof InviteAwardsActivity);
        return u;
    }

    @Test
    public void myQrCodeCarriesTheRegistrationLinkWithMyId() throws Exception {
        AppScreen screen = new AppScreen();
        Store.User u = openInvite("13900000301", screen);
        // The third text on the page holds the reward rule. The full text list is the failure
        // message, to show what was there instead.
        assertTrue(screen.texts().toString(), screen.texts().get(2).contains("每成功邀请一位好友可得5元现金红包"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.find("ivQr")).getDrawable()).getBitmap();
        // The bitmap's ARGB pixels are copied into an array for RGBLuminanceSource.
        // HybridBinarizer and QRCodeReader then recover the encoded text.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The expected link is built from the configured base URL, the user's id and
        // UserApp.location at check time, so it follows whatever point the app holds.
        assertEquals(HostConfig.baseUrl + "/webapp/h5/award_newuser/register.html?userid=" + u.id
                + "&latitude=" + UserApp.location.latitude + "&longitude=" + UserApp.location.longitude, link);
    }

    @Test
    public void theInviteRecordsListWhoRegistered() {
        AppScreen screen = new AppScreen();
        Store.User u = openInvite("13900000302", screen);
        // The invite is added on the server after the page is open. The records page loads it when
        // opened.
        server.store().addInvite(u.id, server.store().createUser("13900000303").id);
        assertTrue(screen.tap("邀请记录"));
        assertTrue(screen.top() instanceof MyInviteLogActivity);
        screen.settle(500);
        // One person invited and none who ordered. The invitee's phone is shown masked in the
        // list.
        assertTrue(screen.texts().contains("1\n已邀请人数"));
        assertTrue(screen.texts().contains("0\n已下单人数"));
        assertTrue(screen.texts().toString(), screen.texts().contains("139****0303"));
        assertTrue(screen.texts().contains("未下单"));
    }

    @Test
    public void theInviteRecordsSayThereAreNoMoreOnceAPullUpFindsNone() {
        AppScreen screen = new AppScreen();
        Store.User u = openInvite("13900000306", screen);
        server.store().addInvite(u.id, server.store().createUser("13900000307").id);
        assertTrue(screen.tap("邀请记录"));
        screen.settle(500);
        assertFalse(screen.texts().contains("没有更多数据了"));
        // A drag over 0.4 of the screen asks for the next page. Because that page is empty, the
        // "no more data" footer appears.
        screen.dragUp(0.4f); // the next page is empty
        screen.settle(500);
        assertTrue(screen.texts().toString(), screen.texts().contains("没有更多数据了"));
    }

    @Test
    public void theInvitationIsSharedToAWeChatFriend() {
        AppScreen screen = new AppScreen();
        openInvite("13900000304", screen);
        assertTrue(screen.tap("立即邀请")); // the button's word
        assertTrue(screen.texts().contains("分享到"));
        assertTrue(screen.texts().contains("朋友圈"));
        assertTrue(screen.tap("微信")); // handed to the WeChat SDK, which finds no WeChat here
        // The share sheet closes after a target is picked, and the user stays on the invite page.
        assertFalse(screen.texts().contains("分享到"));
        assertTrue(screen.top() instanceof InviteAwardsActivity);
    }
}
