/*
 * Holds a single shared login checker built when the class loads. The admin password comes from
 * the system property named by ADMIN_PROPERTY_KEY, and admin mode is on only when that property is
 * set. isLoggedIn accepts a request if its HTTP session already holds the password, or if the
 * PASSWORD request parameter matches the configured value. A match is then cached on the session.
 */
package com.ibm.workplace.presence.monitor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class LoginUtil {
    private static final LoginUtil _instance = new LoginUtil();
    
    private boolean _isAdminMode = false;
    private String  _password = null;

    private static final String ADMIN_PROPERTY_KEY = "ps.monitor.admin";
    
    
    private LoginUtil() {
        _password = System.getProperty(ADMIN_PROPERTY_KEY);
        if (_password != null) {
            _isAdminMode = true;
        }
    }
    
    
    public static LoginUtil getInstance() {
        return _instance;
    }
    
    public boolean isAdminMode() {
        return _isAdminMode;
    }
    
    
    /**
     * When no admin property was set, _password is null, so equals always returns false and no
     * request parameter can log in.
     */
    public boolean isLoggedIn(HttpServletRequest req) {
        HttpSession session = req.getSession();
        String password = (String) session.getAttribute("PASSWORD");
        if (password != null) {
            // password already saved on session
            return true;
        }
        
        password = req.getParameter("PASSWORD");
        if (password == null) {
            // we do not have the password, so we definitely not logged in
            return false;
        } else {
            if (password.equals(_password)) {
                // Once stored, later requests in the same session pass at the first check without
                // sending the parameter again.
                session.setAttribute("PASSWORD", password);
                return true;
            } else {
                return false;
            }
        }
    }
    
}
