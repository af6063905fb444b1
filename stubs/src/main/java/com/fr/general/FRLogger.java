// Stand-in for the host API: the host's log, on java.util.logging.
package com.fr.general;

import java.util.logging.Level;
import java.util.logging.Logger;

public class FRLogger {
    private static final FRLogger INSTANCE = new FRLogger();
    private final Logger logger = Logger.getLogger("com.fr");

    public static FRLogger getLogger() {
        return INSTANCE;
    }

    public void error(String message) {
        logger.severe(message);
    }

    public void error(String message, Throwable e) {
        logger.log(Level.SEVERE, message, e);
    }

    public void errorWithServerLevel(String message, Throwable e) {
        error(message, e);
    }

    public void info(String message) {
        logger.info(message);
    }

    public void debug(String message) {
        logger.fine(message);
    }
}
