/*
 * Holds public, mutable URL settings that callers read and assign directly. With no methods, any
 * checks on these values happen in the code that uses them, and each instance gets its own
 * defaults, including a new ConnectHash.
 */
package com.obvelix.connect.utils;

/**
 * URL properties basic class. This contains information about servlet and base URI's.
 */
public class URLProperties {

    // ******************************************************************************************************
    // * Essential values
    // ******************************************************************************************************
    public String m_func = "HTML"; //$NON-NLS-1$
    public String m_delimiter = "^"; //$NON-NLS-1$
    /**
     * Unlike the string defaults around them, m_baseURI and m_servletPath start as null.
     */
    public String m_baseURI;
    public String m_servletPath;
    public boolean m_fullConnectSyntax = false;
    public boolean m_useAbsoluteURL = false;
    public String m_bus = null;
    public String m_host = null;

    public boolean m_qualifyAllURLs = true;

    // ******************************************************************************************************
    // * Membership values
    // ******************************************************************************************************
    public ConnectHash m_redirectedHosts = new ConnectHash();
}
