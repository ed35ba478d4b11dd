/*
 * Holds the list of authentication method names nested in each Payment. It has no getters, and
 * Gson serialises its field directly.
 */
package com.belsavik.justride.sdk.internal.models.purchase;

import java.util.List;

import javax.annotation.Nonnull;

public class Auth3DSOptions {

    @Nonnull
    private final List<String> methods;

    public Auth3DSOptions(@Nonnull List<String> methods) {
        this.methods = methods;
    }

}
