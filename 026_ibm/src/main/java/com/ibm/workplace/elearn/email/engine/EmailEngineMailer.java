package com.ibm.workplace.elearn.email.engine;

/**
 *
 * This class is used to start up the mailer threads and
 * deliver EmailEvents when the mailer succeeds or fails
 * to deliver a message.
 *
 *
 */
public interface EmailEngineMailer
{

    	/**
	 * This method will create the number of mailers specified and start
	 * the retrieval thread.
	 *
	 */
	void begin();

	/**
	 * This method is used to get the Handle to the parent Engine thread
	 *
	 */
	EmailEngineWorker getEngine();

	/**
	 * This method is used to fire EmailEvents to the caller.
	 *
	 * @param message
	 *            EngineMessage describing the message to be sent.
	 * @param delivered
	 *            whether the message was delivered.
	 */
	void fireEmailEvent(EngineMessage message, boolean delivered);

	/**
	* This method is used to shutdown all mailers in the engine.
	*
	*/
	void shutdown();
}
