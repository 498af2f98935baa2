package com.ibm.workplace.elearn.error;

import com.ibm.workplace.elearn.email.EmailEngine;
import com.ibm.workplace.elearn.email.EmailEngineException;
import com.ibm.workplace.elearn.email.TemplatedEmailMessage;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.SettingsComponent;
import com.ibm.workplace.elearn.settings.SettingsException;
import com.ibm.workplace.elearn.settings.SettingsManager;
import com.ibm.workplace.elearn.status.StatusInfo;
import com.ibm.workplace.elearn.status.StatusManager;
import com.ibm.workplace.elearn.status.StatusProvider;
import com.ibm.workplace.elearn.status.StatusProviderAlreadyRegisteredException;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.StringUtil;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.net.InetAddress;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.jdom.Element;

/**
 * Reads the "errorhandler" settings into static fields shared by every instance, and reports the
 * global shutdown flag as a status. init must complete before getInstance can be used.
 */
public class ErrorHandlerImpl  implements ErrorHandler, SettingsComponent, StatusProvider {
	
	private static LogMgr _logger = ErrorLogMgr.get();
	
	public static final String PRINCIPALTAG = "errorhandler";	
	
	public static final String EMAIL_ELEMENT = "email";	
	public static final String FROM_EMAIL_ADDRESS_ATTRIBUTE = "fromAddress";	
	public static final String TO_EMAIL_ADDRESS_ATTRIBUTE = "toAddress";
	public static final String MESSAGE_TYPE_ATTRIBUTE = "messageType";	
	
	private static final String EXCEPTION_LIST_ELEMENT = "exceptionList";
	private static final String EXCEPTION_ELEMENT = "exception";
	
	private static final String NAME_ATTRIBUTE ="className";
	private static final String ERROR_LEVEL_ATTRIBUTE ="errorLevel";
	private static final String EMAIL_TEMPLATE_ATTRIBUTE ="emailTemplate";
	private static final String SEND_EMAIL_ATTRIBUTE ="sendEmail";
	private static final String SHUTDOWN_ATTRIBUTE ="shutDown";
	private static final String EMAIL_ADDRESS_ATTRIBUTE ="emailAddress";
	private static final String ACTION_ATTRIBUTE ="action";	
	
	private static final String FROM_NAME_PROPERTY = "ErrorHandlerEmail_fromName";
	private static final String DEFAULT_FROM_NAME = "LMM System Monitor";
		
	private static final String TO_NAME_PROPERTY = "ErrorHandlerEmail_toName";
	private static final String DEFAULT_TO_NAME = "LMM System Monitor Recipient";
		
	private static final String EMAIL_SUBJECT_PROPERTY = "ErrorHandlerEmail_subject";
	private static final String DEFAULT_EMAIL_SUBJECT = "LMM Exception Notification";
	private static final String DEFAULT_EMAIL_SERVER = "LMM System Server";
	private static final String DEFAULT_MESSAGE_TYPE = "text/plain";
		
	private static final String EMAIL_ENGINE_EXCEPTION = 
		"com.ibm.workplace.elearn.mail.EmailEngineException";
	
	private static final String GLOBAL_SHUTDOWN_FLAG_INFO_DESC=
		"This is flag is set to true if the system encounters fatal error";
	
	
	/**
	 * Key is the exception class name exactly as written in className, and the value is its
	 * ExceptionInfo. The map is created when the exception list is read, so it stays null until
	 * init reads that list.
	 */
	private static Hashtable     mExceptionMap = null;
	//key--class full name; value--error info
	private static String mFromName = DEFAULT_FROM_NAME;	
	private static String mToName = DEFAULT_TO_NAME;
	private static String mEmailSubject = DEFAULT_EMAIL_SUBJECT;
	
	/**
	 * Assigned only when the configured address passes validation. sendEmail sends nothing unless
	 * both valid flags are true.
	 */
	private static String mFromEmailAddress = null;
	private static List mToEmailAddresses = null;
	private static String mMessageType = null;
	/**
	 * Never reset to false. An update carrying an invalid from address therefore keeps the earlier
	 * valid one.
	 */
	private static boolean mValidFromEmailAddress = false;
	private static boolean mValidToEmailAddress = false;
	/**
	 * Looked up on the first email sent, not during init.
	 */
	private static EmailEngine mEmailEngine = null;
	
	private static StatusManager mStatusManager = null;
	private static StatusInfo mGlobalShutdownFlagInfo = null;
	private static ErrorHandlerImpl mInstance = null;
	
	public static final String VALIDATION_FROM = "from";
	public static final String VALIDATION_TO = "to";
	
	/** Used for validation for some UI dependent elements**/
	//Perhaps rename this to something that makes sense...
	public static final String VALIDATION_NOTUI = "This is nOT a UI error";
	
	/**
	 * Returns an instance of the  ErrorHandler singleton.
	 * @return an instance of ErrorHandler
	 * @throws IllegalStateException
	 * @throws ServiceException 
	 */
	public static ErrorHandler getInstance()
		throws IllegalStateException, ServiceException
	{	
		// check and see if we have been correctly initialized
		if(null == mInstance){
			// init sets mInstance only after every required setting is read, so a failed or
			// missing init ends here.
			throw new IllegalStateException();
		}
		
		// Registration runs on every call, not just the first. If the status manager reports the
		// provider as already registered, the caller gets an IllegalStateException.
		try{
			//get status manager
			mStatusManager = (StatusManager)
				ServiceLocator.getService("com.ibm.workplace.elearn.status.StatusManager");
			
			//add to status manager
			mStatusManager.registerStatusProvider("Global Shutdown Flag",mInstance);
		}
		catch (StatusProviderAlreadyRegisteredException ex){
			// need to do something important here, status info unavailable
			throw new IllegalStateException( ex.getMessage() );
		}
		// return a specific class type			
		return mInstance;
	}	
	
	 /**
     * Determines whether the specified settings are valid for the component.
     * Throws an exception indicating what the problem is.
     * @param settings the XML fragment
     * @throws SettingsException
     */
    public void init(Element settings)
    	throws SettingsException
    {
    	
	    //Read and set configuration entries
		try {
			// The three lookups share one try block. A missing key therefore also skips the
			// lookups after it, and those keep their defaults. Any other failure aborts init.
			ResourceBundle rb = ResourceBundle.getBundle("resources.templates.templates", Locale.getDefault());
			
			String temp = null;
			
			temp = rb.getString(FROM_NAME_PROPERTY);				
			// An empty value keeps the default.
			if ((temp != null) && (temp.length() > 0)){			
				mFromName = temp;	
			}
			
			if (_logger.isTraceDebugEnabled()) {
				_logger.debug("err_errorhandler", new Object[]{
						"FROM",
						mFromName});
			}
			temp = rb.getString(TO_NAME_PROPERTY);				
			if ((temp != null) && (temp.length() > 0)){			
				mToName = temp;	
			}
			
			if (_logger.isTraceDebugEnabled()) {
				_logger.debug("err_errorhandler", new Object[]{
						"TO",
						mToName});
			}
			temp = rb.getString(EMAIL_SUBJECT_PROPERTY);				
			if ((temp != null) && (temp.length() > 0)){			
				mEmailSubject = temp;	
			}
			
			if (_logger.isTraceDebugEnabled()) {
				_logger.debug("err_errorhandler", new Object[]{
						"SUBJECT",
						mEmailSubject});
			}
		}
		catch (MissingResourceException ex) {
			// missing resources are not fatal, so ignore	
		}
		catch (Exception ex) {
			// unable to load properties file -
			throw new SettingsException(
					_logger.getString("err_init_unable_to_load_properties"), ex);
		}
		
		try{		
			//get e-mail settings
			Element email =  settings.getChild(EMAIL_ELEMENT);
			// Invalid addresses only add to the validation table, which init discards. init fails
			// only when the element itself is missing.
			if ( null != email ){
				processEmailElement(email);
			}
			else{
				_logger.error("err_missing_required_tag", 
		                "Dependency.NOT MET", new Object[]{EMAIL_ELEMENT});
		        throw new SettingsException(_logger.getString(
		        		"err_missing_required_tag",new Object[]{EMAIL_ELEMENT}));
			}

			//get exception params
			Element elist = settings.getChild(EXCEPTION_LIST_ELEMENT);
			// The email and exceptionList elements are both required. A missing one aborts init
			// before mInstance is set.
			if(null != elist){
				processExceptionListElement(elist);
				printMap(mExceptionMap);
			}
			else{
		        _logger.error("err_missing_required_tag", 
		                "Dependency.NOT MET", new Object[]{EXCEPTION_LIST_ELEMENT});
		        throw new SettingsException(_logger.getString(
		        		"err_missing_required_tag",new Object[]{EXCEPTION_LIST_ELEMENT}));
			}
			

			//add the flag
			mGlobalShutdownFlagInfo = new StatusInfo(
					"Global Shutdown Flag",new Boolean(
							SettingsManager.applicationFailure()).toString(),
							GLOBAL_SHUTDOWN_FLAG_INFO_DESC);
			
    	}
    	catch(ErrorHandlerException he){
			// log and rethrow as a SettingsException
			_logger.error("err_init",
					"Start", new Object[]{he.toString()},he);
			throw new SettingsException(he);
		}		
			
		//set instance
		mInstance = this;
		
		if (_logger.isTraceDebugEnabled()) {
			_logger.debug("info_int_complete");
		}
    }
    
    /**
     * Returns the global shutdown flag status, whatever status name is asked for.
     */
    public StatusInfo getStatusInfo(String statusName)
    {
		// The same StatusInfo is returned for every name. It is null until init has read both
		// required elements.
		return mGlobalShutdownFlagInfo;
    }
    
    /**
     * Matches on the exact runtime class name, so a subclass of a listed exception is not matched.
     * th must not be null. A listed exception is logged at its configured level, gets its
     * configured email and shutdown, and returns its configured action.
     */
    public int handleException(Throwable th){
    	
    	//check Hashmap to see if we have entry
    	//determine settings of that entry
    	//perform proper action
    	//if not in table request it to be Forwarded to error file log.
    	int status = EXCEPTION_FORWARD; 
    	
    	String exceptionName = th.getClass().getName();
    	if(!mExceptionMap.containsKey(exceptionName)){
    		//via error log
    		logException(th, WARNING);
    		status = EXCEPTION_FORWARD;
    	}
    	else{
    		//perform actions dictated by the exception object
    		ExceptionInfo ei = (ExceptionInfo) mExceptionMap.get(exceptionName);
    		logException(th, ei.getErrorLevel());
    		
    		boolean sendEmail = ei.getSendEmail();
    		boolean shutdown = ei.getShutDown();
    		
    		
    		processException(ei,sendEmail, shutdown);
    		
    		status = ei.getAction();
    	}	
    	return status;
    }
    
    /**
     * Only a true flag overrides anything. With SHUT_DOWN_PARAM the email follows the
     * configuration and shutdown is forced. With a false flag or an unknown type, err_unknowmParam
     * is logged, neither email nor shutdown happens, and the configured action is still returned.
     */
    public int handleException(Throwable th, boolean flag, int type){

    	//check Hashmap to see if we have entry
    	//determine settings of that entry
    	//perform proper action
    	//if not in table request it to be Forwarded to error file log.
    	int status = EXCEPTION_FORWARD; 
    	
    	String exceptionName = th.getClass().getName();
    	if(!mExceptionMap.containsKey(exceptionName)){
    		//via error log
    		logException(th, WARNING);
    		status = EXCEPTION_FORWARD;
    	}
    	else{
    		//perform actions dictated by the exception object
    		ExceptionInfo ei = (ExceptionInfo) mExceptionMap.get(exceptionName);
    		logException(th, ei.getErrorLevel());
    		
    		
    		//check which parameter to override
    		if(type == ErrorHandler.SHUT_DOWN_PARAM && flag){
    			processException(ei,ei.getSendEmail(), flag);
    		}
    		else if (type == ErrorHandler.SEND_EMAIL_PARAM && flag){
    			processException(ei,flag, ei.getShutDown());
    		}
    		else{
    			_logger.error("err_unknowmParam",
    					"Configure", new Object[]{new Integer(type).toString()});
    		}
    		
    		
    		status = ei.getAction();
    	}	
    	return status;

    }
    
    /**
     * Both flags replace the configured email and shutdown settings. The log level and the
     * returned action still come from the configuration.
     */
    public int handleException(Throwable th, boolean sendEmail, boolean shutDown){
    	
    	//check Hashmap to see if we have entry
    	//determine settings of that entry
    	//perform proper action
    	//if not in table request it to be Forwarded to error file log.
    	int status = EXCEPTION_FORWARD; 
    	
    	String exceptionName = th.getClass().getName();
    	if(!mExceptionMap.containsKey(exceptionName)){
    		//via error log
    		logException(th, WARNING);
    		status = EXCEPTION_FORWARD;
    	}
    	else{
    		//perform actions dictated by the exception object
    		ExceptionInfo ei = (ExceptionInfo) mExceptionMap.get(exceptionName);
    		logException(th, ei.getErrorLevel());
    		
    		processException(ei,sendEmail, shutDown);
    		status = ei.getAction();
    	}	
    	return status;
    }
    
	/**
	 * Re-reads only the email element and leaves the exception list unchanged. Returns the
	 * validation table, which is null when every check passed.
	 */
	public Hashtable update(Element element) throws SettingsException{
		return updateUISettings(element);
	}
    
    /**
     * Reads the email config of the following syntax
     *<email fromAddress="admin@mail.example" 
	 *        toAddress="user@mail.example"
	 *        messageType="text/html"/>
     * @param element
     */
    private Hashtable updateUISettings(Element element) throws SettingsException{
    	
    	Hashtable messages = null;
    	
    	Element email =  element.getChild(EMAIL_ELEMENT);
		if ( null != email ){
			messages = processEmailElement(email);
		}
		else{
	        _logger.error("err_missing_required_tag", 
	                "Dependency.NOT MET", new Object[]{EMAIL_ELEMENT});
	        throw new SettingsException(_logger.getString(
	        		"err_missing_required_tag",new Object[]{EMAIL_ELEMENT}));
		}
		return (messages);
    	
    }
    
    /**
     * Returns validation messages under VALIDATION_FROM, VALIDATION_TO or VALIDATION_NOTUI, or
     * null when no check fails. Static fields change only for values that pass.
     */
    private Hashtable processEmailElement(Element email){
    	
    	Hashtable messages = null;
    	
		//get from email address
		String fromEmailAddress = email.getAttributeValue(FROM_EMAIL_ADDRESS_ATTRIBUTE);
		if (fromEmailAddress != null 
				&& !fromEmailAddress.equals("")){
			if (!ValidationUtil.isValidEmailAddress(fromEmailAddress)) {
				messages = ValidationUtil.updateValidation(messages,
						VALIDATION_FROM,
						ERRORHANDLER_FROM_ADDRESS_ERROR);
			} else {
				mFromEmailAddress = fromEmailAddress;
				mValidFromEmailAddress = true;
			}	
		}else {
			messages = ValidationUtil.updateValidation(messages,
					VALIDATION_FROM,
					ERRORHANDLER_FROM_ADDRESS_ERROR);
		}
		
		/*
    	<email fromAddress="admin@mail.example" 
    	        toAddress="user1@mail.example,user2@mail.example,user3@mail.example"
    	        messageType="text/html"/>
		*/
		//get to list or address
		String toEmailAddresses = email.getAttributeValue(TO_EMAIL_ADDRESS_ATTRIBUTE);
		if ((toEmailAddresses != null) && (!toEmailAddresses.equals(""))){
			List toemails = StringUtil.parseStringIntoList(toEmailAddresses,",");
			
			if(null != toemails){
				Iterator iter = toemails.iterator();
				while((iter != null) && (iter.hasNext())){
					String item = (String)iter.next();
					if (!ValidationUtil.isValidEmailAddress(item)){
						messages = ValidationUtil.updateValidation(messages,
								VALIDATION_TO,
								ERRORHANDLER_TO_ADDRESS_ERROR);
						// Removing through the iterator drops the entry from the list that becomes
						// mToEmailAddresses. sendEmail then sizes its recipient array for valid
						// addresses only.
						iter.remove();
					}else{

						if (_logger.isTraceDebugEnabled()) {
							_logger.debug("err_errorhandler", new Object[]{
									"TO EMAIL",
									item});
						}
						mValidToEmailAddress = true;
					}
				}//end while
				// Replaces the previous list even when every entry was removed.
				mToEmailAddresses = toemails;
			}
			
		}
		else{//invalid format
			messages = ValidationUtil.updateValidation(messages,
					VALIDATION_TO,
					ERRORHANDLER_TO_ADDRESS_ERROR);
		}
		
		//get Message type
		String message_type = email.getAttributeValue(MESSAGE_TYPE_ATTRIBUTE);
		// Only text/html and text/plain, in any letter case, are accepted. Anything else,
		// including a missing value, falls back to text/plain and is flagged under
		// VALIDATION_NOTUI.
		if (message_type == null
				|| (message_type.equals("") 
						|| (!message_type.equalsIgnoreCase("text/html")
								&& !message_type.equalsIgnoreCase("text/plain")))){
			
	        _logger.error("err_inv_mime_type",
	                "Configure",
	                new Object[]{message_type,DEFAULT_MESSAGE_TYPE});
	        
			mMessageType = DEFAULT_MESSAGE_TYPE;
			
			messages = ValidationUtil.updateValidation(messages,
					VALIDATION_NOTUI,
					ERRORHANDLER_MIME_TYPE_ERROR);
			
		}
		else{
			mMessageType = message_type;
		}
		
		return messages;
    }
    
    /**
     * Called here only with true. It marks application failure in SettingsManager and mirrors the
     * argument into the status value, so init must already have created mGlobalShutdownFlagInfo.
     */
    private synchronized void setSystemShutDown(boolean shutDown){

    	if(_logger.isTraceDebugEnabled()){
    		_logger.debug("info_glob_shtdown_flg",
    				new Object[]{new Boolean(shutDown).toString()});
    	}
    	
    	if(shutDown){
    		
    		SettingsManager.setApplicationFailure();
    	}
    	
		// update status
		mGlobalShutdownFlagInfo.setValue(new Boolean(shutDown).toString());	
    }
    
    private void processExceptionListElement(Element list)
    throws ErrorHandlerException{
		   
		if(null == mExceptionMap){
			mExceptionMap = new Hashtable();
		}
		List elist = list.getChildren(EXCEPTION_ELEMENT);
		
		Iterator iexc = elist.iterator();
		while((iexc != null) && (iexc.hasNext())){	    
			Element excp = (Element)iexc.next();
			try{
				// A bad exception element is logged and skipped, and the remaining elements still
				// load.
				processExceptionElement(excp);
		    }
		    catch(ErrorHandlerException exception){
		    	//dont do anything here for now
		    }
		}
		
    }
    
    private void processExceptionElement(Element excp)
    throws ErrorHandlerException
    {
	    // Created before the attributes are checked, so the map exists once any exception element
	    // is seen.
	    if(null == mExceptionMap){
	    	mExceptionMap = new Hashtable();
	    }
	    // name is strongly needed
		String name = excp.getAttributeValue(NAME_ATTRIBUTE); 
		// className and errorLevel are mandatory. The other attributes may be null and are passed
		// to ExceptionInfo unchanged.
		if(null == name){
			_logger.error("err_missing-req_attrib",
	                "Dependency.NOT MET", new Object[]{NAME_ATTRIBUTE});
	        throw new ErrorHandlerException(_logger.getString(
	        		"err_missing-req_attrib",new Object[]{NAME_ATTRIBUTE}));
		}
		// checks for the error level
		String elevel = excp.getAttributeValue(ERROR_LEVEL_ATTRIBUTE);
		if(null == elevel){
			_logger.error("err_missing-req_attrib",
	                "Dependency.NOT MET", new Object[]{ERROR_LEVEL_ATTRIBUTE});
	        throw new ErrorHandlerException(_logger.getString(
	        		"err_missing-req_attrib",new Object[]{ERROR_LEVEL_ATTRIBUTE}));
		}		
		
		String template = excp.getAttributeValue(EMAIL_TEMPLATE_ATTRIBUTE);
		String sendemail = excp.getAttributeValue(SEND_EMAIL_ATTRIBUTE);
		String shutdown = excp.getAttributeValue(SHUTDOWN_ATTRIBUTE);
		String emailaddress = excp.getAttributeValue(EMAIL_ADDRESS_ATTRIBUTE);
		
		//note this is the name for the action
		String action = excp.getAttributeValue(ACTION_ATTRIBUTE);
		
		ExceptionInfo exceptionInfo = new ExceptionInfo(name,elevel,template,sendemail,
				shutdown,emailaddress,action);
		// A repeated className replaces the earlier entry, so the last one wins.
		mExceptionMap.put(name,exceptionInfo);
	
    }
    
    /** Sets the shutdown flag and sends the notification email as requested.
     * @param exceptInfo
     * @param sendEmail
     * @param shutDown
     */
    private void processException(ExceptionInfo exceptInfo, boolean sendEmail, boolean shutDown){
        
    	    
        // Shutdown is set before the email is attempted, so a failed email cannot prevent it.
        if (shutDown){
            setSystemShutDown(true);
        }
        if  (sendEmail){
	        // Every email failure, including runtime exceptions, is logged here and never reaches
	        // the handleException caller.
	        try {
				sendEmail(exceptInfo);
				
			} catch (Exception ex) {
				
				_logger.error("err_email_engine",
			    		"Configure", new Object[]{ex.toString()}, ex);
	        }
	    }  
    }
    
	private void sendEmail(ExceptionInfo info)
		throws EmailEngineException, ServiceException, MethodCheckException
	{

		// With either address not valid, nothing is sent and only an error is logged.
		if(!mValidFromEmailAddress || !mValidToEmailAddress){
			_logger.error("err_inv_from_to",
		    		"Configure", new Object[]{info.getClassName()});
			return;
		}

		// An exception configured under this class name is only logged and never mailed.
		if (info.getClassName().equals(ErrorHandlerImpl.EMAIL_ENGINE_EXCEPTION)){
			_logger.error("err_email_engine",
		    		"Configure", new Object[]{info.getClassName()});
		    return;
		}
		else{
			if (null == mEmailEngine){
		    	mEmailEngine = (EmailEngine)ServiceLocator.getService("com.ibm.workplace.elearn.email.EmailEngine");
		    	//potential null pointer
		    }
		    
		    // Global recipients come first, then the exception's own. For example, 2 global and 3
		    // specific give 5 slots, with the specific ones at indexes 2 to 4.
		    int order = mToEmailAddresses.size()+info.getEmailAddressesSize();
		    
		    //create the from part of the e-mail
		    User from = new User();
		    from.setEmailAddress(mFromEmailAddress);
		    from.setPreferredMessageType(mMessageType);
		    from.setName(mFromName); 
		    from.setLocale(Locale.getDefault());
		    
		    User[] tos = new User[order];
		    Iterator toicon = mToEmailAddresses.iterator();
		    int indx = 0;
		    while((toicon != null) && (toicon.hasNext())){
		    	String itemto = (String)toicon.next();
		    	if (_logger.isTraceDebugEnabled()) {
			    	_logger.traceDebug("ErrorHandlerImpl",
		        			"sendEmail",
		        			_logger.getString("debug_global_email", new Object[]{itemto}));
			    }
		    	User user = new User();
		    	user.setEmailAddress(itemto);
		    	user.setPreferredMessageType(mMessageType); 
		    	user.setName(mToName);
		    	user.setLocale(Locale.getDefault());
		    	
		    	tos[indx] = user;
		    	indx++;
		    }
		    //exception specific recipients follow the global ones
		    if(info.getEmailAddressesSize() > 0){
		    	String emailAddresses[] =  info.getEmailAddresses();
		    	for(int i = 0; i < info.getEmailAddressesSize(); i++){
		    		
		    		if (_logger.isTraceDebugEnabled()) {
		    	    	_logger.traceDebug("ErrorHandlerImpl",
		            			"sendEmail",
		            			_logger.getString("debug_excep_to_email",
		            					new Object[]{emailAddresses[i]}));
		    	    }
		    		User user = new User();
		    		user.setEmailAddress(emailAddresses[i]); 
		    		user.setPreferredMessageType(mMessageType);
		    		user.setName(mToName);
		    		user.setLocale(Locale.getDefault());
		    		
		    		// After the first loop indx equals the number of global recipients, so indx+i
		    		// continues right after them.
		    		tos[indx+i]=user;
		    	}
		    }

		    String msgTemplate = info.getEmailTemplate();
		   
		    TemplatedEmailMessage message = new TemplatedEmailMessage(from, tos, null, null, null,
	                mEmailSubject, msgTemplate, 
	                getTemplateArguments(msgTemplate, info), 
	                null, null, null, false);
		   
		    mEmailEngine.send(message);
		}
	}

	private Hashtable getTemplateArguments(String msgTemplate,  ExceptionInfo info) {
		
		//time gets reported in MilliSeconds
		//time, exception, error_level, shutdown		
		Timestamp time = new Timestamp(System.currentTimeMillis());
		
		Hashtable templateArguments = new Hashtable();
		// Local time in the JDBC timestamp escape format that Timestamp.toString produces.
		templateArguments.put(DEFAULT_TEMPLATE_TIME_PLHLD, 	time.toString());
		templateArguments.put(DEFAULT_TEMPLATE_EXCEPTION_PLHLD, 	info.getClassName());
		// The level is sent as a decimal string, so FATAL becomes "2". The shutdown value is the
		// configured one, not any override passed to handleException.
		templateArguments.put(DEFAULT_TEMPLATE_ERROR_LEVEL_PLHLD, Integer.toString(info.getErrorLevel()));
		templateArguments.put(DEFAULT_TEMPLATE_SHUTDOWN_PLHLD, 	(new Boolean(info.getShutDown())).toString());
				
		String host_name = null;
		try{
			// Any lookup failure falls back to DEFAULT_EMAIL_SERVER so the email is still sent.
			InetAddress inet = InetAddress.getLocalHost();		
			host_name = inet.getHostName();
		}catch (Exception e){
			//since this is an email message, probably not significant enough
			//to display error
			host_name = DEFAULT_EMAIL_SERVER;
		}
		
		templateArguments.put(DEFAULT_TEMPLATE_SERVER_PLHLD, host_name);
		return templateArguments;
	}
    
    /**
     * Logs each ExceptionInfo, or the empty case, only when debug tracing is enabled.
     */
    private void printMap(Hashtable map){
    	
    	if (map != null) {// we have a map 
    		Enumeration enumeration = map.elements();
    		while (enumeration.hasMoreElements()) {
    			String elementStr = (enumeration.nextElement()).toString();
    			if (_logger.isTraceDebugEnabled()) {
    				_logger.debug("err_excep_map_info",
    						new Object[]{elementStr});
    				
    			}
    		}// end while
    		
    	} else {// map is empty
    		if (_logger.isTraceDebugEnabled()) {
    			_logger.debug("err_excep_empty");
    		}
    	}
    }
    
    private void logException(Throwable th, int error){
    	
    	switch (error){
    	
	    	case WARNING:
	    		_logger.warn("warn_intercept_excep",
					"Other",
					new Object[]{th.toString()});
	    		break;
	    	case ERROR:
	    		_logger.error("err_intercept_excep",
    					"Other",
    					new Object[]{th.toString()});
	    		break;
    		case FATAL:
    			_logger.error("err_intercept_excep",
    					"Other",
    					new Object[]{th.toString()});    			
    			break;
    		default:
    			_logger.debug("info_intercept_excep",
    					new Object[]{th.toString()});    			
    			
    	}
    }


}
