package org.ow2.jasmine.probe.shell;

import java.io.PrintStream;
import java.util.Arrays;

import com.beust.jcommander.JCommander;
import com.beust.jcommander.ParameterException;

import org.ow2.jasmine.probe.JasmineProbeManager;

/**
 * Base of the probe's shell commands: parses a command line into the command's params and tells
 * the command's usage.
 */
public abstract class JasmineProbeCommand {

    /**
     * Params the command line is parsed into.
     */
    private JasmineProbeCommandParams params = new JasmineProbeCommandParams();

    /**
     * @return the command's params.
     */
    public JasmineProbeCommandParams getParams() {
        return this.params;
    }

    /**
     * @param params the params the command line is parsed into.
     */
    public void setParams(final JasmineProbeCommandParams params) {
        this.params = params;
    }

    /**
     * @return the command name, the first word of its line.
     */
    public abstract String getName();

    /**
     * @return the command description.
     */
    public abstract String getShortDescription();

    /**
     * @return the probe manager service.
     */
    public abstract JasmineProbeManager getProbeManager();

    /**
     * @return the options the command requires, null when it requires none.
     */
    public String getRequiredOptions() {
        return null;
    }

    /**
     * @return the command name, its required options and the options of its params.
     */
    public String getUsage() {
        // Example: "indicator-properties" with required options "-t indicatorType" starts
        // "indicator-properties -t indicatorType", followed by the described options.
        StringBuilder usage = new StringBuilder(this.getName());
        if (this.getRequiredOptions() != null) {
            usage.append(' ').append(this.getRequiredOptions());
        }
        StringBuilder described = new StringBuilder();
        this.newCommander().getUsageFormatter().usage(described);
        // JCommander's first line is its own usage line; the options it describes follow.
        usage.append(described.substring(described.indexOf("\n")));
        // The trim drops the trailing newline and, for a command without options, leaves the name
        // line alone.
        return usage.toString().trim();
    }

    /**
     * Parses the options of a command line into the params.
     * @param line Full command line entered in the shell, its first word the command name.
     * @param out The command output stream.
     * @param err The command error stream, which gets the parse error.
     * @return false when the line is invalid.
     */
    public boolean parseOptions(final String line, final PrintStream out, final PrintStream err) {
        // The first word is the command name and is dropped before parsing. Runs of spaces, as in
        // "log  heap", yield no empty words, and an empty line leaves nothing to parse.
        String[] words = line.trim().split("\\s+");
        // Values left by a line that failed, in its parse or in its command, must neither fill this
        // line nor show as defaults in the usage.
        this.params.reset();
        try {
            this.newCommander().parse(Arrays.copyOfRange(words, 1, words.length));
            return true;
        } catch (ParameterException e) {
            err.println(e.getMessage());
            // A parse that fails partway can still have set some fields; clearing them keeps them
            // out of the usage printed afterwards.
            this.params.reset();
            return false;
        }
    }

    /**
     * @return a JCommander that fills the params.
     */
    private JCommander newCommander() {
        // Built anew on each call so it binds the current params, which setParams may have
        // replaced.
        return JCommander.newBuilder().addObject(this.params).build();
    }
}
