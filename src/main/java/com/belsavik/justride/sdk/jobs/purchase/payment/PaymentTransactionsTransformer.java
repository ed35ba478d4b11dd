/*
 * Picks the first 3DS challenge of each kind out of a list of payment transactions, skipping
 * transactions that carry none of that kind.
 */
package com.belsavik.justride.sdk.jobs.purchase.payment;

import com.belsavik.justride.sdk.internal.models.purchase.PaymentTransaction;
import com.belsavik.justride.sdk.models.purchase.ThreeDS1Challenge;
import com.belsavik.justride.sdk.models.purchase.ThreeDSBrowserChallenge;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

public class PaymentTransactionsTransformer {

    @Nullable
    public ThreeDS1Challenge transformToThreeDS1Challenge(@Nullable List<PaymentTransaction> transactions) {
        // A null list and a list with no 3DS1 challenge both give null; for transactions [none, A,
        // B] the result is A, since findFirst keeps the list's order.
        return transactions == null ? null : transactions.stream().map(PaymentTransaction::getThreeDS1Challenge)
            .filter(Objects::nonNull).findFirst().orElse(null);
    }

    @Nullable
    public ThreeDSBrowserChallenge transformToThreeDSBrowserChallenge(@Nullable List<PaymentTransaction> transactions) {
        // Same lookup as the 3DS1 case, applied to browser challenges.
        return transactions == null ? null : transactions.stream().map(PaymentTransaction::getBrowserChallenge)
            .filter(Objects::nonNull).findFirst().orElse(null);
    }

}
