package com.ibm.workplace.learning.taglib;

import com.ibm.workplace.db.persist.FieldInfo;
import com.ibm.workplace.db.persist.ValuesList;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * A custom JSP tag for iterating over each row in a ValuesList or over the
 * elements of a java.util.Collection. Just change your html from:
 * 
 *           <logic:iterate id="c" .... >
 * 
 *           to
 * 
 *           <mylrn:valuesList id="c" .... >
 */

public class ValuesListTag extends BodyTagSupport
{
  private static final long serialVersionUID = 1L;

  private transient Iterator mIt = null; /* java.util.Collection iterator */

  private ValuesList mValuesList = null; /* DSG ValuesList */

  private transient Object currentObject = null; /*
   * the current object within the
   * iterator
   */

  private String mName = null; /* the name of the bean */

  private String mProperty = null; /* the property of the bean */

  private String mType = null; /* used for only one type */


  /**
   * Default constructor.
   */
  public ValuesListTag()
  {
  }


  public void setName(String aName)
  {
    mName = aName;
  }


  public void setProperty(String aPropName)
  {
    mProperty = aPropName;
  }


  public Object getCurrentObject()
  {
    return this.currentObject;
  }


  public void setType(String aType)
  {
    this.mType = aType;
  }


  public String getType()
  {
    return this.mType;
  }


  /**
   * This method is called when the start tag is encountered.
   * 
   * @return An int value
   * @exception JspException
   *              Thrown by sub classes.
   */
  public int doStartTag() throws JspException
  {
    // Starts as SKIP_BODY, so a missing bean, an empty list, or a value that is neither a
    // ValuesList nor a Collection skips the body.
    int result = SKIP_BODY;

    // Find the specified attribute in the specified scope

    Object o = findProperty(pageContext, mName, mProperty);

    if (o != null)
    {
      Class propertyClass = o.getClass();

      // This is true only when the runtime class is ValuesList itself or one of its supertypes. A
      // subclass of ValuesList fails here and falls through to the Collection check.
      if (propertyClass.isAssignableFrom(ValuesList.class))
      {
        // store a reference to the ValuesList for
        // use in processing the current rows

        mValuesList = (ValuesList) o;

        // Any type starting with "ShowValuesListContent" dumps the whole list as an HTML table
        // first. The body is still iterated afterwards, since first() is called after the dump.
        if (mType != null && mType.startsWith("ShowValuesListContent"))
        {
          showContent(mValuesList);
        }

        if (mValuesList.first())
        {
          // The current object is the list itself, positioned on the current row, not a separate
          // row object.
          this.currentObject = mValuesList;
          result = EVAL_BODY_BUFFERED;
        }
      }
      else if (Collection.class.isAssignableFrom(propertyClass))
      {
        // this has a collection that is not a DSG valuesList so process it
        // normally

        // get the iterator on the specified attribute

        mIt = ((Collection) o).iterator();

        // The first element is fetched at once, so an empty collection gives SKIP_BODY.
        result = doNextItem();
      }
    }

    return (result);
  }


  /**
   * Advances to the next row of the ValuesList or the next element of the
   * collection.
   * 
   * @return An int value
   */
  public int doNextItem()
  {
    // The ValuesList takes precedence. The iterator is used only when there is no list, or the
    // list has no next row.
    int result = SKIP_BODY;

    // first check if we have a valuesList otherwise check the collection
    if ((mValuesList != null) && (mValuesList.next()))
    {
      this.currentObject = mValuesList;
      result = EVAL_BODY_BUFFERED;
    }
    // a java.util.Collection may be specified in addition to a
    // DSG ValuesList
    else if ((mIt != null) && (mIt.hasNext()))
    {
      this.currentObject = mIt.next();
      result = EVAL_BODY_BUFFERED;
    }

    return (result);
  }


  /**
   * Called when the ui:valuesList body tag finishes processing the content
   * within the tag.
   */
  public int doAfterBody() throws JspException
  {
    // EVAL_BODY_BUFFERED runs the body again for the next item; SKIP_BODY ends the loop.
    return (doNextItem());
  }


  /**
   * Writes the saved body contents, if there are any.
   */
  public int doEndTag() throws JspException
  {
    try
    {
      // Write the saved body contents.

      BodyContent bodyContent = getBodyContent();
      if (bodyContent != null)
      {
        // Output from every pass builds up in one BodyContent and is written once, here.
        bodyContent.writeOut(bodyContent.getEnclosingWriter());
      }
      return (EVAL_PAGE);
    }
    catch (Throwable t)
    {
      // Any failure, runtime errors included, is wrapped with the class name as the message.
      throw new JspException(this.getClass().getName(), t);
    }
  }


  public void release()
  {
    super.release();
    mIt = null;
    mValuesList = null;
    currentObject = null;
    mName = null;
    mProperty = null;
    mType = null;
  }


  /**
   * Looks up the named bean and, if property is non-null, reads that bean property. Returns null
   * when the bean is missing or the read throws, because the exception is swallowed.
   */
  public static Object findProperty(PageContext pageContext, String name,
    String property)
  {
    HttpServletRequest request =
      (HttpServletRequest) pageContext.getRequest();
    // getSession() creates a session if the request has none.
    HttpSession session = request.getSession();
    Object retVal = null;

    // Locate the bean containing the collection we will be cycling through
    Object bean = pageContext.findAttribute(name);
    if (bean == null)
    {
      // first let's check the request scope
      bean = request.getAttribute(name);
    }
    if (bean == null)
    {
      // now check the session scope just in case
      bean = session.getAttribute(name);
    }
    if (property == null)
    {
      retVal = bean;
    }
    else
    {
      // now we have an attribute and property
      // let's use an introspection handler to get the
      // object we want to iterate against
      try
      {
        if (bean != null)
        {
          retVal = getProperty(bean, property);
        }
      }
      catch (Exception e)
      {
        // don't care for now
      }
    }
    return retVal;
  }


  /**
   * A property of null or "null" (surrounding spaces ignored) returns the object itself. Names
   * match JavaBeans property names exactly, for example "rows" for getRows().
   */
  public static Object getProperty(Object aObj, String aProperty)
    throws Exception
  {
    Object retVal = null;

    // Introspection runs before the "null" check, so a failure here throws even when the object
    // itself would be returned.
    PropertyDescriptor[] desc =
      Introspector.getBeanInfo(aObj.getClass()).getPropertyDescriptors();

    Method m = null;

    if (aProperty == null || aProperty.trim().equals("null"))
    {
      // just return the object
      retVal = aObj;
    }
    else
    {
      for (int i = 0; i < desc.length; i++)
      {
        if (desc[i].getName().equals(aProperty))
        {
          m = desc[i].getReadMethod();
          break;
        }
      }

      // invoke the method
      retVal = m.invoke(aObj, new Class[] {});
    }

    return retVal;
  }


  /**
   * Writes the list as an HTML table: a row of field type names, a row of field names, then one
   * row per record. Null values show as "-NULL-", and nested ValuesList values become nested
   * tables.
   */
  private void showContent(ValuesList aValuesList) throws JspException
  {
    FieldInfo fldInfo[] = aValuesList.getAllFields();
    if (fldInfo == null)
    {
      ResponseUtils.write(
        pageContext,
        "<br><b>Empty ValuesList with no fields defined!</b><br>");
      return;
    }

    ResponseUtils
      .write(pageContext,
        "<table width='100%' border='1' cellspacing='1'>");

    // print the column headers
    ResponseUtils.write(pageContext, "<tr>");

    for (int i = 0; i < fldInfo.length; i++)
    {
      String className = fldInfo[i].getType().getName();
      // The package is stripped, so "java.lang.String" becomes "String". A name without a dot is
      // kept whole.
      int index = className.lastIndexOf('.');
      if (index >= 0)
      {
        className = className.substring(index + 1);
      }
      ResponseUtils.write(pageContext, "<th><b>" + className
        + "</b></th>");
    }

    ResponseUtils.write(pageContext, "</tr>");

    // print the field names for each column
    ResponseUtils.write(pageContext, "<tr>");

    for (int i = 0; i < fldInfo.length; i++)
    {
      ResponseUtils.write(pageContext, "<th><b>"
        + fldInfo[i].getName() + "</b></th>");
    }

    ResponseUtils.write(pageContext, "</tr>");

    // print the content in each column and row;
    // nested ValuesList values are shown as nested tables

    if (aValuesList.first())
    {
      // The do-while writes the row reached by first() before calling next(), so the first row is
      // included.
      do
      {
        ResponseUtils.write(pageContext, "<tr>");

        for (int i = 0; i < fldInfo.length; i++)
        {
          // Columns are read by zero-based index in the order returned by getAllFields.
          Object objVal = aValuesList.getObject(i);
          String strValue = "-NULL-";
          if (objVal != null)
          {
            // Tested against the runtime value, which must be a ValuesList.
            if (objVal instanceof ValuesList)
            {
              ResponseUtils.write(pageContext, "<td><div>");
              showContent((ValuesList) objVal);
              ResponseUtils.write(pageContext, "</div></td>");
            }
            else
            {
              strValue = ResponseUtils.filter(objVal.toString());
              ResponseUtils.write(pageContext, "<td>" + strValue
                + "</td>");
            }
          }
          else
          {
            // print the NULL value
            ResponseUtils.write(pageContext, "<td>" + strValue
              + "</td>");
          }
        }
        ResponseUtils.write(pageContext, "</tr>");
      }

      while (aValuesList.next());
    }

    // close the table
    ResponseUtils.write(pageContext, "</table>");
  }
}
