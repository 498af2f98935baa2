package com.ibm.workplace.elearn.util;

import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Utility class to standardize locale strings in the LMS system.
 *
 */
public final class LSLocale {
  
  //locale separator
  public static char LOCALE_SEPARATOR = '_';
  
  /**
   * Static helpers only; no instances.
   */
  private LSLocale () {}
  
  /**
  * Create a new immutable Locale object from the supplied string.
  * @param String The ISOLanguage_ISOCountry_variant string
  */
  public static Locale create (final String str) {
    Locale loc = null;
    if (str != null) {
      // '-' is mapped to '_' first, so "de-CH-EURO" and "de_CH_EURO" give the same Locale.
      String tmpStr = str.replace('-', LOCALE_SEPARATOR); 
      String language = getISOLanguage (tmpStr);
      String country = getISOCountry (tmpStr);
      String variant = getISOVariant (tmpStr);
      // Missing parts are "", e.g. "de" gives language "de" with an empty country and variant.
      loc = new Locale (language, country, variant);    
    } 
    return loc;
  }
  
  /**
  * Retreives the ISO Language ID of the supplied locale.
  * @param String A string in the format ISOLanguage[_ISOCountry[_Variant]]
  */
  public static String getISOLanguage (final String locale) {
    return getISOLanguage (locale, String.valueOf(LOCALE_SEPARATOR));
  }
  
  /**
  * Retreives the ISO Language ID of the supplied locale.
  * @param String A string in the format ISOLanguage[SEPARATOR ISOCountry[SEPARATOR Variant]]
  * @param String The separator used to delimit the locale string
  */
  public static String getISOLanguage (final String locale, final String separators) {
    // Each character of separators acts as a delimiter on its own.
    return getTokenAt (locale, separators, 0);
  }
  
  /**
  * Retreives the ISO Country ID of the supplied locale.
  * @param String A string in the format ISOLanguage[_ISOCountry[_Variant]]
  */
  public static String getISOCountry (final String locale) {
    return getISOCountry (locale, String.valueOf(LOCALE_SEPARATOR));
  }

  /**
  * Retreives the ISO Country ID of the supplied locale.
  * @param String A string in the format ISOLanguage[SEPARATOR ISOCountry[SEPARATOR Variant]]
  * @param String The separator used to delimit the locale string
  */
  public static String getISOCountry (final String locale, final String separators) {
    return getTokenAt (locale, separators, 1);
  }

  /**
  * Retreives the ISO Variant ID of the supplied locale.
  * @param String A string in the format ISOLanguage[_ISOCountry[_Variant]]
  */
  public static String getISOVariant (final String locale) {
    return getISOVariant (locale, String.valueOf(LOCALE_SEPARATOR));
  }
  
  /**
   * Retreives the ISO Variant ID of the supplied locale.
   * @param String A string in the format ISOLanguage[SEPARATOR ISOCountry[SEPARATOR Variant]]
   * @param String The separator used to delimit the locale string
   */
   public static String getISOVariant (final String locale, final String separators) {
     return getTokenAt (locale, separators, 2);
   }    
  
  /**
  * Creates a Java locale representation of the supplied locale string.
  * The Java locale string is a combination of the ISO Language, Country and
  * optional Variant name delimited by the '_' character. The supplied string
  * may delimit its components with '_' or '-'.
  * For example de-CH-EURO -> de_CH_EURO (Java).
  * @param String A ISOLanguage[_ISOCountry[_Variant]] formatted string.
  */
  public static String getJavaString (final String locale) {
  	// A null locale yields "" here, while create returns null.
  	String strJavaLocale = "";
  	Locale javaLocale = create (locale);
  	if (javaLocale != null) {
  		strJavaLocale = javaLocale.toString ();
  	}
  	return strJavaLocale;
  }
  
  /**
  * Retreives the token found between the separators at position.
  */
  private static String getTokenAt (String str, String separators, int position) {
    String token = "";
    // StringTokenizer skips empty tokens, so "de__EURO" gives country "EURO" and no variant.
    StringTokenizer t = new StringTokenizer (str, separators);
    // A position past the last token returns "" rather than throwing.
    if (t.countTokens () <= position) {
      return token;
    }
    for (int i = 0; i < position; i++) {
      t.nextToken ();
    }
    token = t.nextToken();
    return token;
  }     
}
