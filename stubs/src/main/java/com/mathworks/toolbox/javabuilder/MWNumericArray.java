/* Stands in for the MCR's Java API, with only the members this project calls. */
package com.mathworks.toolbox.javabuilder;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * A numeric array, held as its elements in order.
 */
public class MWNumericArray extends MWArray {
    private static final long serialVersionUID = 1L;
    private final MWClassID fClassID;
    private double[] fValues;

    /**
     * Converts a number, or a (nested) array of numbers, to an array of the given class.
     *
     * @param data the number or array
     * @param classID UINT8 rounds to nearest and saturates to [0, 255]; DOUBLE keeps the values
     * @throws IllegalArgumentException if data holds anything but numbers
     */
    public MWNumericArray(Object data, MWClassID classID) {
        List<Double> values = new ArrayList<Double>();
        flatten(data, values);
        fClassID = classID;
        fValues = new double[values.size()];
        for (int i = 0; i < fValues.length; i++) {
            double value = values.get(i);
            fValues[i] = classID == MWClassID.UINT8 ? Math.max(0, Math.min(255, Math.round(value))) : value;
        }
    }

    private static void flatten(Object data, List<Double> values) {
        if (data instanceof Number) {
            values.add(((Number)data).doubleValue());
        } else if (data != null && data.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(data); i++) {
                flatten(Array.get(data, i), values);
            }
        } else {
            throw new IllegalArgumentException("Cannot convert to a numeric array: " + data);
        }
    }

    /**
     * Returns the first element as an int.
     */
    public int getInt() {
        return (int)fValues[0];
    }

    /**
     * Returns a copy of the elements: a byte[] for UINT8, a double[] for DOUBLE.
     */
    public Object getData() {
        if (fClassID == MWClassID.DOUBLE) {
            return fValues.clone();
        }
        byte[] bytes = new byte[fValues.length];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte)fValues[i];
        }
        return bytes;
    }

    /**
     * Drops the elements.
     */
    @Override
    public void dispose() {
        fValues = null;
    }
}
