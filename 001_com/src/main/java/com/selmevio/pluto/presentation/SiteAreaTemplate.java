/*
 * Template for site areas that adds default-content checks to the hierarchical area template's
 * validation. When a site area shows its default content section, its default content reference is
 * checked by the default content template from the metadata template, labelled with a localized
 * default-content name. validateTemplate does this for the template's own prototype, and
 * validatePrototype does it for a given site area.
 */
package com.selmevio.pluto.presentation;

import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;

import java.util.Locale;

/**
 * Template for {@link com.selmevio.pluto.site.SiteArea}.
 */
public class SiteAreaTemplate extends HierarchicalAreaTemplate<SiteAreaTemplate> {


  private static final long serialVersionUID = 1L;

  public SiteAreaTemplate() {}

  public SiteAreaTemplate(PersistencyConstructorArgument persistArg) {
    super(persistArg);
  }
  
  /**
   * Returns a translatable display name for a controllable's type.
   */
  @Override
  public String getTypeDisplayName(Locale locale) {
	  // Looks the type name up in the server bundle for the given locale.
	  return ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle", "SERV_SITEAREA_TEMPLATE", locale);
  }
  
  @Override
  public MessageContainer validateTemplate(Locale locale) {
	  MessageContainer messageContainer = super.validateTemplate(locale);
	  // The prototype must be a SiteArea; a null prototype skips the extra check.
	  SiteArea siteArea = (SiteArea) this.getPrototype();
	  
	  if (siteArea != null && siteArea.isShowDefaultContentSection()) {
		  messageContainer.addAll(
				  getMetaDataTemplate().getDefaultContentTemplate().validateTemplate(
						  siteArea.getDefaultContentIdRef(), 
						  ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle","SERV_DEFAULT_CONTENT", locale),
						  locale));
	  }
	  
	  return messageContainer;
  }
  
  @Override
  public MessageContainer validatePrototype(TemplatedControllable controllable, Locale locale) {
    MessageContainer validationResult = super.validatePrototype(controllable, locale);
    
    // validate default content
    SiteArea siteArea = (SiteArea) controllable;
	  // Unlike validateTemplate there is no null check, so controllable must be a non-null
	  // SiteArea.
	  if (siteArea.isShowDefaultContentSection()) {
	    validationResult.addAll(
	    		getMetaDataTemplate().getDefaultContentTemplate().validate(
	    				siteArea.getDefaultContentIdRef(), 
	    				ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle","SERV_DEFAULT_CONTENT", locale),
	    				locale));
	  }
     
	  return validationResult;
  }
  
  @Override
  public Class<SiteAreaTemplate> getControllableType() {
	  return SiteAreaTemplate.class;
  }
  
}
