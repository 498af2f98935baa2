package com.ibm.workplace.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Wraps a ResourceBundle and formats its messages with MessageFormat.
 * <p>
 * A key that the bundle lacks (or a bundle that could not be loaded) gives the
 * key itself back, and a null key gives null. A message that is no valid
 * MessageFormat pattern is returned unformatted. A message may start with its
 * error code, e.g. "ABCDE1234E: The text", which getErrorCode returns.
 */
public class ResourceBundleHelper
{
    private ResourceBundle _bundle;
    private String _bundleName;
    private Locale _locale;

    public ResourceBundleHelper(String bundleName)
    {
        this(bundleName, Locale.getDefault());
    }

    public ResourceBundleHelper(String bundleName, ClassLoader cl)
    {
        this(bundleName, Locale.getDefault(), cl);
    }

    public ResourceBundleHelper(String bundleName, Locale locale)
    {
        this(bundleName, locale, null);
    }

    public ResourceBundleHelper(String bundleName, Locale locale, ClassLoader cl)
    {
        _bundleName = bundleName;
        _locale = (locale == null) ? Locale.getDefault() : locale;
        _bundle = loadBundle(bundleName, _locale, cl);
    }

    /**
     * Takes the first of the locales that the bundle has a translation for,
     * by language; with none, the first locale and its nearest bundle.
     */
    public ResourceBundleHelper(String bundleName, Locale[] locales)
    {
        _bundleName = bundleName;
        for (int i = 0; i < locales.length && locales[i] != null; i++)
        {
            ResourceBundle bundle = loadBundle(bundleName, locales[i], null);
            if (bundle != null && bundle.getLocale().getLanguage().equals(locales[i].getLanguage()))
            {
                _locale = locales[i];
                _bundle = bundle;
                return;
            }
        }
        _locale = (locales.length > 0 && locales[0] != null) ? locales[0] : Locale.getDefault();
        _bundle = loadBundle(bundleName, _locale, null);
    }

    public ResourceBundleHelper(ResourceBundle bundle)
    {
        _bundle = bundle;
        _locale = (bundle == null || bundle.getLocale() == null || "".equals(bundle.getLocale().toString()))
            ? Locale.getDefault() : bundle.getLocale();
    }

    private static ResourceBundle loadBundle(String bundleName, Locale locale, ClassLoader cl)
    {
        try
        {
            if (cl == null)
                cl = ResourceBundleHelper.class.getClassLoader();
            return ResourceBundle.getBundle(bundleName, locale, cl);
        }
        catch (MissingResourceException e)
        {
            System.out.println("Missing resource bundle " + bundleName + " for locale " + locale);
            return null;
        }
    }

    public String getBundleName()
    {
        return _bundleName;
    }

    public void setBundleName(String bundleName)
    {
        _bundleName = bundleName;
    }

    public Locale getLocale()
    {
        return _locale;
    }

    public ResourceBundle getResourceBundle()
    {
        return _bundle;
    }

    public String getString(String key)
    {
        if (key == null)
            return null;
        String value = lookup(key);
        return (value == null) ? key : value;
    }

    public String getString(String key, Object[] args)
    {
        if (key == null)
            return null;
        String value = lookup(key);
        if (value == null)
            return key;
        if (args == null || args.length == 0)
            return value;
        try
        {
            MessageFormat format = new MessageFormat(value, _locale);
            return format.format(args);
        }
        catch (IllegalArgumentException e)
        {
            // A message that is not a valid pattern is given as it stands.
            return value;
        }
    }

    public String getString(String key, String arg1)
    {
        return getString(key, new Object[] { arg1 });
    }

    public String getString(String key, String arg1, String arg2)
    {
        return getString(key, new Object[] { arg1, arg2 });
    }

    public String getString(String key, String arg1, String arg2, String arg3)
    {
        return getString(key, new Object[] { arg1, arg2, arg3 });
    }

    public String getString(String key, String arg1, String arg2, String arg3, String arg4)
    {
        return getString(key, new Object[] { arg1, arg2, arg3, arg4 });
    }

    /**
     * Returns the error code that starts the message of the key ("ABCDE1234E"
     * for "ABCDE1234E: The text"), or null when the message has none.
     *
     * @throws MissingResourceException when the bundle has no such key
     */
    public String getErrorCode(String key)
    {
        String value = lookup(key);
        if (value == null)
            throw new MissingResourceException("No resource for key " + key, _bundleName, key);
        int colon = value.indexOf(':');
        if (colon <= 0)
            return null;
        String code = value.substring(0, colon).trim();
        return (code.length() == 0 || code.indexOf(' ') >= 0) ? null : code;
    }

    private String lookup(String key)
    {
        if (_bundle == null || key == null)
            return null;
        try
        {
            return _bundle.getString(key);
        }
        catch (MissingResourceException e)
        {
            return null;
        }
    }
}
