/*
 * Tests the password salt on encoded codes: salting and then unsalting with the same password
 * gives back the code, a fixed case pins the exact arithmetic, and bad input or tables throw.
 */
package app.qwertz.qwertz99;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

class QWERTZ98Test {
    private final Mappings mappings = Mappings.fallback();

    @Test
    void saltsAndUnsaltsWithPassword() {
        String encoded = QWERTZ99.encode("Secret text.", mappings);
        String salted = QWERTZ98.salt(encoded, "pass word", mappings);
        assertTrue(QWERTZ99.isSalted(salted));
        assertEquals(encoded, QWERTZ98.unsalt(salted, "pass word", mappings));
    }

    @Test
    void saltMultipliesBodyByDerivedPassword() {
        // "ab" derives 100101 x 100 x 101 = 1011020100; the body 100 times that is the salted value.
        assertEquals("1011020100", QWERTZ98.derivePassword("ab", mappings));
        // "10099" is body 100 plus the closing 99; 100 x 1011020100 = 101102010000, and the salted
        // form ends in -98.
        assertEquals("101102010000-98", QWERTZ98.salt("10099", "ab", mappings));
    }

    @Test
    void rejectsUnterminatedInputAndTableWithout98() {
        // The input lacks the closing 99, so salting rejects it with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> QWERTZ98.salt("100101", "pw", mappings));
        // A table built with false for the 98 flag makes unsalt throw QWERTZ99Exception.
        Mappings no98 = new Mappings(3, false, Map.of('a', "100"));
        assertThrows(QWERTZ99Exception.class, () -> QWERTZ98.unsalt("1000-98", "a", no98));
    }
}
