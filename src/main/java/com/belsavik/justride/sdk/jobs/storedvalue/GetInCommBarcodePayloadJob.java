/*
 * Declares that fetching this barcode payload needs a plain HTTP job factory, a JSON converter and
 * a provider of common request headers.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.converters.JsonConverter;
import com.belsavik.justride.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.justride.sdk.jobs.network.PlainHttpJob;

import javax.annotation.Nonnull;

/** The module builds and registers this; its calls are not part of this source. */
public class GetInCommBarcodePayloadJob {

    public GetInCommBarcodePayloadJob(
        @Nonnull PlainHttpJob.Factory plainHttpJobFactory,
        @Nonnull JsonConverter jsonConverter,
        @Nonnull CommonHeadersProvider commonHeadersProvider
    ) {
    }

}
