/*
 * Renders an error stored earlier in the request or session, as chosen by the scope attribute, by
 * building an ErrorMessageDisplayBean and including a fixed JSP that displays it.
 * generateHTMLContent picks a builder by the exception's kind. Each builder prefers an end-user
 * message from ErrorHandlingUIHelper over the exception's own text, and passes every string
 * through format. setScope and optionally setShowstack must run before doStartTagImpl. When no
 * exception is stored, or the scope value is unknown, the tag writes nothing.
 */
package com.ibm.workplace.util.portal.taglib;

import com.ibm.portal.Localized;
import com.ibm.workplace.util.ProductExceptionHelper;
import com.ibm.workplace.util.StringUtil;
import com.ibm.workplace.util.exception.ProductException;
import com.ibm.workplace.util.portal.bean.ErrorMessageDisplayBean;
import com.ibm.workplace.util.portal.errors.ErrorHandlingUIHelper;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.Locale;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

public class LwpErrorTag extends LwpTag {
  /**
   * Context-relative path, because it starts with "/", of the JSP that doStartTagImpl includes to
   * display the bean.
   */
  public static final String JSP_FILE_LOCATION = "/error/lwp.error.tag.content.jsp";
  private String scope = null;
  private String showstack = null;
  /**
   * Public and mutable. When true, debug() prints to standard output, and the DEBUG guards in
   * generateHTMLContent also skip building message strings while it is false.
   */
  public static boolean DEBUG = false;
  /**
   * Resource bundle key that getViewDetailsMsg looks up.
   */
  public static final String viewDetailsKey = "view.details";

  private static void debug(String methodName, String message) {
    if (DEBUG) {
      String methodDescription =
          LwpErrorTag.class.getName() + "." + methodName;
      String output = (methodDescription + "(): " + message);
      System.out.println(output);
    }
  }

  public int doStartTagImpl() throws LwpTagException {
    debug("doStartTagImpl", "started");
    Exception exception = null;
    HttpServletRequest httpRequest = 
          (HttpServletRequest) super.pageContext.getRequest();
    HttpServletResponse httpResponse = 
        (HttpServletResponse) pageContext.getResponse();	
    JspWriter writer = super.pageContext.getOut();

    // A null or empty scope is a usage error, reported as an LwpTagException that wraps a
    // JspException.
    if ( (scope == null) || 
         (scope.equals(""))) {
      JspException exp = 
          new JspException("Error tag is missing, scope attribute");
      throw new LwpTagException(exp); 
    }

    // Matching is exact and case-sensitive. Any value other than "request" or "session" leaves
    // exception null, so the tag renders nothing and reports no error.
    if (scope.equals("request")) {
      // The stored attribute must be an Exception, or this cast throws a ClassCastException.
      exception = (Exception) 
          httpRequest.getAttribute(
              "COM.IBM.WKPLC.EXCEPTION_ATTR");
    } else if (scope.equals("session")) {
      exception = (Exception)
          httpRequest.getSession().getAttribute(
              "COM.IBM.WKPLC.EXCEPTION_ATTR");
    }
    if (exception != null) {
      debug("doStartTagImpl", 
          "Found a exception stored in the HttpServer objects.");
      boolean showStackTrace = false;
      // Only the exact lowercase "true" turns the stack trace on; null, "TRUE" or "yes" leave it
      // off.
      if (showstack != null) {
        if (showstack.equals("true")) {
          showStackTrace = true;
        }
      }
      try {
        debug("doStartTagImpl", " about to show lwp content");
        // The bean must be stored before the include, because the included JSP reads it from the
        // request under this attribute name.
        httpRequest.setAttribute(
            "com.ibm.wrkplc.error.msg.container",
            generateHTMLContent(
                httpRequest,
                httpRequest.getLocale(),
                writer,
                exception, 
                showStackTrace));
        RequestDispatcher dispatcher = 
            httpRequest.getRequestDispatcher(JSP_FILE_LOCATION);
        // include, not forward, so the JSP output appears inline and the rest of the page still
        // runs, matching EVAL_PAGE in doEndTagImpl.
        dispatcher.include(httpRequest, httpResponse);
        debug("doStartTagImpl", " lwp content shown");
                
      } catch (IOException io) {
        throw new LwpTagException(io);
      } catch (ServletException se) {
        throw new LwpTagException(se);
      }
    }
    debug("doStartTagImpl", "done");
    // The tag body is never evaluated.
    return Tag.SKIP_BODY;
  }  

  /**
   * Lists the fields declared by the runtime class only, not inherited ones. Any field that cannot
   * be read is caught and printed with value null. The first separator has no trailing newline, so
   * "ClassName" follows it on the same line.
   */
  public String toString() {
    StringBuffer rv = new StringBuffer(512);
    rv.append("----------------------------------------------------------");
    rv.append("ClassName: " + this.getClass().getName() + "\n");
    Field[] field = this.getClass().getDeclaredFields();
    for (int i = 0; i < field.length; i++) {
      String name = field[i].getName();
      Object value = null;
      try {
        value = field[i].get(this);
      } catch (Exception ignore) {
      }
      rv.append("name: " + name + "value: " + value + "\n");
    }
    rv.append("----------------------------------------------------------");
    return rv.toString();
  }
  
  public String getDebugInfo() {
    return toString();
  }
  
  public void release() {
    super.release();
  } 
  public void setScope(String scope) {
    this.scope = scope;
  }
  public void setShowstack(String showstack) {
    this.showstack = showstack;
  }

  public int doEndTagImpl() throws LwpTagException {
    // continue evaluating the rest of the page
    return Tag.EVAL_PAGE;
  }

    /**
     * Order matters. ProductException is tested before Localized, so a ProductException that also
     * implements Localized takes the ProductException path. A ProductException without localized
     * messages goes to generalTraceFromException, the same as a plain exception. For example, an
     * IOException("disk full") ends in the last branch.
     */
    public static ErrorMessageDisplayBean generateHTMLContent(
        HttpServletRequest request,
        Locale locale,
        Writer writer, 
        Exception exception,
        boolean showStackTrace) throws IOException {
      if (exception instanceof ProductException) {
        ProductException tmp = (ProductException) exception;
        if (tmp.hasLocalizedErrorMessages()) {
          if (DEBUG) {
            debug(
                "generateHTMLContent", 
                "got a localized exception for: " +
                  tmp.getErrorCodeNumber());
          }
          return generatetMessagesFromLocalizedProductException(
              locale,
              tmp,
              showStackTrace,
              request);
        } else {
          if (DEBUG) {
            debug(
                "generateHTMLContent",
                "got a standard exception for: " + tmp.getMessage());
          }
          return generalTraceFromException(
              locale, 
              tmp, 
              showStackTrace,
              request);
        }   
      } else if (exception instanceof Localized) {
        if (DEBUG) {
          debug(
              "generateHTMLContent",
              "got a localized exception for: " + 
                  (((Localized) exception).getTitle(locale)));
        }
        return generalTraceFromLocalizedException(
            locale, 
            exception,
            showStackTrace,           
            request);
      } else {
        if (DEBUG) {
          debug(
              "generateHTMLContent",
              "got a standard exception for: " + exception.getMessage());
        }
        return generalTraceFromException(
            locale, 
            exception,
            showStackTrace, 
            request);
      }
  }  

  private static ErrorMessageDisplayBean generalTraceFromStandardException(
      Locale locale, 
      ProductException exception,
      boolean showStackTrace,
      HttpServletRequest request) {
    String endUserMessage = 
        ErrorHandlingUIHelper.getEndUserMsg(request, locale);
    if (endUserMessage==null) {
      endUserMessage =  
      ProductExceptionHelper.getDefaultEndUserMsg(locale);
    }
    String adminMessage = "";
      String exceptionMessage = exception.getMessage();
      if (exceptionMessage != null && !exceptionMessage.equals("")) {
        adminMessage = format(exception.getMessage());
      }
    endUserMessage = format(endUserMessage);

    String stckTrace = null;
    if (showStackTrace) {
      stckTrace = 
          format(ProductExceptionHelper.getStackTrace(exception));   
    }
    return new ErrorMessageDisplayBean(
        endUserMessage,
        adminMessage,
        stckTrace);
  }

  /**
   * The admin message is always empty here. The end-user text falls back to the Localized title
   * for the locale, and the stack trace uses the non-localized form.
   */
  private static ErrorMessageDisplayBean generalTraceFromLocalizedException(
      Locale locale, 
      Exception exception,
      boolean showStackTrace,
      HttpServletRequest request) {
    // This cast holds only because generateHTMLContent checked instanceof Localized first.
    Localized exp = (Localized) exception;
    String endUserMessage = ErrorHandlingUIHelper.getEndUserMsg(request, locale);
    if (endUserMessage==null) { 
      endUserMessage = exp.getTitle(locale);
    }
    String adminMessage = "";
    
    endUserMessage =
        format(endUserMessage);    
    String stckTrace = null;
    if (showStackTrace) {
        stckTrace = 
            format(ProductExceptionHelper.getStackTrace(exception));   
    }
    return new ErrorMessageDisplayBean(
        endUserMessage,
            adminMessage,
            stckTrace);
  }

  /**
   * With no helper message, the end-user text is getLocalizedMessage(). The admin text is
   * getMessage() when that is non-empty, otherwise "". For example, an IOException("disk full")
   * shows "disk full" in both.
   */
  private static ErrorMessageDisplayBean generalTraceFromException(
          Locale locale, 
          Exception exception,
          boolean showStackTrace,
          HttpServletRequest request) {
    String endUserMessage = 
        ErrorHandlingUIHelper.getEndUserMsg(request, locale); 
    if (endUserMessage==null) {
      endUserMessage =  exception.getLocalizedMessage();	  
    }

    String adminMessage = "";
    String exceptionMessage = exception.getMessage();
    if (exceptionMessage != null && !exceptionMessage.equals("")) {
        adminMessage = format(exception.getMessage());
    }
    endUserMessage =
      format(endUserMessage);
    String stckTrace = null;
    if (showStackTrace) {
      stckTrace =
        format(ProductExceptionHelper.getStackTrace(exception));   
    }
    return new ErrorMessageDisplayBean(
             endUserMessage,
             adminMessage,
             stckTrace);
  }
    
  /**
   * Both messages come from the exception for the given locale, and the stack trace is the
   * localized one. A null from any source becomes "" through format.
   */
  public static ErrorMessageDisplayBean generatetMessagesFromLocalizedProductException(
      Locale locale, 
      ProductException exception,
      boolean showStackTrace,
      HttpServletRequest request) {
    String msg = 
        ErrorHandlingUIHelper.getEndUserMsg(request, locale);
    if (msg==null) {
      msg = exception.getEndUserMessage(locale);
    } 
    String adminMessage = 
              exception.getLwpAdminMessage(locale);
    msg =
              format(msg);
    adminMessage =
              format(adminMessage);    
    String stckTrace = null;
    if (showStackTrace) {
      stckTrace = format(
          ProductExceptionHelper.getLocalizedStackTrace(
              exception,
              locale));   
    }
    return new ErrorMessageDisplayBean(
              msg,
              adminMessage,
              stckTrace);
  }

  /**
   * Null becomes "". The ampersand must be replaced first, or the "&" in the entities added next
   * would be escaped again. CRLF must be replaced before LF, or a carriage return would be left
   * before each break. Example: "a<b\r\nc" gives "a&lt;b<br>c", and a double quote becomes a
   * backslash followed by the quote.
   */
  private static String format(String value) {
    if (value == null) {
      return ("");
    }
    String rv = value;
    rv = StringUtil.replaceAll(rv, "&", "&amp;");
    rv = StringUtil.replaceAll(rv, "<", "&lt;");
    rv = StringUtil.replaceAll(rv, ">", "&gt;");
    rv = StringUtil.replaceAll(rv, "\r\n", "<br>");
    rv = StringUtil.replaceAll(rv, "\n", "<br>");
    rv = StringUtil.replaceAll(rv, "\"", "\\\"");
    rv = StringUtil.replaceAll(rv, "\'", "\'");
    return rv;
  }
  
  /**
   * Prints format applied to a string full of special characters, quotes, backslashes and line
   * breaks, for checking the output by eye.
   */
  public static void main(String [] args) {
    String test = "~!@#$%^&**()_+P{}:\"|<>?,./;\'p[]\\=-`\' \'1\'  1\r\n"+
                  " 2\n"+
                  " 3\\"+
                  " 4\'";
    String result = format(test);
    System.out.println(result);
  } 

  /**
   * Looks up the "view.details" text in the exceptionUI bundle for the given locale.
   */
  private static String getViewDetailsMsg(Locale locale) {
    return 
      ProductExceptionHelper.loadMessageFromBundle(
              locale,
              "com.ibm.workplace.util.exception.exceptionUI",
              LwpErrorTag.viewDetailsKey,
              null);
  }
  
  /**
   * Uses the request's preferred locale as reported by the servlet container.
   */
  public static String getViewDetailsMsg(HttpServletRequest req) {
    return getViewDetailsMsg(req.getLocale());
  }

}
