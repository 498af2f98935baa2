package com.ibm.workplace.net.smtp.server;

import com.ibm.workplace.net.smtp.SmtpAddress;
import com.ibm.workplace.util.ByteBlock;
import com.ibm.workplace.util.ByteString;
import com.ibm.workplace.util.ByteStringFragment;
import com.ibm.workplace.util.ByteStringParser;
import com.ibm.workplace.util.exception.AddressException;

/**
* This class represents a recipient of an SMTP envelope along with
* its DSN settings.
 */
public class SmtpRecipient {

	// members

	private ByteString _name;
	private SmtpEnvelope _env;

	/**
	 * This indicates that no notifications should be sent for this recipient.
	 */
	private boolean _dsnNotifyNever;

	/**
	 * This indicates to generate a DSN on successful delivery to this
	 * recipient
	 */
	private boolean _dsnNotifySuccess;

	/**
	 * This indicates to generate a DSN on delivery failure to this
	 * recipient
	 */
	private boolean _dsnNotifyFailure;

	/**
	 * This indicates to generate a DSN on delivery delay to this
	 * recipient
	 */
	private boolean _dsnNotifyDelay;

	/**
	 * The original recipient
	 */
	private String _dsnORcpt;


	/**
	 * The recipient parsed as an SMTP address, or null if it
	 * could not be parsed.
	 */
	private SmtpAddress _address;

	// char sequences 

	static final ByteString NEVER = ByteString.copyString("NEVER");
	static final ByteString SUCCESS = ByteString.copyString("SUCCESS");
	static final ByteString FAILURE = ByteString.copyString("FAILURE");
	static final ByteString DELAY = ByteString.copyString("DELAY");
	static final ByteString COMMA
	= ByteString.copyString(",");

	// methods

	/**
	* This is the constructor for the recipient.
	* @param name			the name of the recipient
	* @param env			the envelope of the recipient
	*/
	SmtpRecipient(ByteString name, SmtpEnvelope env)
	{

		// The name is kept exactly as given. DSN defaults to notify on failure only, and ORCPT
		// stays null until setDsnORcpt is called.
		_name = name;
		_env = env;
		// We want the default for notify to be to that of
		// failures, and not other status updates.
		_dsnNotifyNever  = false;
		_dsnNotifySuccess = false;
		_dsnNotifyFailure = true;
		_dsnNotifyDelay = false;
		_dsnORcpt = null;
		
		try {
			// A name that cannot be parsed is not an error here. getAddress then returns null, so
			// callers must check for it.
			_address = new SmtpAddress(_name);
		} catch (AddressException e) {
			_address = null;
		}
		
		// The recipient being valid or not is
		// someone else's business
	}

	/**
	 * 
	 * @return The recipient that was typed in by RCPT TO.
	 * This contains _ONLY_ the name.
	 */
	public String getName() {
		return _name.toString();
	}
	
	/**
	 * 
	 * @return The recipient that was typed in by RCPT TO.
	 * Parsed into an address
	 */
	public SmtpAddress getAddress() {
		return _address;
	}
	
	// DSN-*** related methods

	/**
	 * This is an encoded string.  Typically, it 
	 * is someone's email address, but it doesn't have to be.
	 * @return
	 */
	public String getOriginalRecipient() {
		return _dsnORcpt;
	}

	/**
	 * true if no notifications are to be returned
	 * @return
	 */
	public boolean notifyNever() {
		return _dsnNotifyNever;
	}

	/**
	 * true if successes should return a status
	 * @return
	 */
	public boolean notifySuccess() {
		return _dsnNotifySuccess;
	}

	/**
	 * true if failures (delivery) should return a status
	 * @return
	 */
	public boolean notifyFailure() {
		return _dsnNotifyFailure;
	}

	/**
	 * true if delay (delivery) should return a status
	 * @return
	 */
	public boolean notifyDelay() {
		return _dsnNotifyDelay;
	}

	/**
	 * This allows the caller to set the DSN-Notify field.  Note that
	 * the DSN Never cannot coexist with other notifications so subtlety
	 * is moot- last one wins.
	 * @param typ
	 */
	void setDsnNotify (ByteStringFragment typ) {
		// All flags are cleared first, so an empty or unrecognised list leaves every flag false
		// rather than the failure-only default.
		_dsnNotifyNever = false;
		_dsnNotifySuccess = false;
		_dsnNotifyFailure = false;
		_dsnNotifyDelay = false;
		ByteStringParser p = new ByteStringParser(typ);
		// The comma is made an operator character so it comes back as its own token. Tokens must
		// be ByteBlock instances for the cast below.
		p.addOpChar(',');
		ByteStringFragment o;
		// Keywords are applied in order, ignoring case, and unknown words are skipped.
		// "SUCCESS,NEVER" ends with only NEVER set; "NEVER,SUCCESS" ends with only SUCCESS set.
		while ( (o=p.nextToken()) != null ) {


			// commas only separate the keywords

			if (((ByteBlock)o).match(COMMA)) {
				continue;
			}
			if (o.matchIgnoreCase(NEVER)) {
				_dsnNotifyNever = true;
				_dsnNotifySuccess = false;
				_dsnNotifyFailure = false;
				_dsnNotifyDelay = false;
			} else if (o.matchIgnoreCase(SUCCESS)) {
				_dsnNotifyNever = false;
				_dsnNotifySuccess = true;
			} else if (o.matchIgnoreCase(DELAY)) {
				_dsnNotifyNever = false;
				_dsnNotifyDelay = true;
			} else if (o.matchIgnoreCase(FAILURE)) {
				_dsnNotifyNever = false;
				_dsnNotifyFailure = true;
			}
		}
	}

	/**
	 * This is the setter for the original recipient
	 * @param typ
	 */
	void setDsnORcpt(ByteStringFragment typ) {
		// The fragment must be a ByteBlock. Its text is stored as given, without decoding.
		_dsnORcpt = ((ByteBlock)typ).toString();
	}
	
    public String toString() {
        StringBuffer sb = new StringBuffer();
        
        sb.append(_name);
        sb.append("NOTIFY=");
        if (_dsnNotifyNever) sb.append("NEVER");
        if (_dsnNotifySuccess) sb.append("SUCCESS ");
        if (_dsnNotifyFailure) sb.append("FAILURE ");
        if (_dsnNotifyDelay) sb.append("DELAY ");
       
        return sb.toString();
    }
}
