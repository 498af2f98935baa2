/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.scope;

/** The scopes an object of a page can be kept in, by the names tags use and the values ScopeUtil takes. */
public class ScopeConstants {
    public static final String COMPONENT = "comp";
    public static final String PAGE = "page";
    public static final String REQUEST = "request";
    public static final String SESSION = "session";
    public static final String APPLICATION = "application";

    /** @return the ScopeUtil value of a scope name ("page", "request", "session", "application"), else the component scope */
    public static String getScopeUtilValue(String scopeName) {
        if (scopeName == null) {
            return COMPONENT;
        }
        String name = scopeName.toLowerCase();
        if (name.equals(PAGE) || name.equals(REQUEST) || name.equals(SESSION) || name.equals(APPLICATION)) {
            return name;
        }
        return COMPONENT;
    }
}
