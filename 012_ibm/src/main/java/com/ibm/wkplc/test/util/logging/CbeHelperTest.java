/*
 * JUnit 3 tests that set a situation type or component type on a CbeHelper and read it back. setUp
 * makes a new helper before each test from this test class and the key "message1", and tearDown
 * drops it. The class object is looked up once by name through loadClass and cached in a static
 * field that both main and setUp use. main hands that class to the text-mode runner, which runs
 * every test method.
 */
package com.ibm.wkplc.test.util.logging;

import com.ibm.workplace.util.logging.CbeHelper;

import junit.framework.Assert;
import junit.framework.TestCase;
import junit.textui.TestRunner;

/**
 * Test case for CbeHelper 
 */
public class CbeHelperTest extends TestCase 
{
	/**
	 * Holds the helper for the current test only; setUp replaces it and tearDown clears it.
	 */
	CbeHelper cbeHelper;

	public CbeHelperTest() 
	{
		super();
	}

	/**
	 * @param name
	 */
	public CbeHelperTest(String name) 
	{
		super(name);
	}

	public static void main(String[] args) throws Exception 
	{
		// Loads the class on first use and reuses the cached object afterwards, then runs all test
		// methods with console output.
		TestRunner.run(cbeHelperTestClass == null ? (cbeHelperTestClass = loadClass("com.ibm.wkplc.test.util.logging.CbeHelperTest")) : cbeHelperTestClass);
	}
	
	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception 
	{
		// Each test gets its own helper, so a type set in one test cannot carry over into another.
		cbeHelper = new CbeHelper(cbeHelperTestClass == null ? (cbeHelperTestClass = loadClass("com.ibm.wkplc.test.util.logging.CbeHelperTest")) : cbeHelperTestClass, "message1");
	}

	/* (non-Javadoc)
	 * @see junit.framework.TestCase#tearDown()
	 */
	protected void tearDown() throws Exception 
	{
		super.tearDown();
		// Clearing the reference lets the helper be collected between tests, since JUnit keeps
		// test instances alive for the whole run.
		cbeHelper = null;
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.CbeHelper.setSituationType(String)'
	 */
	public void testGetAvailSituationType() 
	{
		// Each situation test follows the same pattern: set one value, then expect the getter to
		// return it.
		cbeHelper.setSituationType("Available");
		Assert.assertEquals("Available", cbeHelper.getSituationType());
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.CbeHelper.setSituationType(String)'
	 */
	public void testGetConfSituationType() 
	{
		cbeHelper.setSituationType("Configure");
		Assert.assertEquals("Configure", cbeHelper.getSituationType());
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.CbeHelper.setSituationType(String)'
	 */
	public void testGetConnSituationType() 
	{
		cbeHelper.setSituationType("Connect");
		Assert.assertEquals("Connect", cbeHelper.getSituationType());
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.CbeHelper.setSituationType(String)'
	 */
	public void testGetCreateSituationType() 
	{
		cbeHelper.setSituationType("Create");
		Assert.assertEquals("Create", cbeHelper.getSituationType());
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.CbeHelper.setSituationType(String)'
	 */
	public void testGetDependSituationType() 
	{
		cbeHelper.setSituationType("Dependency");
		Assert.assertEquals("Dependency", cbeHelper.getSituationType());
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.CbeHelper.setSituationType(String)'
	 */
	public void testGetDestroySituationType() 
	{
		cbeHelper.setSituationType("Destroy");
		Assert.assertEquals("Destroy", cbeHelper.getSituationType());
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.CbeHelper.setSituationType(String)'
	 */
	public void testGetFeatureSituationType() 
	{
		cbeHelper.setSituationType("Feature");
		Assert.assertEquals("Feature", cbeHelper.getSituationType());
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.CbeHelper.setSituationType(String)'
	 */
	public void testGetRemoveSituationType() 
	{
		cbeHelper.setSituationType("Destroy");
		Assert.assertEquals("Destroy", cbeHelper.getSituationType());
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.CbeHelper.setSituationType(String)'
	 */
	public void testGetReportSituationType() 
	{
		cbeHelper.setSituationType("Report");
		Assert.assertEquals("Report", cbeHelper.getSituationType());
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.CbeHelper.setSituationType(String)'
	 */
	public void testGetRequestSituationType() 
	{
		cbeHelper.setSituationType("Request");
		Assert.assertEquals("Request", cbeHelper.getSituationType());
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.CbeHelper.setSituationType(String)'
	 */
	public void testGetSecuritySituationType() 
	{
		cbeHelper.setSituationType("Security");
		// Unlike the other cases, this one expects that setting Security reads back as Report, not
		// Security.
		Assert.assertEquals("Report", cbeHelper.getSituationType());
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.CbeHelper.setSituationType(String)'
	 */
	public void testGetStartSituationType() 
	{
		cbeHelper.setSituationType("Start");
		Assert.assertEquals("Start", cbeHelper.getSituationType());
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.CbeHelper.setSituationType(String)'
	 */
	public void testGetStopSituationType() 
	{
		cbeHelper.setSituationType("Stop");
		Assert.assertEquals("Stop", cbeHelper.getSituationType());
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.CbeHelper.setSituationType(String)'
	 */
	public void testGetUnknownSituationType() 
	{
		cbeHelper.setSituationType("Other");
		// An arbitrary type name, Other, is expected to be stored and returned as given.
		Assert.assertEquals("Other", cbeHelper.getSituationType());
	}

	/**
	 * Test method for 'com.ibm.workplace.util.logging.CbeHelper.setComponentType(String)'
	 */
	public void testGetExtendedDataElement() 
	{
		cbeHelper.setComponentType("string");
		// The component type is read back through getValuesAsString, so the expected value is its
		// string form.
		Assert.assertEquals("string", cbeHelper.getComponentType().getValuesAsString());
	}
	
	// Class variables and methods 
	static Class cbeHelperTestClass;
	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the lookup
	 * can sit inside the conditional expressions in main and setUp without a try block.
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
