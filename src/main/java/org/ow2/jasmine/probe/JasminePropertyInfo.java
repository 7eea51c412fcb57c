package org.ow2.jasmine.probe;

/**
 * Description of one property of an indicator type.
 */
public class JasminePropertyInfo {

    /**
     * Property name.
     */
    private String name;

    /**
     * Property description.
     */
    private String description;

    /**
     * True when an indicator of the type must set the property.
     */
    private boolean mandatory;

    /**
     * @param name property name.
     * @param description property description.
     * @param mandatory true when an indicator of the type must set the property.
     */
    public JasminePropertyInfo(final String name, final String description, final boolean mandatory) {
        this.name = name;
        this.description = description;
        // The manager strips the leading * from the catalogue text before passing the description,
        // so the flag is carried here alone.
        this.mandatory = mandatory;
    }

    /**
     * @return the property name.
     */
    public String getName() {
        return this.name;
    }

    /**
     * @return true when an indicator of the type must set the property.
     */
    public boolean isMandatory() {
        return this.mandatory;
    }

    /**
     * @return the name, flagged by an * when mandatory, and the description.
     */
    @Override
    public String toString() {
        // For example, mandatory "attr" described "Names of the attributes read" gives "attr * :
        // Names of the attributes read"; the shell test expects this exact form.
        return this.name + (this.mandatory ? " *" : "") + " : " + this.description;
    }
}
