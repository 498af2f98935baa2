/*
 * Moves objects of one class between a table and JDBC: it rebuilds objects from a ResultSet row,
 * from a column offset within a wider row, or from an attribute map, and writes them through a
 * PreparedStatement or an updatable ResultSet. Each path walks the field maps in the order
 * addFieldMap received them, and that order fixes both restore order and parameter binding order.
 * The OID is handled apart from the field maps in every path.
 */
package com.ibm.workplace.db.persist;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The ObjectMapper built from a mapping element of the configuration file. A new object is
 * inserted with its OID and every writable column; a stored one is updated with the columns
 * whose field reports itself dirty. Read-only columns are only read.
 */
public class BasicObjectMap implements ObjectMapper
{
    /**
     * Returned by getOIDCaption.
     */
    private String mCaption;
    private Class mClass;
    /**
     * Gives the table name and the column index of the OID for offset reads.
     */
    private TableInfo mTable;
    private String mOidColName;
    private String mOidClass;
    /**
     * Insertion order drives every loop over fields, including the SQL parameter order.
     */
    private List mFieldMaps = new ArrayList();
    /**
     * Keyed by column name, only to reject a second map for the same column.
     */
    private HashMap mFieldsByName = new HashMap();

    public BasicObjectMap(String caption, Class c, TableInfo tableInfo, String oidColName, String oidClassName)
    {
        mCaption = caption;
        mClass = c;
        mTable = tableInfo;
        mOidColName = oidColName;
        mOidClass = oidClassName;
    }

    public Class getMappedClass()
    {
        return mClass;
    }

    public String getTableName()
    {
        return mTable.getTableName();
    }

    public String getOIDColumnName()
    {
        return mOidColName;
    }

    public String getOIDCaption()
    {
        return mCaption;
    }

    public String getOIDClass()
    {
        return mOidClass;
    }

    /**
     * A column mapped twice keeps its first map.
     */
    public void addFieldMap(String colName, FieldMapper fm)
    {
        if (mFieldsByName.get(colName) != null)
            return;
        mFieldsByName.put(colName, fm);
        mFieldMaps.add(fm);
    }

    protected Persistable newInstance() throws MappingException
    {
        try
        {
            // The mapped class needs a public no-argument constructor; any failure is wrapped in a
            // MappingException.
            return (Persistable) mClass.newInstance();
        }
        catch (Exception e)
        {
            throw new MappingException(e);
        }
    }

    /**
     * Objects restored from a row are clean; one whose OID is null (no row on the outer side of a
     * join) stays new.
     */
    public Persistable restoreObject(ResultSet rs) throws MappingException, SQLException
    {
        Persistable o = newInstance();
        o.setOid(rs.getString(mOidColName));
        for (Iterator it = mFieldMaps.iterator(); it.hasNext(); )
            ((FieldMapper) it.next()).restoreField(o, rs);
        o.clearDirty();
        return o;
    }

    public Persistable restoreObject(ResultSet rs, int offset) throws MappingException, SQLException
    {
        Persistable o = newInstance();
        // The offset shifts this table's column indexes into a wider row, e.g. offset 5 with the
        // OID at index 1 reads column 6.
        o.setOid(rs.getString(offset + mTable.getColumn(mOidColName).getColumnIndex()));
        for (Iterator it = mFieldMaps.iterator(); it.hasNext(); )
        {
            FieldMapper fm = (FieldMapper) it.next();
            // Each field is read at the same offset plus its own index.
            fm.restoreField(o, offset + fm.getFieldIndex(), rs);
        }
        o.clearDirty();
        return o;
    }

    public Persistable restoreObject(Map attribs) throws MappingException
    {
        // Unlike the ResultSet forms, this one does not call clearDirty, so the object keeps
        // whatever dirty state restoreField leaves.
        Persistable o = newInstance();
        o.setOid((String) attribs.get(mOidColName));
        for (Iterator it = mFieldMaps.iterator(); it.hasNext(); )
            ((FieldMapper) it.next()).restoreField(o, attribs);
        return o;
    }

    public boolean saveObject(Persistable o, Connection conn) throws MappingException, SQLException
    {
        boolean isInsert = o.isNew();
        // the OID column name stands first for an insert, and is bound first
        List cols = new ArrayList();
        if (isInsert)
            cols.add(mOidColName);
        for (Iterator it = mFieldMaps.iterator(); it.hasNext(); )
        {
            FieldMapper fm = (FieldMapper) it.next();
            if (!fm.isReadOnly() && (isInsert || fm.isFieldDirty(o)))
                cols.add(fm);
        }
        // Only an update can be empty here, when no writable field is dirty; nothing is sent and
        // false is returned.
        if (cols.isEmpty())
            return false;

        String sql;
        if (isInsert)
            sql = PersistenceManager.getInsertParamedSQL(mTable, cols);
        else
            sql = PersistenceManager.getUpdateParamedSQL(mTable, cols, mOidColName);
        PersistenceManager.logSaveSQL("saveObject", sql, o, o.getOid(), cols, isInsert);

        PreparedStatement ps = null;
        try
        {
            ps = conn.prepareStatement(sql);
            // Insert of fields a and b binds 1=OID, 2=a, 3=b; an update with only b dirty binds
            // 1=b, 2=OID.
            int index = 1;
            if (isInsert)
                ps.setString(index++, o.getOid());
            for (Iterator it = cols.iterator(); it.hasNext(); )
            {
                Object col = it.next();
                // Skips the OID column name, already bound above.
                if (col instanceof FieldMapper)
                    ((FieldMapper) col).saveField(o, index++, ps);
            }
            if (!isInsert)
                ps.setString(index, o.getOid());
            // True when the statement reports a changed row; dirty flags are left as they were.
            return ps.executeUpdate() > 0;
        }
        finally
        {
            SQLUtil.closeStatement(ps);
        }
    }

    public boolean saveObject(Persistable o, ResultSet rs) throws MappingException, SQLException
    {
        boolean isInsert = o.isNew();
        if (isInsert)
        {
            // An insert writes into the ResultSet's insert row; an update writes into the row at
            // its cursor.
            rs.moveToInsertRow();
            rs.updateString(mOidColName, o.getOid());
        }
        for (Iterator it = mFieldMaps.iterator(); it.hasNext(); )
        {
            FieldMapper fm = (FieldMapper) it.next();
            if (!fm.isReadOnly() && (isInsert || fm.isFieldDirty(o)))
                fm.saveField(o, rs);
        }
        if (isInsert)
            rs.insertRow();
        else
            rs.updateRow();
        // Always true, even when no field was dirty and updateRow ran with nothing changed.
        return true;
    }

    public Map getAttributes(Persistable o, boolean takeOID) throws MappingException
    {
        HashMap attribs = new HashMap();
        // The OID is keyed by its column name, and the fields by their field names.
        if (takeOID)
            attribs.put(mOidColName, o.getOid());
        for (Iterator it = mFieldMaps.iterator(); it.hasNext(); )
        {
            FieldMapper fm = (FieldMapper) it.next();
            attribs.put(fm.getFieldName(), fm.getField(o));
        }
        return attribs;
    }

    public void setAttributes(Persistable o, Map attribs) throws MappingException
    {
        if (attribs.containsKey(mOidColName))
            o.setOid((String) attribs.get(mOidColName));
        for (Iterator it = mFieldMaps.iterator(); it.hasNext(); )
        {
            FieldMapper fm = (FieldMapper) it.next();
            // containsKey, not a null check, so a key mapped to null still sets the field to null.
            if (attribs.containsKey(fm.getFieldName()))
                fm.setField(o, attribs.get(fm.getFieldName()));
        }
    }
}
