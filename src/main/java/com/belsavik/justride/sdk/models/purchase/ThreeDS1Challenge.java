/*
 * Holds an ACS URL and a PaReq; nothing here assigns them, so both getters may return null.
 */
package com.belsavik.justride.sdk.models.purchase;

import javax.annotation.Nullable;

public class ThreeDS1Challenge {

    @Nullable
    private String acsUrl;
    @Nullable
    private String paReq;

    @Nullable
    public String getAcsUrl() {
        return acsUrl;
    }

    @Nullable
    public String getPaReq() {
        return paReq;
    }

}
