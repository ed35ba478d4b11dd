/*
 * Pairs the 3-D Secure authentication request with the top-up request in one body. Either part may
 * be null, and Gson then leaves that key out of the JSON.
 */
package com.belsavik.justride.sdk.internal.models.storedvalue;

import com.belsavik.justride.sdk.internal.models.purchase.Auth3DSRequest;

import javax.annotation.Nullable;

public class TopUpStoredValueRequestV2 {

    @Nullable
    private final Auth3DSRequest auth3DSRequest;
    @Nullable
    private final TopUpRequest topUpRequest;

    public TopUpStoredValueRequestV2(@Nullable Auth3DSRequest auth3DSRequest, @Nullable TopUpRequest topUpRequest) {
        this.auth3DSRequest = auth3DSRequest;
        this.topUpRequest = topUpRequest;
    }

}
