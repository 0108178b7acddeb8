import java.nio.file.Path;

import app.qwertz.qwertz99.Mappings;
import app.qwertz.qwertz99.QWERTZ98;
import app.qwertz.qwertz99.QWERTZ99;
import app.qwertz.qwertz99.QWERTZ99Image;

/**
 * Round trip of TEXT through a code, a password salt and a PNG image, and back. Run after the
 * build with: java -cp target/classes example/Example.java TEXT PASSWORD OUT.png
 */
public final class Example {
    private Example() {
    }

    public static void main(String[] args) {
        if (args.length != 3) {
            System.err.println("usage: java -cp target/classes example/Example.java TEXT PASSWORD OUT.png");
            System.exit(2);
        }
        Mappings mappings = Mappings.loadDefault();
        String encoded = QWERTZ99.encode(args[0], mappings);
        System.out.println("encoded:  " + encoded);
        String salted = QWERTZ98.salt(encoded, args[1], mappings);
        System.out.println("salted:   " + salted);
        Path image = Path.of(args[2]);
        QWERTZ99Image.encodeToImage(salted, image);
        System.out.println("image:    " + image);
        String read = QWERTZ99Image.decodeFromImage(image);
        System.out.println("read:     " + read);
        String unsalted = QWERTZ98.unsalt(read, args[1], mappings);
        System.out.println("unsalted: " + unsalted);
        System.out.println("decoded:  " + QWERTZ99.decode(unsalted, mappings));
    }
}
