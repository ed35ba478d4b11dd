/*
 * Thread-safe PendingAutoload per app id: a second add replaces the first, and remove returns and
 * drops the entry, or null if none. ConcurrentHashMap rejects null ids or values.
 */
package com.belsavik.justride.sdk.state;

import com.belsavik.justride.sdk.internal.models.storedvalue.PendingAutoload;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PendingAutoloadCache {

    @Nonnull
    private final Map<String, PendingAutoload> pendingAutoloads = new ConcurrentHashMap<>();

    public void addPendingAutoload(@Nonnull String appId, @Nonnull PendingAutoload pendingAutoload) {
        pendingAutoloads.put(appId, pendingAutoload);
    }

    @Nullable
    public PendingAutoload removePendingAutoload(@Nonnull String appId) {
        return pendingAutoloads.remove(appId);
    }

}
