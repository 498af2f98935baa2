/* Stand-in for the draft JCR API (javax.jcr before 1.0) that the content repository server implements,
   which javax.jcr:jcr:1.0 can't replace: written from its callers, called members only. */
package javax.jcr;

import java.io.InputStream;
import java.util.Calendar;

public interface Value {
    String getString() throws RepositoryException;

    Calendar getDate() throws RepositoryException;

    long getLong() throws RepositoryException;

    boolean getBoolean() throws RepositoryException;

    double getDouble() throws RepositoryException;

    InputStream getStream() throws RepositoryException;

    int getType();
}
