/*
 * Immutable account id and email address, both fixed at construction. They are marked nonnull, but
 * the constructor stores whatever it gets, so callers must not pass null.
 */
package com.belsavik.justride.sdk.models.account;

import javax.annotation.Nonnull;

public class UserAccount {

    @Nonnull
    private final String accountId;
    @Nonnull
    private final String emailAddress;

    public UserAccount(@Nonnull String accountId, @Nonnull String emailAddress) {
        this.accountId = accountId;
        this.emailAddress = emailAddress;
    }

    @Nonnull
    public String getAccountId() {
        return accountId;
    }

    @Nonnull
    public String getEmailAddress() {
        return emailAddress;
    }

}
