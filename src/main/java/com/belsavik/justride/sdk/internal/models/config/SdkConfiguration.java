/*
 * Holds the brand id handed to the stored-value module; it is fixed at construction and has no
 * setter.
 */
package com.belsavik.justride.sdk.internal.models.config;

import javax.annotation.Nonnull;

public class SdkConfiguration {

    @Nonnull
    private final String brandId;

    public SdkConfiguration(@Nonnull String brandId) {
        this.brandId = brandId;
    }

    @Nonnull
    public String getBrandId() {
        return brandId;
    }

}
