/*
 * Launches MainActivity under Robolectric and checks that its Capacitor bridge resolves the
 * ManagementSecurity plugin name to ManagementSecurityPlugin.
 */
package com.galritro.management;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsTheBridgeWithManagementSecurity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The plugin is looked up by its registered name, not by its class.
        assertEquals(ManagementSecurityPlugin.class, activity.getBridge().getPlugin("ManagementSecurity").getPluginClass());
    }
}
