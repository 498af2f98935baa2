package com.ibm.workplace.wcm.util;

import com.ibm.wps.util.collections.CaseInsensitiveHashMap;

import java.util.Map;

/**
 * This class provides a map that provides a case insensitive lookup of the
 * enums in a enumeration. The toString() of the objects will be used for the
 * key if first constructed with a enum.values()
 */
public class EnumLookupMap<E extends Enum<E>>
{
    /** The lookup map. */
    private Map<String, E> caseInsensitiveLookUpMap;

    /**
     * Constructs an enumeration look up map.
     * 
     * @param enumValues values of an enumeration
     */
    public EnumLookupMap(E[] enumValues)
    {
        // Use case insensitive hash map to ignore the case when performing a
        // lookup
        caseInsensitiveLookUpMap = new CaseInsensitiveHashMap();

        // Extract the key from the enumeration
        for (E e : enumValues)
        {
            // Keys come from toString(), not name(). If two constants' strings differ only in
            // case, the later constant in the array replaces the earlier one under the
            // case-insensitive lookup.
            caseInsensitiveLookUpMap.put(e.toString(), e);
        }
    }

    /**
     * Checks if the enumeration map contains a lookup key.
     * 
     * @param lookupKey key to look up
     * @return boolean demarcating the containment of the key
     */
    public boolean contains(String lookupKey)
    {
        return caseInsensitiveLookUpMap.containsKey(lookupKey);
    }

    /**
     * Gets an enumeration referenced by a lookup key.
     * 
     * @param lookupKey key used to look up
     * @return mapped enumeration
     */
    public E get(String lookupKey)
    {
        // Returns null for an unknown key. Use contains() to tell that apart from a key that was
        // explicitly mapped to null.
        return caseInsensitiveLookUpMap.get(lookupKey);
    }

    /**
     * Puts an element with the lookup key specified
     * 
     * @param lookupKey lookup key for the enum
     * @param value enum to be inserted
     * @return the previous enum mapped to the key, or null
     */
    public E put(String lookupKey, E value)
    {
        // Adds an alias beside the toString() keys. It is matched without regard to case like the
        // rest and can replace a constant's own entry.
        return caseInsensitiveLookUpMap.put(lookupKey, value);
    }

    /**
     * Constructs a <code>String</code> with all entries in key=value
     * format.
     * 
     * @return <code>String</code> representation of this object.
     */
    public String toString()
    {
        StringBuilder retValue = new StringBuilder();
        retValue.append("EnumLookupMap: ").append(
                        caseInsensitiveLookUpMap.entrySet());

        return retValue.toString();
    }
}
