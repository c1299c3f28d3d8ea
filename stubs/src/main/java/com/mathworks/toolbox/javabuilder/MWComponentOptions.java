/* Stands in for the MCR's Java API, with only the members this project calls. */
package com.mathworks.toolbox.javabuilder;

/**
 * The options an MCR is started with.
 */
public class MWComponentOptions {
    private MWCtfExtractLocation fExtractLocation;
    private MWCtfClassLoaderSource fCtfSource;

    /**
     * @param extractLocation where the archive is extracted
     * @param ctfSource where the archive comes from, or null
     */
    public MWComponentOptions(MWCtfExtractLocation extractLocation, MWCtfClassLoaderSource ctfSource) {
        fExtractLocation = extractLocation;
        fCtfSource = ctfSource;
    }

    /**
     * Copies the given options.
     *
     * @param options the options to copy
     */
    public MWComponentOptions(MWComponentOptions options) {
        this(options.fExtractLocation, options.fCtfSource);
    }

    /**
     * Returns where the archive comes from, or null.
     */
    public MWCtfClassLoaderSource getCtfSource() {
        return fCtfSource;
    }

    /**
     * Sets where the archive comes from.
     *
     * @param ctfSource the archive's source
     */
    public void setCtfSource(MWCtfClassLoaderSource ctfSource) {
        fCtfSource = ctfSource;
    }
}
