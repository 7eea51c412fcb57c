package org.ow2.jasmine.probe;

import java.util.List;

/**
 * Description of an indicator type: the properties its indicators take.
 */
public class JasmineCollectorInfo {

    /**
     * Properties of the type, null when the type is unknown.
     */
    private List<JasminePropertyInfo> propertyInfos;

    /**
     * @param propertyInfos properties of the type, null when the type is unknown.
     */
    public JasmineCollectorInfo(final List<JasminePropertyInfo> propertyInfos) {
        // The list is stored as given, not copied, so later changes the caller makes to it show
        // through this object.
        this.propertyInfos = propertyInfos;
    }

    /**
     * @return the properties of the type, null when the type is unknown.
     */
    public List<JasminePropertyInfo> getPropertyInfos() {
        // Callers must test for null before iterating: the manager gives null, not an empty list,
        // for an unknown type.
        return this.propertyInfos;
    }
}
