package unnamed;

import java.security.GeneralSecurityException;

/**
 * Plain stand-in for the cipher that hides the server addresses. It decodes and encodes nothing:
 * both calls throw, and the app takes its own paths for a failed decryption.
 */
public final class CipherUtil {

    private CipherUtil() {
    }

    public static String encrypt(String key, String data) throws GeneralSecurityException {
        throw new GeneralSecurityException("no cipher in this build");
    }

    public static String decrypt(String key, String data) throws GeneralSecurityException {
        throw new GeneralSecurityException("no cipher in this build");
    }
}
