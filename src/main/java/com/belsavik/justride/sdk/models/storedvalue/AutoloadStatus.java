/*
 * Autoload states, with UNKNOWN for any value that matches none of the others.
 */
package com.belsavik.justride.sdk.models.storedvalue;

import java.util.Arrays;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public enum AutoloadStatus {
    ACTIVE,
    INACTIVE,
    UNKNOWN;

    /**
     * Matches names exactly and case-sensitively, so null or "active" gives UNKNOWN rather than an
     * exception.
     */
    @Nonnull
    public static AutoloadStatus valueOfOrUnknown(@Nullable String status) {
        return Arrays.stream(values()).filter(value -> value.name().equals(status)).findFirst().orElse(UNKNOWN);
    }

}
