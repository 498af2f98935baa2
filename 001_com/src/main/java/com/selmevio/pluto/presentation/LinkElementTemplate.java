package com.selmevio.pluto.presentation;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.LinkCmpnt;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;

import java.util.Locale;

/**
 * This is a standard Element template that allows the user to customize the
 * setup view of a Link control. The user can customize the text, attributes,
 * etc.
 */
public class LinkElementTemplate extends AbstractSerialisableTemplate implements ElementTemplate
{
  /**
   * Hook for Java serialization
   *
   * @param p_args PersistencyConstructorArgument argument
   */
  protected LinkElementTemplate(PersistencyConstructorArgument p_args) {}

  /**
   * Template constructor - do nothing.
   */
  public LinkElementTemplate() {}

  /**
   * Name of a attribute that keeps the template for the link type.
   */
  private static final String TYPE_TEMPLATE = "TYPE_TEMPLATE";

  /**
   * Name of a attribute that keeps the template for display string.
   */
  private static final String DISPLAY_TEMPLATE = "DISPLAY_TEMPLATE";

  /**
   * Name of a attribute that keeps the template for description string.
   */
  private static final String DESCRIPTION_TEMPLATE = "DESCRIPTION_TEMPLATE";

  /**
   * Name of a attribute that keeps the template for a query string of a link.
   */
  private static final String QUERY_STRING_TEMPLATE = "QUERY_STRING_TEMPLATE";

  /**
   * Name of a attribute that keeps the template for target a link will open the
   * target in.
   */
  private static final String TARGET_TEMPLATE = "TARGET_TEMPLATE";

  /**
   * Name of a attribute that keeps the template for text target a link will
   * open the target in.
   */
  private static final String TEXT_TARGET_TEMPLATE = "TEXT_TARGET_TEMPLATE";

  /**
   * Name of a attribute that keeps the template for text string.
   */
  private static final String TEXT_TEMPLATE = "TEXT_TEMPLATE";

  /**
   * Name of a attribute that keeps the template for the additional attributes.
   */
  private static final String ATTRIBUTES_TEMPLATE = "ATTRIBUTES_TEMPLATE";

  /**
   * Name of a attribute that keeps the template for deletion property.
   */
  private static final String DELETION_TEMPLATE = "DELETION_TEMPLATE";

  /**
   * Get the template for the Deletion property.
   *
   * @return The PropertyTemplate.
   */

  public PropertyTemplate getDeletionTemplate()
  {
    // Returns null if no deletion template has been set. Unlike getTextTemplate, no default is
    // created here.
    return (PropertyTemplate)getAttribute(DELETION_TEMPLATE);
  }

  /**
   * Set the template for the Deletion property.
   *
   * @param p_template The PropertyTemplate.
   */

  public void setDeletionTemplate(PropertyTemplate p_template)
  {
    setAttribute(DELETION_TEMPLATE, p_template);
  }

  /**
   * Get the template for the custom attributes property.
   *
   * @return The PropertyTemplate.
   */
  public PropertyTemplate getAttributesTemplate()
  {
    return (PropertyTemplate)getAttribute(ATTRIBUTES_TEMPLATE);
  }

  /**
   * Set the template for the custom attributes property.
   *
   * @param p_template The PropertyTemplate.
   */
  public void setAttributesTemplate(PropertyTemplate p_template)
  {
    setAttribute(ATTRIBUTES_TEMPLATE, p_template);
  }

  /**
   * Get the template for the Description property.
   *
   * @return The TextPropertyTemplate.
   */
  public TextPropertyTemplate getDescriptionTemplate()
  {
    return (TextPropertyTemplate)getAttribute(DESCRIPTION_TEMPLATE);
  }

  /**
   * Set the template for the Description property.
   *
   * @param p_template The TextPropertyTemplate.
   */
  public void setDescriptionTemplate(TextPropertyTemplate p_template)
  {
    setAttribute(DESCRIPTION_TEMPLATE, p_template);
  }

  /**
   * Get the template for the text property.
   *
   * @return The TextPropertyTemplate.
   */
  public TextPropertyTemplate getTextTemplate()
  {
    // A missing text template is created on first read as a 50 by 1 text template and stored.
    // Later calls therefore return that same instance, and it is kept with the other attributes.
    TextPropertyTemplate template = (TextPropertyTemplate)getAttribute(TEXT_TEMPLATE);
    if (template == null)
    {
      template = new TextPropertyTemplate();
      template.setWidth(50);
      template.setHeight(1);
      setAttribute(TEXT_TEMPLATE, template);
    }
    return template;
  }

  /**
   * Set the template for the text property.
   *
   * @param p_template The TextPropertyTemplate.
   */
  public void setTextTemplate(TextPropertyTemplate p_template)
  {
    setAttribute(TEXT_TEMPLATE, p_template);
  }

  /**
   * Get the template for the query string property.
   *
   * @return The TextPropertyTemplate.
   */
  public TextPropertyTemplate getQueryStringTemplate()
  {
    return (TextPropertyTemplate)getAttribute(QUERY_STRING_TEMPLATE);
  }

  /**
   * Set the template for the query string property.
   *
   * @param p_template The TextPropertyTemplate.
   */
  public void setQueryStringTemplate(TextPropertyTemplate p_template)
  {
    setAttribute(QUERY_STRING_TEMPLATE, p_template);
  }

  /**
   * Get the template for the Target property.
   *
   * @return The PropertyTemplate.
   */
  public PropertyTemplate getTargetTemplate()
  {
    return (PropertyTemplate)getAttribute(TARGET_TEMPLATE);
  }

  /**
   * Set the template for the Target property.
   *
   * @param p_template The PropertyTemplate.
   */
  public void setTargetTemplate(PropertyTemplate p_template)
  {
    setAttribute(TARGET_TEMPLATE, p_template);
  }

  /**
   * Get the template for the Text Target string property.
   *
   * @return The TextPropertyTemplate.
   */
  public TextPropertyTemplate getTextTargetTemplate()
  {
    return (TextPropertyTemplate)getAttribute(TEXT_TARGET_TEMPLATE);
  }

  /**
   * Set the template for the Text Target string property.
   *
   * @param p_template The TextPropertyTemplate.
   */
  public void setTextTargetTemplate(TextPropertyTemplate p_template)
  {
    setAttribute(TEXT_TARGET_TEMPLATE, p_template);
  }

  /**
   * Get the template for the Type property.
   *
   * @return The PropertyTemplate.
   */
  public PropertyTemplate getTypeTemplate()
  {
    return (PropertyTemplate)getAttribute(TYPE_TEMPLATE);
  }

  /**
   * Set the template for the Display property.
   *
   * @param p_template The PropertyTemplate.
   */
  public void setDisplayTemplate(PropertyTemplate p_template)
  {
    setAttribute(DISPLAY_TEMPLATE, p_template);
  }

  /**
   * Get the template for the Display property.
   *
   * @return The PropertyTemplate.
   */
  public PropertyTemplate getDisplayTemplate()
  {
    return (PropertyTemplate)getAttribute(DISPLAY_TEMPLATE);
  }

  /**
   * Set the template for the Type property.
   *
   * @param p_template The PropertyTemplate.
   */
  public void setTypeTemplate(PropertyTemplate p_template)
  {
    setAttribute(TYPE_TEMPLATE, p_template);
  }

  /**
   * Validate the LinkCmpnt maintenance form.
   *
   * @param p_bindings       The TemplatedControllable
   * @param p_cmpnt          The Cmpnt
   * @param p_requestLocale  This java.util.Locale object is need by the tag
   * @return The warnings if some of the fields are not correct. There can be
   *         several warnings
   */
  public MessageContainer validate(TemplatedControllable p_bindings, Cmpnt p_cmpnt, Locale p_requestLocale)
  {
    // Only the text template has a default. The type, display, description, query string, text
    // target and attributes templates must already be set before this is called. Fields are
    // checked in a fixed order, so messages come back in that order.
    MessageContainer returnValue = new MessageContainer();
    // Throws ClassCastException if p_cmpnt is not a LinkCmpnt.
    LinkCmpnt cmpnt = (LinkCmpnt)p_cmpnt;
    String title = cmpnt.getCmpntTitle();
    String objectName = null;

    String selectedLink = ResourceBundleUtils.getString(
          "com.selmevio.pluto.serverbundle",
          "LINK_CMPNT_LINK_TYPE_OF_LINK",
             p_requestLocale);
    // The field label is appended to the component title, for example "Home" and "Type of link"
    // give "Home Type of link".
    title += " " + selectedLink;
    // Link types 0 and 2 check the selected reference and type 1 checks the URL. Any other type
    // leaves objectName null, so the type template sees no value.
    switch (cmpnt.getLinkType())
    {
      case 0: // fall through
      case 2:
        // If no reference is selected, null is passed even when a display name is still set. The
        // type template then sees the field as empty.
        objectName = cmpnt.getSelectedReferenceIDR() == null ? null : cmpnt.getDisplayName();
        break;
      case 1:
        objectName = cmpnt.getURL();
        break;
    }

    returnValue.addAll(getTypeTemplate().validate(objectName, title, p_requestLocale));
    // Only link text type 0 checks the link text. Every other value is treated as an image link.
    if (cmpnt.getLinkTextType() == 0)
    {
      String linkText = ResourceBundleUtils.getString(
           "com.selmevio.pluto.serverbundle",
           "LINK_CMPNT_LINK_TEXT",
             p_requestLocale);
      // The title is rebuilt from the component title each time rather than appended to, so each
      // label follows the bare title.
      title = cmpnt.getCmpntTitle() + " " + linkText;

      String value = cmpnt.getLinkText();
      returnValue.addAll(getTextTemplate().validate(value, title, p_requestLocale));
    }
    else // IMAGE_LINK
    {
      String imageDisplayName = ResourceBundleUtils.getString(
           "com.selmevio.pluto.serverbundle",
           "LINK_CMPNT_LINK_IMAGE",
             p_requestLocale);
      title = cmpnt.getCmpntTitle() + " " + imageDisplayName;

      // objectName is reused here to hold the image display name.
      objectName = cmpnt.getLinkTextImageDisplayName();
      returnValue.addAll(getDisplayTemplate().validate(objectName, title, p_requestLocale));

    }

    String linkDescription = ResourceBundleUtils.getString(
           "com.selmevio.pluto.serverbundle",
           "LINK_CMPNT_LINK_DESCRIPTION",
             p_requestLocale);
    title = cmpnt.getCmpntTitle() + " " + linkDescription;

    String value = cmpnt.getLinkDescription();
    returnValue.addAll(getDescriptionTemplate().validate(value, title, p_requestLocale));
    // The query string is checked only for link type 0. validateTemplate checks it for every link
    // type.
    if (cmpnt.getLinkType() == 0)
    {
      String queryString = ResourceBundleUtils.getString(
           "com.selmevio.pluto.serverbundle",
           "LINK_CMPNT_LINK_QUERY_STRING",
             p_requestLocale);
      title = cmpnt.getCmpntTitle() + " " + queryString;
      value = cmpnt.getQueryString();
      returnValue.addAll(getQueryStringTemplate().validate(value, title, p_requestLocale));
    }

    // selectedLink is reused to hold the remaining field labels.
    selectedLink = ResourceBundleUtils.getString(
          "com.selmevio.pluto.serverbundle",
          "LINK_CMPNT_LINK_TEXT_TARGET",
             p_requestLocale);
    title = cmpnt.getCmpntTitle() + " " + selectedLink;
    String target = cmpnt.getLinkTargetString();
    returnValue.addAll(getTextTargetTemplate().validate(target, title, p_requestLocale));

    selectedLink = ResourceBundleUtils.getString(
          "com.selmevio.pluto.serverbundle",
          "LINK_CMPNT_LINK_ADDITIONAL_ATTRIBUTE",
             p_requestLocale);
    title = cmpnt.getCmpntTitle() + " " + selectedLink;
    String s = cmpnt.getAdditionalAttribute();
    returnValue.addAll(getAttributesTemplate().validate(s, title, p_requestLocale));

    return returnValue;
  }

  /**
   * Validate the LinkCmpnt template maintenance form
   *
   * @param p_bindings      The TemplatedControllable
   * @param p_cmpnt         The Cmpnt
   * @param p_requestLocale The java.util.Locale object is need by the tag
   * @return The warnings if some of the fields are not correct. There can be
   *         several warnings
   */
  public MessageContainer validateTemplate(TemplatedControllable p_bindings, Cmpnt p_cmpnt, Locale p_requestLocale)
  {
    // This mirrors validate, but messages use the component name instead of its title. Each
    // property template's validateTemplate is called instead of validate.
    MessageContainer returnValue = new MessageContainer();

    LinkCmpnt cmpnt = (LinkCmpnt)p_cmpnt;
    String title = p_cmpnt.getName();

    String objectName = null;

    String selectedLink = ResourceBundleUtils.getString(
          "com.selmevio.pluto.serverbundle",
          "LINK_CMPNT_LINK_TYPE_OF_LINK",
             p_requestLocale);
    title += " " + selectedLink;

    switch (cmpnt.getLinkType())
    {
      case 0: // fall through
      case 2:
        objectName = cmpnt.getSelectedReferenceIDR() == null ? null : cmpnt.getDisplayName();
        break;
      case 1:
        objectName = cmpnt.getURL();
        break;
    }
    returnValue.addAll(getTypeTemplate().validateTemplate(objectName, title, p_requestLocale));

    if (cmpnt.getLinkTextType() == 0)
    {
      String linkText = ResourceBundleUtils.getString(
           "com.selmevio.pluto.serverbundle",
           "LINK_CMPNT_LINK_TEXT",
             p_requestLocale);
      title = p_cmpnt.getName() + " " + linkText;

      String value = cmpnt.getLinkText();
      returnValue.addAll(getTextTemplate().validateTemplate(value, title, p_requestLocale));
    }
    else // IMAGE_LINK
    {
      String imageDisplayName = ResourceBundleUtils.getString(
           "com.selmevio.pluto.serverbundle",
           "LINK_CMPNT_LINK_IMAGE",
             p_requestLocale);
      title = p_cmpnt.getName() + " " + imageDisplayName;

      objectName = cmpnt.getLinkTextImageDisplayName();
      returnValue.addAll(getDisplayTemplate().validateTemplate(objectName, title, p_requestLocale));
    }

    String linkDescription = ResourceBundleUtils.getString(
           "com.selmevio.pluto.serverbundle",
           "LINK_CMPNT_LINK_DESCRIPTION",
             p_requestLocale);
    title = p_cmpnt.getName() + " " + linkDescription;

    String value = cmpnt.getLinkDescription();
    returnValue.addAll(getDescriptionTemplate().validateTemplate(value, title, p_requestLocale));

    // Unlike validate, the query string is checked here whatever the link type is.
    String queryString = ResourceBundleUtils.getString(
           "com.selmevio.pluto.serverbundle",
           "LINK_CMPNT_LINK_QUERY_STRING",
             p_requestLocale);
    title = p_cmpnt.getName() + " " + queryString;
    value = cmpnt.getQueryString();
    returnValue.addAll(getQueryStringTemplate().validateTemplate(value, title, p_requestLocale));

    selectedLink = ResourceBundleUtils.getString(
          "com.selmevio.pluto.serverbundle",
          "LINK_CMPNT_LINK_TEXT_TARGET",
             p_requestLocale);
    title = p_cmpnt.getName() + " " + selectedLink;
    String target = cmpnt.getLinkTargetString();
    returnValue.addAll(getTextTargetTemplate().validateTemplate(target, title, p_requestLocale));

    selectedLink = ResourceBundleUtils.getString(
          "com.selmevio.pluto.serverbundle",
          "LINK_CMPNT_LINK_ADDITIONAL_ATTRIBUTE",
          p_requestLocale);
    title = p_cmpnt.getName() + " " + selectedLink;
    String s = cmpnt.getAdditionalAttribute();
    returnValue.addAll(getAttributesTemplate().validateTemplate(s, title, p_requestLocale));

    return returnValue;
  }
}
