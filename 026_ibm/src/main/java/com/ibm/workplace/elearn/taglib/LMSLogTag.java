package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.util.BeanUtil;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * Logs a message at the configured level when the tag ends. Exceptions found in the request are
 * attached, and the tag itself writes no output.
 */
public class LMSLogTag extends BodyTagSupport {

  /**
   * Serial Version UID needed for Serializable objects which extend
   * Action{Form,Servlet}
   */
  private static final long serialVersionUID = 1L;

  /**
   * A single logger is shared by all instances.
   */
  private static LogMgr           _logger       = TaglibLogMgr.get();

  /**
   * Logging log level
   */
  private String                  mLevel        = null;

  /**
   * Logging Category
   */
  private String                  mCategory     = null;

  /**
   * Message key
   */
  private String                  mKey          = null;

  /**
   * list of bean names. This is used to provide value substitution for message
   * parameters.
   */
  private List                    mNames        = null;

  /**
   * list of bean properties. This is used to provide value substitution for
   * message parameters.
   */
  private List                    mProperties   = null;
  
  /**
   * flag describing if displayed text should be filtered
   */
  private boolean                 mFilter       = true;

  /**
   * situation value used when logging.
   */
  private String                  mSituation    = "Other";

  /**
   * Add a name property pair to the list.
   * 
   */
  public void addNamePropertyPair(String name, String property) {
    // Names and properties are appended together, so index i of each list describes the same
    // parameter.
    if (mNames == null) {
      mNames = new ArrayList(2);
    }

    if (mProperties == null) {
      mProperties = new ArrayList(2);
    }
    mNames.add(name);
    mProperties.add(property);
  }

  /**
   * The body is evaluated once and its content is never used.
   */
  public int doAfterBody() throws JspException {
    return (SKIP_BODY);
  }

  /**
   * Process the end of this tag This method will get the parameters objects and
   * use them to substitute parameter values in the message
   * 
   */
  public int doEndTag() throws JspException {

    HttpServletRequest requestObj = (HttpServletRequest) pageContext.getRequest();
    JspUtil.getLanguage(requestObj);
    JspUtil.getFacade(requestObj);
    
    // check to see if we're supposed to log an exception
    Throwable jspException = (Throwable)requestObj.getAttribute(PageContext.EXCEPTION);
  
    // This request attribute is read alongside the standard JSP exception attribute.
    Throwable applicationException = (Throwable)requestObj.getAttribute("applicationException");
      
    Object[] params = null;
    // get the parameters for this message
    if (mNames != null && mNames.size() > 0) {
      // Parameter i is the value of property i on the bean named at index i.
      params = new Object[mNames.size()];
      for (int i = 0; i < mNames.size(); i++) {
        params[i] = BeanUtil.findProperty((String) mNames.get(i),
            (String) mProperties.get(i), pageContext);
      } // rof
    }

    // This key is used when no key, or an empty key, is given.
    String message = "err_general_exceptionid10";
    // Use the configured key if one is given
    if ( null != mKey && mKey.length() > 0 )
    {
      message = mKey;
    }

    // When both exceptions are present, each is logged as its own entry with the same message.
    if (null != applicationException) {
      logMessage(mLevel, message, params, applicationException);
    }
    
    if (null != jspException) {
      logMessage(mLevel, message, params, jspException);
    }

    // A plain message is logged only when the request holds neither exception.
    if (null == applicationException && null == jspException) {
      logMessage(mLevel, message, params);
    }

    return EVAL_PAGE;

  }

  private void logMessage(String level, String message, Object[] params)
  {
    // The level has no default, so the level attribute is required. Levels other than info, warn,
    // error and fatal fall through to trace debug output.
    if (level.equalsIgnoreCase("info")) {
      _logger.traceDebug(message,mSituation,_logger.getString(message,new Object[]{params}));
    } else if (level.equalsIgnoreCase("error")
        || level.equalsIgnoreCase("fatal")) {
      _logger.error(message,mSituation,params);
    } else if (level.equalsIgnoreCase("warn")) {
      _logger.warn(message,mSituation,params);
    }
    else {
      if (_logger.isTraceDebugEnabled())
      {
        _logger.traceDebug("LMSLogTag","doEndTag()",_logger.getString(message, new Object[]{params}));
      }
    }
  }

  private void logMessage(String level, String message, Object[] params, Throwable throwable)
  {
    // When an exception is attached, info and warn are logged only if trace debug is enabled;
    // error and fatal are always logged.
    if (level.equalsIgnoreCase("info")) {
      if (_logger.isTraceDebugEnabled())
      {
        _logger.traceDebug(message,mSituation,_logger.getString(message,new Object[]{params}));
      }
    } else if (level.equalsIgnoreCase("error")
        || level.equalsIgnoreCase("fatal")) {
      _logger.error(message,mSituation,params,throwable);
    } else if (level.equalsIgnoreCase("warn")) {
      if (_logger.isTraceDebugEnabled())
      {
        _logger.warn(message,mSituation,params,throwable);
      }
    }
    else {
      if (_logger.isTraceDebugEnabled())
      {
        _logger.traceDebug("LMSLogTag","doEndTag()",_logger.getString(message, new Object[]{params}),throwable);
      }
    }
  }

  public int doStartTag() throws JspException {
    mNames = null;
    mProperties = null;
    return (EVAL_BODY_BUFFERED);
  }

  /**
   * Apply the specified filter conditionally. Pass in the incoming body value
   * and return the filtered result.
   * 
   * @param bodyValue
   *          Value to be filtered if necessary
   * 
   */
  protected String filter(String bodyValue) {

    String bodyResult = null;
    if (mFilter) {
      bodyResult = ResponseUtils.filter(bodyValue);
    } else {
      bodyResult = bodyValue;
    }

    // Filter or return the raw value
    return (bodyResult);

  }

  public String getCategory() {
    return mCategory;
  }

  /**
   * @getter level
   */
  public String getLevel() {
    return mLevel;
  }

  /**
   * @getter filter
   */
  public boolean getFilter() {
    return mFilter;
  }

  /**
   * @getter key
   */
  public String getKey() {
    return mKey;
  }

  /** release state */
  public void release() {
    super.release();
    mCategory = null;
    mKey = null;
    mNames = null;
    mProperties = null;
    mFilter = true;
    mLevel = null;
  }

  /**
   * @setter log level
   */
  public void setLevel(String level) {
    mLevel = level;
  }

  /**
   * @setter category
   */
  public void setCategory(String category) {
    mCategory = category;
  }

  /**
   * @setter filter
   */
  public void setFilter(boolean filter) {
    mFilter = filter;
  }

  /**
   * @setter key
   */
  public void setKey(String key) {
    mKey = key;
  }
  
  
  
  
  /**
   * @return Returns the mSituation.
   */
  public String getMSituation() {
    return mSituation;
  }

  /**
   * @param situation The mSituation to set.
   */
  public void setMSituation(String situation) {
    mSituation = situation;
  }

}
