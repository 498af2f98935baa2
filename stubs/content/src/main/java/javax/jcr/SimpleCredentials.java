/* Stand-in for the draft JCR API (javax.jcr before 1.0) that the content repository server implements,
   which javax.jcr:jcr:1.0 can't replace: credentials of a user id and password, with named attributes that scope the login. Called members only. */
package javax.jcr;

import java.util.HashMap;
import java.util.Map;

public class SimpleCredentials implements Credentials {
    private final String m_userId;
    
    private final Map m_attributes = new HashMap();

    /** The password is for the repository's login check, which this stand-in doesn't make. */
    public SimpleCredentials(String userId, char[] password) {
        m_userId = userId;
    }

    public String getUserId() {
        return m_userId;
    }

    public Object getAttribute(String name) {
        return m_attributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        m_attributes.put(name, value);
    }
}
