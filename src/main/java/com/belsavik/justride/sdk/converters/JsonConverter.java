/*
 * Wraps one Gson instance: toJson serialises any object, and fromJson parses into a JobResult. A
 * JsonParseException becomes an "sdk" error with code 900 instead of being thrown.
 */
package com.belsavik.justride.sdk.converters;

import com.belsavik.justride.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.justride.sdk.jobs.JobResult;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import javax.annotation.Nonnull;

public class JsonConverter {

    @Nonnull
    private final Gson gson = new Gson();

    @Nonnull
    public String toJson(@Nonnull Object value) {
        return gson.toJson(value);
    }

    @Nonnull
    public <T> JobResult<T> fromJson(@Nonnull String json, @Nonnull Class<T> type) {
        try {
            return new JobResult<>(gson.fromJson(json, type), null);
        } catch (JsonParseException e) {
            return new JobResult<>(null, new ExceptionToErrorConverter().convertExceptionToError(e));
        }
    }

}
