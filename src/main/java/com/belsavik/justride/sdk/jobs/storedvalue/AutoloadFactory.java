/*
 * Builds the public Autoload model from the internal one, copying the id, threshold and amount and
 * mapping the raw status through AutoloadStatus.valueOfOrUnknown.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.helpers.SafeConversionUtils;
import com.belsavik.justride.sdk.internal.models.storedvalue.AutoloadInternal;
import com.belsavik.justride.sdk.models.storedvalue.Autoload;
import com.belsavik.justride.sdk.models.storedvalue.AutoloadStatus;

import javax.annotation.Nonnull;

public class AutoloadFactory {

    public AutoloadFactory(@Nonnull SafeConversionUtils safeConversionUtils) {
    }

    @Nonnull
    public Autoload create(@Nonnull AutoloadInternal autoloadInternal) {
        // Each call builds a new model from its argument alone; no state is kept between calls.
        return new Autoload(
            autoloadInternal.getId(),
            autoloadInternal.getThreshold(),
            autoloadInternal.getAmount(),
            AutoloadStatus.valueOfOrUnknown(autoloadInternal.getStatus()));
    }

}
