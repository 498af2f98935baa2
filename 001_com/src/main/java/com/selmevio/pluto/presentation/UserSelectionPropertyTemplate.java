package com.selmevio.pluto.presentation;

import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.util.PersistencyConstructorArgument;

import java.util.Locale;

/**
 * Selection property whose value is an Integer, where 0 means no user has been selected.
 */
public class UserSelectionPropertyTemplate extends SelectionPropertyTemplate
{
  public UserSelectionPropertyTemplate()
  {
  }

  /**
   * Used when the template is rebuilt from its persisted form.
   */
  protected UserSelectionPropertyTemplate (
    PersistencyConstructorArgument argument
  )
  {
    super(argument);
  }

  /**
   * Reports a mandatory error when no user is selected (value 0) and the
   * property is mandatory.
   */
  public MessageContainer validate (Object object, String templateName,
    Locale locale)
  {
    MessageContainer container = new MessageContainer();

    // Throws ClassCastException for a non-Integer value and NullPointerException for null, since
    // there is no null check.
    Integer value = (Integer) object;

    if ((value.intValue() == 0) && (this.isMandatory()))
    {
      TemplateUtils.addMandatoryError(this, container, locale, templateName);
    }

    return container;
  }

  /**
   * For hidden properties, the value itself must already be valid since the
   * user cannot correct it.
   */
  public MessageContainer validateTemplate (Object object, String templateName,
    Locale locale)
  {
    MessageContainer container = new MessageContainer();

    if (this.isHidden())
    {
      MessageContainer cntr = this.validate(object, templateName, locale);

      if (cntr.containsErrors())
      {
        TemplateUtils.addHiddenInvalidError(container, locale, templateName);
        // The hidden-invalid message is added before the detailed errors, so it comes first in the
        // container.
        container.addAll(cntr);
      }
    }

    return container;
  }

}
