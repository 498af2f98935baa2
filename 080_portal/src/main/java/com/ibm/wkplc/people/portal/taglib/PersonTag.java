package com.ibm.wkplc.people.portal.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Shows a person: the display name, in a span that carries the person's identifier (its value and
 * the kind of value, such as an e-mail address or a distinguished name). A person given by e-mail
 * address is a mailto link. Without a display name the value is shown.
 */
public class PersonTag extends TagSupport
{
  public static final String VALUETYPE_EMAIL = "EMAIL";

  private String _valueType = null;
  private String _value = null;
  private String _displayName = null;
  private JspWriter _writer = null;

  public void setValueType(String valueType)
  {
    _valueType = valueType;
  }

  public void setValue(String value)
  {
    _value = value;
  }

  public void setDisplayName(String displayName)
  {
    _displayName = displayName;
  }

  /**
   * Writes to the given writer instead of the page's.
   */
  public void setWriter(JspWriter writer)
  {
    _writer = writer;
  }

  public int doStartTag() throws JspException
  {
    String name = (_displayName != null && _displayName.length() > 0) ? _displayName : _value;
    StringBuffer sb = new StringBuffer();
    sb.append("<span class=\"lwpPerson\" title=\"").append(escape(_value)).append("\" valueType=\"")
      .append(escape(_valueType)).append("\">");
    if (VALUETYPE_EMAIL.equalsIgnoreCase(_valueType) && _value != null && _value.length() > 0) {
      sb.append("<a href=\"mailto:").append(escape(_value)).append("\">").append(escape(name)).append("</a>");
    }
    else {
      sb.append(escape(name));
    }
    sb.append("</span>");
    try {
      (_writer != null ? _writer : pageContext.getOut()).print(sb.toString());
    }
    catch (IOException e) {
      throw new JspTagException(e.toString());
    }
    return SKIP_BODY;
  }

  public int doEndTag()
  {
    return EVAL_PAGE;
  }

  public void release()
  {
    super.release();
    _valueType = null;
    _value = null;
    _displayName = null;
    _writer = null;
  }

  private static String escape(String text)
  {
    if (text == null) {
      return "";
    }
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
