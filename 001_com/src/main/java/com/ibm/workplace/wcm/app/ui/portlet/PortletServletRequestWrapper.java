package com.ibm.workplace.wcm.app.ui.portlet;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.util.StringUtils;
import com.ibm.ws.portletcontainer.servlet.ServletRequestAccess;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.portlet.PortletRequest;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * Servlet view of a portlet request. Parameters and attributes come from the wrapped request first
 * and fall back to the portal's HTTP request. Request line, body and connection data come only
 * from the portal request.
 */
public class PortletServletRequestWrapper extends HttpServletRequestWrapper {
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletServletRequestWrapper.class);

    private final HttpServletRequest portalRequest;
    /**
     * Names removed or set to null on this wrapper. The portal-request fallback skips them, so a
     * removal is not undone by the portal's copy. A name leaves the set when a non-null value is
     * set again.
     */
    private final Set<String> removedAttributes = new HashSet<String>();

    /**
     * Create wrapper
     * 
     * @param portletRequest the portlet request
     */
    public PortletServletRequestWrapper(PortletRequest portletRequest) {
        // The wrapped request is chosen by the static helper because nothing can run before
        // this(...).
        this(getHttpServletRequestWrapper(portletRequest), portletRequest);
    }

    /**
     * Create wrapper
     * 
     * @param servletRequest the servlet request to wrap
     * @param portletRequest the portlet request
     */
    public PortletServletRequestWrapper(HttpServletRequest servletRequest, PortletRequest portletRequest) {
        super(servletRequest);

        // This PortletUtils is the portal core class, not the container class used in the helper
        // below.
        portalRequest = PortletUtils.getInternalRequest(portletRequest).getHttpServletRequest();
    }

    private static HttpServletRequest getHttpServletRequestWrapper(final PortletRequest request) {
        boolean isLogging = LOGGER.isLogging(112);
        if (isLogging) {
            LOGGER.entry(112, "getHttpServletRequestWrapper", request);
        }

        HttpServletRequest servletRequest = null;

        // if the container provides a servlet request for the portlet, let it create the included request
        if (com.ibm.wsspi.portletcontainer.portlet.PortletUtils.getHttpServletRequest(request) != null) {
            servletRequest = com.ibm.wsspi.portletcontainer.portlet.PortletUtils.createIncludedServletRequest(request);
        }
        else {
            // A request that already is an HttpServletRequest is used directly. Otherwise the
            // container builds a servlet wrapper over the portal HTTP request.
            if (request instanceof HttpServletRequest) {
                servletRequest = (HttpServletRequest) request;
            }
            else {
                servletRequest = ServletRequestAccess.getServletRequestWrapper(
                                                                               PortletUtils.getInternalRequest(request).getHttpServletRequest(),
                                                                               request);
            }
        }

        if (isLogging) {
            LOGGER.exit(112, "getHttpServletRequestWrapper", servletRequest);
        }

        return servletRequest;
    }

    @Override
    public String getParameter(String name) {
        boolean isLogging = LOGGER.isLogging(112);
        if (isLogging) {
            LOGGER.entry(112, "getParameter", name);
        }

        // The wrapped request's value wins. The portal request is asked only when the wrapped one
        // has no value.
        String result = super.getParameter(name);
        if (result == null) {
            result = portalRequest.getParameter(name);
        }

        if (isLogging) {
            LOGGER.exit(112, "getParameter", result);
        }
        return result;
    }

    @Override
    public Map getParameterMap() {
        boolean isLogging = LOGGER.isLogging(112);
        if (isLogging) {
            LOGGER.entry(112, "getParameterMap");
        }

        // For a name in both requests, the wrapped request's values win. The merged map reads
        // through to both maps rather than copying them. Writes are refused by the outer view and
        // by AbstractMap.
        Map result = Collections.unmodifiableMap(new UnmodifiableMergeMap(super.getParameterMap(),
                                                                          portalRequest.getParameterMap()));

        if (isLogging) {
            LOGGER.exit(112, "getParameterMap", StringUtils.printMap(result));
        }
        return result;
    }

    @Override
    public Enumeration getParameterNames() {
        boolean isLogging = LOGGER.isLogging(112);
        if (isLogging) {
            LOGGER.entry(112, "getParameterNames");
        }

        // Names come from the merged map, so a name defined by both requests appears once.
        Set names = getParameterMap().keySet();
        Enumeration result = Collections.enumeration(names);

        if (isLogging) {
            LOGGER.exit(112, "getParameterNames", StringUtils.printCollection(names));
        }
        return result;
    }

    @Override
    public String[] getParameterValues(String name) {
        boolean isLogging = LOGGER.isLogging(112);
        if (isLogging) {
            LOGGER.entry(112, "getParameterValues", name);
        }

        // Same precedence as getParameter.
        String[] result = super.getParameterValues(name);
        if (result == null) {
            result = portalRequest.getParameterValues(name);
        }

        if (isLogging) {
            LOGGER.exit(112, "getParameterValues", Arrays.toString(result));
        }
        return result;
    }

    public Object getAttribute(String name) {
        boolean isLogging = LOGGER.isLogging(112);
        if (isLogging) {
            LOGGER.entry(112, "getAttribute", name);
        }

        // A name removed on this wrapper is not looked up in the portal request. A name never
        // touched here still falls back to it.
        Object result = super.getAttribute(name);
        if (result == null) {
            // not in the servlet request, look in portlet request
            // provided it hasn't been locally removed
            if (!removedAttributes.contains(name)) {
                result = portalRequest.getAttribute(name);
            }
        }

        if (isLogging) {
            LOGGER.exit(112, "getAttribute", result);
        }
        return result;
    }

    public Enumeration getAttributeNames() {
        boolean isLogging = LOGGER.isLogging(112);
        if (isLogging) {
            LOGGER.entry(112, "getAttributeNames");
        }

        // Wrapped-request names come first. Portal names follow only if not already listed and not
        // removed here. The enumeration is lazy and can be walked once.
        Enumeration result = new MergeEnumeration(super.getAttributeNames(), portalRequest.getAttributeNames());

        if (isLogging) {
            // logging consumes the enumeration, so hand out a fresh one over the collected names
            List names = Collections.list(result);
            LOGGER.exit(112, "getAttributeNames", StringUtils.printCollection(names));
            result = Collections.enumeration(names);
        }
        return result;
    }

    public void removeAttribute(String name) {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "removeAttribute", name);
            LOGGER.exit(112, "removeAttribute");
        }

        // Recorded so a later getAttribute does not fall back to the portal request's value.
        removedAttributes.add(name);
        super.removeAttribute(name);
    }

    public void setAttribute(String name, Object obj) {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "setAttribute", name, obj);
            LOGGER.exit(112, "setAttribute");
        }

        // Setting null counts as a removal and hides the portal value. Setting a non-null value
        // lifts the hiding.
        if (obj == null) {
            removedAttributes.add(name);
        }
        else {
            removedAttributes.remove(name);
        }
        super.setAttribute(name, obj);
    }

    /**
     * This and the methods below bypass the wrapped request. URL, path, encoding, body and
     * connection data always come from the portal request.
     */
    public String getPathTranslated() {
        return portalRequest.getPathTranslated();
    }

    public StringBuffer getRequestURL() {
        return portalRequest.getRequestURL();
    }

    public String getCharacterEncoding() {
        return portalRequest.getCharacterEncoding();
    }

    public String getContentType() {
        return portalRequest.getContentType();
    }

    public int getContentLength() {
        return portalRequest.getContentLength();
    }

    public BufferedReader getReader() throws UnsupportedEncodingException, IOException {
        return portalRequest.getReader();
    }

    public String getProtocol() {
        return portalRequest.getProtocol();
    }

    public String getRemoteAddr() {
        return portalRequest.getRemoteAddr();
    }

    public String getRemoteHost() {
        return portalRequest.getRemoteHost();
    }

    public String getRealPath(String path) {
        return portalRequest.getRealPath(path);
    }

    public ServletInputStream getInputStream() throws IOException {
        return portalRequest.getInputStream();
    }

    public String getMethod() {
        return portalRequest.getMethod();
    }

    public String getLocalAddr() {
        return portalRequest.getLocalAddr();
    }

    public String getLocalName() {
        return portalRequest.getLocalName();
    }

    public int getLocalPort() {
        return portalRequest.getLocalPort();
    }

    public int getRemotePort() {
        return portalRequest.getRemotePort();
    }

    public String getPathInfo() {
        return portalRequest.getPathInfo();
    }

    public String getQueryString() {
        return portalRequest.getQueryString();
    }

    public String getRequestURI() {
        return portalRequest.getRequestURI();
    }

    public String getServletPath() {
        return portalRequest.getServletPath();
    }

    // ---------------------------------------------------------------------
    // Inner Classes
    // ---------------------------------------------------------------------

    /**
     * Merges two enumerations of objects, preferring the "preceding" one. An enumeration of a list of strings {foo,
     * bar} merged with an enumeration of strings {foo, baz} would be the single enumeration {foo, bar, baz}.
     * 
     * 
     * @see java.util.Enumeration
     */
    public class MergeEnumeration<E> implements Enumeration<E> {
        // Track names from preceding enumeration being used by merged enumeration.
        private final Set<E> reserved = new HashSet<E>();
        // Hold first element from next enumeration until caller invokes nextElement().
        private E lookAhead = null;
        // Enumeration to check first.
        private final Enumeration<E> precedingNames;
        // Enumeration to check if element was not found in the first.
        private final Enumeration<E> backupNames;

        /**
         * Construct an enumeration of the elements of both enumerations. Elements from the preceding enumeration will
         * take precedence over elements from the backup enumeration.
         * 
         * @param precedingNames the enumeration whose elements take precedence
         * @param backupNames the enumeration whose elements will be used only if the element does not appear in the
         *            preceding enumeration.
         * 
         */
        public MergeEnumeration(Enumeration<E> precedingNames, Enumeration<E> backupNames) {
            this.precedingNames = precedingNames;
            this.backupNames = backupNames;
        }

        /**
         * Loads the next element into lookAhead and returns true, or returns false when both
         * sources are exhausted. Calling it again before nextElement keeps the same pending
         * element. The backup is read only after the preceding enumeration is exhausted, so
         * reserved then holds every preceding name. Example: preceding {foo, bar} and backup {foo,
         * baz} give foo, bar, baz. If baz was removed on the wrapper, they give foo, bar.
         */
        public boolean hasMoreElements() {
            if (lookAhead != null) {
                return true;
            }

            boolean hasMoreElements = precedingNames.hasMoreElements();

            if (!hasMoreElements) {
                hasMoreElements = backupNames.hasMoreElements();

                while (hasMoreElements) {
                    lookAhead = backupNames.nextElement();

                    if (removedAttributes.contains(lookAhead) || reserved.contains(lookAhead)) {
                        // do not consider the key if it was removed in the request wrapper
                        // or reserved if already appearing in the first enumeration.
                        //
                        // check the next element
                        hasMoreElements = backupNames.hasMoreElements();

                        // reset lookAhead if no more elements left (hasMoreElements == false)
                        if (!hasMoreElements) {
                            lookAhead = null;
                        }
                    }
                    else {
                        // considered element found in backup enumeration
                        break;
                    }
                }
            }
            else {
                // found an element in preceding array
                lookAhead = precedingNames.nextElement();

                // reserve this element
                reserved.add(lookAhead);
            }

            return hasMoreElements;
        }

        /**
         * Throws NoSuchElementException once both sources are exhausted, as the Enumeration
         * contract requires.
         */
        public E nextElement() {
            E next = null;
            if (hasMoreElements()) {
                next = lookAhead;
                lookAhead = null;
            }
            else {
                lookAhead = null;

                throw new NoSuchElementException();
            }

            return next;
        }
    }

    /**
     * Merges two unmodifiable maps of objects, preferring the "preceding" one.
     * 
     * @see java.util.Map
     */
    public class UnmodifiableMergeMap<K, V> extends AbstractMap<K, V> {
        private final Map<K, V> precedingMap;
        private final Map<K, V> backupMap;

        /**
         * Construct an unmodifiable map of the elements of both maps. Elements from the preceding map will take
         * precedence over elements from the backup map.
         * 
         * @param precedingMap the map whose elements take precedence
         * @param backupMap the map whose elements will be used only if the element does not appear in the preceding
         *            map.
         * 
         */
        public UnmodifiableMergeMap(Map<K, V> precedingMap, Map<K, V> backupMap) {
            this.precedingMap = precedingMap;
            this.backupMap = backupMap;
        }

        public boolean containsKey(Object key) {
            boolean result = precedingMap.containsKey(key);

            if (!result) {
                result = backupMap.containsKey(key);
            }
            return result;
        }

        public boolean containsValue(Object value) {
            boolean result = precedingMap.containsValue(value);

            if (!result) {
                result = backupMap.containsValue(value);
            }

            return result;
        }

        public Set<Map.Entry<K, V>> entrySet() {
            return new UnmodifiableMergeEntrySet(precedingMap, backupMap);
        }

        /**
         * Uses containsKey rather than a null check, so a key mapped to null in the preceding map
         * still hides the backup value.
         */
        public V get(Object key) {
            V result = null;
            if (precedingMap.containsKey(key)) {
                result = precedingMap.get(key);
            }
            else if (backupMap.containsKey(key)) {
                result = backupMap.get(key);
            }

            return result;
        }

        /**
         * The inherited versions are built on entrySet, so keys and values reflect the merged
         * entries.
         */
        public Set<K> keySet() {
            return super.keySet();
        }

        public Collection<V> values() {
            return super.values();
        }
    }

    /**
     * Merges two unmodifiable sets of map entries, preferring the "preceding" set.
     * 
     * @see java.util.Set
     */
    public class UnmodifiableMergeEntrySet<K, V> extends AbstractSet<Map.Entry<K, V>> {
        private final Map<K, V> precedingMap;
        private final Map<K, V> backupMap;
        private final Set<Map.Entry<K, V>> precedingEntrySet;
        private final Set<Map.Entry<K, V>> backupEntrySet;

        /**
         * Construct an unmodifiable set of the entries of both maps. Entries from the preceding map will take
         * precedence over entries from the backup map.
         * 
         * @param precedingMap the map whose entries take precedence
         * @param backupMap the map whose entries will be used only if their key does not appear in the preceding map.
         * 
         */
        public UnmodifiableMergeEntrySet(Map<K, V> precedingMap, Map<K, V> backupMap) {
            this.precedingMap = precedingMap;
            this.backupMap = backupMap;

            this.precedingEntrySet = precedingMap.entrySet();
            this.backupEntrySet = backupMap.entrySet();
        }

        public boolean contains(Object o) {
            boolean result = precedingEntrySet.contains(o);

            if (!result) {
                result = backupEntrySet.contains(o);
            }
            return result;
        }

        public Iterator<Map.Entry<K, V>> iterator() {
            return new UnmodifiableMergeIterator<K, V>(precedingMap, backupMap);
        }

        /**
         * Preceding size plus backup keys missing from the preceding map. Example: {a, b} and {b,
         * c} give 3. It is recomputed on every call by scanning the backup keys.
         */
        public int size() {
            int size = precedingMap.size();

            for (Object key : (Set) backupMap.keySet()) {
                if (!precedingMap.containsKey(key)) {
                    ++size;
                }
            }

            return size;
        }
    }

    /**
     * Iterates over the entries of two maps, preferring the "preceding" one. Entries of the backup map whose key
     * appears in the preceding map are skipped.
     * 
     * @see java.util.Iterator
     */
    public class UnmodifiableMergeIterator<K, V> implements Iterator<Map.Entry<K, V>> {
        // Hold first element in the list until caller invokes next().
        private Map.Entry<K, V> lookAhead = null;
        private final Iterator<Map.Entry<K, V>> precedingMapIt;
        private final Iterator<Map.Entry<K, V>> backupMapIt;

        private final Map<K, V> precedingMap;

        /**
         * Construct an iterator of the elements of both maps. Elements from the preceding map will take precedence over
         * elements from the backup map.
         * 
         * @param precedingMap the map whose elements take precedence
         * @param backupMap the map whose elements will be used only if their key does not appear in the preceding map.
         * 
         */
        public UnmodifiableMergeIterator(Map<K, V> precedingMap, Map<K, V> backupMap) {
            this.precedingMap = precedingMap;
            this.precedingMapIt = precedingMap.entrySet().iterator();
            this.backupMapIt = backupMap.entrySet().iterator();
        }

        /**
         * Same look-ahead scheme as MergeEnumeration. A backup entry is skipped when its key is in
         * the preceding map, which makes a reserved set unnecessary.
         */
        public boolean hasNext() {
            if (lookAhead != null) {
                return true;
            }

            boolean hasNext = precedingMapIt.hasNext();

            if (!hasNext) {
                hasNext = backupMapIt.hasNext();

                while (hasNext) {
                    lookAhead = backupMapIt.next();

                    if (precedingMap.containsKey(lookAhead.getKey())) {
                        // do not consider the key if it appears in the preceding map
                        //
                        // check the next element
                        hasNext = backupMapIt.hasNext();

                        // reset lookAhead if no more elements left (hasNext == false)
                        if (!hasNext) {
                            lookAhead = null;
                        }
                    }
                    else {
                        // considered element found in backup map
                        break;
                    }
                }
            }
            else {
                // found an element in preceding map
                lookAhead = precedingMapIt.next();
            }

            return hasNext;
        }

        public Map.Entry<K, V> next() {
            Map.Entry<K, V> next = null;
            if (hasNext()) {
                next = lookAhead;
                lookAhead = null;
            }
            else {
                lookAhead = null;

                throw new NoSuchElementException();
            }

            return next;
        }

        /**
         * Refused so neither underlying map can be changed through the merged view.
         */
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    public String toString() {
        return this.getClass().getName() + " wrapping " + this.getRequest().toString();
    }
}
