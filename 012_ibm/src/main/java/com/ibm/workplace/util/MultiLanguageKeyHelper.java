package com.ibm.workplace.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This helper class takes a String bundle name as well as a list of Locales
 * from which a set of values will be returned for a given key
 */
public class MultiLanguageKeyHelper {

    /*
     * Base list of supported locales
     */
    static final Locale[] DEFAULT_LOCALES = {
        Locale.ENGLISH,
        Locale.GERMAN,
        new Locale("es", ""),          //Spanish from Spain NOT Spanish from Mexico new Locale("es", "MX")
        Locale.FRENCH,
        Locale.ITALIAN,
        Locale.JAPANESE,
        Locale.KOREAN,
        new Locale("pt", "BR"),
        Locale.SIMPLIFIED_CHINESE,
        Locale.TRADITIONAL_CHINESE,
        new Locale("ar", ""),
        new Locale("cs", ""),
        new Locale("da", ""),
        new Locale("el", ""),
        new Locale("fi", ""),
        new Locale("hu", ""),
        new Locale("iw", ""),
        new Locale("nl", ""),
        new Locale("no", ""),
        new Locale("pl", ""),
        new Locale("pt", ""),
        new Locale("ru", ""),
        new Locale("sv", ""),
        new Locale("tr", ""),  
    };
    
    /**
     * Stored and returned as given, without copying, so changes to the caller's array affect later
     * getValues() calls.
     */
    protected Locale[] _locales;
    protected String _bundleName;
    


    public MultiLanguageKeyHelper(String bundleName) {
        // Uses the shared DEFAULT_LOCALES array itself, not a copy.
        this(bundleName, DEFAULT_LOCALES);
    }
    
    /**
     * Constructor
     * @param bundleName - the resource bundle name 
     * @param locales - the List of Locales 
     */
    public MultiLanguageKeyHelper(String bundleName, Locale[] locales) {
        this._bundleName = bundleName;
        this._locales = locales;
    }
    public String getBundleName() {
        return _bundleName;
    }
    public Locale[] getLocales() {
        return _locales;
    }
    
    public void setBundleName(String bundleName) {
        this._bundleName = bundleName;
    }
    public void setLocales(Locale[] locales) {
        this._locales = locales;
    }
    /**
     * Returns a map of values from the bundles for a given key,
     * keyed by locale
     * @param key
     * @return java.util.Map
     */
    public Map getValues(String key) {
        Map result = new HashMap();
        // A new bundle helper is built on each call, so its per-locale cache does not carry over
        // between calls.
        MultiLanguageResourceBundleHelper mlrbh = new MultiLanguageResourceBundleHelper(_bundleName);
        for (int i = 0; i < _locales.length; i++) {
            Locale locale = _locales[i];
            String value = "";
            ResourceBundleHelper helper = mlrbh.get(locale);
            value = helper.getString(key);
            // The map is keyed by Locale, so a locale listed twice yields a single entry.
            result.put(locale, value);
        }
        return result;
    }   
    
    public static void main(String[] args) {
        MultiLanguageKeyHelper mlkh = new MultiLanguageKeyHelper("com.ibm.wkplc.discussion.resource.wpcp.wpcp");
        // Prints the values of one key from one bundle for every default locale.
        Map values = mlkh.getValues("err.wpcp_authoring_environment_error_3");
        System.out.println(values);
    }

}
