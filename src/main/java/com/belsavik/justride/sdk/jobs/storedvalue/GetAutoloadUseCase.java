/*
 * Declares what reading an autoload depends on: purchase modes, API entitlements, login status,
 * the autoloads repository, and the factory that turns internal autoloads into public ones.
 */
package com.belsavik.justride.sdk.jobs.storedvalue;

import com.belsavik.justride.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.justride.sdk.jobs.config.ApiEntitlements;
import com.belsavik.justride.sdk.jobs.config.PurchaseModes;

import javax.annotation.Nonnull;

/** The module builds and registers this; its calls are not part of this source. */
public class GetAutoloadUseCase {

    public GetAutoloadUseCase(
        @Nonnull PurchaseModes purchaseModes,
        @Nonnull ApiEntitlements apiEntitlements,
        @Nonnull GetLoginStatusUseCase getLoginStatusUseCase,
        @Nonnull GetAutoloadsResponseRepository getAutoloadsResponseRepository,
        @Nonnull AutoloadFactory autoloadFactory
    ) {
    }

}
