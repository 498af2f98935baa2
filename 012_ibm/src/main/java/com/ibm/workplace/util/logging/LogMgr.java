package com.ibm.workplace.util.logging;

/**
 *
 * This is a package organizing Logger which should comform to the International 
 * Language White Papers. In this case, logging statements will point to a message 
 * file on the desk. The file may store the string, or reference another resource
 * bundle. This allows one to Chinesify or Spanishificate code.   
 *
**/
public interface LogMgr
{

	/**
	 * trace a CbeHelper message. No logging occurs if TRACE severities not
	 * enabled.
	 * @param cbeHelper is the CbeHelper holding on to this message's information 
	 *        (message template, params, locale, etc...) 
	**/
	public void traceEvent(CbeHelper cbeHelper);

	/**
	 * trace a CbeHelper message. No logging occurs if TRACE severities not
	 * enabled.
	 * @param cbeHelper is the CbeHelper holding on to this message's information 
	 *        (message template, params, locale, etc...) 
	**/
	public void traceEvent(CbeHelper cbeHelper, Throwable throwable);
	 
	/**
	 * traceEvent just lets you know you are in a given flow. Example: you 
	 * would trace something like <b>"Finished processing request with 
	 * special ID: 35"</b>. No logging occurs if TRACE_EVENT severities not
	 * enabled.
	 * @param className is a String representing the name of the calling
	 *        class, and will show up in the log output. You should supply 
	 *        the actual name of a class. String literal recomended, for 
	 *        performance reasons. 
	 * @param methodName is a String representing the name of the calling
	 *        method, and will show up in the log output. String literal 
	 *        recomended, for performance reasons. 
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	**/
	public void traceEvent(String className, String methodName, String templateKey, Throwable t);

	/**
	 * traceEvent just lets you know you are in a given flow. Example: you 
	 * would trace something like <b>"Finished processing request with 
	 * special ID: 35"</b>. No logging occurs if TRACE_EVENT severities not
	 * enabled.
	 * @param obj is used to retrieve the actual currently executing class
	 *        name. If you really do not mind expending IO performance to 
	 *        reflectively get at the actual string, use this.
	 * @param methodName is a String representing the name of the calling
	 *        method, and will show up in the log output. String literal 
	 *        recomended, for performance reasons. 
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	 * @param t is the Throwable with which you wish to print the stack 
	 *        contents
	**/
	public void traceEvent(Object obj, String methodName, String templateKey, Throwable t);	
	
	
	/**
	 * This traceEvent just lets you know you are in a given flow. Example: you 
	 * would trace something like <b>"Finished processing request with 
	 * special ID: 35"</b>. No logging occurs if TRACE_EVENT severities not
	 * enabled.
	 * @param className is a String representing the name of the calling
	 *        class, and will show up in the log output. You should supply 
	 *        the actual name of a class. String literal recomended, for 
	 *        performance reasons. 
	 * @param methodName is a String representing the name of the calling
	 *        method, and will show up in the log output. String literal 
	 *        recomended, for performance reasons. 
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	**/
	public void traceEvent(String className, String methodName, String templateKey);

	/**
	 * This traceEvent just lets you know you are in a given flow. Example: you 
	 * would trace something like <b>"Finished processing request with 
	 * special ID: 35"</b>. No logging occurs if TRACE_EVENT severities not
	 * enabled.
	 * @param obj is used to retrieve the actual currently executing class
	 *        name. If you really do not mind expending IO performance to 
	 *        reflectively get at the actual string, use this.
	 * @param methodName is a String representing the name of the calling
	 *        method, and will show up in the log output. String literal 
	 *        recomended, for performance reasons. 
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	**/
	public void traceEvent(Object obj, String methodName, String templateKey);	
	
	
	/**
	 * This traceEvent just lets you know you are in a given flow. Example: you 
	 * would trace something like <b>"Finished processing request with 
	 * special ID: 35"</b>. No logging occurs if TRACE_EVENT severities not
	 * enabled.
	 * @param className is a String representing the name of the calling
	 *        class, and will show up in the log output. You should supply 
	 *        the actual name of a class. String literal recomended, for 
	 *        performance reasons. 
	 * @param methodName is a String representing the name of the calling
	 *        method, and will show up in the log output. String literal 
	 *        recomended, for performance reasons. 
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	 * @param params is an array containing strings which will be used to do
	 *        {0}{1}{2}-like substitutions on your templateKey-retrieved message
	**/
	public void traceEvent(String className, String methodName, String templateKey, 
						   Object[] params);
	
	/**
	 * This traceEvent just lets you know you are in a given flow. Example: you 
	 * would trace something like <b>"Finished processing request with 
	 * special ID: 35"</b>. No logging occurs if TRACE_EVENT severities not
	 * enabled.
	 * @param obj is used to retrieve the actual currently executing class
	 *        name. If you really do not mind expending IO performance to 
	 *        reflectively get at the actual string, use this.
	 * @param methodName is a String representing the name of the calling
	 *        method, and will show up in the log output. String literal 
	 *        recomended, for performance reasons. 
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	 * @param params is an array containing strings which will be used to do
	 *        {0}{1}{2}-like substitutions on your templateKey-retrieved message
	**/
	public void traceEvent(Object obj, String methodName, String templateKey, 
						   Object[] params);		
	//------------------------------------------------------------------------
	
	
	/**
	 * This traceEntryExit traces Entry/Exit information and will 
	 * only be shown if TRACE_ENTRY_EXIT severities are enabled.
	 * @param cbeHelper is the CbeHelper holding on to this message's information 
	 *        (message template, params, locale, etc...) Logs the appropriate 
	 *        call in TRACE_ENTRY severity and TRACE_EXIT severities.
	**/
	public void traceEntryExit(CbeHelper cbeHelper);
	
	/**
	 * This traceEntryExit traces Entry/Exit information and will 
	 * only be shown if TRACE_ENTRY_EXIT severities are enabled.
     * <p>This notation also should be used when you have no 
     *    parameters.
	 * @param className is a String representing the name of the calling
	 *        class, and will show up in the log output. You should supply 
	 *        the actual name of a class. String literal recomended, for 
	 *        performance reasons. 
	 * @param methodName is a String representing the name of the calling
	 *        method, and will show up in the log output. String literal 
	 *        recomended, for performance reasons. 
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	**/
	public void traceEntryExit(String className, String methodName, 
							   String templateKey);
	 


	/**
	 * This traceEntryExit traces Entry/Exit information and will 
	 * only be shown if TRACE_ENTRY_EXIT severities are enabled.
     * <p>This notation also should be used when you have no 
     *    parameters
	 * @param obj is used to retrieve the actual currently executing class
	 *        name. If you really do not mind expending IO performance to 
	 *        reflectively get at the actual string, use this.
	 * @param methodName is a String representing the name of the calling
	 *        method, and will show up in the log output. String literal 
	 *        recomended, for performance reasons. 
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	**/
	public void traceEntryExit(Object obj, String methodName, 
							   String templateKey);


	/**
	 * This traceEntryExit traces Entry/Exit information and will 
	 * only be shown if TRACE_ENTRY_EXIT severities are enabled.
     * <p>This notation should be used when the key you give contains
     *     the parameters you want to pass
	 * @param className is a String representing the name of the calling
	 *        class, and will show up in the log output. You should supply 
	 *        the actual name of a class. String literal recomended, for 
	 *        performance reasons. 
	 * @param methodName is a String representing the name of the calling
	 *        method, and will show up in the log output. String literal 
	 *        recomended, for performance reasons. 
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	 * @param params is an array containing strings which will be used to do
	 *        {0}{1}{2}-like substitutions on your templateKey-retrieved message
	**/
	public void traceEntryExit(String className, String methodName, 
							   String templateKey, Object[] params);
	


	/**
	 * This traceEntryExit traces Entry/Exit information and will 
	 * only be shown if TRACE_ENTRY_EXIT severities are enabled.
     * <p>This notation should be used when the key you give contains
     *     the parameters you want to pass
	 * @param obj is used to retrieve the actual currently executing class
	 *        name. If you really do not mind expending IO performance to 
	 *        reflectively get at the actual string, use this.
	 * @param methodName is a String representing the name of the calling
	 *        method, and will show up in the log output. String literal 
	 *        recomended, for performance reasons. 
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	 * @param params is an array containing strings which will be used to do
	 *        {0}{1}{2}-like substitutions on your templateKey-retrieved message
	**/
	public void traceEntryExit(Object obj, String methodName, 
							   String templateKey, Object[] params);
	


	/**
	 * This traceEntryExit traces Entry/Exit information and will 
	 * only be shown if TRACE_ENTRY_EXIT severities are enabled.
	 * @param className is a String representing the name of the calling
	 *        class, and will show up in the log output. You should supply 
	 *        the actual name of a class. String literal recomended, for 
	 *        performance reasons. 
	 * @param methodName is a String representing the name of the calling
	 *        method, and will show up in the log output. String literal 
	 *        recomended, for performance reasons. 
	 * @param object is an object to print out its value.
	**/
	public void traceEntryExit(String className, String methodName, 
							   Object object);
							   
	/**
	 * Same as the className form above, but obj supplies the class name.
	 */
	public void traceEntryExit(Object obj, String methodName, 
								   Object object);
	
	/**
     * Highly reflective algorithms get the same info everytime
     * they run, so we may opt out for seeing TRACE_ENTRY_EXIT
     */
    public void traceEntry(String clsName, String mthName);
    
    /**
     * Highly reflective algorithms get the same info everytime
     * they run, so we may opt out for seeing TRACE_ENTRY_EXIT
     */
    public void traceEntry(Object anObject, String mthName);
    
    /**
     * Highly reflective algorithms get the same info everytime
     * they run, so we may opt out for seeing TRACE_ENTRY_EXIT
     */
    public void traceEntry(String clsName, String mthName, Object[] appMessage);
	
    /**
     * Highly reflective algorithms get the same info everytime
     * they run, so we may opt out for seeing TRACE_ENTRY_EXIT
     */
    public void traceEntry(Object anObject, String mthName, Object[] appMessage);
    
    /**
     * Highly reflective algorithms get the same info everytime
     * they run, so we may opt out for seeing TRACE_ENTRY_EXIT
     */
    public void traceEntry(String clsName, String mthName, String appMessage);

    /**
     * Highly reflective algorithms get the same info everytime
     * they run, so we may opt out for seeing TRACE_ENTRY_EXIT
     */
    public void traceEntry(String clsName, String mthName, int appMessage);

    /**
     * Highly reflective algorithms get the same info everytime
     * they run, so we may opt out for seeing TRACE_ENTRY_EXIT
     */
    public void traceEntry(String clsName, String mthName, boolean appMessage);

    /**
     * Highly reflective algorithms get the same info everytime
     * they run, so we may opt out for seeing TRACE_ENTRY_EXIT
     */
    public void traceEntry(String clsName, String mthName, long appMessage);


    
	/**
	 * This traceExit traces Entry/Exit information and will 
	 * only be shown if TRACE_ENTRY_EXIT severities are enabled.
     * <p>This notation also should be used when you have 
     *    no return value.
	 * @param className is a String representing the name of the calling
	 *        class, and will show up in the log output. You should supply 
	 *        the actual name of a class. String literal recomended, for 
	 *        performance reasons. 
	 * @param methodName is a String representing the name of the calling
	 *        method, and will show up in the log output. String literal 
	 *        recomended, for performance reasons. 
	**/	
	public void traceExit(String className, String methodName);
	
		
	/**
	 * This traceExit traces Entry/Exit information and will 
	 * only be shown if TRACE_ENTRY_EXIT severities are enabled.
     * <p>This notation should be used when the you are returning
     * a value and want it to be displayed.
	 * @param className is a String representing the name of the calling
	 *        class, and will show up in the log output. You should supply 
	 *        the actual name of a class. String literal recomended, for 
	 *        performance reasons. 
	 * @param methodName is a String representing the name of the calling
	 *        method, and will show up in the log output. String literal 
	 *        recomended, for performance reasons. 
	 * @param retObjName as a String.
	**/	
	public void traceExit(String className, String methodName, Object retObjName);
	
	/**
	 * With these overloads a primitive return value is passed as it is, without being boxed to
	 * Object.
	 */
	public void traceExit(String className, String methodName, short retObjName);
	
	public void traceExit(String className, String methodName, byte retObjName);
	
	public void traceExit(String className, String methodName, char retObjName);
	
	public void traceExit(String className, String methodName, int retObjName);
	
	public void traceExit(String className, String methodName, long retObjName);
	
	public void traceExit(String className, String methodName, float retObjName);
	
	public void traceExit(String className, String methodName, double retObjName);
	
	/**
	 * A boolean result is traced like the other primitive forms; all of them obey the same
	 * TRACE_ENTRY_EXIT check as the Object form.
	 */
	public void traceExit(String className, String methodName, boolean retObjName);
						 	

	/**
	 * This traceExit traces Entry/Exit information and will 
	 * only be shown if TRACE_ENTRY_EXIT severities are enabled.
     * <p>This notation also should be used when you have no 
     *    parameters
	 * @param obj is used to retrieve the actual currently executing class
	 *        name. If you really do not mind expending IO performance to 
	 *        reflectively get at the actual string, use this.
	 * @param methodName is a String representing the name of the calling
	 *        method, and will show up in the log output. String literal 
	 *        recomended, for performance reasons. 
	**/	
	public void traceExit(Object obj, String methodName);
	
	/**
	 * This traceExit traces Entry/Exit information and will 
	 * only be shown if TRACE_ENTRY_EXIT severities are enabled.
     * <p>This notation should be used when the you are returning
     * a value and want it to be displayed.
	 * @param obj is used to retrieve the actual currently executing class
	 *        name. If you really do not mind expending IO performance to 
	 *        reflectively get at the actual string, use this.
	 * @param methodName is a String representing the name of the calling
	 *        method, and will show up in the log output. String literal 
	 *        recomended, for performance reasons. 
	 * @param retObjName as a String.
	**/	
	public void traceExit(Object obj, String methodName, Object retObjName);
	
	/**
	 * Counterparts of the primitive className forms, with obj supplying the class name.
	 */
	public void traceExit(Object obj, String methodName, byte retObjName);
	
	public void traceExit(Object obj, String methodName, short retObjName);
	
	public void traceExit(Object obj, String methodName, int retObjName);
	
	public void traceExit(Object obj, String methodName, long retObjName);
	
	public void traceExit(Object obj, String methodName, float retObjName);
	
	public void traceExit(Object obj, String methodName, double retObjName);
	
	public void traceExit(Object obj, String methodName, char retObjName);
	
	/**
	 * As with the className forms, nothing is logged unless TRACE_ENTRY_EXIT severities are
	 * enabled.
	 */
	public void traceExit(Object obj, String methodName, boolean retObjName);

	
	/**
	 * This trace allows quick tracing of any message.
	 * No logging occurs if DEBUG severities not enabled.
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	**/		
	public void traceDebug( String templateKey );
	
	/**
	 * This trace allows quick tracing of any message
	 * No logging occurs if DEBUG severities not enabled.
	 * @param className is a String representing the name of the calling
	 *        class, and will show up in the log output. You should supply 
	 *        the actual name of a class. String literal recomended, for 
	 *        performance reasons. 
	 * @param methodName is a String representing the name of the calling
	 *        method, and will show up in the log output. String literal 
	 *        recomended, for performance reasons. 
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	**/		
	public void traceDebug( String className, String methodName,
							String templateKey );

	/**
	 * This trace allows quick tracing of any message.
	 * No logging occurs if DEBUG severities not enabled.
	 * @param obj is used to retrieve the actual currently executing class
	 *        name. If you really do not mind expending IO performance to 
	 *        reflectively get at the actual string, use this.
	 * @param methodName is a String representing the name of the calling
	 *        method, and will show up in the log output. String literal 
	 *        recomended, for performance reasons. 
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	**/		
	public void traceDebug( Object obj, String methodName, String templateKey );
	

	/**
	 * This trace allows quick tracing of any message.
	 * No logging occurs if DEBUG severities not enabled.
	 * @param className is a String representing the name of the calling
	 *        class, and will show up in the log output. You should supply 
	 *        the actual name of a class. String literal recomended, for 
	 *        performance reasons. 
	 * @param methodName is a String representing the name of the calling
	 *        method, and will show up in the log output. String literal 
	 *        recomended, for performance reasons. 
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	 * @param t is the Throwable with which you wish to print the stack 
	 *        contents. Will only display if the current level is at or higher than TRACE
	**/		
	public void traceDebug(String className, String methodName, 
						   String templateKey, Throwable t);
	
	/**
	 * This trace allows quick tracing of any message.
	 * No logging occurs if DEBUG severities not enabled.
	 * @param obj is used to retrieve the actual currently executing class
	 *        name. If you really do not mind expending IO performance to 
	 *        reflectively get at the actual string, use this.
	 * @param methodName is a String representing the name of the calling
	 *        method, and will show up in the log output. String literal 
	 *        recomended, for performance reasons. 
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	 * @param t is the Throwable with which you wish to print the stack contents
	**/		
	public void traceDebug(Object obj, String methodName, 
						   String templateKey, Throwable t);

	/**
	 * Just trace.
	 * No logging occurs if DEBUG severities not enabled.
	 * @param msg is the String to 
	 *        display.
	**/			
	public void trace(String msg);
	/**
	 * Just trace with a Throwable.
	 * No logging occurs if DEBUG severities not enabled.
	 * @param msg is the String to 
	 *        display.
	 * @param t is the Throwable with which you wish to print the stack 
	 *        contents
	**/			
	public void trace(String msg, Throwable t);
	/**
	 * Just debug.
	 * No logging occurs if DEBUG severities not enabled.
	 * @param msg is the String to 
	 *        display.
	**/			
	public void debug(String msg);	
	/**
	 * This just lets you know you are in a given flow. Example: you 
	 * would trace something like <b>"Finished processing request with 
	 * special ID: 35"</b>. No logging occurs if DEBUG severities not
	 * enabled.
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	 * @param params is an array containing strings which will be used to do
	 *        {0}{1}{2}-like substitutions on your templateKey-retrieved message
	**/		
	public void debug( String templateKey, Object[] params );

	/**
	 * This debug just lets you know you are in a given flow. Example: you 
	 * would log something like <b>"Finished processing request with 
	 * special ID: 35"</b>. No logging occurs if DEBUG severities not
	 * enabled.
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	 * @param t is the Throwable with which you wish to print the stack 
	 *        contents
	 * @param params is an array containing strings which will be used to do
	 *        {0}{1}{2}-like substitutions on your templateKey-retrieved message
	**/		
	public void debug( String templateKey, Object[] params, Throwable t );


	/**
	 * Log a CbeHelper message. No logging occurs if INFO severities not
	 * enabled.
	 * @param cbeHelper is the CbeHelper holding on to this message's information 
	 *        (message template, params, locale, etc...) 
	**/			
	public void info(CbeHelper cbeHelper);
	
	/**
	 * Log a CbeHelper message. No logging occurs if INFO severities not
	 * enabled.
	 * @param cbeHelper is the CbeHelper holding on to this message's information 
	 *        (message template, params, locale, etc...) 
	**/			
	public void info(CbeHelper cbeHelper, Throwable t);
	



	/**
	 * This info just lets you know you are in a given flow. Example: you 
	 * would log something like <b>"Finished processing request with 
	 * special ID: 35"</b>. No logging occurs if INFO severities not
	 * enabled.
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	**/			
	public void info(String templateKey);

	/**
	 * This info just lets you know you are in a given flow. Example: you 
	 * would trace something like <b>"Finished processing request with 
	 * special ID: 35"</b>. No logging occurs if INFO severities not
	 * enabled.
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	 * @param params is an array containing strings which will be used to do
	 *        {0}{1}{2}-like substitutions on your templateKey-retrieved message
	**/		
	public void info( String templateKey, Object[] params );

	/**
	 * This info just lets you know you are in a given flow. Example: you 
	 * would trace something like <b>"Finished processing request with 
	 * special ID: 35"</b>. No logging occurs if INFO severities not
	 * enabled.
	 * @param templateKey is a String containing the key on the resource bundle with
	 *        this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	 * @param t is the Throwable with which you wish to print the stack contents
	 * @param params is an array containing strings which will be used 
	 *        to do {0}{1}{2}-like substitutions on your templateKey-retrieved
	 *        message
	**/		
	public void info( String templateKey, Object[] params, Throwable t );
	 
	/**
	 * info just lets you know you are in a given flow. Example: you 
	 * would info something like <b>"Finished processing request with 
	 * special ID: {1}"</b>. No logging occurs if INFO severities not
	 * enabled.
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	 * @param param is a String which will be used 
	 *        to do a param {1}-like substitution on your templateKey-retrieved 
	 *        message
	**/		
	public void info( String templateKey, String param );
	
	/**
	 * This info just lets you know you are in a given flow. Example: you 
	 * would info something like <b>"Finished processing request with 
	 * special ID: {1}, {2}, {3}"</b>. No logging occurs if INFO severities not
	 * enabled.
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	 * @param param is a String which will be used to do a param {1}-like 
	 *        substitution on your templateKey-retrieved message
	 * @param params is an array containing strings which will be used 
	 *        to do {2}{3}{4}-like substitutions on your templateKey-retrieved message
	**/		
	public void info( String templateKey, String param, Object[] params );
	
	/**
	 * This info just lets you know you are in a given flow. Example: 
	 * you would log something like <b>"Finished processing request with 
	 * special ID: {1}, {2}, XML Exeption Thrown: {4}"</b>. No logging 
	 * occurs if INFO severities not enabled.
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	 * @param t is the Throwable with which you wish to print the stack 
	 *        contents. If you want output, the current severity must be
	 *        INFO or lower.
	 * @param param is a String which will be used 
	 *        to do a param {1}-like substitution on your templateKey-retrieved 
	 *        message and is required.
	 * @param params is an array containing strings which will be used 
	 *        to do {2}{3}{4}-like substitutions on your templateKey-retrieved
	 *        message
	**/		
	public void info( String templateKey, String param, Object[] params, Throwable t );
		
	

	/**
	 * Log a CbeHelper message. No logging occurs if WARN severities not
	 * enabled.
	 * @param cbeHelper is the CbeHelper holding on to this message's information 
	 *        (message template, params, locale, etc...) 
	**/			
	public void warn(CbeHelper cbeHelper);
						 
	/**
	 * Log a CbeHelper message. No logging occurs if WARN severities not
	 * enabled.
	 * @param cbeHelper is the CbeHelper holding on to this message's information 
	 *        (message template, params, locale, etc...) 
	**/			
	public void warn(CbeHelper cbeHelper, Throwable t);
	 
	
	 
	/**
	 * This warn just lets you know you are in a given flow. Example: you 
	 * would warn something like <b>"Finished processing request with 
	 * special ID: 35"</b>. No logging occurs if WARN severities not
	 * enabled.
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	**/			
	public void warn(String templateKey);

	/**
	 * this warn just lets you know you are in a given flow. example: you 
	 * would trace something like <b>"finished processing request with 
	 * special id: 35"</b>. no logging occurs if warn severities not
	 * enabled.
	 * @param templateKey is a string containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setresourcebundle(). it may or may not be a file name.
	 * @param params is an array containing strings which will be used to do
	 *        {0}{1}{2}-like substitutions on your templatekey-retrieved message
	**/		
	public void warn( String templateKey, Object[] params );

	/**
	 * This warn just lets you know you are in a given flow. Example: you 
	 * would trace something like <b>"Finished processing request with 
	 * special ID: 35"</b>. No logging occurs if WARN severities not
	 * enabled.
	 * @param templateKey is a String containing the key on the resource bundle with
	 *        this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	 * @param t is the Throwable with which you wish to print the stack contents
	 * @param params is an array containing strings which will be used 
	 *        to do {0}{1}{2}-like substitutions on your templateKey-retrieved
	 *        message
	**/		
	public void warn( String templateKey, Object[] params, Throwable t );

	
	/**
	 * warn just lets you know you are in a given flow. Example: you 
	 * would warn something like <b>"Finished processing request with 
	 * special ID: {1}"</b>. No logging occurs if WARN severities not
	 * enabled.
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	 * @param param is a String which will be used 
	 *        to do a param {1}-like substitution on your templateKey-retrieved 
	 *        message
	**/		
	public void warn( String templateKey, String param );
	
	/**
	 * This warn just lets you know you are in a given flow. Example: you 
	 * would warn something like <b>"Finished processing request with 
	 * special ID: {1}, {2}, {3}"</b>. No logging occurs if WARN severities not
	 * enabled.
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	 * @param param is a String which will be used to do a param {1}-like 
	 *        substitution on your templateKey-retrieved message
	 * @param params is an array containing strings which will be used 
	 *        to do {2}{3}{4}-like substitutions on your templateKey-retrieved message
	**/		
	public void warn( String templateKey, String param, Object[] params );
	
	/**
	 * This warn just lets you know you are in a given flow. Example: 
	 * you would warn something like <b>"Finished processing request with 
	 * special ID: {1}, {2}, XML Exeption Thrown: {4}"</b>. No logging 
	 * occurs if WARN severities not enabled.
	 * @param templateKey is a String containing the key on the resource bundle
	 *        with this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	 * @param t is the Throwable with which you wish to print the stack 
	 *        contents. If you want output, the current severity must be
	 *        WARN or lower.
	 * @param param is a String which will be used 
	 *        to do a param {1}-like substitution on your templateKey-retrieved 
	 *        message and is required.
	 * @param params is an array containing strings which will be used 
	 *        to do {2}{3}{4}-like substitutions on your templateKey-retrieved
	 *        message
	**/		
	public void warn( String templateKey, String param, Object[] params, Throwable t );


	
						   						 
	/**
	 * Log a CbeHelper message. No logging occurs if ERROR severities not
	 * enabled.
	 * @param cbeHelper is the CbeHelper holding on to this message's information 
	 *        (message template, params, locale, etc...) 
	**/			
	public void error(CbeHelper cbeHelper);
			
	/**
	 * Log a CbeHelper message. No logging occurs if ERROR severities not
	 * enabled.
	 * @param cbeHelper is the CbeHelper holding on to this message's information 
	 *        (message template, params, locale, etc...) 
	**/			
	public void error(CbeHelper cbeHelper, Throwable t);
		
			 
	
	/**
	 * This log is to be used on the boundary of the application. When an error
	 * occurs, for example a
	 * NullPointerException, then the methods where these things have
	 * originated on will catch these exceptions, log an error, and
	 * presumably rethrow the exception.
	 * It's up to you to log the correct errors at the correct time. When
	 * you decide to log an exception, you may be logging the related
	 * exception and attaching a Throwable object.
	 * <p>An ERROR message is one for which you, as an admin or developer would
	 * have to fix.
	 * A WARN message is one for which you want to alert the admin.
	 * You should use the proper severity constant when you make this (not
	 * this exact) log.
	 * @param templateKey is a String containing the key on the resource bundle with
	 *        this bundle instance will be sent in with creation or 
	 *        setResourceBundle(). It may or may not be a file name.
	**/		
	public void error( String templateKey );
	

	/**
	 * ERROR counterpart of the info and warn forms: templateKey names the bundle entry, and params
	 * fills its placeholders.
	 */
	public void error( String templateKey, Object[] params );
	
	/**
	 * As above, and t is logged with its stack contents.
	 */
	public void error( String templateKey, Object[] params, Throwable t );

	
	/**
	 * A single param substituted into the template retrieved by templateKey.
	 */
	public void error( String templateKey, String param );
	
	/**
	 * param is substituted before the entries of params, in the same order as the matching info
	 * and warn forms.
	 */
	public void error( String templateKey, String param, Object[] params );
	
	/**
	 * The most complete ERROR form, combining param, params and a Throwable.
	 */
	public void error( String templateKey, String param, Object[] params, 
					   Throwable t );
						 

	/**
	 * Log a CbeHelper message. No logging occurs if FATAL severities not
	 * enabled.
	 * @param cbeHelper is the CbeHelper holding on to this message's information 
	 *        (message template, params, locale, etc...) 
	**/			
	public void fatal(CbeHelper cbeHelper);
	
	/**
	 * Log a CbeHelper message. No logging occurs if FATAL severities not
	 * enabled.
	 * @param cbeHelper is the CbeHelper holding on to this message's information 
	 *        (message template, params, locale, etc...) 
	**/			
	public void fatal(CbeHelper cbeHelper, Throwable t);



	/**
	 * FATAL counterparts of the error forms, with the same meaning for templateKey, param, params
	 * and t.
	 */
	public void fatal( String templateKey );

	/**
	 * params fills the placeholders of the template retrieved by templateKey.
	 */
	public void fatal( String templateKey, Object[] params );
	
	/**
	 * As above, and t is logged with its stack contents.
	 */
	public void fatal( String templateKey, Object[] params, Throwable t );

	
	/**
	 * A single param substituted into the template.
	 */
	public void fatal( String templateKey, String param );
	
	/**
	 * param is substituted before the entries of params.
	 */
	public void fatal( String templateKey, String param, Object[] params );
	
	/**
	 * The most complete FATAL form, combining param, params and a Throwable.
	 */
	public void fatal( String templateKey, String param, Object[] params, 
					   Throwable t );


	/**
	 * These checks let a caller skip building messages and parameter arrays when the matching
	 * severity would drop them anyway.
	 */
	public boolean isTraceEnabled();

	public boolean isTraceDebugEnabled();

	public boolean isTraceEntryExitEnabled();

	public boolean isTraceEventEnabled();

	/**
	 * Covers the DEBUG severity used by traceDebug, trace and debug, as their comments state.
	 */
	public boolean isDebugEnabled();

	public boolean isInfoEnabled();

	public boolean isWarnEnabled();

	public boolean isErrorEnabled();

	/**
	 * FATAL is the highest severity, so this is the last check to turn false as the level is
	 * raised.
	 */
	public boolean isFatalEnabled();

	// misc---------------------------------------------------

	/** Set the severity of this Logger.
	* This specifies the level at which calls to logger will trigger 
	* messages to be logged.  For example, if you set the level to WARN, 
    * then only messages at the WARN level or higher are logged. For a
    * look at the severities available, see the
    * com.ibm.workplace.util.logging.Severity class.
	* @param severity The <code>Severity</code> you wish to use
	*/	 
	public void setSeverity(Severity severity);


	/**
	 * Sets a resource bundle to this logger.
	 * @param bundleName is the name of the resource bundle to load.
	 * @param loader is the ClassLoader used to load the resource bundle.
	**/
	public void setResourceBundle(String bundleName, ClassLoader loader);
	
	/**
	 * Looks up resourceKey in the bundle attached to this logger by the factory or by
	 * setResourceBundle.
	 */
	public String getString( String resourceKey );
	
	/**
	 * As above, with objects substituted into the {0}{1}{2}-like placeholders of the retrieved
	 * text.
	 */
	public String getString( String resourceKey, Object[] objects );


}
