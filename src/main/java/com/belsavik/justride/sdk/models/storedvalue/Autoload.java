/*
 * Immutable autoload as the SDK exposes it: an id, a status, and a threshold and amount as Money.
 */
package com.belsavik.justride.sdk.models.storedvalue;

import com.belsavik.justride.sdk.models.common.Money;

import javax.annotation.Nonnull;

public class Autoload {

    @Nonnull
    private final String id;
    @Nonnull
    private final Money threshold;
    /**
     * In the test, the limit given to an update comes back here: updating with threshold 1500 and
     * limit 2000 gives amount 2000.
     */
    @Nonnull
    private final Money amount;
    @Nonnull
    private final AutoloadStatus status;

    public Autoload(@Nonnull String id, @Nonnull Money threshold, @Nonnull Money amount, @Nonnull AutoloadStatus status) {
        this.id = id;
        this.threshold = threshold;
        this.amount = amount;
        this.status = status;
    }

    @Nonnull
    public String getId() {
        return id;
    }

    @Nonnull
    public Money getThreshold() {
        return threshold;
    }

    @Nonnull
    public Money getAmount() {
        return amount;
    }

    @Nonnull
    public AutoloadStatus getStatus() {
        return status;
    }

}
