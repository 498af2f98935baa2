package com.ibm.workplace.elearn.model;

import com.ibm.workplace.elearn.util.LocaleUtil;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * This class is used to provide a common set of functions to return standard field
 * text from the various persistent services.
 */
public abstract class TextHelper implements Serializable {

    private static final long serialVersionUID = 8940447549959489599L;

    private static final char SEPARATOR = LocaleUtil.LOCALE_SEPARATOR;

    /**
     * Whether locale strings are converted to the old ISO-639 codes.
     */
    private static final boolean CONVERT_TO_OLD_ISO_639 = false;

    /**
     * Adds keys to the list from most to least specific. For language "en", country "US" and
     * variant "X" it adds en+SEP+US+SEP+X, then en+SEP+US, then en. A null locale, or one with
     * only a variant, adds nothing.
     */
    protected static void addToLookupList(List lookupList, Locale locale) {
        if (locale != null) {
            // Set some temporary indications based on whether a value is present.
            String lang = locale.getLanguage();
            boolean hasLang = (lang != null && lang.length() > 0);

            String country = locale.getCountry();
            boolean hasCountry = (country != null && country.length() > 0);

            String variant = locale.getVariant();
            boolean hasVariant = (variant != null && variant.length() > 0);

            if (hasVariant) {
                if (hasLang) {
                    if (hasCountry) {
                        lookupList.add(lang + SEPARATOR + country + SEPARATOR + variant);
                        lookupList.add(lang + SEPARATOR + country);
                        lookupList.add(lang);
                    } else {
                        // The doubled separator keeps the variant in the third position when the
                        // country is empty.
                        lookupList.add(lang + SEPARATOR + SEPARATOR + variant);
                        lookupList.add(lang);
                    }
                } else {
                    if (hasCountry) {
                        // With no language the keys start with the separator, and no bare-language
                        // key is added.
                        lookupList.add(SEPARATOR + country + SEPARATOR + variant);
                        lookupList.add(SEPARATOR + country);
                    }
                }
            } else {
                if (hasCountry) {
                    if (hasLang) {
                        lookupList.add(lang + SEPARATOR + country);
                        lookupList.add(lang);
                    } else {
                        lookupList.add(SEPARATOR + country);
                    }
                } else {
                    if (hasLang) {
                        lookupList.add(lang);
                    }
                }
            }
        }
    }

    /**
     * A null or empty string adds no keys.
     */
    protected void addToLookupList(List lookupList, String localeString) {
        if (localeString != null && localeString.length() > 0) {
            Locale locale = LocaleUtil.createLocale(localeString);
            
            addToLookupList(lookupList, locale);
        }

    }

    /**
     * Searches the TextBean objects for each locale of the lookup list in turn and
     * returns the first non-empty value of the given field.
     */
    protected final String findTextField(List textBeans, List localeLookupList, String fieldName) {
        String lookupField = null;

        if (textBeans != null && localeLookupList != null) {
            Iterator lookup = localeLookupList.iterator();

            // The loop stops at the first locale whose field value is non-empty. A matching bean
            // with an empty value lets the search go on to the next locale.
            while ((lookupField == null || lookupField.length() == 0) && lookup.hasNext()) {
                String locale = (String) lookup.next();

                TextBean bean = null;
                Iterator beanIter = textBeans.iterator();
                // Only the first bean whose lang matches is used. Later beans with the same lang
                // are never read.
                while (bean == null && beanIter.hasNext()) {
                    TextBean candidate = (TextBean) beanIter.next();
                    String lang = candidate.getLang();

                   	// Check the supplied locale and match if possible.
					if (locale != null && locale.length() != 0) {
						// Check to see if we can make an exact match on the locale.
						if (lang != null && lang.length() > 0 && 
							locale.equalsIgnoreCase(lang.toString())) {
							bean = candidate;
						}
					}
					else {
						// Check to see if locale is empty and lang is empty.
						if (lang == null || lang.length() == 0) {
							// An empty lookup entry matches only a bean whose lang is null or
							// empty.
							bean = candidate;
						}
					}                }

                if (bean != null) {
                        lookupField = getFieldFromBean(bean, fieldName);
                }
            }
        }

        // This is null when either list is null or nothing matched. It can be an empty string when
        // the last matched bean had an empty field.
        return lookupField;
    }
    
    /**
     * This should be overwritten when implementing the class.
     * @param txtBean
     * @param fieldName
     */
    protected abstract String getFieldFromBean( TextBean txtBean, String fieldName );

}
