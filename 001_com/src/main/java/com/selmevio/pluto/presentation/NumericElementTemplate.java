package com.selmevio.pluto.presentation;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.NumericCmpnt;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.util.PersistencyConstructorArgument;

import java.util.Locale;

/**
 * Implementation of Element template that represents a numeric content
 * component.
 *
 */
public class NumericElementTemplate extends AbstractCustomJSPElementTemplate
{
  /* Hook for Java serialization */
  public NumericElementTemplate(PersistencyConstructorArgument p_args)
  {
    super(p_args);
  }

  public NumericElementTemplate()
  {
  }

  /**
   * Attribute name.
   */
  private static final String NUMERIC_PROPERTY_TEMPLATE = "NUMERIC_PROPERTY_TEMPLATE";

  /**
   * Get the NumberPropertyTemplate
   * @return the NumberPropertyTemplate
   */
  public NumericPropertyTemplate getNumberTemplate()
  {
    Object o = getAttribute(NUMERIC_PROPERTY_TEMPLATE);
    return (NumericPropertyTemplate) o;
  }

  /**
   * Set the NumberPropertyTemplate
   * @param p_propertyTemplate the NumberPropertyTemplate
   */
  public void setNumberTemplate(NumericPropertyTemplate p_propertyTemplate)
  {
    setAttribute(NUMERIC_PROPERTY_TEMPLATE, p_propertyTemplate);
  }

  /**
   * Validate the component's value against the number template.
   *
   * @param p_bindings TemplatedControllable
   * @param p_cmpnt Cmpnt
   * @param p_requestLocale Locale
   * @return MessageContainer
   */
  public MessageContainer validate(
    TemplatedControllable p_bindings,
    Cmpnt p_cmpnt,
    Locale p_requestLocale)
  {
    NumericCmpnt cmpnt = (NumericCmpnt)p_cmpnt;
    // The number template must be set, or this throws NullPointerException. A null value is passed
    // on, and the number template reports it as missing.
    return getNumberTemplate().validate(cmpnt.getValue(), cmpnt.getCmpntTitle(), p_requestLocale);
  }

  /**
   * Validate the template.
   *
   * @param p_cp TemplatedControllable
   * @param p_cmpnt Cmpnt
   * @param p_requestLocale Locale
   * @return MessageContainer
   */
  public MessageContainer validateTemplate(TemplatedControllable p_cp, Cmpnt p_cmpnt, Locale p_requestLocale)
  {
    // The superclass messages come first. The number template's messages use the component name
    // rather than its title.
    MessageContainer returnValue = super.validateTemplate(p_cp, p_cmpnt, p_requestLocale);
    NumericCmpnt cmpnt = (NumericCmpnt)p_cmpnt;

    returnValue.addAll(getNumberTemplate().validateTemplate(cmpnt.getValue(), cmpnt.getName(), p_requestLocale));

    return returnValue;
  }
}
