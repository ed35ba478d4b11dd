/*
 * Immutable identity string with its type, both meant to be nonnull; no accessor exposes them
 * here.
 */
package com.belsavik.justride.sdk.models.purchase;

import javax.annotation.Nonnull;

public class UserIdentity {

    @Nonnull
    private final String identity;
    @Nonnull
    private final String identityType;

    public UserIdentity(@Nonnull String identity, @Nonnull String identityType) {
        this.identity = identity;
        this.identityType = identityType;
    }

}
