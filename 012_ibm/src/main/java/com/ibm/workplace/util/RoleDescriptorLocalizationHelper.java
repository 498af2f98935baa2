package com.ibm.workplace.util;

import com.ibm.workplace.interfaces.value.RoleDescriptorVo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Retrieve roles descriptions from a resource bundle.
 * 
 */
public class RoleDescriptorLocalizationHelper{

	/**
	 * A single stateless instance; each call creates its own MultiLanguageKeyHelper.
	 */
	private static RoleDescriptorLocalizationHelper s_roleDescriptorLocalizationHelper = new RoleDescriptorLocalizationHelper();
	public static RoleDescriptorLocalizationHelper getInstance(){
		return s_roleDescriptorLocalizationHelper;
	}
	
	private RoleDescriptorLocalizationHelper(){
	}
	
	/**
	 * Retrieves locale sensitive role descriptor information for the given keys and bundle.
	 * 
	 * @param aBundle bundle name
	 * @param aTitleKey key of the title
	 * @param aDescriptionKey key of the description, may be null
	 * @return locale preserving role descriptions, one per locale with a title
	 */
	public RoleDescriptorVo[] getRoleDescriptors(String aBundle, String aTitleKey, String aDescriptionKey){
		// instantiate the helper which will perform resource bundle access
		MultiLanguageKeyHelper mlkh = new MultiLanguageKeyHelper(aBundle);
		
		// get all locale keyed titles and description (may return different sets)
		Map titles = mlkh.getValues(aTitleKey);
		Map descriptions = null;
		// With no description key there is no lookup, and every descriptor is left without a
		// description.
		if(null != aDescriptionKey){
			descriptions = mlkh.getValues(aDescriptionKey);
		}
		
		// create the return value by pairing description with title using the locale
		// if a title exists without a matching description value then the description is not set
		List roleDescriptorVos = new ArrayList();

		// add all titles found into a vo list
		for(Iterator i = titles.keySet().iterator(); i.hasNext();){ 
			Locale locale = (Locale)i.next();
			String title = (String)titles.get(locale);
			String description = null;
			if(null != descriptions){
				description = (String)descriptions.get(locale);
			}
			
			RoleDescriptorVo rdVo = new RoleDescriptorVo();
			rdVo.setLocale(locale);
			rdVo.setTitle(title);
			// When no description exists for this locale, the value object keeps whatever default
			// it has.
			if(null != description){
				rdVo.setDescription(description);
			}
			roleDescriptorVos.add(rdVo);			
		}
		
		// No titles give an empty array, not null.
		return (RoleDescriptorVo[])roleDescriptorVos.toArray(new RoleDescriptorVo[0]);
	}
}
