package com.ibm.workplace.util.portal.taglib;

import com.ibm.workplace.interfaces.data.LanguageDescriptor;
import com.ibm.workplace.interfaces.value.LanguageDescriptorVo;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

/**
 * A stateless singleton that picks the descriptor matching a list of preferred locales. Every
 * overload ends in the Collection variant.
 */
public class LanguageDescriptorHelper {
	
	private static LanguageDescriptorHelper s_languageDescriptorHelper = new LanguageDescriptorHelper(); 
	
	public static LanguageDescriptorHelper getInstance() {
		return s_languageDescriptorHelper;		
	}
	
	/**
	 * Private constructor
	 */
	private LanguageDescriptorHelper() {		
	}	
	
	/**
	 * Will get the LanguageDescriptorVo that matches the locales
	 * that are represented by the incoming HttpServletRequest.
	 * 
	 * @param httpServletRequest
	 * @param languageDescriptors
	 * @return LanguageDescriptorVo
	 */
	public LanguageDescriptorVo getLanguageDescriptor(javax.servlet.http.HttpServletRequest httpServletRequest, LanguageDescriptorVo [] languageDescriptors) {
		// Servlet getLocales yields Accept-Language locales in order of preference, so earlier
		// locales take precedence.
		Enumeration e = httpServletRequest.getLocales();
		LinkedList locales = new LinkedList();
		while (e.hasMoreElements()) {
			locales.add(e.nextElement());
		}
		// The Collection overload casts every element to LanguageDescriptor, so each Vo passed in
		// must also be a LanguageDescriptor.
		return getLanguageDescriptor((Locale[])locales.toArray(new Locale[0]), languageDescriptors);
	}
	
	/**
	 * Will get the LanguageDescriptorVo that matches the specified
	 * Locale parameter.
	 * 
	 * @param locale
	 * @param languageDescriptors
	 * @return LanguageDescriptorVo
	 */
	public LanguageDescriptorVo getLanguageDescriptor(Locale locale, LanguageDescriptorVo [] languageDescriptors) {
		return getLanguageDescriptor(new Locale [] {locale}, languageDescriptors);
	}	
	
	/**
	 * Will get the LanguageDescriptorVo that matches the specified
	 * Locale array.
	 * 
	 * @param locales
	 * @param languageDescriptors
	 * @return LanguageDescriptorVo
	 */
	public LanguageDescriptorVo getLanguageDescriptor(Locale [] locales, LanguageDescriptorVo [] languageDescriptors) {
		LinkedList x = new LinkedList();
		for (int i = 0; i < languageDescriptors.length; i++) {
			x.add(languageDescriptors[i]);
		}
		return (LanguageDescriptorVo) getLanguageDescriptor(locales, x);
	}
	
	/**
	 * Will get the LanguageDescriptor that matches the
	 * locales that are represented by the incoming
	 * HttpServletRequest.
	 * 
	 * @param httpServletRequest
	 * @param languageDescriptors
	 * @return LanguageDescriptor
	 */
	public LanguageDescriptor getLanguageDescriptor(javax.servlet.http.HttpServletRequest httpServletRequest, LanguageDescriptor [] languageDescriptors) {
		Enumeration e = httpServletRequest.getLocales();
		LinkedList locales = new LinkedList();
		while (e.hasMoreElements()) {
			locales.add(e.nextElement());
		}
		return getLanguageDescriptor((Locale[])locales.toArray(new Locale[0]), languageDescriptors);
	}
	
	/**
	 * Will get the LanguageDescriptor that matches the
	 * specified Locale.
	 * 
	 * @param locale
	 * @param languageDescriptors
	 * @return LanguageDescriptor
	 */
	public LanguageDescriptor getLanguageDescriptor(Locale locale, LanguageDescriptor [] languageDescriptors) {
		return getLanguageDescriptor(new Locale [] {locale}, languageDescriptors);
	}
	
	/**
	 * Will get the LanguageDescriptor that matches the
	 * specified locales.
	 * 
	 * @param locales
	 * @param languageDescriptors
	 * @return LanguageDescriptor
	 */
	public LanguageDescriptor getLanguageDescriptor(Locale [] locales, LanguageDescriptor [] languageDescriptors) {
		LinkedList x = new LinkedList();
		for (int i = 0; i < languageDescriptors.length; i++) {
			x.add(languageDescriptors[i]);
		}
		return getLanguageDescriptor(locales, x);
	}
	
	/**
	 * Will get the LanguageDescriptor that matches the
	 * locales that are represented by the incoming
	 * HttpServletRequest.
	 * 
	 * @param httpServletRequest
	 * @param languageDescriptors
	 * @return LanguageDescriptor
	 */
	public LanguageDescriptor getLanguageDescriptor(javax.servlet.http.HttpServletRequest httpServletRequest, java.util.Collection languageDescriptors) {
		Enumeration e = httpServletRequest.getLocales();
		LinkedList locales = new LinkedList();
		while (e.hasMoreElements()) {
			locales.add(e.nextElement());
		}
		return getLanguageDescriptor((Locale[]) locales.toArray(new Locale[0]), languageDescriptors);
	}
	
	/**
	 * Will get the LanguageDescriptor that matches the specified
	 * Locale.
	 * 
	 * @param locale
	 * @param languageDescriptors
	 * @return LanguageDescriptor
	 */
	public LanguageDescriptor getLanguageDescriptor(Locale locale, java.util.Collection languageDescriptors) {
		return getLanguageDescriptor(new Locale [] {locale}, languageDescriptors);
	}
	
	/**
	 * Will get the LanguageDescriptor that matches the specified
	 * Locale array, falling back to English and then to the first
	 * descriptor in the collection.
	 * 
	 * @param locales
	 * @param languageDescriptors
	 * @return LanguageDescriptor
	 */
	public LanguageDescriptor getLanguageDescriptor(Locale [] locales, java.util.Collection languageDescriptors) {
		// Matching uses exact Locale equality, with no language-only fallback. Example: request
		// [fr_CA, de] with descriptors [en, de] gives de. Request [fr_CA] with [en_US, de] gives
		// en_US, the first descriptor, because neither fr_CA nor plain en is present.
		LanguageDescriptor result = null;
		{
			LanguageDescriptor defaultDescriptor = null;			
			Map m = new HashMap();
			Iterator iterator = languageDescriptors.iterator();
			while (iterator.hasNext()) {
				// A null element throws at getLocale.
				LanguageDescriptor l = (LanguageDescriptor) iterator.next();
				if (defaultDescriptor == null) {
					// The first descriptor in iteration order becomes the last-resort fallback.
					defaultDescriptor = l;
				}
				// When two descriptors share a locale, the later one wins the map lookup, but the
				// fallback stays the first one.
				m.put(l.getLocale(), l);
			}
			// The first requested locale that has a descriptor wins, even if later locales also
			// match.
			for (int i = 0; i < locales.length; i++) {
				if ((result = (LanguageDescriptor)m.get(locales[i])) != null) {
					break;
				}					
			}
			if (result == null) {
				// This looks up exactly Locale.ENGLISH ("en"), so an en_US descriptor does not
				// match here.
				result = (LanguageDescriptor) m.get(Locale.ENGLISH);
			}
			if (result == null) {
				result = defaultDescriptor;
			}
			// result is still null when languageDescriptors is empty
		}
		return result;
	}
	
}
