/*
 * Maps the PersistenceManager contract onto one database table with namespace, key and value
 * columns. getObjects returns a Map view that keeps no rows in memory: each of its operations
 * builds a DBOperation with its SQL and runs it through the DBContext. Values are stored as
 * Java-serialized bytes and read back through WsObjectInputStream, while keys are bound with
 * setObject and read back with getString. Column names default to the public constants unless a
 * name map overrides them, and SQLExceptions reach callers wrapped in RuntimeException. The
 * ignoreOldValues flag decides whether put and remove report the value they replaced.
 */
package com.ibm.workplace.wcm.util.persistence.db;

import com.ibm.workplace.wcm.util.Callable;
import com.ibm.workplace.wcm.util.filters.Filter;
import com.ibm.workplace.wcm.util.persistence.PersistenceManager;
import com.ibm.workplace.wcm.util.transaction.DefaultTransactionManager;
import com.ibm.ws.util.WsObjectInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * A PersistenceManager storing serialized values per namespace and key in a
 * database table.
 */
public class DBPersistenceManager implements PersistenceManager, Serializable {

    /**
     * Conform to serialization protocol.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Default column name to "Namespace"
     */
    public static final String NAMESPACE_COLUMN = "Namespace";
    /**
     * Default column name to "Key"
     */
    public static final String KEY_COLUMN = "Key";
    /**
     * Default column name to "Value"
     */
    public static final String VALUE_COLUMN = "Value";
    
    /**
     * Every statement in this class, including those of the inner map views, runs through this
     * context by way of execute(DBOperation).
     */
    protected final DBContext context;
    /**
     * The column names and the table name are joined directly into the SQL text, unlike
     * namespaces, keys and values, which are bound as statement parameters.
     */
    protected final String namespaceColumn;
    protected final String keyColumn;
    protected final String valueColumn;
    protected final String table;
    
    /**
     * When true, put returns null and remove skips reading the old value and also returns null. It
     * is not final, so it is set after construction, as the factory does.
     */
    protected boolean ignoreOldValues;
    
    /**
     * p_columnNames must not be null, because getColumnName calls get on it. Names it does not
     * contain fall back to the defaults.
     */
    protected DBPersistenceManager(
        DBContext p_context,
        String p_table,
        Map<String, String> p_columnNames) {
        
        super();
        
        context = p_context;
        table = p_table;
        // The override map is keyed by the default names. For example, {"Key" -> "ITEM_KEY"} makes
        // keyColumn "ITEM_KEY" while namespaceColumn stays "Namespace" and valueColumn stays
        // "Value".
        namespaceColumn = getColumnName(NAMESPACE_COLUMN, p_columnNames);
        keyColumn = getColumnName(KEY_COLUMN, p_columnNames);
        valueColumn = getColumnName(VALUE_COLUMN, p_columnNames);
        
    }
    
    public final DBContext getContext() {
        return context;
    }
    
    private String getColumnName(String p_default, Map<String, String> p_columnNames) {
        String result = p_columnNames.get(p_default);
        if (result != null) {
            return result;
        }
        else {
            return p_default;
        }
    }
    
    /**
     * Each call builds a new view with its own mutex, so the locking in put and remove only orders
     * callers that share one view instance.
     */
    public final Map getObjects(String p_namespace) {
        return new MapImpl(p_namespace);
    }
    
    public final boolean getIgnoreOldValues() {
        return ignoreOldValues;
    }
    
    public final void setIgnoreOldValues(boolean p_ignoreOldValues) {
        ignoreOldValues = p_ignoreOldValues;
    }
    
    /**
     * Map methods cannot throw checked exceptions, so a SQLException from the context is rethrown
     * as a RuntimeException that carries it as the cause.
     */
    protected Object execute(DBOperation p_operation) {
        Object result = null;
        try {
            result = context.execute(p_operation);
        }
        catch(SQLException ex) {
            throw new RuntimeException(ex);
        }
        return result;
    }
    
    /**
     * A live Map over the rows of one namespace. Nothing is cached, so size, isEmpty and
     * containsKey each run a full key query, and every read reflects the table at call time.
     */
    protected final class MapImpl implements Map {

        /**
         * Lock object for put and remove. It belongs to this view instance only.
         */
        private final Object mutex;
        
        protected final String namespace;
        
        public MapImpl(String p_namespace) {
            super();
            // The namespace is bound as the first parameter of every WHERE clause, so it scopes
            // every read and write made through this view.
            if (p_namespace == null) {
                throw new IllegalArgumentException();
            }
            namespace = p_namespace;
            mutex = new Object();
        }
        
        public int size() {
            return keySet().size();
        }
        
        public boolean isEmpty() {
            return (size() < 1);
        }
        
        public boolean containsKey(Object p_key) {
            return keySet().contains(p_key);
        }
        
        /**
         * Loads and deserializes every value in the namespace, one query per key, and then
         * compares them with equals.
         */
        public boolean containsValue(Object p_value) {
            return values().contains(p_value);
        }
        
        /**
         * Tests only whether a row is present. A row whose value column is NULL counts as present
         * here, while get returns null both for such a row and for a missing row.
         */
        private boolean valueExists(final Object p_key) {
            
            DBOperation selectOperation = new DBOperation() {
                public Object execute(Connection conn) throws SQLException {
                    final String statement = " SELECT " + keyColumn + " FROM " + table
                        + " WHERE " + namespaceColumn + " = ?"
                        + " AND " + keyColumn + " = ?";
                    PreparedStatement ps = conn.prepareStatement(statement);
                    try {
                        ps.setString(1, namespace);
                        ps.setObject(2, p_key);
                        ResultSet rs = ps.executeQuery();
                        try {
                            return new Boolean(rs.next());
                        }
                        finally {
                            rs.close();
                        }
                    }
                    finally {
                        ps.close();
                    }
                }
            };
            
            // A null result from the context counts as no row.
            Boolean result = (Boolean) execute(selectOperation);
            if (result != null) {
                return result.booleanValue();
            }
            else {
                return false;
            }
            
        }
        
        /**
         * Returns null both when no row matches and when the row's value column is NULL, so a
         * stored null cannot be told apart from an absent key.
         */
        public Object get(final Object p_key) {
            
            DBOperation getOperation = new DBOperation() {
                public Object execute(Connection conn) throws SQLException {
                    final String statement = " SELECT " + valueColumn + " FROM " + table
                        + " WHERE " + namespaceColumn + " = ?"
                        + " AND " + keyColumn + " = ?";
                    PreparedStatement ps = conn.prepareStatement(statement);
                    try {
                        ps.setString(1, namespace);
                        ps.setObject(2, p_key);
                        ResultSet rs = ps.executeQuery();
                        try {
                            
                            if (rs.next()) {
                                
                                Object result = null;
                                
                                InputStream data = rs.getBinaryStream(valueColumn);
                                if (data != null) {
                                    try {
                                        // Any failure while deserializing, including an unknown
                                        // class, is wrapped as a RuntimeException. An IOException
                                        // while closing the raw stream is ignored, so it cannot
                                        // hide the result or the first error.
                                        ObjectInputStream ois = new WsObjectInputStream(data);
                                        try {
                                            result = ois.readObject();
                                        }
                                        finally {
                                            ois.close();
                                        }
                                    }
                                    catch(Exception ex) {
                                        throw new RuntimeException(ex);
                                    }
                                    finally {
                                        try {
                                            data.close();
                                        }
                                        catch(IOException ex) {
                                            // ignore.
                                        }
                                    }
                                }
                                
                                return result;
                                
                            }
                            else {
                                
                                return null;
                                
                            }
                            
                        }
                        finally {
                            rs.close();
                        }
                    }
                    finally {
                        ps.close();
                    }
                }
            };
            
            return execute(getOperation);
            
        }
        
        /**
         * The read of the old value and the insert or update run as one
         * DefaultTransactionManager.call. The mutex only orders concurrent put and remove calls on
         * this same view.
         */
        public Object put(final Object p_key, final Object p_value) {
            
            Object result = null;
            synchronized (mutex) {
                
                try {
                    result = DefaultTransactionManager.call(new Callable() {
                        public Object call() throws Exception {
                            // The old value is read before anything is written, so it can be
                            // returned afterwards. This read happens even when ignoreOldValues is
                            // set.
                            Object value = get(p_key);
                            if (!valueExists(p_key)) {
                                try {
                                    insert(p_key, p_value);
                                }
                                catch(Exception ex) {
                                    // If another writer created the row between the existence
                                    // check and the insert, and the insert therefore fails, the
                                    // second check finds the row and the call becomes an update.
                                    // If the row is still absent, the original failure is
                                    // rethrown.
                                    if (valueExists(p_key)) {
                                        update(p_key, p_value);
                                    }
                                    else {
                                        throw ex;
                                    }
                                }
                            }
                            else {
                                update(p_key, p_value);
                            }
                            if (ignoreOldValues) {
                                return null;
                            }
                            return value;
                        }
                    });
                }
                catch (RuntimeException ex) {
                    throw ex;
                }
                catch (Exception ex) {
                    throw new RuntimeException(ex);
                }
            }
            return result;
            
        }
        
        private void insert(Object p_key, Object p_value) {
            
            /** serialize the object to a byte array. */
            byte[] data = null;
            // A non-null value is serialized into bytes, with the 1024-byte starting buffer
            // growing as needed. A null value leaves data null, which is then bound to the value
            // column as is.
            if (p_value != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
                try {
                    ObjectOutputStream oos = new ObjectOutputStream(bos);
                    try {
                        oos.writeObject(p_value);
                    }
                    finally {
                        // Closing the ObjectOutputStream flushes its buffered bytes into bos, so
                        // toByteArray afterwards sees the whole serialized stream.
                        oos.close();
                    }
                }
                catch(IOException ex) {
                    throw new RuntimeException(ex);
                }
                data = bos.toByteArray();
            }
            // A final copy, so the anonymous DBOperation can capture the bytes.
            final byte[] p_data = data;
            
            DBOperation insertOperation = new DBOperation() {
                public Object execute(Connection conn) throws SQLException {
                    final String statement = " INSERT INTO " + table
                        + " ( " + namespaceColumn + "," + keyColumn + "," + valueColumn + " ) "
                        + " VALUES " + " (?,?,?) ";
                    PreparedStatement ps = conn.prepareStatement(statement);
                    try {
                        ps.setString(1, namespace);
                        ps.setObject(2, p_key);
                        ps.setBytes(3, p_data);
                        ps.executeUpdate();
                        return null;
                    }
                    finally {
                        ps.close();
                    }
                }
            };
            
            execute(insertOperation);
            
        }
        
        private void update(Object p_key, Object p_value) {
            
            /** serialize the object to a byte array. */
            byte[] data = null;
            if (p_value != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
                try {
                    ObjectOutputStream oos = new ObjectOutputStream(bos);
                    try {
                        oos.writeObject(p_value);
                    }
                    finally {
                        oos.close();
                    }
                }
                catch(IOException ex) {
                    throw new RuntimeException(ex);
                }
                data = bos.toByteArray();
            }
            final byte[] p_data = data;
            
            DBOperation updateOperation = new DBOperation() {
                public Object execute(Connection conn) throws SQLException {
                    final String statement = " UPDATE " + table
                        + " SET " + valueColumn + " = ? "
                        + " WHERE " + namespaceColumn + " = ? AND " + keyColumn + " = ?";
                    PreparedStatement ps = conn.prepareStatement(statement);
                    try {
                        // The parameter indexes follow the placeholder order in the UPDATE text: 1
                        // is the value bytes, 2 the namespace and 3 the key, even though they are
                        // set in reverse.
                        ps.setObject(3, p_key);
                        ps.setString(2, namespace);
                        ps.setBytes(1, p_data);
                        ps.executeUpdate();
                        return null;
                    }
                    finally {
                        ps.close();
                    }
                }
            };
            
            execute(updateOperation);
            
        }
        
        /**
         * The old value is read before the delete, under the same mutex as put. Deleting a key
         * that has no row changes nothing, and null is then returned.
         */
        public Object remove(Object p_key) {
            
            Object result = null;
            synchronized (mutex) {
                if (!ignoreOldValues) {
                    result = get(p_key);
                }
                delete(p_key);
            }
            return result;
            
        }
        
        private void delete(final Object p_key) {
            
            DBOperation deleteOperation = new DBOperation() {
                public Object execute(Connection conn) throws SQLException {
                    final String statement = " DELETE FROM " + table
                        + " WHERE " + namespaceColumn + " = ?"
                        + " AND " + keyColumn + " = ?";
                    PreparedStatement ps = conn.prepareStatement(statement);
                    try {
                        ps.setString(1, namespace);
                        ps.setObject(2, p_key);
                        ps.executeUpdate();
                        return null;
                    }
                    finally {
                        ps.close();
                    }
                }
            };
            
            execute(deleteOperation);
            
        }
        
        /**
         * Each entry goes through its own put and therefore its own transaction, so a failure
         * partway through leaves the earlier entries written.
         */
        public void putAll(Map p_map) {
            Iterator i = p_map.entrySet().iterator();
            while (i.hasNext()) {
                Map.Entry entry = (Map.Entry) i.next();
                put(entry.getKey(), entry.getValue());
            }
        }
        
        /**
         * The keys are fetched once. Each key then costs one delete, plus one read of its old
         * value unless ignoreOldValues is set.
         */
        public void clear() {
            Iterator i = keySet().iterator();
            while (i.hasNext()) {
                remove(i.next());
            }
        }
        
        /**
         * Returns a sorted, unmodifiable snapshot of the keys, read with getString. Later changes
         * to the table do not show up in a set already returned.
         */
        public Set keySet() {
            
            DBOperation keysOperation = new DBOperation() {
                public Object execute(Connection conn) throws SQLException {
                    final String statement = " SELECT " + keyColumn + " FROM " + table
                        + " WHERE " + namespaceColumn + " = ?";
                    PreparedStatement ps = conn.prepareStatement(statement);
                    try {
                        ps.setString(1, namespace);
                        ResultSet rs = ps.executeQuery();
                        try {
                            Set result = new TreeSet();
                            while(rs.next()) {
                                result.add(rs.getString(keyColumn));
                            }
                            return result;
                        }
                        finally {
                            rs.close();
                        }
                    }
                    finally {
                        ps.close();
                    }
                }
            };
            
            return Collections.unmodifiableSet((Set) execute(keysOperation));
            
        }
        
        /**
         * Runs one get per key after the key query, so the values arrive in sorted key order and
         * each one is deserialized.
         */
        public Collection values() {
            List result = new LinkedList();
            Iterator i = keySet().iterator();
            while (i.hasNext()) {
                result.add(get(i.next()));
            }
            return Collections.unmodifiableCollection(result);
        }
        
        /**
         * The entries hold only the key. A value is fetched when getValue is called, and setValue
         * writes through put on this view.
         */
        public Set entrySet() {
            Set keys = keySet();
            Set result = new HashSet();
            Iterator i = keys.iterator();
            while (i.hasNext()) {
                result.add(new MapEntryImpl(this, i.next()));
            }
            return Collections.unmodifiableSet(result);
        }
        
    }
    
    /**
     * Holds the map and the key, and reads or writes the value through that map each time it is
     * needed. Because equals and hashCode are not overridden, the HashSet in entrySet compares
     * entries by identity.
     */
    protected class MapEntryImpl implements Map.Entry {

        private final Object key;
        private final Map map;
        
        public MapEntryImpl(Map p_map, Object p_key) {
            super();
            map = p_map;
            key = p_key;
        }
        
        public final Object getKey() {
            return key;
        }
        
        public Object getValue() {
            return map.get(key);
        }
        
        public Object setValue(Object p_value) {
            return map.put(key, p_value);
        }
        
    }

    /**
     * Every distinct namespace in the table is passed to p_filter.accept in Java, not in SQL. If
     * the table has any rows, the filter must not be null. The result is sorted and unmodifiable.
     */
    public Set listNamespaces(Filter p_filter) {
        final Filter filter = p_filter;

        DBOperation getOperation = new DBOperation() {
            public Object execute(Connection conn) throws SQLException {
                final String statement = " SELECT DISTINCT " + namespaceColumn + " FROM " + table;
                PreparedStatement ps = conn.prepareStatement(statement);
                try {
                    ResultSet rs = ps.executeQuery();
                    try {

                        Set result = new TreeSet();
                        while(rs.next()) {
                            String namespace = rs.getString(namespaceColumn);
                            if (filter.accept(namespace)) {
                                result.add(namespace);
                            }
                        }
                        return result;
                        
                    }
                    finally {
                        rs.close();
                    }
                }
                finally {
                    ps.close();
                }
            }
        };
        
        return Collections.unmodifiableSet((Set) execute(getOperation));
    }
    
}
