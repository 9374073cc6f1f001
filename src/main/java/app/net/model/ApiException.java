/*
 * Unchecked exception that carries an integer code beside its message, read back through getCode.
 */
package app.net.model;

public class ApiException extends RuntimeException {
    private int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
