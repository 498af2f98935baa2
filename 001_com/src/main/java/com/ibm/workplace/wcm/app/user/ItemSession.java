package com.ibm.workplace.wcm.app.user;

import com.selmevio.pluto.control.Controllable;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.data.user.PropertyKey;
import com.ibm.workplace.wcm.data.user.UserProperty;
import com.ibm.workplace.wcm.data.user.UserPropertyDatabase;
import com.ibm.workplace.wcm.data.user.UserPropertyException;
import com.ibm.workplace.wcm.domain.user.Item;
import com.ibm.workplace.wcm.domain.user.ItemList;
import com.ibm.workplace.wcm.domain.user.ItemPropertyMapper;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Manages items of one user, using the JPA-backed UserProperty store. Items are loaded from the store on first access
 * and cached in session scope.
 * 
 */
public abstract class ItemSession<I extends Item, L extends ItemList<I>>
{

    // ----------------------------------------------------------- Constants

    private static Logger s_log = WCMLogger.getLogger(ItemSession.class);

    // ------------------------------------------------- Instance Variables

    protected User m_user;

    protected ItemPropertyMapper<I, L> m_mapper;

    private UserPropertyDatabase m_database;

    /**
     * Holds the result of the most recent load. When a load fails, it is reset to null so that no
     * other key's property is returned.
     */
    private UserProperty m_pumaWorkaround;

    /**
     * Set on a failed load and cleared on a successful one; here it is only logged.
     */
    private Exception m_pumaWorkaroundException;

    // --------------------------------------------------------- Constructors

    public ItemSession(User user, ItemPropertyMapper<I, L> mapper)
    {
        // Only the user is checked; the mapper is stored as given.
        if (user == null)
            throw new NullPointerException("current user is null");

        m_user = user;
        m_mapper = mapper;
        m_database = UserPropertyDatabase.getMapper(m_user);
    }

    // ------------------------------------------------------- Protected API

    /**
     * Gets the item list for this key. Loads from either session scope or PUMA if not available.
     * 
     * @param key
     * @return
     */
    protected L loadFromSession(PropertyKey key)
    {
        String sessionKey = getSessionKey(key);
        L list = (L) getSessionData(sessionKey);

        // On a cache miss the list is loaded and cached. If loading throws, the error is logged,
        // null is returned and nothing is cached, so the next call retries.
        if (list == null)
        {
            try
            {
                list = loadPropertyFromPuma(key);
                list.touch();
                storeSessionData(sessionKey, list);
            }
            catch (Throwable ex)
            {
                s_log.log(Level.WARNING, "", ex);
            }
        }
        return list;
    }

    private void storeSessionData(String sessionKey, L list)
    {
        Connect.getSessionMapper().getExtraData().put(sessionKey, list);
    }

    private Object getSessionData(String sessionKey)
    {
        return Connect.getSessionMapper().getExtraData().get(sessionKey);
    }

    /**
     * Loads the property for the given key and maps it to a new item list.
     * 
     * @param key
     * @return
     */
    protected L loadPropertyFromPuma(PropertyKey key)
    {
        // Starts from an empty list, so a null property or a UserPropertyException still gives an
        // empty result instead of null.
        L items = m_mapper.createList();

        try
        {
            UserProperty puma = loadWithPumaWorkaround(key);
            if (puma != null)
            {
                if (s_log.isLoggable(Level.FINER))
                    s_log.finer("loaded " + puma.size() + " " + key + " from PUMA");
                items = m_mapper.mapPropertyToItemList(puma, items);
            }
            else
            {
                if (s_log.isLoggable(Level.FINER))
                    s_log.finer("property was null: " + key);
            }
        }
        catch (UserPropertyException e)
        {
            s_log.log(Level.WARNING, "", e);
        }
        return items;
    }

    private UserProperty loadWithPumaWorkaround(PropertyKey key) throws UserPropertyException
    {
        // a failed load is logged and null is returned
        try
        {
            m_pumaWorkaround = m_database.load(key);
            m_pumaWorkaroundException = null;
        }
        catch (Exception e)
        {
            m_pumaWorkaround = null;
            m_pumaWorkaroundException = e;
            s_log.log(Level.WARNING, "Unable to load " + key.getName() + ". Please check your JPA configuration",
                    m_pumaWorkaroundException);
        }
        return m_pumaWorkaround;
    }

    protected String getSessionKey(PropertyKey key)
    {
        // Lower-cases the key name, so a key named "Favorites" is cached under "wcm_ui_favorites".
        String str = key.getName();
        return "wcm_ui_" + str.toLowerCase();
    }

    // ----------------------------------------------------------- Public API

    /**
     * Saves all managed keys and items to the database.
     * 
     * @throws UserPropertyException
     */
    public void storeAll() throws UserPropertyException
    {
        // Only keys that already have a session list are stored; keys never loaded keep their
        // database value. A store failure propagates and leaves the remaining keys unstored.
        for (PropertyKey key : keys())
        {
            ItemList<I> list = (ItemList<I>) getSessionData(getSessionKey(key));
            if (list != null)
            {
                UserProperty property = m_mapper.getProperty(key, (L) list);
                m_database.store(property);
                if (s_log.isLoggable(Level.FINER))
                    s_log.finer("stored " + property.size() + " " + key);
            }
        }
    }

    protected abstract List<PropertyKey> keys();

    protected abstract PropertyKey getKey(Class<? extends Controllable> clazz);

    /**
     * Write a list back to storage
     * 
     * @param key
     * @param list
     */
    protected void writeBack(PropertyKey key, L list)
    {
        // The session is updated before the database write, so it keeps the change even when the
        // store fails and the failure is only logged.
        storeSessionData(getSessionKey(key), list);

        try
        {
            UserProperty puma = m_mapper.getProperty(key, list);
            m_database.store(puma);
            // Runs only after a successful store; after a failure, removals stay recorded for the
            // next write.
            list.clearRemovedItems();
            if (s_log.isLoggable(Level.FINER))
                s_log.finer("stored " + puma.size() + " " + key + " with PUMA");
        }
        catch (Exception ex)
        {
            s_log.log(Level.WARNING, "Unable to store: " + key.getName() + ". Please check your JPA configuration", ex);
        }
    }

    /**
     * @return the items for the current user. These are the canonical user items, since they are pulled from the
     *         session properties cache.
     */
    public L getItems()
    {
        // Returns a new list merging every key's cached list. Changes to it reach the session only
        // through writeBack.
        L items = m_mapper.createList();

        for (PropertyKey key : keys())
        {
            items.insert(loadFromSession(key));
        }
        return items;
    }

    /**
     * @return the items of the specified type. These are the canonical user items, since they are pulled from the
     *         session properties cache.
     */
    public L getItems(Class<? extends Controllable> clazz)
    {
        L list = null;

        if (s_log.isLoggable(Level.FINEST))
            s_log.finest("Getting items for type " + clazz);

        PropertyKey key = getKey(clazz);
        // getKey may return null for an unmapped type, in which case nothing is loaded.
        if (key != null)
        {
            list = loadFromSession(key);
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("found " + list.size() + " items for class " + clazz.getName());
        }

        // Reached when there is no key or the load failed. The fallback is stored under
        // key.toString(), which differs from the "wcm_ui_" key that loadFromSession reads.
        if (list == null)
        {
            list = m_mapper.createList(getConfigListSize());
            // set the config list in the store so future code doesn't get confused
            if (key != null)
                storeSessionData(key.toString(), list);
        }
        return list;
    }

    protected abstract int getConfigListSize();

    /**
     * @return the items of the specified types. These are the canonical user items, since they are pulled from the
     *         session properties cache.
     */
    public L getItems(Class<? extends Controllable>... clazzes)
    {
        // make sure to get the implicit max list size, if set
        L items = m_mapper.createList(getConfigListSize());

        for (Class<? extends Controllable> clazz : clazzes)
        {
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Getting items for type " + clazz);

            PropertyKey key = getKey(clazz);
            // Types without a key are skipped, so the result holds only the mapped types.
            if (key != null)
            {
                L list = loadFromSession(key);
                items.insert(list);
                if (s_log.isLoggable(Level.FINEST))
                    s_log.finest("found " + list.size() + " items for class " + clazz.getName());
            }

        }
        return items;
    }

}
