/*
 * Checks a top-up amount against an inclusive range and reports an out-of-range amount as a
 * PurchaseError.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.error.Error;
import com.belsavik.justride.sdk.error.purchase.PurchaseError;

import javax.annotation.Nullable;

public class ValidateTopUpAmountJob {

    /** Null when min <= amount <= max. */
    @Nullable
    public Error validateAmount(long amount, long min, long max) {
        // Both bounds are inclusive: with min 100 and max 500, amounts of 100 and 500 pass while
        // 99 and 501 fail; if min is greater than max, every amount fails.
        if (amount < min || amount > max) {
            return new PurchaseError(
                PurchaseError.CODE_AMOUNT_NOT_WITHIN_RANGE,
                "The amount " + amount + " is not between " + min + " and " + max + ".",
                null);
        }
        return null;
    }

}
