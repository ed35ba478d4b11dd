/*
 * Errors in the "stored_value.autoloads" domain. Only the not-found code 112 is defined, and the
 * Integer code is unboxed when it is passed to Error.
 */
package com.belsavik.justride.sdk.error.storedvalue;

import com.belsavik.justride.sdk.error.Error;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class AutoloadsError extends Error {

    public static final int CODE_AUTOLOAD_NOT_FOUND = 112;

    public AutoloadsError(@Nonnull Integer code, @Nonnull String description, @Nullable Error cause) {
        super("stored_value.autoloads", code, description, cause);
    }

}
