package com.selmevio.pluto.presentation;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.util.PersistencyConstructorArgument;

import java.util.Locale;

/**
 * Describes the additional attributes of a property-level template, such as
 * site placement, versioning strategy and the default presentation template.
 */
public class AdditionalTemplatePropertyTemplate
   extends AbstractPropertyTemplate
{

   private static final long serialVersionUID = 1L;

   /**
    * Key of the CREATE_UNDER_SITE attribute.
    */
   private final static String CREATE_UNDER_SITE =
      "CREATE_UNDER_SITE";

   /**
    * Key of the CREATE_UNDER_SITE_UPDATE attribute.
    */
   private final static String UPDATE_UNDER_SITE =
      "CREATE_UNDER_SITE_UPDATE";
      
   /**
    * Attribute key for the versioning strategy to use when revising content.
    */
   private final static String VERSIONING_STRATEGY =
      "VERSIONING_STRATEGY";
      
   /**
    * Attribute key for forcing the first stage on save as.
    */
   private final static String FORCE_FIRST_STAGE_ON_SAVE_AS =
      "FORCE_FIRST_STAGE_ON_SAVE_AS";
   
   /**
    * Holds an IdentityReference, so collectReferences reports it as one of this template's
    * references.
    */
   private final static String DEFAULT_PRESENTATION_TEMPLATE =
      "DEFAULT_PRESENTATION_TEMPLATE";



   /**
    * Persistence constructor.
    * @param po The persistence constructor argument.
    */
   public AdditionalTemplatePropertyTemplate(PersistencyConstructorArgument po)
   {
      super();
   }


   /**
    * Standard constructor.
    */
   public AdditionalTemplatePropertyTemplate()
   {
      super();
   }

   /**
    * Checks whether the template holds an attribute with the given key.
    * @param key The key of the property.
    * @return returns boolean value if the specified property already exists in
    *         the Template
    */
   public boolean contains(String key)
   {
      // Also true when the key maps to null.
      return (m_attributes.containsKey(key));
   }

  /**
   * Sets whether to create the content item under the site.
   * @param underSite True to create the content item under the site.
   */
  public void setCreateContentUnderSite(boolean underSite)
  {
    // Stored as a Boolean constant, so even false makes contains return true, unlike a flag that
    // was never set.
    m_attributes.put(CREATE_UNDER_SITE,
                     underSite ? Boolean.TRUE : Boolean.FALSE);
  }

  /**
   * Gets true to update the content item under the site.
   * @return True to update the content item under the site.
   */
  public boolean getUpdateContentUnderSite()
  {
    Boolean under =
      (Boolean) getAttribute(UPDATE_UNDER_SITE);
    // An unset flag reads as false.
    return under == null ? false : under.booleanValue();
  }
  
  /**
   * Sets whether to update the content item under the site.
   * @param underSite True to update the content item under the site.
   */
  public void setUpdateContentUnderSite(boolean underSite)
  {
    // Stored under the key CREATE_UNDER_SITE_UPDATE, a separate entry from the create flag.
    m_attributes.put(UPDATE_UNDER_SITE,
                     underSite ? Boolean.TRUE : Boolean.FALSE);
  }
  
  /**
   * Gets true if the content item should be created under the site.
   * @return True if the content item should be created under the site.
   */
  public boolean getCreateContentUnderSite()
  {
    Boolean under =
      (Boolean) getAttribute(CREATE_UNDER_SITE);
    return under == null ? false : under.booleanValue();
  }

   /**
    * Both validations report nothing for any input.
    */
   public MessageContainer validate(Object o, String key, Locale locale)
   {
      return new MessageContainer();
   }

   public MessageContainer validateTemplate(Object o, String key, Locale locale)
   {
      return new MessageContainer();
   }

   /**
    * Gets the versioning strategy.
    * @return The versioning strategy, 0 if not set.
    */
   public int getVersioningStrategy()
   {
      Integer i =
         (Integer) getAttribute(VERSIONING_STRATEGY);
      // An unset value gives 0. The setter autoboxes the int to an Integer, which is the type this
      // cast expects.
      return i == null ? 0 : i.intValue();
   }
      
   /**
    * Sets the versioning strategy.
    * @param strategy The versioning strategy.
    */
   public void setVersioningStrategy(int strategy)
   {
      setAttribute(VERSIONING_STRATEGY, strategy);
   }

   
   /**
    * Sets the force on stage one.
    * @param force  True to force 
    **/
   public void setForceFirstStageOnSaveAs(boolean force)
   {
      m_attributes.put(FORCE_FIRST_STAGE_ON_SAVE_AS,
                       force ? Boolean.TRUE : Boolean.FALSE);
   }

   /**
    * Gets whether the first stage is forced on save as.
    * @return boolean true to force the first stage on save as.
    **/
   public boolean isForceFirstStageOnSaveAs()
   {
      Boolean force =
         (Boolean) getAttribute(FORCE_FIRST_STAGE_ON_SAVE_AS);
      return force == null ? false : force.booleanValue();
   }
   
   /**
    * Sets the default presentation template; null removes it.
    * @param ref The reference to the presentation template.
    */
   public void setDefaultPresentationTemplate(IdentityReference ref)
   {
      if (ref == null) {
         // Removing the key rather than storing null makes contains return false afterwards.
         m_attributes.remove(DEFAULT_PRESENTATION_TEMPLATE);
        
      }
      else {
         m_attributes.put(DEFAULT_PRESENTATION_TEMPLATE, ref);

      }
   }
   
   /**
    * Gets the default presentation template.
    * @return The reference to the presentation template, or null.
    */
   public IdentityReference getDefaultPresentationTemplate()
   {
      return (IdentityReference) m_attributes.get(DEFAULT_PRESENTATION_TEMPLATE);
   }
   
}
