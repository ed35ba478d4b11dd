/*
 * Immutable snapshot of a stored-value account ahead of a top-up: current balance, ledger
 * position, and the minimum and maximum top-up amounts. It also holds the primary autoload config
 * when there is one. It is built by the host, as createTopUpInfo does, and carried inside
 * TopUpVariables. A null primary config means none was supplied. Nothing here checks that
 * minimumTopUp is below maximumTopUp or that the currencies match.
 */
package com.belsavik.justride.sdk.internal.models.storedvalue;

import com.belsavik.justride.sdk.models.common.Money;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class TopUpInfoInternal {

    @Nonnull
    private final Money currentBalance;
    @Nonnull
    private final String ledgerPosition;
    @Nonnull
    private final Money minimumTopUp;
    @Nonnull
    private final Money maximumTopUp;
    @Nullable
    private final AutoloadConfig primaryAutoloadConfig;

    public TopUpInfoInternal(@Nonnull Money currentBalance, @Nonnull String ledgerPosition, @Nonnull Money minimumTopUp, @Nonnull Money maximumTopUp, @Nullable AutoloadConfig primaryAutoloadConfig) {
        this.currentBalance = currentBalance;
        this.ledgerPosition = ledgerPosition;
        this.minimumTopUp = minimumTopUp;
        this.maximumTopUp = maximumTopUp;
        this.primaryAutoloadConfig = primaryAutoloadConfig;
    }

    @Nonnull
    public Money getCurrentBalance() {
        return currentBalance;
    }

    @Nonnull
    public String getLedgerPosition() {
        return ledgerPosition;
    }

    @Nonnull
    public Money getMinimumTopUp() {
        return minimumTopUp;
    }

    @Nonnull
    public Money getMaximumTopUp() {
        return maximumTopUp;
    }

    @Nullable
    public AutoloadConfig getPrimaryAutoloadConfig() {
        return primaryAutoloadConfig;
    }

}
