/*
 * Bundles the inputs of one top-up: the TopUpInfoInternal snapshot plus the rider's account id,
 * app id and email address. All four are required and fixed at construction, so a holder of this
 * object can read them through the getters without null checks.
 */
package com.belsavik.justride.sdk.internal.models.storedvalue;

import javax.annotation.Nonnull;

public class TopUpVariables {

    @Nonnull
    private final TopUpInfoInternal topUpInfoInternal;
    @Nonnull
    private final String accountId;
    @Nonnull
    private final String appId;
    @Nonnull
    private final String emailAddress;

    public TopUpVariables(@Nonnull TopUpInfoInternal topUpInfoInternal, @Nonnull String accountId, @Nonnull String appId, @Nonnull String emailAddress) {
        this.topUpInfoInternal = topUpInfoInternal;
        this.accountId = accountId;
        this.appId = appId;
        this.emailAddress = emailAddress;
    }

    @Nonnull
    public TopUpInfoInternal getTopUpInfoInternal() {
        return topUpInfoInternal;
    }

    @Nonnull
    public String getAccountId() {
        return accountId;
    }

    @Nonnull
    public String getAppId() {
        return appId;
    }

    @Nonnull
    public String getEmailAddress() {
        return emailAddress;
    }

}
