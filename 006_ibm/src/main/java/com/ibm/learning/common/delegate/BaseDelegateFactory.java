package com.ibm.learning.common.delegate;

import java.io.InputStream;
import java.util.Properties;

/**
 * BaseDelegateFactory for all service delegate factories.
 * <p>
 * Each service has an abstract factory (for example <code>WaitListServiceDelegateFactory</code>)
 * whose <code>INSTANCE</code> comes from {@link #getInstance(String)}, and one concrete factory
 * beside it, named after it with <code>Impl</code> added, whose <code>create()</code> hands back
 * the service implementation that the configuration names.
 * <p>
 * The configuration is read from the system properties first, then from the resource
 * <code>com/ibm/learning/common/delegate/delegate.properties</code>:
 * <ul>
 * <li><code>&lt;abstract factory class name&gt;</code>: the concrete factory class, if it is not
 * the one named with <code>Impl</code>;</li>
 * <li><code>&lt;abstract factory class name&gt;.delegate</code>: the class of the delegate that
 * <code>create()</code> hands back (a local service implementation, or an adapter over the EJB
 * or web service path). It needs a public constructor without arguments.</li>
 * </ul>
 */
public abstract class BaseDelegateFactory {

    /**
     * Name of the configuration resource
     */
    public static final String CONFIGURATION = "com/ibm/learning/common/delegate/delegate.properties";

    /**
     * Suffix of the key naming a factory's delegate class
     */
    public static final String DELEGATE_SUFFIX = ".delegate";

    /**
     * Suffix of the default concrete factory's class name
     */
    public static final String FACTORY_SUFFIX = "Impl";

    /**
     * The configuration resource, read once on first use
     */
    private static Properties configuration;

    /**
     * Constructor
     */
    protected BaseDelegateFactory() {
    }

    /**
     * Get the concrete factory for the named abstract factory.
     * @param factoryName class name of the abstract factory
     * @return a new instance of the concrete factory that the configuration names
     * @throws IllegalStateException if the concrete factory can't be loaded or created
     */
    protected static BaseDelegateFactory getInstance(String factoryName) {
        String className = getConfiguration(factoryName);
        if (className == null) {
            className = factoryName + FACTORY_SUFFIX;
        }
        return (BaseDelegateFactory) newInstance(className, factoryName);
    }

    /**
     * Create the delegate that the configuration names for the given abstract factory.
     * @param factoryName class name of the abstract factory
     * @return a new instance of the configured delegate class
     * @throws IllegalStateException if no delegate class is configured, or it can't be created
     */
    protected static Delegate createDelegate(String factoryName) {
        String className = getConfiguration(factoryName + DELEGATE_SUFFIX);
        if (className == null) {
            throw new IllegalStateException("No delegate configured for " + factoryName);
        }
        return (Delegate) newInstance(className, factoryName);
    }

    /**
     * Look up a configuration value, the system properties first.
     * @param key the configuration key
     * @return the trimmed value, or null if it is not set
     */
    protected static String getConfiguration(String key) {
        String value = System.getProperty(key);
        if (value == null) {
            value = loadConfiguration().getProperty(key);
        }
        if (value != null) {
            value = value.trim();
            if (value.length() == 0) {
                value = null;
            }
        }
        return value;
    }

    /**
     * Read the configuration resource once; a missing resource leaves it empty.
     */
    private static synchronized Properties loadConfiguration() {
        if (configuration == null) {
            Properties props = new Properties();
            InputStream in = BaseDelegateFactory.class.getClassLoader().getResourceAsStream(CONFIGURATION);
            if (in != null) {
                try {
                    props.load(in);
                } catch (java.io.IOException e) {
                    throw new IllegalStateException("Can't read " + CONFIGURATION + ": " + e);
                } finally {
                    try {
                        in.close();
                    } catch (java.io.IOException e) {
                    }
                }
            }
            configuration = props;
        }
        return configuration;
    }

    /**
     * Create an instance of the named class through its public no-argument constructor, loaded
     * by the context class loader where there is one.
     */
    private static Object newInstance(String className, String factoryName) {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null) {
                loader = BaseDelegateFactory.class.getClassLoader();
            }
            return Class.forName(className, true, loader).getConstructor().newInstance();
        } catch (Exception e) {
            IllegalStateException ex = new IllegalStateException("Can't create " + className + " for " + factoryName + ": " + e);
            ex.initCause(e);
            throw ex;
        }
    }
}
