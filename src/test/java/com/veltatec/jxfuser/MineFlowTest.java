/*
 * Checks the Mine tab's profile summary, the address book's round trip of add, edit and delete,
 * the address form's phone check, and removing a favourite shop, all against the stub server's
 * Store. logIn goes through the real LoginActivity, using a code taken from the server, and
 * returns the Store.User whose lists the tests then seed or inspect. Each test checks both what
 * the screens show and what reached the server's records, for example user.addresses after a save.
 * The address picker's result is handed to the editor through its shadow before the editor's field
 * is read.
 */
package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.mine.activity.AddressNewModifyActivity;
import com.veltatec.jxfuser.ui.mine.activity.AddressSelectedActivity;
import com.veltatec.jxfuser.ui.mine.activity.LoginActivity;
import com.veltatec.jxfuser.ui.mine.activity.MyAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The Mine tab's profile summary; my addresses: add, edit, delete and the form's checks; removing a favourite shop. */
@RunWith(RobolectricTestRunner.class)
public class MineFlowTest extends AppJobTest {

    /** Logs in through the app's own login screen with the code the server sends. */
    private static Store.User logIn(AppScreen screen, String phone) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The user must exist in the store before a code is asked for the phone, and sendSmsCode
        // returns the code the form needs.
        Store.User user = server.store().createUser(phone);
        Activity login = screen.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.e_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.e_6)).setText(server.store().sendSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        // Login goes through only with the agreement box checked.
        assertTrue(screen.tap("btn_login"));
        screen.settle(1500);
        // A finishing login screen is how a successful login is recognised.
        assertTrue(login.isFinishing());
        return user;
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void theMineTabShowsMyProfileFromTheServer() {
        AppScreen screen = new AppScreen();
        Store.User user = logIn(screen, "13800000001"); // the seeded 美食家
        // 88.5 is shown with two decimals, as 88.50元.
        server.store().setBalance(user.id, 88.5);
        JsonObject bonus = new JsonObject();
        bonus.addProperty("state", "0");
        // Long.MAX_VALUE / 2 puts the expiry far in the future without risking overflow when the
        // value is converted or compared.
        bonus.addProperty("bonus_dt9_u", Long.MAX_VALUE / 2);
        user.bonuses.add(bonus);
        // A deep copy adds a second, separate object, so the count shown is 2.
        user.bonuses.add(bonus.deepCopy());
        JsonObject card = new JsonObject();
        card.addProperty("deliver_dt9_u", Long.MAX_VALUE / 2);
        user.cards.add(card);

        Activity main = screen.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        closePopups(screen);
        assertTrue(screen.tap("bottom_bar_mine"));
        screen.settle(2000);
        assertEquals("美食家", text(main, R.id.text_username));
        // The phone is masked to its first three and last four digits.
        assertEquals("138****0001", text(main, R.id.text_phone));
        assertEquals("88.50元", text(main, R.id.text_balance));
        assertEquals("2红包", text(main, R.id.text_red_packets));
        assertEquals("1张", text(main, R.id.text_score)); // delivery cards
    }

    @Test
    public void anAddressIsAddedEditedAndDeleted() {
        AppScreen screen = new AppScreen();
        Store.User user = logIn(screen, "13912345678");
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        closePopups(screen);
        assertTrue(screen.tap("bottom_bar_mine"));
        // Mine lays itself out again when the server's answer about the user comes
        screen.waitFor(() -> screen.texts().contains("139****5678"), 20000);
        closePopups(screen); // one that came late
        // The row is tapped by its label text.
        assertTrue(screen.tap("我的收货地址"));
        assertTrue(screen.top() instanceof MyAddressActivity);
        // The empty-list text confirms the user starts with no address.
        assertTrue(screen.texts().contains("暂无收货地址"));

        assertTrue(screen.tap("+ 新增收货地址"));
        Activity editor = screen.top();
        assertTrue(screen.texts().contains("新增收货地址"));
        type(editor, R.id.edit_buyer_name, "阿依");
        type(editor, R.id.edit_buyer_phone, "13912345678");
        type(editor, R.id.edit_buyer_details_address, "3号楼2单元");
        // The map-based place is chosen on its own screen, not typed in.
        assertTrue(screen.tap("text_selected_address"));
        Activity picker = screen.top();
        assertTrue(picker instanceof AddressSelectedActivity);
        assertTrue(screen.tap("于田县人民广场")); // a place near the default point
        // the host hands the picker's result back to the screen that asked for it
        shadowOf(editor).receiveResult(new Intent(editor, AddressSelectedActivity.class),
                Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("于田县人民广场", text(editor, R.id.text_selected_address));
        // Choosing 公司 stores addresstype "2"; 家, chosen while editing, stores "1".
        assertTrue(screen.tap("公司"));
        assertTrue(screen.tap("保存地址"));
        screen.settle(1000);
        assertTrue(screen.top() instanceof MyAddressActivity);
        // The contact shows with the (先生) suffix, as no other choice was made on the form.
        assertTrue(screen.texts().contains("阿依(先生)"));
        assertTrue(screen.texts().contains("公司"));
        assertEquals(1, user.addresses.size());
        // The saved record is checked on the server's side as well as on screen.
        assertEquals("2", user.addresses.get(0).get("addresstype").getAsString());

        assertTrue(screen.tap("tv_edit"));
        Activity edit = screen.top();
        assertTrue(edit instanceof AddressNewModifyActivity);
        assertEquals("3号楼2单元", text(edit, R.id.edit_buyer_details_address));
        type(edit, R.id.edit_buyer_details_address, "5号楼");
        assertTrue(screen.tap("家"));
        assertTrue(screen.tap("保存地址"));
        screen.settle(1000);
        assertTrue(screen.top() instanceof MyAddressActivity);
        // Saving an edit replaces the record, so the count stays 1.
        assertEquals(1, user.addresses.size());
        // The detail line typed into edit_buyer_details_address is stored as addr3.
        assertEquals("5号楼", user.addresses.get(0).get("addr3").getAsString());
        assertEquals("1", user.addresses.get(0).get("addresstype").getAsString());
        assertTrue(screen.texts().contains("家"));

        assertTrue(screen.tap("tv_delete"));
        assertTrue(screen.texts().contains("确定删除该收货地址吗？"));
        assertTrue(screen.tap("确定"));
        screen.settle(1000);
        // After deleting, the server's list is empty and the screen falls back to its empty text.
        assertTrue(user.addresses.isEmpty());
        assertTrue(screen.texts().contains("暂无收货地址"));
        assertFalse(screen.texts().contains("阿依(先生)"));
    }

    @Test
    public void leavingAnAddressBeingEditedWaitsForTheConfirmation() {
        AppScreen screen = new AppScreen();
        Store.User user = logIn(screen, "13912340012");
        // The address is seeded before the list opens, so tv_edit has a row to act on.
        user.addresses.add(OrderFlowTest.address("13912340012"));
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class));
        screen.settle(1000);
        assertTrue(screen.tap("tv_edit"));
        Activity edit = screen.top();
        assertTrue(edit instanceof AddressNewModifyActivity);
        screen.back();
        assertTrue(screen.texts().contains("确定删除该地址？"));
        // Back alone must not close the editor; it stays open until the dialog is answered.
        assertFalse(edit.isFinishing());
        assertTrue(screen.tap("是"));
        assertTrue(edit.isFinishing());
        assertTrue(screen.top() instanceof MyAddressActivity);
    }

    @Test
    public void deletingAnAddressCanBeCancelled() {
        AppScreen screen = new AppScreen();
        Store.User user = logIn(screen, "13912340012");
        user.addresses.add(OrderFlowTest.address("13912340012"));
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class));
        screen.settle(1000);
        assertTrue(screen.tap("tv_delete"));
        assertTrue(screen.texts().contains("确定删除该收货地址吗？"));
        assertTrue(screen.texts().toString(), screen.tap("取消")); // the dialog's other button
        screen.settle(1000);
        // Cancelling leaves the server's record in place.
        assertEquals(1, user.addresses.size());
    }

    @Test
    public void aFavouriteShopIsRemovedFromMyCollections() {
        AppScreen screen = new AppScreen();
        Store.User user = loggedIn("13912340011", screen);
        JsonObject fav = new JsonObject();
        fav.addProperty("favid", "9001");
        // sellerid "1" is the seeded shop, whose name is asserted below.
        fav.addProperty("sellerid", "1");
        user.favorites.add(fav);
        openMain(screen);
        assertTrue(screen.tap("bottom_bar_mine"));
        assertTrue(screen.tap("我的收藏"));
        screen.settle(500);
        assertTrue(screen.texts().contains("丝路大盘鸡"));
        assertTrue(screen.tap("iv_del"));
        assertTrue(screen.texts().contains("确定取消收藏该商家吗？"));
        // The confirm button in this dialog is labelled 取消收藏, not 确定.
        assertTrue(screen.tap("取消收藏"));
        screen.settle(1000);
        assertTrue(user.favorites.isEmpty());
        assertFalse(screen.texts().contains("丝路大盘鸡"));
    }

    @Test
    public void aPhoneOtherThanElevenDigitsIsRefusedBeforeAnyRequest() {
        AppScreen screen = new AppScreen();
        Store.User user = logIn(screen, "13912340000");
        Activity editor = screen.launch(new Intent(RuntimeEnvironment.getApplication(), AddressNewModifyActivity.class));
        type(editor, R.id.edit_buyer_name, "阿依");
        // Ten digits, one short of eleven.
        type(editor, R.id.edit_buyer_phone, "1391234567");
        assertTrue(screen.tap("保存地址"));
        screen.settle(500);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // The form is refused on the device: the editor stays open and no address reaches the
        // server.
        assertTrue(user.addresses.isEmpty());
    }
}
