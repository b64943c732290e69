package exception;

/** A reply that lacks a part its handler needs; the message names the API and the part. */
public class DataMissingException extends Exception {

    public DataMissingException(String apiName, String part) {
        super((apiName == null ? "" : apiName + ": ") + part + " is missing");
    }

    public DataMissingException(String part) {
        this(null, part);
    }
}
