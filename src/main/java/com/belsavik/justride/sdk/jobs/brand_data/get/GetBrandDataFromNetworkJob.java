/*
 * Fetches one brand-data entry over HTTP. The Factory keeps the shared PlainHttpJob.Factory, the
 * base URL and the brand id, and create builds a GET request with no extra headers and no body.
 * The private constructor means jobs come only from the Factory. execute sends the request and
 * returns the raw body or a network error, without parsing it.
 */
package com.belsavik.justride.sdk.jobs.brand_data.get;

import com.belsavik.justride.sdk.jobs.JobResult;
import com.belsavik.justride.sdk.jobs.network.PlainHttpJob;

import java.util.Collections;

import javax.annotation.Nonnull;

public class GetBrandDataFromNetworkJob {

    @Nonnull
    private final PlainHttpJob plainHttpJob;

    private GetBrandDataFromNetworkJob(@Nonnull PlainHttpJob plainHttpJob) {
        this.plainHttpJob = plainHttpJob;
    }

    @Nonnull
    public JobResult<String> execute() {
        return plainHttpJob.execute();
    }

    public static class Factory {

        @Nonnull
        private final PlainHttpJob.Factory plainHttpJobFactory;
        @Nonnull
        private final String baseUrl;
        @Nonnull
        private final String brandId;

        public Factory(@Nonnull PlainHttpJob.Factory plainHttpJobFactory, @Nonnull String baseUrl, @Nonnull String brandId) {
            this.plainHttpJobFactory = plainHttpJobFactory;
            this.baseUrl = baseUrl;
            this.brandId = brandId;
        }

        @Nonnull
        public GetBrandDataFromNetworkJob create(@Nonnull String key) {
            // For base URL "B", brand "metro" and key "fares" this gives
            // "B/brands/metro/brand-data/fares". The key is concatenated without encoding, so
            // URI.create rejects keys with characters illegal in a URI.
            return new GetBrandDataFromNetworkJob(plainHttpJobFactory.create(
                "GET", baseUrl + "/brands/" + brandId + "/brand-data/" + key, Collections.emptyMap(), null));
        }

    }

}
