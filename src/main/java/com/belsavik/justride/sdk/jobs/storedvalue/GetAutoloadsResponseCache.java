/*
 * Keeps the latest autoload list for each account in memory, keyed by account id, in a map that is
 * safe for concurrent use.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.internal.models.storedvalue.AutoloadInternal;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class GetAutoloadsResponseCache {

    @Nonnull
    private final Map<String, List<AutoloadInternal>> autoloads = new ConcurrentHashMap<>();

    public void saveAutoloads(@Nonnull String accountId, @Nonnull List<AutoloadInternal> accountAutoloads) {
        // Replaces any earlier list saved for the account; the list is held by reference, so later
        // changes made to it elsewhere show here too.
        autoloads.put(accountId, accountAutoloads);
    }

    @Nullable
    public List<AutoloadInternal> getAutoloads(@Nonnull String accountId) {
        // Null means no list was ever saved for this account.
        return autoloads.get(accountId);
    }

}
