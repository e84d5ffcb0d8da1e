/*
 * Stand-in for Facebook's app events (an ad-attribution service that can't be reached here): each
 * event and purchase it is given is written to android.util.Log under the tag "AppEventsLogger".
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.TreeSet;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * A null parameters Bundle throws here, unlike Facebook's logger, which accepts null.
     */
    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        StringBuilder line = new StringBuilder("logEvent ").append(eventName).append(" valueToSum=").append(valueToSum);
        for (String key : new TreeSet<>(parameters.keySet())) {
            line.append(' ').append(key).append('=').append(parameters.get(key));
        }
        Log.i(TAG, line.toString());
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        Log.i(TAG, "logPurchase " + purchaseAmount.toPlainString() + " " + currency.getCurrencyCode());
    }
}
