package com.ibm.workplace.elearn.taglib;

import com.ibm.workplace.elearn.util.BeanUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.taglib.html.OptionsTag;
import org.apache.struts.util.ResponseUtils;

/**
 * Overrides the base OptionsTag so that options are marked selected against
 * the value of the enclosing LMSSelectTag.
 */
public class LMSOptionsTag
    extends OptionsTag {

  /**
   * Serial Version UID needed for Serializable objects which extend
   * Action{Form,Servlet}
   */
  private static final long           serialVersionUID = 1L;

  /**
   * Creates the tag with empty label and value properties.
   */
  public LMSOptionsTag() {
    // labelProperty starts as "" rather than null, so the null tests below are false unless an
    // attribute sets it to null.
    super();
    labelProperty = "";
    property = "";
  }

  /**
   * Process the end of this tag.
   * 
   */
  public int doEndTag()
      throws JspException {

    // Acquire the select tag we are associated with
    LMSSelectTag selectTag = (LMSSelectTag) (TagSupport
        .findAncestorWithClass(this, (lmsSelectTagClass == null ? (lmsSelectTagClass = classForName("com.ibm.workplace.elearn.taglib.LMSSelectTag"))
            : lmsSelectTagClass)));
    // This tag must be nested inside an LMSSelectTag, which supplies the selected value.
    if (selectTag == null) {
      JspException e = new JspException(
          messages.getMessage("TODO ADD ERROR MESSAGE HERE"));
      throw e;
    }

    // Generate the options from our collection
    StringBuffer results = new StringBuffer();
    // In collection mode, each bean supplies its value from property and its label from
    // labelProperty.
    if (collection != null) {
      Iterator iterator = getIterator(null, collection);
      while (iterator.hasNext()) {
        Object bean = iterator.next();
        Object value1 = null;
        Object label = null;
        try {
          value1 = BeanUtil.getProperty(bean,
              property);
          // A null property value renders as an empty option value.
          if (value1 == null) {
            value1 = "";
          }
        } catch (IllegalAccessException e1) {
          throw new JspException(messages.getMessage("getter.access", property,
              collection));
        } catch (InvocationTargetException e2) {
          Throwable t = e2.getTargetException();
          throw new JspException(messages.getMessage("getter.result", property,
              t.toString()));
        } catch (NoSuchMethodException e3) {
          throw new JspException(messages.getMessage("getter.method", property,
              collection));
        } catch (Exception e4) {
          e4.printStackTrace();
        }

        try {
          if (labelProperty != null) {
            label = BeanUtil.getProperty(bean,
                labelProperty);
          } else {
            // use the value if there's no label or labelProperty
            label = value1;
          }
          if (label == null) {
            label = "";
          }
        } catch (IllegalAccessException e1) {
          throw new JspException(messages.getMessage("getter.access",
              labelProperty, collection));
        } catch (InvocationTargetException e2) {
          Throwable t = e2.getTargetException();
          throw new JspException(messages.getMessage("getter.result",
              labelProperty, t.toString()));
        } catch (NoSuchMethodException e3) {
          throw new JspException(messages.getMessage("getter.method",
              labelProperty, collection));
        } catch (Exception e4) {
          e4.printStackTrace();
        }

        String value = value1.toString();

        // Selection compares string forms, so an Integer 5 matches a select value of "5".
        addOption(results, value, label.toString(), value.equals(selectTag.getValue()));
      } // end while

    } else {

      // Acquire the collection we will be iterating over
      Iterator values = getIterator(name, property);
      Object bean = null;
      Iterator labels = null;

      if ((labelName == null) && (labelProperty == null)) {
        labels = getIterator(name, property);
      } else {
        labels = getIterator(labelName, labelProperty);
      }

      // Render the options tags for this select element
      while (values.hasNext()) {
        // If there are fewer labels than values, the remaining options use their value as the
        // label.
        String value = values.next().toString();
        String label = value;
        if (labels.hasNext()) {
          label = labels.next().toString();
        }
        addOption(results, value, label, value.equals(selectTag.getValue()));
      }

    }

    // Print this element to our output writer
    ResponseUtils.write(pageContext, results.toString());

    // Continue processing this page
    return (EVAL_PAGE);

  }

  /**
   * Release all allocated resources.
   */
  public void release() {
    super.release();
  }

  /** Cached LMSSelectTag class. */
  static Class        lmsSelectTagClass;

  /** Loads a class by name. */
  static Class classForName(String className)
  {
    try
    {
      // The class is looked up once and cached in lmsSelectTagClass.
      return Class.forName(className);
    }
    catch(ClassNotFoundException e)
    {
      // A missing class surfaces as NoClassDefFoundError with the lookup failure as its cause.
      throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
    }
  }
}
