/*
 * Checked exception for codec failures, with an optional message and cause.
 */
package org.brisarex.codec.core;

public class CodecException extends Exception {
    public CodecException() {
    }

    public CodecException(final String message) {
        super(message);
    }

    public CodecException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
