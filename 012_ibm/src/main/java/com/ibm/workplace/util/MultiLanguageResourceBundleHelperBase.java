package com.ibm.workplace.util;

import com.ibm.lcu.util.LocaleUtil;

import java.util.Hashtable;
import java.util.Locale;

/**
 * Caches one ResourceBundleHelper per locale, keyed by Locale.toString() (for example "pt_BR"),
 * for a single bundle name.
 */
public class MultiLanguageResourceBundleHelperBase {
  private String _resourceBundleName = null;
  private Hashtable _resourceBundleHashtable = new Hashtable();
  private ClassLoader _classLoader = null;

  private static final Locale EMPTY_LOCALE = new Locale("", "");

  public MultiLanguageResourceBundleHelperBase(String theResourceBundleName) {
    _resourceBundleName = theResourceBundleName;
    // Bundles are loaded through the current thread's context class loader.
    _classLoader = Thread.currentThread().getContextClassLoader();
  }

  /**
   * Get ResourceBundleHelper for a particular locale.
   * 
   * @param theLocale
   *          The ResourceBundleHelper for this locale.
   * @return ResourceBundleHelper that can be used to get the values from the resource bundle.
   */
  public ResourceBundleHelper get(Locale theLocale) {

    // A null locale throws NullPointerException here.
    ResourceBundleHelper resourceBundleHelper =
        (ResourceBundleHelper) _resourceBundleHashtable.get(theLocale.toString());
    if (resourceBundleHelper == null) {
      // Create the resourceBundleHelper.
      resourceBundleHelper =
          new ResourceBundleHelper(_resourceBundleName, theLocale, _classLoader);

      // Add the found entry to the table, but only for known locales.
      if (LocaleUtil.isKnownLocale(theLocale)) {
        // Helpers for locales that fail isKnownLocale are never cached and are rebuilt on every
        // call.
        _resourceBundleHashtable.put(theLocale.toString(), resourceBundleHelper);
      }
    }
    return resourceBundleHelper;
  }

  /**
   * Get ResourceBundleHelper for the first of the given locales that is already cached, or create
   * one for all of them.
   * 
   * @param theLocales
   *          The locales in order of preference, optionally terminated by a null entry.
   * @return ResourceBundleHelper that can be used to get the values from the resource bundle.
   */
  public ResourceBundleHelper get(Locale[] theLocales) {

    int localeSelector = 0;
    ResourceBundleHelper resourceBundleHelper = null;

    // The do-while always reads theLocales[0], so the array must be non-empty with a non-null
    // first entry. The search stops at the first null entry.
    do {
      resourceBundleHelper =
          (ResourceBundleHelper) _resourceBundleHashtable.get(theLocales[localeSelector]
              .toString());
      localeSelector++;
    } while (resourceBundleHelper == null && localeSelector < theLocales.length
        && theLocales[localeSelector] != null);

    if (resourceBundleHelper == null) {
      resourceBundleHelper = new ResourceBundleHelper(_resourceBundleName, theLocales);

      // Add the found entry to the table, but only for known locales.
      if (LocaleUtil.isKnownLocale(resourceBundleHelper.getLocale())) {
        // The helper is cached under the locale it resolved to, which may differ from the
        // requested ones, so a later request for that locale hits the cache.
        _resourceBundleHashtable.put(resourceBundleHelper.getLocale().toString(),
            resourceBundleHelper);
      }

    }
    return resourceBundleHelper;
  }
}
