package com.ibm.workplace.elearn.locale;

import com.ibm.workplace.elearn.util.LocaleUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

/**
 * Provides utility methods for localized resources.
 *
 */
public class ResourceUtil
{
    /** Default resource locale */
    private static String DEFAULT_RESOURCE_LOCALE = "en";

    /**
     * Constructor.  Empty.
     */
    private ResourceUtil()
    {
        // Private so the class serves only its static helpers and is never instantiated.
        super();
    }

    /**
     * Joins a directory prefix and a name, ensuring the prefix
     * ends with a separator, and converts all backslashes to "/".
     * @param dirPrefix a directory prefix.
     * @param name a name.
     */
    public static String fixPath(String dirPrefix, String name)
    {
        String path = "";
        // With a null prefix the result is just the name, with backslashes converted.
        if (null != dirPrefix)
        {
            path = dirPrefix.trim();
            // A prefix already ending in either separator is kept as is; otherwise "/" is added,
            // so fixPath("C:\\res", "App") gives "C:/res/App".
            if (!path.endsWith(File.separator) && !path.endsWith("/"))
            {
                path = path + '/';
            }
        }
        path = path + name;
        // Conversion runs after the join, so backslashes inside the name are rewritten too.
        return path.replace('\\','/');
    }

    /**
     * Returns a localized resource bundle from a file.
     * @param path the path to the bundle
     * @param locale the target locale
     * @param bundleName a fully qualified bundle name.  Directory
     * separators should be mapped to "/" characters.
     */
    public static HashMap getFileBundle(
        String path,
        Locale locale,
        String bundleName)
    {
        HashMap bundle = null;
        InputStream is = null;
        String resourceBundleName = fixPath(path,bundleName);

        // locale must not be null. Candidates are tried in lookup order and the first file that
        // exists and parses wins; unreadable files fall through to the next candidate.
        ArrayList lookup = ResourceUtil.getLocaleLookupOrder(locale.toString());
        boolean found = false;
        for (Iterator iter = lookup.iterator(); (!found && iter.hasNext());)
        {
            String bundleFileName = resourceBundleName;
            String lang = (String)iter.next();
            if (!"".equals(lang))
            {
                // The empty lookup entry selects the unsuffixed base file, such as
                // res/App.properties.
                bundleFileName = bundleFileName + LocaleUtil.LOCALE_SEPARATOR + lang;
            }
            bundleFileName = bundleFileName + ".properties";

            File bf = new File(bundleFileName);
            if (bf.exists())
            {
                try
                {
                    is = new FileInputStream(bf);
                    bundle = loadBundle(is);
                    if (null != bundle)
                    {
                        found  = true;
                    }
                }
                catch (Exception ex)
                {
                    // ignore
                }
                finally
                {
                    if (null != is)
                    {
                        try { is.close(); } catch (Throwable t) {}
                    }
                }
            }
        }
        // Null when no candidate yielded a bundle.
        return bundle;
    }

    /**
     * Returns an ordered list <code>ArrayList</code> of
     * fully qualified locales which may be used by callers
     * to find a localized bundle.
     * @param locale the fully qualified locale.
     * @return <code>ArrayList</code>
     */
    public static ArrayList getLocaleLookupOrder(String locale)
    {
        // Order: the full user locale if it has a variant, language plus country, language alone,
        // then the default locale's full form and language plus country if not already listed,
        // then "en", and last "" for the base bundle. At most seven entries, so nine slots never
        // grow. The default language on its own is never added.
        ArrayList lookup = new ArrayList(9);

        String userLanguage = LocaleUtil.getISOLanguage(locale);
        String userCountry = LocaleUtil.getISOCountry(locale);
        String userVariant = LocaleUtil.getISOVariant(locale);

        if ((null != userVariant) && (userVariant.length() > 0))
        {
            lookup.add(locale);
        }
        // If there is no country, the "Locale" is just the LANG
        if ((null != userCountry) && (userCountry.length() > 0))
        {
            String language = userLanguage + LocaleUtil.LOCALE_SEPARATOR + userCountry;
            lookup.add(language);
        }
        // Added unconditionally, even if null or empty.
        lookup.add(userLanguage);

        // The parameter holds the default locale from here on.
        locale = LocaleUtil.getDefaultLanguageString();
        String defaultLang = LocaleUtil.getISOLanguage(locale);
        String defaultCntry = LocaleUtil.getISOCountry(locale);
        String defaultVar = LocaleUtil.getISOVariant(locale);

        if ((null != defaultVar) && (defaultVar.length() > 0))
        {
            if (!lookup.contains(locale))
            {
                lookup.add(locale);
            }
        }
        if ((defaultCntry != null) && (defaultCntry.length() > 0))
        {
            String language = defaultLang + LocaleUtil.LOCALE_SEPARATOR + defaultCntry;
            if (!lookup.contains(language))
            {
                lookup.add(language);
            }
        }
        // "en" is the last real fallback before the unsuffixed base bundle.
        if (!lookup.contains(DEFAULT_RESOURCE_LOCALE))
        {
            lookup.add(DEFAULT_RESOURCE_LOCALE);
        }
        // The empty entry stands for the base bundle with no locale suffix and always comes last.
        lookup.add("");
        lookup.trimToSize();

        return lookup;
    }

    /**
     * Returns a property file bundle.
     * @param locale a fully qualified locale.
     * @param name the name of the bundle.  Dots are mapped
     * to "/" to form the resource path.
     * @param callerRef <code>Object</code> containing the
     * classloader used to retrieve the resource.
     */
    public static HashMap getPropertyBundle(Locale locale, String name, Object callerRef)
    {
        HashMap bundle = null;
        // Without a prefix, fixPath only converts backslashes.
        String resourceBundleName = fixPath(null,name);
        InputStream is = null;

        // locale and callerRef must not be null, and callerRef's class needs a non-null class
        // loader for the lookup below.
        ArrayList lookup = ResourceUtil.getLocaleLookupOrder(locale.toString());
        boolean found = false;
        // Dots become slashes before ".properties" is appended, so "com.x.Msgs" is looked up as
        // "com/x/Msgs" plus locale suffix and extension.
        resourceBundleName = resourceBundleName.replace('.', '/');
        for (Iterator iter = lookup.iterator(); (!found && iter.hasNext());)
        {
            String bundleFileName = resourceBundleName;
            String lang = (String)iter.next();
            if (!"".equals(lang))
            {
                bundleFileName = bundleFileName + LocaleUtil.LOCALE_SEPARATOR + lang;
            }
            bundleFileName = bundleFileName + ".properties";

            is = callerRef.getClass().getClassLoader().getResourceAsStream(bundleFileName);
            // A missing resource gives a null stream and loadBundle returns null, so the next
            // candidate is tried. Exceptions are not caught here.
            bundle = loadBundle(is);
            if (null != bundle)
            {
                found  = true;
            }
            if (null != is)
            {
                try { is.close(); } catch (Throwable t) {}
            }
        }
        return bundle;
    }

    /**
     * Retrieves a bundle resource from a web server.
     */
    public static HashMap getWebBundle(String root, Locale locale, String resource)
    {
        HashMap bundle = null;
        InputStream is = null;
        // root plus resource must form an absolute URL; each candidate is a separate request until
        // one loads.
        String bundle_file_name = fixPath(root, resource);

        ArrayList lookup =
            ResourceUtil.getLocaleLookupOrder(locale.toString());

        boolean found = false;
        for (Iterator iter = lookup.iterator(); (!found && iter.hasNext());)
        {
            String bundleFileName = bundle_file_name;
            String lang = (String)iter.next();
            if (!"".equals(lang))
            {
                bundleFileName = bundleFileName
                                 + LocaleUtil.LOCALE_SEPARATOR
                                 + lang;
            }
            bundleFileName = bundleFileName + ".properties";              

            try
            {
                // A malformed URL or a failed open is swallowed and the next candidate tried.
                URL url = new URL(bundleFileName);
                is = url.openStream();
                bundle = loadBundle(is);
                if (null != bundle)
                {
                    found  = true;
                }
            } 
            catch (Exception ex)
            {
                // ignore
            }
            finally
            {
                if (null != is)
                {
                    try { is.close(); } catch (Throwable t) {}
                }
            }
        }
        return bundle;
    }

    /**
     * Loads a bundle from an input stream.
     * @param is <code>InputStream</code>
     * @return <code>HashMap</code>
     */
    private static HashMap loadBundle(InputStream is)
    {
        // The stream is neither opened nor closed here; callers own it.
        Properties bf = null;
        HashMap bundle = null;
        // A null stream, as from a missing class path resource, yields null.
        if (null != is)
        {
            bf = new Properties();
            try
            {
                // The map is created only after load succeeds, so an IOException returns null
                // rather than a partial map.
                bf.load(new BufferedInputStream(is));
                bundle = new HashMap();
                for (Enumeration keys = bf.keys(); keys.hasMoreElements();)
                {
                    // Properties entries are copied into a plain HashMap of String to String.
                    String key = (String)keys.nextElement();
                    String value = bf.getProperty(key);
                    bundle.put(key, value);
                }
            }
            catch (IOException ex)
            {
                // ignore exceptions
            }
            bf = null;
        }
        return bundle;
    }

    /**
     * Scans a specified directory for locale files.e.g.
     *
     * <code>resources.Resource_en_US.properties</code>
     *
     * <code>resources.Resource.properties</code>
     *
     * @param path the directory to scan.
     * @param prefix the file prefix.
     * @param suffix the file suffix.
     * @return <code>ArrayList</code> containing locale strings.
     *
     */
    public static ArrayList scanDirectory(File path, String prefix, String suffix)
    {
        // path must be a directory.
        if (!path.isDirectory()) return null;

        // Returns null, not an empty list, when path is not a directory. A name must start with
        // prefix and end with suffix; the middle minus its first character is the locale, so
        // prefix "Resource" and suffix ".properties" turn Resource_en_US.properties into en_US.
        ArrayList localeList = new ArrayList(7);

        // Get the directories contents
        String[] dirContents = path.list();

        // For each entry
        for (int i = 0; i < dirContents.length; i++)
        {
            //  Check if the name starts with prefix and ends with suffix
            if (dirContents[i].startsWith(prefix) && dirContents[i].endsWith(suffix))
            {
                // Add it to the list specifying it's name
                String locale = dirContents[i].substring(
                                    prefix.length(),
                                    dirContents[i].length()-suffix.length());
                // A bare prefix plus suffix, such as Resource.properties, leaves nothing and is
                // skipped.
                if (locale.length() > 0)
                {
                    localeList.add(locale.substring(1)); // add locale (strip off first _)
                }
            }
        }
        // "en" is always included, even if no matching file exists.
        if (!localeList.contains(DEFAULT_RESOURCE_LOCALE))
        {
            localeList.add(DEFAULT_RESOURCE_LOCALE);
        }
        return localeList;
    }
}
