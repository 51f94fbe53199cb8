package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The second language: Home's toggle switches the app's own texts and the server's names, and back. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest extends AppJobTest {

    /** Taps Home's language toggle and waits out the switch and the pop-ups the reloaded Home shows again. */
    private static List<String> toggle(AppScreen screen) {
        assertTrue(screen.tap("languageView"));
        screen.settle(2000);
        closePopups(screen);
        return screen.texts();
    }

    @Test
    public void homesToggleShowsTheSecondLanguageAndSwitchesBack() {
        AppScreen screen = new AppScreen();
        openMain(screen);
        assertTrue(screen.texts().contains("会员"));
        assertTrue(screen.texts().contains("丝路大盘鸡"));

        List<String> uy = toggle(screen);
        assertTrue(uy.contains("ئەزا")); // the member tab's title
        assertTrue(uy.contains("يىپەك يولى چوڭ تەخسە توخۇ")); // the seller's sellername_v
        assertEquals("يىپەك يولى چوڭ تەخسە توخۇ", ((TextView) screen.find("tv_seller_name")).getText().toString()); // a row of the seller list
        assertTrue(uy.contains("ئۇقتۇرۇش")); // the announcement label fragment_home.xml writes
        assertFalse(uy.contains("会员"));
        assertFalse(uy.contains("丝路大盘鸡"));
        assertTrue(screen.tap("llSearch"));
        assertTrue(screen.texts().contains("ئىزدەش تارىخى")); // 历史搜索, which activity_search.xml writes
        screen.back();

        List<String> zh = toggle(screen);
        assertTrue(zh.contains("会员"));
        assertTrue(zh.contains("丝路大盘鸡"));
        assertFalse(zh.contains("ئەزا"));
    }
}
