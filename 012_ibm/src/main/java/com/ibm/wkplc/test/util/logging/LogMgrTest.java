/*
 * JUnit test of the logging manager's message lookup and error logging. getString returns a key's
 * message with the arguments substituted positionally. An unknown key comes back as the key
 * itself. setUp fills the static _logger only once, guarded by the static _isInit flag, so every
 * test instance shares the same logger. main runs the whole class through the text TestRunner.
 */
package com.ibm.wkplc.test.util.logging;

import com.ibm.workplace.util.logging.CbeHelper;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.workplace.util.logging.LogMgrFactory;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.textui.TestRunner;

public class LogMgrTest extends TestCase {
	private static LogMgrFactory _factory;
	private static LogMgr _logger;
	
	/**
	 * Shared arguments; the expected text for err.message2 uses only the first two, so the third
	 * is ignored.
	 */
	private static String[] args = { "argument 1", "argument 2", "argument 3" };

	/**
	 * Static, so the setUp body runs only for the first test created in this JVM; later tests
	 * reuse _logger.
	 */
	private static boolean _isInit = false;

	private CbeHelper _cbeh1 = null;
	private CbeHelper _cbeh2 = null;
	private CbeHelper _cbeh3 = null;
	

	public LogMgrTest(String name) {
		super(name);
		
	}

	public static void main(String[] args) throws Exception{
		// Loads the test class once and caches it in logMgrTestClass, so later calls reuse it.
		TestRunner.run(logMgrTestClass == null ? (logMgrTestClass = classForName("com.ibm.wkplc.test.util.logging.LogMgrTest")) : logMgrTestClass);
	}

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		

		
		if (!_isInit) {
			_isInit = true;
			
			super.setUp();
			_logger = Log.get(this);
			// Overwrites the previous lookup, so _logger holds the logger obtained by class.
			_logger = Log.get(this.getClass());
			
		}
	}

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#tearDown()
	 */
	protected void tearDown() throws Exception {
		super.tearDown();
	}
	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.error(String, String, Object[])'
	 */
	public void testErrorStringObjectArray() {
		_logger.error("err.message2", "Connect.Availability=AVAILABLE", args);
		// An unknown key is logged too; the test passes as long as no exception escapes.
		_logger.error("bogus.key", "Connect.Availability=AVAILABLE", args);
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.getString(String)'
	 */
	public void testGetStringString() {
		String str1 = "ZZZyy####E: This is message one";

		Assert.assertEquals(str1, _logger.getString("err.message1"));
		// With no message for the key, getString falls back to returning the key string unchanged.
		Assert.assertEquals("bogus.key", _logger.getString("bogus.key"));
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.LogMgr.getString(String, Object[])'
	 */
	public void testGetStringStringObjectArray() {
		String str1 = "ZZZyy####E: This is message 2 with a parameter here (argument 1) and a parameter here (argument 2)";

		Assert.assertEquals(str1, _logger.getString("err.message2", args));
		// For an unknown key the arguments are not applied, and the bare key is still returned.
		Assert.assertEquals("bogus.key", _logger.getString("bogus.key", args));
	}
	
	/**
	 * Loads the named class, turning a missing class into a NoClassDefFoundError.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/** Class logMgrTestClass */
	static Class logMgrTestClass;
}
