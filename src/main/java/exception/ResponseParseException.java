package exception;

/** A reply that could not be taken as the answer the request expects; the message says why. */
public class ResponseParseException extends Exception {

    public ResponseParseException(String message) {
        super(message);
    }
}
