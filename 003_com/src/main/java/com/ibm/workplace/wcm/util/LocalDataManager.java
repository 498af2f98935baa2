package com.ibm.workplace.wcm.util;

import com.selmevio.util.Stack;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.pe.util.ThreadAttributesManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The LocalDataManager provides the Thread local storage for more global resource management. This
 * Manager serves 2 purposes: 1) This is the central repository where "Global KEYS" are registered and
 * defined. 2) This implements methods for retrieving this thread local data and working with the
 * global keys.
 * 
 * Note: Global Keys should be defined as strings. The convention that should be used is that the
 * constant key values should also be the names of the final keys. For example:
 * 
 * <pre>
 *  static final String MY_KEY = &quot;MY_KEY&quot;;
 * </pre>
 */
public class LocalDataManager
{
    /**
     * Backs up all data inside the local data manager. If the data already exists in the data
     * manager with the given key id, the attribute corresponding to the key id will be replaced by
     * the data.
     * 
     * @param p_keyId
     *            key id
     */
    public static void backup(String p_keyId)
    {
        // Stores a copy of the current map in the same map under p_keyId. The copy is taken before
        // the put, so it does not contain itself, but it does include earlier backups held under
        // other keys.
        put(p_keyId, exportData());
    }

    /**
     * Restores all the data particular to the given key id. The data stored in the thread manager
     * will be erased by the retrieved data. If the data does not exist, then nothing will happen.
     * 
     * @param p_keyId
     *            key id
     */
    public static void restore(String p_keyId)
    {
        Map map = getDataMap(false); // not supposed to create
        if (map != null)
        {
            Map dataToRestore = (Map) map.get(p_keyId);

            if (dataToRestore != null)
            {
                // The backed-up map object itself becomes the thread map. Keys added since the
                // backup are gone, and later puts change that stored backup.
                saveDataMap(dataToRestore);
            }
        }
    }

    /**
     * Indicate that a particular key is omnipresent, such that it is present in all contexts of the
     * current thread. If "restored context" does not contain a given key, then the value in
     * "current thread context" will be preserved.
     * 
     * @param key
     *            key to make omni-present.
     */
    public static void addOmnipresentKey(String key)
    {
        // The set is static, so an added key is carried through prepareNewContext() and
        // restoreContext() on every thread.
        s_omnipresentKeys.add(key);
    }

    /**
     * Retrieves the existing object associated with the unique key value.
     * 
     * @param p_key
     *            - string key value on which to associate with the object
     * @return the object associated with the key value or null
     */
    public static Object get(String p_key)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST,
                      "Get key: " + p_key + " on thread "
                                      + Thread.currentThread().getName());
        }

        Object ret = null;

        // Reading never creates the map, so get() on a fresh thread returns null without
        // allocating.
        Map map = getDataMap(false); // not supposed to create
        if (map != null)
        {
            ret = map.get(p_key);
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Returning : " + ret);
        }

        return ret;
    }

    /**
     * Removes the object associated with the unique key value.
     * 
     * @param p_key
     *            - string key value with which the object is associated
     * @return the object associated with the key value or null The Object that was removed if
     *         removed or null if no object was there.
     */
    public static Object remove(String p_key)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST,
                      "Removing key: " + p_key + " on thread "
                                      + Thread.currentThread().getName());
        }

        Object ret = null;
        Map map = getDataMap(false);

        if (map != null)
        {
            // Get the old one so we can return it (just like Map's behavior).
            ret = map.get(p_key);
            map.remove(p_key);
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Removed object: " + ret);
        }
        return ret;
    }

    /**
     * Registers the given object and associates it with the ket value.
     * 
     * @param p_key
     *            - string key value on which to associate with the object
     * @param p_value
     *            - object to associate with the key value
     * @return the old value associated with this key
     */
    public static Object put(String p_key, Object p_value)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST,
                      "Put key: " + p_key + " object " + p_value + " on thread "
                                      + Thread.currentThread().getName());
        }

        Object oldObject = null;

        // The first put on a thread creates and stores the map.
        Map map = getDataMap(true);
        oldObject = map.get(p_key);
        map.put(p_key, p_value);

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Replaced object: " + oldObject);
        }

        return oldObject;
    }

    /**
     * Clears the thread local information.
     */
    public static void clear()
    {
        // Drops the whole map as well as ThreadLocalRegistry data. Afterwards get() returns null
        // for every key, omnipresent ones included.
        ThreadAttributesManager.removeAttribute(WCM_THREAD_MANAGED_DATA);
        ThreadLocalRegistry.cleanupThread();
    }

    /**
     * Clears the thread local information. Unless clearSession is true, the session info entry is
     * kept.
     */
    public static void clear(boolean clearSession)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST,
                      "clear(" + clearSession + ") called on "
                                      + Thread.currentThread().getName());
        }

        // Registry cleanup runs even when the session entry is kept.
        ThreadLocalRegistry.cleanupThread();
        Map dataMap = getDataMap(false);

        Trace.finest(LocalDataManager.class, "Removing these keys: " + (dataMap == null ? null : dataMap.keySet()));

        // The session entry is kept only when non-null. Otherwise clear() removes the map entirely
        // rather than emptying it.
        if (!clearSession && dataMap != null && dataMap.get(SESSION_INFO_KEY) != null)
        {
            Object session = dataMap.get(SESSION_INFO_KEY);
            // Emptied in place, so the same map object stays registered for the thread.
            dataMap.clear();
            dataMap.put(SESSION_INFO_KEY, session);
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST,
                          "clear(false): keeping SESSION_INFO_KEY on "
                                          + Thread.currentThread().getName());
            }
        } else
        // don't care about the session or no session was found, just clear
        {
            clear();
        }
    }

    /**
     * Save off the data map in the thread local storage.
     */
    private static void saveDataMap(Map<String, Object> p_map)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "saveDataMap(): saving p_map: " + p_map);
        }

        ThreadAttributesManager.setAttribute(WCM_THREAD_MANAGED_DATA, p_map);
    }

    /**
     * Exports the thread managed data from the thread local storage.
     * 
     * @return return a map with all the key and values for export
     */
    public static Map<String, Object> exportData()
    {
        Map<String, Object> map = getDataMap(false);

        if (map == null)
        {
            map = Collections.emptyMap();
        }

        // Never null. This is a shallow copy: changes to it leave the thread map alone, but the
        // values are shared.
        return new HashMap<String, Object>(map);
    }

    /**
     * Imports the map of data to the thread local storage.
     * 
     * @param dataMap
     *            map to import into the thread local storage
     */
    public static void importData(Map<String, Object> dataMap)
    {
        // Clears first, so importing null leaves the thread with no data. Entries are copied in,
        // not the caller's map instance.
        clear();
        if (dataMap != null)
        {
            Map<String, Object> map = getDataMap(true);
            map.putAll(dataMap);
        }
    }

    /**
     * Stores the current context and restores the next context.
     */
    public static Map<String, Object> prepareNewContext()
    {
        // The snapshot is meant for restoreContext(). With no data nothing is cleared. Otherwise
        // the thread keeps only the omnipresent keys that were present.
        Map<String, Object> existingContext = exportData();
        if (!existingContext.isEmpty())
        {
            clear();
            // retain existing values for omnipresent keys
            for (String key : s_omnipresentKeys)
            {
                if (existingContext.containsKey(key))
                {
                    put(key, existingContext.get(key));
                }
            }
        }
        return existingContext;
    }

    /**
     * Restores the old context.
     * 
     * @param oldExistingContext
     *            map to restore
     */
    public static void restoreContext(Map<String, Object> oldExistingContext)
    {
        // update the existing context with current omnipresent keys
        for (String key : s_omnipresentKeys)
        {
            // Omnipresent values set in the inner context overwrite the saved ones and carry back
            // out, null values included. The caller's map is changed in place.
            if (containsKey(key))
            {
                oldExistingContext.put(key, get(key));
            }
        }
        // Everything else put during the inner context is discarded here.
        clear();
        if (!oldExistingContext.isEmpty())
        {
            importData(oldExistingContext);
        }
    }

    /**
     * Returns whether there is an entry for a key in the data map - note that this it is possible
     * for the value to be null.
     */
    private static boolean containsKey(String key)
    {
        boolean containsKey = false;
        Map map = getDataMap(false);
        if (map != null)
        {
            containsKey = map.containsKey(key);
        }
        return containsKey;
    }

    /**
     * Retrieves the thread managed data in the thread local storage.
     * 
     * @param create
     *            if the map does not exists, create one
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> getDataMap(boolean create)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "getDataMap() called");
        }

        // All keys live under one thread attribute, so removing that attribute drops them all at
        // once.
        Map<String, Object> ret =
                        (Map<String, Object>) ThreadAttributesManager.getAttribute(WCM_THREAD_MANAGED_DATA);
        if (ret == null)
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST,
                          "getDataMap(): DataMap not found for this thread. Creating new Map");
            }
            // When create is false, a missing map stays null and nothing is stored.
            if (create)
            {
                ret = new HashMap<String, Object>();
                saveDataMap(ret);
            }
        }

        return ret;
    }

    /**
     * This method will return the Boolean Object from the stack without removing it. An Empty stack
     * will return false.
     * 
     * @param p_key
     *            the key that corresponds to the thread data Map
     * 
     */
    public static boolean peekStack(String p_key)
    {
        boolean ret = false;
        Stack stack = (Stack) get(p_key);

        if (stack != null && !stack.isEmpty())
        {
            // Values on the stack must be Boolean. Anything else stored under the key fails the
            // cast.
            ret = ((Boolean) stack.peek()).booleanValue();
        }

        return ret;
    }

    /**
     * This method will add a Boolean Object to the top of the stack identified by the given p_key.
     * 
     * @param p_key
     *            the key that corresponds to the thread data Map
     * @param p_isCheckedIn
     *            the flag to add to the Stack identified by p_key
     */
    public static void pushStack(String p_key, boolean p_isCheckedIn)
    {
        // Blank and whitespace-only keys are rejected as well as null.
        if (p_key == null || p_key.trim().length() < 1)
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "Key value parameter is null.");
            }
            throw new IllegalArgumentException("PushStack Key value parameter is null.");
        }

        Stack stack = (Stack) get(p_key);

        if (stack == null)
        {
            stack = new Stack();
            // Stored before the push. The stack is mutable, so later pushes need no further put.
            put(p_key, stack);
        }

        // push the CheckedIn flag on the stack
        // the stack will contain values that are true or false.
        stack.push(p_isCheckedIn);
    }

    /**
     * This method will remove a Boolean Object from the top of the stack identified by the given
     * p_key.
     * 
     * @param p_key
     *            the key that corresponds to the thread data Map
     * @exception IllegalArgumentException
     *                if p_key is null or blank
     * 
     */
    public static void popStack(String p_key)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST, "Removing flag from the stack by key: " + p_key);
        }
        if (p_key == null || p_key.trim().length() < 1)
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "Key value parameter is null.");
            }
            throw new IllegalArgumentException("PushStack Key value parameter is null.");
        }

        Stack stack = (Stack) get(p_key);

        if (stack != null && !stack.isEmpty())
        {
            stack.pop();

            // If the Component stack is empty then remove it from
            // LocalDataManager
            if (stack.isEmpty())
            {
                // Removing the empty stack means the next pushStack starts a new one and peekStack
                // reads false.
                remove(p_key);
            }
        } else
        {
            // An unbalanced pop is only logged at FINE, never thrown.
            s_log.log(Level.FINE, "An attempt was made to pop a " + p_key
                                  + " flag from the top of the stack, but there was no stack.");
        }
    }

    /**
     * Return the value for the temporary omni present key.
     */
    public static Object getTempOmniKeyValue(String key)
    {
        // This map sits under an omnipresent key, so it survives prepareNewContext() and
        // restoreContext().
        Map<String, Object> map = (Map<String, Object>) LocalDataManager.get(TEMPORARY_OMNI_PRESENT_KEYS);
        Object ret = null;

        if (map != null)
        {
            ret = map.get(key);
        }

        return ret;
    }

    /**
     * Set the value for the temporary omni key.
     */
    public static void putTempOmniKeyValue(String key, Object value)
    {
        Map<String, Object> map = (Map<String, Object>) LocalDataManager.get(TEMPORARY_OMNI_PRESENT_KEYS);

        if (map == null)
        {
            map = new HashMap<String, Object>();
        }

        map.put(key, value);
        // The put stores a newly created map. For an existing map it stores the same object again.
        LocalDataManager.put(TEMPORARY_OMNI_PRESENT_KEYS, map);

    }

    /**
     * Remove the value for the temporary omni present key.
     */
    public static void removeTempOmniKey(String key)
    {
        Map<String, Object> map = (Map<String, Object>) LocalDataManager.get(TEMPORARY_OMNI_PRESENT_KEYS);

        if (map != null)
        {
            // Only the inner entry is removed. The containing map stays even when empty.
            map.remove(key);
        }
    }

    // FIELDS

    /**
     * The String key which will be used for when retrieving data from the thread local storage.
     */
    public static final String WCM_THREAD_MANAGED_DATA = "WCM_THREAD_MANAGED_DATA";

    /**
     * The Session info information
     */
    public static final String SESSION_INFO_KEY = "SESSION_INFO";

    /**
     * For storing the Thread Locale
     */
    public static final String THREAD_LOCALE_KEY = "ThreadLocale";
    /**
     * For storing the Thread LocalizedContext
     */
    public static final String THREAD_LOCALIZEDCONTEXT_KEY = "ThreadLocalizedContext";

    /**
     * For storing the REST Error Context Locale
     */
    public static final String THREAD_REST_ERROR_LOCALE_KEY = "ThreadRESTErrorLocale";
    
    /**
     * for storing temporary keys that MUST flow across multi-thread operations.
     */
    public static final String TEMPORARY_OMNI_PRESENT_KEYS = "TEMPORARY_OMNI_PRESENT_KEYS";

    /**
     * Logger for this class
     */
    private static Logger s_log = WCMLogger.getLogger(LocalDataManager.class);
    /**
     * Keys which MUST be propagated in all contexts when operating in a given thread.
     */
    private static Set<String> s_omnipresentKeys = new HashSet<String>();
    static 
    {
        // Registered at class load so temporary omni values follow every context switch.
        addOmnipresentKey(TEMPORARY_OMNI_PRESENT_KEYS) ;
    }
}
