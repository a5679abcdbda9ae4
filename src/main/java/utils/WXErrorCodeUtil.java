/*
 * Declares an empty utility class with no fields or methods.
 */
package utils;

public class WXErrorCodeUtil {
}
