/*
 * Runs the commands stored in a database-backed command queue on one asynchronous work thread,
 * batch by batch. startQueueWorker starts a worker only when the class-wide isRunning flag is
 * clear, and run ends by clearing the user, the database context and the flag. For each batch, the
 * batch's user is put on the thread context and its commands are fetched one at a time. Each
 * command is decoded from Base64, deserialized and executed, inside a local transaction unless it
 * manages its own. A command is deleted when it succeeds or cannot be deserialized; otherwise its
 * status is updated in a separate transaction. When the queue reports a batch complete, the batch
 * is marked completed and a notification text is built and optionally sent by email.
 */
package com.ibm.workplace.elearn.commandqueue;

import com.ibm.websphere.asynchbeans.Work;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.commandqueue.command.NotificationCommand;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.UserPermissionsModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.settings.WorkManagerService;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.Base64;
import com.ibm.workplace.elearn.util.LocalTransaction;
import com.ibm.workplace.elearn.util.ObjectSerializer;
import com.ibm.workplace.elearn.util.UnserializableObjectException;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.NotSupportedException;
import javax.transaction.SystemException;

public class QueueWorker implements Work {
    // ---------------------- Static fields ----------------------------------
    private static LogMgr _legacyLogger = CommandQueueLogMgr.get();
	
	private static String LOG_RESOURCE_BUNDLE_NAME = "com.ibm.workplace.elearn.commandqueue.commandqueue";
	private static String LOG_SOURCE_CLASS = QueueWorker.class.getName();
    /**
     * Every logp call below passes a message key from this bundle together with its parameters,
     * not literal text.
     */
    private static Logger _logger = Logger.getLogger(LOG_SOURCE_CLASS, LOG_RESOURCE_BUNDLE_NAME);

    /**
     * Both guards are computed once at class load, so a later change to the logger level does not
     * affect them; the few places that call isLoggable directly do see such changes.
     */
    private static boolean _isDebugEnabled = _logger.isLoggable(Level.FINE);
    private static boolean _isErrorEnabled = _logger.isLoggable(Level.SEVERE);

    /**
     * Static, so all workers share them, and every constructor reassigns them. If the lookup in
     * the constructor throws, they keep their previous value, which is null before any lookup has
     * succeeded.
     */
    private static UserModule mUserModule = null;
    private static UserPermissionsModule mUserPermissionsModule = null;
    // ----------------------------- Fields ----------------------------------
    //The command queue associated with the worker
    private final DatabasePersistentQueue mQueue;
    //name of worker
    private String mName;
    //flag indicating if it is safe to release this worker
    private boolean released;
    /**
     * Class-wide flag. It is set under the class lock in startQueueWorker and cleared when run
     * ends or when a database context cannot be created. processBatches tests it before each batch
     * and each command, so clearing it stops the worker after the current command.
     */
    private static boolean isRunning = false;

    // ---------------------------- Constructors -----------------------------
    private QueueWorker(final DatabasePersistentQueue queue){
        // Default name; setName can replace it.
        mName = "Worker Thread for Command Queue"; // TODO: localize
        this.released = false;
        // A failed lookup is only logged, so the constructor still completes and the work is still
        // started.
        try{
            mUserModule = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
            mUserPermissionsModule = (UserPermissionsModule)ServiceLocator.getService(UserPermissionsModule.SERVICE_NAME);
        }catch (ServiceException e) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "QueueWorker", "err_gen_service_exception", new Object[]{e.toString()});
        }
        mQueue = queue;

    }

    /**
     * Starts a worker for the given queue unless one is already running.
     * @param queue - the persistent queue
     */
    public static void startQueueWorker(final DatabasePersistentQueue queue) {
        // The check and the set happen together under the class lock, so when two callers race,
        // only one of them creates a worker and the other returns at once.
        synchronized(QueueWorker.class) {
            if(isRunning) {
                return;
            }
            isRunning = true;
        }
        // Created and submitted outside the lock; the work runs asynchronously, so this method
        // returns before any batch is processed.
        Work w = new QueueWorker(queue);
        WorkManagerService.getInstance().startAsynchWork(w);
    }

    /* (non-Javadoc)
     * @see com.ibm.websphere.asynchbeans.Work#run()
     */
    public void run() {
        // If creating the context fails, isRunning is cleared and the check below logs the
        // failure. processBatches then does nothing because it tests the same flag, and the
        // finally block still runs.
        createDatabaseContext();
        if(!isRunning) {
           _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "run", "err_failed_to_start_queue_worker");
        } 
        
        try {
            // Anything thrown out of the batch loop is caught here and logged at SEVERE. One
            // example is a NullPointerException from a null batch user oid, since
            // setUserOnThreadContext catches only SystemBusinessException.
            processBatches();
        } catch (Throwable t) {
           if(_isErrorEnabled) {
               _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "run", "debug_process_batches_unknown_error", new Object[]{ t.toString() });
           }
        } finally {
            try {
                // The pooled thread must not keep the last batch user.
                mUserModule.clearThreadContext();
            } catch (Throwable ct) {
                // The user module lookup failed, so no user was set on this thread.
            }
            // These steps run even after a Throwable, so the flag is always reset and a later
            // startQueueWorker call can start a new worker.
            clearDatabaseContext();
            isRunning = false;
        }
    }

    /**
     * A failure here clears isRunning. When this is called between commands, the loops in
     * processBatches then stop after the command that just ran.
     */
    private void createDatabaseContext() {
        try {
            PMSettings.getPersistenceModule().getDatabase().createContext();
        } catch (SQLException e) {
            if(_isErrorEnabled) {
                _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "createDatabaseContext", "err_create_context", new Object[]{ e.toString() });
            }
            isRunning = false;
        }
    }

    /**
     * Failures are only logged and leave isRunning unchanged, so processing goes on.
     */
    private void clearDatabaseContext() {
        try {
            PMSettings.getPersistenceModule().getDatabase().clearContext();
        } catch (SQLException e) {
            if(_isErrorEnabled) {
                _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "clearDatabaseContext", "err_clear_context", new Object[]{ e.toString() });
            }
        }
    }


    /**
    * @param userOid
     * @return List a list of error
    */
    private List setUserOnThreadContext(String userOid) {
        // Null means the user was set; otherwise a one-element list holds the localized error,
        // which the caller records as the batch's error.
        List errors = null;
        try {
            // Cleared first, so a failed lookup leaves no user from the previous batch on the
            // thread.
            mUserModule.clearThreadContext();
            final User systemUser;
            // The system user is used as returned. Any other user is loaded by oid and given the
            // permission set from the permissions module before it is put on the thread.
            if (userOid.equals(mUserModule.getSystemUserOid())) {
                systemUser = mUserModule.getSystemUser();
            }
            else {
                systemUser = mUserModule.getUserByOid_unchecked(userOid);
                systemUser.setPermissions(mUserPermissionsModule.getPermissionSetForUser(systemUser));
            }
            mUserModule.setThreadContext(systemUser);
            if(_isDebugEnabled) {
                _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "setUserOnThreadContext", "debug_set_thread_context", new Object[]{ systemUser.getLdapId(), systemUser.getFirstName(), systemUser.getLastName() });
            }
        } catch (SystemBusinessException sbe) {
            // Only SystemBusinessException is turned into an error list; other exceptions
            // propagate to run.
            errors = new ArrayList(1);
            errors.add(_legacyLogger.getString("err_retrieve_user", new Object[]{ userOid, sbe.toString() }));
            if(_isErrorEnabled) {
                _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "setUserOnThreadContext", "err_retrieve_user", new Object[]{ userOid, sbe.toString() });
            }
        }
        return errors;
    }

    // Gets next batch; sets user on thread context
    // Loops thru all commands in batch
    private void processBatches() {
        // The first batch is fetched once, and the do-while fetches each following batch after the
        // current one is handled. The loop ends when the queue returns null or isRunning is
        // cleared.
        CommandBatchBean commandBatch = null;
        SerializedCommand serializedCommand = null;

        if(isRunning) {
            commandBatch = mQueue.getNextBatch();
            if (commandBatch != null) {
                do {
                    final String batchOid = commandBatch.getOid();
                    // The user is set anew for each batch, so commands run as the user who owns
                    // their batch. If that fails, none of the batch's commands run and the batch
                    // is completed as failed.
                    List errors = setUserOnThreadContext(commandBatch.getUserOid());
                    if (errors == null) {
                        if(_isDebugEnabled) {
                            _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "processBatches", "debug_user_retrieved_processing_batch", new Object[]{ batchOid, commandBatch.getBatchName(), new Long(commandBatch.getCommandCount()) });
                        }
                        // Commands are fetched one at a time by batch oid until the queue returns
                        // null or isRunning is cleared.
                        while ((isRunning) && ((serializedCommand = mQueue.getNextCommandInBatch(batchOid)) != null)) {
                            processSerializedCommand(serializedCommand);
                            // The context is recreated after every command, so each command starts
                            // with a fresh database context.
                            clearDatabaseContext();
                            createDatabaseContext();
                        }
                        // Whether the batch is done is decided by the queue, not by the end of the
                        // loop. If the worker stopped mid-batch or the batch is not reported
                        // complete, it is left unmarked and no notification is sent.
                        if (mQueue.isBatchComplete(batchOid)) {
                            setBatchCompletedAndSendNotification(batchOid, true, null);
                        }
                    } else {
                        //cannot get user information from OID, set batch errors and send notification
                        setBatchCompletedAndSendNotification(batchOid, false, errors);
                        if(_isDebugEnabled) {
                            _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "processBatches", "debug_user_not_retrieved_next_batch", new Object[]{ batchOid, commandBatch.getBatchName(), new Long(commandBatch.getCommandCount()) });
                        }
                        // The context is recreated here as well, so the next batch starts fresh.
                        clearDatabaseContext();
                        createDatabaseContext();
                    }
                } while ((isRunning) && ((commandBatch = mQueue.getNextBatch()) != null));
            }
        }
    }

    private void processSerializedCommand(SerializedCommand serializedCommand) {
        Command command = null;

        // Short-circuit: when deserialization returns null, processCommand is skipped and the row
        // is deleted. Otherwise the row is deleted only when processCommand returns true; a failed
        // command stays in the queue with the status set by onBusinessException.
        if (((command = deserializeCommand(serializedCommand)) == null)
            || processCommand(command, serializedCommand)) {
            if(_isDebugEnabled) {
                _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "processSerializedCommand", "debug_delete_command", new Object[]{ serializedCommand.getCommandType(), serializedCommand.getBatchOid(), new Long(serializedCommand.getSequenceNumber()) });
            }
            mQueue.deleteCommand(serializedCommand.getOid());
        }
    }

    private Command deserializeCommand(SerializedCommand serializedCommand) {
        // The stored text is Base64-decoded and then deserialized as a Java object; only
        // UnserializableObjectException is handled here, by logging it and returning null.
        final byte[] serializedObjectAsByteArray = Base64.decodeBytes(serializedCommand.getSerializedObj());
        Command command = null;

        try {
            command = (Command) ObjectSerializer.deserializeObjectFromArray(serializedObjectAsByteArray);
        } catch (UnserializableObjectException uoe) {
            if(_isErrorEnabled) {
                _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "deserializeCommand", "err_deserialize_command");
            }
        }

        return command;
    }

    private boolean processCommand(Command command, SerializedCommand serializedCommand) {
        // Becomes true only when execute, and commit where used, finish without throwing; any
        // failure leaves it false, so the command is not deleted.
        boolean returnValue = false;
        final String commandType = serializedCommand.getCommandType();
        final String batchOid = serializedCommand.getBatchOid();
        final Long sequenceNumber = new Long(serializedCommand.getSequenceNumber());

        if(_isDebugEnabled) {
            _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "processCommand", "debug_processing_command", new Object[]{ commandType, batchOid, sequenceNumber });
        }
        
        // The outer try catches what the handlers in the inner catch blocks throw, such as a
        // failing rollback or an onException hook that throws; the status update is then skipped
        // and the result stays false.
        try{
            try {
                // A command that manages its own transactions runs without a local transaction;
                // any other command runs between begin and commit, so its work is committed only
                // when execute returns normally.
                if (command.managesOwnTransactions()){
                    command.execute();
                } else {
                    if(_isDebugEnabled) {
                        _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "processCommand", "debug_begin_transaction", new Object[]{"processCommand"});
                    }
                    LocalTransaction.begin();
                    command.execute();
                    if(_isDebugEnabled) {
                        _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "processCommand", "debug_commit_transaction", new Object[]{"processCommand"});
                    }
                    LocalTransaction.commit();
                }

                // no error raised. command completed successfully
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "processCommand", "debug_command_completed_successfully", new Object[]{ commandType, batchOid, sequenceNumber });
                }
                returnValue = true;
            } catch (EnvironmentalBusinessException ebe) {
                // The command's work is rolled back first. The command's hook then returns whether
                // the failure is final (true) or should be retried (false), and that decision is
                // recorded in a separate transaction.
                rollbackCommandException(ebe, commandType, batchOid, sequenceNumber);
                onBusinessException(serializedCommand, command.onEnvironmentalException(ebe), ebe.getMessage());
            } catch (SystemBusinessException sbe) {
                rollbackCommandException(sbe, commandType, batchOid, sequenceNumber);
                onBusinessException(serializedCommand, command.onException(sbe), sbe.getMessage());
            } catch (Throwable t) {
                rollbackCommandException(t, commandType, batchOid, sequenceNumber);
                onBusinessException(serializedCommand, true, t.getMessage()); // Non-business exception; assume permanent failure 
            }
        }
        catch (Throwable t){
            // unexpected condition
            if(_isErrorEnabled) {
                _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "processCommand", "err_begin_commit_rollback_transaction", new Object[]{ t.toString() });
            }
        }
        return returnValue;
    }

    /**
     * Its checked exceptions are not caught here; they propagate to processCommand's outer catch,
     * which skips the status update for that command.
     */
    private void rollbackCommandException(final Throwable tb,
                                          final String commandType,
                                          final String batchOid,
                                          final Long sequenceNumber) throws SQLException, NotSupportedException, SystemException {
        if(_isDebugEnabled) {
            _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "rollbackCommandException", "debug_command_exception", new Object[]{ tb.getClass().getName(), commandType, batchOid, sequenceNumber });
            _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "rollbackCommandException", "debug_rollback_transaction", new Object[]{"processCommand"});
        }
        // Rolls back the transaction begun in processCommand before the failure is recorded, so
        // the command's partial work is not kept.
        LocalTransaction.rollback();
        if(_isErrorEnabled) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "rollbackCommandException", "err_ErrorId.REMOTE_BUSINESS_EXCEPTION", new Object[]{ commandType, batchOid, sequenceNumber });
        }        
    }

    /*
     *  Marks the command as failed (storing the message) or as to be retried later.
     *  If the update fails, the transaction is rolled back.
     */
    private void onBusinessException(final SerializedCommand serializedCommand,
                                     final boolean failed,
                                     final String message){
        final String commandType = serializedCommand.getCommandType();
        final String batchOid = serializedCommand.getBatchOid();
        final Long sequenceNumber = new Long(serializedCommand.getSequenceNumber());
        
        try{
            try{
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "onBusinessException", "debug_begin_transaction", new Object[]{"onBusinessException"});
                }
                // A transaction of its own, separate from the rolled-back command transaction, so
                // the status change is committed by itself.
                LocalTransaction.begin();
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "onBusinessException", "debug_update_command", new Object[]{ commandType, batchOid, sequenceNumber });
                }
                if (failed){
                    // Update command; fail it
                    serializedCommand.setNotificationMsg(message);
                    mQueue.updateCommandStatus(serializedCommand, 3);
                } else /* !failed */{
                    // Update command to try later
                    serializedCommand.setLastRetryDate(PMSettings.getPersistenceModule().getDBSystemTime());
                    mQueue.updateCommandStatus(serializedCommand, 1);                    
                }
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "onBusinessException", "debug_commit_transaction", new Object[]{"onBusinessException"});
                }
                // The listed exceptions roll the update back. Anything else, including a failing
                // begin or rollback, reaches the outer catch and is only logged, and the command
                // row keeps its old status.
                LocalTransaction.commit();
            }catch (MappingException me){
                if(_isErrorEnabled) {
                    _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "onBusinessException", "err_update_command", new Object[]{ commandType, batchOid, sequenceNumber, _legacyLogger.getString("err_unable_get_db_system_time", new Object[]{ me.toString() }) });
                }
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "onBusinessException", "debug_rollback_transaction", new Object[]{"onBusinessException"});
                }
                LocalTransaction.rollback();
            }catch (SQLException se){
                if(_isErrorEnabled) {
                    _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "onBusinessException", "err_update_command", new Object[]{ commandType, batchOid, sequenceNumber, _legacyLogger.getString("err_unable_get_db_system_time", new Object[]{ se.toString() }) });
                }
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "onBusinessException", "debug_rollback_transaction", new Object[]{"onBusinessException"});
                }
                LocalTransaction.rollback();
            }catch (EnQueueException eqe){
                if(_isErrorEnabled) {
                    _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "onBusinessException", "err_update_command", new Object[]{ commandType, batchOid, sequenceNumber, eqe.toString() });
                }
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "onBusinessException", "debug_rollback_transaction", new Object[]{"onBusinessException"});
                }
                LocalTransaction.rollback();
            }
        }catch (Throwable t) {
            // unexpected condition, just log it
            if(_isErrorEnabled) {
                _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "onBusinessException", "err_begin_commit_rollback_transaction", new Object[]{ t.toString() });
            }            
        }
    }
                                     
   
    private void setBatchCompletedAndSendNotification(String batchOid,
                                                      boolean isSuccessful,
                                                      List errors) {
        try {
            try {
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "setBatchCompletedAndSendNotification", "debug_begin_transaction", new Object[]{"setBatchCompletedAndSendNotification"});
                }
                // The batch is read, marked completed and notified within one transaction, and
                // only the EnQueueException branch rolls it back.
                LocalTransaction.begin();
                final CommandBatchBean cbb = mQueue.getBatchByOidForUpdate(batchOid);
                // Nothing is updated or sent for an unknown oid, and the empty transaction is
                // still committed.
                if(cbb == null){
                	/*
                	 * The batch does not exist.
                	 * Just skip all processes, including sending notification.
                	 */
                }else{
                    if (isSuccessful) {
                        int batchStatus = cbb.getBatchStatus();
                        // skip batches that are already completed
                        if (batchStatus != 5
                            && batchStatus != 6) {
                            if(_isDebugEnabled) {
                                _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "setBatchCompletedAndSendNotification",
                                             "debug_batch_complete_retrieving_errors",
                                             new Object[]{ batchOid, cbb.getBatchName(), new Long(cbb.getCommandCount()) });
                            }
                            // The outcome comes from the batch's stored errors: an empty list
                            // marks the batch successful, and any entry marks it failed. The same
                            // list goes into the notification.
                            final List batchErrors = mQueue.getBatchErrors(batchOid);
                            mQueue.setBatchCompleted(cbb, batchErrors.isEmpty());
                            // sendNotification reads the status from cbb, so it must follow
                            // setBatchCompleted for the text to match the new status.
                            sendNotification(cbb, batchErrors);
                        }
                    }
                    else {
                        // The failure path uses the caller's list, which holds the user lookup
                        // error, instead of the stored batch errors.
                        mQueue.setBatchCompleted(cbb, false);                
                        // If the user informaton cannot be retrieved, the batch status will be completed with errors.
                        sendNotification(cbb, errors);
                    }
                }
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "setBatchCompletedAndSendNotification", "debug_commit_transaction", new Object[]{"setBatchCompletedAndSendNotification"});
                }
                LocalTransaction.commit();
            } catch (EnQueueException eqe) {
                if(_isErrorEnabled) {
                    _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "setBatchCompletedAndSendNotification", "err_set_batch_completed", new Object[]{ batchOid, eqe.getMessage() });
                }
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "setBatchCompletedAndSendNotification", "debug_rollback_transaction", new Object[]{"setBatchCompletedAndSendNotification"});
                }
                LocalTransaction.rollback();
            }
        } catch (Throwable t) {
            // unexpected condition, just log it
            if(_isErrorEnabled) {
                _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "setBatchCompletedAndSendNotification", "err_begin_commit_rollback_transaction", new Object[]{ t.toString() });
            }            
        }
    }
                                              
    private void sendNotification(CommandBatchBean cbb,
                                  List errors){
        String notificationText = null;
        // Only status 5 or 6 produces a text; any other status leaves notificationText null, and
        // null is still logged and passed to the command. Both texts call toString on the start
        // and end dates, so those must be set.
        if (cbb.getBatchStatus() == 5) {
            notificationText = _legacyLogger.getString("info_batch_completed_successfully",
                                                       new Object[]{ cbb.getOid(),
                                                                     cbb.getBatchName(),
                                                                     new Long(cbb.getCommandCount()),
                                                                     cbb.getStartDate().toString(),
                                                                     cbb.getEndDate().toString() });
            
        } else if (cbb.getBatchStatus() == 6) {
            // Errors are joined with the platform line separator after each entry. For example,
            // two errors "a" and "b" give "a", separator, "b", separator, and the count parameter
            // is 2.
            StringBuffer sb = new StringBuffer();
            for(Iterator it = errors.iterator(); it.hasNext(); ){
                sb.append((String) it.next());
                sb.append(System.getProperty("line.separator"));
            }
            
            notificationText = _legacyLogger.getString("info_batch_completed_with_errors",
                                                       new Object[]{ cbb.getOid(),
                                                                     cbb.getBatchName(),
                                                                     new Long(cbb.getCommandCount()),
                                                                     cbb.getStartDate().toString(),
                                                                     new Integer(errors.size()),
                                                                     cbb.getEndDate().toString(),
                                                                     sb.toString() });
        }

        if(QueueWorker._logger.isLoggable(Level.FINE)){
            _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "sendNotification", "info_batch_completed", new Object[]{ notificationText });
        }

        // Mail goes out only when the batch asks for it. The list is split on semicolons, so two
        // entries joined by one semicolon become a two-element recipient array. A null or empty
        // list is only logged at FINE.
        if(cbb.getSendNotification()) {
            try {
                String emails = cbb.getEmailList();
                if (emails != null && !"".equals(emails)){
                    // The notification command is executed directly, not queued, and its failures
                    // are logged without being rethrown, so the batch update is still committed.
                    final NotificationCommand command = new NotificationCommand(emails.split(";"), notificationText, cbb.getLocale());
                    command.execute();
                    if(_isDebugEnabled) {
                        _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "sendNotification", "debug_notification_sent", new Object[]{ emails });
                    }
                }else{
                    if(_logger.isLoggable(Level.FINE)) {
                        _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "sendNotification", "warn_no_email_info", new Object[]{ cbb.getOid(), cbb.getBatchName() });
                    }
                }
            } catch (SystemBusinessException sbe) {
                if(_isErrorEnabled) {
                    _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "sendNotification", "err_send_notification", new Object[]{ cbb.getEmailList() });
                }
            }catch (IncompleteParametersException ipe){
                if(_isErrorEnabled) {
                    _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "sendNotification", "err_notification_parameters_incomplete");
                }
            }
        }
    } 
                                                 
    /**
     * Marks this worker as released.
     */
    public void release(){
        // Only the flag is set; isRunning is untouched, so a running loop goes on.
        released = true;
        if(_logger.isLoggable(Level.FINE)) {
            _logger.exiting(LOG_SOURCE_CLASS, "release()", mName);            
        }
    }

	/**
	* Sets the name of this WorkerThread.
	* @param name The name to set
	*/
	public void setName(final String name) {
		// The name appears only in the FINE exit record written by release.
		mName = name;
	}

	/**
	* Gets the name of this WorkerThread.
	* @return String
	*/
	public String getName() {
		return mName;
	}

}
