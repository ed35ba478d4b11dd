/*
 * The Factory turns a method, URL, headers and optional body into an immutable HttpRequest.
 * execute sends that request on a client shared by all jobs and reads the body as a string.
 * Successes and failures both come back as a JobResult rather than as an exception, so callers
 * branch on hasFailed.
 */
package com.belsavik.justride.sdk.jobs.network;

import com.belsavik.justride.sdk.error.Error;
import com.belsavik.justride.sdk.jobs.JobResult;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/** One JSON HTTP request; a status of 400 or more, or no answer, is a "network" error. */
public class PlainHttpJob {

    /**
     * One static client serves every job, so connections are shared rather than rebuilt for each
     * request.
     */
    @Nonnull
    private static final HttpClient HTTP_CLIENT = HttpClient.newHttpClient();

    @Nonnull
    private final HttpRequest request;

    private PlainHttpJob(@Nonnull HttpRequest request) {
        this.request = request;
    }

    @Nonnull
    public JobResult<String> execute() {
        try {
            HttpResponse<String> response = HTTP_CLIENT.send(request, HttpResponse.BodyHandlers.ofString());
            if (response.statusCode() >= 400) {
                // The status becomes the error code and the response body becomes its description;
                // for example, a 404 gives a network error with code 404.
                return new JobResult<>(null, new Error("network", response.statusCode(), response.body(), null));
            }
            return new JobResult<>(response.body(), null);
        } catch (IOException | InterruptedException e) {
            // Code 0 marks that no status was received, keeping this case apart from every HTTP
            // status.
            return new JobResult<>(null, new Error("network", 0, String.valueOf(e.getMessage()), null));
        }
    }

    public static class Factory {

        @Nonnull
        public PlainHttpJob create(
            @Nonnull String method,
            @Nonnull String url,
            @Nonnull Map<String, String> headers,
            @Nullable String body
        ) {
            // Content-Type is always JSON, and a null body is sent as no body at all.
            HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(url))
                .header("Content-Type", "application/json")
                .method(method, body == null
                    ? HttpRequest.BodyPublishers.noBody()
                    : HttpRequest.BodyPublishers.ofString(body));
            // Caller headers are added after Content-Type. Builder.header adds a value rather than
            // replacing one, so a caller's Content-Type would be sent as a second value.
            headers.forEach(builder::header);
            return new PlainHttpJob(builder.build());
        }

    }

}
