/*
 * Checked exception that carries only a caller-supplied message string.
 */
package com.quadero.subemobileclient.security;

public class SecurityLibException extends Exception {
    public SecurityLibException(String message) {
        super(message);
    }
}
