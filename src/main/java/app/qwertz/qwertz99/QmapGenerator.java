package app.qwertz.qwertz99;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class QmapGenerator {
    private QmapGenerator() {
    }

    public static Mappings generateRandom(Random random) {
        Map<Character, String> mappings = new LinkedHashMap<>();
        List<Integer> availableCodes = new ArrayList<>();
        // Provides 899 distinct three-digit codes, one for each ordinal 0 to 898 at most, so no
        // code repeats and width 3 always holds.
        for (int code = 100; code <= 998; code++) {
            availableCodes.add(code);
        }
        // Shuffling with the supplied Random means the same seed gives the same mapping.
        Collections.shuffle(availableCodes, random);
        int assigned = 0;
        for (int ordinal = 0; ordinal < 899 && !availableCodes.isEmpty(); ordinal++) {
            char character = (char) ordinal;
            if (isPrintableExcludingWhitespaceControls(character)) {
                // Takes from the end of the list so no elements need shifting.
                mappings.put(character, String.valueOf(availableCodes.remove(availableCodes.size() - 1)));
                assigned++;
            }
        }
        if (assigned == 0) {
            throw new QWERTZ99Exception("Failed to generate random mapping");
        }
        return new Mappings(3, true, mappings);
    }

    public static Mappings generateRandom(Path outputPath, Random random) {
        Mappings mappings = generateRandom(random);
        QmapWriter.write(mappings, outputPath);
        return mappings;
    }

    /**
     * Excludes undefined characters, ISO control characters and whitespace controls.
     */
    private static boolean isPrintableExcludingWhitespaceControls(char character) {
        return Character.isDefined(character)
            && !Character.isISOControl(character)
            && character != '\r'
            && character != '\n'
            && character != '\t'
            && character != '\f'
            && character != '\u000B';
    }
}
