/*
 * Four shared URLContextEx constants that say whether absolute, relative, server-relative and
 * JavaScript URLs are allowed. All four report absolute and server-relative as true. They differ
 * only in isRelative and isJavaScript, which the subclasses switch off by overriding one method
 * each.
 */
package com.ibm.workplace.wcm.services.addressability;

import com.ibm.portal.state.accessors.url.URLContextEx;

import java.io.ObjectStreamException;
import java.io.Serializable;

public class URLContextConstants
{
  public static final URLContextEx RELATIVE_URL_ALLOWED_JS_URL_ALLOWED = new RelativeURLAllowedJSAllowed();
  public static final URLContextEx RELATIVE_URL_ALLOWED_JS_URL_DISALLOWED = new RelativeURLAllowedJSDisallowed();
  public static final URLContextEx RELATIVE_URL_DISALLOWED_JS_URL_ALLOWED = new RelativeURLDisallowedJSAllowed();
  public static final URLContextEx RELATIVE_URL_DISALLOWED_JS_URL_DISALLOWED = new RelativeURLDisallowedJSDisallowed();
  
  /**
   * Base case with every check true; each of the other three classes extends this class or one of
   * its subclasses and overrides only the method that changes.
   */
  private static class RelativeURLAllowedJSAllowed implements URLContextEx, Serializable
  {
    private static final long serialVersionUID = 1L;
    public boolean isAbsolute() {
      return true;
    }

    public boolean isRelative() {
      return true;
    }

    public boolean isServerRelative() {
      return true;
    }
    
    public boolean isJavaScript() {
      return true;
    }

    public String toString()
    {
      return "RELATIVE_URL_ALLOWED_JS_URL_ALLOWED";
    }
    
    /**
     * Deserialization returns the shared constant instead of a new copy, so comparing with ==
     * against these constants still works after a serialization round trip.
     */
    private Object readResolve()
      throws ObjectStreamException
    {
      return RELATIVE_URL_ALLOWED_JS_URL_ALLOWED;
    }
  }
  
  /**
   * Only isJavaScript changes to false.
   */
  private static class RelativeURLAllowedJSDisallowed extends RelativeURLAllowedJSAllowed
  {
    private static final long serialVersionUID = 1L;
    public boolean isJavaScript() {
      return false;
    }

    public String toString()
    {
      return "RELATIVE_URL_ALLOWED_JS_URL_DISALLOWED";
    }
    
    private Object readResolve()
      throws ObjectStreamException
    {
      return RELATIVE_URL_ALLOWED_JS_URL_DISALLOWED;
    }
  }
  
  /**
   * Only isRelative changes to false.
   */
  private static class RelativeURLDisallowedJSAllowed extends RelativeURLAllowedJSAllowed
  {
    private static final long serialVersionUID = 1L;
    public boolean isRelative() {
      return false;
    }

    public String toString()
    {
      return "RELATIVE_URL_DISALLOWED_JS_URL_ALLOWED";
    }
    
    private Object readResolve()
      throws ObjectStreamException
    {
      return RELATIVE_URL_DISALLOWED_JS_URL_ALLOWED;
    }
  }
  
  /**
   * Inherits isRelative false from its parent and adds isJavaScript false, so both are off.
   */
  private static class RelativeURLDisallowedJSDisallowed extends RelativeURLDisallowedJSAllowed
  {
    private static final long serialVersionUID = 1L;
    public boolean isJavaScript() {
      return false;
    }

    public String toString()
    {
      return "RELATIVE_URL_DISALLOWED_JS_URL_DISALLOWED";
    }
    
    private Object readResolve()
      throws ObjectStreamException
    {
      return RELATIVE_URL_DISALLOWED_JS_URL_DISALLOWED;
    }
  }
}
