package com.ibm.workplace.elearn.commandqueue;

/**
 * CommandQueueModule is a service that allows the caller to enqueue
 * one or more Command(s) for asynchronous execution.
 */
public interface CommandQueueModule {
	
	/**
	 * The module is looked up under this fully qualified interface name; ProcessCommandQueueTask
	 * passes it to ServiceLocator.getService.
	 */
	public static final String SERVICE_NAME = CommandQueueModule.class.getName();
	
	/**
	 * create a new batch of commands
	 * @param queueName the name of the queue that the batch has to run on
	 * @param batchType the type of batch
	 * @param scheduledTime the scheduled time of the batch
	 * @param createLocked whether or not the batch should be lock on creation and locked for
	 * the provided owner.
	 * @param commandLockOwner the locked for owner
	 * @param description the description of the batch
	 * @return the OID of the created batch
	 * @throws NonExistantQueueException
	 * @throws EnQueueException
	 */
	public String createBatch(String queueName, String batchType, long scheduledTime, boolean createLocked, String commandLockOwner, String description) 
		throws NonExistantQueueException, EnQueueException;
	
	/**
	 * add a command to the running batch of commands
	 * @param command the command to add to the batch
	 *    Note: if not batch was created (with Queue(s).createBatch)
	 *           then a system batch will be created.
	 * @throws NonExistantQueueException
	 * @throws EnQueueException
	 */
	public void addCommandToQueue(Command command) throws NonExistantQueueException, EnQueueException;
	
	/**
	 * set the batch to be ready to be processed by the worker thread
	 * @param batchOid
	 * @throws NonExistantQueueException
	 * @throws EnQueueException
	 */
	public void setBatchReady(String batchOid) throws NonExistantQueueException, EnQueueException;

	/**
	 * This method is called to start processing of the Command Queue.
	 */
	public void processCommandQueue();
}
