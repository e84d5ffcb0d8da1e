/*
 * Constructing an instance initializes TikTok's SDK with the given token and app id. sendEvent
 * relies on that having happened. Every event carries amount as its value with currency USD.
 */
package tiktok;

import android.app.Activity;

import com.tiktok.TikTokBusinessSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts TikTok's events SDK for this app and sends the game's events through it.
 */
public class TiktokEventSender {

    public TiktokEventSender(Activity activity, String accessToken, String appId) {
        TikTokBusinessSdk.initializeSdk(activity, accessToken, appId);
    }

    public void sendEvent(String eventName, float amount) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("value", amount);
            properties.put("currency", "USD");
        } catch (JSONException e) {
            // put only throws for a non-finite number; the event then goes without them.
        }
        TikTokBusinessSdk.trackEvent(eventName, properties);
    }
}
