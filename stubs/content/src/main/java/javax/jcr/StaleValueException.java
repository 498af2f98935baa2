/* Stand-in for the draft JCR API of the content repository server, which javax.jcr:jcr:1.0 lacks: the
   item was changed by another session since it was read. */
package javax.jcr;

public class StaleValueException extends RepositoryException {
    public StaleValueException(String message) {
        super(message);
    }

    public StaleValueException(String message, Throwable cause) {
        super(message, cause);
    }
}
