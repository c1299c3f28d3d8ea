/* Stands in for the MCR's Java API, with only the members this project calls. */
package com.mathworks.toolbox.javabuilder;

/**
 * Something that holds resources to be released.
 */
public interface Disposable {
    /**
     * Releases the resources held.
     */
    void dispose();
}
