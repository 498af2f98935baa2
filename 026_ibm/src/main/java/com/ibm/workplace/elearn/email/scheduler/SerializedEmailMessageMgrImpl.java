package com.ibm.workplace.elearn.email.scheduler;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.SQLUpdate;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.service.Initializable;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.util.LocalTransaction;
import com.ibm.workplace.util.logging.LogMgr;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collection;

/**
 * This class implements functionality to access information stored in the SCHEDULEDEMAIL table. The persistent data
 * contained in this table is for scheduled email that needs to be delivered out to the Internet.
 */
public abstract class SerializedEmailMessageMgrImpl
    implements SerializedEmailMessageMgr, Initializable
{
    private static LogMgr _logger = SchedulerLogMgr.get();

    public static final String OIDCAPTION = "SCEM";
    public static final String TABLENAME = "SCHEDULEDEMAIL";

    protected static final String OID_COLUMN = "oid";
    protected static final String MESSAGE_COLUMN = "message";
    protected static final String SCHEDULEDDATE_COLUMN = "scheduled_date";
    protected static final String EXPIRATIONDATE_COLUMN = "expiration_date";
    protected static final String SENTDATE_COLUMN = "sent_date";
    protected static final String MESSAGE_STATUS_COLUMN = "message_status";
    protected static final String MESSAGE_TYPE_COLUMN = "message_type";
    protected static final String MESSAGE_ERROR_COLUMN = "message_error";
    protected static final String SERVER_ID_COLUMN = "server_id";

    /**
     * Fallback claim marker when the local host name cannot be resolved. Every server in that
     * state claims rows under this same value.
     */
    private static final String UNKNOWN_HOST = "UNKNOWN";

    // instance vars
    protected String mHostName = null;
    /**
     * Set by init(), as is mHostName. Every other method dereferences pm, so init() must run
     * before any of them.
     */
    protected PersistenceModule pm = null;

    /**
     * Constructor.
     */
    public SerializedEmailMessageMgrImpl()
    {
    }

    /**
     * Implements <code>Initializable</code>
     */
    public void init()
        throws ServiceException
    {
        pm = PMSettings.getPersistenceModule();
        try
        {
            InetAddress inet = InetAddress.getLocalHost();
            mHostName = inet.getHostName();

            if (_logger.isTraceDebugEnabled())
                _logger.traceDebug("SerializedEmailMessageMgrImpl", "init", _logger.getString("debHostName", new Object[] { mHostName }));

        } catch (UnknownHostException ue)
        {
            if (_logger.isTraceDebugEnabled())
                _logger.warn("warn_could_not_find_host_name", "Dependency.NOT MET", new Object[] { UNKNOWN_HOST });

            mHostName = UNKNOWN_HOST;
        }
    }

    /**
     * Creates a new Scheduled Email record in the DB.
     * 
     * @param scheduledEmail -
     *            The email object to be persisted in the DB.
     * @return String - returns the oid for the new record.
     * @throws MappingException -
     * @throws SQLException -
     */
    public String createSerializedEmailMessage(SerializedEmailMessage scheduledEmail)
        throws MappingException, SQLException
    {

        // The oid is read after saveObject, so an oid assigned while saving is the one returned.
        pm.saveObject(scheduledEmail);

        if (_logger.isTraceDebugEnabled())
            _logger.debug("info_mesg_created", new Object[] { scheduledEmail.getOid() });

        return scheduledEmail.getOid();
    }

    /**
     * Updates a Scheduled Email record in the DB.
     * 
     * @param emailMsgOid -
     *            The oid of the record to update.
     * @param scheduledEmail -
     *            The email object holding the new values.
     * @throws MappingException
     * @throws SQLException
     */
    public void updateSerializedEmailMessage(String emailMsgOid, SerializedEmailMessage scheduledEmail)
        throws NoSuchScheduledEmailException, MappingException, SQLException
    {
        // Throws NoSuchScheduledEmailException when the oid has no row, before anything is
        // changed.
        SerializedEmailMessage _scheduledEmail = findMessageByOid(emailMsgOid);
        // copy the relevant attributes onto the loaded record, then save it
        updateObject(_scheduledEmail, scheduledEmail);
        // Saves the loaded record. Columns that updateObject does not copy, such as oid and
        // server_id, keep their stored values, so an existing claim survives an update.
        pm.saveObject(_scheduledEmail);

        if (_logger.isTraceDebugEnabled())
            _logger.debug("info_message_updated", new Object[] { emailMsgOid });
    }

    /**
     * method to update message's scheduled date.
     * 
     * @param emailMsgOid
     * @param scheduledDate
     * @throws NoSuchScheduledEmailException
     * @throws MappingException
     * @throws SQLException
     */
    public void updateMessageScheduledDate(String emailMsgOid, Timestamp scheduledDate)
        throws NoSuchScheduledEmailException, MappingException, SQLException
    {

        SerializedEmailMessage _scheduledEmail = findMessageByOid(emailMsgOid);

        _scheduledEmail.setScheduledDate(scheduledDate);
        pm.saveObject(_scheduledEmail);

        if (_logger.isTraceDebugEnabled())
            _logger.debug("info_mesg_upd_sched_date", new Object[] { emailMsgOid, scheduledDate.toString() });

    }

    /**
     * method to update message's expire date.
     * 
     * @param emailMsgOid
     * @param expirationDate
     * @throws NoSuchScheduledEmailException
     * @throws MappingException
     * @throws SQLException
     */
    public void updateMessageExpirationDate(String emailMsgOid, Timestamp expirationDate)
        throws NoSuchScheduledEmailException, MappingException, SQLException
    {
        SerializedEmailMessage _scheduledEmail = findMessageByOid(emailMsgOid);

        _scheduledEmail.setExpirationDate(expirationDate);
        pm.saveObject(_scheduledEmail);

        if (_logger.isTraceDebugEnabled())
            _logger.debug("info_mesg_upd_expire_date", new Object[] { expirationDate.toString() });

    }

    /**
     * Deletes a Scheduled Email record in the DB.
     * 
     * @param emailMsgOid -
     *            The oid of the record to delete.
     * @throws MappingException
     * @throws SQLException
     */
    public void deleteSerializedEmailMessage(String emailMsgOid)
        throws NoSuchScheduledEmailException, MappingException, SQLException
    {

        // Unlike findMessageByOid, a missing oid is not turned into NoSuchScheduledEmailException
        // here. The lookup result goes straight to deleteObject.
        SerializedEmailMessage _scheduledEmail = (SerializedEmailMessage) pm.findByKey(SerializedEmailMessage.class, emailMsgOid);

        pm.deleteObject(_scheduledEmail);

        if (_logger.isTraceDebugEnabled())
            _logger.debug("info_message_deleted", new Object[] { emailMsgOid });

    }

    /**
     * Finds a specific scheduled email record based on the oid.
     * 
     * @param emailMsgOid
     * @return SerializedEmailMessage
     * @throws NoSuchScheduledEmailException
     * @throws MappingException
     * @throws SQLException
     */
    public SerializedEmailMessage findMessageByOid(String emailMsgOid)
        throws NoSuchScheduledEmailException, MappingException, SQLException
    {

        SerializedEmailMessage scheduledEmail = (SerializedEmailMessage) pm.findByKey(SerializedEmailMessage.class, emailMsgOid);
        if (scheduledEmail == null)
            throw new NoSuchScheduledEmailException();

        return scheduledEmail;
    }

    /**
     * This method marks n number of records to be processed by this server. It does this by updating the server_id
     * column.
     * 
     * @return boolean - true: if the update succeeded, false: if the records do not get marked for this server.
     */
    protected abstract boolean lockRecords(int limit);

    /**
     * This method returns the scheduled mail-messages from the database. Before these records are retrieved, up to
     * limit unassigned records are marked with the server's name; the due scheduled records marked for this server
     * are then returned and set to in progress.
     * 
     * @return Object[] - the Scheduled mesages array if any are found.
     */
    public Object[] getScheduledMessages(int limit)
    {
        Object[] schedMsgArray = null;
        SerializedEmailMessage[] eMsgs = null;

        // A non-positive limit falls back to a batch of 10.
        if (limit <= 0)
            limit = 10;

        // Claiming is done by the database-specific subclass. When it reports failure, no query is
        // run and null is returned.
        boolean locked = lockRecords(limit);
        if (locked)
        {
            try
            {
                TableInfo tInfo = pm.getTableInfo(SerializedEmailMessage.class);

                Criteria schedStat = new Criteria();

                // Reads every row claimed by this host, including rows claimed on earlier calls
                // that were not yet due then. The result is therefore not capped at limit.
                schedStat.addElement(tInfo.getColumn(SERVER_ID_COLUMN), "=", mHostName);
                schedStat.addElement(tInfo.getColumn(MESSAGE_STATUS_COLUMN), "=", "S");

                ColumnInfo sDate = tInfo.getColumn(SCHEDULEDDATE_COLUMN);
                Timestamp currDate = new Timestamp(System.currentTimeMillis());
                // Rows scheduled after now stay claimed by this host with status S and are picked
                // up by a later call.
                schedStat.addElement(sDate, "<=", currDate);

                SQLQuery sgQry = new SQLQuery(schedStat);
                sgQry.addSelect(tInfo);

                Collection thisBatch = pm.getListOfObjects(SerializedEmailMessage.class, sgQry);

                if (_logger.isTraceDebugEnabled())
                    _logger.traceDebug("SerializedEmailMessageMgrImpl", "getScheduledMessages", _logger.getString("debSchedMesgRetDb", new Object[] { String
                        .valueOf(thisBatch.size()) }));

                // With no due rows the result stays null, not an empty array.
                if (thisBatch.size() > 0)
                {
                    eMsgs = new SerializedEmailMessage[thisBatch.size()];
                    schedMsgArray = thisBatch.toArray();

                    for (int cntr = 0; cntr < schedMsgArray.length; cntr++)
                    {
                        SerializedEmailMessage eMsg = (SerializedEmailMessage) schedMsgArray[cntr];

                        // mark these messages - In-Progress
                        eMsg.setMessageStatus("I");
                        // sent_date records when the row went in progress.
                        // processIncompleteMessages compares it with its cutoff to decide which
                        // rows to release.
                        eMsg.setSentDate(currDate);
                        pm.saveObject(eMsg);
                    }
                }
            } catch (Exception e)
            {
                // return nothing if an exception arises
                schedMsgArray = null;
            }

        }
        return schedMsgArray;
    }

    /**
     * This method returns back the 'In Progress' messages that were being processed before the email scheduler was
     * shutdown. Once the appropiate messages are found, they are marked them back as Scheduled. The downtown is an
     * optimzation that is done to avoid unlocking all the records, i.e, only those records are unlocked which are at
     * least downtime milliseconds old.
     * 
     * @param downTime
     *            milliseconds for which the server must have been shutdown
     */
    public void processIncompleteMessages(double downTime)
    {
        try
        {
            pm.getDatabase().createContext();
            LocalTransaction.begin(Connection.TRANSACTION_READ_COMMITTED);

            if (_logger.isTraceDebugEnabled())
                _logger.traceDebug("com.ibm.workplace.elearn.email.scheduler.SerializedEmailMessageMgrImpl", "processIncompleteMessages(double))", "Reseting the server_id column for host: " + mHostName);

            TableInfo tInfo = pm.getTableInfo(SerializedEmailMessage.class);

            SQLUpdate upd = new SQLUpdate();
            // Clears the claim and sent date of matching rows for every host, not only this one,
            // and returns them to status S.
            upd.addElement(tInfo.getColumn(SERVER_ID_COLUMN), null);
            upd.addElement(tInfo.getColumn(SENTDATE_COLUMN), null);
            ColumnInfo mesgStatus = tInfo.getColumn(MESSAGE_STATUS_COLUMN);
            upd.addElement(mesgStatus, "S");

            Criteria schedStat = new Criteria();
            schedStat.addElement(mesgStatus, "=", "I");

            // The cutoff uses the database clock, and the cast truncates fractional milliseconds.
            // Example: downTime 600000 with database time T matches only rows marked in progress
            // before T minus 10 minutes. A negative downTime puts the cutoff after now, so every
            // in-progress row is reset.
            long currentDBTime = pm.getDBSystemTime().getTime();
            Timestamp downTimeD = new Timestamp((long) (currentDBTime - downTime));

            schedStat.addElement(tInfo.getColumn(SENTDATE_COLUMN), "<", downTimeD);
            upd.setCriteria(schedStat);

            if (_logger.isTraceDebugEnabled())
                _logger.traceDebug("com.ibm.workplace.elearn.email.scheduler.SerializedEmailMessageMgrImpl", "processIncompleteMessages(double))", "Unlock SQL UPDATE: " + upd.getSQLString());

            pm.executeUpdate(upd);

            LocalTransaction.commit();
        } catch (Exception e)
        {
            try
            {
                LocalTransaction.rollback();
            } catch (Exception ex)
            {
                _logger.error("err_rollback_trans", "Connect", new Object[] { ex.toString()}, ex);
            }
            _logger.error("err_reset_incom_sched_status", "Configure", new Object[] { e.getMessage()}, e);
        } finally
        {
            // clear user context from the database context
            try
            {
                pm.getDatabase().clearContext();
            } catch (Exception e)
            {}
        }
    }

    /**
     * Copies the caller's values onto the stored record. Message, sent date, status, type and
     * error are always overwritten, even with null.
     */
    private void updateObject(SerializedEmailMessage origMessage, SerializedEmailMessage newMessage)
    {
        origMessage.setMessage(newMessage.getMessage());
        // A null scheduled or expiration date in newMessage keeps the stored value.
        if (newMessage.getScheduledDate() != null)
            origMessage.setScheduledDate(newMessage.getScheduledDate());

        if (newMessage.getExpirationDate() != null)
            origMessage.setExpirationDate(newMessage.getExpirationDate());

        origMessage.setSentDate(newMessage.getSentDate());
        origMessage.setMessageStatus(newMessage.getMessageStatus());
        origMessage.setMessageType(newMessage.getMessageType());
        origMessage.setMessageError(newMessage.getMessageError());
    }

}
