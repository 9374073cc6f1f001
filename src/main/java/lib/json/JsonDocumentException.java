package lib.json;

/**
 * Thrown by JsonDocument when a value cannot be stored.
 */
public class JsonDocumentException extends Exception {

    public JsonDocumentException(String message) {
        super(message);
    }
}
