/*
 * Groups the price, the list of payments, an authentication id and the user's identity into one
 * 3-D Secure authentication request. It sits beside a TopUpRequest inside
 * TopUpStoredValueRequestV2. Fields are set once and have no getters, so Gson reads them directly.
 */
package com.belsavik.justride.sdk.internal.models.purchase;

import com.belsavik.justride.sdk.models.purchase.UserIdentity;
import com.belsavik.justride.sdk.models.ticket.Price;

import java.util.List;

import javax.annotation.Nonnull;

public class Auth3DSRequest {

    @Nonnull
    private final Price price;
    @Nonnull
    private final List<Payment> payments;
    @Nonnull
    private final String authenticationId;
    @Nonnull
    private final UserIdentity userIdentity;

    public Auth3DSRequest(@Nonnull Price price, @Nonnull List<Payment> payments, @Nonnull String authenticationId, @Nonnull UserIdentity userIdentity) {
        this.price = price;
        this.payments = payments;
        this.authenticationId = authenticationId;
        this.userIdentity = userIdentity;
    }

}
