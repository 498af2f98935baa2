package com.ibm.workplace.elearn.email.scheduler;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.SQLUpdate;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.util.LocalTransaction;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.Connection;
import java.util.List;

/**
 * DB2 variant: claims rows in two steps. It selects up to limit unclaimed oids, then updates
 * exactly those oids with this host's name.
 */
public class SerializedEmailMessageMgrDB2Impl
    extends SerializedEmailMessageMgrImpl
{
    private static LogMgr _logger = SchedulerLogMgr.get();

    public SerializedEmailMessageMgrDB2Impl()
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
     * This method marks n number of record to be processed by this server.  It does this by updating the server_id
     * column.
     * @return boolean - true: if the update succeeded, false: if the records do not get marked for this server.
     */
    protected boolean lockRecords(int limit)
    {
        boolean locked = false;

        try
        {
            // create a new context to execute the update
            PMSettings.getPersistenceModule().getDatabase().createContext();
            // The claim runs in its own context and transaction, so the commit below covers only
            // the server_id update.
            LocalTransaction.begin(Connection.TRANSACTION_READ_COMMITTED);

            if (_logger.isTraceDebugEnabled())
                _logger.traceDebug("SerializedEmailMessageMgrDB2Impl", "lockRecords",
                    _logger.getString("debSetServIdHost", new Object[] { mHostName }));

            TableInfo tInfo = pm.getTableInfo(SerializedEmailMessage.class);
            ColumnInfo oidColumn = tInfo.getColumn(OID_COLUMN);
            ColumnInfo serverIDColumn = tInfo.getColumn(SERVER_ID_COLUMN);

            // Build SQLQuery object
            Criteria serverIDCrit = new Criteria();
            // An unclaimed row is one whose server_id is null.
            serverIDCrit.addElement(serverIDColumn, " IS NULL");

            SQLQuery filtQuery = new SQLQuery(serverIDCrit);
            filtQuery.addSelect(oidColumn);

            // Retrieve limit number of records matching serverIDCrit
            List list = pm.getSublistOfValues(new ColumnInfo[]
            {
                oidColumn
            }, 0, limit, filtQuery).getValues();

            // update server_id so other transactions don't touch these records
            if (list.size() > 0)
            {

                SQLUpdate upd = new SQLUpdate();
                upd.addElement(serverIDColumn, mHostName);

                Criteria oidCriteria = new Criteria();
                oidCriteria.addElement(oidColumn, " IN ", list);
                // Re-checks server_id IS NULL because, under READ_COMMITTED, another server may
                // claim some selected oids between the select and this update. Those rows keep
                // their owner.
                oidCriteria.addElement(serverIDColumn, " IS NULL");

                upd.setCriteria(oidCriteria);

                if (_logger.isTraceDebugEnabled())
                    _logger.traceDebug("SerializedEmailMessageMgrDB2Impl", "lockRecords",
                        _logger.getString("debUpQuery", new Object[] { upd.getSQLString() }));

                pm.executeUpdate(upd);
            }

            // Also reached when no unclaimed rows exist. So true means the claim step raised no
            // error, not that rows were claimed.
            LocalTransaction.commit();
            locked = true;
        } catch (Exception e)
        {
            try
            {
                // On any failure the claim is rolled back and false is returned, which makes
                // getScheduledMessages return null.
                LocalTransaction.rollback();
            } catch (Exception ex)
            {
                _logger.error("err_rollback_trans", "Connect", new Object[] { ex.toString()}, ex);
            }
            _logger.error("err_lock_rec", "Connect", new Object[] { e.getMessage(), new Integer(limit).toString(), mHostName }, e);
        } finally
        {
            // clear user context from the database context
            try
            {
                // Runs on both paths. A failure to clear is ignored, so the result already
                // computed is still returned.
                pm.getDatabase().clearContext();
            } catch (Exception e)
            {}
        }

        return locked;
    }
}
