package com.mathworks.toolbox.javabuilder.webfigures;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWArray;
import com.mathworks.toolbox.javabuilder.MWClassID;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.MWNumericArray;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;
import com.mathworks.toolbox.javabuilder.logging.MWLogger;
import com.mathworks.toolbox.javabuilder.services.ServicePeerCreationError;
import com.mathworks.toolbox.javabuilder.services.ServiceResourceMismatchException;
import com.mathworks.toolbox.javabuilder.services.StatefulResource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.logging.Logger;

/**
 * Platform-agnostic web-figure.
 */
public class WebFigure implements StatefulResource, Disposable {
/**
 * The unique resource type name for the web-figure.
 */
public static final String RESOURCE_TYPE_NAME = WebFigure.class.getName();

/**
 * Attribute name of the web-figure service root.
 */
public static final String SERVICE_ROOT_ATTRIBUTE = "mathworks.webfigures.service.root";

/** Index of the red component in a color. */
public static final int RED = 0;
/** Index of the green component in a color. */
public static final int GREEN = 1;
/** Index of the blue component in a color. */
public static final int BLUE = 2;

private static final Logger LOGGER = MWLogger.getLogger(WebFigure.class.getPackage().getName());
/**
 * Signature of the savewebfigure call made by the MCR constructor; the given MCR must provide that
 * function.
 */
private static final MWFunctionSignature SAVEWEBFIGURE = new MWFunctionSignature(6, false, "savewebfigure", 1, false);
private byte[] fFigureData;
private int fWidth;
private int fHeight;
private int fAzimuth;
private int fElevation;
private int[] fBackgroundColor;
/**
 * Identity is a random UUID per instance, not derived from the figure data, so two figures built
 * from identical inputs are never equal.
 */
private UUID fId = UUID.randomUUID();

/**
 * Shifts val by whole 360-degree turns, first up until val >= min, then down while val > max, then
 * truncates it to a multiple of step. A range narrower than 360 is not always reached, which the
 * callers check afterwards. step must be nonzero.
 */
private static int normalize(int val, int min, int max, int step) {
    // bring val towards [min, max] by adding or subtracting full turns of 360 degrees:
    for (; val < min; val += 360) ;
    for (; val > max; val -= 360) ;

    // round-off val to a multiple of step (towards zero):
    val -= val % step;
    return val;
}

/** Utility method which returns a byte array representing an object. */
private static byte[] serializeObject(Object o) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();

    try {
        ObjectOutputStream oos = new ObjectOutputStream(os);

        try {
            oos.writeObject(o);
        } finally {
            // Closing flushes the object stream into os, so toByteArray must come after it or the
            // bytes may be incomplete.
            oos.close();
        }

    } catch (IOException ex) {
        // Failures surface as an unchecked AssertionError, never as an IOException.
        throw new AssertionError("Error serializing Object (" + o + ") : " + ex);
    }

    return os.toByteArray();
}

/**
 * Creates a web-figure from the given settings as they are.
 * 
 * @param figure the figure data
 * @param width the width of this web-figure in pixels
 * @param height the height of this web-figure in pixels
 * @param azimuth the azimuth or orientation of this web-figure
 * @param elevation the elevation of this web-figure
 * @param backgroundColor RGB color as int triplet in the range [0, 255]
 */
public WebFigure(MWArray figure, int width, int height, int azimuth, int elevation, int[] backgroundColor) {
    // Stored as serialized bytes, so later changes to the caller's array, or its disposal, do not
    // affect this figure.
    fFigureData = serializeObject(figure);

    fWidth = width;
    fHeight = height;
    fAzimuth = azimuth;
    fElevation = elevation;
    // Copied so the caller cannot change the color afterwards. Values are stored without range
    // checks, and a null array throws NullPointerException.
    fBackgroundColor = backgroundColor.clone();
}

/**
 * Creates a web-figure by calling savewebfigure in the given MCR.
 * 
 * @param mcr the MCR that provides savewebfigure
 * @param figure a MATLAB figure handle
 * @throws MWException if an error occurs during the creation of this web-figure
 * @throws IOException if an IO error occurs during the creation of this web-figure
 */
public WebFigure(MWMCR mcr, double figure) throws MWException, IOException {
    // Six outputs, read by position: figure data, width, height, azimuth, elevation and background
    // color.
    Object[] lhs = new Object[6];

    try {
        mcr.invoke(Arrays.asList(lhs), Arrays.asList(new Double[] { figure }), SAVEWEBFIGURE); // invoke the web-figure
                                                                                               // service function

        try {
            // Serialized before the finally block disposes lhs, so the stored copy outlives the
            // MCR arrays. Each numeric output must be an MWNumericArray or a ClassCastException
            // follows.
            fFigureData = serializeObject(lhs[0]);
            fWidth = ((MWNumericArray)lhs[1]).getInt();
            fHeight = ((MWNumericArray)lhs[2]).getInt();

            // Snap the figures viewing angle to azimuth and elevation multiples of 10 degrees,
            // and scale the background color to the range [0, 255]:

            fAzimuth = ((MWNumericArray)lhs[3]).getInt(); // azimuth snaps to a multiple of 10 degrees
            fElevation = ((MWNumericArray)lhs[4]).getInt(); // elevation snaps to a multiple of 10 degrees

            // The int cast truncates, so 0.5 * 255 = 127.5 gives 127. rgb needs at least three
            // elements.
            double[] rgb = (double[])((MWNumericArray)lhs[5]).getData(); // r = rgb[0], g = rgb[1], b = rgb[2], with rgb
                                                                         // in the interval [0, 1]
            fBackgroundColor = new int[] { (int) (rgb[RED] * 255), (int) (rgb[GREEN] * 255), (int) (rgb[BLUE] * 255) };
            // Example: -95 is raised to 265, brought back to -95, then truncated to -90, so no
            // flip is needed.
            fElevation = normalize(fElevation, -90, 90, 10); // normalize the elevation towards [-90, 90]
            if (fElevation < -90 || fElevation > 90) { // if the elevation is still outside [-90, 90],
                fElevation = -180 - fElevation; // mirror it over -90 (-260 gives 80)
                fAzimuth += 180; // and reorient the viewing angle
            }
            // Runs after the flip so the added 180 is wrapped too: 350 + 180 = 530 becomes 170.
            // The result lies in [0, 360], and 360 itself stays 360.
            fAzimuth = normalize(fAzimuth, 0, 360, 10); // normalize the azimuth to be between 0 and 360

        } finally {
            // Runs on success and failure alike. Only the serialized bytes are kept, so dispose()
            // has nothing left to release.
            MWArray.disposeArray(lhs); // remember to clean-up!
        }

    } catch (MWException ex) {
        // Logs the exception and rethrows it unchanged.
        LOGGER.throwing(WebFigure.class.getSimpleName(), "<init>", ex);
        throw ex;
    }
}

/** Creates a web-figure from image data and its settings. */
public WebFigure(Object data, int width, int height, int azimuth, int elevation, double[] rgb) throws Exception {
    MWNumericArray bitmap = null;

    try {
        // Converts data to a uint8 array. A conversion failure is logged and rethrown below.
        bitmap = new MWNumericArray(data, MWClassID.UINT8);

        // Serialized before the finally block disposes bitmap.
        fFigureData = serializeObject(bitmap); // serialize the bitmap
        fWidth = width;
        fHeight = height;
        fAzimuth = azimuth;
        fElevation = elevation;
        // Same truncating 0–1 to 0–255 scaling as the MCR constructor; rgb needs at least three
        // elements.
        fBackgroundColor = new int[] { (int) (rgb[RED] * 255), (int) (rgb[GREEN] * 255), (int) (rgb[BLUE] * 255) };
        fElevation = normalize(fElevation, -90, 90, 10); // normalize the elevation towards [-90, 90]
        if (fElevation < -90 || fElevation > 90) { // if the elevation is still outside [-90, 90],
            fElevation = -180 - fElevation; // mirror it over -90 (-260 gives 80)
            fAzimuth += 180; // and reorient the viewing angle
        }
        fAzimuth = normalize(fAzimuth, 0, 360, 10); // normalize the azimuth to be between 0 and 360

    } catch (Exception ex) {
        LOGGER.throwing(WebFigure.class.getSimpleName(), "<init>", ex);
        throw ex;

    } finally {
        MWArray.disposeArray(bitmap); // clean-up
    }
}

/**
 * Returns this web-figure as a MWArray.
 */
public MWArray getFigureData() {
    try {
        // Each call deserializes a new MWArray from the stored bytes. The caller owns it, and the
        // stored data never changes.
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(fFigureData));

        try {
            return (MWArray)ois.readObject();
        } finally {
            ois.close();
        }

    } catch (IOException ex) {
        // Stream and class-lookup failures become an unchecked AssertionError.
        throw new AssertionError("Error deserializing MWArray: " + ex.getMessage());
    } catch (ClassNotFoundException ex) {
        throw new AssertionError("Error deserializing MWArray: " + ex.getMessage());
    }
}

/**
 * Returns the width of this web-figure.
 */
public int getWidth() {
    return fWidth;
}

/**
 * Returns the height of this web-figure.
 */
public int getHeight() {
    return fHeight;
}

/**
 * Returns the azimuth of this web-figure.
 */
public int getAzimuth() {
    return fAzimuth;
}

/**
 * Returns the elevation of this web-figure.
 */
public int getElevation() {
    return fElevation;
}

/**
 * Returns the background color of this web-figure as an RGB int array [0, 255].
 */
public int[] getBackgroundColor() {
    // Returns a copy, so changes to it never reach this figure.
    return fBackgroundColor.clone();
}

/**
 * Returns the unique resource type name for the web-figure.
 */
@Override
public String getResourceType() {
    return RESOURCE_TYPE_NAME;
}

/**
 * Returns the hash code of this web-figure.
 */
@Override
public int hashCode() {
    // Based only on the per-instance UUID, consistent with equals.
    return fId.hashCode();
}

/**
 * Returns the identifier of this web-figure.
 */
public UUID getUUID() {
    return fId;
}

/**
 * Checks if 'this' and the specified object are the same.
 * 
 * @param obj the object to test for equality versus 'this'
 * @return true if 'this' and obj are the same; false otherwise
 */
@Override
public boolean equals(Object obj) {
    if (this == obj) {
        return true;
    }
    // Requires an exact class match, so a subclass instance never equals a plain WebFigure.
    if (obj == null || getClass() != obj.getClass()) {
        return false;
    }

    WebFigure figure = (WebFigure)obj;
    // Equal only when the UUIDs match; figure contents are not compared.
    return fId.equals(figure.fId);
}

/**
 * Does nothing.
 * 
 * @deprecated this method has no effect.
 */
@Override
@Deprecated
public void dispose() {
    // nothing to do
}

/**
 * Platform-agnostic factory method for creating a web-figure from a MATLAB figure.
 * 
 * @param mcr the MCR that provides savewebfigure
 * @param figure a MATLAB figure handle
 * @throws MWException if an error occurs during the creation of this web-figure
 * @throws ServiceResourceMismatchException if a resource conflict occurs
 * @throws ServicePeerCreationError if the peer cannot be created
 * @throws IOException if an IO error occurs during the creation of this web-figure
 * @return the new WebFigure
 */
public static WebFigure newInstance(MWMCR mcr, double figure) throws MWException, ServiceResourceMismatchException,
    ServicePeerCreationError, IOException {
    return new WebFigure(mcr, figure);
}

/**
 * Platform-agnostic factory method for creating a web-figure from image data.
 * 
 * @param data the image data
 * @param width the width of this web-figure in pixels
 * @param height the height of this web-figure in pixels
 * @param azimuth the azimuth or orientation of this web-figure
 * @param elevation the elevation of this web-figure
 * @param rgb RGB color as a double triplet in the range [0.0, 1.0]
 * @return the new WebFigure
 * @throws Exception if an error occurs during the creation of this web-figure
 */
public static WebFigure newInstance(Object data, int width, int height, int azimuth, int elevation, double[] rgb)
    throws Exception {
    return new WebFigure(data, width, height, azimuth, elevation, rgb);
}
}
