/* Stands in for the MCR's Java API, with only the members this project calls. */
package com.mathworks.toolbox.javabuilder;

/**
 * Where a component's archive is extracted.
 */
public enum MWCtfExtractLocation {
    /** Extract to the MCR's cache. */
    EXTRACT_TO_CACHE
}
