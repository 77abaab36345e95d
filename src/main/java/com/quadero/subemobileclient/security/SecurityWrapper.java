package com.quadero.subemobileclient.security;

public class SecurityWrapper {
    public final native int vsamDeleteStoredData();

    public final native int vsamInit();

    public final native int vsamLoginRequestToken(byte[][] bArr, byte[] bArr2, byte[] bArr3, byte[] bArr4, byte[] bArr5, byte[] bArr6);

    public final native int vsamLoginRequestWebApi(byte[][] bArr, String str, String str2, byte[] bArr2, byte[] bArr3, byte[] bArr4, byte[] bArr5, byte[] bArr6);

    public final native int vsamTransact(byte[][] bArr, int i);

    static {
        // Runs once on class load; the native methods above need this library loaded.
        System.loadLibrary("sube");
    }

    public static boolean isNonFatalStatus(int status) {
        return !isFatalStatus(status);
    }

    /**
     * Statuses at or above 917504 are fatal; anything lower, negatives included, is non-fatal.
     */
    public static boolean isFatalStatus(int status) {
        return status >= 917504;
    }
}
