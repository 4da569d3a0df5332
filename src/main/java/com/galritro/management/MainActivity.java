/*
 * Registers the security plugin, then starts the Capacitor bridge activity.
 */
package com.galritro.management;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Plugins must be registered before super.onCreate builds the bridge.
        registerPlugin(ManagementSecurityPlugin.class);
        super.onCreate(savedInstanceState);
    }
}
