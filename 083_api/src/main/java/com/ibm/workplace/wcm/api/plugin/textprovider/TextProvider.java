/*
 * Looks up localized text by key and locale and lists the locales it serves.
 */
package com.ibm.workplace.wcm.api.plugin.textprovider;

import com.ibm.portal.ListModel;
import java.util.Locale;

/**
 * Provides localized text by key.
 */
public interface TextProvider
{
    public String getProviderName();

    public String getString(String key, Locale locale);

    public ListModel<Locale> getLocales();
}
