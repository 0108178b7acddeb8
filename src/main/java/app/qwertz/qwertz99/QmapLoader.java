/*
 * Reads the text .qmap format that QmapWriter produces into a Mappings, from either a file path or
 * a classpath resource. Both entry points pass the whole text to parse, which finds the width and
 * QWERTZ-98 flag tags and then every (character|code) pair. I/O failures are rethrown as
 * QWERTZ99Exception.
 */
package app.qwertz.qwertz99;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QmapLoader {
    private static final Pattern CHAR_WIDTH = Pattern.compile("\\{c:(\\d+)\\}");
    private static final Pattern SUPPORTS_98 = Pattern.compile("\\{s:([01])\\}");
    /**
     * Both sides are decimal digits: the left is the character's numeric value and the right is
     * its code, kept as text.
     */
    private static final Pattern PAIR = Pattern.compile("\\((\\d+)\\|(\\d+)\\)");

    private QmapLoader() {
    }

    public static Mappings load(Path path) {
        try {
            return parse(Files.readString(path, StandardCharsets.UTF_8));
        } catch (IOException exception) {
            throw new QWERTZ99Exception("Error loading .qmap file: " + exception.getMessage());
        }
    }

    public static Mappings loadClasspath(String resourcePath) {
        // getResourceAsStream resolves a name without a leading slash relative to this class's
        // package, so the slash forces a lookup from the classpath root.
        String normalized = resourcePath.startsWith("/") ? resourcePath : "/" + resourcePath;
        InputStream stream = QmapLoader.class.getResourceAsStream(normalized);
        if (stream == null) {
            throw new QWERTZ99Exception("Classpath resource not found: " + normalized);
        }
        try (InputStream input = stream) {
            return parse(new String(input.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException exception) {
            throw new QWERTZ99Exception("Error loading classpath .qmap: " + exception.getMessage());
        }
    }

    public static Mappings parse(String content) {
        // Surrounding whitespace is ignored, but the [QMAP] header must come first.
        String trimmed = content.strip();
        if (!trimmed.startsWith("[QMAP]")) {
            throw new QWERTZ99Exception("Invalid QMAP file format");
        }
        String body = trimmed.substring("[QMAP]".length());
        Matcher charMatcher = CHAR_WIDTH.matcher(body);
        Matcher supportMatcher = SUPPORTS_98.matcher(body);
        // find takes the first match anywhere in the body, so the tags may appear in any order,
        // even after the pairs.
        if (!charMatcher.find() || !supportMatcher.find()) {
            throw new QWERTZ99Exception("Missing _char or _supports98 specification");
        }
        int charWidth = Integer.parseInt(charMatcher.group(1));
        boolean supports98 = Integer.parseInt(supportMatcher.group(1)) == 1;
        Map<Character, String> mappings = new LinkedHashMap<>();
        Matcher pairMatcher = PAIR.matcher(body);
        while (pairMatcher.find()) {
            // The cast keeps only the low 16 bits of the number, and a repeated character keeps
            // its last code.
            char character = (char) Integer.parseInt(pairMatcher.group(1));
            mappings.put(character, pairMatcher.group(2));
        }
        return new Mappings(charWidth, supports98, mappings);
    }
}
