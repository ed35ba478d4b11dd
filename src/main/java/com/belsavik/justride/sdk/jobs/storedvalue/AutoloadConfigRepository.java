/*
 * Finds the primary autoload configuration in brand data kept under one key. It reads local
 * storage first, and when nothing is stored it fetches the value over the network and saves it for
 * later calls. The JSON is then parsed as an array of configs, and the first config marked primary
 * is returned.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.converters.JsonConverter;
import com.belsavik.justride.sdk.internal.models.storedvalue.AutoloadConfig;
import com.belsavik.justride.sdk.jobs.JobResult;
import com.belsavik.justride.sdk.jobs.brand_data.get.GetBrandDataFromNetworkJob;
import com.belsavik.justride.sdk.jobs.brand_data.get.GetBrandDataFromStorageJob;
import com.belsavik.justride.sdk.platform.time.CurrentTimeProvider;

import java.util.Arrays;

import javax.annotation.Nonnull;

public class AutoloadConfigRepository {

    /**
     * The storage read, the network fetch and the save all use this key, so a fetched value is
     * found by the next storage read.
     */
    private static final String AUTOLOAD_CONFIGS_KEY = "autoload_configs";

    @Nonnull
    private final GetBrandDataFromStorageJob getBrandDataFromStorageJob;
    @Nonnull
    private final GetBrandDataFromNetworkJob.Factory getBrandDataFromNetworkJobFactory;
    @Nonnull
    private final JsonConverter jsonConverter;

    public AutoloadConfigRepository(
        @Nonnull GetBrandDataFromStorageJob getBrandDataFromStorageJob,
        @Nonnull GetBrandDataFromNetworkJob.Factory getBrandDataFromNetworkJobFactory,
        @Nonnull JsonConverter jsonConverter,
        @Nonnull CurrentTimeProvider currentTimeProvider
    ) {
        this.getBrandDataFromStorageJob = getBrandDataFromStorageJob;
        this.getBrandDataFromNetworkJobFactory = getBrandDataFromNetworkJobFactory;
        this.jsonConverter = jsonConverter;
    }

    /** From the stored brand data, else fetched and stored; a success holding null when none is primary. */
    @Nonnull
    public JobResult<AutoloadConfig> getPrimaryAutoloadConfig() {
        String json = getBrandDataFromStorageJob.getBrandData(AUTOLOAD_CONFIGS_KEY);
        if (json == null) {
            // Only a null from storage triggers the fetch; any stored string, even one that does
            // not parse, goes straight to parsing, and the parse failure is returned.
            JobResult<String> fetched = getBrandDataFromNetworkJobFactory.create(AUTOLOAD_CONFIGS_KEY).execute();
            if (fetched.hasFailed()) {
                // A network failure is passed through unchanged, and nothing is saved.
                return new JobResult<>(null, fetched.getFailure());
            }
            json = fetched.getSuccess();
            // The value is saved before it is parsed, so a fetched body that fails to parse is
            // still stored and is read back on later calls.
            getBrandDataFromStorageJob.saveBrandData(AUTOLOAD_CONFIGS_KEY, json);
        }
        JobResult<AutoloadConfig[]> configs = jsonConverter.fromJson(json, AutoloadConfig[].class);
        if (configs.hasFailed()) {
            return new JobResult<>(null, configs.getFailure());
        }
        // When several configs are primary, array order decides: for [A, B primary, C primary] the
        // result is B; an empty array gives the same null success as having no primary config.
        return new JobResult<>(Arrays.stream(configs.getSuccess()).filter(AutoloadConfig::isPrimary).findFirst().orElse(null), null);
    }

}
