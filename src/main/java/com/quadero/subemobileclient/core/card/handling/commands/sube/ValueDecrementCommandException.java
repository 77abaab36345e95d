/*
 * Checked exception with a fixed Spanish message: the expected value does not match the block
 * value after a decrement.
 */
package com.quadero.subemobileclient.core.card.handling.commands.sube;

public class ValueDecrementCommandException extends Exception {
    public ValueDecrementCommandException(byte[] expectedValue, byte[] postDecrementBlockValue) {
        super("El valor esperado no coincide con el valor de bloque post decremento");
    }
}
