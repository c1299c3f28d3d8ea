/* Stands in for the MCR's Java API, with only the members this project calls. */
package com.mathworks.toolbox.javabuilder.services;

/**
 * A resource that a service keeps.
 */
public interface StatefulResource {
    /**
     * Returns the name of this resource's type.
     */
    String getResourceType();
}
