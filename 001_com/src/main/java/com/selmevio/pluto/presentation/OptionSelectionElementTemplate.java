package com.selmevio.pluto.presentation;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.OptionSelectionCmpnt;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;

import java.util.Locale;

/**
 * Implementation of ElementTemplate that represents an option list content
 * component.
 */
public class OptionSelectionElementTemplate extends AbstractCustomJSPElementTemplate
{
  /**
   * Hook for Java serialization
   * @param p_args PersistencyConstructorArgument argument
   */
  public OptionSelectionElementTemplate(PersistencyConstructorArgument p_args)
  {
    super(p_args);
  }
  /**
   * Template constructor - do nothing.
   */
  public OptionSelectionElementTemplate()
  {
  }

  /**
   * Attribute name.
   */
  private static final String SELECTION_PROPERTY_TEMPLATE = "SELECTION_PROPERTY_TEMPLATE";

  /**
   * Get the SelectionPropertyTemplate
   * @return the SelectionPropertyTemplate
   */
  public SelectionPropertyTemplate getSelectionTemplate()
  {
    Object o = getAttribute(SELECTION_PROPERTY_TEMPLATE);
    return (SelectionPropertyTemplate) o;
  }

  /**
   * Set the SelectionPropertyTemplate
   * @param p_propertyTemplate the SelectionPropertyTemplate
   */
  public void setSelectionTemplate(SelectionPropertyTemplate p_propertyTemplate)
  {
    setAttribute(SELECTION_PROPERTY_TEMPLATE, p_propertyTemplate);
  }

  /**
   * Validate the component's selection count against the selection template.
   * @param p_cp TemplatedControllable
   * @param p_cmpnt Cmpnt
   * @param p_requestLocale Locale
   * @return MessageContainer
   */
  public MessageContainer validate(
    TemplatedControllable p_cp,
    Cmpnt p_cmpnt,
    Locale p_requestLocale)
  {
    OptionSelectionCmpnt cmpnt = (OptionSelectionCmpnt)p_cmpnt;
    // The selection template must be set, or this throws NullPointerException. Messages use the
    // component title.
    return getSelectionTemplate().validate( cmpnt.getSelectionCount(), cmpnt.getCmpntTitle(), p_requestLocale);
  }

  /**
   * Validate the template.
   * @param p_cp TemplatedControllable
   * @param p_cmpnt Cmpnt
   * @param p_requestLocale Locale
   * @return MessageContainer
   */
  public MessageContainer validateTemplate(TemplatedControllable p_cp, Cmpnt p_cmpnt, Locale p_requestLocale)
  {
    // The superclass messages come first. The checks below add to the same container.
    MessageContainer returnValue = super.validateTemplate(p_cp, p_cmpnt, p_requestLocale);
    OptionSelectionCmpnt cmpnt = (OptionSelectionCmpnt)p_cmpnt;

    /**
     * Check to see if there are no selection options.
     */
    if (!getSelectionTemplate().isAllCategories() &&
        (getSelectionTemplate().getOptions() == null ||
         getSelectionTemplate().getOptions().length == 0))
    {
      // Reached when the template does not allow all categories and has no options. A null options
      // array and an empty one are treated the same.
      String argument = cmpnt.getName();
      Object[] parameter = new Object[]{argument};
      returnValue.error(
        ResourceBundleUtils.getFormattedString(
            "com.selmevio.pluto.presentation.validation",
            "SERV_VALIDATION_SELECTION_NO_OPTIONS",
            parameter,
            p_requestLocale));
    }

    // This still runs after a no-options error, so every problem is reported in one pass.
    returnValue.addAll(getSelectionTemplate().validateTemplate(cmpnt.getSelectionCount(), cmpnt.getName(), p_requestLocale));

    return returnValue;
  }

  /**
   * Returns a clone of this ElementTemplate.
   * @return OptionSelectionElementTemplate
   */
  public OptionSelectionElementTemplate clone()
  {
    OptionSelectionElementTemplate cloned = null;

    // The selection template is replaced on the copy by its own clone, rather than left as
    // super.clone() produced it.
    cloned = (OptionSelectionElementTemplate) super.clone();

    // A null selection template is left as super.clone() produced it.
    if (getSelectionTemplate() != null)
      cloned.setSelectionTemplate((SelectionPropertyTemplate) getSelectionTemplate().clone());

    return cloned;
  }
}
