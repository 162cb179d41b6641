/*
 * Unchecked exception the SDK throws when a check fails, used by AssertUtil to carry the message
 * text built by MessagesManager; every constructor forwards to RuntimeException.
 */
package com.newland.newpaysdk.exceptions;

public class NewPayRuntimeException extends RuntimeException {
    public NewPayRuntimeException() {
    }

    public NewPayRuntimeException(String message) {
        super(message);
    }

    public NewPayRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public NewPayRuntimeException(Throwable cause) {
        super(cause);
    }
}
