/*
 * Tag that emits its body once, but when it sits inside an LwpTemplatedIterationTag only if that
 * tag's isHeaderEnabled returns true. doStartTagImpl decides whether to buffer the body, and
 * doAfterBody copies the buffered text to the outer writer.
 */
package com.ibm.workplace.util.portal.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.TagSupport;

public class HeaderTag extends LwpTag
{
  public String getDebugInfo()
  {
    return "Header Tag";
  }

  public int doStartTagImpl()
    throws LwpTagException
  {
    int retVal = 0;
    
    // The ancestor's class is loaded on first use and then reused from
    // lwpTemplatedIterationTagClass.
    LwpTemplatedIterationTag lwpList = (LwpTemplatedIterationTag) TagSupport.findAncestorWithClass(this, lwpTemplatedIterationTagClass == null ? (lwpTemplatedIterationTagClass = loadClass("com.ibm.workplace.util.portal.taglib.LwpTemplatedIterationTag")) : lwpTemplatedIterationTagClass);
    // With no enclosing iteration tag the body always renders. Otherwise the returned 0, which is
    // SKIP_BODY, drops it.
    if (lwpList == null || (lwpList != null  && lwpList.isHeaderEnabled()))
    {
        retVal = EVAL_BODY_BUFFERED;      
    }
    return retVal;
  }

  public int doAfterBody()
    throws JspException
  {
    BodyContent bodyContent = getBodyContent();
    if(bodyContent != null)
    {
      try {
        getPreviousOut().print(bodyContent.getString());  	
      }
      catch(Exception ex)
      {
        throw new LwpTagException(ex);
      }
      finally
      {
        // Clearing in finally empties the buffer even when the write fails, so its text is not
        // carried into a later pass.
        bodyContent.clearBody();        
      }
    }  
    // Ends after a single pass, so the body is not evaluated again.
    return SKIP_BODY;  
  }
  
  public int doEndTagImpl()
    throws LwpTagException
  {
    return EVAL_PAGE;
  }
    
  // Loads a class by name, turning a missing class into NoClassDefFoundError.
  static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
  
  // Caches the class looked up by loadClass.
  static Class lwpTemplatedIterationTagClass;

}
