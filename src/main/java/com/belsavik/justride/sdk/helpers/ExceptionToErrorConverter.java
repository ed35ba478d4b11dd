/*
 * Maps any exception to an "sdk" error with code 900. A null message becomes the text "null"
 * through String.valueOf.
 */
package com.belsavik.justride.sdk.helpers;

import com.belsavik.justride.sdk.error.Error;

import javax.annotation.Nonnull;

public class ExceptionToErrorConverter {

    @Nonnull
    public Error convertExceptionToError(@Nonnull Exception e) {
        return new Error("sdk", 900, String.valueOf(e.getMessage()), null);
    }

}
