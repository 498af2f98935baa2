/*
 * Declares the operations callers use on one configured database; PersistMgrFactory keeps one per
 * configuration file and data source. Most operations come in two forms: one built from an
 * SQLQuery, and one taking raw SQL with an SQLGenerable that supplies its parameters. The paged
 * lists made here keep the manager and call back into countResult and the sublist methods each
 * time a page is asked for, so those methods must accept any start and count a page computes,
 * including a count of 0.
 */
package com.ibm.workplace.db.persist;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The persistence layer as its callers see it: OIDs, table information, saving, finding,
 * querying, paging, updating and deleting mapped objects and column values. PersistenceManager
 * implements it; PersistMgrFactory creates it.
 */
public interface PersistenceModule
{
    Database getDatabase();

    /**
     * The schema of the configuration file or of the "db.persist.defaultschema" property, or null.
     */
    String getDefaultSchema();

    String mapDBFunction(String strFunc);

    void initConstsForObject(Object o, Database db);

    /**
     * Per ObjectMapper, every OID of a class ends with the 4-character caption of its mapper,
     * which also names the sequence the number comes from, "default" or "temp".
     */
    String allocateOID(Class c) throws MappingException, SQLException;

    /**
     * PagedValueList uses this form to add all columns of each class's table to its select.
     */
    TableInfo getTableInfo(Class c) throws MappingException, IllegalStateException;

    TableInfo getTableInfo(String tabname) throws MappingException, IllegalStateException;

    Map getAttributes(Persistable o, boolean takeOID) throws MappingException;

    void setAttributes(Persistable o, Map attribs) throws MappingException;

    Persistable restoreObject(Class c, ResultSet rs) throws MappingException, SQLException;

    /**
     * offset is the number of columns that come before this class's columns in the row, as when
     * several classes are read in one select.
     */
    Persistable restoreObject(Class c, ResultSet rs, int offset) throws MappingException, SQLException;

    Persistable restoreObject(Class c, Map attribs) throws MappingException;

    void saveObject(Persistable o) throws MappingException, SQLException;

    void saveObject(Persistable o, ResultSet rs) throws MappingException, SQLException;

    int saveObjects(Collection objs, Class c) throws MappingException, SQLException;

    /**
     * Stops counting at maxCount; PagedList passes one more than its maximum size, so a result of
     * maxSize + 1 tells it that the query selects more.
     */
    int countResult(int maxCount, String sql, SQLGenerable p) throws MappingException, SQLException;

    ValueList getListOfValues(SQLQuery q) throws MappingException, SQLException;

    ValueList getListOfValues(ColumnInfo[] cols, String sql, SQLGenerable p) throws MappingException, SQLException;

    ValueList getSublistOfValues(ColumnInfo[] cols, int start, int count, SQLQuery q) throws MappingException, SQLException;

    /**
     * nms maps column names to positions; PagedList passes null on its first read, then passes
     * back the names and columns of the previous ValueList so later pages reuse them.
     */
    ValueList getSublistOfValues(ColumnInfo[] cols, int start, int count, String sql, SQLGenerable p, HashMap nms)
        throws MappingException, SQLException;

    List getListOfObjects(Class c, SQLQuery q) throws MappingException, SQLException;

    List getListOfObjects(Class c, String sql, SQLGenerable p) throws MappingException, SQLException;

    List getListOfObjects(Class c, SQLQuery q, int offset) throws MappingException, SQLException;

    List getListOfObjects(Class c, String sql, SQLGenerable p, int offset) throws MappingException, SQLException;

    /**
     * Each row holds one object per class, in the order of cs; PagedValueList reads the OID of the
     * first object to put the rows into the order of its OID list.
     */
    DomainObjectList getListOfObjects(Class[] cs, SQLQuery q) throws MappingException, SQLException;

    DomainObjectList getListOfObjects(Class[] cs, String sql, SQLGenerable p) throws MappingException, SQLException;

    List getSublistOfObjects(Class c, int start, int count, String sql, SQLGenerable p) throws MappingException, SQLException;

    /**
     * PagedObjectList takes the objects of the returned list as the rows of its page, with start
     * counting from 0.
     */
    DomainObjectList getSublistOfObjects(Class[] cs, int start, int count, String sql, SQLGenerable p)
        throws MappingException, SQLException;

    List getAssociatedObjects(Class c, Persistable o) throws MappingException, SQLException;

    List getAssociatedObjects(Class c, Persistable parent, Criteria crit, ColumnInfo orderby[])
        throws MappingException, SQLException;

    List getFullAssociation(Class parent, Class children) throws MappingException, SQLException;

    List getFullAssociation(Class parent, Class children, Criteria criteria, ColumnInfo orderby[])
        throws MappingException, SQLException;

    List getRecursiveFullAssociation(Class parent) throws MappingException, SQLException;

    List getRecursiveFullAssociation(Class parent, ColumnInfo orderby[]) throws MappingException, SQLException;

    List getRecursiveFullAssociation(Class parent, Criteria criteria, ColumnInfo orderby[])
        throws MappingException, SQLException;

    List getRecursiveFullAssociation2(Class parent, Criteria criteria, ColumnInfo orderby[])
        throws MappingException, SQLException;

    int deleteObjects(TableInfo table, Criteria criteria) throws SQLException, MappingException;

    int deleteAllObjects(TableInfo table) throws SQLException, MappingException;

    boolean deleteObject(Persistable o) throws MappingException, SQLException;

    boolean deleteByOID(Class c, String oid) throws MappingException, SQLException;

    Persistable findByKey(Class c, String oid) throws MappingException, SQLException;

    Persistable findByKey(Class c, String oid, boolean forUpdate) throws MappingException, SQLException;

    Timestamp getGMTTimeJVM();

    Timestamp getDBSystemTime() throws MappingException, SQLException;

    Timestamp getDBSystemTimeLocal() throws MappingException, SQLException;

    int executeUpdate(SQLUpdate update) throws MappingException, SQLException;

    /**
     * A PagedList reads nothing when it is built: the count and the rows are fetched only when a
     * page, a count or the cache is asked for.
     */
    PagedList getPagedList(SQLQuery q, int pageSize, int maxSize);

    /**
     * No page size is given here; a PagedList built without one pages by 10 until setPageSize is
     * called.
     */
    PagedList getPagedList(ColumnInfo[] cols, String sql, SQLGenerable params, int maxSize);

    /**
     * The count is the size of oids, and each page selects by the first of oidCols, narrowed by
     * crit; note that maxsize comes before pagesize here, the reverse of getPagedList.
     */
    PagedValueList getPagedValueList(ColumnInfo[] displayCols, Criteria crit, List oids, ColumnInfo[] oidCols,
        int maxsize, int pagesize);

    PagedValueList getPagedValueList(Class[] displayClas, Criteria crit, List oids, ColumnInfo[] oidCols,
        int maxsize, int pagesize);

    PagedObjectList getPagedObjectList(Class[] classes, SQLQuery q, int pageSize, int maxSize);

    PagedObjectList getPagedObjectList(Class[] classes, String sql, SQLGenerable params, int pageSize, int maxSize);

    ValueList query(String sql, SQLGenerable p) throws MappingException, SQLException;

    int update(String sql, SQLGenerable params) throws MappingException, SQLException;

    int[] batchUpdate(String sql, SQLGenerable[] paramList) throws MappingException, SQLException;
}
