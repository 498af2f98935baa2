package com.ibm.workplace.notes.security;

import com.ibm.rcp.internal.util.BASE64Encoder;
import com.ibm.workplace.internal.notes.security.SecureFileDataIPCRequest;
import com.ibm.workplace.internal.notes.security.SecureFileDataIPCResponseReader;
import com.ibm.workplace.internal.notes.security.SecurityPlugin;
import com.ibm.workplace.notes.ipc.IDispatcherService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.ConfigurationScope;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.eclipse.core.runtime.preferences.InstanceScope;

public class SecureFileData {
	private static final String CLAZZ_NAME = SecureFileData.class.getName();

	//The error code in an IPC response that was processed with no errors
	private static final String NO_ERROR = "0";
	private static final String COMMAND_LINE_ROAMED_HERE = "RoamedHere=1";
	private static SecureFileData _instance = null;
	private Hashtable<String,String> FileHashCache;
	private final static Logger logger = Logger.getLogger("com.ibm.workplace.notes.security");
	private IDispatcherService m_NotesDispatcher;

	private int nabReplicationWaitTimeOutValue = 10000; 
	private String canonicalizedWorkspace;

	private SecureFileData() {
		FileHashCache = new Hashtable<String,String>();
		IPreferencesService preferencesService = Platform.getPreferencesService();
		if (preferencesService != null) {
			String[] lookupOrder = 
				new String[] { InstanceScope.SCOPE, ConfigurationScope.SCOPE, DefaultScope.SCOPE };
			preferencesService.setDefaultLookupOrder("com.ibm.notes.security", null, lookupOrder);
			nabReplicationWaitTimeOutValue = preferencesService.getInt("com.ibm.notes.security", "nabReplicationWaitTime", 10000, null);
		}
		
		try {
			canonicalizedWorkspace = new File(System.getProperty("rcp.data")).getCanonicalPath();
			canonicalizedWorkspace = canonicalizedWorkspace.concat(File.separator);
		}
		catch(Throwable t) {
			logger.logp(Level.FINE, CLAZZ_NAME, "<constructor>", "An error occurred trying to obtain a " +
					"canonicalized path for rcp.data", t);
		}
	}
	
	public static synchronized SecureFileData getInstance() {
		if (_instance == null) {
			_instance = new SecureFileData();
		}
		return _instance;
	}
	
	public synchronized void updateFileSecurity(String filePath) throws GeneralSecurityException {
		logger.entering(CLAZZ_NAME, "updateFileSecurity", filePath);
		if (filePath == null) {
			IllegalArgumentException e = new IllegalArgumentException();
			logger.throwing(CLAZZ_NAME, "updateFileSecurity", e);
			throw e;
		}
		
		try {
			String updatedFileHash = getFileHash(filePath);
			if (updatedFileHash == null) {
				String errorMsg = SecurityPlugin.getResourceString("SecurityPlugin.server_error");
				logger.logp(Level.SEVERE, CLAZZ_NAME, "updateFileSecurity", errorMsg);
				throw new GeneralSecurityException(errorMsg);
			}
			filePath = getRelativePath(filePath);

			SecureFileDataIPCRequest request = new SecureFileDataIPCRequest();
			request.addUpdateFileSecurityRequest(filePath, updatedFileHash);
			byte[][] respBuffer = new byte[2][];

			int result = sendMessage(request.toString(), respBuffer);

			if (result != 0) {
				String errorMsg;
				//If a 2899 is returned, that is an error from the Domino Server. Otherwise a non-zero, non-2899 return indicates
				//that the IPC method call to the Domino server encountered an error and failed.	
				if (result == 2899) {				
					errorMsg = SecurityPlugin.getResourceString("SecurityPlugin.server_error");
				}
				//Assume all other errors to be IPC errors
				else {
					errorMsg = SecurityPlugin.getResourceString("SecurityPlugin.ipc_send_error") + result ;					
				}
				logger.logp(Level.SEVERE, CLAZZ_NAME, "updateFileSecurity", errorMsg);
				throw new GeneralSecurityException(errorMsg);
			}

			//create input stream from response  buffer
			InputStream istr = new ByteArrayInputStream(respBuffer[0]);

			// Read the response stream
			SecureFileDataIPCResponseReader resp = new SecureFileDataIPCResponseReader(istr);		
			resp.Parse();					

			String errorCode = resp.getErrorCode();
			if (!errorCode.equalsIgnoreCase(NO_ERROR)) {
				String errorMsg = SecurityPlugin.getResourceString("SecurityPlugin.ipc_receive_error") + errorCode ;
				if (resp.getErrorMessage() != null) {
					errorMsg += ":" + resp.getErrorMessage();
				}
				logger.logp(Level.SEVERE, CLAZZ_NAME, "updateFileSecurity", errorMsg);
				throw new GeneralSecurityException(errorMsg);
			}
			else {
				FileHashCache.put(filePath, updatedFileHash);
			}
		}
		catch(GeneralSecurityException e) {
			logger.throwing(CLAZZ_NAME, "updateFileSecurity", e);
			throw e;
		}
		catch(Throwable t) {
			logger.logp(Level.SEVERE, CLAZZ_NAME, "updateFileSecurity", "An unexpected exception occurred", t);
		}
		logger.exiting(CLAZZ_NAME, "updateFileSecurity");
	}

	public synchronized boolean isFileSecured(String filePath) throws GeneralSecurityException {
		logger.entering(CLAZZ_NAME, "isFileSecured", filePath);
		if (filePath == null) {
			IllegalArgumentException e = new IllegalArgumentException();
			logger.throwing(CLAZZ_NAME, "isFileSecured", e);
			throw e;
		}
		String fileHashInCache = null;
		String relativePath = getRelativePath(filePath);
		fileHashInCache = FileHashCache.get(relativePath);
		if (fileHashInCache == null) {
			//If we're roaming here and the hash isn't cached, wait for the NAB replication to complete,
			//since at that point, the cache might be built. In the non-roaming here case, this block
			//doesn't execute
			if (checkForRoamedHereCommandLineSwitch()) {
				//Wait for some time for NAB replication event
				try {
					wait(nabReplicationWaitTimeOutValue);
				} catch (InterruptedException e) {
					//Eat the exception
				}
				fileHashInCache = FileHashCache.get(relativePath);
				//A second check is performed on the cache since it could be populated after the wait is
				//successful due to the NAB replication event. If the hash still isn't present, it is 
				//assumed that the Domino Server doesn't have the file hash
				if (fileHashInCache == null) {
					logger.exiting(CLAZZ_NAME, "isFileSecured", Boolean.toString(false) + " - file not in cache");
					return false;
				}
			}
			else {
				logger.exiting(CLAZZ_NAME, "isFileSecured", Boolean.toString(false) + " - file not in cache");
				return false;				
			}
		}
		String updatedFileHash = getFileHash(filePath);
		if (updatedFileHash == null) {
			String errorMsg = SecurityPlugin.getResourceString("SecurityPlugin.server_error");
			logger.logp(Level.SEVERE, CLAZZ_NAME, "isFileSecured", errorMsg);
			GeneralSecurityException e = new GeneralSecurityException(errorMsg);
			logger.throwing(CLAZZ_NAME, "isFileSecured", e);
			throw e;
		}
		//fileHashInCache shouldn't be null, since if it is, this function returns false in the if block above
		boolean fileHashMatches = fileHashInCache.equals(updatedFileHash);
		logger.exiting(CLAZZ_NAME, "isFileSecured", fileHashMatches);
		return fileHashMatches;
	}

	public synchronized void removeFileSecurity(String filePath) {
		logger.entering(CLAZZ_NAME, "removeFileSecurity", filePath);
		if (filePath == null) {
			IllegalArgumentException e = new IllegalArgumentException();
			logger.throwing(CLAZZ_NAME, "removeFileSecurity", e);
			throw e;
		}
		
		try {
			filePath = getRelativePath(filePath);
			FileHashCache.remove(filePath);

			SecureFileDataIPCRequest request = new SecureFileDataIPCRequest();
			request.addRemoveFileSecurityRequest(filePath);
			byte[][] respBuffer = new byte[2][];

			int result = sendMessage(request.toString(), respBuffer);

			if (result != 0) {
				String errorMsg;
				//If a 2899 is returned, that is an error from the Domino Server. Otherwise a non-zero, non-2899 return indicates
				//that the IPC method call to the Domino server encountered an error and failed.	
				if (result == 2899) {				
					errorMsg = SecurityPlugin.getResourceString("SecurityPlugin.server_error");
				}
				//Assume all other errors to be IPC errors
				else {
					errorMsg = SecurityPlugin.getResourceString("SecurityPlugin.ipc_send_error") + result ;					
				}
				logger.logp(Level.SEVERE, CLAZZ_NAME, "removeFileSecurity", errorMsg);
			}

			//create input stream from response  buffer
			InputStream istr = new ByteArrayInputStream(respBuffer[0]);

			// Read the response stream
			SecureFileDataIPCResponseReader resp = new SecureFileDataIPCResponseReader(istr);		
			resp.Parse();					

			String errorCode = resp.getErrorCode();
			if (!errorCode.equalsIgnoreCase(NO_ERROR)) {					
				String errorMsg = SecurityPlugin.getResourceString("SecurityPlugin.ipc_receive_error") + errorCode ;
				if (resp.getErrorMessage() != null) {
					errorMsg += ":" + resp.getErrorMessage();
				}
				logger.logp(Level.SEVERE, CLAZZ_NAME, "removeFileSecurity", errorMsg);
			}
		}
		catch(Throwable t) {
			logger.logp(Level.SEVERE, CLAZZ_NAME, "removeFileSecurity", "An unexpected exception occurred", t);
		}
		logger.exiting(CLAZZ_NAME, "removeFileSecurity");
	}
	
	private int sendMessage(String senderData, byte[][] respBuffer) throws GeneralSecurityException {
		initDispatchService();
		if (m_NotesDispatcher == null) {
			throw new GeneralSecurityException("IPC error, init  IDispatcherService service fail.");
		}

		int result = m_NotesDispatcher.sendMessageToBackgroundThread(senderData,
				respBuffer); 

		return result;
	}

	private void initDispatchService() {
		if (m_NotesDispatcher == null) {
			m_NotesDispatcher = SecurityPlugin.getDefault().getNotesService();
		}
	}

	private String getFileHash(String filePath) {
		logger.entering(CLAZZ_NAME, "getFileHash", filePath);
		MessageDigest md = null;
		FileInputStream fis = null;
		try {
			md = MessageDigest.getInstance("MD5");
			
			fis = new FileInputStream(filePath);
			byte[] buf = new byte[1024];
			int num = 0;
			while ((num = fis.read(buf)) != -1) {
				md.update(buf, 0, num);
			}
			
			byte[] digestBytes = md.digest(); 
			//Base 64 encode these bytes
			byte[] base64encodedBytes = BASE64Encoder.encode(digestBytes);
			String digest = new String(base64encodedBytes);
			logger.exiting(CLAZZ_NAME, "getFileHash", digest);
			return digest;
		}
		catch(Throwable t) {
			logger.logp(Level.SEVERE, CLAZZ_NAME, "getFileHash", "An unexpected exception occurred", t);
		}
		finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Throwable t) {
					//Eat the exception on this statement
				}
			}
		}
		logger.exiting(CLAZZ_NAME, "getFileHash");
		return null;
	}

	public synchronized void updateCache(Hashtable<String,String> serverFileHashCache) {
		logger.entering(CLAZZ_NAME, "updateCache");
		FileHashCache.clear();
		if (serverFileHashCache != null) {
			FileHashCache.putAll(serverFileHashCache);
		}
		notifyAll();
		logger.exiting(CLAZZ_NAME, "updateCache");
	}
	
	private boolean checkForRoamedHereCommandLineSwitch() {
		logger.entering(CLAZZ_NAME, "checkForRoamedHereCommandLineSwitch");
		try {
			String[] commandLineArguments = Platform.getCommandLineArgs();
			for (int i = 0; i < commandLineArguments.length; ++i) {
				if (commandLineArguments[i].equalsIgnoreCase(COMMAND_LINE_ROAMED_HERE)) {
					logger.exiting(CLAZZ_NAME, "checkForRoamedHereCommandLineSwitch", "true");
					return true;
				}
			}
			logger.logp(Level.FINE, CLAZZ_NAME, "checkForRoamedHereCommandLineSwitch", COMMAND_LINE_ROAMED_HERE +
												" not found on the command line, not roaming");
		}
		catch(Throwable t) {
			logger.logp(Level.SEVERE, CLAZZ_NAME, "checkForRoamedHereCommandLineSwitch", "An unexpected exception occurred", t);
		}
		logger.exiting(CLAZZ_NAME, "checkForRoamedHereCommandLineSwitch", Boolean.toString(false));
		return false;
	}
	
	//Converts the path passed in to a path relative to rcp.data if its canonical form lies under rcp.data;
	//otherwise the path is kept as passed in. In both cases back-slashes become forward-slashes.
	private String getRelativePath(String filePath) {		
		logger.entering(CLAZZ_NAME, "getRelativePath", filePath);
		String relativePath = filePath;
		if (canonicalizedWorkspace != null) {
			try {
				File file = new File(filePath);
				String canonicalizedFilePath = file.getCanonicalPath();
				if (canonicalizedFilePath.startsWith(canonicalizedWorkspace)) {
					relativePath = canonicalizedFilePath.substring(canonicalizedWorkspace.length());
				}
			}
			catch (IOException e) {
				logger.logp(Level.FINE, CLAZZ_NAME, "getRelativePath", "An error occurred trying to convert " + filePath +
						" to a relative path", e);
			}
		}
		//Convert back-slashes to forward-slashes
		relativePath = relativePath.replace('\\','/');
		logger.exiting(CLAZZ_NAME, "getRelativePath", relativePath);
		return relativePath;
	}
}
