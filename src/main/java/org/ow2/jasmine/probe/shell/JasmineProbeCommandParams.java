package org.ow2.jasmine.probe.shell;

/**
 * Base of the commands' params, which JCommander fills from a command line. A command that takes
 * no option keeps this one, so any word after its name is an error.
 */
public class JasmineProbeCommandParams {

    /**
     * Clears the values parsed from a line. This one holds none.
     */
    public void reset() {
    }
}
