package com.ibm.workplace.net.smtp.server;

/**
* This class is used to implement a
* sink for data received from the sender.
 */


public interface SmtpDataSink {


	/**
	 * This is a typesafe enumeration. The constructor is private, so these five constants are the
	 * only instances and can be compared with ==. toString returns the label given here.
	 */
	public static class Status {

		public static final Status OK              = new Status("OK");
		public static final Status MAIL_TOO_LARGE  = new Status("Too large");

		// used to reject the message permanently 
		public static final Status SYSTEM_FAILURE  = new Status("System error");
		
		// This is a "phony" status, when returned, it means accept the message
		// but throw it away.
		// This is useful when, for example, everything went just fine,
		// but the message remains unauthorized
		public static final Status ACCEPT_BUT_DROP  = new Status("Accept But Drop");

		// This is useful to the client if the usual loop mechanisms are not
		// available.
		public static final Status TOO_MANY_RECEIVED_HEADERS 
							= new Status("Too many received headers");


		String _val;
        private Status(String v) {
            _val = v;
        }
        public String toString() {
            return _val;
        }
	}

	
	/**
	* Write the next buffer of data.  The data is not the complete 
	* message.  The message sink is purely a buffer.
	* 
	* The size of the buffer argument "data" may be greater than
	* the argument in the "length" since the data buffer may be
	* reused and have old data left over.
	*	 
	* @param data the byte array
	* @param length the length of the buffer filled in.
	* @return an OK status or an error status.
	*/
	Status write(byte[] data, int length);

}
