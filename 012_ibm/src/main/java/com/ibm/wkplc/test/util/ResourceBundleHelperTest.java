/*
 * JUnit 3 test that checks message lookup through one shared ResourceBundleHelper built on a
 * single logging bundle; only the getString cases carry assertions.
 */
package com.ibm.wkplc.test.util;

import com.ibm.workplace.util.ResourceBundleHelper;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * Test case for ResourceBundleHelper 
 */
public class ResourceBundleHelperTest extends TestCase {

	/**
	 * Static, so one helper is created when the class loads and shared by every test instance.
	 */
	private static final ResourceBundleHelper _rbh = new ResourceBundleHelper("com.ibm.wkplc.test.util.logging.logging");
	
	/**
	 * @param name
	 */
	public ResourceBundleHelperTest(String name) 
	{
		super(name);
	}

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception 
	{
		super.setUp();
	}

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#tearDown()
	 */
	protected void tearDown() throws Exception 
	{
		super.tearDown();
	}

	/**
	 * Test method for 'com.ibm.workplace.util.ResourceBundleHelper.ResourceBundleHelper(String)'
	 */
	public void testResourceBundleHelperString() 
	{

	}

	/**
	 * Test method for 'com.ibm.workplace.util.ResourceBundleHelper.ResourceBundleHelper(String, Locale)'
	 */
	public void testResourceBundleHelperStringLocale() 
	{

	}

	/**
	 * Test method for 'com.ibm.workplace.util.ResourceBundleHelper.getString'
	 */
	public void testGetStringString() 
	{
		
		String str1 = _rbh.getString("info.message3", "parm1");
		// Expects the text for the key with the argument placed into it.
		Assert.assertEquals(str1, "ZZZyy####I: This is an info msg with one parameter here (parm1)");
		
		String str2 = _rbh.getString("info.message.not.here", "parm1");
		// A key absent from the bundle is expected to come back unchanged as the result.
		Assert.assertEquals(str2, "info.message.not.here");

		String str3 = _rbh.getString(null, "parm1");
		// A null key is expected to yield null rather than an exception.
		Assert.assertNull(str3);

		String str4 = _rbh.getString("info.bad.message", "parm1");
		// Only checks that the returned text, used again as a key, resolves to itself.
		Assert.assertEquals(str4, _rbh.getString(str4));

	}

}
