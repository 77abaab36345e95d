/*
 * Checked exception pairing its message with a public short code that callers can read.
 */
package com.quadero.subemobileclient.core.operations.common;

public class OperationException extends Exception {
    public short code;

    public OperationException(String message, short code) {
        super(message);
        this.code = code;
    }
}
