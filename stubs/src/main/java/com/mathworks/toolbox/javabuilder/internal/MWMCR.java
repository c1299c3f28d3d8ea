/*
 * Stands in for the MCR, a host that is not rebuilt here: it holds the figures drawn through
 * newFigure and runs savewebfigure on them, and nothing else.
 */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWClassID;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.MWNumericArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A running MCR, with the figures drawn in it.
 */
public class MWMCR {
    /** Each figure's data, width, height, azimuth, elevation and color, by handle. */
    private final Map<Double, Object[]> fFigures = new HashMap<Double, Object[]>();

    private MWMCR() {
    }

    /**
     * Starts an MCR for a component.
     *
     * @param options the options to start with
     * @param componentClass the component's class
     * @param name the component's name
     * @param id the component's id
     * @param version the component's version
     * @return the new MCR
     * @throws MWException if the options have no CTF source
     */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass, String name, String id,
        int[] version) throws MWException {
        if (null == options.getCtfSource()) {
            throw new MWException("No CTF source for component " + name);
        }
        return new MWMCR();
    }

    /**
     * Draws a figure in this MCR, the part of the caller's compiled figure code.
     *
     * @param data the image data
     * @param width the width in pixels
     * @param height the height in pixels
     * @param azimuth the azimuth in degrees
     * @param elevation the elevation in degrees
     * @param color the background color, RGB in [0, 1]
     * @return the new figure's handle
     */
    public double newFigure(Object data, int width, int height, int azimuth, int elevation, double[] color) {
        double handle = fFigures.size() + 1;
        fFigures.put(handle, new Object[] { data, width, height, azimuth, elevation, color });
        return handle;
    }

    /**
     * Runs a function. Only savewebfigure is known: for the figure handle in rhs it sets lhs 0..5 to
     * that figure's data as uint8, and its width, height, azimuth, elevation and color as doubles.
     *
     * @param lhs the outputs
     * @param rhs the inputs
     * @param signature the function to run
     * @throws MWException if the function or the figure handle is unknown, or lhs holds more outputs
     *         than the signature gives
     */
    public void invoke(List<Object> lhs, List<?> rhs, MWFunctionSignature signature) throws MWException {
        if (!"savewebfigure".equals(signature.fName)) {
            throw new MWException("Undefined function: " + signature.fName);
        }
        if (lhs.size() > signature.fOutputCount) {
            throw new MWException("Too many output arguments: " + lhs.size() + " > " + signature.fOutputCount);
        }
        Object[] figure = fFigures.get(((Number)rhs.get(0)).doubleValue());
        if (null == figure) {
            throw new MWException("Invalid figure handle: " + rhs.get(0));
        }
        for (int i = 0; i < figure.length; i++) {
            lhs.set(i, new MWNumericArray(figure[i], 0 == i ? MWClassID.UINT8 : MWClassID.DOUBLE));
        }
    }
}
