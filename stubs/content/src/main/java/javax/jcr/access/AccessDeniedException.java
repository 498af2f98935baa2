/* Stand-in for the draft JCR API of the content repository server, which javax.jcr:jcr:1.0 lacks: the
   session may not do what it tried. */
package javax.jcr.access;

import javax.jcr.RepositoryException;

public class AccessDeniedException extends RepositoryException {
    public AccessDeniedException(String message) {
        super(message);
    }

    public AccessDeniedException(String message, Throwable cause) {
        super(message, cause);
    }
}
