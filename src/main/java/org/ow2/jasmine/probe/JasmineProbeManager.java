package org.ow2.jasmine.probe;

import java.util.Set;

/**
 * The probe manager service, called by the shell commands.
 */
public interface JasmineProbeManager {

    /**
     * @return the names of the indicator types the manager knows.
     */
    Set<String> getIndicatorTypes();

    /**
     * @param type an indicator type name.
     * @return the properties of that type; its property list is null when the type is unknown.
     */
    JasmineCollectorInfo getIndicatorTypeInfo(String type);

    /**
     * Remove an indicator.
     * @param name the indicator's name.
     * @throws JasmineProbeException when no indicator has that name.
     */
    void removeIndicator(String name) throws JasmineProbeException;

    /**
     * @return the names of the output types the manager knows.
     */
    Set<String> getOutputTypes();

    /**
     * Remove an output.
     * @param name the output's name.
     * @throws JasmineProbeException when no output has that name.
     */
    void removeOutput(String name) throws JasmineProbeException;

    /**
     * Replace the outputs and indicators held by those a configuration file defines.
     * @param file path of the configuration file.
     * @throws JasmineProbeException when the file is missing, unreadable or invalid.
     */
    void loadConfig(String file) throws JasmineProbeException;
}
