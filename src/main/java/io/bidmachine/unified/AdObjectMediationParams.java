/*
 * Makes the mediation parameters held by the inherited map retriever available through the
 * UnifiedMediationParams interface. Each getter hands this instance and the key to a static method
 * of tc0 and returns that result unchanged, so the class keeps no state of its own.
 */
package io.bidmachine.unified;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chartboost.heliumsdk.impl.tc0;

import io.bidmachine.utils.data.MapDataRetriever;

/**
 * Map-backed mediation params; the typed getters delegate to the shared helper.
 */
public class AdObjectMediationParams extends MapDataRetriever implements UnifiedMediationParams {

    /**
     * Returns a primitive, so it cannot signal an absent key with null; getDoubleOrNull below is
     * the nullable counterpart.
     */
    @Override
    public double getDouble(@NonNull Object key) {
        return tc0.c(this, key);
    }

    @Nullable
    @Override
    public Double getDoubleOrNull(@NonNull Object key) {
        return tc0.d(this, key);
    }

    @Override
    public float getFloat(@NonNull Object key) {
        return tc0.e(this, key);
    }

    @Nullable
    @Override
    public Float getFloatOrNull(@NonNull Object key) {
        return tc0.f(this, key);
    }

    @Override
    public int getInteger(@NonNull Object key) {
        return tc0.g(this, key);
    }

    @Nullable
    @Override
    public Integer getIntegerOrNull(@NonNull Object key) {
        return tc0.h(this, key);
    }

    @Override
    public boolean getBoolean(@NonNull Object key) {
        return tc0.a(this, key);
    }

    @Nullable
    @Override
    public Boolean getBooleanOrNull(@NonNull Object key) {
        return tc0.b(this, key);
    }

    @Nullable
    @Override
    public String getStringOrNull(@NonNull Object key) {
        // String values have only this nullable accessor, with no primitive-style variant.
        return tc0.k(this, key);
    }

    @Nullable
    @Override
    public Object getObjectOrNull(@NonNull Object key) {
        return tc0.i(this, key);
    }

    @Nullable
    @Override
    public Object getOrNull(@NonNull Object key) throws Exception {
        // Unlike getObjectOrNull, this declares a checked Exception, so callers must handle
        // failures propagated from tc0.j.
        return tc0.j(this, key);
    }
}
