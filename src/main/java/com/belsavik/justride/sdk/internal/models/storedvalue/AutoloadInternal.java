/*
 * An autoload as the backend returns it, filled by Gson from the autoloads endpoints. Every field
 * is nullable because a missing JSON key leaves it null, and there is no constructor or setter for
 * code to use.
 */
package com.belsavik.justride.sdk.internal.models.storedvalue;

import com.belsavik.justride.sdk.models.common.Money;

import javax.annotation.Nullable;

public class AutoloadInternal {

    @Nullable
    private String id;
    @Nullable
    private Money threshold;
    @Nullable
    private Money amount;
    @Nullable
    private String status;

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public Money getThreshold() {
        return threshold;
    }

    @Nullable
    public Money getAmount() {
        return amount;
    }

    @Nullable
    public String getStatus() {
        return status;
    }

}
