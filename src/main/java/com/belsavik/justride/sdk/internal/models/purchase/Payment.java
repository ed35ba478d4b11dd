/*
 * One payment line: an amount, the payment model it is charged to, and its 3-D Secure options. A
 * list of these forms the payments of an Auth3DSRequest.
 */
package com.belsavik.justride.sdk.internal.models.purchase;

import javax.annotation.Nonnull;

public class Payment {

    private final long amount;
    @Nonnull
    private final PaymentModel paymentModel;
    @Nonnull
    private final Auth3DSOptions options;

    public Payment(long amount, @Nonnull PaymentModel paymentModel, @Nonnull Auth3DSOptions options) {
        this.amount = amount;
        this.paymentModel = paymentModel;
        this.options = options;
    }

}
