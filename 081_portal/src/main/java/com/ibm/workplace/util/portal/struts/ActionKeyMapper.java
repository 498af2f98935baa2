package com.ibm.workplace.util.portal.struts;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.struts.util.MessageResources;

/**
 * Maps localized action key strings back to their action keys.
 * <p>
 * The locale is taken from the request, and a map of localized strings to action keys
 * is created once per locale.
 */
public class ActionKeyMapper
{
    /* Map Locale objects to Maps of localized action keys */
    protected Map localeMap = new HashMap();


    /**
     * Resolves the localized value of the mapping's request parameter to its action key,
     * caching the localized strings per locale.
     */
    public String getKeyMap(org.apache.struts.action.ActionMapping mapping,
            javax.servlet.http.HttpServletRequest request,
            Map actionMap)
    {
        String paramName = mapping.getParameter();
        String paramValue = request.getParameter(paramName);
        Map localizedMap = null;

        Locale loc = request.getLocale();
        boolean needsInit = false;

        // need a different map for each locale
        synchronized (localeMap) {
	        localizedMap = (Map)localeMap.get(loc);
	        if (localizedMap == null) {
	            needsInit = true;
	            localizedMap = new HashMap();
	        }
        }

        synchronized (localizedMap) {
	        if (needsInit) {
	            MessageResources resources = (MessageResources) request.getAttribute("org.apache.struts.action.MESSAGE");
	
	            // forall actionKeys, create a localized string entry pointing to an action key
	            Iterator iter = actionMap.keySet().iterator();
	            for (; iter.hasNext(); ) {
	                String key = (String) iter.next();
	                String translated = resources.getMessage(loc, key);
	                // only map the first locale match (tolerate two keys that map to the same string value)
	                if (translated != null && !localizedMap.containsKey(translated))
	                    localizedMap.put(translated, key);
	            }
	            synchronized (localeMap) {
	                localeMap.put(loc, localizedMap);
	            }
	        }
        }

        return (String) localizedMap.get(paramValue);
    }
}
