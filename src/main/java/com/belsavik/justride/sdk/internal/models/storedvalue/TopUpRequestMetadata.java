/*
 * Holds one flag, initialAutoload, sent as TopUpRequest metadata; Gson writes it to the JSON even
 * when it is false.
 */
package com.belsavik.justride.sdk.internal.models.storedvalue;

public class TopUpRequestMetadata {

    private final boolean initialAutoload;

    public TopUpRequestMetadata(boolean initialAutoload) {
        this.initialAutoload = initialAutoload;
    }

}
