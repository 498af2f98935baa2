package com.ibm.workplace.elearn.email.scheduler;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.SQLUpdate;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.util.LocalTransaction;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.Types;

/**
 * SQL Server variant: one UPDATE whose WHERE clause takes its oids from a TOP subquery over
 * unclaimed rows.
 */
public class SerializedEmailMessageMgrSQLServerImpl
    extends SerializedEmailMessageMgrImpl
{
    private static LogMgr _logger = SchedulerLogMgr.get();

    public SerializedEmailMessageMgrSQLServerImpl()
    {
        super();
    }

    /**
     * This method marks n number of record to be processed by this server. It does this by updating the server_id column.
     *
     * @return boolean - true: if the update succeeded, false: if the records do not get marked for this server.
     */
    protected boolean lockRecords(int limit)
    {
        boolean locked = false;

        try
        {
            // create a new context to execute the update
            pm.getDatabase().createContext();
            // Begins without an explicit isolation level, unlike the DB2 and Oracle variants.
            LocalTransaction.begin();

            if (_logger.isTraceDebugEnabled())
                _logger.traceDebug("SerializedEmailMessageMgrSQLServerImpl", "lockRecords", _logger.getString("debSetServIdHost", new Object[] { mHostName }));

            TableInfo tInfo = pm.getTableInfo(SerializedEmailMessage.class);
            SQLUpdate upd = new SQLUpdate();
            ColumnInfo serverIDColumn = tInfo.getColumn(SERVER_ID_COLUMN);
            upd.addElement(serverIDColumn, mHostName);

            Criteria schedStat = new Criteria();
            schedStat.addElement(serverIDColumn, " IS NULL", "NULL");

                // first build a query to eval top n oids
                SQLQuery filtQuery = new SQLQuery(schedStat);
                // The select column is raw text that carries the row limit. For example, limit 10
                // gives "top 10 oid", so the subquery picks at most 10 oids among rows whose
                // server_id is null.
                StringBuffer columnBuffer = new StringBuffer(4);
                columnBuffer.append("top ");
                columnBuffer.append(limit);
                columnBuffer.append(" ");
                columnBuffer.append(OID_COLUMN);
                // set the select clause to the top n oids
                filtQuery.addSelect(new ColumnInfo(tInfo, columnBuffer.toString(), Types.VARCHAR));

                // add where to update clause for where oid is in collection of n top oids
                // generated above by filtQuery
                ColumnInfo oidColumn = tInfo.getColumn(OID_COLUMN);
                Criteria oidCriteria = new Criteria();
                // The subquery is embedded in the update, so selecting and claiming happen in the
                // single executeUpdate statement below.
                oidCriteria.addElement(oidColumn, " IN ", filtQuery);
                upd.setCriteria(oidCriteria);

                if (_logger.isTraceDebugEnabled())
                    _logger.traceDebug("SerializedEmailMessageMgrSQLServerImpl", "lockRecords", _logger.getString("debUpQuery", new Object[] { upd.getSQLString() }));

            // issue combined select/update statement
            pm.executeUpdate(upd);

            // Returns true after the commit even when the subquery found no unclaimed rows.
            LocalTransaction.commit();
            locked = true;
        } catch (Exception e)
        {
            try
            {
                LocalTransaction.rollback();
            } catch (Exception ex)
            {
                _logger.error("err_rollback_trans", "Connect", new Object[] { ex.toString()}, ex);
            }
            _logger.error("err_lock_rec", "Connect", new Object[] { e.getMessage(), new Integer(limit).toString(), mHostName});
        } finally
        {
            // clear user context from the database context
            try
            {
                pm.getDatabase().clearContext();
            } catch (Exception e)
            {}
        }

        return locked;
    }
}
