/*
 * Holds one named integer constant for use by other code.
 */
package app.res;

public final class StringIds {
   public static final int errores_tarifa_social = 2130903040;
}
