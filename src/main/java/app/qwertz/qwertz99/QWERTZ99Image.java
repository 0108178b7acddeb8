/*
 * Stores a QWERTZ99 or QWERTZ-98 string as a PNG, one symbol per pixel, and reads it back.
 * SYMBOL_MAP turns each symbol into a small number. Encoding hides that number in two channels
 * with random masks and rotates which channel holds it by pixel index. Decoding recovers the
 * number twice and keeps it only when both results agree. Pixels fill a square row by row, and
 * unused cells stay zero.
 */
package app.qwertz.qwertz99;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public final class QWERTZ99Image {
    private static final Map<Character, Integer> SYMBOL_MAP = buildSymbolMap();
    /**
     * This line must come after SYMBOL_MAP, because buildReverseMap reads SYMBOL_MAP during static
     * initialisation.
     */
    private static final Map<Integer, Character> REVERSE_MAP = buildReverseMap();

    private QWERTZ99Image() {
    }

    /**
     * Uses an unseeded Random, so repeated calls give different pixel data for the same text.
     */
    public static void encodeToImage(String encodedText, Path outputPath) {
        encodeToImage(encodedText, outputPath, new Random());
    }

    public static void encodeToImage(String encodedText, Path outputPath, Random random) {
        List<Integer> numbers = new ArrayList<>(encodedText.length());
        for (int i = 0; i < encodedText.length(); i++) {
            char symbol = encodedText.charAt(i);
            Integer value = SYMBOL_MAP.get(symbol);
            if (value == null) {
                throw new QWERTZ99Exception("Unsupported symbol for image encoding: " + symbol);
            }
            numbers.add(value);
        }
        // Takes the smallest square that fits every symbol: 5 symbols give a side of 3, which
        // leaves 4 zero pixels. An empty string gives a side of 0, which BufferedImage rejects.
        int side = (int) Math.ceil(Math.sqrt(numbers.size()));
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_ARGB);
        for (int index = 0; index < numbers.size(); index++) {
            int x = index % side;
            int y = index / side;
            int position = index % 4;
            int number = numbers.get(index);
            int mask1 = random.nextInt(256);
            int mask2 = random.nextInt(256);
            int[] channels = new int[4];
            // Example at index 1 with number 7, mask1 250 and mask2 3: channel 1 gets 1, channel 2
            // gets 250, channel 3 gets 3 and channel 0 gets 10, so r=10, g=1, b=250, a=3.
            channels[position] = (number + mask1) % 256;
            channels[(position + 1) % 4] = mask1;
            channels[(position + 2) % 4] = mask2;
            channels[(position + 3) % 4] = (number + mask2) % 256;
            int r = channels[0];
            int g = channels[1];
            int b = channels[2];
            int a = channels[3];
            int rgb = (a << 24) | (r << 16) | (g << 8) | b;
            image.setRGB(x, y, rgb);
        }
        try {
            ImageIO.write(image, "png", outputPath.toFile());
        } catch (IOException exception) {
            throw new QWERTZ99Exception("Failed to write image: " + exception.getMessage());
        }
    }

    public static String decodeFromImage(Path imagePath) {
        BufferedImage image;
        try {
            image = ImageIO.read(imagePath.toFile());
        } catch (IOException exception) {
            throw new QWERTZ99Exception("Failed to read image: " + exception.getMessage());
        }
        if (image == null) {
            throw new QWERTZ99Exception("Unsupported or invalid image file");
        }
        int width = image.getWidth();
        int height = image.getHeight();
        List<Character> result = new ArrayList<>();
        // Reads pixels in the same row-major order that encodeToImage wrote them. The channel
        // order r, g, b, a must match the encoder's for the rotation to line up.
        for (int index = 0; index < width * height; index++) {
            int x = index % width;
            int y = index / width;
            int argb = image.getRGB(x, y);
            int a = (argb >> 24) & 0xff;
            int r = (argb >> 16) & 0xff;
            int g = (argb >> 8) & 0xff;
            int b = argb & 0xff;
            int[] channels = {r, g, b, a};
            int position = index % 4;
            int mainVal = channels[position];
            int mask1 = channels[(position + 1) % 4];
            int mask2 = channels[(position + 2) % 4];
            int lastVal = channels[(position + 3) % 4];
            // Java's % keeps the sign of the left operand, hence the fix-up below. In the example,
            // (1 - 250) % 256 is -249, plus 256 gives 7, and 10 - 3 also gives 7.
            int candidate1 = (mainVal - mask1) % 256;
            if (candidate1 < 0) {
                candidate1 += 256;
            }
            int candidate2 = (lastVal - mask2) % 256;
            if (candidate2 < 0) {
                candidate2 += 256;
            }
            // A pixel adds nothing if its two results disagree, exceed 11, or have no symbol.
            if (candidate1 == candidate2 && candidate1 >= 0 && candidate1 <= 11) {
                Character symbol = REVERSE_MAP.get(candidate1);
                if (symbol != null) {
                    result.add(symbol);
                }
            }
        }
        // Unused zero pixels decode as '0', so trailing zeros are removed. Strings from
        // QWERTZ99.encode or QWERTZ98.salt end in 9 or 8, so their own last symbol is kept.
        for (int lastIndex = result.size() - 1; lastIndex >= 0 && result.get(lastIndex) == '0'; lastIndex--) {
            result.remove(lastIndex);
        }
        StringBuilder decoded = new StringBuilder(result.size());
        for (char symbol : result) {
            decoded.append(symbol);
        }
        return decoded.toString();
    }

    private static Map<Character, Integer> buildSymbolMap() {
        Map<Character, Integer> map = new HashMap<>();
        map.put('-', 11);
        for (int digit = 0; digit <= 10; digit++) {
            map.put(String.valueOf(digit).charAt(0), digit);
        }
        return Map.copyOf(map);
    }

    private static Map<Integer, Character> buildReverseMap() {
        Map<Integer, Character> map = new HashMap<>();
        for (Map.Entry<Character, Integer> entry : SYMBOL_MAP.entrySet()) {
            map.put(entry.getValue(), entry.getKey());
        }
        return Map.copyOf(map);
    }
}
