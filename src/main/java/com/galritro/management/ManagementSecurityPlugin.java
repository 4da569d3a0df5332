/*
 * Gives the web layer two calls for device authentication. checkBiometry reports, without
 * prompting, whether authentication is possible and whether a screen lock is set. authenticate
 * shows a BiometricPrompt on the UI thread and settles the call once, on success or on error. Both
 * calls use authenticators() for the Android-version-dependent mask and deviceSecure() for the
 * keyguard state.
 */
package com.galritro.management;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "ManagementSecurity")
public class ManagementSecurityPlugin extends Plugin {
    /**
     * On Android 11+ the mask also admits the device credential, so a canAuthenticate success
     * there need not mean a biometric is enrolled.
     */
    private int authenticators() {
        // BIOMETRIC_WEAK | DEVICE_CREDENTIAL (Android 11+), otherwise BIOMETRIC_WEAK only
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? (BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                : (BiometricManager.Authenticators.BIOMETRIC_WEAK);
    }

    /**
     * Returns false if the keyguard service is unavailable, so a missing service reads as no
     * screen lock.
     */
    private boolean deviceSecure() {
        KeyguardManager km = (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isDeviceSecure();
    }

    @PluginMethod
    public void checkBiometry(PluginCall call) {
        // The raw status code is returned to JS so callers can tell why biometrics are
        // unavailable.
        int code = BiometricManager.from(getContext()).canAuthenticate(authenticators());
        boolean biometric = (code == BiometricManager.BIOMETRIC_SUCCESS);
        JSObject ret = new JSObject();
        // For example, with no fingerprint enrolled but a PIN set, biometric is false,
        // deviceSecure is true and available is true.
        ret.put("available", biometric || deviceSecure());
        ret.put("biometric", biometric);
        ret.put("deviceSecure", deviceSecure());
        ret.put("code", code);
        call.resolve(ret);
    }

    @PluginMethod
    public void authenticate(PluginCall call) {
        // These defaults apply when JS omits a field.
        String title = call.getString("title", "U-Management");
        String subtitle = call.getString("subtitle", "");
        String cancel = call.getString("cancelTitle", "Cancel");

        // BiometricPrompt must be built and shown on the main thread.
        getActivity().runOnUiThread(() -> {
            try {
                BiometricPrompt prompt = new BiometricPrompt(getActivity(), ContextCompat.getMainExecutor(getContext()), new BiometricPrompt.AuthenticationCallback() {
                    @Override public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        JSObject ok = new JSObject();
                        ok.put("success", true); call.resolve(ok);
                    }
                    // A user cancel or a negative-button tap arrives here as an error, so it
                    // rejects the call. A single failed match does not settle the call.
                    @Override public void onAuthenticationError(int errorCode, CharSequence errString) {
                        call.reject(errString.toString(), "BIOMETRIC_ERROR_" + errorCode);
                    }
                });

                BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle(title)
                        .setSubtitle(subtitle);

                int auth = authenticators();
                boolean biometricOk = (BiometricManager.from(getContext()).canAuthenticate(auth) == BiometricManager.BIOMETRIC_SUCCESS);

                // From Android 11 on, the combined mask is used without a negative button, which
                // the builder rejects when device credentials are allowed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    builder.setAllowedAuthenticators(auth);
                } else {
                    // Below Android 11, with no usable biometric but a lock set, the prompt falls
                    // back to the device-credential flag alone.
                    if (!biometricOk && deviceSecure()) {
                        builder.setDeviceCredentialAllowed(true);
                    } else {
                        // A biometric-only prompt requires negative button text, or build()
                        // throws.
                        builder.setAllowedAuthenticators(auth).setNegativeButtonText(cancel);
                    }
                }

                prompt.authenticate(builder.build());
            } catch (Exception e) {
                // Any exception from building or showing the prompt rejects the call, so it never
                // stays pending.
                call.reject(e.getMessage(), "BIOMETRIC_UNAVAILABLE");
            }
        });
    }
}
