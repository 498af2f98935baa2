package com.ibm.workplace.util.logging;

import com.ibm.workplace.util.ResourceBundleHelper;
import com.ibm.workplace.util.exception.AntException;
import com.ibm.workplace.util.exception.AntRuntimeException;

import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;

/**
 * <p>
 * The FilteringLog4jLogMgr extends the {@link com.ibm.workplace.util.logging.Log4jLogMgr} class, and
 * uses the {@link com.ibm.workplace.util.logging.LogFilter} class in every log method that takes a "msg" argument to
 * either validate or filter the message that gets logged.
 * </p>
 * 
 */

public class FilteringLog4jLogMgr extends Log4jLogMgr
{
  private static final boolean LOGGED_EXCEPTION = true;
  
  private static FilteringLog4jLoggerFactory _logFactory = new FilteringLog4jLoggerFactory();
  private ResourceBundleHelper _bundleHelper = null;

  /**
   * Creates a FilteringLog4jLogMgr and loads the resource bundle for it.
   * @param	name is the name of the logger to create.
   * 
   */
  protected FilteringLog4jLogMgr (String name)
  {
    // The bundle name comes from the logger name, so each logger gets its own bundle.
    super(name);
    _bundleHelper = new ResourceBundleHelper(resourceBundleName(name));
    try
	{
		// A missing bundle is reported on standard output and not thrown. This way the Log4j
		// factory can always create the logger, and _bundleHelper is already set before this call.
		setResourceBundle(ResourceBundle.getBundle(resourceBundleName(name)));
	}
	catch (Exception e)
	{
		System.out.println("Error loading resource bundle for logger " + name + ": " + e);
	}

  }
  
  protected FilteringLog4jLogMgr(String name, ClassLoader cl) 
  {
    super(name);
    _bundleHelper = new ResourceBundleHelper(resourceBundleName(name), cl);
    try
	{
		// Same as the other constructor, but the bundle is loaded through cl with the default
		// locale.
		setResourceBundle(ResourceBundle.getBundle(resourceBundleName(name), Locale.getDefault(), cl));
	}
	catch (Exception e)
	{
		System.out.println("Error loading resource bundle for logger " + name + ": " + e);
	}
  }
  
  ///////////////////////////////////////////////////////////////////////

  /**
   *	Uses {@link com.ibm.workplace.util.logging.LogFilter#filterString} to check/filter msg and then
   *  calls Log4j method to log the event by the parent class.
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 	@param msg message to record.
   * 
   */ 
  public void traceEvent(String className, String methodName, String msg)
  {
	super.traceEvent(className, methodName, LogFilter.filterString(msg));
  }
  
  /**
   * 	Uses {@link com.ibm.workplace.util.logging.LogFilter#filterString} to check/filter msg and then calls traceEvent().
   * 	@param o is the desired object.
   * 	@param methodName the method name of the calling class.
   * 	@param msg message to record.
   * 
   */ 
  public void traceEvent(Object o, String methodName, String msg)
  {
  	traceEvent(getClassName(o), methodName, msg);
  }
  
  /**
   * 	Uses {@link com.ibm.workplace.util.logging.LogFilter#filterString} to check/filter msg and then
   *  calls Log4j method to log the event by the parent class.
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 	@param msg message to record.
   * 	@param t is the Throwable object to record.
   * 
   */ 
  public void traceEvent(String className, String methodName, String msg, Throwable t)
  {
	super.traceEvent(className, methodName, LogFilter.filterString(msg), t);
  }
  
  /**
   * 	@param o is the desired object.
   * 	@param methodName the method name of the calling class.
   * 	@param msg message to record.
   * 	@param t is the Throwable object to record.
   * 
   */
  public void traceEvent(Object o, String methodName, String msg, Throwable t)
  {
	traceEvent(getClassName(o), methodName, msg, t);
  }
  
  /**
   * 	Uses {@link com.ibm.workplace.util.logging.LogFilter#filterString} to check/filter msg and then
   *  calls Log4j method to log the event by the parent class.
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 	@param msg message to record.
   * 	@param parms is the Object array of parameters inputted.
   * 
   */ 
  public void traceEvent(String className, String methodName, String msg, Object parms[])
  {
    if (isTraceEventEnabled ())
    {
	    StringBuffer buf = new StringBuffer(" parms = ");
	    for (int i = 0; i < parms.length; i++)
	    {
			buf.append (parms[i] + ": ");
	    }
	    super.traceEvent (className, methodName,
						LogFilter.filterString(msg) + "parms= " + LogFilter.filterString(new String(buf)));
    }
  }
  
  /**
   * 	@param o is the desired object.
   * 	@param methodName the method name of the calling class.
   * 	@param msg message to record.
   * 	@param parms is the Object array of parameters inputted.
   * 
   */
  public void traceEvent(Object o, String methodName, String msg, Object[] parms)
  {
  	traceEvent(getClassName(o), methodName, msg, parms);
  }

  /**
   * 	Uses {@link com.ibm.workplace.util.logging.LogFilter#filterString} to check/filter msg and then
   *  calls Log4j method to log the event by the parent class.
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 	@param msg message to record.
   * 
   */
  public void traceEntryExit(String className, String methodName, String msg)
  {
	super.traceEntryExit(className, methodName, LogFilter.filterString(msg));
  }
  
  /**
   * 	Uses {@link com.ibm.workplace.util.logging.LogFilter#filterString} to check/filter msg and then
   *  calls Log4j method to log the event by the parent class.
   * 	@param o is the desired object.
   * 	@param methodName the method name of the calling class.
   * 	@param msg message to record.
   * 
   */
  public void traceEntryExit(Object o, String methodName, String msg)
  {
	traceEntryExit(getClassName(o), methodName, msg);
  }
  
  /**
   * 	Uses {@link com.ibm.workplace.util.logging.LogFilter#filterString} to check/filter msg and then
   *  calls Log4j method to log the event by the parent class.
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 	@param msg message to record.
   * 	@param parms is the Object array of parameters inputted.
   * 
   */
  public void traceEntryExit(String className, String methodName, String msg, Object parms[])
  {
    // A null parms array gives just " parms = ", and null elements are skipped. For example {"a",
    // null, 5} becomes " parms = a: 5: ".
    StringBuffer buf = new StringBuffer(" parms = ");
    if (parms != null)
    {
		for (int i = 0; i < parms.length; i++)
		{
    		if (parms[i] != null)
		    {
    			buf.append (parms[i] + ": ");
			}
	    }
    }
    // The joined parameter string is filtered as a whole, after each value has already been turned
    // into text.
    super.traceEntryExit(
      className,
      methodName,
      LogFilter.filterString(msg) + LogFilter.filterString(new String(buf)));
  }
  
  /**
   * 	@param o is the desired object.
   * 	@param methodName the method name of the calling class.
   * 	@param msg message to record.
   * 	@param parms is the Object array of parameters inputted.
   * 
   */
  public void traceEntryExit(Object o, String methodName, String msg, Object[] parms)
  {
    traceEntryExit(getClassName(o), methodName, msg, parms);
  }
  
  /**
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 	@param retValue is the Object to be returned.
   * 
   */
  public void traceEntryExit(String className, String methodName, Object retValue)
  {
    String rval;
	if (retValue instanceof String)
	{
	  	rval = (String) retValue;
	}
	else
 	{
		rval = String.valueOf(retValue);
	}
	super.traceEntryExit(className, methodName, LogFilter.filterString(rval));
  }
  
  /**
   * 	@param o is the desired object.
   * 	@param methodName the method name of the calling class.
   * 	@param retValue is the Object to be returned.
   * 
   */
  public void traceEntryExit(Object o, String methodName, Object retValue)
  {
  	traceEntryExit(getClassName(o), methodName, retValue);
  }

  /**
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 
   */
  public void traceEntry(String className, String methodName)
  {
	traceEntryExit(className, methodName, "<Entry>");
  }
  
  /**
   * 	@param o is the desired object.
   * 	@param methodName the method name of the calling class.
   * 
   */
  public void traceEntry(Object o, String methodName)
  {
  	traceEntry(getClassName(o), methodName);
  }
  
  /**
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 	@param parms is the Object array of parameters inputted.
   * 
   */
  public void traceEntry(String className, String methodName, Object parms[])
  {
	// The parameters are filtered element by element here. traceEntryExit then filters the joined
	// string again.
	traceEntryExit(className, methodName, "<Entry>", LogFilter.filterObjectArray(parms));
  }
  
  /**
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 	@param parm is the String parameter to be inputted.
   * 
   */
  public void traceEntry(String className, String methodName, String parm)
  {
	// Each primitive or String overload wraps its value in a one-element array, so every entry
	// trace takes the same path.
	traceEntry(className, methodName, new Object[] {parm});
  }
  
  /**
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 	@param parm is the int parameter to be inputted.
   * 
   */
  public void traceEntry(String className, String methodName, int parm)
  {
	traceEntry(className, methodName, new Object[] {new Integer(parm)});
  }
  
  /**
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 	@param parm is the long parameter to be inputted.
   * 
   */
  public void traceEntry(String className, String methodName, long parm)
  {
	traceEntry(className, methodName, new Object[] {new Long(parm)});
  }

    /**
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 	@param parm is the boolean parameter to be inputted.
   * 
   */
  public void traceEntry(String className, String methodName, boolean parm)
  {
	traceEntry(className, methodName, new Object[] {new Boolean(parm)});
  }
  
  /**
   * 	@param o is the desired object.
   * 	@param methodName the method name of the calling class.
   * 	@param parms is the Object array of parameters inputted.
   * 
   */
  public void traceEntry(Object o, String methodName, Object[] parms)
  {
  	traceEntry(getClassName(o), methodName, parms);
  }
  
  /**
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 
   */
  public void traceExit(String className, String methodName)
  {
	// The leading space sets the exit marker apart from the text that traceEntryExit puts before
	// it.
	traceEntryExit(className, methodName, " <Returned>");
  }
  
  /**
   * 	@param o is the desired object.
   * 	@param methodName the method name of the calling class.
   * 
   */
  public void traceExit(Object o, String methodName)
  {
  	traceExit(getClassName(o), methodName);
  }
  
  /**
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 	@param retValue is the Object to be returned.
   * 
   */
  public void traceExit(String className, String methodName, Object retValue)
  {
	String rval;
	if (retValue instanceof String)
   	{
	  	rval = (String) retValue;
	}
	else
	{
		rval = String.valueOf(retValue);
	}
	// The value is filtered here and again by traceEntryExit(String, String, String).
	traceEntryExit(className, methodName, LogFilter.filterString(rval));
  }
  
  /**
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 	@param retValue is the int to be returned.
   * 
   */
  public void traceExit(String className, String methodName, int retValue)
  {
	traceEntryExit(className, methodName, new Integer(retValue));
  }
  
  /**
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 	@param retValue is the long to be returned.
   * 
   */
  public void traceExit(String className, String methodName, long retValue)
  {
	traceEntryExit(className, methodName, new Long(retValue));
  }
  
  /**
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 	@param retValue is the boolean to be returned.
   * 
   */
  public void traceExit(String className, String methodName, boolean retValue)
  {
	traceEntryExit(className, methodName, new Boolean(retValue));
  }
  
  /**
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 	@param retValue is the short to be returned.
   * 
   */
  public void traceExit(String className, String methodName, short retValue)
  {
	// The short, byte, char, float and double overloads box the value and go through
	// traceExit(Object). The int, long and boolean ones call traceEntryExit(Object) directly. Both
	// paths filter the text.
	traceExit(className, methodName, new Short(retValue));
  }
  
  /**
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 	@param retValue is the byte to be returned.
   * 
   */
  public void traceExit(String className, String methodName, byte retValue)
  {
	traceExit(className, methodName, new Byte(retValue));
  }
  
  /**
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 	@param retValue is the char to be returned.
   * 
   */
  public void traceExit(String className, String methodName, char retValue)
  {
	traceExit(className, methodName, new Character(retValue));
  }
  
  /**
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 	@param retValue is the float to be returned.
   * 
   */
  public void traceExit(String className, String methodName, float retValue)
  {
	traceExit(className, methodName, new Float(retValue));
  }
  
  /**
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 	@param retValue is the double to be returned.
   * 
   */
  public void traceExit(String className, String methodName, double retValue)
  {
	traceExit(className, methodName, new Double(retValue));
  }
  
  /**
   * 	@param o is the desired object.
   * 	@param methodName the method name of the calling class.
   * 	@param retValue is the Object to be returned.
   * 
   */
  public void traceExit(Object o, String methodName, Object retValue)
  {
	traceExit(getClassName(o), methodName, retValue);
  }
  
  /**
   * 	@param o is the desired object.
   * 	@param methodName the method name of the calling class.
   * 	@param retValue is the byte to be returned.
   * 
   */
  public void traceExit(Object o, String methodName, byte retValue)
  {
  	traceExit(getClassName(o), methodName, new Byte(retValue));
  }

  /**
   * 	@param o is the desired object.
   * 	@param methodName the method name of the calling class.
   * 	@param retValue is the short to be returned.
   * 
   */
  public void traceExit(Object o, String methodName, short retValue)
  {
	traceExit(getClassName(o), methodName, new Short(retValue));
  }

  /**
   * 	@param o is the desired object.
   * 	@param methodName the method name of the calling class.
   * 	@param retValue is the int to be returned.
   * 
   */
  public void traceExit(Object o, String methodName, int retValue)
  {
  	traceExit(getClassName(o), methodName, new Integer(retValue));
  }

  /**
   * 	@param o is the desired object.
   * 	@param methodName the method name of the calling class.
   * 	@param retValue is the long to be returned.
   * 
   */
  public void traceExit(Object o, String methodName, long retValue)
  {
	traceExit(getClassName(o), methodName, new Long(retValue));
  }

  /**
   * 	@param o is the desired object.
   * 	@param methodName the method name of the calling class.
   * 	@param retValue is the float to be returned.
   * 
   */
  public void traceExit(Object o, String methodName, float retValue)
  {
	traceExit(getClassName(o), methodName, new Float(retValue));
  }

  /**
   * 	@param o is the desired object.
   * 	@param methodName the method name of the calling class.
   * 	@param retValue is the double to be returned.
   * 
   */
  public void traceExit(Object o, String methodName, double retValue)
  {
	traceExit(getClassName(o), methodName, new Double(retValue));
  }

  /**
   * 	@param o is the desired object.
   * 	@param methodName the method name of the calling class.
   * 	@param retValue is the char to be returned.
   * 
   */

  public void traceExit(Object o, String methodName, char retValue)
  {
	traceExit(getClassName(o), methodName, new Character(retValue));
  }

  /**
   * 	@param o is the desired object.
   * 	@param methodName the method name of the calling class.
   * 	@param retValue is the boolean to be returned.
   * 
   */
  public void traceExit(Object o, String methodName, boolean retValue)
  {
    traceExit(getClassName(o), methodName, new Boolean(retValue));
  }
  
  /**
   * 	@param msg is the message to be outputted.
   * 
   */
  public void traceDebug(String msg)
  {
    	super.traceDebug(LogFilter.filterString(msg));
  }
  
  /**
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 	@param msg message to record.
   * 
   */
  public void traceDebug(String className, String methodName, String msg)
  {
	// Only msg goes through the filter. The class and method names are added as they are, on
	// tab-indented lines, e.g. "Msg=x\n\tClass=A\n\tMethod=m".
	super.traceDebug("Msg=" + LogFilter.filterString(msg)
	  + "\n\tClass=" + className + "\n\tMethod=" +
	  methodName);
  }
  /**
   * 	@param o is the desired object.
   * 	@param methodName the method name of the calling class.
   * 	@param message is the message to be outputted.
   * 
   */
  public void traceDebug(Object o, String methodName, String message)
  {
	traceDebug(getClassName(o), methodName, message);
  }
  /**
   * 	@param className the class name of the calling class.
   * 	@param methodName the method name of the calling class.
   * 	@param msg message to record.
   * 	@param t is the Throwable object to be outputted.
   * 
   */
  public void traceDebug(String className, String methodName, String msg,
						 Throwable t)
  {
    	super.traceDebug(
      className,
      methodName,
      LogFilter.filterString(msg),
      t);
  }
  /**
   * 	@param o is the desired object.
   * 	@param methodName the method name of the calling class.
   * 	@param message is the message to be outputted.
   * 	@param t is the Throwable object to be outputted.
   * 
   */
  public void traceDebug(Object o, String methodName, String message,
						 Throwable t)
  {
	traceDebug(getClassName(o), methodName, message, t);
  }

  ///////////////////////////////////////////////////////////////////////

  /**
   * 	Convenience method for logging, that 	
   *	<ul>
   *	<li>constructs a CbeHelper from the msgKey and the given situation
   *	<li>logs the CbeHelper
   *	</ul>
   * 
   *	@param	msgKey is a String that represents the key for an enum defined for this LogMgr implementer.
   *	@param	situation is the situation type of the event.
   *  
   */
  public void info(String msgKey, String situation)
  {
    if (isInfoEnabled())
    {
		// Severity 10 is info, 30 is warn and 50 is error. Fatal also uses 50, so fatal and error
		// differ only in the Log4j level their logging call uses.
		info(makeCbe(msgKey, situation, CbeHelper.SEVERITY_INFO));
    }
  }
  
  /**
   *	Convenience method for logging, that
   *	<ul>
   *	<li> constructs a CbeHelper from the msgKey and the given situation,
   *	and with message substitution arguments set
   *	<li> logs the CbeHelper
   *	</ul>  	
   * 
   *	@param	msgKey is a String that represents the key for an enum defined for this LogMgr implementer.
   *	@param	situation is the situation type of the event.
   *	@param	objs is an array of objects to fill in for substitution arguments
   * 
   */
  public void info(String msgKey, String situation, Object[] objs) {
	if (isInfoEnabled())
	  info (makeCbe(msgKey, situation, objs, CbeHelper.SEVERITY_INFO));
  }
  
  /**
   *	Convenience method for logging, that
   *	<ul> 
   *  <li> constructs a CbeHelper from the msgKey and the given situation
   *  <li> logs the CbeHelper; the Throwable is passed through unless it has already been logged.
   *  </ul>
   *  
   *	@param	msgKey is a String that represents the key for an enum defined for this LogMgr implementer.
   *	@param	situation is the situation type of the event.
   *	@param	objs is an array of objects to fill in for substitution arguments.
   *	@param	t is the throwable to be logged.
   * 
   */
  public void info (String msgKey, String situation, Object[] objs, Throwable t) 
  {
	if (isInfoEnabled())
    {
			makeCbe(msgKey, situation, objs, t, CbeHelper.SEVERITY_INFO);
			// A logged AntException or AntRuntimeException is logged without its throwable, so the
			// trace is not repeated.
			if(!exceptionManager(t)) {
				info (makeCbe(msgKey, situation, objs, t, CbeHelper.SEVERITY_INFO), t);
			} else {
				info (makeCbe(msgKey, situation, objs, t, CbeHelper.SEVERITY_INFO));
			}
    }
  }  
  /**
   *	Convenience method for logging, that
   *	<ul>
   *	<li> constructs a CbeHelper from the msgKey and the given situation
   *	<li> logs the CbeHelper
   *	</ul>
   * 
   *	@param	msgKey is a String that represents the key for an enum defined for this LogMgr implementer.
   *	@param	situation is the situation type of the event.
   * 
   */
  public void warn (String msgKey, String situation) 
  {
		if (isWarnEnabled())
    {
			warn (makeCbe(msgKey, situation, CbeHelper.SEVERITY_WARN));
    }
  }  
  /**
   *	Convenience method for logging, that
   *	<ul>
   *	<li> constructs a CbeHelper from the msgKey and the given situation,
   *	and with message substitution arguments set
   *	<li> logs the CbeHelper
   *  </ul>	
   *	@param	msgKey is a String that represents the key for an enum defined for this LogMgr implementer.
   *	@param	situation is the situation type of the event.
   *	@param	objs is an array of objects to fill in for substitution arguments.
   * 
   */
  public void warn (String msgKey, String situation, Object[] objs) 
  {
		if (isWarnEnabled())
    {
			warn (makeCbe(msgKey, situation, objs, CbeHelper.SEVERITY_WARN));
    }
  }  
  /**
   *	Convenience method for logging, that
   *	<ul>
   *	<li> constructs a CbeHelper from the msgKey and the given situation
   *	<li> logs the CbeHelper; the Throwable is passed through unless it has already been logged.
   *	</ul>
   * 
   *	@param	msgKey is a String that represents the key for an enum defined for this LogMgr implementer.
   *	@param	situation is the situation type of the event.
   *	@param	objs is an array of objects to fill in for substitution arguments.
   *	@param	t is the throwable to be logged.
   * 
   */
  public void warn (String msgKey, String situation, Object[] objs, Throwable t)
  {
	if (isWarnEnabled())
    {
			if(!exceptionManager(t)) {
				warn (makeCbe(msgKey, situation, objs, t, CbeHelper.SEVERITY_WARN), t);
			} else {
				warn (makeCbe(msgKey, situation, objs, t, CbeHelper.SEVERITY_WARN));
			}
    }
  }  
  /**
   *	Convenience method for logging, that
   *	<ul>
   *	<li> constructs a CbeHelper from the msgKey and the given situation
   *	<li> logs the CbeHelper
   *	</ul>  	
   * 
   *	@param	msgKey is a String that represents the key for an enum defined for this LogMgr implementer.
   *	@param	situation is the situation type of the event.
   * 
   */
  public void error (String msgKey, String situation) 
  {
    if (isErrorEnabled())
    {
		error (makeCbe(msgKey, situation, CbeHelper.SEVERITY_ERROR));
    }
  }  
  /**
   *	Convenience method for logging, that
   *	<ul>
   *	<li> constructs a CbeHelper from the msgKey and the given situation,
   *	and with message substitution arguments set
   *	<li> logs the CbeHelper
   *	</ul>
   *	@param	msgKey is a String that represents the key for an enum defined for this LogMgr implementer.
   *	@param	situation is the situation type of the event.
   *	@param	objs is an array of objects to fill in for substitution arguments.
   * 
   */
  public void error (String msgKey, String situation, Object[] objs) 
  {
		if (isErrorEnabled())
    {
			error (makeCbe(msgKey, situation, objs, CbeHelper.SEVERITY_ERROR));
    }
  }
  /**
   *	Convenience method for logging, that
   *	<ul>
   *	<li> constructs a CbeHelper from the msgKey and the given situation
   *	<li> logs the CbeHelper; the Throwable is passed through to Log4j unless it has already been logged.
   *	</ul> 
   * 
   *	@param	msgKey is a String that represents the key for an enum defined for this LogMgr implementer.
   *	@param	situation is the situation type of the event.
   *	@param	objs is an array of objects to fill in for substitution arguments.
   *	@param	t is the throwable to be logged.
   * 
   */
  public void error (String msgKey, String situation, Object[] objs, Throwable t)
  {
		if (isErrorEnabled())
    {
			if(!exceptionManager(t)) {
				error (makeCbe(msgKey, situation, objs, t, CbeHelper.SEVERITY_ERROR), t);
			} else {
				error (makeCbe(msgKey, situation, objs, t, CbeHelper.SEVERITY_ERROR));
			}
    }
  }  
  /**
   *	Convenience method for logging, that
   *	<ul>
   *	<li> constructs a CbeHelper from the msgKey and the given situation
   *	<li> logs the CbeHelper
   *	</ul>
   * 
   *	@param	msgKey is a String that represents the key for an enum defined for this LogMgr implementer.
   *	@param	situation is the situation type of the event.
   * 
   */
  public void fatal (String msgKey, String situation) 
  {
    if (isFatalEnabled())
    {
		fatal (makeCbe(msgKey, situation, CbeHelper.SEVERITY_FATAL));
    }
  }  
  /**
   *	Convenience method for logging, that
   *	<ul>
   *	<li> constructs a CbeHelper from the msgKey and the given situation,
   *	and with message substitution arguments set
   *	<li> logs the CbeHelper
   *	</ul> 
   *	@param	msgKey is a String that represents the key for an enum defined for this LogMgr implementer.
   *	@param	situation is the situation type of the event.
   *	@param	objs is an array of objects to fill in for substitution arguments.
   * 
   */
  public void fatal (String msgKey, String situation, Object[] objs)
  {
	if (isFatalEnabled())
    {
			fatal (makeCbe(msgKey, situation, objs, CbeHelper.SEVERITY_FATAL));
    }
  }  
  /**
   * 	Convenience method for logging, that
   *	<ul>
   *	<li> constructs a CbeHelper from the msgKey and the given situation
   *	<li> logs the CbeHelper; the Throwable is passed through to Log4j unless it has already been logged.
   *	</ul>
   * 
   *	@param	msgKey is a String that represents the key for an enum defined for this LogMgr implementer.
   *	@param	situation is the situation type of the event.
   *	@param	objs is an array of objects to fill in for substitution arguments.
   *	@param	t is the throwable to be logged.
   * 
   */
  public void fatal (String msgKey, String situation, Object[] objs, Throwable t)
  {
		if (isFatalEnabled())
    {
			if(!exceptionManager(t)) {
				fatal (makeCbe(msgKey, situation, objs, t, CbeHelper.SEVERITY_FATAL), t);
			} else {
				fatal (makeCbe(msgKey, situation, objs, t, CbeHelper.SEVERITY_FATAL));
			}
    }
  }  

    /**
   * Checks if fatal logging is enabled and if so then logs the
   * event described by the CbeHelper.
   */	  
  public void fatal (CbeHelper cbeh)
  {
		if (isFatalEnabled())
    {
      // The message is resolved from the bundle and turned into text before setCbeDefaults runs.
      // So the logged text cannot reflect anything that call changes.
      cbeh.setMsg
				(cbeh.getEvent().getMsgDataElement(), _bundleHelper);
      String msg = CbeUtility.getLogMsg(cbeh.getEvent());
			setCbeDefaults(cbeh, CbeHelper.SEVERITY_FATAL);
      // Goes straight to the parent's log with the FATAL level. The CbeHelper itself is not passed
      // on; only its text is logged.
      super.log(Log4jSeverity.FATAL, msg);
    }
  }  
		  /**
   * Checks if fatal logging is enabled and if so then logs the
   * event described by the CbeHelper. The throwable, t, is passed through
   * to Log4j unless it has already been logged.
   * 
   *  @param	cbeh is the CbeHelper to be logged.
   *	@param	t is the Throwable to be logged.
   * 
   */
  public void fatal (CbeHelper cbeh, Throwable t)
  {
		if (isFatalEnabled())
    {
      cbeh.setMsg(cbeh.getEvent().getMsgDataElement(), _bundleHelper);
      	String msg = CbeUtility.getLogMsg(cbeh.getEvent());
			  setCbeDefaults(cbeh, CbeHelper.SEVERITY_FATAL);
			// The throwable is attached only if it does not report itself as already logged, so
			// one stack trace is not written twice.
			if(!exceptionManager(t)) {
      			super.log(Log4jSeverity.FATAL, msg, t);
			} else {
      			super.log(Log4jSeverity.FATAL, msg);
			}
    }
  }  
  
  public String getString (String resourceName, Object[] args)
  {
    return _bundleHelper.getString (resourceName, args);
  }

  /**
   * Passing _logFactory makes Log4j create a FilteringLog4jLogMgr for a name it does not know yet.
   * A logger that already exists is returned as it is.
   */
  public static Category getInstance (String name)
  {
    return Logger.getLogger (name, _logFactory);
  }
  
  public static Logger getLogger (String name)
  {
    return Logger.getLogger(name, _logFactory);
  }

  ///////////////////////////////////////////////////////////////////////

  private CbeHelper makeCbe (String msgKey, String situation, short severity) 
  {
    // name is the Log4j logger name inherited from Category, so the event is tied to this logger.
    CbeHelper cbeh = new CbeHelper(name);

		// The key is stored as the catalog id and resolved against the bundle only when the event
		// is logged.
		cbeh._event.getMsgDataElement().setMsgCatalogId(msgKey);
    cbeh.setSituationType(situation);
		setCbeDefaults(cbeh, severity);
		return cbeh;
  }

  private CbeHelper makeCbe 
		(String msgKey, String situation, Object[] msgCatalogTokens, short severity) 
  {

    CbeHelper cbeh = makeCbe(msgKey, situation, severity);
		// Substitution tokens are filtered one by one before they are stored, so no raw value
		// reaches the message text.
		cbeh.setMsgCatalogTokens(LogFilter.filterObjectArray(msgCatalogTokens));
		return cbeh;
  }

  private CbeHelper makeCbe 
		(String msgKey, String situation, Object[] msgCatalogTokens, Throwable t,  short severity) 
  {
    return makeCbe(msgKey, situation, msgCatalogTokens, severity);
  }
  
  //////////////////////////////////////////////////////////////////////
	//
	// Methods for the LogMgr interface
	//
  ////////////////////////////////////////////////////////////////////// 
  	public void trace (String msg) 
	{ 
		if (isTraceEnabled())
    {
			traceDebug(msg);
    }
  }
  
  public void trace (String msg, Throwable t) 
	{ 
		if (isTraceEnabled())
    {
			// Empty class and method names are passed, because this method has no caller context.
			traceDebug("", "", msg, t);
    }
  }
  
  public void debug(String msg)
  {
	if (isDebugEnabled ())
      super.debug (msg);
  }
  
  public void debug(String msg, Object[] parms)
  {
	if (isDebugEnabled ())
	  super.debug (msg, LogFilter.filterObjectArray(parms), null);
  }
  
  public void debug(String msg, Object[] parms, Throwable t)
  {
	if (isDebugEnabled ())
	  super.debug (msg, LogFilter.filterObjectArray(parms), t);
  }

  public void info (String msg) 
  {
    if (isInfoEnabled())
    {
			String situation = "Other";
			// The message string is used as the message catalog id with situation "Other", so it
			// is looked up as a key, not logged as literal text.
			info (makeCbe(msg, situation, CbeHelper.SEVERITY_INFO));
    }
  }
  public void info (String msg, Object[] parms)
  {
    if (isInfoEnabled())
    {
			String situation = "Other";
			info (makeCbe(msg, situation, parms, CbeHelper.SEVERITY_INFO));
		}
  }
  public void info (String msg, Object[] parms, Throwable t)
  {
    if (isInfoEnabled())
    {
			String situation = "Other";
			// Unlike info(String, String, Object[], Throwable), this always passes t on, whatever
			// getIsLogged reports.
			info (makeCbe(msg, situation, parms, t, CbeHelper.SEVERITY_INFO), t);
    }
  }

  public void warn (String msg) 
  {
    if (isWarnEnabled())
    {
			String situation = "Other";
			warn (makeCbe(msg, situation, CbeHelper.SEVERITY_WARN));
    }
  }
  public void warn (String msg, Object[] parms)
  {
    if (isWarnEnabled())
    {
			String situation = "Other";
			warn (makeCbe(msg, situation, parms, CbeHelper.SEVERITY_WARN));
		}
  }
  public void warn (String msg, Object[] parms, Throwable t)
  {
    if (isWarnEnabled())
    {
			String situation = "Other";
			warn (makeCbe(msg, situation, parms, t, CbeHelper.SEVERITY_WARN), t);
    }
  }
  
  public void error (String msg) 
  {
    if (isErrorEnabled())
    {
			String situation = "Other";
			error (makeCbe(msg, situation, CbeHelper.SEVERITY_ERROR));
    }
  }
  public void error (String msg, Object[] parms)
  {
    if (isErrorEnabled())
    {
			String situation = "Other";
			error (makeCbe(msg, situation, parms, CbeHelper.SEVERITY_ERROR));
		}
  }
  
  public void error (String msg, Object[] parms, Throwable t)
  {
    if (isErrorEnabled())
    {
			String situation = "Other";
			error (makeCbe(msg, situation, parms, t, CbeHelper.SEVERITY_ERROR), t);
    }
  }
  
  public void fatal (String msg) 
  {
    if (isFatalEnabled())
    {
			String situation = "Other";
			fatal (makeCbe(msg, situation, CbeHelper.SEVERITY_FATAL));
    }
  }
  public void fatal (String msg, Object[] parms)
  {
    if (isFatalEnabled())
    {
			String situation = "Other";
			fatal (makeCbe(msg, situation, parms, CbeHelper.SEVERITY_FATAL));
		}
  }
  public void fatal (String msg, Object[] parms, Throwable t)
  {
    if (isFatalEnabled())
    {
			String situation = "Other";
			fatal (makeCbe(msg, situation, parms, t, CbeHelper.SEVERITY_FATAL), t);
    }
  }
 //////////////////////////////////////////////////////////////////////

	public boolean isTraceEnabled() { return super.isEnabledFor(Log4jSeverity.TRACE); }
	public boolean isDebugEngabled() { return super.isEnabledFor(Log4jSeverity.DEBUG); }
   
  //////////////////////////////////////////////////////////////////////

  private String getClassName(Object o) {
    // A null object gives a null class name, which is passed on unchanged.
    if(o != null) {
      return o.getClass().getName(); 
    }
    return null;
  }

/**
 * Sets severity and thread on the given CbeHelper and fills in
 * defaults for priority, message catalog and locale.
 * @param cbeh
 */
private void setCbeDefaults(CbeHelper cbeh, short severity) {
	//set Severity
	cbeh.setSeverity(severity);

	//if Priority is not already set (by the caller)
	short priority = cbeh.getPriority();
	// A priority of 0 means the caller has not set one, so a priority set by the caller is kept.
	// Otherwise it copies the severity, e.g. severity 30 gives priority 30, and any other severity
	// gives 0.
	if(priority == CbeHelper.PRIORITY_UNKNOWN) {
	  //set Priority based on Severity
		//Note - Severity id's translate directly
		//	 	 to Priority for (10, 30, 50) and return 0 as default
		switch (severity) {
		  case CbeHelper.SEVERITY_INFO:
			  cbeh.setPriority(CbeHelper.DEFAULT_PRIORITY_INFO);
			  break;
		  case CbeHelper.SEVERITY_WARN:
		  	 cbeh.setPriority(CbeHelper.DEFAULT_PRIORITY_WARN);
			   break;
		  case CbeHelper.SEVERITY_ERROR:
			   cbeh.setPriority(CbeHelper.DEFAULT_PRIORITY_ERROR);
			   break;
		  default:
			   cbeh.setPriority(CbeHelper.PRIORITY_UNKNOWN);
				 break;
		}
	}
	//set Thread
	cbeh.setThread(Thread.currentThread().getName());

	//set MessageCatalog
	if(cbeh.getMessageCatalog()==null || "".equals(cbeh.getMessageCatalog())) {
	  //set the ResourceBundle name
	  cbeh.setMessageCatalog(_bundleHelper.getBundleName());
	}
	//set Locale
	if (cbeh.getLocale()==null || cbeh.getLocale().equals("")) {
	  //set locale for this ResourceBundle
	  cbeh.setLocale(_bundleHelper.getLocale().getLanguage()+
				     "_" +
			         _bundleHelper.getLocale().getCountry());
	}
  }

	/**
	 * This replaces only the helper used for getString, message text and catalog defaults. The
	 * Log4j bundle set in the constructor stays as it was.
	 */
	public void setResourceBundle(String bundleName, ClassLoader cl) {
		_bundleHelper = new ResourceBundleHelper(bundleName, cl);
	}

	/**
	 * Returns whether the given throwable reports that it has already been logged.
	 */
	private boolean exceptionManager(Throwable t) {
		boolean wasLogged = false;
		// A null t matches neither instanceof test, so it counts as not logged. The callers then
		// take the branch that passes t to Log4j.
		if(t instanceof AntException) {
			wasLogged = ((AntException) t).getIsLogged();
		} else if(t instanceof AntRuntimeException) 	{
			wasLogged = ((AntRuntimeException) t).getIsLogged();
		}
		return wasLogged;
	}
}
