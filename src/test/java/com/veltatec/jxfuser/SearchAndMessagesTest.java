/*
 * Two Robolectric tests drive the app from MainActivity through an AppScreen, tapping views by id
 * or by shown text and checking which activity is on top after each step. The first searches a
 * keyword, opens the single matching seller and then checks that the word was kept in the saved
 * "hot_keys" map. The second creates a user on the stub server, saves that user as the app's
 * login, reads one system message and one bonus message, and then checks on the server's own
 * copies that every message of that user is marked read. Both record consent and grant location
 * permissions before launching.
 */
package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brilerio.myutils.SpUtils;
import com.google.gson.JsonObject;
import com.veltatec.jxfuser.ui.home.activity.SearchActivity;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.mine.activity.MessageActivity;
import com.veltatec.jxfuser.ui.mine.activity.MessageDtelActivity;
import com.veltatec.jxfuser.ui.mine.activity.MessageListActivity;
import com.veltatec.jxfuser.ui.mine.activity.MyCouponActivity;
import com.veltatec.jxfuser.bean.JXFUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Searching sellers by keyword; reading messages. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndMessagesTest extends AppJobTest {

    /**
     * Used both for the server's user and for the saved login's mobile, so the two describe the
     * same person.
     */
    private static final String PHONE = "13912345678";

    @Test
    public void searchingAKeywordListsSellersThatOpenAndKeepsTheWord() {
        // Recorded before launch so the app starts as for a user who has already agreed.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "DO_YOU_AGREE", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppScreen screen = new AppScreen();
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        closePopups(screen);
        assertTrue(screen.tap("llSearch"));
        assertTrue(screen.top() instanceof SearchActivity);
        // The keyword is already shown on the search page before anything is typed.
        assertTrue(screen.texts().contains("奶茶"));

        screen.type("et_search_content", "奶茶");
        screen.enter("et_search_content");
        screen.settle(1000);
        // Exactly one seller in the stub store matches this keyword.
        assertEquals(1, ((RecyclerView) screen.find("rv_search_result")).getAdapter().getItemCount());
        assertTrue(screen.tap("雪山奶茶"));
        assertTrue(screen.top() instanceof SellerActivity);
        screen.back();
        screen.settle(300);
        // Read only after leaving the seller and settling; the map is keyed by the searched word
        // itself.
        Map<?, ?> history = (Map<?, ?>) SpUtils.getObject(RuntimeEnvironment.getApplication(), "hot_keys");
        assertTrue(history.containsKey("奶茶"));
    }

    @Test
    public void unreadMessagesAreMarkedReadAndOpenTheirPages() {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "DO_YOU_AGREE", true);
        // The server-side user whose id and key become the app's saved login below, so the app
        // starts logged in without the login screen.
        stubserver.Store.User u = server.store().createUser(PHONE);
        JXFUserInfo info = new JXFUserInfo();
        info.setUserid(u.id);
        info.setUserkey(u.key);
        info.setSupermobile(PHONE);
        SpUtils.putParcelable(RuntimeEnvironment.getApplication(), "jxf_user_info", info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        AppScreen screen = new AppScreen();
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        closePopups(screen);
        assertTrue(screen.tap("ivMsg"));
        assertTrue(screen.top() instanceof MessageActivity);
        assertTrue(screen.tap("ll_message_system"));
        assertTrue(screen.top() instanceof MessageListActivity);
        assertTrue(screen.tap("欢迎使用本平台"));
        screen.settle(300);
        assertTrue(screen.top() instanceof MessageDtelActivity);
        screen.back();
        // The first back leaves the message page, the second leaves the system list, returning to
        // the message centre.
        screen.back();
        assertTrue(screen.top() instanceof MessageActivity);
        assertTrue(screen.tap("ll_message_bonus"));
        assertTrue(screen.tap("您有一张新的优惠券"));
        assertTrue(screen.top() instanceof MyCouponActivity);
        // Checks the server's own message objects, so each one must have been marked read by the
        // app's calls; the flag is kept as the string "1".
        for (JsonObject m : u.messages) {
            assertEquals("1", m.get("is_read").getAsString());
        }
    }
}
