/*
 * Errors in the "purchase" domain, with the numeric codes the purchase and stored-value flows
 * report. The one-argument constructor fills in a fixed description pointing to an error-handling
 * page and leaves the cause null. The three-argument constructor lets the caller supply both.
 */
package com.belsavik.justride.sdk.error.purchase;

import com.belsavik.justride.sdk.error.Error;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PurchaseError extends Error {

    /**
     * The codes are not contiguous, so the set cannot be treated as a numeric range.
     */
    public static final int CODE_NOT_LOGGED_IN = 102;
    public static final int CODE_TOP_UP_INFO_NOT_FOUND = 120;
    public static final int CODE_AMOUNT_NOT_WITHIN_RANGE = 122;
    public static final int CODE_PAYMENT_ALREADY_IN_PROGRESS = 123;
    public static final int CODE_RIDER_ALREADY_HAS_AUTOLOAD = 124;
    public static final int CODE_NO_ACTIVE_AUTOLOAD_WITH_ID = 125;
    public static final int CODE_TRYING_TO_CREATE_AND_UPDATE_AUTOLOAD_SIMULTANEOUSLY = 126;
    public static final int CODE_BRAND_DOES_NOT_SUPPORT_AUTOLOAD = 127;
    public static final int CODE_TOP_UP_DECLINED = 128;
    public static final int CODE_PURCHASE_MODE_NOT_AVAILABLE = 144;
    public static final int CODE_STORED_VALUE_ACCOUNT_NOT_CONFIGURED = 156;

    public PurchaseError(int code) {
        this(code,
            "See the 'Handling Errors from the SDK' page (https://wiki.example/handling-errors) for information about this error.",
            null);
    }

    public PurchaseError(int code, @Nonnull String description, @Nullable Error cause) {
        super("purchase", code, description, cause);
    }

}
