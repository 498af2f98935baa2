package com.ibm.workplace.net.smtp.client;

import com.ibm.workplace.net.smtp.SmtpAddress;
import com.ibm.workplace.net.smtp.SmtpDsnNotify;
import com.ibm.workplace.net.smtp.SmtpDsnRet;

import java.io.InputStream;
import java.net.UnknownHostException;

/** <code>SmtpClient</code> is designed for use in a session with 
 * <i>RFC 2821</i> compliant SMTP servers.
 * <P>
 * The following can be sent to the class:
 * <UL>
 *		<LI>A message to be delivered (addressed)</LI>
 * 		<LI>A list of addressees for the message</LI>
 *		<LI>Multiple messages which are to be sent to the same SMTP server</LI>
 *</UL>
 */

public
interface SmtpClient {
	/** returns a description of the failure that
	 * ended the session 
	 */
	public String getFailure();
	/** initializes the session. 
	* <BR> The initilization routine establishes the connection with 
	* the remote host.
	* @param hostName	<hostName> is the remote host to connect to
	*/
	public SmtpResponse init(String hostName) throws UnknownHostException;
	/** this command starts an email transaction.
	* @param rPath		<sender> is the sender of the email. 
	* @param mParam		<mParam> are the MAIL parameters to be added to the
	*					MAIL FROM command.
	* @param ret		<ret> will generate RET parameter for the MAIL FROM 
	*					command.
	*	@param size		size of message.
	* @return			the server's response to the MAIL FROM command
	*/
	public SmtpResponse start(String rPath,String mParam,SmtpDsnRet ret,long size);
	/** this method will add a recipient to the transaction. 
	 * @param addr	<addr> is the remote address to send.  
	 * @param notify	<notify> depicts the notification requirement.
	 * @param orcpt		<orcpt> is the original recipient
	 * @param param		Miscellaneous parameter to be added
	 * @return			the server's response to the RCPT command
	 */
	public SmtpResponse addRecipient(SmtpAddress addr,SmtpDsnNotify notify,String orcpt,String param);
	/** 
	 * @param iStream - input stream containing data to be sent.
	 * @return		  - confirmation or rejection of email.
	 */
	public SmtpResponse send(InputStream iStream);
	/* ends the session */
	public void terminate();
}
