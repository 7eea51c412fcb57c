/*
 * Shell command that removes one or more outputs through the injected probe manager. execute gates
 * on the inherited option parsing and prints usage if it fails. Otherwise it walks the names held
 * in its parameter object, removes each one and reports the outcome per name. It resets the
 * parameters once the loop ends.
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

@Component(name = "OutputRemoveCommand")
@Provides
public class OutputRemoveCommand extends JasmineProbeCommand implements Command {

    /**
     * Command name.
     */
    private String name;

    /**
     * Required options.
     */
    private String requiredOptions;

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
    public OutputRemoveCommand() {
        super();
        this.name = "output-remove";
        this.requiredOptions = "outputName";
        this.description = "Remove an Output";
        // Cleared here; iPOJO fills this field with the required manager service when the
        // component is activated.
        this.probeManager = null;
        // The params object installed here is the one execute later fetches with getParams and
        // casts, so its type must stay OutputRemoveCommandParams.
        this.setParams(new OutputRemoveCommandParams());
    }

    @Override
    public String getName() {
        return name;
    }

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

    /**
     * Execute the command.
     * @param line Full command line entered in the shell.
     * @param out The command output stream.
     * @param err The command error stream.
     */
    public void execute(String line, PrintStream out, PrintStream err) {
        boolean validOptions = parseOptions(line, out, err);

        // An invalid line prints usage and returns before any removal and before the reset at the
        // end.
        if (!validOptions) {
            err.println(this.getUsage());
            return;
        }

        OutputRemoveCommandParams params = (OutputRemoveCommandParams) this.getParams();

        Iterator<String> names = params.names.iterator();
        while (names.hasNext()) {
            String outputName = names.next();
            // A failing name is reported on err and skipped with continue, so the remaining names
            // are still tried. For names a and b with b failing, out gets the success line for a
            // and err gets the failed line for b.
            try {
                probeManager.removeOutput(outputName);
            } catch (JasmineProbeException e) {
                err.println(name + " " + outputName + " failed");
                err.println(e);
                continue;
            }
            out.println(name + " " + outputName + " successfull");
        }

        // Reached after every name has been tried, whatever each outcome was.
        params.reset();
    }
}
