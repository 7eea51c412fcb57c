package org.ow2.jasmine.probe.shell;

import java.util.ArrayList;
import java.util.List;

import com.beust.jcommander.Parameter;

/**
 * Params of indicator-remove: the names of the indicators to remove, as plain arguments.
 */
public class IndicatorRemoveCommandParams extends JasmineProbeCommandParams {

    /**
     * Names of the indicators to remove, at least one.
     */
    @Parameter(description = "indicatorName...", required = true)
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
