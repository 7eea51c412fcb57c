package org.ow2.jasmine.probe;

/**
 * Failure of a probe manager operation.
 */
public class JasmineProbeException extends Exception {

    /**
     * Exceptions are Serializable, so the class fixes its own version id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param message what failed.
     */
    public JasmineProbeException(final String message) {
        super(message);
    }

    /**
     * @param message what failed.
     * @param cause the exception that made it fail.
     */
    public JasmineProbeException(final String message, final Throwable cause) {
        // Keeps the cause, such as the read failure in loadConfig, in the stack trace.
        super(message, cause);
    }
}
