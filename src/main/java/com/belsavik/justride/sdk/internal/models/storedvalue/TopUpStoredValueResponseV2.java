/*
 * Top-up response as parsed by Gson: an outcome string, a purchase id, the payment transactions
 * and an error string. Each is null when the backend omits it, so an absent transactions key gives
 * null rather than an empty list, and the list must be null-checked before it is iterated.
 */
package com.belsavik.justride.sdk.internal.models.storedvalue;

import com.belsavik.justride.sdk.internal.models.purchase.PaymentTransaction;

import java.util.List;

import javax.annotation.Nullable;

public class TopUpStoredValueResponseV2 {

    @Nullable
    private String outcome;
    @Nullable
    private String purchaseId;
    @Nullable
    private List<PaymentTransaction> transactions;
    @Nullable
    private String error;

    @Nullable
    public String getOutcome() {
        return outcome;
    }

    @Nullable
    public String getPurchaseId() {
        return purchaseId;
    }

    @Nullable
    public List<PaymentTransaction> getTransactions() {
        return transactions;
    }

    @Nullable
    public String getError() {
        return error;
    }

}
