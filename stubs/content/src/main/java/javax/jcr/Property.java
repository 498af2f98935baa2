/* Stand-in for the draft JCR API (javax.jcr before 1.0) that the content repository server implements,
   which javax.jcr:jcr:1.0 can't replace: written from its callers, called members only. */
package javax.jcr;

import java.io.InputStream;
import java.util.Calendar;
import javax.jcr.nodetype.PropertyDef;

public interface Property extends Item {
    Value getValue() throws RepositoryException;

    String getString() throws RepositoryException;

    boolean hasValue() throws RepositoryException;

    Value[] getValues() throws RepositoryException;

    InputStream getStream() throws RepositoryException;

    long getLength() throws RepositoryException;

    boolean getBoolean() throws RepositoryException;

    long getLong() throws RepositoryException;

    Calendar getDate() throws RepositoryException;

    double getDouble() throws RepositoryException;

    PropertyDef getDefinition() throws RepositoryException;

    void setValue(String value) throws RepositoryException;

    void setValue(long value) throws RepositoryException;

    void setValue(Value value) throws RepositoryException;

    Workspace getWorkspace();

    void setValue(Value[] values) throws RepositoryException;

    void setValue(double value) throws RepositoryException;

    int getType() throws RepositoryException;

    void setValue(boolean value) throws RepositoryException;
}
