/*
 * Returns a new random version 4 UUID string on every call.
 */
package com.belsavik.justride.sdk.platform.crypto;

import java.util.UUID;

import javax.annotation.Nonnull;

public class PlatformUUIDGenerator {

    @Nonnull
    public String generateUUID() {
        return UUID.randomUUID().toString();
    }

}
