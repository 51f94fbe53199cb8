/*
 * Runs under Robolectric and, for each EnumHostUrl value in turn, calls HostConfig.setHost, then
 * expects HostConfig.baseUrl to equal that host's value and actionUrl to be that value followed by
 * "/webapp/webapi?action=". It also checks the latest toast: App must produce none, and every
 * other host must produce one that contains its value.
 */
package com.veltatec.jxfuser.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brilerio.myutils.AppUtils;
import com.veltatec.jxfuser.myEnum.EnumHostUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HostConfigTest {

    @Before
    public void setUp() {
        AppUtils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void setHostSwitchesBaseUrlAndRebuildsActionUrl() {
        for (EnumHostUrl host : EnumHostUrl.values()) {
            // Clearing the recorded toasts for each host is what lets the App case assert null.
            // Without it, the previous host's toast would still count as the latest.
            ShadowToast.reset();
            HostConfig.setHost(host);
            assertEquals(host.getValue(), HostConfig.baseUrl);
            assertEquals(host.getValue() + "/webapp/webapi?action=", HostConfig.actionUrl);
            // only the test hosts are announced with a toast
            String toast = ShadowToast.getTextOfLatestToast();
            if (host == EnumHostUrl.App) {
                assertNull(toast);
            } else {
                assertTrue(toast.contains(host.getValue()));
            }
        }
    }
}
