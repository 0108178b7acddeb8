/*
 * Adds a password layer on top of QWERTZ99 output. salt multiplies the numeric body by a number
 * derived from the password and marks the result with -98; unsalt divides that number back out and
 * restores the 99 terminator. Both methods call derivePassword, so they need the same password and
 * Mappings for the division to recover the body.
 */
package app.qwertz.qwertz99;

import java.math.BigInteger;

public final class QWERTZ98 {
    private QWERTZ98() {
    }

    /**
     * With the fallback table, "ab" concatenates to 100101, which is then multiplied by 100 and by
     * 101, giving 1011020100.
     */
    public static String derivePassword(String password, Mappings mappings) {
        if (password == null) {
            throw new IllegalArgumentException("password must not be null");
        }
        StringBuilder concatenated = new StringBuilder();
        for (int i = 0; i < password.length(); i++) {
            concatenated.append(mappings.codeFor(password.charAt(i)));
        }
        BigInteger value = new BigInteger(concatenated.toString());
        for (int i = 0; i < password.length(); i++) {
            value = value.multiply(new BigInteger(mappings.codeFor(password.charAt(i))));
        }
        return QWERTZNumbers.intToStr(value);
    }

    public static String salt(String encodedWithTerminator, String password, Mappings mappings) {
        if (!QWERTZ99.isEncoded(encodedWithTerminator)) {
            throw new IllegalArgumentException("Input must end with " + QWERTZ99.TERMINATOR + " before salting");
        }
        String passwordValue = derivePassword(password, mappings);
        String body = encodedWithTerminator.substring(
            0,
            encodedWithTerminator.length() - QWERTZ99.TERMINATOR.length()
        );
        // The body is parsed as one integer, so any leading zeros in it do not survive the round
        // trip.
        BigInteger product = new BigInteger(body).multiply(new BigInteger(passwordValue));
        return QWERTZNumbers.intToStr(product) + QWERTZ99.SALT_SUFFIX;
    }

    public static String unsalt(String salted, String password, Mappings mappings) {
        if (!QWERTZ99.isSalted(salted)) {
            throw new IllegalArgumentException("Input must end with " + QWERTZ99.SALT_SUFFIX);
        }
        if (!mappings.supports98()) {
            throw new QWERTZ99Exception("Mapping does not support QWERTZ-98");
        }
        String passwordValue = derivePassword(password, mappings);
        String body = salted.substring(0, salted.length() - QWERTZ99.SALT_SUFFIX.length());
        // The division is exact because salt multiplied by the same value; a wrong password gives
        // a truncated quotient rather than an error.
        BigInteger quotient = new BigInteger(body).divide(new BigInteger(passwordValue));
        return QWERTZNumbers.intToStr(quotient) + QWERTZ99.TERMINATOR;
    }
}
