/*
 * Holds the required -t/--type value that JCommander fills for indicator-properties; reset clears
 * it between invocations.
 */
package org.ow2.jasmine.probe.shell;

import com.beust.jcommander.Parameter;

public class IndicatorPropertiesCommandParams extends JasmineProbeCommandParams {
    @Parameter(names = { "-t", "--type" }, description = "Type", required = true)
    public String type = null;

    public String getType() {
        return type;
    }

    @Override
    public void reset() {
        type = null;
    }
}
