/*
 * Sends POST requests to paths under one fixed base URL by building a fresh plain HTTP job for
 * each call and running it at once, handing back the response body as a string result.
 */
package com.belsavik.justride.sdk.jobs.network.forc;

import com.belsavik.justride.sdk.jobs.JobResult;
import com.belsavik.justride.sdk.jobs.network.PlainHttpJob;

import java.util.Map;

import javax.annotation.Nonnull;

public class FOrcHttpJob {

    @Nonnull
    private final PlainHttpJob.Factory plainHttpJobFactory;
    @Nonnull
    private final String baseUrl;

    public FOrcHttpJob(@Nonnull PlainHttpJob.Factory plainHttpJobFactory, @Nonnull String baseUrl) {
        this.plainHttpJobFactory = plainHttpJobFactory;
        this.baseUrl = baseUrl;
    }

    @Nonnull
    public JobResult<String> post(@Nonnull String path, @Nonnull Map<String, String> headers, @Nonnull String body) {
        // The path is joined to baseUrl by plain concatenation, so the caller supplies any leading
        // slash: base "B" with path "/v2/x" targets "B/v2/x".
        return plainHttpJobFactory.create("POST", baseUrl + path, headers, body).execute();
    }

}
