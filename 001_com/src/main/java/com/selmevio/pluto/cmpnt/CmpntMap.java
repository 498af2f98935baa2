package com.selmevio.pluto.cmpnt;

import com.selmevio.persistency.xml.XMLisable;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.util.Validateable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The CmpntMap class is analogous to a java.util.Map. The exception is
 * that the CmpntMap enforces a case insensitive mapping (through the Key
 * class) and keeps track of the order in which the Cmpnts are added.
 */
public class CmpntMap implements XMLisable, Serializable, Validateable {

    /**
     * Values are either a Cmpnt or a CmpntValues wrapping one, and every reader handles both. Both
     * collections start null and are created on first put, iterator, reorder or validate.
     */
    private Map<CmpntMap.Key,Object> m_cmpntMap = null;

    /**
     * Iteration order of the keys: appended on put, placed by insert-after put, or set by reorder.
     * iterator() rebuilds it from the map when its size differs from the map's.
     */
    private LinkedList<CmpntMap.Key> m_cmpntMapOrder = null;

    /**
     * whether changes have been made to a previously saved map, that need to
     * be re-validated when notifySave is called.
     */
    private boolean m_validationRequired = false;

    /**
     * tracks a list of removed cmpnts.  This is kept for notification
     * to the removed component on committing the content item to the repository
     */
    private transient List<Cmpnt> m_removedCmpnts = null;

    private static Logger wLogger = WCMLogger.getLogger(CmpntMap.class);

    /**
     * Default constructor
     */
    public CmpntMap() {
    }

    /**
     * Private Constructor added to enable the class to be persisted
     * @param args the PersistencyConstructorArgument
     *
     */
    private CmpntMap(PersistencyConstructorArgument args) {

    }

    /**
     * Copy Constructor
     * @param existingMap the CmpntMap to copy
     */
    public CmpntMap(CmpntMap existingMap) {
        // Shallow copy: the new map and list hold the same Key and value objects, so Cmpnts are
        // shared with existingMap. Pending removals are not copied, so the copy sends no
        // notifyDelete for them.
        m_cmpntMap = existingMap.m_cmpntMap != null ? new HashMap<CmpntMap.Key,Object>(existingMap.m_cmpntMap) : null;
        m_cmpntMapOrder = existingMap.m_cmpntMapOrder != null ? new LinkedList<CmpntMap.Key>(existingMap.m_cmpntMapOrder) : null;
        m_validationRequired = existingMap.m_validationRequired;
    }

    /**
     * Returns the names of the contained Cmpnts
     *
     * @return String[] of Cmpnt names
     */
    public String[] getNames() {
        if (m_cmpntMap == null) {
            return new String[0];
        }

        // Names come in HashMap order, not iterator() order, each in the casing stored in its Key.
        Object[] objectKeys = m_cmpntMap.keySet().toArray();
        String[] keys = new String[objectKeys.length];
        for (int i=0; i < keys.length; i++) {
            keys[i] = objectKeys[i].toString();
        }

        return keys;
    }

    /**
     * Returns the contained Cmpnt objects
     *
     * @return List of Cmpnts
     */
    public List<Controllable> getCmpnts() {

        List<Controllable> controlled = new ArrayList<Controllable>();

        if (m_cmpntMap != null) {
            // Values come in HashMap order, not iterator() order.
            Object[] objects = m_cmpntMap.values().toArray();
            for (int i=0; i < objects.length; i++) {
                Object comp = objects[i];
                // values may be wrapped in a CmpntValues object
                if (comp instanceof CmpntValues) {
                    controlled.add(((CmpntValues)comp).getCmpnt());
                }
                else {
                    controlled.add((Controllable)comp);
                }
            }
        }

        return controlled;
    }

    /**
     * Get the cmpnt values, title and nodeUUID, for the specified name
     *
     * @param name the name of the Cmpnt
     *
     * @return the CmpntValues, or null if none
     */
    public CmpntValues getCmpntValues(String name) {
    	CmpntValues values = null;

        if (m_cmpntMap != null) {
            Object cmpntVal = m_cmpntMap.get(new Key(name));
            // A bare Cmpnt value has no CmpntValues, so it yields null just like a missing name.
            if (cmpntVal != null && cmpntVal instanceof CmpntValues) {
            	values = (CmpntValues)cmpntVal;
            }
        }
        return values;
    }

    /**
     * Gets the Cmpnt corresponding to the specified name
     *
     * @param name the name of the Cmpnt
     *
     * @return the Cmpnt with the specified name
     */
    public Cmpnt get(String name) {
        return getCmpnt(name);
    }

    /**
     * Gets the Cmpnt corresponding to the specified name
     *
     * @param name the name of the Cmpnt
     *
     * @return the Cmpnt with the specified name
     */
    public Cmpnt getCmpnt(String name) {
    	Cmpnt cmpnt = null;

        if (m_cmpntMap != null) {
            Object cmpntVal = m_cmpntMap.get(new Key(name));
            if (cmpntVal != null) {
	            if (cmpntVal instanceof CmpntValues) {
	            	cmpnt = ((CmpntValues)cmpntVal).getCmpnt();
	            }
	            else if (cmpntVal instanceof Cmpnt) {
	            	cmpnt = (Cmpnt)cmpntVal;
	            }
            }
        }
        return cmpnt;
    }

    /**
     * Get the display title associated with this cmpnt if it exists.
     *
     * @param name the name of the Cmpnt
     *
     * @return the title, empty string if the entry carries no title,
     *    or null if there is no such Cmpnt
     */
    public String getTitle(String name) {
    	String title = null;

        if (m_cmpntMap != null) {
            Object cmpntVal = m_cmpntMap.get(new Key(name));
            if (cmpntVal != null) {
	            if (cmpntVal instanceof CmpntValues) {
	            	title = ((CmpntValues)cmpntVal).getTitle();
	            }
	            else {
	            	// A bare Cmpnt value carries no title; the empty string tells it apart from a
	            	// missing name, which yields null.
	            	title = "";
	            }
            }
        }
        return title;
    }

    /**
     * Get the nodeUUID of the cmpnt
     *
     * @param name the name of the Cmpnt
     *
     * @return the nodeUUID, or null if none
     */
    public String getNodeId(String name) {
    	String nodeUUID = null;

        if (m_cmpntMap != null) {
            Object cmpntVal = m_cmpntMap.get(new Key(name));
            if (cmpntVal != null && cmpntVal instanceof CmpntValues) {
            	nodeUUID = ((CmpntValues)cmpntVal).getNodeUUID();
            }
        }
        return nodeUUID;
    }

    /**
     * Maps the specified Cmpnt with the specified name in this CmpntMap
     *
     * @param name the name of the Cmpnt
     * @param cmpnt the Cmpnt
     *
     * @return the previous Cmpnt associated with the name, or null
     *    if none
     */
    public Cmpnt put(String name, Cmpnt cmpnt) {
        // Title and text provider fields are passed as null and are handed to the Cmpnt setters as
        // null.
        return put(name, cmpnt, null);
    }

    /**
	 * Maps the specified Cmpnt with the specified name in this CmpntMap
	 *
	 * @param name the name of the Cmpnt
	 * @param cmpnt the Cmpnt
	 * @param textProviderName The text provider name
	 * @param textProviderKey The text provider key
	 *
	 * @return the previous Cmpnt associated with the name, or null
	 *    if none
	 */
	public Cmpnt put(String name, Cmpnt cmpnt, String textProviderName, String textProviderKey) {
		// The null title is also handed to setCmpntTitle by the five-argument put.
		return put(name, cmpnt, null, textProviderName, textProviderKey);
	}

    /**
     * Inserts the specified Cmpnt under the specified name after the
     * previous component in this CmpntMap
     *
     * @param previousName the previous component's name
     * @param name the name of the Cmpnt
     * @param cmpnt the Cmpnt
     *
     * @return the previous Cmpnt associated with the name, or null
     *    if none
     */
    public Cmpnt put(String previousName, String name, Cmpnt cmpnt) {
        return put(previousName, name, cmpnt, null);
    }

    /**
	 * Maps the specified Cmpnt with the specified name in this CmpntMap
	 *
	 * @param name the name of the Cmpnt
	 * @param cmpnt the Cmpnt
	 * @param title the display name given to this Cmpnt
	 *
	 * @return the previous Cmpnt associated with the name, or null
	 *    if none
	 */
	public Cmpnt put(String name, Cmpnt cmpnt, String title) {
		return put(name, cmpnt, title, null, null);
	}

    /**
     * Maps the specified Cmpnt with the specified name in this CmpntMap
     * @param name the name of the Cmpnt
     * @param cmpnt the Cmpnt
     * @param title the display name given to this Cmpnt
     * @param textProviderName The text provider name
     * @param textProviderKey The text provider key
     * @return the previous Cmpnt associated with the name, or null
     *    if none
     */
	public Cmpnt put(String name, Cmpnt cmpnt, String title, String textProviderName, String textProviderKey) {
		Cmpnt previousCmpnt = null;
		Key key = new Key(name);

		if (m_cmpntMapOrder == null) {
            m_cmpntMapOrder = new LinkedList<CmpntMap.Key>();
        }

        if (m_cmpntMap == null) {
          m_cmpntMap = new HashMap<CmpntMap.Key,Object>();
        }

        // A name already present in any case keeps its position. HashMap.put also keeps the first
        // key object, so after put("Body", ...) and put("BODY", ...) getNames and Entry.getKey
        // still report "Body".
        if (m_cmpntMapOrder.contains(key) == false) {
            m_cmpntMapOrder.add(key);
        }

        if (m_removedCmpnts != null) {
            // Putting back a component that was removed earlier cancels the notifyDelete that
            // notifySave would otherwise send it.
            m_removedCmpnts.remove(cmpnt);
        }

        Object prevObj = m_cmpntMap.put(key, new CmpntValues(cmpnt, title, textProviderName, textProviderKey));
        // A null cmpnt throws here, after the map and order list have already been updated.
        cmpnt.setCmpntTitle(title);
        cmpnt.setTextProviderName(textProviderName);
        cmpnt.setTextProviderKey(textProviderKey);
        if (prevObj != null) {
        	previousCmpnt = ((CmpntValues)prevObj).getCmpnt();
        }

        return previousCmpnt;

	}
    /**
     * This method will insert a new component to the map after the previous component. This method
     * will be called when a new component is created
     * @param previousName the previous component's name
     * @param name the new component's location name (unique)
     * @param cmpnt the new component
     * @param title the component title
     * @return the previous component
     */
	public Cmpnt put(String previousName, String name, Cmpnt cmpnt, String title) {
		Cmpnt previousCmpnt = null;
		Key previousKey = new Key(previousName);
        Key key = new Key(name);
        int index = 0;

        if (m_cmpntMapOrder == null) {
            m_cmpntMapOrder = new LinkedList<CmpntMap.Key>();
        }

        if (m_cmpntMap == null) {
            m_cmpntMap = new HashMap<CmpntMap.Key,Object>();
        }
        // The insert index is one past the previous name's position, or the end when previousName
        // is absent. Example: order [a, b, c] with previousName "B" inserts at 2, giving [a, b,
        // new, c].
        index = m_cmpntMapOrder.indexOf(previousKey);
        if (index != -1) {
        	index++;
        }
        else {
        	index = m_cmpntMapOrder.size();
        }
    	m_cmpntMapOrder.add(index, key);

        if (m_removedCmpnts != null) {
            m_removedCmpnts.remove(cmpnt);
        }

        // Unlike the five-argument put taking a Cmpnt, the title is not copied onto the Cmpnt
        // here.
        Object prevObj = m_cmpntMap.put(key, new CmpntValues(cmpnt, title));
        if (prevObj != null) {
        	previousCmpnt = ((CmpntValues)prevObj).getCmpnt();
        }

        return previousCmpnt;
	}
    /**
     * Maps the specified nodeUUID (associated with a Cmpnt) in this CmpntMap
     *
     * @param name the name of the Cmpnt
     * @param nodeUUID the nodeUUID
     * @param title the display name given to this Cmpnt
     *
     * @return the previous Cmpnt associated with the name, or null
     *    if none
     */
	public Cmpnt put(String name, String nodeUUID, String title) {
    	// A literal null third argument does not compile, because it matches both this and
    	// put(String, String, Cmpnt). Only the nodeUUID and title are stored; the removed list is
    	// not touched.
    	Key key = new Key(name);

        if (m_cmpntMapOrder == null) {
            m_cmpntMapOrder = new LinkedList<CmpntMap.Key>();
        }

        if (m_cmpntMap == null) {
            m_cmpntMap = new HashMap<CmpntMap.Key,Object>();
        }

        if (m_cmpntMapOrder.contains(key) == false) {
            m_cmpntMapOrder.add(key);
        }

        Object prevObj = m_cmpntMap.put(key, new CmpntValues(nodeUUID, title));
        Cmpnt previousCmpnt = null;
        if (prevObj != null) {
        	previousCmpnt = ((CmpntValues)prevObj).getCmpnt();
        }

        return previousCmpnt;
	}
	/**
	 * Maps the specified nodeUUID (associated with a Cmpnt) together with its
	 * title and text provider details in this CmpntMap
	 *
	 * @return the previous Cmpnt associated with the name, or null
	 *    if none
	 */
	public Cmpnt put(String name, String nodeUUID, String title, String textProviderName, String textProviderKey) {
		Key key = new Key(name);

		if (m_cmpntMapOrder == null) {
			m_cmpntMapOrder = new LinkedList<CmpntMap.Key>();
		}

		if (m_cmpntMap == null) {

			m_cmpntMap = new HashMap<CmpntMap.Key,Object>();
		}

		if (m_cmpntMapOrder.contains(key) == false) {
			m_cmpntMapOrder.add(key);
		}

		Object prevObj = m_cmpntMap.put(key, new CmpntValues(nodeUUID, title, textProviderName, textProviderKey));
		Cmpnt previousCmpnt = null;
		if (prevObj != null) {
			previousCmpnt = ((CmpntValues)prevObj).getCmpnt();
		}

		return previousCmpnt;
	}

    /**
     * Removes the mapping for this key from this map if present.
     *
     * @param name the name of the Cmpnt to remove
     *
     * @return the previous Cmpnt associated with the name, or null
     *    if none
     */
    public Cmpnt remove(String name) {

        // Lookups go through Key, so the case of name need not match the case used in put.
        Key key = new Key(name);

    	Cmpnt cmpnt = null;
        if (m_cmpntMap != null) {
        	Object cmpntVal = m_cmpntMap.remove(key);
        	if (cmpntVal instanceof CmpntValues) {
        		cmpnt = ((CmpntValues)cmpntVal).getCmpnt();
        	}
        	else {
        		cmpnt = (Cmpnt)cmpntVal;
        	}
            // The removed Cmpnt is kept so notifySave can call its notifyDelete. An absent name
            // records null, which notifySave skips.
            if (m_removedCmpnts == null) {
                m_removedCmpnts = new ArrayList<Cmpnt>();
            }
            m_removedCmpnts.add(cmpnt);
        }
        if (m_cmpntMapOrder != null) {
            m_cmpntMapOrder.remove(key);
        }

        return cmpnt;
    }

    /**
     * Returns true if this map contains a mapping for the specified key.
     *
     * @param name the name in the CmpntMap
     *
     * @return boolean true - Contains the name
     *                 false - Does not contain the name
     */
    public boolean contains(String name) {
        Key key = new CmpntMap.Key(name);
        // True only when both the map and the order list hold the name; either alone is not
        // enough.
        return (m_cmpntMap != null && m_cmpntMap.containsKey(key)
                && m_cmpntMapOrder != null && m_cmpntMapOrder.contains(key));
    }

    /**
     * Initialise the component order list.
     */
    private void initialiseOrder() {
        // Both collections must be non-null here; iterator() creates them before calling. The
        // rebuilt order is HashMap iteration order, not insertion order.
        if (m_cmpntMapOrder != null) {
            m_cmpntMapOrder.clear();
        }

        Iterator<Map.Entry<CmpntMap.Key,Object>> iterator =  m_cmpntMap.entrySet().iterator();
        Map.Entry<CmpntMap.Key,Object> cmpntValue = null;
        while (iterator.hasNext()) {
            cmpntValue = iterator.next();
            Key key = cmpntValue.getKey();
            m_cmpntMapOrder.add(key);
        }
    }

    /**
     * Returns an iterator over the entries in this CmpntMap.
     * The order elements are returned follow the last order set by
     * the reorder method or the order elements were added to the map,
     * whichever was the more recent.
     *
     * @return the Iterator<Entry>
     */
    public Iterator<Entry> iterator() {
        if (m_cmpntMapOrder == null) {
            m_cmpntMapOrder = new LinkedList<CmpntMap.Key>();
        }
        if (m_cmpntMap == null) {
          m_cmpntMap = new HashMap<CmpntMap.Key, Object>();
        }

        // When the sizes differ, the order list no longer matches the map. Rebuilding it drops any
        // reorder or insert-after positions and falls back to HashMap iteration order, which is
        // unspecified.
        if (m_cmpntMapOrder.size() != m_cmpntMap.size()) { //need to initialise the order list
            if(wLogger.isLoggable(Level.FINEST)) {
            	wLogger.log(Level.FINEST,"initialising CmpntMap order");
            }
            initialiseOrder();
        }

        Iterator<Entry> iterator;

        if (m_cmpntMapOrder == null) {
            iterator = Collections.<Entry>emptyList().iterator();
        }
        else {
            // The unmodifiable wrapper keeps callers from changing the order through the returned
            // iterator.
            iterator = new CmpntIterator(Collections.unmodifiableList(m_cmpntMapOrder).listIterator());
        }

        return iterator;
    }

    /**
     * Sets a new order for the Cmpnts in this map.
     *
     * @param cmpntMapOrder the new order
     */
    public void reorder(LinkedList<CmpntMap.Key> cmpntMapOrder) {

        if (this.m_cmpntMapOrder == null) {
            this.m_cmpntMapOrder = new LinkedList<CmpntMap.Key>();
        }

        if (m_cmpntMap == null) {
           m_cmpntMap = new HashMap<CmpntMap.Key,Object>();
        }

        // This is the live order list, not a copy, so the loop below rewrites the map's order in
        // place.
        LinkedList<CmpntMap.Key> originalCmpntOrderList = this.m_cmpntMapOrder;

        // re-create the key objects from their string values
        for (int i = 0; i < cmpntMapOrder.size(); i++) {
          // Every element is rebuilt from its toString(), so the caller's list is changed, and any
          // object whose string names a component is accepted; a null element throws
          // NullPointerException.
          cmpntMapOrder.set(i, new Key((cmpntMapOrder.get(i)).toString()));
        }

        // Names not already in the order list are dropped here, compared ignoring case, so reorder
        // never adds a component or brings back a removed one.
        LinkedList<CmpntMap.Key> validatedComponentOrderList = this.validateNewOrder(cmpntMapOrder);

        // Each slot in the current order whose key is in the new list is refilled, in turn, with
        // the next key of the new list; keys not named keep their slots. Example: current [a, b,
        // c, d] with new [d, b] gives [a, d, c, b].
        int index = 0;
        int cmpntOrderListPos = 0;
        while (index < originalCmpntOrderList.size()) {

            //if the component to be moved is in the given list of components
            if (validatedComponentOrderList.contains(originalCmpntOrderList.get(index))) {
                originalCmpntOrderList.set(index, validatedComponentOrderList.get(cmpntOrderListPos));
                cmpntOrderListPos++;
            }
            index++;
        }
    }

    /**
     * Removes invalid components from the component order list
     * @param compOrderList the components to be reordered
     * @return the validated list
     */
    private LinkedList<CmpntMap.Key> validateNewOrder(LinkedList<CmpntMap.Key> compOrderList) {

        // The given list is edited and returned, not copied; only entries equal, ignoring case, to
        // a key already in the order list survive.
        if (this.m_cmpntMapOrder == null) {
            this.m_cmpntMapOrder = new LinkedList<CmpntMap.Key>();
        }

        ListIterator<CmpntMap.Key> componentOrderListIter = compOrderList.listIterator();

        boolean keep;

        Object keyObject = null;
        while (componentOrderListIter.hasNext()) {
            keyObject = componentOrderListIter.next();
            if (!(keyObject instanceof CmpntMap.Key)) {
                keep = false;
                if(wLogger.isLoggable(Level.FINEST)) {
                	wLogger.log(Level.FINEST,"CmpntMap.validateNewOrder: non CmpntMap.Key obj found in component order list");
                }
            }
            else if(this.m_cmpntMapOrder.contains(keyObject) == false) {
                keep = false;
                if(wLogger.isLoggable(Level.FINEST)) {
                	wLogger.log(Level.FINEST,"CmpntMap.validateNewOrder: removed key - " + keyObject.toString());
                }
            }
            else {
                keep = true;
            }
            if(keep == false) {
                componentOrderListIter.remove();
            }
        }
        return compOrderList;

    }

    /**
     * Notify all entries in this CmpntMap that it is about to be
     * saved.
     *
     * @see Cmpnt#notifySave()
     *
     * @return MessageContainer containing Messages
     */
    public MessageContainer notifySave() {
        MessageContainer msgs = new MessageContainer();
        // Going through iterator() can rebuild the order list as a side effect when it has drifted
        // from the map.
        for(Iterator<Entry> iterator = this.iterator(); iterator.hasNext();) {
            Entry entry = iterator.next();
            Cmpnt cmpnt = null;
            Object cmpntVal = entry.getValue();
            if (cmpntVal instanceof CmpntValues) {
	            cmpnt = ((CmpntValues)cmpntVal).getCmpnt();
	        }
	        else if (cmpntVal instanceof Cmpnt) {
	            cmpnt = (Cmpnt)cmpntVal;
	        }
            if (cmpnt != null) {
                msgs.addAll(cmpnt.notifySave());
            }
        }

        // Components removed since this map was created or deserialized get notifyDelete, after
        // the present ones get notifySave. m_removedCmpnts is transient, so pending removals do
        // not survive serialization.
        if (m_removedCmpnts != null) {
            Iterator<Cmpnt> removedCmpntsIterator = m_removedCmpnts.iterator();
            while(removedCmpntsIterator.hasNext()) {
                Cmpnt cmpnt = null;
                Object cmpntVal = removedCmpntsIterator.next();
                if (cmpntVal instanceof CmpntValues) {
                    cmpnt = ((CmpntValues)cmpntVal).getCmpnt();
                }
                else if (cmpntVal instanceof Cmpnt) {
                    cmpnt = (Cmpnt)cmpntVal;
                }
                if (cmpnt != null) {
                    msgs.addAll(cmpnt.notifyDelete());
                }
            }
        }

        return msgs;
    }

    /**
     * Notifies all contained Cmpnts that a save has completed successfully.
     */
    public void notifySaveComplete() {
        CmpntMap.Entry entry = null;

        Iterator<Entry> iterator = this.iterator();
        while(iterator.hasNext()) {
            entry = iterator.next();
            Cmpnt cmpnt = null;

            Object cmpntValue = entry.getValue();
            if (cmpntValue instanceof CmpntValues) {
                cmpnt = ((CmpntValues)cmpntValue).getCmpnt();
            }
            else if (cmpntValue instanceof Cmpnt) {
                cmpnt = (Cmpnt)cmpntValue;
            }

            if (cmpnt != null) {
                cmpnt.notifySaveComplete();
            }
        }
    }

    /**
     * Notify all entries in this CmpntMap that it is about to be
     * deleted.
     *
     * @see Cmpnt#notifyDelete()
     *
     * @return MessageContainer containing Messages
     */
    public MessageContainer notifyDelete() {
        MessageContainer msgs = new MessageContainer();

        for(Iterator<Entry> iterator = this.iterator(); iterator.hasNext();) {
            Entry entry = iterator.next();
            Cmpnt cmpnt = null;
            Object cmpntVal = entry.getValue();
            if (cmpntVal instanceof CmpntValues) {
                cmpnt = ((CmpntValues)cmpntVal).getCmpnt();
            }
            else if (cmpntVal instanceof Cmpnt) {
                cmpnt = (Cmpnt)cmpntVal;
            }
            if (cmpnt != null) {
                msgs.addAll(cmpnt.notifyDelete());
            }
        }

        return msgs;
    }

    /** Is this CmpntMap a previous version that needs to be re-validated?
    *  @return a boolean indicating validation required or not
    */
    public boolean isValidationRequired() {
        return m_validationRequired;
    }

    /**
     * Marks that this CmpntMap need revalidation of all its component
     * to ensure that any constraints introduced after the last save
     * can be set against a previous version and displayed to client
     * applications.
     *
     * @param required       true if required, false otherwise
     */
    @Override
    public void setValidationRequired(boolean required) {
        m_validationRequired  = required;
    }

    /**
     * Perform validation of all components in the map.
     *
     * @param locale           the Locale of the client
     *
     * @see   Cmpnt#validate(Locale locale)
     *
     * @return MessageContainer
     */
    public MessageContainer validate(Locale locale) {

        if (m_cmpntMap == null) {
          m_cmpntMap = new HashMap<CmpntMap.Key,Object>();
        }

        MessageContainer msgCont = new MessageContainer();

        // The map is iterated directly, so the order list is neither used nor rebuilt. The title
        // held in CmpntValues is copied onto the Cmpnt before it validates.
        Iterator<Map.Entry<CmpntMap.Key,Object>> entries = m_cmpntMap.entrySet().iterator();
        while(entries.hasNext()) {
            Cmpnt cmpnt = null;
            Object cmpntVal = entries.next().getValue();
            if (cmpntVal instanceof CmpntValues) {
                cmpnt = ((CmpntValues)cmpntVal).getCmpnt();
                cmpnt.setCmpntTitle(((CmpntValues)cmpntVal).getTitle());
            }
            else {
                cmpnt = (Cmpnt)cmpntVal;
            }
            MessageContainer cmpntMsgs = cmpnt.validate(locale);
            msgCont.addAll(cmpntMsgs);
        }

        return msgCont;
    }

    /**
     * forceLoad the components data in memory
     *
     */
    public void forceLoad()
    {
        // The double cast through raw List is unchecked; an element that is not a Cmpnt fails with
        // ClassCastException only at iterator.next().
        List<Cmpnt> cmpnts = (List<Cmpnt>) (List) getCmpnts();

        Iterator<Cmpnt> iterator = cmpnts.iterator();
        while(iterator.hasNext()) {
            Cmpnt cmpnt = iterator.next();
            cmpnt.forceLoad();
        }
    }

    /**
     * Asks every contained Cmpnt to persist all of its resources to disk.
     */
    public void persistAllResourcesToDisk(boolean evict, String repositoryType) {
    	// Same unchecked cast as in forceLoad; every element must be a Cmpnt.
    	List<Cmpnt> cmpnts = (List<Cmpnt>) (List) getCmpnts();
        Iterator<Cmpnt> iterator = cmpnts.iterator();
        while(iterator.hasNext()) {
            Cmpnt cmpnt = iterator.next();
            cmpnt.persistAllResourcesToDisk(evict, repositoryType);
        }
	}

    /**
     * The Key class is immutable and is used as the key to the internal Map
     * where the Cmpnts are stored. The Key object enforces a case insensitive
     * equality to the key.
     *
     * @see java.util.Map
     */
    public static class Key implements XMLisable, Serializable {

        private String m_key;

        private transient int m_hashCode = 0;

        /**
         * Private Constructor added to enable the class to be persisted
         * @param args the PersistencyConstructorArgument
         *
         */
        private Key(PersistencyConstructorArgument args) {

        }

        /**
         * Constructor taking the key value
         *
         * @param key String key
         */
        public Key(String key) {

            // The string is kept exactly as given, null included; case is ignored only by equals
            // and hashCode.
            m_key = key;
        }

        /**
         * Gets the key value as a String object
         *
         * @return String the key value
         */
        public String getKey() {
            return m_key;
        }

        /**
         * Obtain the hash code for this object
         *
         * @return int hash for this key object
         */
        @Override
        public int hashCode() {

            // Zero also means not yet computed, so a key whose lower-cased hash is 0 is rehashed
            // on each call. The field is transient, so it is recomputed after deserialization.
            // Lower-casing keeps the hash in step with equalsIgnoreCase, so "Body" and "BODY" hash
            // alike.
            if (m_hashCode == 0 && m_key != null) {
                m_hashCode = m_key.toLowerCase(Locale.ROOT).hashCode();
            }

            return m_hashCode;
        }

        /**
         * Test whether the specified object is the same as this Key object
         * @return    boolean whether the specified object is the same as this Key object
         *
         */
        @Override
        public boolean equals(Object obj) {
            boolean isEqual = (this == obj);
            if (!isEqual && obj instanceof Key) {
                Key other = (Key)obj;
                // Two null keys are equal; a null key never equals a non-null one.
                if (m_key == null) {
                    isEqual = other.m_key == null;
                }
                else {
                    isEqual = m_key.equalsIgnoreCase(other.m_key);
                }
            }
            return isEqual;
        }

        /**
         * Returns the key as its string object
         *
         * @return String the key as the string object
         */
        @Override
        public String toString() {
            return m_key;
        }
    }

    /**
     * An iterator over the entries in this Cmpnt Map.
     * <br>
     * The order in which the entries are returned is determined by the
     * ordering of the Cmpnt objects in the Map. When a new object is added
     * or if an existing objects gets removed, the ordering of the current
     * elements will be retained and new elements are appended to the end of
     * the list, or inserted after a given previous component. If the reorder
     * method of the CmpntMap is used to set the order of the elements the
     * order will follow this ordering.
     */
    public class CmpntIterator implements Iterator<Entry> {

        /**
         * The underlying ListIterator
         */
        private ListIterator<CmpntMap.Key> m_iterator;

        /**
         * The last Entry returned by this iterator
         */
        private Entry m_next;

        /**
         * Constructor taking the underlying ListIterator to be used.
         *
         * @param iterator the ListIterator to be used
         */
        public CmpntIterator(ListIterator<CmpntMap.Key> iterator) {
          m_iterator = iterator;
          m_next = null;
        }

        /**
         * Returns <tt>true</tt> if the iteration has more elements.
         *
         * @return <code>true</code> if the iterator has more elements.
         */
        @Override
        public boolean hasNext() {
          return m_iterator.hasNext();
        }

        /**
         * Returns the next CmpntMap Entry in the iteration.
         *
         * @exception NoSuchElementException iteration has no more elements.
         *
         * @return the next element in the iteration, or null if the key
         *    has no mapping.
         */
        @Override
        public Entry next() {

            Entry next = null;
            Map.Entry<CmpntMap.Key,Object> cmpntEntry = null;

            boolean found = false;
            CmpntMap.Key key = m_iterator.next();

            // The entrySet is scanned instead of calling get so that the wrapped Map.Entry is the
            // live one and Entry.setValue writes into the map. Each step is linear, so a full pass
            // is quadratic in the map size. A key with no mapping yields null.
            Iterator iterator = m_cmpntMap.entrySet().iterator();
            while(iterator.hasNext() && !found) {
                Map.Entry<CmpntMap.Key,Object> candidate = (Map.Entry)iterator.next();
                CmpntMap.Key cmpntMapKey = candidate.getKey();
                if (cmpntMapKey.equals(key)) {
                    found = true;
                    cmpntEntry = candidate;
                }
            }
            if (cmpntEntry != null) {
                next = new Entry(cmpntEntry);
            }
            m_next = next;

            return next;
        }

        /**
         * Removes from the underlying collection the last element returned by
         * the iterator.
         *
         * This operation can be called only once per call to <tt>next</tt>.
         * The behavior of an iterator is unspecified if the underlying
         * collection is modified while the iteration is in progress in any way
         * other than by calling this method.
         *
         * @exception IllegalStateException if the <tt>next</tt> method has not
         *            yet been called, or the <tt>remove</tt> method has already
         *            been called after the last call to the <tt>next</tt>
         *            method.
         *
         */
        @Override
        public void remove() {
            m_iterator.remove();
            m_cmpntMap.remove(m_next.getKey());
        }
    }

    /**
     * An entry in the CmpntMap that specialises the standard Map.Entry to
     * allow for the immutable key object.
     */
    public static class Entry implements Map.Entry<String,Object>, Serializable {

        /**
         * The internal Entry being wrapped.
         */
        private Map.Entry m_entry;

        /**
         * Protected constructor which is called to wrap an internal Entry.
         * The CmpntMap is the only one which should be able to create Entrys.
         *
         * @param entry the internal Entry
         */
        protected Entry(Map.Entry entry) {
            m_entry = entry;
        }

        /**
         * Returns the key corresponding to this entry.
         *
         * @return the key corresponding to this entry.
         */
        @Override
        public String getKey() {
            // This is the casing of the map's stored Key, which is the casing of the first put for
            // that name.
            Object key = m_entry.getKey();
            String rc = null;
            if (key != null) {
                rc = ((Key)key).getKey();
            }
            return rc;
        }

        /**
         * Returns the hashcode for this entry.
         *
         * @return the hashcode for this entry.
         */
        @Override
        public int hashCode() {
            return m_entry.hashCode();
        }

        /**
         * Returns the Cmpnt or CmpntValues value corresponding to this entry.
         *
         * @return the object corresponding to this entry.
         */
        @Override
        public Object getValue() {
            return m_entry.getValue();
        }

        /**
         * Replaces the value corresponding to this entry with the specified value.
         *
         * @param object the new value corresponding to this entry.
         *
         * @return old value corresponding to the entry.
         */
        @Override
        public Object setValue(Object object) {
            return m_entry.setValue(object);
        }

        /**
         * Compares the specified object with this entry for equality.
         * Note that this method requires the key and value to be equal.
         *
         * @param object the specified object to be compared to this Entry.
         *
         * @return true when object is equal, false otherwise.
         */
        @Override
        public boolean equals(Object object) {
            return this == object ? true : m_entry.equals(object);
        }

    }

}
