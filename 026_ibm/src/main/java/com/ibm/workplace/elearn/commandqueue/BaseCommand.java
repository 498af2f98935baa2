/*
 * Provides the shared state and default failure handling for queued commands: a batch oid, a
 * sequence number within that batch, a flag for self-managed transactions, and a retry counter.
 * Subclasses supply execute(). Failures are reported back through onEnvironmentalException,
 * onException and isExceptionEnvironmental, and their boolean answers decide between retrying and
 * giving up.
 */
package com.ibm.workplace.elearn.commandqueue;

import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.ws.webservices.engine.WebServicesFault;

import java.rmi.RemoteException;

/**
 * Every persisted command (for queuing) must extend this class.
 */
public abstract class BaseCommand implements Command {
   private static final long serialVersionUID = 8788858646569444697L;

   private static transient LogMgr _logger = CommandQueueLogMgr.get();

   private String mBatchOid = null;

   /**
    * Starts at 1 when the default constructor is used. Only the two-argument constructor changes
    * it, since there is no setter.
    */
   private long mSequenceNumber = 1;

   private boolean mManageOwnTransactions = false;

   /**
    * Counts environmental failures since the last reset. It is a non-transient field of a
    * Serializable type, so the count is kept when the command is serialized and read back.
    */
   protected int mTryCount = 0;

   //Number of time we try to execute the command after
   //an environmental failure
   protected final int MAX_TRY_COUNT = 3;
   

   /**
    * Default constructor.
    */
   protected BaseCommand() {
      super();
   }

   protected BaseCommand(String batchOid, long sequenceNumber) {
      mBatchOid = batchOid;
      mSequenceNumber = sequenceNumber;
   }

   public boolean onEnvironmentalException(EnvironmentalBusinessException e) {
	   // With MAX_TRY_COUNT of 3 and a fresh counter, calls one to three return false and raise
	   // the count to 1, 2 and 3. The fourth call returns true and resets the count to 0, so a
	   // later series starts over.
	   if (mTryCount < MAX_TRY_COUNT) {
		   mTryCount++;
		   return false;
	   }
	   else {
		   mTryCount = 0;
		   return true;
	   }
   }

   public boolean onException(SystemBusinessException e) {
	   // Any system failure returns true at once, with no retry counting.
	   return true;
   }

   // ------------------------ Bean Methods ---------------------------
   public void setBatchOid(String batchOid) {
      mBatchOid = batchOid;
   }

   public String getBatchOid() {
      return mBatchOid;
   }

   public long getSequenceNumber() {
      return mSequenceNumber;
   }

   public void setManageOwnTransactions(boolean manageOwnTransactions) {
      mManageOwnTransactions = manageOwnTransactions;
   }

   public boolean managesOwnTransactions() {
      return mManageOwnTransactions;
   }
   
	  
	 /*
	  * returns true if the remote exception should be considered 
	  * a environmental exception that should be tried again, and
	  * false if it should not be tried.
	  */
	 public boolean isExceptionEnvironmental(RemoteException e) {
		 boolean ret = false;
		 // Fully qualified class names, compared against the class named at the start of a web
		 // services fault string.
		 String[] rtgenExceptionsList = {
				 "javax.swing.text.ChangedCharSetException",
				 "java.io.EOFException",
				 "java.io.FileNotFoundException",
				 "java.io.InterruptedIOException",
				 "java.net.MalformedURLException",
				 "java.io.ObjectStreamException",
				 "java.io.InvalidClassException",
				 "java.io.InvalidObjectException",
				 "java.io.NotActiveException",
				 "java.io.NotSerializableException",
				 "java.io.OptionalDataException",
				 "java.io.StreamCorruptedException",
				 "java.io.WriteAbortedException",
				 "java.net.ProtocolException",
				 "java.net.SocketException",
				 "java.net.ConnectException",
				 "java.net.BindException",
				 "java.net.NoRouteToHostException",
				 "java.io.SyncFailedException",
				 "java.net.UnknownHostException",
				 "java.net.UnknownServiceException",
				 "java.io.UnsupportedEncodingException",
				 "java.io.UTFDataFormatException",
				 "java.util.zip.ZipException",
				 "java.util.jar.JarException",
				 "java.rmi.RemoteException",
				 "java.rmi.AccessException",
				 "java.rmi.activation.ActivateFailedException",
				 "java.rmi.ConnectException",    
				 "java.rmi.ConnectIOException",
			 	 "java.rmi.server.ExportException",
				 "javax.transaction.InvalidTransactionException",
				 "java.rmi.MarshalException",
				 "java.rmi.NoSuchObjectException",
				 "java.rmi.ServerError",
				 "java.rmi.ServerException",
				 "java.rmi.ServerRuntimeException",
				 "java.rmi.server.SkeletonMismatchException",
				 "java.rmi.server.SkeletonNotFoundException",
				 "java.rmi.StubNotFoundException",
				 "javax.transaction.TransactionRequiredException",
				 "javax.transaction.TransactionRolledbackException",
				 "java.rmi.UnexpectedException",
				 "java.rmi.UnknownHostException",
				 "java.rmi.UnmarshalException",
		  };
		 
		 // Need to extract out the exception class from the
		 // WebServicesFault.	 
		 if (e instanceof WebServicesFault) {
			 // For a fault string such as "java.net.SocketException: Connection reset", the text
			 // before the first colon, "java.net.SocketException", is matched case-insensitively
			 // against the list, so ret becomes true. A fault string with no colon leaves ret
			 // false.
			 String exceptionString = ((WebServicesFault)e).getFaultString();
			 
			 // Extract class
			 int endPoint = exceptionString.indexOf(":");
			 
			 if (endPoint != -1) {
				 String className = exceptionString.substring(0, endPoint);
			 
				 // Now check whether its an environmental class
				 for (int m = 0; m < rtgenExceptionsList.length; m++) {
						if (className.equalsIgnoreCase(rtgenExceptionsList[m])) {
							ret = true;
						}
				}
			 }
		}
		else {
			// Any RemoteException that is not a WebServicesFault counts as environmental.
			ret = true;
		}
		 
		return ret;
	 }

}
