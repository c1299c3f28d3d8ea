/* Stands in for the MCR's Java API, with only the members this project calls. */
package com.mathworks.toolbox.javabuilder;

/**
 * A component's archive, found through the loader of a class.
 */
public class MWCtfClassLoaderSource {
    /**
     * The MCR stand-in reads no archive, so the class is not kept.
     *
     * @param componentClass the class whose loader finds the archive
     */
    public MWCtfClassLoaderSource(Class<?> componentClass) {
    }
}
