/*
 * Checks that a code written to a PNG reads back exactly, for both a plain and a salted code, and
 * that an unsupported symbol or a non-image file raises QWERTZ99Exception.
 */
package app.qwertz.qwertz99;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QWERTZ99ImageTest {
    @TempDir
    Path dir;

    @Test
    void readsBackPlainAndSaltedCodes() {
        Mappings mappings = Mappings.fallback();
        String plain = QWERTZ99.encode("Zero 0 and one 1.", mappings);
        String salted = QWERTZ98.salt(plain, "pw", mappings);
        for (String code : new String[] {plain, salted}) {
            // Both passes use the same path, so the second write replaces the first and the read
            // must match the current code.
            Path png = dir.resolve("code.png");
            QWERTZ99Image.encodeToImage(code, png);
            assertEquals(code, QWERTZ99Image.decodeFromImage(png));
        }
    }

    @Test
    void rejectsUnsupportedSymbolAndNonImageFile() throws Exception {
        // The letter in "12a99" is refused by the image encoder, while the "-" of the salted code
        // above is accepted.
        assertThrows(QWERTZ99Exception.class, () -> QWERTZ99Image.encodeToImage("12a99", dir.resolve("x.png")));
        Path text = Files.writeString(dir.resolve("not.png"), "not an image");
        assertThrows(QWERTZ99Exception.class, () -> QWERTZ99Image.decodeFromImage(text));
    }
}
