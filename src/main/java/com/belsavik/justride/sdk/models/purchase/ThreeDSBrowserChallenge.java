/*
 * Holds a challenge URL that nothing here assigns; the getter may return null.
 */
package com.belsavik.justride.sdk.models.purchase;

import javax.annotation.Nullable;

public class ThreeDSBrowserChallenge {

    @Nullable
    private String challengeUrl;

    @Nullable
    public String getChallengeUrl() {
        return challengeUrl;
    }

}
