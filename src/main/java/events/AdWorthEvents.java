/*
 * Reports purchases, ad revenue and fixed milestone events as Facebook app events. Everything
 * except logIapEvent goes through log, which makes a new AppEventsLogger for platform.mActivity
 * per call. log passes an event name, a valueToSum that Facebook adds up across events, and a
 * parameter Bundle. The milestone trackers send a named event with value 0 and no parameters.
 */
package events;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

import common.platform;

/**
 * Purchase, ad revenue and player-milestone events, sent as Facebook app events.
 */
public class AdWorthEvents {

    private static void log(String name, double valueToSum, Bundle params) {
        AppEventsLogger.newLogger(platform.mActivity).logEvent(name, valueToSum, params);
    }

    private static void track(String name) {
        log(name, 0, new Bundle());
    }

    public static void logIapEvent(double price, String currency) {
        // Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217,
        // such as "usd" or "", and nothing is logged in that case. BigDecimal.valueOf keeps the
        // double's shortest decimal form, so 0.99 stays 0.99.
        AppEventsLogger.newLogger(platform.mActivity).logPurchase(BigDecimal.valueOf(price), Currency.getInstance(currency));
    }

    public static void sendIaaEvent(float value) {
        Bundle params = new Bundle();
        params.putString("currency", "USD");
        log("AdImpression", value, params);
    }

    public static void logFacebookCustomEvent(String eventName, float valueToSum, String key) {
        Bundle params = new Bundle();
        params.putString("key", key);
        log(eventName, valueToSum, params);
    }

    public static void logUserCustomEvent(String key, String value) {
        Bundle params = new Bundle();
        params.putString("value", value);
        log(key, 0, params);
    }

    /**
     * The key becomes the event name and the value becomes its "value" parameter, exactly as in
     * logUserCustomEvent.
     */
    public static void logCustomerEvent(String key, String value) {
        logUserCustomEvent(key, value);
    }

    public static void trackDay1Mins120() {
        track("Day1Mins120");
    }

    public static void trackGet0005() {
        track("Get0005");
    }

    public static void trackDay0Mins60() {
        track("Day0Mins60");
    }

    public static void trackDay0Mins40() {
        track("Day0Mins40");
    }

    public static void trackDay0Mins20() {
        track("Day0Mins20");
    }

    public static void trackDay1Login() {
        track("Day1Login");
    }

    public static void trackEvery10Mins() {
        track("Every10Mins");
    }

    public static void trackTest11111() {
        track("Test11111");
    }

    public static void trackTest22222() {
        track("Test22222");
    }

    public static void trackTest33333() {
        track("Test33333");
    }

    public static void trackTest44444() {
        track("Test44444");
    }

    public static void trackTest55555() {
        track("Test55555");
    }

    public static void trackAdWorthChanged(float amount) {
        log("AdWorthChanged", amount, new Bundle());
    }

    public static void trackAllIn1(int type, float valueToSum) {
        // type is part of the event name, so type 3 logs "AllIn1_3", and each type is counted as a
        // separate event.
        log("AllIn1_" + type, valueToSum, new Bundle());
    }
}
