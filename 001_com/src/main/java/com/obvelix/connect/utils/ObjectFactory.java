package com.obvelix.connect.utils;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base class of the factories that create objects by name. The names and the
 * classes implementing them are read from the configuration section named by
 * <code>getConfigLocation()</code>, where each value is the full class name
 * to instantiate for its key.
 */
public abstract class ObjectFactory
{
    private static final Logger s_log = WCMLogger.getLogger(ObjectFactory.class);

    /**
     * Name to class name, filled by init.
     */
    protected ConnectHash m_classNames;

    /**
     * Constructor for ObjectFactory. Reads the configuration.
     */
    public ObjectFactory()
    {
        init();
    }

    /**
     * Reads the names and class names from the configuration section of this
     * factory. A missing section leaves the factory empty.
     */
    public void init()
    {
        m_classNames = new ConnectHash();

        try
        {
            Config config = Connect.getAppConfig().getChildByPath( getConfigLocation() );
            m_classNames.putAll( config.getValues() );
        }
        catch ( NullPointerException ignored )
        {
        }
    }

    /**
     * Creates an instance of the class configured for the name.
     *
     * @param name the name of the object to create
     * @return the new object, or null if no class is configured for the name
     *         or the class can't be instantiated
     */
    public Object createObject(String name)
    {
        Object obj = null;
        String className = (name == null) ? null : m_classNames.getString( name );

        if (className != null)
        {
            try
            {
                obj = ClassFactory.loadClass( className.trim() );
            }
            catch (Exception e)
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "ObjectFactory: could not create " + name
                            + " from " + getConfigLocation(), e);
                }
            }
        }
        else if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("ObjectFactory: no class configured for " + name + " in " + getConfigLocation());
        }

        return obj;
    }

    /**
     * Returns the path of the configuration section that names the classes
     * of this factory.
     *
     * @return the configuration path
     */
    public abstract String getConfigLocation();
}
