/*
 * Body of the PUT that updates an autoload. Gson omits null fields from the JSON, so only the
 * supplied threshold, amount or status is sent.
 */
package com.belsavik.justride.sdk.internal.models.storedvalue;

import com.belsavik.justride.sdk.models.common.Money;

import javax.annotation.Nullable;

public class AutoloadUpdateRequestBody {

    @Nullable
    private final Money threshold;
    @Nullable
    private final Money amount;
    @Nullable
    private final String status;

    public AutoloadUpdateRequestBody(@Nullable Money threshold, @Nullable Money amount, @Nullable String status) {
        this.threshold = threshold;
        this.amount = amount;
        this.status = status;
    }

}
