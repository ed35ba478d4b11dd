/*
 * Sends info messages to a java.util.logging logger named after this class, so the output follows
 * that logger's configured level and handlers.
 */
package com.belsavik.justride.sdk.jobs.info_logging;

import java.util.logging.Logger;

import javax.annotation.Nonnull;

public class InfoLogger {

    @Nonnull
    private final Logger logger = Logger.getLogger(InfoLogger.class.getName());

    public void logInfo(@Nonnull String message) {
        logger.info(message);
    }

}
