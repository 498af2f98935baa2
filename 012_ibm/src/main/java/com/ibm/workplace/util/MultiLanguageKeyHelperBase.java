package com.ibm.workplace.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * MultiLanguageKeyHelperBase should be used when performance is not critical and you want to
 * get back a map which would associate a value to a key with locales. Note that if your running
 * this in a loop never ever use this guy. You should use the ResourceBundleHelper.
 */

public class MultiLanguageKeyHelperBase {
  // Add a few locales, can add additonal locales in classes that derive from this one.
  static final Locale[] DEFAULT_LOCALES =
      {Locale.ENGLISH, Locale.GERMAN, new Locale("es", ""), Locale.FRENCH, Locale.ITALIAN,
          Locale.JAPANESE, Locale.KOREAN, new Locale("pt", "BR"), Locale.SIMPLIFIED_CHINESE,
          Locale.TRADITIONAL_CHINESE, new Locale("ar", ""), new Locale("cs", ""),
          new Locale("da", ""), new Locale("el", ""), new Locale("fi", ""), new Locale("hu", ""),
          new Locale("iw", ""), new Locale("nl", ""), new Locale("no", ""), new Locale("pl", ""),
          new Locale("pt", ""), new Locale("ru", ""), new Locale("sv", ""), new Locale("tr", "")};

  protected Locale[] _locales;
  protected String _bundleName;

  public MultiLanguageKeyHelperBase(String bundleName) {
    this(bundleName, DEFAULT_LOCALES);
  }

  public MultiLanguageKeyHelperBase(String bundleName, Locale[] locales) {
    _bundleName = bundleName;
    // The array is kept by reference and returned as is by getLocales, so changes to it affect
    // later getValues calls.
    _locales = locales;
  }

  public Locale[] getLocales() {
    return _locales;
  }

  /**
   * Returns one entry per locale in _locales. A fresh bundle helper is built on each call, so
   * nothing is cached between calls.
   */
  public Map getValues(String key) {
    Map localeKeyValues = new HashMap();
    MultiLanguageResourceBundleHelperBase multiLanguageResourceBundleHelper =
        new MultiLanguageResourceBundleHelperBase(_bundleName);

    for (int i = 0; i < _locales.length; i++) {
      // Creating a key value association.
      Locale theLocale = _locales[i];
      String keyValue = "";
      keyValue = multiLanguageResourceBundleHelper.get(theLocale).getString(key);
      localeKeyValues.put(theLocale, keyValue);
    }
    return localeKeyValues;
  }

}
