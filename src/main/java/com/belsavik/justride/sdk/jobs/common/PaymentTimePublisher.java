/*
 * Times one payment and logs the outcome. startPaymentTime records the absolute time, and
 * stopAndPublishPaymentTime subtracts it and logs the elapsed milliseconds. The start time is
 * instance state, so the calls must be paired in order, and overlapping payments on one instance
 * share one start.
 */
package com.belsavik.justride.sdk.jobs.common;

import com.belsavik.justride.sdk.jobs.info_logging.InfoLogger;
import com.belsavik.justride.sdk.platform.time.AbsoluteTimeProvider;

import javax.annotation.Nonnull;

public class PaymentTimePublisher {

    public enum PaymentResult { PAYMENT_SUCCESS, PAYMENT_FAILURE }

    @Nonnull
    private final InfoLogger infoLogger;
    @Nonnull
    private final AbsoluteTimeProvider absoluteTimeProvider;

    /**
     * Zero until startPaymentTime runs, so stopping without a start logs the absolute time itself
     * as the elapsed value.
     */
    private long startTimeMillis;

    public PaymentTimePublisher(@Nonnull InfoLogger infoLogger, @Nonnull AbsoluteTimeProvider absoluteTimeProvider) {
        this.infoLogger = infoLogger;
        this.absoluteTimeProvider = absoluteTimeProvider;
    }

    public void startPaymentTime() {
        startTimeMillis = absoluteTimeProvider.getAbsoluteTimeMillis();
    }

    public void stopAndPublishPaymentTime(
        @Nonnull PaymentResult paymentResult,
        @Nonnull String paymentMode,
        @Nonnull String appId
    ) {
        long elapsedMillis = absoluteTimeProvider.getAbsoluteTimeMillis() - startTimeMillis;
        // For example, PAYMENT_SUCCESS with mode "SDK", app id "a1" and 250 ms logs
        // "PAYMENT_SUCCESS SDK appId=a1 in 250 ms".
        infoLogger.logInfo(paymentResult + " " + paymentMode + " appId=" + appId + " in " + elapsedMillis + " ms");
    }

}
