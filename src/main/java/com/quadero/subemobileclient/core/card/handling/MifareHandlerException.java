/*
 * Checked exception that carries only a caller-supplied message string.
 */
package com.quadero.subemobileclient.core.card.handling;

public class MifareHandlerException extends Exception {
    public MifareHandlerException(String message) {
        super(message);
    }
}
