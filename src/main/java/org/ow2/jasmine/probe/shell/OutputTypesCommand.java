/*
 * Shell command that lists the output types the probe manager reports. After the inherited option
 * check, it prints a header chosen by whether the returned set is empty, then one type per line.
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

@Component(name = "OutputTypesCommand")
@Provides
public class OutputTypesCommand extends JasmineProbeCommand implements Command {

    /**
     * Command name.
     */
    private String name;

    /**
     * Command description.
     */
    private String description;

    /**
     * Probe Manager service.
     */
    @Requires
    JasmineProbeManager probeManager;

    /**
     * Default Constructor.
     */
    public OutputTypesCommand() {
        super();
        this.name = "output-types";
        this.description = "List all available output types";
        // Cleared here; iPOJO injects the required manager service when the component is
        // activated.
        this.probeManager = null;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getShortDescription() {
        return description;
    }

    @Override
    public JasmineProbeManager getProbeManager() {
        return probeManager;
    }

    /**
     * Execute the command.
     * @param line Full command line entered in the shell.
     * @param out The command output stream.
     * @param err The command error stream.
     */
    public void execute(String line, PrintStream out, PrintStream err) {
        boolean validOptions = parseOptions(line, out, err);

        // Invalid options print usage and stop before the manager is queried.
        if (!validOptions) {
            err.println(this.getUsage());
            return;
        }

        Set<String> types = probeManager.getOutputTypes();
        // A header is printed in both cases. For an empty set the loop below prints nothing, so
        // only the "no available" line appears.
        if (types.isEmpty()) {
            out.println("There are no available JasmineOutput types");
        } else {
            out.println("Available JasmineOutput types:");
        }
        // Types are printed in the iteration order of the set returned by the manager, one per
        // line, with no extra formatting.
        Iterator<String> itTypes = types.iterator();
        while (itTypes.hasNext()) {
            out.println(itTypes.next());
        }
    }
}
