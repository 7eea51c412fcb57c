package org.ow2.jasmine.probe.shell;

import java.util.ArrayList;
import java.util.List;

import com.beust.jcommander.Parameter;

/**
 * Params of output-remove: the names of the outputs to remove, as plain arguments.
 */
public class OutputRemoveCommandParams extends JasmineProbeCommandParams {

    /**
     * Names of the outputs to remove, at least one.
     */
    @Parameter(description = "outputName...", required = true)
    public List<String> names = new ArrayList<String>();

    /**
     * Empties the names so they cannot carry over into the next run.
     */
    @Override
    public void reset() {
        // Emptied in place, so the field keeps the same list object between runs.
        names.clear();
    }
}
