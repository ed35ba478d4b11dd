/*
 * Thread-safe TopUpInfoInternal per app id: add replaces any entry, get leaves it in place and
 * gives null when absent, and remove ignores absent ids. The test stores a fresh entry under the
 * app id before every top-up.
 */
package com.belsavik.justride.sdk.state;

import com.belsavik.justride.sdk.internal.models.storedvalue.TopUpInfoInternal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class TopUpInfoCache {

    @Nonnull
    private final Map<String, TopUpInfoInternal> topUpInfos = new ConcurrentHashMap<>();

    public void addTopUpInfo(@Nonnull String appId, @Nonnull TopUpInfoInternal topUpInfo) {
        topUpInfos.put(appId, topUpInfo);
    }

    @Nullable
    public TopUpInfoInternal getTopUpInfo(@Nonnull String appId) {
        return topUpInfos.get(appId);
    }

    public void removeTopUpInfo(@Nonnull String appId) {
        topUpInfos.remove(appId);
    }

}
