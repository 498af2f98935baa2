/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core;
import javax.servlet.ServletContext;
import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** The request being handled. */
public abstract class AContext {
    private final HttpServletRequest request;
    private HttpServletResponse response;

    protected AContext(HttpServletRequest request) {
        this.request = request;
    }

    protected AContext(HttpServletRequest request, HttpServletResponse response) {
        this.request = request;
        this.response = response;
    }

    public HttpServletResponse getResponse() {
        return response;
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    private ServletContext servletContext;

    protected void setServletContext(ServletContext servletContext) {
        this.servletContext = servletContext;
    }

    /** @return the web application's context: the one given, else the session's */
    public ServletContext getServletContext() {
        if (servletContext == null && request != null) {
            servletContext = request.getSession().getServletContext();
        }
        return servletContext;
    }

    public String getParameter(String name) {
        return request.getParameter(name);
    }

    public static String URLEncodeUTF8(String text) throws UnsupportedEncodingException {
        return URLEncoder.encode(text, "UTF-8");
    }
}
