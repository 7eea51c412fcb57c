/*
 * Serves a catalogue of types read once from the types.properties resource, and keeps the names of
 * the outputs and indicators from the last configuration that loaded without error. Output types
 * are one blank-separated list under output.types. Each indicator type exists through its keys
 * indicator.<type>.<property>, whose value is a description, led by * when the property is
 * mandatory. loadConfig checks a file against that catalogue before swapping in new name sets, and
 * the remove methods take names out of those sets.
 */
package org.ow2.jasmine.probe.manager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import org.apache.felix.ipojo.annotations.Component;
import org.apache.felix.ipojo.annotations.Provides;
import org.ow2.jasmine.probe.JasmineCollectorInfo;
import org.ow2.jasmine.probe.JasmineProbeException;
import org.ow2.jasmine.probe.JasmineProbeManager;
import org.ow2.jasmine.probe.JasminePropertyInfo;

/**
 * The probe manager: offers the types of its catalogue, types.properties, and holds the outputs
 * and indicators a configuration file defines.
 */
@Component
@Provides
public class ProbeManager implements JasmineProbeManager {

    /**
     * The type catalogue.
     */
    private Properties types = new Properties();

    /**
     * Names of the outputs held.
     */
    private Set<String> outputs = new TreeSet<String>();

    /**
     * Names of the indicators held.
     */
    private Set<String> indicators = new TreeSet<String>();

    /**
     * Reads the type catalogue.
     * @throws IOException when the catalogue can't be read.
     */
    public ProbeManager() throws IOException {
        // The name is resolved relative to this class's package, so the catalogue must sit in that
        // package on the classpath.
        InputStream in = ProbeManager.class.getResourceAsStream("types.properties");
        try {
            this.types.load(in);
        } finally {
            in.close();
        }
    }

    @Override
    public Set<String> getOutputTypes() {
        // Trimming first keeps leading or trailing blanks from giving an empty name; the TreeSet
        // sorts the names and drops duplicates.
        return new TreeSet<String>(Arrays.asList(this.types.getProperty("output.types").trim().split("\\s+")));
    }

    @Override
    public Set<String> getIndicatorTypes() {
        Set<String> result = new TreeSet<String>();
        for (String key : this.types.stringPropertyNames()) {
            // The limit of 3 keeps any further dots in the last part: indicator.jmx.mbean gives
            // jmx, and a key with fewer than two dots is skipped.
            String[] parts = key.split("\\.", 3);
            if (parts.length == 3 && "indicator".equals(parts[0])) {
                result.add(parts[1]);
            }
        }
        return result;
    }

    @Override
    public JasmineCollectorInfo getIndicatorTypeInfo(final String type) {
        // The trailing dot keeps type jmx from matching the keys of a type such as jmxfoo.
        String prefix = "indicator." + type + ".";
        List<JasminePropertyInfo> infos = new ArrayList<JasminePropertyInfo>();
        // Sorting the full keys lists the properties in name order, e.g. attr, mbean, target.
        for (String key : new TreeSet<String>(this.types.stringPropertyNames())) {
            if (key.startsWith(prefix)) {
                String description = this.types.getProperty(key);
                boolean mandatory = description.startsWith("*");
                infos.add(new JasminePropertyInfo(key.substring(prefix.length()),
                        mandatory ? description.substring(1) : description, mandatory));
            }
        }
        // No matching key means an unknown type, which is reported as a null list rather than an
        // empty one.
        return new JasmineCollectorInfo(infos.isEmpty() ? null : infos);
    }

    @Override
    public void loadConfig(final String file) throws JasmineProbeException {
        if (file == null) {
            throw new JasmineProbeException("No configuration file given");
        }
        Properties config = new Properties();
        try {
            InputStream in = new FileInputStream(file);
            try {
                config.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new JasmineProbeException("Cannot read " + file, e);
        }
        // Names go into fresh sets, and the held sets are replaced only at the end, so any
        // exception below leaves the previous configuration in place.
        Set<String> newOutputs = new TreeSet<String>();
        Set<String> newIndicators = new TreeSet<String>();
        Set<String> outputTypes = this.getOutputTypes();
        for (String key : config.stringPropertyNames()) {
            String[] parts = key.split("\\.", 3);
            // Only keys ending in .type declare a name: output.log.type = file declares output
            // log, while indicator.heap.mbean is only read by the mandatory check.
            if (parts.length < 3 || !"type".equals(parts[2])) {
                continue;
            }
            String type = config.getProperty(key).trim();
            if ("output".equals(parts[0])) {
                if (!outputTypes.contains(type)) {
                    throw new JasmineProbeException("Output " + parts[1] + " has an unknown type " + type);
                }
                newOutputs.add(parts[1]);
            } else if ("indicator".equals(parts[0])) {
                List<JasminePropertyInfo> infos = this.getIndicatorTypeInfo(type).getPropertyInfos();
                if (infos == null) {
                    throw new JasmineProbeException("Indicator " + parts[1] + " has an unknown type " + type);
                }
                for (JasminePropertyInfo info : infos) {
                    // For an indicator heap of type jmx, each mandatory property such as mbean
                    // must appear as indicator.heap.mbean in the same file.
                    if (info.isMandatory() && config.getProperty("indicator." + parts[1] + "." + info.getName()) == null) {
                        throw new JasmineProbeException("Indicator " + parts[1] + " lacks the mandatory property "
                                + info.getName());
                    }
                }
                newIndicators.add(parts[1]);
            }
        }
        this.outputs = newOutputs;
        this.indicators = newIndicators;
    }

    @Override
    public void removeIndicator(final String name) throws JasmineProbeException {
        // remove returns false for an absent name, and this includes a name that was already
        // removed.
        if (!this.indicators.remove(name)) {
            throw new JasmineProbeException("No indicator named " + name);
        }
    }

    @Override
    public void removeOutput(final String name) throws JasmineProbeException {
        if (!this.outputs.remove(name)) {
            throw new JasmineProbeException("No output named " + name);
        }
    }
}
