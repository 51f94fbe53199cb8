/*
 * Drives the app's place pickers through AppScreen: the home page's location row to the city
 * search and back, the address form to the keyword search on the map picker, the second language's
 * city, area, street and community lists, and a map page opened with a fixed point. Each test
 * checks the result where the picker leaves it: the text written back to the page that opened it,
 * the map's centre, or the app-wide location. The language switch happens before the test's screen
 * is built, and the same city row then opens ChoiceAddressActivity instead of NewCityListActivity.
 */
package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.veltatec.jxfuser.ui.main.activity.LocationMapActivity;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.mine.activity.AddressLocationActivity;
import com.veltatec.jxfuser.ui.mine.activity.AddressNewModifyActivity;
import com.veltatec.jxfuser.ui.mine.activity.AddressSelectedActivity;
import com.veltatec.jxfuser.ui.mine.activity.ChoiceAddressActivity;
import com.veltatec.jxfuser.ui.mine.activity.NewCityListActivity;
import com.veltatec.jxfuser.utils.LanguageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Picking a city, a place found by keyword on the map picker, a community through the city, area, street
 * and community lists in the second language, and a place shown on a map.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacePickerTest extends AppJobTest {

    /**
     * Reads the shown text of the view AppScreen finds by this id name; the view is assumed to be
     * a TextView.
     */
    private static String text(AppScreen screen, String id) {
        return ((TextView) screen.find(id)).getText().toString();
    }

    @Test
    public void aCityFoundBySearchComesBackToTheLocationPage() {
        AppScreen screen = new AppScreen();
        openMain(screen);
        assertTrue(screen.tap("tvLocation"));
        assertTrue(screen.top() instanceof AddressLocationActivity);
        assertTrue(screen.tap("mTextAddressCity"));
        assertTrue(screen.top() instanceof NewCityListActivity);
        // Typing part of a name filters the city list; the cancel text only shows once the search
        // mode is on, so it is checked before a city row is tapped.
        screen.type("et_search_city", "阿克");
        assertTrue(screen.texts().contains("取消"));
        assertTrue(screen.tap("阿克苏"));
        assertTrue(screen.top() instanceof AddressLocationActivity);
        assertEquals("阿克苏", text(screen, "mTextAddressCity"));
    }

    @Test
    public void aPlaceFoundByKeywordOnTheMapFillsTheAddressForm() {
        AppScreen screen = new AppScreen();
        loggedIn("13900000201", screen);
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), AddressNewModifyActivity.class));
        assertTrue(screen.tap("text_selected_address"));
        assertTrue(screen.top() instanceof AddressSelectedActivity);
        screen.type("edit_search", "客运");
        screen.settle(500);
        assertTrue(screen.tap("客运(东门)"));
        assertTrue(screen.top() instanceof AddressNewModifyActivity);
        assertEquals("客运(东门)", text(screen, "text_selected_address"));
    }

    @Test
    public void inTheSecondLanguageACommunityIsPickedStepByStepAndRelocatesHome() {
        // Set before the AppScreen and main activity exist, so every page of this test is built in
        // that language.
        LanguageUtils.switchLanguage(RuntimeEnvironment.getApplication(), false);
        AppScreen screen = new AppScreen();
        openMain(screen);
        assertTrue(screen.tap("tvLocation"));
        assertTrue(screen.tap("mTextAddressCity"));
        assertTrue(screen.top() instanceof ChoiceAddressActivity);
        // the first step lists the cities the server sent
        assertFalse(screen.texts().contains(screen.top().getString(R.string.text_no_search_address_data)));
        assertTrue(screen.tap("خوتەن"));
        assertTrue(screen.tap("شەھەر رايونى"));
        assertTrue(screen.tap("بېيجىڭ يولى"));
        // At the last step the communities are narrowed by the typed text before the match is
        // tapped.
        screen.type("et_content", "ئاپتاپ");
        assertTrue(screen.tap("ئاپتاپ ئولتۇراق رايونى"));
        screen.settle(1500);
        assertTrue(screen.top() instanceof MainActivity);
        assertEquals("ئاپتاپ ئولتۇراق رايونى", ((TextView) screen.top().findViewById(R.id.tvLocation)).getText().toString());
        // The picked community's point, 36.862 and 81.671, becomes the app-wide location; it is
        // the same point OrderFlowTest gives its users' addresses.
        assertEquals(36.862, UserApp.location.latitude, 1e-6);
        assertEquals(81.671, UserApp.location.longitude, 1e-6);
    }

    @Test
    public void aShopsPlaceIsShownOnTheMap() {
        AppScreen screen = new AppScreen();
        // The point goes in the intent as an extra, and the centre is compared within 1e-9, so the
        // map must be centred on exactly this point.
        LatLng shop = new LatLng(36.8655, 81.6688);
        // as the shop's details page asks for it
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), LocationMapActivity.class)
                .putExtra("location_latlng_key", shop).putExtra("location_address_key", "于田县商业街1号"));
        assertTrue(screen.texts().contains("地图定位"));
        LatLng centre = ((MapView) screen.find("map_view")).getMap().getMapStatus().target;
        assertEquals(shop.latitude, centre.latitude, 1e-9);
        assertEquals(shop.longitude, centre.longitude, 1e-9);
    }
}
