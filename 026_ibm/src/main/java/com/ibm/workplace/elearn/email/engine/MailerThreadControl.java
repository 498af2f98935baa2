package com.ibm.workplace.elearn.email.engine;

public interface MailerThreadControl
{
	/**
	 * Called from DaemonThread work to tell the owning mailer that an attempt delivered.
	 */
	void setMessageDelivered(boolean delivered);
	void setContinueExec(boolean cont);

	/**
	 * Method to get the name of this MailerThread
	 *
	 */
	String getThreadName();

}
