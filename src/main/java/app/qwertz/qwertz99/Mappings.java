/*
 * Holds a two-way table between characters and codes, plus a fixed code width and a QWERTZ-98
 * flag; the encoders and the .qmap reader and writer all use it. The constructor copies the given
 * map and builds the reverse lookup once, so neither direction can change afterwards.
 */
package app.qwertz.qwertz99;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public final class Mappings {
    private final int charWidth;
    private final boolean supports98;
    private final Map<Character, String> charToCode;
    private final Map<String, Character> codeToChar;

    public Mappings(int charWidth, boolean supports98, Map<Character, String> charToCode) {
        if (charWidth <= 0) {
            throw new IllegalArgumentException("_char must be positive");
        }
        this.charWidth = charWidth;
        this.supports98 = supports98;
        this.charToCode = Collections.unmodifiableMap(new LinkedHashMap<>(charToCode));
        Map<String, Character> reverse = new LinkedHashMap<>();
        for (Map.Entry<Character, String> entry : this.charToCode.entrySet()) {
            // putIfAbsent keeps the first character in insertion order when two characters share a
            // code, so charFor returns that one.
            reverse.putIfAbsent(entry.getValue(), entry.getKey());
        }
        this.codeToChar = Collections.unmodifiableMap(reverse);
    }

    public static Mappings fallback() {
        return FallbackMappings.create();
    }

    public static Mappings loadDefault() {
        return QmapLoader.loadClasspath("/default.qmap");
    }

    public int charWidth() {
        return charWidth;
    }

    public boolean supports98() {
        return supports98;
    }

    public Map<Character, String> charToCode() {
        return charToCode;
    }

    /**
     * Throws instead of skipping, so encoding fails on any character that is not in the table.
     */
    public String codeFor(char ch) {
        String code = charToCode.get(ch);
        if (code == null) {
            throw new QWERTZ99Exception("No mapping for character: " + ch);
        }
        return code;
    }

    /**
     * Returns empty for an unknown code; QWERTZ99.decode relies on this to drop such chunks.
     */
    public Optional<Character> charFor(String code) {
        return Optional.ofNullable(codeToChar.get(code));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Mappings other)) {
            return false;
        }
        // codeToChar is left out because it is derived from charToCode.
        return charWidth == other.charWidth
            && supports98 == other.supports98
            && charToCode.equals(other.charToCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(charWidth, supports98, charToCode);
    }
}
