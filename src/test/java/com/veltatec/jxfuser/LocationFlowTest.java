/*
 * Checks how Home gets its point. With location granted, picking a nearby place in
 * AddressLocationActivity replaces UserApp.location and reloads the seller list. Without
 * permission, Home uses a fixed default point and opens the picker on its own. The seller-list
 * reload is detected by joining the row texts that start with "30分钟" into one string and comparing
 * it before and after the pick.
 */
package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.brilerio.myutils.SpUtils;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.mine.activity.AddressLocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Locating the user for Home and changing the delivery place from Home. */
@RunWith(RobolectricTestRunner.class)
public class LocationFlowTest extends AppJobTest {

    @Test
    public void pickingANearbyPlaceRelocatesHome() {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "DO_YOU_AGREE", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppScreen screen = new AppScreen();
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        closePopups(screen);
        screen.settle(2000);
        // Saved before the pick so the change of latitude can be checked afterwards.
        LatLng before = UserApp.location;
        String distances = distances(screen);
        assertTrue(screen.tap("tvLocation"));
        assertTrue(screen.top() instanceof AddressLocationActivity);
        // the presets show only while Home's area is unopened
        assertFalse(screen.texts().contains("皮山县商圈"));
        assertTrue(screen.tap("于田县客运站"));
        screen.settle(1500);
        assertTrue(screen.top() instanceof MainActivity);
        assertEquals("于田县客运站", ((TextView) screen.top().findViewById(R.id.tvLocation)).getText().toString());
        // The 1e-9 tolerance lets any real move of the point count as a change.
        assertNotEquals(before.latitude, UserApp.location.latitude, 1e-9);
        // the seller list was loaded again for the new point: the sellers are the same, their distances are not
        assertTrue(screen.texts().contains("丝路大盘鸡"));
        assertNotEquals(distances, distances(screen));
    }

    /**
     * Joins each text beginning "30分钟" with ';' so two loads compare as one string. With no such
     * rows the result is empty, and the before and after strings would then compare equal.
     */
    private static String distances(AppScreen screen) {
        StringBuilder out = new StringBuilder();
        for (String text : screen.texts()) {
            if (text.startsWith("30分钟")) {
                out.append(text).append(';');
            }
        }
        return out.toString();
    }

    @Test
    public void withoutPermissionHomeUsesTheDefaultPointAndOpensThePickerAfterTwoSeconds() {
        // No location permission is granted here, unlike in the test above.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "DO_YOU_AGREE", true);
        AppScreen screen = new AppScreen();
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(screen.top() instanceof MainActivity);
        assertEquals("于田县商圈", ((TextView) screen.top().findViewById(R.id.tvLocation)).getText().toString());
        // The default point's coordinates, compared within 1e-6.
        assertEquals(36.863077, UserApp.location.latitude, 1e-6);
        assertEquals(81.672076, UserApp.location.longitude, 1e-6);
        // After settle the picker is on top without any tap.
        screen.settle(1500);
        assertTrue(screen.top() instanceof AddressLocationActivity);
    }
}
