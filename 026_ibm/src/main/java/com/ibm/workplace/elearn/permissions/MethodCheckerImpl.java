package com.ibm.workplace.elearn.permissions;

import com.ibm.workplace.elearn.service.Initializable;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.StringTokenizer;

/**
 * Implementation of MethodChecker service
 */
public class MethodCheckerImpl implements Initializable, MethodChecker{
	private PermissionManager mPermMgr;
	private UserModule mUserMod;
	private String mThisClassName = getClass().getName(); //for locating the desired parsed string
	private static LogMgr _logger = PermissionsLogMgr.get();
	/**
	 * System-dependent end-of-line indicator
	 */
	private static String smEOL = System.getProperty("line.separator"); 

	/**
	 * Constructor: only initialize vars
	 */
	public MethodCheckerImpl(){}
    
	/**
	 * Looks up the permission manager and user module services.
	 * 
	 * @throws Exception
	 */
	public void init() throws Exception{
		mPermMgr = (PermissionManager) ServiceLocator.getService(PermissionManager.SERVICE_NAME);
		mUserMod = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
	}
	/**
	 * Placeholder: performs no check.
	 */
		public void doCheck(String argMethodName)
		throws MethodCheckException{
	}
	/**
	 * Returns the name of the method that called into this class.
	 */
	public String getMethodAsString(){
	return(extractString(new Throwable()));
	}
	/**
	 * Gets the stack-trace line directly following the first one mentioning mThisClassName
	 * 
	 * @param argThr throwable whose stack trace is parsed
	 * @return qualified method name taken from that line
	 * 
	 */
	private String extractString(Throwable argThr){
		StringWriter stwriter = new StringWriter();
		argThr.printStackTrace(new PrintWriter(stwriter));
		String throwAsStr = stwriter.toString();
		StringTokenizer strTknizer = new StringTokenizer(throwAsStr, smEOL);
		String currToken = strTknizer.nextToken();
		
		while(0>currToken.indexOf(mThisClassName)){
			currToken = strTknizer.nextToken();
		} // fast-forward to the first line of this class
		currToken = strTknizer.nextToken();
		// the next line is the calling method
		int openParenBracketPos = currToken.indexOf("(");
		String className = currToken.substring(currToken.indexOf("at ")+3, openParenBracketPos);
		return(className);
	}
	private PermissionManager getPermMgr(){
		return mPermMgr;
	}
	private UserModule getUserMod(){
		if (null==mUserMod){
			try{
				mUserMod=(UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
			}catch(ServiceException ex){
				throw new IllegalStateException(
						_logger.getString("err_unable_to_obtain_userModuler", 
						new Object[] { ex.toString() }));
			}
		}
		return mUserMod;
	}
}
