/*
 * Turns text into a digit string by joining each character's code from a Mappings and appending
 * the 99 terminator, and reverses this by cutting the body into codes of the table's fixed width.
 */
package app.qwertz.qwertz99;

public final class QWERTZ99 {
    public static final String TERMINATOR = "99";
    public static final String SALT_SUFFIX = "-98";

    private QWERTZ99() {
    }

    /**
     * With the fallback table, "ab" encodes to 100 and 101 followed by 99, giving 10010199.
     */
    public static String encode(String plainText, Mappings mappings) {
        if (plainText == null) {
            throw new IllegalArgumentException("plainText must not be null");
        }
        StringBuilder encoded = new StringBuilder();
        for (int i = 0; i < plainText.length(); i++) {
            encoded.append(mappings.codeFor(plainText.charAt(i)));
        }
        return encoded + TERMINATOR;
    }

    public static String decode(String encoded, Mappings mappings) {
        if (encoded == null) {
            throw new IllegalArgumentException("encoded must not be null");
        }
        if (!encoded.endsWith(TERMINATOR)) {
            throw new QWERTZ99Exception("Invalid string: missing " + TERMINATOR + " terminator");
        }
        String body = encoded.substring(0, encoded.length() - TERMINATOR.length());
        int width = mappings.charWidth();
        StringBuilder decoded = new StringBuilder();
        for (int index = 0; index < body.length(); index += width) {
            // A trailing chunk shorter than the width is dropped instead of causing a failure.
            if (index + width > body.length()) {
                break;
            }
            String code = body.substring(index, index + width);
            // Unknown codes are skipped silently: decoding 10099999 with width 3 reads 100 as 'a'
            // and drops 999.
            mappings.charFor(code).ifPresent(decoded::append);
        }
        return decoded.toString();
    }

    public static boolean isEncoded(String value) {
        return value != null && value.endsWith(TERMINATOR);
    }

    public static boolean isSalted(String value) {
        return value != null && value.endsWith(SALT_SUFFIX);
    }
}
