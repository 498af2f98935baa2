package com.ibm.workplace.util.lightpersist;

/**
 * Support for update statements of modified persistent fields only.
 * <p>
 * This class is used by first calling the SparseUpdater constructor
 * with a lightpersist.SparseUpdaterContext and a
 * lightpersist.SparseUpdateSource.  Then either getUpdateStatement(), or
 * prepareUpdate() is called. <p> prepareUpdate prepares the statement
 * and fills the modified column values in one step.
 * <pre>
 *   SparseUpdaterContext ctx = new SparseUpdaterContext(columnNames, table);
 *   SparseUpdater updater = new SparseUpdater(ctx, this);
 *   int index = 0;
 *   String clause = "uid=? and ?>timelimit";
 *   dc.prepareStatement(updater.getUpdateStatement(clause));
 *
 *   // Specify where clause values
 *   index = updater.fillDataConnector(index, dc);
 *   dc.setString(++index,key);
 *   dc.setTimestamp(++index,new java.sql.Timestamp(timelimit));
 *   dc.executeUpdate();
 * </pre>
 **/
public class SparseUpdater {

    private SparseUpdaterContext _ctx;
    private SparseUpdateSource   _filler;

    /**
     * Construct with an updater context and an update source.
     * <p>
     * An update context is created in a static context once per
     * table, the updater source is created new for each destination
     * row.
     * @param ctx   The updater context.
     * @param filler Contains the source column values and
     * implements the SparseUpdateSource interface
     **/
    public SparseUpdater(SparseUpdaterContext ctx, SparseUpdateSource filler) {
        // Both objects are held by reference, so later changes to the source's modified flags
        // affect what is generated.
        _ctx = ctx;
        _filler = filler;
    }

    /**
     * Scan the modified flags returning the names of modified columns.
     **/
    public String[] getModifiedColumns() {
        // The first pass only sizes the array. isModified must answer the same way on both passes,
        // or the second pass overruns or leaves nulls.
        int modifiedCount = 0;
        int col;
        for ( col = 0; col< _ctx.columns(); col++)
            if (_filler.isModified(col))
                modifiedCount++;

        String mods[] = new String[modifiedCount];

        int i = 0;
        // Names follow context column order. fillDataConnector binds in the same order, which
        // keeps the SET placeholders lined up with the values.
        for ( col = 0; col< _ctx.columns(); col++) 
            if (_filler.isModified(col)) {
                mods[i] = _ctx.column(col);
                i++;
            }
        return mods;
    }

    /**
     * Return an update SQL statement for the modified columns.
     * @param whereClause The SQL where clause - not including the word where.
     **/
    public String getUpdateStatement(String whereClause) throws NothingModifiedException {
        String mods[] = getModifiedColumns();
        // An update with no SET columns is refused with NothingModifiedException.
        if (null == mods || 0==mods.length)
            throw new NothingModifiedException();
        return _ctx.getUpdateStatement(mods, whereClause);
    }

    /**
     * Fill a DataConnector prepared statement with the update values.
     * @param index The index within the prepared statement (usually zero).
     * @param dc The DataConnector to fill.
     * @return The index of the last column that was set.
     **/
    public int
    fillDataConnector(int index, DataConnector dc) throws PersistenceException {
        // The pre-increment gives 1-based JDBC indexes. Starting at 0 with three modified columns
        // binds 1 to 3 and returns 3, so the where clause starts at ++index, 4.
        for (int col = 0; col< _ctx.columns(); col++)
            if (_filler.isModified(col))
                _filler.fillColumn(dc, ++index, col);
        return index;
    }

    /**
     * Prepare a DataConnector statement and fill in the values.
     * <p>
     * This function returns the index of the last filled value which
     * can be used for filling the where clause as follows:
     * <pre>
     *  String clause = "uid=? and ?>timelimit"; // the where clause
     *  int index = updater.prepareUpdate(dc, clause);
     *
     *  // Specify where clause values
     *  dc.setString(++index,key);
     *  dc.setTimestamp(++index,new java.sql.Timestamp(timelimit));
     * </pre>
     **/
    public int
    prepareUpdate(DataConnector dc, String whereClause) throws PersistenceException {
        String sql = getUpdateStatement(whereClause);
        dc.prepareStatement(sql);
        return fillDataConnector(0, dc);
    }
}
