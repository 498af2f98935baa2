/* Stand-in for the personalization server's request type (no public artifact): the request and session
   attributes a rule is run with. Called members only. */
package com.ibm.websphere.personalization;

public interface PznRequestObjectInterface {
    Object getSessionAttribute(String key);

    boolean setSessionAttribute(String key, Object value);

    void removeSessionAttribute(String key);

    void setRequestAttribute(String key, Object value);
}
