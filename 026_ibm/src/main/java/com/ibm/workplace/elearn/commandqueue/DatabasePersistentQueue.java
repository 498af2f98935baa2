/*
 * Stores command batches and Java-serialized commands in the database through CommandQueueMgr, and
 * runs most writes inside its own LocalTransaction. Producers call putBatch or putSystemBatch to
 * get a batch OID, add commands that carry that OID through putCommand, and then call
 * setBatchReady. A dispatcher calls getNextBatch, which returns the active batch or starts the
 * next ready one. It then takes commands from that batch one at a time with getNextCommandInBatch,
 * checks isBatchComplete, and closes the batch with setBatchCompleted and getBatchErrors. All
 * instances share three static service references that the constructor sets, so a constructor must
 * have finished its lookups before any queue method runs. The dispatch methods synchronize on the
 * instance.
 */
package com.ibm.workplace.elearn.commandqueue;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.Base64;
import com.ibm.workplace.elearn.util.LocalTransaction;
import com.ibm.workplace.elearn.util.ObjectSerializer;
import com.ibm.workplace.elearn.util.UnserializableObjectException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Command queue that keeps command batches and serialized commands
 * in the database.
 */
public class DatabasePersistentQueue {

    /**
     * The logger and LOG_RESOURCE_BUNDLE share this bundle name, so each message argument passed
     * to logp, such as "err_set_batch_ready", is a key looked up here, and its Object[] fills the
     * key's placeholders.
     */
    private static String LOG_RESOURCE_BUNDLE_NAME = "com.ibm.workplace.elearn.commandqueue.commandqueue";

    /**
     * Loaded once when the class initializes. It supplies the localized text of several thrown
     * EnQueueExceptions, while the log calls pass only keys.
     */
    private static ResourceBundle LOG_RESOURCE_BUNDLE = ResourceBundle.getBundle(LOG_RESOURCE_BUNDLE_NAME);

    private static String LOG_SOURCE_CLASS = DatabasePersistentQueue.class.getName();

    /**
     * Because the logger is bound to the bundle, log records carry keys, and java.util.logging
     * turns them into text when it formats them.
     */
    private static Logger _logger = Logger.getLogger(LOG_SOURCE_CLASS, LOG_RESOURCE_BUNDLE_NAME);

    /**
     * Read once at class load, so a later change of the logger's level does not reach this flag or
     * the FINE transaction traces it guards.
     */
    private static boolean _isDebugEnabled = _logger.isLoggable(Level.FINE);

    /**
     * Static and reassigned by every constructor call, so all instances use whatever the most
     * recent successful lookup stored.
     */
    private static CommandQueueMgr mDBQueueMgr = null;

    /**
     * Used only by putSystemBatch, to find the system user that owns system batches.
     */
    private static UserModule mUserModule = null;

    /**
     * Supplies the database's system time for create, start and end dates, so every timestamp
     * comes from the database clock and not the JVM's.
     */
    private static PersistenceModule mPersistenceModule = null;

    /**
     * Looks up the three services in order. A ServiceException skips the remaining lookups and is
     * logged as SEVERE but not rethrown, so the object is still built and the static fields keep
     * whatever values they held before.
     */
    public DatabasePersistentQueue()
    {
        try {
            mDBQueueMgr = (CommandQueueMgr) ServiceLocator.getService
                            (CommandQueueMgr.SERVICE_NAME);
            mUserModule = (UserModule) ServiceLocator.getService
                            ("com.ibm.workplace.elearn.user.UserModule");
            // Reached only when both service lookups above succeeded, because it sits in the same
            // try block.
            mPersistenceModule = PMSettings.getPersistenceModule();
        } catch(ServiceException se) {
            // if we fail to get these services we cannot do anything.
            // log an error here, and let the rest of the system deal.
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS,
                "DatabasePersistantQueue",
                "err_service_exception_queue", new Object[] { se.toString() });
        }
    }

    /**
     * Create a new batch and queue it. The batchOid of all the subsequent
     * command(s) that are put into the queue, should be assigned with the
     * Oid of this new batch.
     *
     * @return the OID of the newly-created CommandBatchBean
     */
    public String putBatch(String batchDescription, String batchOwnerOid,
                           long batchOwnerUserId, boolean performNotification,
                           String batchOwnerEmailAddress,
                           String batchOwnerLocalePreference)
                           throws EnQueueException {

        CommandBatchBean cb = new CommandBatchBean(batchDescription, batchOwnerOid,
                            batchOwnerUserId, performNotification,
                            batchOwnerEmailAddress, batchOwnerLocalePreference);

        // The inner handlers roll back and wrap database errors. The outer Throwable handler also
        // catches those EnQueueExceptions, logs them as SEVERE and wraps them again, so the
        // caller's message is the inner exception's toString. Failures from begin, commit or
        // rollback go straight to the outer handler.
        try {
            try {
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "putBatch",
                        "debug_begin_transaction", new Object[] { "putBatch" });
                }

                LocalTransaction.begin();

                // Create batch dependencies.
                CommandBatchBean prev = mDBQueueMgr.findLastAddedCommandBatchBean();
                // Each new batch is linked to the batch added just before it, which chains the
                // batches in creation order: adding A, then B, then C makes B depend on A and C
                // depend on B. When no earlier batch exists, the new batch gets no dependency. The
                // lookup and the insert share one transaction.
                if(prev != null) {
                    cb.setBatchDependency(prev.getOid());
                }
                // The create date is taken from the database clock inside the same transaction as
                // the insert.
                cb.setCreateDate(mPersistenceModule.getDBSystemTime());

                mDBQueueMgr.createCommandBatchBean(cb);

                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "putBatch",
                        "debug_commit_transaction", new Object[] { "putBatch" });
                }

                LocalTransaction.commit();

                // The OID is read back only after commit, so a caller never receives the OID of a
                // batch whose insert failed.
                return cb.getOid();
            } catch (MappingException e) {
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "putBatch",
                        "debug_rollback_transaction", new Object[] { "putBatch" });
                }

                LocalTransaction.rollback();
                throw new EnQueueException(e.toString());
            } catch (SQLException sqle) {
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "putBatch",
                        "debug_rollback_transaction", new Object[] { "putBatch" });
                }

                LocalTransaction.rollback();
                throw new EnQueueException(sqle.toString());
            }
        } catch (Throwable t) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "putBatch",
                "err_begin_commit_rollback_transaction", new Object[] { t.toString() });

            throw new EnQueueException(t.toString());
        }
    }

    public String putSystemBatch(String batchDescription) throws EnQueueException {

        CommandBatchBean cb = null;
        User systemUser = null;

        // Batches built here are owned by the system user and use the constructor that takes no
        // user id or notification flag. The user is looked up outside any transaction. A null user
        // throws before the try, so that exception reaches the caller with the bundle's localized
        // text and without the outer wrapping.
        if((systemUser = mUserModule.getSystemUser()) != null) {
            cb = new CommandBatchBean(
                        batchDescription,
                        systemUser.getOid(),
                        systemUser.getEmailAddress(),
                        systemUser.getLocalePreference());
        } else {
            _logger.logp(Level.WARNING, LOG_SOURCE_CLASS,
                "putSystemBatch", "err_no_user_info", new Object[] { batchDescription });
            throw new EnQueueException(LOG_RESOURCE_BUNDLE.getString("err_no_user_info"));
        }

        try {
            try {
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "putSystemBatch",
                        "debug_begin_transaction", new Object[] { "putSystemBatch" });
                }

                // Unlike putBatch, this transaction does not look up the last added batch, so a
                // system batch gets no dependency.
                LocalTransaction.begin();

                // System batches get no dependency on batches of other users.
                cb.setCreateDate(mPersistenceModule.getDBSystemTime());

                // Failures here follow the same path as in putBatch: rollback, an
                // EnQueueException, then a second wrap by the outer Throwable handler.
                mDBQueueMgr.createCommandBatchBean(cb);

                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "putSystemBatch",
                        "debug_commit_transaction", new Object[] { "putSystemBatch" });
                }

                LocalTransaction.commit();

                return cb.getOid();
            } catch (MappingException me) {
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "putSystemBatch",
                        "debug_rollback_transaction", new Object[] { "putSystemBatch" });
                }

                LocalTransaction.rollback();
                throw new EnQueueException(me.toString());
            } catch (SQLException sqle) {
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "putSystemBatch",
                        "debug_rollback_transaction", new Object[] { "putSystemBatch" });
                }

                LocalTransaction.rollback();
                throw new EnQueueException(sqle.toString());
            }
        } catch (Throwable t) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "putSystemBatch",
                "err_begin_commit_rollback_transaction", new Object[] { t.toString() });

            throw new EnQueueException(t.toString());
        }
    }


    /**
     * Validates the command and queues it in serialized form.
     * An invalid command is rejected with an EnQueueException
     * carrying the validation message.
     */
    public String putCommand(Command command)
                throws com.ibm.workplace.elearn.commandqueue.EnQueueException
    {
        // Serialization runs before validation, so a command that cannot be serialized fails with
        // the serializer's message and validate is never called.
        SerializedCommand sCommand = serializeCommand(command);
        String checkValidCommand = sCommand.validate();

        // validate returns null for a valid command and otherwise the reason, which becomes the
        // exception message. A rejected command writes nothing to the database.
        if(checkValidCommand == null) {
            if(_isDebugEnabled) {
                _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "putCommand",
                             "debug_queueing_command", new Object[] {
                                sCommand.getCommandType(),
                                sCommand.getBatchOid(),
                                new Long(sCommand.getSequenceNumber())
                            });
            }
            // Returns the OID of the stored SerializedCommand, which putSerializedCommand reads
            // after its commit.
            return putSerializedCommand(sCommand);
        } else {
            throw new EnQueueException(checkValidCommand);
        }
    }

    /**
     * Helper method to encode a Command into a SerializedCommand.
     * The SerialiedCommand is needed for storing the Command in the DB.
     */
    private SerializedCommand serializeCommand(Command command)
            throws EnQueueException
    {
        try {
            SerializedCommand serializedCmd;

            // retrieve information from source command
            long sequenceNumber = command.getSequenceNumber();
            String batchOid = command.getBatchOid();
            // The runtime class name is recorded, not the declared Command type, so a subclass is
            // stored under its own concrete name.
            String commandType = command.getClass().getName();
            // The whole command object is serialized, batch OID and sequence number included. The
            // bytes are then Base64-encoded into the String form that SerializedCommand holds.
            String cmdData = Base64.encodeBytes(ObjectSerializer.serializeObjectToArray(command));

            // create new object to store this command on
            serializedCmd = new SerializedCommand(cmdData, commandType, batchOid, sequenceNumber);

            return serializedCmd;
        }
        catch(UnserializableObjectException usoe) {
            // Only serialization failures are caught here. Each one becomes an EnQueueException
            // whose message is the original exception's toString.
            throw new EnQueueException(usoe.toString());
        }
    }

    /**
     * Queues a pre-serialized Command.
     *
     * @return the OID of the new SerializedCommand
     */
    private String putSerializedCommand(SerializedCommand sCommand)
                throws EnQueueException
    {
        // Each command gets its own transaction: it is stamped with database time, inserted and
        // committed. Errors are rolled back and wrapped twice, as in putBatch.
        try {
            try {
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "putSerializedCommand",
                        "debug_begin_transaction", new Object[] { "putSerializedCommand" });
                }

                LocalTransaction.begin();

               	// The create date comes from the database clock, the same source putBatch uses for
               	// batches.
               	sCommand.setCreateDate(mPersistenceModule.getDBSystemTime());
                mDBQueueMgr.createSerializedCommand(sCommand);

                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "putSerializedCommand",
                        "debug_commit_transaction", new Object[] { "putSerializedCommand" });
                }

                LocalTransaction.commit();
 
                return sCommand.getOid();
            } catch(MappingException me) {
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "putSerializedCommand",
                        "debug_rollback_transaction", new Object[] { "putSerializedCommand" });
                }

                LocalTransaction.rollback();
                throw new EnQueueException(me.toString());
            } catch(SQLException sqle) {
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "putSerializedCommand",
                        "debug_rollback_transaction", new Object[] { "putSerializedCommand" });
                }

                LocalTransaction.rollback();
                throw new EnQueueException(sqle.toString());
            }
        } catch (Throwable t) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "putSerializedCommand",
                "err_begin_commit_rollback_transaction", new Object[] { t.toString() });

            throw new EnQueueException(t.toString());
        }
    }

    /**
     * Helper method to update a CommandBatchBean's status.
     * Note that the CommandBatchBean must already have been
     * read-for-write locked.
     */
    private void updateBatchStatus(CommandBatchBean cb,int batchStatus)
            throws EnQueueException
    {
        // Opens no transaction. It runs inside the caller's transaction, which also holds the row
        // lock and decides between commit and rollback.
        try {
            // The status is set on the bean before the write, so if the update fails, the
            // in-memory bean already carries the new status while the row does not.
            cb.setBatchStatus(batchStatus);
            mDBQueueMgr.updateCommandBatchBean(cb);
        } catch(MappingException me) {
            throw new EnQueueException(me.toString());
        } catch(SQLException sqle) {
            throw new EnQueueException(sqle.toString());
        }
    }
 
    /**
     * Marks a batch as ready. Batch should be programatically
     * marked as ready once all of the necessary command-queueing
     * operations have completed.
     */
    public void setBatchReady(String batchOid) throws EnQueueException
    {
        // Writes status 3, the value this method's javadoc calls ready. For an unknown OID the
        // lookup returns null, nothing is updated, and the transaction still commits, so the call
        // returns normally.
        CommandBatchBean cb  = null;
        
        try {
            try {
                if(_isDebugEnabled) {
                    _logger.logp( Level.FINE, LOG_SOURCE_CLASS, "setBatchReady",
                        "debug_begin_transaction", new Object[] { "setBatchReady" });
                }

                LocalTransaction.begin();

                // The for-update lookup locks the batch row for the rest of this transaction,
                // which is the lock updateBatchStatus requires.
                if((cb = mDBQueueMgr.findCommandBatchBeanByOidForUpdate(batchOid)) != null) {
                    updateBatchStatus(cb, 3);
                }

                if(_isDebugEnabled) {
                    _logger.logp( Level.FINE, LOG_SOURCE_CLASS, "setBatchReady",
                        "debug_commit_transaction", new Object[] { "setBatchReady" });
                }

                LocalTransaction.commit();
            } catch(MappingException me) {
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "setBatchReady",
                        "debug_rollback_transaction", new Object[] { "setBatchReady" });
                }

                LocalTransaction.rollback();
                _logger.logp( Level.SEVERE, LOG_SOURCE_CLASS, "setBatchReady",
                    "err_set_batch_ready", new Object[] { batchOid, me.toString() });
                _logger.logp( Level.SEVERE, LOG_SOURCE_CLASS, "setBatchReady",
                    "err_find_batch_by_oid", new Object[] { batchOid, me.toString() });
                // The caller gets only the generic localized message. The underlying cause goes to
                // the log under two keys.
                throw new EnQueueException(LOG_RESOURCE_BUNDLE.getString("err_set_batch_ready"));
            } catch(SQLException sqle) {
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "setBatchReady",
                        "debug_rollback_transaction", new Object[] { "setBatchReady" });
                }

                LocalTransaction.rollback();
                _logger.logp( Level.SEVERE, LOG_SOURCE_CLASS, "setBatchReady",
                    "err_set_batch_ready", new Object[] { batchOid, sqle.toString() });
                _logger.logp( Level.SEVERE, LOG_SOURCE_CLASS, "setBatchReady",
                    "err_find_batch_by_oid", new Object[] { batchOid, sqle.toString() });
                throw new EnQueueException(LOG_RESOURCE_BUNDLE.getString("err_set_batch_ready"));
            } catch(EnQueueException eqe) {
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "setBatchReady",
                        "debug_rollback_transaction", new Object[] { "setBatchReady" });
                }

                LocalTransaction.rollback();
                _logger.logp( Level.SEVERE, LOG_SOURCE_CLASS, "setBatchReady",
                        "err_set_batch_ready", new Object[] { batchOid, eqe.toString() });
                throw new EnQueueException(LOG_RESOURCE_BUNDLE.getString("err_set_batch_ready"));
            }
        } catch (Throwable t) {
            // Also catches the EnQueueExceptions thrown just above, so the final message is the
            // toString of the localized exception, prefixed by its class name.
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "setBatchReady",
                "err_begin_commit_rollback_transaction", new Object[] { t.toString() });

            throw new EnQueueException(t.toString());
        }
    }

    /**
     * Helper method to set a batch's status to processing.
     * Must already have acquired a read-for-write lock on the batch.
     */
    private void setBatchStarted(CommandBatchBean cb)
            throws EnQueueException
    {
        // Stamps the start date and writes status 4, which the javadoc calls processing. The
        // MappingException and SQLException handlers can only be reached from getDBSystemTime,
        // because updateBatchStatus already turns its own database errors into EnQueueException,
        // which passes through unchanged.
        try {
            cb.setStartDate(mPersistenceModule.getDBSystemTime());
            updateBatchStatus(cb, 4);
        } catch(MappingException me) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "setBatchStarted",
                "err_unable_get_db_system_time", new Object[] { me.toString() });
            throw new EnQueueException(
                                LOG_RESOURCE_BUNDLE.getString("err_unable_get_db_system_time"));
        } catch(SQLException sqle) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "setBatchStarted",
                "err_unable_get_db_system_time", new Object[] { sqle.toString() });
            throw new EnQueueException(
                                LOG_RESOURCE_BUNDLE.getString("err_unable_get_db_system_time"));
        }
    }

    /**
     * Helper method to mark a batch as complete (with success or error)
     * Caller MUST already have acquired read-for-write lock on CommandBatchBean.
     */
    public void setBatchCompleted(CommandBatchBean cb, boolean success)
            throws EnQueueException
    {
        // Writes status 5 on success and 6 on failure, after stamping the end date from the
        // database clock. It is public, so a caller that locked a bean through
        // getBatchByOidForUpdate can close it inside its own transaction.
        try {
            cb.setEndDate(mPersistenceModule.getDBSystemTime());
            // Any MappingException or SQLException comes only from the clock read on the line
            // above. Errors in the status write arrive as EnQueueException, which this method does
            // not catch.
            updateBatchStatus(cb, success? 5 : 6);
        } catch(MappingException me) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "setBatchComplete",
                "err_unable_get_db_system_time", new Object[] { me.toString() });
            throw new EnQueueException(
                                LOG_RESOURCE_BUNDLE.getString("err_unable_get_db_system_time"));
        } catch(SQLException sqle) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "setBatchComplete",
                "err_unable_get_db_system_time", new Object[] { sqle.toString() });
            throw new EnQueueException(
                                LOG_RESOURCE_BUNDLE.getString("err_unable_get_db_system_time"));
        }
    }
       
    /**
     * Marks a the batch referred to by batchOid  as complete
     * (with success or error) in its own transaction.
     * Transaction errors are logged; lookup failures are logged and
     * rethrown as EnQueueException.
     */
    public void setBatchCompleted(String batchOid, boolean success) throws EnQueueException
    {
        // Unlike the other transactional methods, failures of begin and commit are logged and
        // swallowed here. The method goes on after a failed begin and returns normally after a
        // failed commit. Only failures of the lookup or the update roll back and reach the caller,
        // carrying the generic localized message.
        CommandBatchBean cb  = null;

        try {
            if(_isDebugEnabled) {
                _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "setBatchCompleted",
                    "debug_begin_transaction", new Object[] { "setBatchCompleted" });
            }

            LocalTransaction.begin();
        } catch (Throwable t) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "setBatchCompleted",
                "err_begin_commit_rollback_transaction", new Object[] { t.toString() });
        }

        try {
            // For an OID with no batch, the lookup returns null, nothing changes, and the
            // transaction commits empty.
            if((cb = mDBQueueMgr.findCommandBatchBeanByOidForUpdate(batchOid)) != null) {
                setBatchCompleted(cb,success);
            }

            try {
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "setBatchCompleted",
                        "debug_commit_transaction", new Object[] { "setBatchCompleted" });
                }

                LocalTransaction.commit();
            } catch (Throwable t2) {
                _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "setBatchCompleted",
                    "err_begin_commit_rollback_transaction", new Object[] { t2.toString() });
            }

        } catch(MappingException me) {
            try {
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "setBatchCompleted",
                        "debug_rollback_transaction", new Object[] { "setBatchCompleted" });
                }

                LocalTransaction.rollback();
            } catch (Throwable t2) {
                _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "setBatchCompleted",
                    "err_begin_commit_rollback_transaction", new Object[] { t2.toString() });
            }
            _logger.logp( Level.SEVERE, LOG_SOURCE_CLASS, "setBatchCompleted",
                    "err_set_batch_completed", new Object[] { batchOid, me.toString() });
            _logger.logp( Level.SEVERE, LOG_SOURCE_CLASS, "setBatchCompleted",
                    "err_find_batch_by_oid", new Object[] { batchOid, me.toString() });
            // The MappingException and SQLException paths log both err_set_batch_completed and
            // err_find_batch_by_oid with the same cause, because either the lookup or the clock
            // read inside setBatchCompleted may have raised it.
            throw new EnQueueException(LOG_RESOURCE_BUNDLE.getString("err_set_batch_completed"));
        } catch(SQLException sqle) {
            try {
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "setBatchCompleted",
                        "debug_rollback_transaction", new Object[] { "setBatchCompleted" });
                }

                LocalTransaction.rollback();
            } catch (Throwable t2) {
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "setBatchCompleted",
                        "err_begin_commit_rollback_transaction", new Object[] { t2.toString() });
                }
            }
            _logger.logp( Level.SEVERE, LOG_SOURCE_CLASS, "setBatchCompleted",
                    "err_set_batch_completed", new Object[] { batchOid, sqle.toString() });
            _logger.logp( Level.SEVERE, LOG_SOURCE_CLASS, "setBatchCompleted",
                    "err_find_batch_by_oid", new Object[] { batchOid, sqle.toString() });
            throw new EnQueueException(LOG_RESOURCE_BUNDLE.getString("err_set_batch_completed"));
        } catch(EnQueueException eqe) {
            try {
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "setBatchCompleted",
                        "debug_rollback_transaction", new Object[] { "setBatchCompleted" });
                }

                LocalTransaction.rollback();
            } catch (Throwable t2) {
                _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "setBatchCompleted",
                    "err_begin_commit_rollback_transaction", new Object[] { t2.toString() });
            }
            _logger.logp( Level.SEVERE, LOG_SOURCE_CLASS, "setBatchCompleted",
                    "err_set_batch_completed", new Object[] { batchOid, eqe.toString() });
            throw new EnQueueException(LOG_RESOURCE_BUNDLE.getString("err_set_batch_completed"));
        }
    }

    /**
     * Checks queue to see if any commands are queued. If they are,
     * return the active batch from queue.
     *
     * @return CommandBatchBean; null if queue is empty
     */
    public synchronized CommandBatchBean getNextBatch()
    {
        // An active batch is returned as it is, so a batch that was already started keeps being
        // served before any other batch. Only when none is active does the method start the next
        // ready one. Errors are logged and null is returned, so a caller cannot tell a failure
        // from an empty queue.
        CommandBatchBean ret = null;

        try {
            // get active batch; if null get first ready batch and start it.
            if((ret = mDBQueueMgr.findActiveCommandBatchBean()) == null) {
                // activateNextReadyBatch is also synchronized on this instance; Java lets the
                // thread that already holds the monitor enter it again.
                ret = activateNextReadyBatch();
            } 
        } catch(MappingException me) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "getNextBatch",
                "err_find_active_batch", new Object[] { me.toString() });
        } catch(SQLException sqle) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "getNextBatch",
                "err_find_active_batch", new Object[] { sqle.toString() });
        }

        return ret;
    }

    /**
     * Attempts to activate the next ready batch (if there is one)
     * and return it. If there are no ready batches, returns null.
     * If batch activation fails (for some reason), then returns null.
     */
    private synchronized CommandBatchBean activateNextReadyBatch()
    {
        // Finds a ready batch, locks it and marks it started, all in one transaction, and returns
        // it only if those steps succeed. Every failure is logged rather than thrown.
        CommandBatchBean next = null;

        try {
            try {
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "activateNextReadyBatch",
                        "debug_begin_transaction", new Object[] { "activateNextReadyBatch" });
                }

                LocalTransaction.begin();

                // This plain read picks a candidate without taking a lock.
                CommandBatchBean ret = mDBQueueMgr.findNextReadyCommandBatchBean();

                if(ret != null) {
                    // Reading the row again by OID for update takes the lock that setBatchStarted
                    // needs. A null here leaves next null, so no batch is started and the method
                    // returns null.
                    next = mDBQueueMgr.findCommandBatchBeanByOidForUpdate(ret.getOid());
                    if(next != null) {
                        setBatchStarted(next);
                    }
                }

                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "activateNextReadyBatch",
                        "debug_commit_transaction", new Object[] { "activateNextReadyBatch" });
                }

                LocalTransaction.commit();
            } catch(MappingException me) {
                _logger.logp( Level.SEVERE, LOG_SOURCE_CLASS, "activateNextReadyBatch",
                    "err_activate_ready_batch", new Object[] { me.toString() });
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "activateNextReadyBatch",
                        "debug_rollback_transaction", new Object[] { "activateNextReadyBatch" });
                }

                // next is still null in this branch and in the SQLException branch, because both
                // exceptions can only come from the lookups before next is assigned or from the
                // clock read, which setBatchStarted turns into EnQueueException.
                LocalTransaction.rollback();
            } catch(SQLException sqle) {
                _logger.logp( Level.SEVERE, LOG_SOURCE_CLASS, "activateNextReadyBatch",
                    "err_activate_ready_batch", new Object[] { sqle.toString() });
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "activateNextReadyBatch",
                        "debug_rollback_transaction", new Object[] { "activateNextReadyBatch" });
                }

                LocalTransaction.rollback();
            } catch(EnQueueException eqe) {
                _logger.logp( Level.SEVERE, LOG_SOURCE_CLASS, "activateNextReadyBatch",
                    "err_activate_ready_batch", new Object[] { eqe.toString() });
                // Clears next so that the caller does not receive a bean whose start was rolled
                // back.
                next = null;
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "activateNextReadyBatch",
                        "debug_rollback_transaction", new Object[] { "activateNextReadyBatch" });
                }

                LocalTransaction.rollback();
            }
        } catch (Throwable t) {
            // Only failures of begin, commit or rollback arrive here. They are logged and
            // swallowed, and next is returned as it stood when the failure occurred.
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "activateNextReadyBatch",
                "err_begin_commit_rollback_transaction", new Object[] { t.toString() });
        }

        return next;
    }

    /**
     * Returns the next available command in the given batch.
     * Marks the command as processing in the DB.
     *
     * @return null if no command is available
     */
    public synchronized SerializedCommand getNextCommandInBatch(String batchOid)
    {
        // Each call hands out at most one command. The command is locked and set to status 2,
        // which the javadoc calls processing, and the transaction is committed before the command
        // is returned. Null means either that no ready command was found or that a failure
        // occurred.
        SerializedCommand ret  =  null;

        try {
            try {
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "getNextCommandInBatch",
                        "debug_begin_transaction", new Object[] { "getNextCommandInBatch" });
                }

                LocalTransaction.begin();

                // The first candidate is read without a lock. The loop below then tries to lock it
                // by OID.
                SerializedCommand checkCommand = mDBQueueMgr.findNextReadySerializedCommand(batchOid);

                /**
                 * This loop works in a more complex fashion than it looks.
                 * To understand it, you have to know that the only time the loop should continues
                 * is when the result of a successful findNextReadySerializedCommand was not
                 * able to be locked. When this happens, we iterate to find another candidate.
                 *
                 * Ordinarily this should happen rarely if at all, because the application level
                 * synchronization of the class should make it impossible to obtain for read
                 * locks on a serialized command. It is a fallback.
                 */
                if(checkCommand != null) {
                    do {
                        // The command is locked by OID. A null result means the lock did not yield
                        // the row, and a fresh search replaces the candidate.
                        ret = mDBQueueMgr.findSerializedCommandByOidForUpdate(checkCommand.getOid());

                        if(ret != null) {
                            // The status change happens inside the same transaction as the lock,
                            // so it commits together with the command's selection.
                            updateCommandStatus(ret, 2);
                        } else {
                            checkCommand = mDBQueueMgr.findNextReadySerializedCommand(batchOid);
                        }
                    } while(ret == null && checkCommand != null);
                }

                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "getNextCommandInBatch",
                        "debug_commit_transaction", new Object[] { "getNextCommandInBatch" });
                }

                LocalTransaction.commit();
            } catch(MappingException me) {
                _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "getNextCommandInBatch",
                    "err_find_ready_command", new Object[] { batchOid, me.toString() });
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "getNextCommandInBatch",
                        "debug_rollback_transaction", new Object[] { "getNextCommandInBatch" });
                }

                LocalTransaction.rollback();
            } catch(SQLException sqle) {
                _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "getNextCommandInBatch",
                    "err_find_ready_command", new Object[] { batchOid, sqle.toString() });
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "getNextCommandInBatch",
                        "debug_rollback_transaction", new Object[] { "getNextCommandInBatch" });
                }

                LocalTransaction.rollback();
            } catch(EnQueueException eqe) {
                // ret is never null here. Only updateCommandStatus throws EnQueueException in this
                // try, and it is called only after ret has been found non-null.
                _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "getNextCommandInBatch", "err_update_command",
                new Object[] {
                   ret.getCommandType(),
                   ret.getBatchOid(),
                   new Long(ret.getSequenceNumber()),
                   eqe.getMessage() });
                // Cleared so that a command whose status change was rolled back is not handed to
                // the caller.
                ret = null;
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "getNextCommandInBatch",
                        "debug_rollback_transaction", new Object[] { "getNextCommandInBatch" });
                }

                LocalTransaction.rollback();
            }
        } catch (Throwable t) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "getNextCommandInBatch",
                "err_begin_commit_rollback_transaction", new Object[] { t.toString() });
        }

        return ret;
    }

    /**
     * Helper method to update the status of a SerializedCommand.
     * Caller must already hold an associated read-for-write lock
     * on the SerializedCommand.
     */
    public void updateCommandStatus(SerializedCommand cmd,int commandStatus)
            throws EnQueueException
    {
        // Opens no transaction. The caller must already hold the for-update lock and own the
        // transaction. The status is set on the bean before the write, so after a failed write the
        // in-memory bean already shows the new status.
        try {
            cmd.setCommandStatus(commandStatus);
            mDBQueueMgr.updateSerializedCommand(cmd);
        } catch(MappingException me) {
            throw new EnQueueException(me.toString());
        } catch(SQLException sqle) {
            throw new EnQueueException(sqle.toString());
        }
    }

    /**
     * Deletes the SerializedCommand associated with given oid.
     */
    public void deleteCommand(String oid)
    {
        // Runs the delete in its own transaction. Every failure is logged and swallowed, so the
        // caller cannot tell whether the row was removed.
        try {
            try {	
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "deleteCommand",
                        "debug_begin_transaction", new Object[] { "deleteCommand" });
                }

                LocalTransaction.begin();

                // Deleting an OID that does not match any row relies on CommandQueueMgr's
                // behavior. No check is made here first.
                mDBQueueMgr.deleteSerializedCommandByOid(oid);

                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "deleteCommand",
                        "debug_commit_transaction", new Object[] { "deleteCommand" });
                }

                LocalTransaction.commit();
            } catch(MappingException me) {
                _logger.logp( Level.SEVERE, LOG_SOURCE_CLASS, "deleteCommand",
                    "err_delete_command", new Object[] { oid, me.toString() });
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "deleteCommand",
                        "debug_rollback_transaction", new Object[] { "deleteCommand" });
                }

                LocalTransaction.rollback();
            } catch(SQLException sqle) {
                _logger.logp( Level.SEVERE, LOG_SOURCE_CLASS, "deleteCommand",
                    "err_delete_command", new Object[] { oid, sqle.toString() });
                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "deleteCommand",
                        "debug_rollback_transaction", new Object[] { "deleteCommand" });
                }

                LocalTransaction.rollback();
            }
        } catch (Throwable t) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "deleteCommand",
                "err_begin_commit_rollback_transaction", new Object[] { t.toString() });
        }
    }


    /**
     * @return true if and only if no ready or processing commands are left
     * in the given batch.
     */
    public synchronized boolean isBatchComplete(String batchOid)
    {
        // Defaults to false. If the count query fails, the batch reads as not complete: a count of
        // 2 gives false, a count of 0 gives true, and an exception also gives false.
        boolean ret = false;

        try {
            // Only commands in ready or processing status are counted, so failed commands left in
            // the batch do not stop it from counting as complete.
            ret =  (mDBQueueMgr.
                        getCountOfReadyOrProcessingSerializedCommandsByBatchOid(batchOid) == 0);
        } catch(MappingException me) {
             _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "isBatchComplete",
                "err_batch_complete", new Object[] { batchOid, me.toString() });
        } catch (SQLException sqle) {
             _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "isBatchComplete)",
                "err_batch_complete", new Object[] { batchOid, sqle.toString() });
        }

        return ret;
    }

    /**
     * Returns the CommandBatchBean associated with the specified OID.
     * Note: the bean returned is a read-for-write bean, and the caller
     * must end the read-for-write so that others can read.
     */
    public CommandBatchBean getBatchByOidForUpdate(String oid)
    {
        // Opens no transaction, so the lock lasts only as long as the caller's transaction. Not
        // found and database errors both return null, and errors are logged.
        CommandBatchBean ret = null;

        try {
            ret = mDBQueueMgr.findCommandBatchBeanByOidForUpdate(oid);
                    
        } catch (MappingException me) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "getBatchByOidForUpdate",
                "err_find_batch_by_oid", new Object[] { oid, me.toString() });
        } catch(SQLException sqle) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "getBatchByOidForUpdate",
                "err_find_batch_by_oid", new Object[] { oid, sqle.toString() });
        }

        return ret;
    }

    /**
     * Returns user notification messages for the failed commands in the
     * provided batch and deletes those commands.
     */
    public List getBatchErrors (String oid)
    {
        // Returns one notification message for each failed command, in the order getFailedCommands
        // lists them. Each command is deleted after its message is taken, each deletion in its own
        // transaction. For example, three failed commands give three messages and three
        // deleteCommand calls, and a second call on the same batch then returns an empty list.
        List ret = new ArrayList();
        List failed = null;

        // A null result from a failed lookup and an empty list both lead to an empty return value.
        if (((failed = getFailedCommands(oid)) != null) && (!failed.isEmpty())) { // should have errors
            if( _isDebugEnabled ) {
				_logger.logp(Level.FINE, LOG_SOURCE_CLASS, "getBatchErrors",
                "debug_found_failed_commands_in_batch", new Object[] { new Integer(failed.size()), oid });
            }
            
            Iterator fci = failed.iterator();
            while(fci.hasNext()) {
                SerializedCommand failedCommand = (SerializedCommand) fci.next();

                // store the error message
                ret.add(failedCommand.getNotificationMsg());

                if(_isDebugEnabled) {
                    _logger.logp(Level.FINE, LOG_SOURCE_CLASS, "getBatchErrors",
                        "debug_delete_command", new Object[] {
                            failedCommand.getCommandType(),
                            failedCommand.getBatchOid(),
                            new Long(failedCommand.getSequenceNumber()) });
                }
                // A failed deletion is only logged by deleteCommand, so the command's message is
                // still returned while the row may remain for the next call.
                deleteCommand(failedCommand.getOid());
            }
        }
            
        return ret;
    }


    /**
     * @return a List of SerializedCommands that were failed for a given batch
     */
    private List getFailedCommands(String batchOid)
    {
        List result = null;

        try{
            // Runs outside any transaction this class opens. On a database error it logs and
            // returns null, which getBatchErrors treats like an empty list.
            result = mDBQueueMgr.findFailedSerializedCommandsByBatchOid(batchOid);
        } catch(MappingException me ) {
            _logger.logp( Level.SEVERE, LOG_SOURCE_CLASS, "getFailedCommands",
                "err_batch_errors", new Object[] { batchOid, me.toString() });
        } catch(SQLException sqle) {
            _logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "getFailedCommands",
                "err_batch_errors", new Object[] { batchOid, sqle.toString() });
        }
        return result;
    }
}
