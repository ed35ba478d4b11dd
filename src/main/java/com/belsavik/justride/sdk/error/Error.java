/*
 * Immutable error value made of a domain string, an integer code, a description and an optional
 * cause, so errors can be chained. Subclasses fix the domain and pass the rest through.
 */
package com.belsavik.justride.sdk.error;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class Error {

    @Nonnull
    private final String domain;
    private final int code;
    @Nonnull
    private final String description;
    /**
     * Null at the end of a chain; otherwise it points to the error that led to this one.
     */
    @Nullable
    private final Error cause;

    public Error(@Nonnull String domain, int code, @Nonnull String description, @Nullable Error cause) {
        this.domain = domain;
        this.code = code;
        this.description = description;
        this.cause = cause;
    }

    @Nonnull
    public String getDomain() {
        return domain;
    }

    public int getCode() {
        return code;
    }

    @Nonnull
    public String getDescription() {
        return description;
    }

    @Nullable
    public Error getCause() {
        return cause;
    }

}
