/*
 * Immutable autoload settings: whether this config is the primary one, the allowed range of the
 * autoload amount, and the balance thresholds. Limits and Thresholds are nested value pairs read
 * through getters. Nothing here checks that a minimum is at most its maximum, so callers get the
 * values exactly as constructed.
 */
package com.belsavik.justride.sdk.internal.models.storedvalue;

import javax.annotation.Nonnull;

public class AutoloadConfig {

    private final boolean primary;
    @Nonnull
    private final Limits limits;
    @Nonnull
    private final Thresholds thresholds;

    public AutoloadConfig(boolean primary, @Nonnull Limits limits, @Nonnull Thresholds thresholds) {
        this.primary = primary;
        this.limits = limits;
        this.thresholds = thresholds;
    }

    public boolean isPrimary() {
        return primary;
    }

    @Nonnull
    public Limits getLimits() {
        return limits;
    }

    @Nonnull
    public Thresholds getThresholds() {
        return thresholds;
    }

    /**
     * Minimum and maximum autoload amount, in that constructor order; the example builds it as 500
     * to 5000.
     */
    public static class Limits {

        private final long minAmount;
        private final long maxAmount;

        public Limits(long minAmount, long maxAmount) {
            this.minAmount = minAmount;
            this.maxAmount = maxAmount;
        }

        public long getMinAmount() {
            return minAmount;
        }

        public long getMaxAmount() {
            return maxAmount;
        }

    }

    /**
     * Minimum and maximum balance, in that constructor order; the example builds it as 0 to 2000.
     */
    public static class Thresholds {

        private final long minBalance;
        private final long maxBalance;

        public Thresholds(long minBalance, long maxBalance) {
            this.minBalance = minBalance;
            this.maxBalance = maxBalance;
        }

        public long getMinBalance() {
            return minBalance;
        }

        public long getMaxBalance() {
            return maxBalance;
        }

    }

}
