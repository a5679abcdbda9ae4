/*
 * Turns a string into its MD5 digest, written as lowercase hex.
 */
package utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * 32 位小写十六进制的 MD5 摘要
     */
    public static String MD5(String str) {
        try {
            // The text is first encoded as UTF-8 bytes, so the same string always yields the same
            // digest.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            // Signum 1 makes the number non-negative. %032x pads with leading zeros, so a digest
            // whose first byte is 0x0f still gives 32 characters and not 31.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must supply MD5, so this branch only wraps the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
