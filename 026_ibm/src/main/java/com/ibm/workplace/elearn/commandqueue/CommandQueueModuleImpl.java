package com.ibm.workplace.elearn.commandqueue;

import com.ibm.workplace.elearn.service.Startable;
import com.ibm.workplace.elearn.settings.TaskScheduler;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.elearn.util.LocalTransaction;

import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * CommandQueueModule is a service that allows the caller to enqueue
 * one or more Command(s) for asynchronous execution.
 */
public class CommandQueueModuleImpl extends BaseModule implements CommandQueueModule, Startable {
	
	/** external name of resource bundle */
	private static String LOG_RESOURCE_BUNDLE_NAME = "com.ibm.workplace.elearn.commandqueue.commandqueue";
	
	/** resource bundle to retrieve messages */
	private static ResourceBundle LOG_RESOURCE_BUNDLE = ResourceBundle.getBundle(LOG_RESOURCE_BUNDLE_NAME);
	
	/** source class for entries into the log */
	private static String LOG_SOURCE_CLASS = CommandQueueModuleImpl.class.getName();
	
	/** logger used to write message */
	private static Logger _logger = Logger.getLogger(LOG_SOURCE_CLASS,LOG_RESOURCE_BUNDLE_NAME);
	
	/** concrete implementation of a Queue*/
	private DatabasePersistentQueue mQueue;

	/** Background Task scheduled to handle commands */
	private static ProcessCommandQueueTask mProcessCommandQueueTask = null;

	/**
	 * Called by the ServiceLocator to initialize the
	 * CommandQueue.
	 * @throws Exception If init fails.
	 */
	public void init() throws Exception {
		super.init();
	}
	
	/**
	 * Called by the Service Locator to give an application the chance to start up a service.
	 * @throws Exception If start fails.
	 */
	public void start() throws Exception {
		_logger.logp(Level.CONFIG,LOG_SOURCE_CLASS,"start","info_queue_search");
		// Until start runs, mQueue is null and every enqueue method throws
		// NonExistantQueueException. Each start replaces the queue.
		mQueue = new DatabasePersistentQueue();
		// The task field is static, so only the first start registers the scheduled task; later
		// starts on any instance reuse it.
		if (mProcessCommandQueueTask == null) {
			mProcessCommandQueueTask = new ProcessCommandQueueTask();
			TaskScheduler.getInstance().activateTask(mProcessCommandQueueTask);
		}
		// Requests a worker pass for work already stored, once the current transaction commits.
		processCommandQueue();
		_logger.logp(Level.CONFIG,LOG_SOURCE_CLASS,"start","info_queue_startup");	
	}
	
	/**
	 * Create a batch on the specified queue.
	 * @param queueName the name of the queue on which to create the batch
	 * @param batchType the batch type/name.
	 * @param dateTime the scheduled processing time.
	 * @param locked whether pr not the batch should be locked for append @ creation.
	 * @param owner the lock owner if the batch is to be locked on create
	 * @param batchDescription the desription of the batch.
	 * @return the batchOid value for the created batch
	 * @throws NonExistantQueueException exception thrown when adding to a queue that doesn't exist
	 * @throws EnQueueException exception thrown when queuing a batch fails.
	 */
	public String createBatch(String queueName, String batchType, long dateTime, boolean locked, String owner, String batchDescription) 
			throws NonExistantQueueException, EnQueueException {
		if (mQueue==null) {
			throw new NonExistantQueueException(LOG_RESOURCE_BUNDLE.getString("err_createBatch_nonExistantQueue"));
		}	
		// The batch is named by its description and runs as its owner; the queue's batches have no
		// type, schedule or lock, and one created here mails no one when it ends.
		return mQueue.putBatch(batchDescription, owner, 0, false, null, null);
	}
	
	/**
	 * Add a command to the queue.
	 * @param command the command to be added
	 * @throws NonExistantQueueException exception thrown when the queue doesn't exist.
	 * @throws EnQueueException exception thrown when the put fails.
	 */
	public void addCommandToQueue(Command command) throws NonExistantQueueException, EnQueueException {
		if (mQueue==null) {
			throw new NonExistantQueueException(LOG_RESOURCE_BUNDLE.getString("err_addCommandToQueue_nonExistantQueue"));
		}
		boolean batchCreated = false;
		// create a system batch for the command if it has none
		if (command.getBatchOid()==null) {
			// The system batch is named after the command's class, and its OID is set on the
			// command before putCommand, so the command is stored under that batch.
			command.setBatchOid(mQueue.putSystemBatch(command.getClass().getName()));
			batchCreated=true;
		}
		try {
			mQueue.putCommand(command);
		} catch (EnQueueException e) {
			// A failed put marks the batch completed unsuccessfully and is rethrown to the
			// caller.
			mQueue.setBatchCompleted(command.getBatchOid(),false); // mark the batch as completed unsuccessfully
			throw e;
		}
		// a newly created system batch is processed right away
		if (batchCreated) {
			// Only a batch created here triggers processing; commands added to a caller's batch
			// wait for setBatchReady.
			processCommandQueue();
		}
	}
	
	/**
	 * set the batch to ready to be processed by the background thread
	 * @param batchOid the batch oid to process
	 * @throws NonExistantQueueException exception thrown when the queue doesn't exist.
	 * @throws EnQueueException exception thrown when the update fails.
	 */
	public void setBatchReady(String batchOid) throws NonExistantQueueException, EnQueueException {
		if (mQueue==null) {
			throw new NonExistantQueueException(LOG_RESOURCE_BUNDLE.getString("err_setBatchReady_nonExistantQueue"));
		}
		mQueue.setBatchReady(batchOid);
		// Readiness is saved first, then a worker run is requested for after commit.
		processCommandQueue();
	}

	/**
	 * Starts a queue worker on the queue once the current transaction has committed.
	 */
	public void processCommandQueue() {
		// The worker starts only after commit, so it can see the batches and commands written in
		// this transaction.
		LocalTransaction.addRunAfterCommit(new Runnable(){
			public void run(){
				QueueWorker.startQueueWorker(mQueue);
			}
		});
	}
}
