/*
 * Sends a stored value top-up to the brand's top-up endpoint and parses the reply. The request
 * object is converted to JSON and posted with the rider's email in a header, and the response body
 * is read back as a TopUpStoredValueResponseV2.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.converters.JsonConverter;
import com.belsavik.justride.sdk.internal.models.storedvalue.TopUpStoredValueRequestV2;
import com.belsavik.justride.sdk.internal.models.storedvalue.TopUpStoredValueResponseV2;
import com.belsavik.justride.sdk.jobs.JobResult;
import com.belsavik.justride.sdk.jobs.network.forc.FOrcHttpJob;
import com.belsavik.justride.sdk.platform.geolocation.PlatformGeolocationService;

import java.util.Collections;

import javax.annotation.Nonnull;

public class PerformTopUpJob {

    @Nonnull
    private final JsonConverter jsonConverter;
    @Nonnull
    private final FOrcHttpJob fOrcHttpJob;
    @Nonnull
    private final String brandId;

    public PerformTopUpJob(
        @Nonnull PlatformGeolocationService platformGeolocationService,
        @Nonnull JsonConverter jsonConverter,
        @Nonnull FOrcHttpJob fOrcHttpJob,
        @Nonnull String brandId
    ) {
        this.jsonConverter = jsonConverter;
        this.fOrcHttpJob = fOrcHttpJob;
        this.brandId = brandId;
    }

    @Nonnull
    public JobResult<TopUpStoredValueResponseV2> topUpStoredValueAccount(
        @Nonnull String emailAddress,
        @Nonnull TopUpStoredValueRequestV2 request
    ) {
        // The path embeds brandId, so brand "b1" posts to /v2/brands/b1/stored-value/top-ups under
        // the FOrc base URL; singletonMap gives an immutable header map with one entry.
        JobResult<String> response = fOrcHttpJob.post(
            "/v2/brands/" + brandId + "/stored-value/top-ups",
            Collections.singletonMap("X-Email-Address", emailAddress),
            jsonConverter.toJson(request));
        if (response.hasFailed()) {
            // A failed post passes on its own error, and nothing is parsed.
            return new JobResult<>(null, response.getFailure());
        }
        // A body that does not parse as the response type gives the converter's failure rather
        // than a network error.
        return jsonConverter.fromJson(response.getSuccess(), TopUpStoredValueResponseV2.class);
    }

}
