/*
 * Declares that looking up top-up info by id depends only on the top-up info cache.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.state.TopUpInfoCache;

import javax.annotation.Nonnull;

/** The module builds and registers this; its calls are not part of this source. */
public class GetTopUpInfoInternalByIdJob {

    public GetTopUpInfoInternalByIdJob(@Nonnull TopUpInfoCache topUpInfoCache) {
    }

}
