package com.ibm.workplace.elearn.email.scheduler;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.SQLUpdate;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.util.LocalTransaction;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.Connection;
import java.sql.Types;

/**
 * Oracle variant: claims rows with one UPDATE limited by ROWNUM, so no separate select of oids is
 * needed.
 */
public class SerializedEmailMessageMgrOracleImpl
    extends SerializedEmailMessageMgrImpl
{
    private static LogMgr _logger = SchedulerLogMgr.get();

    public SerializedEmailMessageMgrOracleImpl()
    {
        super();
    }

    /**
     * Implements <code>Initializable</code>
     */
    public void init()
        throws ServiceException
    {
        super.init();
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
            LocalTransaction.begin(Connection.TRANSACTION_READ_COMMITTED);

            if (_logger.isTraceDebugEnabled())
                _logger.traceDebug("SerializedEmailMessageMgrOracleImpl", "lockRecords", _logger.getString("debSetServIdHost", new Object[] { mHostName }));

            TableInfo tInfo = pm.getTableInfo(SerializedEmailMessage.class);
            SQLUpdate upd = new SQLUpdate();
            ColumnInfo serverIDColumn = tInfo.getColumn(SERVER_ID_COLUMN);
            upd.addElement(serverIDColumn, mHostName);

            Criteria schedStat = new Criteria();
            // Only rows with server_id null are claimed, so rows held by another server are never
            // overwritten.
            schedStat.addElement(serverIDColumn, " IS NULL", "NULL");
            // ROWNUM <= limit caps how many rows this update claims. The statement applies no
            // ordering, so which unclaimed rows are taken is not determined here.
            schedStat.addElement(new ColumnInfo(tInfo,"ROWNUM", Types.INTEGER) , "<=", new Integer(limit));

            upd.setCriteria(schedStat);

            pm.executeUpdate(upd);

            // Commits and returns true even when no unclaimed rows matched.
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
