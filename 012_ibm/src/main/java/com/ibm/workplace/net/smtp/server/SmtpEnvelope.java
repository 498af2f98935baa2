package com.ibm.workplace.net.smtp.server;

import com.ibm.workplace.util.ByteString;

/**
* This interface represents an SMTP envelope.  It may get
* passed about the protocol and implementations.
 */

public interface SmtpEnvelope  {

    
    /**
     * This Class represents the codes that the store may return
     */
    public static class Status {

		// Success
		public static final Status OK = new Status("OK");
		
		// Fail- temporary
		public static final Status TEMP_SIZE_FAIL = new Status("Temporary Size Failure");

		// Fail- permanent
		public static final Status PERM_SIZE_FAIL = new Status("Permanent Size Failure");

		// Fail- temporary
		public static final Status TEMP_FAIL = new Status("Temporary Failure");

		// Fail- permanent
		public static final Status PERM_FAIL = new Status("Permanent Failure");


        /**
         * The constructor is private, so only the five constants above exist and statuses can be
         * compared by identity.
         */
        String _val;
        private Status(String v) {
            _val = v;
        }
        public String toString() {
            return _val;
        }
    }

    
    /**
     * These are the values of the DSN RET parameter. FULL asks for the whole message in a
     * notification and HDRS asks for its headers only. It uses the same private-constructor
     * pattern, so only these two instances exist.
     */
    public static class DsnRet {

		public static final DsnRet FULL   = new DsnRet("Full");
		public static final DsnRet HDRS    = new DsnRet("Hdrs");

        String _val;
        private DsnRet(String v) {
            _val = v;
        }
        public String toString() {
            return _val;
        }
    }

	/**
	 * This sets the size of the envelope, too, due to the size of
	 * its body.
	 * 
	 * @param size
	 */
	void setSize (long size);


	/**
	 * This sets the "DSN-Ret" of the envelope.
	 * @param dsnRet
	 */
	void setDsnRet (DsnRet dsnRet);


	/**
	 * This sets the "DSN-Envid" of the envelope.
	 * @param dsnEnvid
	 */
	void setDsnEnvid (ByteString dsnEnvid);

	/**
	 * This sets the "body", i.e.,
	 * whether it is 8bit mime or not.
	 * Only "8BITMIME" should be permitted.
	 * There is (and should be) no validation of this.
	 * @param content
	 */
	void setBodyContent (ByteString content);

	/**
	 * Use this to set the FROM address of the enevelope.
	 * @param addr
	 * @return status
	 */
	Status setFrom (ByteString addr);
	
	/**
	* This method adds a recipient to the envelope.
	* @param rcpt			the recipient
	* @return	a response code;
	* 
	*/
	Status addRecipient(SmtpRecipient rcpt);


	/**
	* This method gets the sink for data received from the sender.
	* If the store is a final archive,
	* then this may be some lightweight object which abstracts the 
	* message in an appropriate way.
	*
	* @return	A data sink into which data from the sender may be written
	*/
	SmtpDataSink getDataSink();

	/**
	* When the message is complete, this method is used to
	* wrap up the store.  If the store is saving to the
	* MessageStore, it needs to know that it is OK to 
	* actually submit the message.
	*
	* Note that it is important that this memory be cleaned up.
	*
	* @return true if all ok, false if something bad, and submit/cleanup
	*		cannot occur.
	*/
	boolean done();

	/**
	 * when it is determined that the message should not get stored
	 * due to a subsequent error in the message.
	 * However, this method must clean up any resources that may have
	 * been associated with the envelope.
	 */
	void abort();

}
