/*
 * Declares what getting this barcode payload depends on: the payload job, top-up preparation, the
 * order progress store that tracks payments per appId, a UUID generator, and the brand id.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.jobs.purchase.payment.OrderProgressStore;
import com.belsavik.justride.sdk.platform.crypto.PlatformUUIDGenerator;

import javax.annotation.Nonnull;

/** The module builds and registers this; its calls are not part of this source. */
public class GetInCommBarcodePayloadUseCase {

    public GetInCommBarcodePayloadUseCase(
        @Nonnull GetInCommBarcodePayloadJob getInCommBarcodePayloadJob,
        @Nonnull PrepareForTopUpJob prepareForTopUpJob,
        @Nonnull OrderProgressStore orderProgressStore,
        @Nonnull PlatformUUIDGenerator platformUUIDGenerator,
        @Nonnull String brandId
    ) {
    }

}
