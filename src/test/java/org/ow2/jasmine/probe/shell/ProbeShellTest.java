/*
 * Runs the shell commands against a real ProbeManager that is built fresh for each test, and
 * captures what each run prints on out and on err. The configuration files are written to a
 * temporary folder. The tests cover listing the catalogue, loading and then removing names, the
 * errors and usage printed for bad lines, and checking that a failed load keeps the names from the
 * last good one.
 */
package org.ow2.jasmine.probe.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.felix.shell.Command;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.ow2.jasmine.probe.JasmineProbeException;
import org.ow2.jasmine.probe.manager.ProbeManager;

/**
 * The commands run on a real probe manager, set in their probeManager fields as iPOJO does.
 */
public class ProbeShellTest {

    /**
     * Gives each test a fresh folder for its configuration files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ProbeManager manager;

    /**
     * Text the last run printed on out; err holds what it printed on the error stream.
     */
    private String out;

    private String err;

    @Before
    public void setUp() throws IOException {
        manager = new ProbeManager();
    }

    /**
     * The line includes the command name as its first word; autoflush makes sure all output is in
     * the buffers when they are read.
     */
    private void run(Command command, String line) {
        ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
        ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
        command.execute(line, new PrintStream(outBytes, true), new PrintStream(errBytes, true));
        out = outBytes.toString();
        err = errBytes.toString();
    }

    private String config(String... lines) throws IOException {
        // Writes one line per argument to a new file in the folder and returns its path.
        return Files.write(folder.newFile().toPath(), Arrays.asList(lines)).toString();
    }

    private String goodConfig() throws IOException {
        // heap sets both mbean and attr, which the properties test shows are mandatory for jmx.
        return config("output.log.type = file", "output.screen.type = console", "indicator.heap.type = jmx",
                "indicator.heap.mbean = java.lang:type=Memory", "indicator.heap.attr = HeapMemoryUsage",
                "indicator.one.type = constant", "indicator.one.value = 1");
    }

    @Test
    public void typesCommandsListTheCatalogue() {
        IndicatorTypesCommand indicatorTypes = new IndicatorTypesCommand();
        indicatorTypes.probeManager = manager;
        run(indicatorTypes, "indicator-types");
        assertEquals(String.format("Available JasmineIndicator types:%nconstant%njmx%n"), out);
        OutputTypesCommand outputTypes = new OutputTypesCommand();
        outputTypes.probeManager = manager;
        run(outputTypes, "output-types");
        assertEquals(String.format("Available JasmineOutput types:%nconsole%nfile%n"), out);
    }

    @Test
    public void indicatorPropertiesFlagsMandatoryOnesAndRejectsUnknownType() {
        IndicatorPropertiesCommand command = new IndicatorPropertiesCommand();
        command.probeManager = manager;
        run(command, "indicator-properties -t jmx");
        // Properties are printed in key order, each flagged with * when mandatory.
        assertEquals(String.format("The properties flagged with * are mandatory:%n"
                + "attr * : Names of the attributes read, comma separated%n"
                + "mbean * : ObjectName pattern of the MBeans read%n"
                + "target : JMX target, the local MBean server when absent%n"), out);
        run(command, "indicator-properties --type snmp");
        // An unknown type is reported on out, not on err.
        assertEquals(String.format("Invalid type snmp%n"), out);
    }

    @Test
    public void loadedIndicatorsAndOutputsAreRemovedOneByOne() throws IOException {
        ProbeConfigLoadCommand load = new ProbeConfigLoadCommand();
        load.probeManager = manager;
        run(load, "probe-config-load -f " + goodConfig());
        assertEquals(String.format("probe-config-load successfull%n"), out);
        IndicatorRemoveCommand removeIndicator = new IndicatorRemoveCommand();
        removeIndicator.probeManager = manager;
        run(removeIndicator, "indicator-remove heap one");
        assertEquals(String.format("indicator-remove heap successfull%nindicator-remove one successfull%n"), out);
        OutputRemoveCommand removeOutput = new OutputRemoveCommand();
        removeOutput.probeManager = manager;
        // The double space still yields three names, because the line is split on runs of blanks;
        // heap is not an output, so only it fails, on err.
        run(removeOutput, "output-remove log  heap screen");
        assertEquals(String.format("output-remove log successfull%noutput-remove screen successfull%n"), out);
        assertTrue(err, err.startsWith(String.format("output-remove heap failed%n"
                + JasmineProbeException.class.getName() + ": No output named heap")));
        // heap was removed above, so this second removal fails.
        run(removeIndicator, "indicator-remove heap");
        assertTrue(err, err.startsWith("indicator-remove heap failed"));
    }

    @Test
    public void badLinesPrintTheErrorAndUsageOnErr() {
        IndicatorTypesCommand types = new IndicatorTypesCommand();
        // No manager is set here; the extra word is a parse error, and err shows it followed by
        // the usage, which here is only the command name.
        run(types, "indicator-types extra");
        assertEquals(String.format("Was passed main parameter 'extra' but no main parameter was defined in your"
                + " arg class%nindicator-types%n"), err);
        IndicatorPropertiesCommand properties = new IndicatorPropertiesCommand();
        properties.probeManager = manager;
        // The unknown option -x makes the whole line fail, so nothing reaches out.
        run(properties, "indicator-properties -t jmx -x");
        assertTrue(err, out.isEmpty() && err.endsWith(String.format("Type%n")));
        run(properties, "indicator-properties");
        assertEquals("", out);
        // The usage that follows the error starts with the command's required options.
        assertTrue(err, err.startsWith(String.format("The following option is required: [-t | --type]%n"
                + "indicator-properties -t indicatorType%n  Options:")));
        run(new IndicatorRemoveCommand(), "indicator-remove");
        assertEquals(String.format("Main parameters are required (\"indicatorName...\")%nindicator-remove"
                + " indicatorName%n"), err);
    }

    @Test
    public void failedLoadsKeepWhatWasLoadedBefore() throws Exception {
        manager.loadConfig(goodConfig());
        // Each of these must fail on its own: an output type smtp that is not in the catalogue,
        // which also keeps the valid output other out; an indicator type snmp; a jmx indicator
        // lacking attr; a file that does not exist; and a null path.
        String[] badConfigs = {
            config("output.other.type = console", "output.mail.type = smtp"),
            config("indicator.cpu.type = snmp"),
            config("indicator.heap.type = jmx", "indicator.heap.mbean = java.lang:type=Memory"),
            folder.getRoot() + "/missing", null
        };
        for (String bad : badConfigs) {
            assertThrows(bad, JasmineProbeException.class, () -> manager.loadConfig(bad));
        }
        // The two removals that then succeed show that the good configuration is still held.
        assertThrows(JasmineProbeException.class, () -> manager.removeOutput("other"));
        manager.removeOutput("log");
        manager.removeIndicator("heap");
        ProbeConfigLoadCommand load = new ProbeConfigLoadCommand();
        load.probeManager = manager;
        run(load, "probe-config-load -f " + badConfigs[3]);
        // Without -f the file is null rather than the previous line's path, so the manager reports
        // that no file was given.
        run(load, "probe-config-load");
        assertTrue(err, err.contains("No configuration file given"));
    }
}
