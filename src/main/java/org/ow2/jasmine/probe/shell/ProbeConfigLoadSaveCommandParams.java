package org.ow2.jasmine.probe.shell;

import com.beust.jcommander.Parameter;

/**
 * Params of the configuration file commands.
 */
public class ProbeConfigLoadSaveCommandParams extends JasmineProbeCommandParams {

    /**
     * The configuration file, null when no -f or --file is given.
     */
    @Parameter(names = { "-f", "--file" }, description = "Configuration file")
    public String file = null;

    /**
     * @return the configuration file, null when none was given.
     */
    public String getFile() {
        return file;
    }

    /**
     * Clears the file so a value from one run cannot carry over into the next.
     */
    @Override
    public void reset() {
        // Null is what loadConfig rejects with "No configuration file given", so a run without -f
        // fails rather than reloading the previous file.
        file = null;
    }
}
