/*
 * An autoload not yet created, holding the rider id, threshold and amount, and sent as the POST
 * body of AutoloadsHttpJobs.createAutoload. Only the rider id has a getter; the Money fields reach
 * the backend through Gson.
 */
package com.belsavik.justride.sdk.internal.models.storedvalue;

import com.belsavik.justride.sdk.models.common.Money;

import javax.annotation.Nonnull;

public class PendingAutoload {

    @Nonnull
    private final String riderTuid;
    @Nonnull
    private final Money threshold;
    @Nonnull
    private final Money amount;

    public PendingAutoload(@Nonnull String riderTuid, @Nonnull Money threshold, @Nonnull Money amount) {
        this.riderTuid = riderTuid;
        this.threshold = threshold;
        this.amount = amount;
    }

    @Nonnull
    public String getRiderTuid() {
        return riderTuid;
    }

}
