/*
 * Stand-in for Adjust's ad revenue (see Adjust.java): keeps the fields set, in order.
 */
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Only records values, in set order, for Adjust.trackAdRevenue to log; nothing reaches Adjust.
 */
public class AdjustAdRevenue {
    final Map<String, Object> fields = new LinkedHashMap<>();

    public AdjustAdRevenue(String source) {
        fields.put("source", source);
    }

    public void setRevenue(Double revenue, String currency) {
        fields.put("revenue", revenue);
        fields.put("currency", currency);
    }

    public void setAdRevenueNetwork(String network) {
        fields.put("network", network);
    }

    public void setAdRevenueUnit(String unit) {
        fields.put("unit", unit);
    }

    public void setAdRevenuePlacement(String placement) {
        fields.put("placement", placement);
    }
}
