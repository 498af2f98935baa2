/*
 * Adds a settable language Locale and a settable general Locale to DeliveryContext.
 */
package com.ibm.workplace.elearn.delivery;

import java.util.Locale;

public interface LocalizableDeliveryContext extends DeliveryContext
{

	Locale getLanguage();

	Locale getLocale();

	void setLanguage(Locale locale);

	void setLocale(Locale locale);

}
