/*
 * Provides a Felix shell command that lists the indicator type names known to the injected probe
 * manager. execute parses the line and fetches the type set. It prints a header chosen by whether
 * that set is empty, then one type per line in the set's iteration order.
 */
package org.ow2.jasmine.probe.shell;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.Set;

import org.apache.felix.ipojo.annotations.Component;
import org.apache.felix.ipojo.annotations.Provides;
import org.apache.felix.ipojo.annotations.Requires;
import org.apache.felix.shell.Command;
import org.ow2.jasmine.probe.JasmineProbeManager;

@Component(name = "IndicatorTypesCommand")
@Provides
public class IndicatorTypesCommand extends JasmineProbeCommand implements Command {

    private String name;

    private String description;

    @Requires
    JasmineProbeManager probeManager;

    public IndicatorTypesCommand() {
        super();
        name = "indicator-types";
        description = "List all available indicator types";
        probeManager = null;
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
    public JasmineProbeManager getProbeManager() {
        return probeManager;
    }

    @Override
    public void execute(String line, PrintStream out, PrintStream err) {
        boolean validOptions = parseOptions(line, out, err);
        // Invalid options print the usage to err and skip the manager query.
        if (!validOptions) {
            err.println(getUsage());
            return;
        }

        final Set<String> types = probeManager.getIndicatorTypes();

        // The header is chosen before iterating; for an empty set the loop below runs zero times,
        // so only the "no available" line appears.
        if (types.isEmpty()) {
            out.println("There are no available JasmineIndicator types");
        } else {
            out.println("Available JasmineIndicator types:");
        }
        final Iterator<String> itTypes = types.iterator();
        while (itTypes.hasNext()) {
            out.println(itTypes.next());
        }

    }
}
