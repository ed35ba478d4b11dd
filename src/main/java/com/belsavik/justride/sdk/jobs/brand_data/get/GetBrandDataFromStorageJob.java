/*
 * In-memory store of brand-data JSON keyed by entry name. The ConcurrentHashMap lets threads read
 * and save at once, saving an existing key replaces its JSON, and a missing key reads as null.
 */
package com.belsavik.justride.sdk.jobs.brand_data.get;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class GetBrandDataFromStorageJob {

    @Nonnull
    private final Map<String, String> brandData = new ConcurrentHashMap<>();

    @Nullable
    public String getBrandData(@Nonnull String key) {
        return brandData.get(key);
    }

    public void saveBrandData(@Nonnull String key, @Nonnull String json) {
        brandData.put(key, json);
    }

}
