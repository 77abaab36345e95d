/*
 * Checked exception that carries only a caller-supplied message string.
 */
package com.quadero.subemobileclient.communication;

public class SocketCommunicationException extends Exception {
    public SocketCommunicationException(String message) {
        super(message);
    }
}
