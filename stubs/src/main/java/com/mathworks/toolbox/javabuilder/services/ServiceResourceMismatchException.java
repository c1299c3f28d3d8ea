/* Stands in for the MCR's Java API, with only the members this project calls. */
package com.mathworks.toolbox.javabuilder.services;

/**
 * Raised when a resource conflicts with the one a service holds.
 */
public class ServiceResourceMismatchException extends Exception {
    private static final long serialVersionUID = 1L;
}
