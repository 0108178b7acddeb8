/*
 * Unchecked error that the encoders, loaders and writer throw on failure.
 */
package app.qwertz.qwertz99;

public class QWERTZ99Exception extends RuntimeException {
    public QWERTZ99Exception(String message) {
        super(message);
    }
}
