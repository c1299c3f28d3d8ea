/* Stands in for the MCR's Java API, with only the members this project calls. */
package com.mathworks.toolbox.javabuilder.logging;

import java.util.logging.Logger;

/**
 * Hands out java.util.logging loggers.
 */
public final class MWLogger {
    private MWLogger() {
    }

    /**
     * Returns the logger of the given name.
     *
     * @param name the logger's name
     */
    public static Logger getLogger(String name) {
        return Logger.getLogger(name);
    }
}
