/* Stands in for the MCR's Java API, with only the members this project calls. */
package com.mathworks.toolbox.javabuilder.services;

/**
 * Raised when a resource's service peer cannot be created.
 */
public class ServicePeerCreationError extends Error {
    private static final long serialVersionUID = 1L;
}
