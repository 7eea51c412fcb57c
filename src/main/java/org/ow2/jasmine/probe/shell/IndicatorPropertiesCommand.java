/*
 * Provides a Felix shell command that prints the property descriptions of one indicator type.
 * execute parses the line into the IndicatorPropertiesCommandParams held by the base class and
 * reads the type. It then clears those params, asks the probe manager for that type's collector
 * info and prints each property's string form. iPOJO injects the manager through @Requires, and
 * the constructor only starts it at null.
 */
package org.ow2.jasmine.probe.shell;

import java.io.PrintStream;
import java.util.List;

import org.apache.felix.ipojo.annotations.Component;
import org.apache.felix.ipojo.annotations.Provides;
import org.apache.felix.ipojo.annotations.Requires;
import org.apache.felix.shell.Command;
import org.ow2.jasmine.probe.JasmineCollectorInfo;
import org.ow2.jasmine.probe.JasmineProbeManager;
import org.ow2.jasmine.probe.JasminePropertyInfo;

@Component(name = "IndicatorPropertiesCommand")
@Provides
public class IndicatorPropertiesCommand extends JasmineProbeCommand implements Command {

    private String name;

    private String requiredOptions;

    private String description;

    @Requires
    JasmineProbeManager probeManager;

    public IndicatorPropertiesCommand() {
        super();
        name = "indicator-properties";
        requiredOptions = "-t indicatorType";
        description = "List properties for the given indicator type. Mandatory properties are flagged by an *";
        probeManager = null;
        // Registers the object that parseOptions fills; execute casts getParams() back to
        // IndicatorPropertiesCommandParams, so the two must match.
        setParams(new IndicatorPropertiesCommandParams());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public JasmineProbeManager getProbeManager() {
        return probeManager;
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
    public void execute(String line, PrintStream out, PrintStream err) {
        // On a parse failure the usage goes to err and the manager is never queried.
        boolean validOptions = parseOptions(line, out, err);
        if (!validOptions) {
            err.println(getUsage());
            return;
        }

        String indicatorType = ((IndicatorPropertiesCommandParams) getParams()).getType();
        // The type is already copied into a local, so resetting here lets the next invocation
        // start with type null instead of the previous value.
        getParams().reset();

        final JasmineCollectorInfo info = getProbeManager().getIndicatorTypeInfo(indicatorType);
        final List<JasminePropertyInfo> ppties = info.getPropertyInfos();
        // A null property list is reported as an invalid type, while an empty list prints nothing
        // at all, not even the header.
        if (ppties == null) {
            out.println("Invalid type " + indicatorType);
            return;
        }
        if (!ppties.isEmpty()) {
            out.println("The properties flagged with * are mandatory:");
            for (final JasminePropertyInfo prop : ppties) {
                out.println(prop.toString());
            }
        }
    }

}
