/*
 * Monotonic milliseconds from System.nanoTime, meaningful only as differences, not as wall-clock
 * time.
 */
package com.belsavik.justride.sdk.platform.time;

public class AbsoluteTimeProvider {

    public long getAbsoluteTimeMillis() {
        return System.nanoTime() / 1_000_000;
    }

}
