package com.ibm.workplace.wcm.domain;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This factory builds ObjectTransformer  s based on a properties file.
 */
public class TransformerFactory
{
    private static Logger s_log = WCMLogger.getLogger(TransformerFactory.class);

    /**
     * A relative resource name, so the file is looked up in this class's package on the classpath.
     */
    private static final String PROPERTIES_TRANSFORMERS = "transformer.properties";
    /**
     * Written only in the static initializer and only read afterwards. Runtime overrides go
     * through LocalDataManager instead.
     */
    private static Map<String, String> s_typeMap = new HashMap<String, String>();

    static
    {
        // initialize from a properties file
        InputStream is = TransformerFactory.class
            .getResourceAsStream(PROPERTIES_TRANSFORMERS);
        Properties pro = new Properties();
        // A missing file is logged, not thrown. The map stays empty, so every lookup without a
        // LocalDataManager entry throws NoSuchElementException.
        if (is == null)
        {
            s_log.severe(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.domain.transformers.transformers", "TRANS_PROP_FILE_NOT_FOUND_1", new Object[]{PROPERTIES_TRANSFORMERS}));                        
        }
        else
        {
            try
            {
                pro.load(is);
            }
            catch (IOException e)
            {
                s_log.log(Level.SEVERE, ResourceBundleUtils.getString("com.ibm.workplace.wcm.domain.transformers.transformers", "TRANS_ERROR_LOADING_PROP_FILE"), e);
            }

            // Runs even after a failed load, copying whatever entries were read before the error.
            Enumeration<?> names = pro.propertyNames();
            while (names.hasMoreElements())
            {
                String type = names.nextElement().toString();
                s_typeMap.put(type, pro.getProperty(type));
            }
        }
    }

    // returns an instance of the transformer implementation for the
    // given object class or null if the transformer could not be created
    @SuppressWarnings("unchecked")
    public static <X> ObjectTransformer<X> getTransformer(Class<X> clazz)
    {
        // Unchecked cast: the lookup goes by class name only, so nothing checks that the
        // registered transformer handles X.
        return (ObjectTransformer<X>) getTransformer(clazz.getName());
    }

    /**
     * Creates a mapping between an object type and an object transformer.
     * Overrides any existing mapping for the given object type.
     *
     * @param objectClass The type of object to transform.
     * @param impl The implementation of the ObjectTransformer to use with <code>objectClass</code>.
     *
     */
    public static <T> void setTransformer(Class<T> objectClass, ObjectTransformer<T> impl)
    {
        // Only the implementation's class name is stored, and impl itself is never returned. Each
        // lookup builds a new instance, so the class needs an accessible no-arg constructor.
        setTransformer(objectClass.getName(), impl.getClass().getName());
    }

    /**
     * Creates a mapping between an object class type and an object transformer.
     * Overrides any existing mapping for the given object type.
     *
     * @param objectClassName The type of object to transform.
     * @param implClassName The type of ObjectTransformer to use with
     *          <code>objectClassName</code>.
     */
    public static void setTransformer(String objectClassName, String implClassName)
    {
        LocalDataManager.put(objectClassName, implClassName);
    }

    /**
     * Removes a mapping between an object type and an object transformer.
     *
     * @param objectClassName The type of object to transform.
     *
     */
    public static void unsetTransformer(String objectClassName)
    {
        LocalDataManager.remove(objectClassName);
    }

    /**
     * Removes a mapping between an object type and an object transformer.
     *
     * @param objectClass The type of object to transform.
     *
     */
    public static void unsetTransformer(Class<?> objectClass)
    {
        unsetTransformer(objectClass.getName());
    }

    /**
     * Gets the transformer for a given object type.
     *
     * @param objectClassName The object class for which a transformer instance
     * is requested.
     * @return The transformer instance that should be used with the given
     * object class, null if the transformer could not be created.
     * @throws NoSuchElementException if no transformer is registered.
     */
    public static ObjectTransformer<?> getTransformer(String objectClassName)
    {
        ObjectTransformer<?> result = null;
        // Keep the two failure outcomes apart. No mapping at all throws, while a mapping whose
        // class cannot be instantiated logs a warning and returns null.
        if (hasTransformer(objectClassName))
        {
            String className = null;
            // A LocalDataManager entry wins over the properties file for the same object class.
            if (LocalDataManager.get(objectClassName) != null)
            {
                className = (String) LocalDataManager.get(objectClassName);
                if (s_log.isLoggable(Level.FINE)) s_log.fine("got transormer name from the thread local: " + objectClassName);
            }
            else
            {
                className = s_typeMap.get(objectClassName);
            }

            if (className != null)
            {
                try
                {
                    // A new transformer is built on every call; nothing is cached.
                    result = (ObjectTransformer<?>) Class.forName(className).newInstance();
                }
                catch (ClassNotFoundException ex)
                {
                    s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.domain.transformers.transformers", "CANT_CREATE_TRANSFORMER_1", new Object[]{ className }));
                }
                catch (InstantiationException ex2)
                {
                    s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.domain.transformers.transformers", "CANT_CREATE_TRANSFORMER_1", new Object[]{ className }));
                }
                catch (IllegalAccessException ex3)
                {
                    s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.domain.transformers.transformers", "CANT_CREATE_TRANSFORMER_1", new Object[]{ className }));
                }
            }
        }
        else
        {
            throw new NoSuchElementException(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.domain.transformers.transformers", "TRANSFORMER_NOT_FOUND_1", new Object[]{objectClassName}));
        }

        return result;
    }

    public static boolean hasTransformer(Class<?> type)
    {
        return hasTransformer(type.getName());
    }

    public static boolean hasTransformer(String className)
    {
        // True if either source has a mapping. unsetTransformer removes only the LocalDataManager
        // entry, so a mapping from the file stays visible.
        return s_typeMap.containsKey(className) || (LocalDataManager.get(className) != null);
    }
}
