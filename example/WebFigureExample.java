import com.mathworks.toolbox.javabuilder.MWNumericArray;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;
import com.mathworks.toolbox.javabuilder.webfigures.WebFigure;
import com.mathworks.toolbox.javabuilder.webfigures.service.ServiceMCRFactory;

import java.util.Arrays;

/**
 * Makes a web-figure from a figure drawn in the service MCR, and one from image data, and prints
 * them.
 */
public class WebFigureExample {
    public static void main(String[] args) throws Exception {
        MWMCR mcr = ServiceMCRFactory.newInstance();
        // The caller's part: draw a 2x2 figure in the MCR.
        double handle = mcr.newFigure(new int[][] { { 0, 64 }, { 128, 255 } }, 2, 2, -37, -95,
            new double[] { 0.5, 0.25, 1.0 });

        print("from the MCR", WebFigure.newInstance(mcr, handle));
        print("from image data", WebFigure.newInstance(new double[] { 10, 20, 30 }, 3, 1, 725, 44,
            new double[] { 1.0, 1.0, 0.0 }));
    }

    private static void print(String title, WebFigure figure) {
        StringBuilder data = new StringBuilder();
        for (byte element : (byte[])((MWNumericArray)figure.getFigureData()).getData()) {
            data.append(' ').append(element & 0xFF); // uint8, read unsigned
        }
        System.out.println("Web-figure " + title + ": " + figure.getWidth() + "x" + figure.getHeight()
            + ", azimuth " + figure.getAzimuth() + ", elevation " + figure.getElevation()
            + ", background " + Arrays.toString(figure.getBackgroundColor()) + ", data" + data);
    }
}
