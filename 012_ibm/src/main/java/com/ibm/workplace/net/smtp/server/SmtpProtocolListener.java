package com.ibm.workplace.net.smtp.server;

/**
This interface is used to implement
a listener for command specific events from
the Smtp session code.
*/

public interface SmtpProtocolListener {


	///////////////////////////// Level 1 Commands ///////////////////

	SmtpResponse onEhlo(String arg);
	/**
	 * Every handler returns the SmtpResponse for its command.
	 */
	SmtpResponse onHelo(String arg);
	SmtpResponse onRset(); // reset
	SmtpResponse onHelp();


	///////////////////////////// Level 2 Commands ///////////////////


	SmtpResponse onVrfy();
	SmtpResponse onNoop();
	SmtpResponse onExpn(); // expand

	//////////////////// The process of sending mail ///////////////////


	// handles a MAIL FROM command
	SmtpResponse onMail(String from);

	// handles a RCPT command
	SmtpResponse onRcpt(String rcpt);

	// handles a DATA command without data
	// this would be before the "go ahead" sent
	SmtpResponse onData();


	// handles a line of the message data
	SmtpResponse onDataLine(String data);

	//////////////////// The END of sending mail ///////////////////
	// The original QUIT
	SmtpResponse onQuit();			// quit


	//////////////////// Extensions //////////////////////////////


	// This is used for the AUTH PLAIN and AUTH LOGIN case.  It allows a client
	// to authenticate itself.
	SmtpResponse onAuth(String args);

}
