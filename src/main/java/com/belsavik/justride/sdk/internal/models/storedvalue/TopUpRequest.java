/*
 * The top-up half of TopUpStoredValueRequestV2: the wallet id, a client transaction id, optional
 * metadata and an authentication id. Fields have no getters and are read by Gson, which leaves
 * null metadata out of the JSON.
 */
package com.belsavik.justride.sdk.internal.models.storedvalue;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class TopUpRequest {

    @Nonnull
    private final String walletId;
    @Nonnull
    private final String clientTransactionId;
    @Nullable
    private final TopUpRequestMetadata metadata;
    @Nonnull
    private final String authenticationId;

    public TopUpRequest(@Nonnull String walletId, @Nonnull String clientTransactionId, @Nullable TopUpRequestMetadata metadata, @Nonnull String authenticationId) {
        this.walletId = walletId;
        this.clientTransactionId = clientTransactionId;
        this.metadata = metadata;
        this.authenticationId = authenticationId;
    }

}
