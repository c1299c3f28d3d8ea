/* Stands in for the MCR's Java API, with only the members this project calls. */
package com.mathworks.toolbox.javabuilder;

import java.io.Serializable;

/**
 * An array of MCR data.
 */
public abstract class MWArray implements Disposable, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Disposes an MWArray, or each one in an Object[]; null and anything else are passed over.
     *
     * @param array the array or arrays to dispose
     */
    public static void disposeArray(Object array) {
        if (array instanceof MWArray) {
            ((MWArray)array).dispose();
        } else if (array instanceof Object[]) {
            for (Object element : (Object[])array) {
                disposeArray(element);
            }
        }
    }
}
