/*
 * Tests the .qmap table file: a hand-built table and a seeded random table each save and load back
 * equal, and parsing fails without the header or either field.
 */
package app.qwertz.qwertz99;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QmapTest {
    @TempDir
    Path dir;

    @Test
    void savedTableLoadsBackEqual() {
        Map<Character, String> table = new LinkedHashMap<>();
        table.put(')', "17");
        table.put('|', "42");
        // ')' and '|' also occur in the file syntax, as in (97|100), and 'ü' is not ASCII; all
        // must survive saving and loading.
        table.put('\u00fc', "99");
        Mappings saved = new Mappings(2, false, table);
        Path file = dir.resolve("t.qmap");
        QmapWriter.write(saved, file);
        assertEquals(saved, QmapLoader.load(file));
    }

    @Test
    void generatedTableFollowsSeedAndLoadsBack() {
        Path file = dir.resolve("random.qmap");
        Mappings generated = QmapGenerator.generateRandom(file, new Random(7));
        // Seed 7 must give the same table whether or not a file is written.
        assertEquals(generated, QmapGenerator.generateRandom(new Random(7)));
        assertEquals(generated, QmapLoader.load(file));
        String text = "Grüße, (x|y)!";
        // The text mixes umlauts and syntax characters, so the random table must cover them.
        assertEquals(text, QWERTZ99.decode(QWERTZ99.encode(text, generated), generated));
    }

    @Test
    void rejectsMissingHeaderOrSpecification() {
        // These lack, in order, the [QMAP] header, the {s:...} field and the {c:...} field.
        assertThrows(QWERTZ99Exception.class, () -> QmapLoader.parse("{c:3}{s:1}(97|100)"));
        assertThrows(QWERTZ99Exception.class, () -> QmapLoader.parse("[QMAP]{c:3}(97|100)"));
        assertThrows(QWERTZ99Exception.class, () -> QmapLoader.parse("[QMAP]{s:1}(97|100)"));
    }
}
