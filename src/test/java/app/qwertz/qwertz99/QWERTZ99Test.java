/*
 * Tests character-to-code encoding ending in 99, lenient decoding of unknown or partial chunks,
 * and errors for a missing 99 or an unmapped character.
 */
package app.qwertz.qwertz99;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class QWERTZ99Test {
    private final Mappings mappings = Mappings.fallback();

    @Test
    void encodesAndDecodesText() {
        // a and b map to 100 and 101, and 99 closes the code.
        assertEquals("10010199", QWERTZ99.encode("ab", mappings));
        String text = "Hi, there! (1+1=2)";
        assertEquals(text, QWERTZ99.decode(QWERTZ99.encode(text, mappings), mappings));
    }

    @Test
    void decodeSkipsUnknownCodesAndTrailingPartialChunk() {
        // 999 is not in the table and the final "10" is shorter than one code.
        assertEquals("ab", QWERTZ99.decode("1009991011099", mappings));
    }

    @Test
    void rejectsMissingTerminatorAndUnmappedCharacter() {
        assertThrows(QWERTZ99Exception.class, () -> QWERTZ99.decode("100101", mappings));
        // é has no entry in the fallback table, so encode throws.
        assertThrows(QWERTZ99Exception.class, () -> QWERTZ99.encode("a\u00e9", mappings));
    }
}
