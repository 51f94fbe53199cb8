/*
 * Robolectric tests that open the errand and multi-image screens by name through AppScreen.open
 * and walk their controls. The errand test moves from the tabbed screen to the order form, toggles
 * the fee-details panel and returns; the image test pages a two-photo viewer, one photo served by
 * the stub server and one local file, and checks the counter and the closing tap.
 */
package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.veltatec.jxfuser.ui.errand.ErrandActivity;
import com.veltatec.jxfuser.ui.errand.ErrandPlayOrderActivity;
import com.veltatec.jxfuser.ui.main.activity.MultiImgShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The screens no other screen opens: ordering an errand and paging through several images. */
@RunWith(RobolectricTestRunner.class)
public class ErrandAndImagesTest extends AppJobTest {

    @Test
    public void anErrandOpensWithItsTwoTabsAndItsOrderFormShowsTheFeeDetails() {
        AppScreen screen = new AppScreen();
        screen.open("ErrandActivity");
        assertTrue(screen.texts().containsAll(java.util.Arrays.asList("小蚁快送", "帮我送", "帮我取")));
        assertTrue(screen.tap("帮我取"));
        assertTrue(screen.tap("place_order_tv"));
        assertTrue(screen.top() instanceof ErrandPlayOrderActivity);
        assertTrue(screen.tap("details_tv"));
        assertTrue(screen.texts().contains("费用明细"));
        assertTrue(screen.tap("费用明细"));
        // Tapping the panel's own title hides it again.
        assertFalse(screen.texts().contains("费用明细"));
        assertTrue(screen.tap("back_rl"));
        assertTrue(screen.top() instanceof ErrandActivity);
    }

    @Test
    public void severalImagesArePagedOneByOneAndATapCloses() {
        AppScreen screen = new AppScreen();
        String local = new File("src/test/resources/picture.png").getAbsolutePath();
        // Repeating photos[] in the query builds a two-item list, so the viewer loads one remote
        // and one local image.
        screen.open("MultiImgShowActivity?photos[]=" + server.baseUrl() + "/img/food/f1.png&photos[]=" + local);
        // The counter reads position over total, counting from 1.
        assertEquals("1/2", ((TextView) screen.find("tv_count")).getText().toString());
        assertTrue(screen.swipe());
        assertEquals("2/2", ((TextView) screen.find("tv_count")).getText().toString());
        assertTrue(screen.tap("vf_img_list"));
        // A tap on the image flipper finishes the viewer.
        assertFalse(screen.top() instanceof MultiImgShowActivity);
    }
}
