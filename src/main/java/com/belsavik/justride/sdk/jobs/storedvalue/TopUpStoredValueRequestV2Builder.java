/*
 * Assembles a V2 stored-value top-up request from a 3DS authentication part and a top-up part. The
 * package-private setters each replace one part and return the builder for chaining. build
 * combines whatever parts are set and passes null for a part whose setter was never called.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.internal.models.purchase.Auth3DSOptions;
import com.belsavik.justride.sdk.internal.models.purchase.Auth3DSRequest;
import com.belsavik.justride.sdk.internal.models.purchase.Payment;
import com.belsavik.justride.sdk.internal.models.purchase.PaymentModel;
import com.belsavik.justride.sdk.internal.models.storedvalue.TopUpRequest;
import com.belsavik.justride.sdk.internal.models.storedvalue.TopUpRequestMetadata;
import com.belsavik.justride.sdk.internal.models.storedvalue.TopUpStoredValueRequestV2;
import com.belsavik.justride.sdk.jobs.purchase.payment.PaymentDataException;
import com.belsavik.justride.sdk.models.purchase.UserIdentity;
import com.belsavik.justride.sdk.models.ticket.Price;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class TopUpStoredValueRequestV2Builder {

    @Nullable
    private Auth3DSRequest auth3DSRequest;
    @Nullable
    private TopUpRequest topUpRequest;

    @Nonnull
    TopUpStoredValueRequestV2Builder setAuthRequest(
        @Nonnull Price price,
        @Nonnull PaymentModel paymentModel,
        @Nonnull String authenticationId,
        @Nonnull String identity,
        @Nonnull String identityType,
        @Nonnull List<String> methods
    ) throws PaymentDataException {
        // The whole price amount goes into a single payment, so the request carries exactly one
        // payment equal to the total. If construction throws, the previous auth request stays in
        // place.
        auth3DSRequest = new Auth3DSRequest(
            price,
            Collections.singletonList(new Payment(
                price.getAmount(),
                paymentModel,
                new Auth3DSOptions(methods)
            )),
            authenticationId,
            new UserIdentity(identity, identityType)
        );
        return this;
    }

    @Nonnull
    TopUpStoredValueRequestV2Builder setTopUpRequest(
        @Nonnull String walletId,
        @Nonnull String clientTransactionId,
        @Nonnull String authenticationId,
        boolean autoConfirm
    ) {
        // Metadata is attached only for auto-confirm. A false flag yields null metadata rather
        // than metadata holding false.
        TopUpRequestMetadata metadata = null;
        if (autoConfirm) {
            metadata = new TopUpRequestMetadata(true);
        }
        topUpRequest = new TopUpRequest(
            walletId,
            clientTransactionId,
            metadata,
            authenticationId
        );
        return this;
    }

    /**
     * Creates a new request from the current fields on each call, so the builder can be built from
     * again.
     */
    @Nonnull
    TopUpStoredValueRequestV2 build() {
        return new TopUpStoredValueRequestV2(auth3DSRequest, topUpRequest);
    }

}
