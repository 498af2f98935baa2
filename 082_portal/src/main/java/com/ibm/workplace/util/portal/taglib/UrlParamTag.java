package com.ibm.workplace.util.portal.taglib;

import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * Implements a tag that associates arbitrary name=value pairs with an
 * enclosing UrlGenerationTag. 
*/
public class UrlParamTag extends LwpTag
{

  private String _name;
  private String _value;

  // Enclosing Url Generation tag object
  private UrlGenerationTag _urlGenTag;

  /**
   * Retrieve name pair for UrlGenTag
   */
  public int doStartTagImpl() throws LwpTagException 
  {
    // The nearest enclosing UrlGenerationTag is used, even when not the direct parent.
    Tag parent = getParent();
    while ((parent != null) && !(parent instanceof UrlGenerationTag))
      parent = parent.getParent();
    if (parent instanceof UrlGenerationTag)
      _urlGenTag = (UrlGenerationTag)parent;
    boolean added = setParam(_name, _value);
    // With both name and value attributes the parameter is added now and the body is skipped.
    // Otherwise the body is evaluated for the value.
    return added ? SKIP_BODY : BodyTag.EVAL_BODY_BUFFERED; 
  }

  /**
   * Retrieve value pair for UrlGenTag
   */
  public int doEndTagImpl() throws LwpTagException 
  {
    // Body text becomes the value only when no value attribute was given.
    if(_value == null && bodyContent != null) {
      String temp = bodyContent.getString();
      if (temp != null)
        setParam(_name, temp);
    }
    return EVAL_PAGE;
  }

  public String getDebugInfo() {
    return "UrlParameterTag";
  }

  /**
  * Set name portion of the pair
  */
  public void setName(String name)
  {
    _name = name;
  }

  /**
  * Set value portion of the pair
  */
  public void setValue(String value)
  {
    _value = value;
  }

  /**
   * Set name=value on enclosing UrlGenTag object
   */
  private boolean setParam(String name, String value)
  {
    boolean rtn = false;
    // A null name or value adds nothing and returns false.
    if ((name != null) && (value != null)) {
      _urlGenTag.addQueryData(name, value);
      rtn = true;
    }
    return rtn;
  }
}
