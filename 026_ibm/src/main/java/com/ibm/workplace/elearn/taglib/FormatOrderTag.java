package com.ibm.workplace.elearn.taglib;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * This class is an abstract class that provides a simple way to create
 * formatting iterators. Most subclasses of this are easy, the base class does
 * all the work. The subclass need only load the list of orders to process.
 */
public abstract class FormatOrderTag extends BodyTagSupport
{
   protected String mId = null;

   /**
    * This is an ArrayList of Strings that are the specific directive that will
    * be inserted into the page context id variable later to allow process of
    * each field in a sane order but decoupled from the actual ordering
    * map configuration of the mapping parameters.
    */
   protected ArrayList mList = null;

   /**
    * This is an iterator for the ArrayList of Strings that will be marked
    * during the doStartTag() and advanced each the doAfterBody() to provide
    * the appropriate String into the page context id variable.
    */
   protected Iterator mIterator = null;

   /**
    * Setter for property id.
    * 
    * @param id
    *           New value of property id.
    */
   public void setId(String id)
   {
      mId = id;
   }

   /**
    * Getter for property id.
    * 
    * @return Value of property id.
    */
   public String getId()
   {
      return mId;
   }

   /**
    * Called by the container once a sucessful start tag has been processed,
    * this should not be overriden by subclasses, it can be thought of as
    * calling the loadFormatList() method with some cleverness.
    */
   public int doStartTag() throws JspException
   {
      // loadFormatList must not return null. Each element must be a String or null.
      mList = loadFormatList();
      mIterator = mList.iterator();
      if (mIterator.hasNext())
      {
         String orderString = (String) mIterator.next();
         // A null entry removes the attribute, so the body does not see the value left by the
         // previous pass.
         if (orderString == null)
            pageContext.removeAttribute(mId);
         else
            pageContext.setAttribute(mId, orderString);
         // The body is buffered so that doAfterBody can copy each pass's output to the enclosing
         // writer.
         return EVAL_BODY_BUFFERED;
      }
      else
         return SKIP_BODY;
   }

   /**
    * This method is called after the tag has executed the body. We have to
    * write out the body text and then clear the information that will describe
    * a future execution of the body text. If the iterator has another entry it
    * is put into the context variable and the body is evaluated again.
    */
   public int doAfterBody() throws JspException
   {
      if (bodyContent != null)
      {
         // Each pass is written out and then cleared, so a list of three entries emits the body
         // three times with no repeated text.
         ResponseUtils.writePrevious(pageContext, bodyContent.getString());
         bodyContent.clearBody();
      }

      // When the list is exhausted, the attribute keeps the last entry's value after the tag ends.
      if (mIterator.hasNext())
      {
         String orderString = (String) mIterator.next();
         if (orderString == null)
            pageContext.removeAttribute(mId);
         else
            pageContext.setAttribute(mId, orderString);
         return EVAL_BODY_BUFFERED;
      }
      else
         return SKIP_BODY;
   }

   /**
    * Nothing special to happen when we close the tag.
    */
   public int doEndTag() throws JspException
   {
      return EVAL_PAGE;
   }

   /** Release all state. */
   public void release()
   {
      mId = null;
      mList = null;
      mIterator = null;
   }

   /**
    * This in an abstract method that subclasses should override to provide
    * their specific list of order mapping directives out of the overall global
    * preference mappings for the bean name here.
    * 
    * @return A String ArrayList that has the matching keys or order ids.
    * @exception JspException
    */
   protected abstract ArrayList loadFormatList() throws JspException;
}
