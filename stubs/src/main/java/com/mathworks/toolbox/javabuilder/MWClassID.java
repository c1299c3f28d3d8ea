/* Stands in for the MCR's Java API, with only the members this project calls. */
package com.mathworks.toolbox.javabuilder;

/**
 * The class of the elements of a numeric array.
 */
public enum MWClassID {
    /** Double-precision values. */
    DOUBLE,
    /** Unsigned 8-bit integers. */
    UINT8
}
