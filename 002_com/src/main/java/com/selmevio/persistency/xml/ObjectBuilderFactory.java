package com.selmevio.persistency.xml;

import java.util.HashMap;
import java.util.Map;

/**
 * The registry of the classes that can be rebuilt from XML: the creator of each class, the
 * builder of each condensed type, and the class that data written under an old class name is
 * now read as. Classes register themselves when they load.
 */
public class ObjectBuilderFactory
{
    private static final ObjectBuilderFactory s_instance = new ObjectBuilderFactory();

    /** Class name, or legacy class name, to the class built for it. */
    private final Map<String, Class> m_classes = new HashMap<String, Class>();

    /** Class name, or legacy class name, to the creator of its instances. */
    private final Map<String, ObjectCreator> m_creators = new HashMap<String, ObjectCreator>();

    /** Condensed type to the builder that rebuilds it. */
    private final Map<Class, Class> m_builders = new HashMap<Class, Class>();

    public static ObjectBuilderFactory getInstance()
    {
        return s_instance;
    }

    public synchronized void registerClass(Class p_class, ObjectCreator p_creator)
    {
        m_classes.put(p_class.getName(), p_class);
        m_creators.put(p_class.getName(), p_creator);
    }

    /**
     * Registers a class that has no creator of its own, such as an abstract base class.
     */
    public synchronized void registerClass(Class p_class)
    {
        m_classes.put(p_class.getName(), p_class);
    }

    /**
     * Data stored under the old class name is built as the given class, by the given creator.
     */
    public synchronized void registerLegacyClass(String p_legacyClassName, Class p_class, ObjectCreator p_creator)
    {
        m_classes.put(p_legacyClassName, p_class);
        m_creators.put(p_legacyClassName, p_creator);
    }

    public synchronized void registerBuilderForType(Class p_type, Class p_builderClass)
    {
        m_builders.put(p_type, p_builderClass);
    }

    /**
     * Resolves a stored class name: a registered or legacy name first, then the class loader.
     */
    public Class getClass(String p_className) throws ClassNotFoundException
    {
        Class result;
        synchronized (this)
        {
            result = m_classes.get(p_className);
        }
        if (result == null)
        {
            result = Class.forName(p_className);
        }
        return result;
    }
}
