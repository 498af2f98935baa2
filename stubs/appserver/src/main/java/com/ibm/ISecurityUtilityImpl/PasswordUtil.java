/* Stand-in for the application server's password encoding utility (no public artifact). A stored
   password is either plain text or "{algorithm}encoded text"; this host knows no encoding algorithm,
   so only plain passwords decode. */
package com.ibm.ISecurityUtilityImpl;

public class PasswordUtil {

    /** The plain password, or null when it is encoded with an algorithm this host does not know. */
    public static String passwordDecode(String password) {
        if (password == null) {
            return null;
        }
        return (getCryptoAlgorithm(password) == null) ? password : null;
    }

    /** The algorithm named in braces at the start of the password, or null for a plain password. */
    public static String getCryptoAlgorithm(String password) {
        if (password == null || !password.startsWith("{")) {
            return null;
        }
        int end = password.indexOf('}');
        return (end < 0) ? null : password.substring(1, end);
    }

    public static boolean isValidCryptoAlgorithm(String algorithm) {
        return false;
    }
}
