/*
 * Shell command that loads a probe configuration file through the probe manager. The file name is
 * read from the ProbeConfigLoadSaveCommandParams object installed in the constructor. execute
 * validates the options, hands that name to loadConfig and reports success or failure.
 */
package org.ow2.jasmine.probe.shell;

import java.io.PrintStream;

import org.apache.felix.ipojo.annotations.Component;
import org.apache.felix.ipojo.annotations.Provides;
import org.apache.felix.ipojo.annotations.Requires;
import org.apache.felix.shell.Command;
import org.ow2.jasmine.probe.JasmineProbeException;
import org.ow2.jasmine.probe.JasmineProbeManager;

@Component(name = "ProbeConfigLoadCommand")
@Provides
public class ProbeConfigLoadCommand extends JasmineProbeCommand implements Command {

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
    public ProbeConfigLoadCommand() {
        super();
        this.name = "probe-config-load";
        this.description = "Load JASMINe Probe configuration file";
        // Cleared here; iPOJO injects the required manager service when the component is
        // activated.
        this.probeManager = null;
        this.setParams(new ProbeConfigLoadSaveCommandParams());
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

        if (!validOptions) {
            err.println(this.getUsage());
            return;
        }

        // The cast depends on the constructor having installed a ProbeConfigLoadSaveCommandParams
        // through setParams.
        ProbeConfigLoadSaveCommandParams params = (ProbeConfigLoadSaveCommandParams) this.getParams();

        // The value is passed to loadConfig as is; this method does no null or empty check.
        String file = params.getFile();

        try {
            probeManager.loadConfig(file);
        } catch (JasmineProbeException e) {
            err.println(name + " failed");
            err.println(e);
            return;
        }

        out.println(name + " successfull");

        // Only the successful load path reaches this reset.
        params.reset();
    }
}
