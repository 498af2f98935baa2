/*
 * Presents several configuration sources as one by asking each source in the collection's
 * iteration order and returning the first non-null answer. The typed getters without a default do
 * the search. The overloads that take a default call them and return the default only when every
 * source returned null. hasChanged reports true as soon as any source does. An empty collection
 * makes every lookup return null or the default.
 */
package com.ibm.workplace.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class AggregateConfigSource implements ConfigSource {
    /**
     * Held by reference, so sources added to or removed from the collection later are seen by the
     * next lookup. Every element must be a ConfigSource, or the cast in each lookup throws
     * ClassCastException.
     */
    private Collection _coll;

    public AggregateConfigSource(Collection coll) {
        _coll = coll;
    }

    /**
     * Order decides precedence: if the first source maps the key to "a" and the second maps it to
     * "b", the result is "a" and the second source is never asked.
     */
    public String getString(String key) {
        Iterator itr = _coll.iterator();
        while (itr.hasNext()) {
            ConfigSource cs = (ConfigSource) itr.next();
            String s = cs.getString(key);
            if (s != null)
                return s;
        }
        return null;
    }

    /**
     * A source that holds the key wins even over a non-null def; def is returned only when the
     * search in getString(String) finds nothing.
     */
    public String getString(String key, String def) {
        String s = getString(key);
        if (s == null)
            return def;
        return s;
    }

    public List getList(String key) {
        Iterator itr = _coll.iterator();
        while (itr.hasNext()) {
            ConfigSource cs = (ConfigSource) itr.next();
            List v = cs.getList(key);
            if (v != null)
                return v;
        }
        return null;
    }

    public int getInt(String key, int def) {
        Integer v = getInt(key);
        if (v == null)
            return def;
        return v.intValue();
    }

    public Integer getInt(String key) {
        Iterator itr = _coll.iterator();
        while (itr.hasNext()) {
            ConfigSource cs = (ConfigSource) itr.next();
            Integer v = cs.getInt(key);
            if (v != null)
                return v;
        }
        return null;
    }

    public long getLong(String key, long def) {
        Long v = getLong(key);
        if (v == null)
            return def;
        return v.longValue();
    }

    public Long getLong(String key) {
        Iterator itr = _coll.iterator();
        while (itr.hasNext()) {
            ConfigSource cs = (ConfigSource) itr.next();
            Long v = cs.getLong(key);
            if (v != null)
                return v;
        }
        return null;
    }

    public float getFloat(String key, float def) {
        Float v = getFloat(key);
        if (v == null)
            return def;
        return v.floatValue();
    }

    public Float getFloat(String key) {
        Iterator itr = _coll.iterator();
        while (itr.hasNext()) {
            ConfigSource cs = (ConfigSource) itr.next();
            Float v = cs.getFloat(key);
            if (v != null)
                return v;
        }
        return null;
    }

    public Boolean getBoolean(String key) {
        Iterator itr = _coll.iterator();
        while (itr.hasNext()) {
            ConfigSource cs = (ConfigSource) itr.next();
            Boolean v = cs.getBoolean(key);
            if (v != null)
                return v;
        }
        return null;
    }

    public boolean getBoolean(String key, boolean def) {
        Boolean v = getBoolean(key);
        if (v == null)
            return def;
        return v.booleanValue();
    }

    /**
     * Stops at the first source that reports a change, so hasChanged is not called on the sources
     * after it.
     */
    public boolean hasChanged(String key) {
        Iterator itr = _coll.iterator();
        while (itr.hasNext()) {
            ConfigSource cs = (ConfigSource) itr.next();
            if (cs.hasChanged(key))
                return true;
        }
        return false;
    }

    public Object getObject(String key) {
        Iterator itr = _coll.iterator();
        while (itr.hasNext()) {
            ConfigSource cs = (ConfigSource) itr.next();
            Object v = cs.getObject(key);
            if (v != null)
                return v;
        }
        return null;
    }

}
