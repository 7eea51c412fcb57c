/*
 * Provides a Felix shell command that removes one or more indicators by name through the injected
 * probe manager. execute parses the line into IndicatorRemoveCommandParams and walks its names in
 * order. It reports success or failure for each name, and a failed removal does not stop the
 * remaining ones. After the loop the params are reset so names do not carry over into the next
 * invocation.
 */
package org.ow2.jasmine.probe.shell;

import java.io.PrintStream;
import java.util.Iterator;

import org.apache.felix.ipojo.annotations.Component;
import org.apache.felix.ipojo.annotations.Provides;
import org.apache.felix.ipojo.annotations.Requires;
import org.apache.felix.shell.Command;
import org.ow2.jasmine.probe.JasmineProbeException;
import org.ow2.jasmine.probe.JasmineProbeManager;

@Component(name = "IndicatorRemoveCommand")
@Provides
public class IndicatorRemoveCommand extends JasmineProbeCommand implements Command {

    private String name;

    private String requiredOptions;

    private String description;

    @Requires
    JasmineProbeManager probeManager;

    public IndicatorRemoveCommand() {
        super();
        name = "indicator-remove";
        requiredOptions = "indicatorName";
        description = "Remove an Indicator";
        probeManager = null;
        // execute casts getParams() to IndicatorRemoveCommandParams, so the object registered here
        // must be of that type.
        setParams(new IndicatorRemoveCommandParams());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getShortDescription() {
        return description;
    }

    @Override
    public String getRequiredOptions() {
        return requiredOptions;
    }

    @Override
    public JasmineProbeManager getProbeManager() {
        return probeManager;
    }

    @Override
    public void execute(String line, PrintStream out, PrintStream err) {
        boolean validOptions = parseOptions(line, out, err);
        if (!validOptions) {
            err.println(getUsage());
            return;
        }
        IndicatorRemoveCommandParams params = (IndicatorRemoveCommandParams) getParams();
        // For names [a, b] where removing a throws, err gets "indicator-remove a failed" plus the
        // exception, then b is still tried, and if it succeeds out gets "indicator-remove b
        // successfull".
        Iterator<String> names = params.names.iterator();
        while (names.hasNext()) {
            String indicatorName = names.next();
            try {
                probeManager.removeIndicator(indicatorName);
            } catch (JasmineProbeException e) {
                err.println(name + " " + indicatorName + " failed");
                err.println(e);
                // Skips the success line for the name that failed and moves on to the next one.
                continue;
            }
            out.println(name + " " + indicatorName + " successfull");
        }
        params.reset();
    }
}
