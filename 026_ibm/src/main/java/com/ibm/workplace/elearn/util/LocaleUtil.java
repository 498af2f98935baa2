package com.ibm.workplace.elearn.util;

import com.ibm.icu.util.ULocale;
import com.ibm.workplace.elearn.settings.SettingsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <p>
 * This class is a utility class to replace
 * java.util.Locale in the product. ICU Java APIs are used for the current locale implementation.
 * </p>
 */
public final class LocaleUtil
{

  public static char LOCALE_SEPARATOR = LSLocale.LOCALE_SEPARATOR;

  private static String[] mInstalledLanguages;
  private static String[] mSupportedLanguages;
  private static String[] mSupplementLanguages;
  /**
   * Flattened in group order from IBM_LANGUAGES: 10 + 14 + 17 + 14 = 55 entries.
   */
  private static final List mAllLanguages;

  // OOo supported locale
  private static final ULocale[][] IBM_LANGUAGES =
  { { new ULocale("de", ""), new ULocale("en", ""), new ULocale("es", ""), new ULocale("fr", ""),
      new ULocale("it", ""), new ULocale("ja", ""), new ULocale("ko", ""),
      new ULocale("pt", "BR"), new ULocale("zh", ""), new ULocale("zh", "TW") },
    { new ULocale("ar", ""), new ULocale("cs", ""), new ULocale("da", ""), new ULocale("nl", ""),
      new ULocale("fi", ""), new ULocale("el", ""), new ULocale("hu", ""), new ULocale("iw", ""),
      new ULocale("no", ""), new ULocale("pl", ""), new ULocale("pt", ""), new ULocale("ru", ""),
      new ULocale("sv", ""), new ULocale("tr", "") },
    { new ULocale("be", ""), new ULocale("bg", ""), new ULocale("ca", ""), new ULocale("et", ""),
      new ULocale("hi", ""), new ULocale("hr", ""), new ULocale("is", ""), new ULocale("lv", ""),
      new ULocale("lt", ""), new ULocale("mk", ""), new ULocale("ro", ""), new ULocale("sk", ""),
      new ULocale("sl", ""), new ULocale("sq", ""), new ULocale("sr", ""), new ULocale("th", ""),
      new ULocale("uk", "") },
    { new ULocale("bn", ""), new ULocale("gu", ""), new ULocale("id", ""), new ULocale("kk", ""),
      new ULocale("kn", ""), new ULocale("ml", ""), new ULocale("mr", ""), new ULocale("ms", ""),
      new ULocale("or", ""), new ULocale("pa", ""), new ULocale("sh", ""), new ULocale("ta", ""),
      new ULocale("te", ""), new ULocale("vi", "") } };

  /**
   * Runs once at class load. A missing bundle or key throws here and leaves the class unusable in
   * this JVM.
   */
  static
  {
	// Load installed locales and supplement CSS locales from the locale data file,
	// and the supported locales from ICU
	ResourceBundle locBundle = ResourceBundle.getBundle(
	    "com.ibm.workplace.elearn.locale.data.LocaleElements", Locale.ENGLISH);
	// Installed entries drive getLanguage, supplement entries drive getCSSLocalePath, and ICU's
	// available locales drive getLocale.
	mInstalledLanguages = locBundle.getStringArray("nlv");
	mSupplementLanguages = locBundle.getStringArray("supplement_css");
	ULocale[] uLocales = ULocale.getAvailableLocales();
	int localeNum = uLocales.length;
	mSupportedLanguages = new String[localeNum];
	for (int i = 0; i < localeNum; i++)
	{
	  // ULocale.toString gives the canonical underscore form, e.g. "pt_BR".
	  mSupportedLanguages[i] = uLocales[i].toString();
	}

	// Store the languages supported by OpenOffice and LotusSymphony into mAllLanguages array list
    mAllLanguages = new ArrayList();
    for (int i = 0; i < IBM_LANGUAGES.length; i++)
    {
      for (int j = 0; j < IBM_LANGUAGES[i].length; j++)
      {
        mAllLanguages.add(IBM_LANGUAGES[i][j]);
      }
    }
  }
  
  // Constructor (private to prevent creation of instances of this class)
  private LocaleUtil()
  {
  }

  /**
   * Creates a local using the provided ".toString()" based crc string.
   * 
   * @param localeStr -
   *          the string to be formatted as a locale.
   * 
   * @return Locale - formatted locale
   */
  public static Locale createLocale(String localeStr)
  {
    return LSLocale.create(localeStr);
  }

  /**
   * Return the CSS path of the specified language.
   * It will return an exact match first, i.e. a CSS path 
   * using the full value, if found. If not, then it will return match of
   * language and country. If still not found, it will match the language
   * only.
   * @param userLang
   * @param userLocale
   * @return css path
   */
  public static String getCSSLocalePath(String userLang, String userLocale)
  {
    boolean match = false;
    String cssPath = null;
    // Language and country come from userLocale; userLang is used only by the last fallback.
    String langStr = getISOLanguage(userLocale);
    String countryStr = getISOCountry(userLocale);
    // With no language in userLocale the default is returned, even if userLang is set.
    if (isEmpty(langStr))
    {
      return getDefaultLanguageString();
    }

    // First, attempt to find the CSS based upon the
    // exact locale value given.
    for (int i = 0; i < mSupplementLanguages.length; i++)
    {
      // The loops do not break. Because the comparison ignores case, any match yields the input
      // string itself, so the returned path keeps the caller's casing.
      if (userLocale.equalsIgnoreCase(mSupplementLanguages[i]))
      {
        match = true;
        cssPath = userLocale;
      }
    }

    // Second, if not found, attempt to find the
    // CSS based upon the language and country codes.
    if ((!match) && (!isEmpty(countryStr)))
    {
      // The variant is dropped here, so a locale with a variant can still match its
      // language-country entry.
      String langCntryStr = new StringBuffer().append(langStr).append(LOCALE_SEPARATOR).append(countryStr)
          .toString();
      for (int i = 0; i < mSupplementLanguages.length; i++)
      {
        if (langCntryStr.equalsIgnoreCase(mSupplementLanguages[i]))
        {
          match = true;
          cssPath = langCntryStr;
        }
      }
    }

    // Third, if not found, attempt to find the
    // CSS based upon the language code only.
    if (!match)
    {
      for (int i = 0; i < mSupplementLanguages.length; i++)
      {
        if (langStr.equalsIgnoreCase(mSupplementLanguages[i]))
        {
          match = true;
          cssPath = langStr;
        }
      }
    }

    // Fourth, if nothing was found, return the user's
    // language, or the default language.
    if (cssPath == null)
    {
      // This fallback checks the installed list, not the supplement list, so the result may name a
      // language that has no supplement CSS.
      Locale el = getLanguage(userLang);
      if (el != null)
      {
        cssPath = el.toString();
      }
      else
      {
        cssPath = getDefaultLanguageString();
      }
    }

    return cssPath;
  }

  /**
   * Returns the default language.
   * 
   * @return Locale
   */
  public static Locale getDefaultLanguage()
  {
    Locale defaultLanguage = null;
    try
    {
      // Any failure reading the setting is swallowed. With the finally block this method never
      // returns null and falls back to the JVM default locale.
      defaultLanguage = getLanguage(SettingsManager.getInstance().getSetting(
          "preferences@language"));
    }
    catch (Exception ex)
    {
    }
    finally
    {
      if (defaultLanguage == null)
        defaultLanguage = Locale.getDefault();
    }
    return defaultLanguage;
  }

  /**
   * Returns the default locale.
   * 
   * @return Locale
   */
  public static Locale getDefaultLocale()
  {
    Locale defaultLocale = null;
    try
    {
      // Same fallback as getDefaultLanguage, but the setting is resolved against ICU's available
      // locales instead of the installed list.
      defaultLocale = getLocale(SettingsManager.getInstance()
          .getSetting("preferences@locale"));
    }
    catch (Exception ex)
    {
    }
    finally
    {
      if (defaultLocale == null)
        defaultLocale = Locale.getDefault();
    }
    return defaultLocale;
  }

  /**
   * Returns the default language, as a string
   * 
   * @return String default
   */
  public static String getDefaultLanguageString()
  {
    return getDefaultLanguage().toString();
  }

  /**
   * Returns the default locale, as a string
   * 
   * @return String default
   */
  public static String getDefaultLocaleString()
  {
    return getDefaultLocale().toString();
  }

  /**
   * Retrieve the 2 character ISO-639 language code from the language string.
   * @param lang
   * @return language code
   */
  public static String getISOLanguage(String lang)
  {
    return LSLocale.getISOLanguage(lang, String.valueOf(LOCALE_SEPARATOR));
  }

  /**
   * Retrieves the ISO-3166 country code from the language string.
   * @param lang
   * @return country code
   */
  public static String getISOCountry(String lang)
  {
    return LSLocale.getISOCountry(lang, String.valueOf(LOCALE_SEPARATOR));
  }

  /**
   * Retrieves the ISO locale variant from the locale string.
   * @param lang
   * @return variant
   */
  public static String getISOVariant(String lang)
  {
    return LSLocale.getISOVariant(lang, String.valueOf(LOCALE_SEPARATOR));
  }

  /**
   * Retrieve the Java name representation of the language code. Accepts both Lotus and ISO language codes.
   * @param local
   * @return java locale value
   */
  public static String getJavaLocaleString(String local)
  {
    return LSLocale.getJavaString(local);
  }

  /**
   * Retrieves the Easy Language corresponding to the provided language code.  The language code may be any Lotus regional settings
   * language or any official ISO-639/ISO-3166 language/country code pair, but the pair must be at least ISO-639 and
   * the country portion may be only included if it is ISO-3166.
   *
   * @param langInput the language code
   * 
   * @return the Easy Language object
   */
  public static Locale getLanguage(String langInput)
  {
    Locale el = null;

    if (langInput == null)
    {
      return el;
    }
    // Hyphens are normalised to the separator, so hyphenated tags match the same entries as
    // separator-joined ones.
    langInput = langInput.replace('-', LOCALE_SEPARATOR);
    String lang = getISOLanguage(langInput);
    String country = getISOCountry(langInput);
    String variant = getISOVariant(langInput);
    boolean match = false;
    if (isEmpty(lang))
    {
      return el;
    }

    for (int i = 0; i < mInstalledLanguages.length; i++)
    {
      // An exact match keeps the variant; the later tiers drop it.
      if (langInput.equalsIgnoreCase(mInstalledLanguages[i]))
      {
        match = true;
        el = new Locale(lang, country, variant);
      }
    }

    if ((!match) && (!isEmpty(country)))
    {
      String langCntry = new StringBuffer().append(lang).append(LOCALE_SEPARATOR).append(country)
          .toString();
      for (int i = 0; i < mInstalledLanguages.length; i++)
      {
        if (langCntry.equalsIgnoreCase(mInstalledLanguages[i]))
        {
          match = true;
          el = new Locale(lang, country);
        }
      }
    }

    // This tier returns a Locale without a country even when the input had one, if only the bare
    // language is installed.
    if (!match)
    {
      for (int i = 0; i < mInstalledLanguages.length; i++)
      {
        if (lang.equalsIgnoreCase(mInstalledLanguages[i]))
        {
          el = new Locale(lang, "");
        }
      }
    }
    // Null when the language part is empty or matches no tier.
    return el;
  }

  /**
   * Retrieves the Locale corresponding to the provided language code. The language code may be any official ISO-639/ISO-3166 language/country code pair,
   * but the pair must be at least ISO-639 and the country portion may be only included if it is ISO-3166.
   * 
   * @param langInput
   * @return java.util.Locale
   */
  public static Locale getLocale(String langInput)
  {
    Locale el = null;

    if (langInput == null)
    {
      return el;
    }
    langInput = langInput.replace('-', LOCALE_SEPARATOR);
    String lang = getISOLanguage(langInput);
    String country = getISOCountry(langInput);
    String variant = getISOVariant(langInput);
    boolean match = false;
    if (isEmpty(lang))
    {
      return el;
    }

    // Java uses "iw" for the Hebrew language code
    // while ICU uses "he"
    if (langInput.equalsIgnoreCase("iw"))
    {
      langInput = "he";
    }

    for (int i = 0; i < mSupportedLanguages.length; i++)
    {
      if (langInput.equalsIgnoreCase(mSupportedLanguages[i]))
      {
        match = true;
        el = new Locale(lang, country, variant);
      }
    }

    if ((!match) && (!isEmpty(country)))
    {
      String langCntry = new StringBuffer().append(lang).append(LOCALE_SEPARATOR).append(country)
          .toString();
      for (int i = 0; i < mSupportedLanguages.length; i++)
      {
        if (langCntry.equalsIgnoreCase(mSupportedLanguages[i]))
        {
          match = true;
          el = new Locale(lang, country);
        }
      }
    }

    if (!match)
    {
      for (int i = 0; i < mSupportedLanguages.length; i++)
      {
        // This is a case-sensitive prefix test, unlike the tiers above. Any supported entry that
        // starts with the language text counts, e.g. "en" matches "en_GB".
        if (mSupportedLanguages[i].startsWith(lang))
        {
          el = new Locale(lang, "");
        }
      }
    }
    return el;
  }

  /**
   * Returns the language for the input language string as a string, or null if no language could be found. For more information, see getLanguage().
   * Familiarity with getLanguage is assumed here.
   * 
   * 
   * @param langStr the language string
   * @return the language code as a string, or null if none is found
   */
  public static String getLanguageString(String langStr)
  {
    String code = null;
    Locale el = getLanguage(langStr);

    if (el != null)
    {
      code = el.toString();
    }

    return (code);
  }

  /**
   * Returns the locale for the input locale string as a string, or null if no locale could be found. For mor information, see getLocale().
   * 
   * @param localeStr - the locale string
   * @return the locale code as a string, or null if none is found
   */
  public static String getLocaleString(String localeStr)
  {
    String code = null;
    Locale el = getLocale(localeStr);

    if (el != null)
    {
      code = el.toString();
    }

    return code;
  }

  /**
   * @return an ArrayList that lists the Locales that are supported. 
   */
  public static ArrayList getSupportedLanguages()
  {
    // A fresh copy is made on every call, so changing it does not affect the stored array.
    ArrayList supportedList = new ArrayList(Arrays.asList(mSupportedLanguages));
    supportedList.trimToSize();
    return supportedList;
  }

  /**
   * Determines if a string is empty or not.
   * 
   * @param str
   * @return boolean
   */
  private static boolean isEmpty(String str)
  {
    boolean result = true;
    if (str != null)
    {
      // Null and whitespace-only strings both count as empty.
      result = "".equals(str.trim());
    }
    return result;
  }

  /**
   * Returns a list of languages to attempt to match based upon the given language
   * For example, if the lang is en_US, it will return a list of "en_US" and "en"
   * 
   * @param lang
   * @return List of strings
   */
  public static List getLanguagesToMatch(String lang)
  {
    // Most specific first: "en_US_POSIX" gives ["en_US_POSIX", "en_US", "en"]. The split is always
    // on '_', whatever LOCALE_SEPARATOR holds. A null lang throws NullPointerException, and ""
    // gives [""].
    List alts = new ArrayList();
    int sepIndex = -1;
    String search;
    do
    {
      sepIndex = lang.indexOf('_', sepIndex + 1);
      if (sepIndex == -1)
      {
        search = lang;
      }
      else
      {
        search = lang.substring(0, sepIndex);
      }

      // Inserting at the front reverses the order in which the prefixes are found.
      alts.add(0, search);
    }
    while (!search.equals(lang));

    return alts;

  }

  /**
   * Returns the locale displayed in the provided ULocale.
   * @param localeStr - locale to work with
   * @param displayLocale - locale to display the searched locale in
   * @return String - the display for the locale
   */
  public static String getDisplayLocale(String localeStr, ULocale displayLocale)
  {
    StringBuffer localeToDisplay = new StringBuffer();

    String language = ULocale.getDisplayLanguage(localeStr, displayLocale);
    String country = ULocale.getDisplayCountry(localeStr, displayLocale);

    localeToDisplay.append(language);

    // With no country part there are no parentheses. Shown in English, "fr" gives "French" and
    // "fr_CA" gives "French (Canada)".
    if (country.length() > 0)
    {
      localeToDisplay.append(" (");
      localeToDisplay.append(country);
      localeToDisplay.append(")");
    }

    return localeToDisplay.toString();
  }

  /** Gets all of the languages supported by OpenOffice and LotusSymphony
   *
   * @return mAllLanguages
   */
  public static List getAllLanguages()
  {
    // The shared list itself is returned, so a change made by one caller is seen by every later
    // caller.
    return mAllLanguages;
  }

}
