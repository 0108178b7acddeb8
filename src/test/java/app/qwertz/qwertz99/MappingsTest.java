/*
 * Checks that the fallback table equals the default-loaded table, reports supports98, and returns
 * printable ASCII text unchanged after encoding and then decoding with it.
 */
package app.qwertz.qwertz99;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MappingsTest {
    @Test
    void builtInTablesAgreeAndRoundTrip() {
        Mappings fallback = Mappings.fallback();
        Mappings loaded = Mappings.loadDefault();
        assertEquals(fallback, loaded);
        assertTrue(loaded.supports98());
        String text = "The default table, 100% ASCII ~ ok?";
        assertEquals(text, QWERTZ99.decode(QWERTZ99.encode(text, loaded), loaded));
    }
}
