/*
 * Stand-in for Adjust's event (see Adjust.java): keeps the fields set, in order.
 */
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {
    final Map<String, Object> fields = new LinkedHashMap<>();

    public AdjustEvent(String eventToken) {
        fields.put("eventToken", eventToken);
    }

    public void setRevenue(double revenue, String currency) {
        fields.put("revenue", revenue);
        fields.put("currency", currency);
    }
}
