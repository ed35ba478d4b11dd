/*
 * Answers entitlement checks from a fixed list. hasStoredValueAccount is true only when the exact,
 * case-sensitive string "STORED_VALUE_ACCOUNT" is present.
 */
package com.belsavik.justride.sdk.jobs.config;

import java.util.List;

import javax.annotation.Nonnull;

public class ApiEntitlements {

    @Nonnull
    private final List<String> entitlements;

    public ApiEntitlements(@Nonnull List<String> entitlements) {
        this.entitlements = entitlements;
    }

    public boolean hasStoredValueAccount() {
        return entitlements.contains("STORED_VALUE_ACCOUNT");
    }

}
