/* Stands in for the MCR's Java API, with only the members this project calls. */
package com.mathworks.toolbox.javabuilder.internal;

/**
 * The signature of a function the MCR runs.
 */
public class MWFunctionSignature {
    /** The function's name; the inputs and variable flags are not used by the MCR stand-in. */
    final String fName;
    /** The number of outputs the function gives. */
    final int fOutputCount;

    /**
     * @param outputCount the number of outputs
     * @param varOutputs whether it takes a variable number of outputs
     * @param name the function's name
     * @param inputCount the number of inputs
     * @param varInputs whether it takes a variable number of inputs
     */
    public MWFunctionSignature(int outputCount, boolean varOutputs, String name, int inputCount, boolean varInputs) {
        fName = name;
        fOutputCount = outputCount;
    }
}
