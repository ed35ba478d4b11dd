/*
 * Calls the autoloads endpoints of one account: it lists autoloads, creates one from a
 * PendingAutoload, and updates one by id. All three go through send, which serialises any body
 * with the shared JsonConverter and runs a PlainHttpJob with no extra headers. A network failure
 * is passed through unchanged; otherwise the body is parsed into the requested type, so a parse
 * failure surfaces as an "sdk" error with code 900.
 */
package com.belsavik.justride.sdk.jobs.network.aeg;

import com.belsavik.justride.sdk.converters.JsonConverter;
import com.belsavik.justride.sdk.internal.models.storedvalue.AutoloadInternal;
import com.belsavik.justride.sdk.internal.models.storedvalue.AutoloadUpdateRequestBody;
import com.belsavik.justride.sdk.internal.models.storedvalue.PendingAutoload;
import com.belsavik.justride.sdk.jobs.JobResult;
import com.belsavik.justride.sdk.jobs.network.PlainHttpJob;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class AutoloadsHttpJobs {

    @Nonnull
    private final PlainHttpJob.Factory plainHttpJobFactory;
    @Nonnull
    private final JsonConverter jsonConverter;
    @Nonnull
    private final String baseUrl;

    public AutoloadsHttpJobs(
        @Nonnull PlainHttpJob.Factory plainHttpJobFactory,
        @Nonnull JsonConverter jsonConverter,
        @Nonnull String baseUrl
    ) {
        this.plainHttpJobFactory = plainHttpJobFactory;
        this.jsonConverter = jsonConverter;
        this.baseUrl = baseUrl;
    }

    @Nonnull
    public JobResult<List<AutoloadInternal>> getAutoloads(@Nonnull String accountId) {
        JobResult<AutoloadInternal[]> result = send("GET", autoloadsPath(accountId), null, AutoloadInternal[].class);
        // The JSON array is parsed to AutoloadInternal[] and wrapped with Arrays.asList, giving a
        // fixed-size list backed by that array. On failure the list is null and the error is
        // passed on.
        return new JobResult<>(result.hasFailed() ? null : Arrays.asList(result.getSuccess()), result.getFailure());
    }

    @Nonnull
    public JobResult<AutoloadInternal> createAutoload(@Nonnull String accountId, @Nonnull PendingAutoload pendingAutoload) {
        return send("POST", autoloadsPath(accountId), pendingAutoload, AutoloadInternal.class);
    }

    @Nonnull
    public JobResult<AutoloadInternal> updateAutoload(
        @Nonnull String accountId,
        @Nonnull String autoloadId,
        @Nonnull AutoloadUpdateRequestBody requestBody
    ) {
        // The id is appended as one more path segment; for example, account "rider-1" and id "a7"
        // give baseUrl/accounts/rider-1/autoloads/a7.
        return send("PUT", autoloadsPath(accountId) + "/" + autoloadId, requestBody, AutoloadInternal.class);
    }

    @Nonnull
    private String autoloadsPath(@Nonnull String accountId) {
        return baseUrl + "/accounts/" + accountId + "/autoloads";
    }

    @Nonnull
    private <T> JobResult<T> send(@Nonnull String method, @Nonnull String url, @Nullable Object body, @Nonnull Class<T> type) {
        JobResult<String> response = plainHttpJobFactory.create(
            method, url, Collections.emptyMap(), body == null ? null : jsonConverter.toJson(body)).execute();
        if (response.hasFailed()) {
            return new JobResult<>(null, response.getFailure());
        }
        return jsonConverter.fromJson(response.getSuccess(), type);
    }

}
