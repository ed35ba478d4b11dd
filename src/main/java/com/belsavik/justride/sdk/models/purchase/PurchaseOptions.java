/*
 * Immutable per-purchase settings; both autoload fields are nullable objects, so a plain top-up,
 * like TOP_UP in the test, leaves them null.
 */
package com.belsavik.justride.sdk.models.purchase;

import javax.annotation.Nullable;

/** A set threshold creates an autoload with the top-up; a set autoload id updates that autoload. */
public class PurchaseOptions {

    @Nullable
    private final Long autoloadThreshold;
    @Nullable
    private final String autoloadIdToUpdate;
    /**
     * In the test, true with a 3000 top-up yields a browser challenge from the stub backend, which
     * gives a 3DS1 challenge instead when no 3DS2 method is offered.
     */
    private final boolean browserChallengeSupported;

    public PurchaseOptions(@Nullable Long autoloadThreshold, @Nullable String autoloadIdToUpdate, boolean browserChallengeSupported) {
        this.autoloadThreshold = autoloadThreshold;
        this.autoloadIdToUpdate = autoloadIdToUpdate;
        this.browserChallengeSupported = browserChallengeSupported;
    }

    @Nullable
    public Long getAutoloadThreshold() {
        return autoloadThreshold;
    }

    @Nullable
    public String getAutoloadIdToUpdate() {
        return autoloadIdToUpdate;
    }

    public boolean isBrowserChallengeSupported() {
        return browserChallengeSupported;
    }

}
