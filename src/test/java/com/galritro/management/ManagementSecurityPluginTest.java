/*
 * Drives ManagementSecurityPlugin through the same JSON message path the web page uses. Each test
 * sets the shadowed biometric and lock-screen state, posts a call to the androidBridge JavaScript
 * interface, drains the loopers, then parses the last script the WebView evaluated. device is
 * always called before post. The tests cover the availability report, and authenticate's success,
 * error and empty-title outcomes.
 */
package com.galritro.management;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Looper;
import android.webkit.WebView;

import com.getcapacitor.MessageHandler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ManagementSecurityPluginTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Sets whether BiometricManager reports it can authenticate and whether KeyguardManager
     * reports a secure lock screen.
     */
    private void device(boolean biometric, boolean secure) {
        ((ShadowBiometricManager) Shadow.extract(activity.getSystemService(BiometricManager.class))).setCanAuthenticate(biometric);
        shadowOf(activity.getSystemService(KeyguardManager.class)).setIsDeviceSecure(secure);
    }

    /**
     * Every call uses callbackId 1. options is spliced in as raw text, so it must already be valid
     * JSON object text.
     */
    private void post(String method, String options) {
        WebView webView = activity.getBridge().getWebView();
        ((MessageHandler) shadowOf(webView).getJavascriptInterface("androidBridge")).postMessage(
                "{\"callbackId\":\"1\",\"pluginId\":\"ManagementSecurity\",\"methodName\":\"" + method + "\",\"options\":" + options + "}");
        // Drains the loopers so the reply has been evaluated before answer reads it.
        idle();
    }

    private void idle() {
        // The main looper is drained again after the others, so work posted to it during the first
        // pass also runs.
        for (Looper looper : ShadowLooper.getAllLoopers()) shadowOf(looper).idle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The answer that reached the page through window.Capacitor.fromNative(...). */
    private JSONObject answer() throws Exception {
        String js = shadowOf(activity.getBridge().getWebView()).getLastEvaluatedJavascript();
        // Cuts off the prefix and the closing parenthesis, so window.Capacitor.fromNative({...})
        // yields {...}.
        return new JSONObject(js.substring("window.Capacitor.fromNative(".length(), js.length() - 1));
    }

    private String check(boolean biometric, boolean secure) throws Exception {
        device(biometric, secure);
        post("checkBiometry", "{}");
        JSONObject data = answer().getJSONObject("data");
        // Flattens the result into one comparable string in the order available, biometric,
        // deviceSecure, code.
        return data.getBoolean("available") + " " + data.getBoolean("biometric") + " " + data.getBoolean("deviceSecure") + " " + data.getInt("code");
    }

    @Test
    public void checkBiometryFindsBiometrics() throws Exception {
        assertEquals("true true false 0", check(true, false));
    }

    @Test
    public void checkBiometryFallsBackToTheLockScreen() throws Exception {
        assertEquals("true false true 12", check(false, true));
        assertEquals("false false false 12", check(false, false));
    }

    @Test
    public void authenticateResolvesWhenThePersonSucceeds() throws Exception {
        device(true, true);
        post("authenticate", "{\"subtitle\":\"Sign in\"}");
        BiometricPrompt prompt = ShadowBiometricPrompt.getCurrentPrompt();
        // The title is fixed and only the subtitle comes from the options.
        assertEquals("U-Management Sign in", prompt.getTitle() + " " + prompt.getSubtitle());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idle();
        assertEquals("{\"success\":true}", answer().getJSONObject("data").toString());
    }

    @Test
    public void authenticateRejectsErrorsAndAnEmptyTitle() throws Exception {
        device(true, true);
        post("authenticate", "{}");
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled");
        idle();
        // The error message is passed through, and the code is a prefix followed by the prompt's
        // error number.
        assertEquals("{\"message\":\"Cancelled\",\"code\":\"BIOMETRIC_ERROR_10\"}", answer().getJSONObject("error").toString());
        post("authenticate", "{\"title\":\"\"}");
        // answer reads only the latest evaluated script, so this is the reply to the empty-title
        // call.
        assertEquals("BIOMETRIC_UNAVAILABLE", answer().getJSONObject("error").getString("code"));
    }
}
