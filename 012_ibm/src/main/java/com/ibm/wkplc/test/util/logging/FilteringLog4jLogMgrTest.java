package com.ibm.wkplc.test.util.logging;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

import junit.framework.TestCase;

/**
 * Exercises each LogMgr output method with control characters and a long multi-line string. These
 * tests assert nothing and pass unless a call throws.
 */
public class FilteringLog4jLogMgrTest extends TestCase {
	
	LogMgr _logger;
	String _ctrlChars;
	String _longString;
	String _classNm;
	/**
	 * Three 10-character slices of the control-character string, passed as message arguments.
	 */
	String[] _args = new String[3];
	boolean  _init;
	
	public FilteringLog4jLogMgrTest(String name) 
	{
		super(name);
	}

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception 
	{
		// Builds the fixtures once per instance; _init stops a second build if setUp runs again on
		// the same instance.
		if (_init == false)
		{
			super.setUp();
			_init = true;
			_logger = Log.get(filteringLog4jLogMgrTestClass == null ? (filteringLog4jLogMgrTestClass = loadClass("com.ibm.wkplc.test.util.logging.FilteringLog4jLogMgrTest")) : filteringLog4jLogMgrTestClass, true);
			_classNm = getClass().getName();
			// Byte j holds value j for 0..255. Values above 127 become negative Java bytes but
			// keep their bit pattern.
			byte[] cChars = new byte[256];
			for (int j = 0; j < 256; j ++)
				cChars[j] = new Integer(j).byteValue();
			// Decoded with the platform default charset, so which characters the upper half
			// becomes depends on that charset.
			_ctrlChars = new String(cChars);
			// The slices cover codes 0-9, 10-19 and 20-29, all ASCII control characters.
			_args[0] = _ctrlChars.substring(0, 10);
			_args[1] = _ctrlChars.substring(10, 20);
			_args[2] = _ctrlChars.substring(20, 30);
			StringBuffer longBfr = new StringBuffer(3000);
			byte[] ba = new byte[3000];
			// Each byte is i%96+32, cycling through codes 32..127 every 96 positions. For example,
			// i=0 gives a space, i=95 gives 127 and i=96 gives a space again.
			for (int i = 0; i < 127; i++) {
				// A newline replaces the byte where (i-32)%51 is 50: first at i=82, then every 51
				// positions (133, 184, ...). For i below 32 the remainder is negative in Java, so
				// no newline falls there.
				if ( (i-32) % 51 == 50 ) 
					ba[i] = "\n".getBytes()[0];
				else
					ba[i] = new Integer( i % 96 + 32 ).byteValue();
			}
			// Same formula as the first loop, so the 3000 bytes form one continuous pattern.
			for (int i = 127; i < 3000; i++) {
				if ( (i-32) % 51 == 50 ) 
					ba[i] = "\n".getBytes()[0];
				else
					ba[i] = new Integer( i % 96 + 32 ).byteValue();
			}	
			// All bytes are below 128, so this text is the same under any ASCII-compatible
			// charset.
			_longString = new String(ba);
		}
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceEvent(String, String, String)'
	 */
	public void testTraceEventStringStringString()
	{
		String method = "testTraceEventStringStringString";
		// Each trace test logs both fixtures. This exercises filtering on control characters and
		// on a 3000-character string with embedded newlines.
		_logger.traceEvent(_classNm, method, "\nCtrlChars: \n" + _ctrlChars );
		_logger.traceEvent(_classNm, method, "\n\nLong String\n" + _longString );
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceEvent(Object, String, String)'
	 */
	public void testTraceEventObjectStringString()
	{
		String method = "testTraceEventObjectStringString";
		_logger.traceEvent(this, method, "\nCtrlChars: \n" + _ctrlChars );
		_logger.traceEvent(this, method, "\n\nLong String\n" + _longString );
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceEvent(String, String, String, Throwable)'
	 */
	public void testTraceEventStringStringStringThrowable()
	{
		String method = "testTraceEventStringStringStringThrowable";
		// The exception goes in as the Throwable argument, so its stack trace is logged alongside
		// the message.
		_logger.traceEvent(_classNm, method, "\nCtrlChars: \n" + _ctrlChars ,new Exception("Oppsi"));
		_logger.traceEvent(_classNm, method, "\n\nLong String\n" + _longString , new Exception("Doppsi"));
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceEvent(Object, String, String, Throwable)'
	 */
	public void testTraceEventObjectStringStringThrowable()
	{
		String method = "testTraceEventObjectStringStringThrowable";
		_logger.traceEvent(this, method, "\nCtrlChars: \n" + _ctrlChars , new Exception("Oppsi"));
		_logger.traceEvent(this, method, "\n\nLong String\n" + _longString , new Exception("Doppsi"));
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceEvent(String, String, String, Object[])'
	 */
	public void testTraceEventStringStringStringObjectArray()
	{
		String method = "testTraceEventStringStringStringObjectArray";
		// _args also carries control characters, so substituted arguments are exercised as well as
		// the message text.
		_logger.traceEvent(_classNm, method, "\nCtrlChars: \n" + _ctrlChars, _args);
		_logger.traceEvent(_classNm, method, "\n\nLong String\n" + _longString, _args);
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceEvent(Object, String, String, Object[])'
	 */
	public void testTraceEventObjectStringStringObjectArray()
	{
		String method = "testTraceEventObjectStringStringObjectArray";
		_logger.traceEvent(this, method, "\nCtrlChars: \n" + _ctrlChars, _args);
		_logger.traceEvent(this, method, "\n\nLong String\n" + _longString, _args);
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceEntryExit(String, String, String)'
	 */
	public void testTraceEntryExitStringStringString()
	{
		String method = "testTraceEntryExitStringStringString";
		_logger.traceEntryExit(_classNm, method, "Control Chars\n" + _ctrlChars);
		_logger.traceEntryExit(_classNm, method, "\n\nLong String\n\n" + _longString);
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceEntryExit(Object, String, String)'
	 */
	public void testTraceEntryExitObjectStringString()
	{
		String method = "testTraceEntryExitObjectStringString";
		_logger.traceEntryExit(this, method, "Control Chars\n" + _ctrlChars);
		_logger.traceEntryExit(this, method, "\n\nLong String\n\n" + _longString);
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceEntryExit(String, String, String, Object[])'
	 */
	public void testTraceEntryExitStringStringStringObjectArray()
	{
		String method = "testTraceEntryExitStringStringStringObjectArray";
		_logger.traceEntryExit(_classNm, method, "Control Chars\n" + _ctrlChars, _args);
		_logger.traceEntryExit(_classNm, method, "\n\nLong String\n\n" + _longString, _args);
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceEntryExit(Object, String, String, Object[])'
	 */
	public void testTraceEntryExitObjectStringStringObjectArray()
	{
		String method = "testTraceEntryExitObjectStringStringObjectArray";
		_logger.traceEntryExit(this, method, "Control Chars\n" + _ctrlChars, _args);
		_logger.traceEntryExit(this, method, "\n\nLong String\n\n" + _longString, _args);
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceEntryExit(String, String, Object)'
	 */
	public void testTraceEntryExitStringStringObject()
	{
		String method = "testTraceEntryExitStringStringObject";
		// The argument is cast to Object to select the Object overload rather than a String one.
		_logger.traceEntryExit(_classNm, method, (Object)_args[0]);
		_logger.traceEntryExit(_classNm, method, (Object)_args[0]);
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceEntryExit(Object, String, Object)'
	 */
	public void testTraceEntryExitObjectStringObject()
	{
		String method = "testTraceEntryExitObjectStringObject";
		// Both casts select the (Object, String, Object) overload.
		_logger.traceEntryExit((Object)this, method, (Object)_args[0]);
		_logger.traceEntryExit((Object)this, method, (Object)_args[0]);
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceEntry(String, String)'
	 */
	public void testTraceEntryStringString()
	{
		String method = "testTraceEntryStringString";
		_logger.traceEntry(_classNm, method);
		_logger.traceEntry(_classNm, method);
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceEntry(Object, String)'
	 */
	public void testTraceEntryObjectString()
	{
		String method = "testTraceEntryObjectString";
		_logger.traceEntry(this, method);
		_logger.traceEntry(this, method);
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceEntry(String, String, Object[])'
	 */
	public void testTraceEntryStringStringObjectArray()
	{
		String method = "testTraceEntryStringStringObjectArray";
		_logger.traceEntry(_classNm, method, _args);
		_logger.traceEntry(_classNm, method, _args);
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceEntry(String, String, String)'
	 */
	public void testTraceEntryStringStringString()
	{
		String method = "testTraceEntryStringStringString";
		_logger.traceEntry(_classNm, method, _ctrlChars);
		_logger.traceEntry(_classNm, method, _longString);
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceEntry(String, String, Object[])'
	 */
	public void testTraceEntryObjectStringObjectArray()
	{
		String method = "testTraceEntryObjectStringObjectArray";
		_logger.traceEntry(_classNm, method, _args);
		// Casting null to Object[] selects the array overload, checking that a null argument array
		// is accepted.
		_logger.traceEntry(_classNm, method, (Object[])null);
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceExit(String, String)'
	 */
	public void testTraceExitStringString()
	{
		String method = "testTraceExitStringString";
		_logger.traceExit(_classNm, method);
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceExit(Object, String)'
	 */
	public void testTraceExitObjectString()
	{
		String method = "testTraceExitObjectString";
		_logger.traceExit(this, method);
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceExit(String, String, Object)'
	 */
	public void testTraceExitStringStringObject()
	{
		String method = "testTraceExitStringStringObject";
		_logger.traceExit(_classNm, method, _args[0]);
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceExit(Object, String, Object)'
	 */
	public void testTraceExitObjectStringObject()
	{
		String method = "testTraceExitObjectStringObject";
		_logger.traceExit(this, method, _args[0]);
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceDebug(String)'
	 */
	public void testTraceDebugString()
	{
		String method = "testTraceDebugString";
		_logger.traceDebug("ctrlChars from: " + method + " " + _ctrlChars);
		_logger.traceDebug("LongString from: " + method + " " + _longString);
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceDebug(String, String, String)'
	 */
	public void testTraceDebugStringStringString()
	{
		String method = "testTraceDebugStringStringString";
		_logger.traceDebug(_classNm, method, "ctrlChars from: " + _ctrlChars);
		_logger.traceDebug(_classNm, method, "LongString from: " + _longString);
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceDebug(Object, String, String)'
	 */
	public void testTraceDebugObjectStringString()
	{
		String method = "testTraceDebugObjectStringString";
		_logger.traceDebug(this, method, "ctrlChars from: " + _ctrlChars);
		_logger.traceDebug(this, method, "LongString from: " + _longString);
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceDebug(String, String, String, Throwable)'
	 */
	public void testTraceDebugStringStringStringThrowable()
	{
		String method = "testTraceDebugStringStringStringThrowable";
		_logger.traceDebug(_classNm, method, "ctrlChars from: " + _ctrlChars, new Exception("foo"));
		_logger.traceDebug(_classNm, method, "LongString from: " + _longString, new Exception("bar"));
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.traceDebug(Object, String, String, Throwable)'
	 */
	public void testTraceDebugObjectStringStringThrowable()
	{
		String method = "testTraceDebugObjectStringStringThrowable";
		_logger.traceDebug(this, method, "ctrlChars from: " + _ctrlChars, new Exception("foo"));
		_logger.traceDebug(this, method, "LongString from: " + _longString, new Exception("bar"));
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.info(String, String)'
	 */
	public void testInfoStringString()
	{
		String method = "testInfoStringString";
		// "message1" is used where no arguments are passed and "message2" wherever the three
		// control-character arguments are passed.
		_logger.info("message1", "Available");
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.info(String, String, Object[])'
	 */
	public void testInfoStringStringObjectArray()
	{
		String method = "testInfoStringStringObjectArray";
		_logger.info("message2", "Available", _args);
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.info(String, String, Object[], Throwable)'
	 */
	public void testInfoStringStringObjectArrayThrowable()
	{
		String method = "testInfoStringStringObjectArrayThrowable";
		// The exception is passed as the Throwable, so the message is logged with a stack trace.
		_logger.info("message2", "Available", _args, new Exception("foo"));
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.warn(String, String)'
	 */
	public void testWarnStringString()
	{
		_logger.warn("message1", "Available");
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.warn(String, String, Object[])'
	 */
	public void testWarnStringStringObjectArray()
	{
		_logger.warn("message2", "Available", _args);
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.warn(String, String, Object[], Throwable)'
	 */
	public void testWarnStringStringObjectArrayThrowable()
	{
		_logger.warn("message2", "Available", _args, new Exception("foo"));
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.error(String, String)'
	 */
	public void testErrorStringString()
	{
		_logger.error("message1", "Available");
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.error(String, String, Object[])'
	 */
	public void testErrorStringStringObjectArray()
	{
		_logger.error("message2", "Available", _args);
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.error(String, String, Object[], Throwable)'
	 */
	public void testErrorStringStringObjectArrayThrowable()
	{
		_logger.error("message2", "Available", _args, new Exception("foo"));
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.fatal(String, String)'
	 */
	public void testFatalStringString()
	{
		_logger.fatal("message1", "Available");
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.fatal(String, String, Object[])'
	 */
	public void testFatalStringStringObjectArray()
	{
		_logger.fatal("message2", "Available", _args);
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.fatal(String, String, Object[], Throwable)'
	 */
	public void testFatalStringStringObjectArrayThrowable()
	{
		_logger.fatal("message2", "Available", _args, new Exception("foo"));
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.isTraceDebugEnabled()'
	 */
	public void testIsTraceDebugEnabled()
	{
		
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.isTraceEntryExitEnabled()'
	 */
	public void testIsTraceEntryExitEnabled()
	{
		
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.isTraceEventEnabled()'
	 */
	public void testIsTraceEventEnabled()
	{		
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.isWarnEnabled()'
	 */
	public void testIsWarnEnabled()
	{
		
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.isErrorEnabled()'
	 */
	public void testIsErrorEnabled()
	{
		
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.isFatalEnabled()'
	 */
	public void testIsFatalEnabled()
	{
		
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.setSeverity(String)'
	 */
	public void testSetSeverity()
	{
		
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.getString(String)'
	 */
	public void testGetStringString()
	{
		// Output is only printed; the test passes unless getString throws.
		System.out.println(_logger.getString("message1"));
	}
	
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.getString(String, Object[])'
	 */
	public void testGetStringStringObjectArray()
	{
		// The three arguments are control characters, so the printed message contains them
		// unfiltered unless getString filters them.
		System.out.println(_logger.getString("message2", _args));
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.getInstance(String)'
	 */
	public void testGetInstanceString()
	{
		
	}


	// Class variables and methods 
	static Class filteringLog4jLogMgrTestClass;
	/**
	 * Resolves a class by name and caches it in the static field. A missing class becomes
	 * NoClassDefFoundError, so callers need not declare ClassNotFoundException.
	 */
	static Class loadClass(String className)
    {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
    }
}
