/*
 * Tests WebFigure's image bytes, size, view angles and background color for figures built two
 * ways: from a handle drawn in a service MCR, or straight from image data. Both ways get the same
 * angle and color handling, and each way has its own error case.
 */
package com.mathworks.toolbox.javabuilder.webfigures;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;

import com.mathworks.toolbox.javabuilder.MWClassID;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.MWNumericArray;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;
import com.mathworks.toolbox.javabuilder.webfigures.service.ServiceMCRFactory;

import org.junit.Test;

public class WebFigureTest {
    /**
     * Background color as RGB fractions in [0, 1]. Figures report it as integers from 0 to 255:
     * 0.5 times 255 is 127.5, which is expected as 127.
     */
    private static final double[] HALF_RED_BLUE = { 0.5, 0.0, 1.0 };

    private static byte[] dataOf(WebFigure webFigure) {
        // Elements come back as signed Java bytes, so uint8 values above 127 appear in expected
        // arrays with a (byte) cast.
        return (byte[])((MWNumericArray)webFigure.getFigureData()).getData();
    }

    @Test
    public void keepsFigureArrayAndSettingsAsGiven() {
        MWNumericArray figure = new MWNumericArray(new int[] { 1, 2, 3 }, MWClassID.UINT8);
        int[] color = { 10, 20, 30 };
        WebFigure webFigure = new WebFigure(figure, 640, 480, -37, 95, color);
        // Changing the inputs after construction, or the array a getter returns, must not change
        // the figure.
        figure.dispose();
        color[0] = 99;
        webFigure.getBackgroundColor()[1] = 99;

        assertArrayEquals(new byte[] { 1, 2, 3 }, dataOf(webFigure));
        assertNotSame(webFigure.getFigureData(), webFigure.getFigureData());
        assertEquals(640, webFigure.getWidth());
        assertEquals(480, webFigure.getHeight());
        assertEquals(-37, webFigure.getAzimuth());
        assertEquals(95, webFigure.getElevation());
        assertArrayEquals(new int[] { 10, 20, 30 }, webFigure.getBackgroundColor());
    }

    @Test
    public void savesFigureFromMCRWithSnappedAnglesAndScaledColor() throws Exception {
        MWMCR mcr = ServiceMCRFactory.newInstance();
        // The 2x2 data flattens row by row to 0, 128, 255, 7. Azimuth -37 is expected back as 320,
        // and elevation -95 as -90.
        double handle = mcr.newFigure(new int[][] { { 0, 128 }, { 255, 7 } }, 640, 480, -37, -95, HALF_RED_BLUE);
        WebFigure webFigure = WebFigure.newInstance(mcr, handle);

        assertArrayEquals(new byte[] { 0, (byte)128, (byte)255, 7 }, dataOf(webFigure));
        assertEquals(640, webFigure.getWidth());
        assertEquals(480, webFigure.getHeight());
        assertEquals(320, webFigure.getAzimuth());
        assertEquals(-90, webFigure.getElevation());
        assertArrayEquals(new int[] { 127, 0, 255 }, webFigure.getBackgroundColor());

        WebFigure overTheTop = WebFigure.newInstance(mcr, mcr.newFigure(new int[] { 1 }, 1, 1, 350, 100, HALF_RED_BLUE));
        // Elevation 100 is past the top, so it comes back as 180 - 100 = 80, with azimuth 350
        // turned by 180 to 170.
        assertEquals(80, overTheTop.getElevation());
        assertEquals(170, overTheTop.getAzimuth());
    }

    @Test(expected = MWException.class)
    public void rethrowsUnknownFigureHandle() throws Exception {
        // Handle 99 was never drawn in this fresh MCR, so an MWException is expected to reach the
        // caller.
        WebFigure.newInstance(ServiceMCRFactory.newInstance(), 99);
    }

    @Test
    public void makesFigureFromImageDataWithSnappedAnglesAndScaledColor() throws Exception {
        WebFigure webFigure = WebFigure.newInstance(new double[] { 1, 128, 255 }, 3, 1, 365, 47, HALF_RED_BLUE);

        assertArrayEquals(new byte[] { 1, (byte)128, (byte)255 }, dataOf(webFigure));
        assertEquals(3, webFigure.getWidth());
        assertEquals(1, webFigure.getHeight());
        // Azimuth 365 wraps to 0, and elevation 47 lands on 40, a multiple of 10.
        assertEquals(0, webFigure.getAzimuth());
        assertEquals(40, webFigure.getElevation());
        assertArrayEquals(new int[] { 127, 0, 255 }, webFigure.getBackgroundColor());

        WebFigure underneath = WebFigure.newInstance(new int[] { 1 }, 1, 1, 10, 260, HALF_RED_BLUE);
        // Elevation 260 is past the bottom, so -80 is expected, with azimuth 10 turned by 180 to
        // 190.
        assertEquals(-80, underneath.getElevation());
        assertEquals(190, underneath.getAzimuth());
    }

    @Test(expected = IllegalArgumentException.class)
    public void throwsOnUnconvertibleImageData() throws Exception {
        // A String holds no numbers, so the conversion fails.
        WebFigure.newInstance("not an image", 1, 1, 0, 0, HALF_RED_BLUE);
    }

    @Test
    public void isServiceResourceWithItsOwnIdentity() throws Exception {
        WebFigure first = WebFigure.newInstance(new int[] { 1 }, 1, 1, 0, 0, HALF_RED_BLUE);
        WebFigure second = WebFigure.newInstance(new int[] { 1 }, 1, 1, 0, 0, HALF_RED_BLUE);

        assertEquals(WebFigure.RESOURCE_TYPE_NAME, first.getResourceType());
        assertEquals(first, first);
        // Figures with equal content still differ, because equality and hash code follow each
        // instance's UUID.
        assertNotEquals(first, second);
        assertNotEquals(first.getUUID(), second.getUUID());
        assertEquals(first.getUUID().hashCode(), first.hashCode());
    }
}
