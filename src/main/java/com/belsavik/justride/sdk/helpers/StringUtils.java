/*
 * isEmpty is true for both null and a zero-length string, so callers need no separate null check.
 */
package com.belsavik.justride.sdk.helpers;

import javax.annotation.Nullable;

public class StringUtils {

    public static boolean isEmpty(@Nullable String value) {
        return value == null || value.isEmpty();
    }

}
