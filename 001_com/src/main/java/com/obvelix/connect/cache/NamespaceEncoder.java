package com.obvelix.connect.cache;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * <p/>
 * The NamespaceEncoder is a CacheKeyEncoder implementation that provides a general purpose way to separate cache entries
 * across differently encoded namespaces. Each key is wrapped in a NamespaceKey whose hash combines both parts -
 * s(k) = key.hashCode() * 7 ^ namespace.hashCode(). Additionally our namespace provides a means of identifying a set of objects
 * within a given cache.
 * <p/>
 * Constraints: <ul> <li/>Each namespace must separate Object keys types to ensure no clashes. <li/>No two namespaces can be
 * identical. </ul>
 */
public class NamespaceEncoder extends CacheKeyEncoder {

    protected final Map namespaceKeys;
    protected final String namespace;

    /**
     * A null namespace is rejected. Keys given to encode must also be non-null, because
     * NamespaceKey throws IllegalArgumentException for a null key.
     */
    public NamespaceEncoder(String namespace) {
        if (namespace == null)
            throw new IllegalArgumentException();
        this.namespace = namespace;
        this.namespaceKeys = new WeakHashMap();
    }

    public Object encode(Object key) {

        // WeakHashMap is not thread-safe. Holding the lock across the get and the put means equal
        // keys encoded at the same time share one NamespaceKey instance.
        synchronized (namespaceKeys) {

            WeakReference ref = (WeakReference) namespaceKeys.get(key);
            Object nKey = ref == null ? null : ref.get();

            if (nKey == null) {
                nKey = new NamespaceKey(key, namespace);
                namespaceKeys.put(key, new WeakReference(nKey));
            }

            return nKey;
        }
    }

    public Object decode(Object nKey) {
        // Accepts only objects returned by encode. Anything else throws ClassCastException, and
        // null throws NullPointerException.
        return ((NamespaceKey) nKey).getKey();
    }


    public static class NamespaceKey implements Serializable {

        private final Object key;
        private final String namespace;

        public NamespaceKey(Object key, String namespace) {
            if (key == null)
                throw new IllegalArgumentException();
            if (namespace == null)
                throw new IllegalArgumentException();
            this.key = key;
            this.namespace = namespace;
        }

        public final Object getKey() {
            return key;
        }

        public final String getNamespace() {
            return namespace;
        }

        public String toString() {
            return "NamespaceKey(namespace='" + namespace + "', key='" + key + "')";
        }

        public int hashCode() {
            // Multiplication binds tighter than XOR, and overflow wraps silently. Example: key
            // hash 3 and namespace hash 5 give 21 ^ 5 = 16.
            return key.hashCode() * 7 ^ namespace.hashCode();
        }

        public boolean equals(Object obj) {

            if (obj == null)
                return false;
            if (obj instanceof NamespaceKey)
                return equals((NamespaceKey) obj);
            else
                return false;
        }

        /**
         * The constructor makes both fields non-null, so they need no null checks here.
         */
        public boolean equals(NamespaceKey key) {
            if (key == null)
                return false;
            return getNamespace().equals(key.getNamespace()) && getKey().equals(key.getKey());
        }
    }
}
