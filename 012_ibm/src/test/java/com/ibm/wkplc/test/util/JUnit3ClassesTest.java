/*
 * Gathers four JUnit 3 test case classes into one suite named after this package, so a runner that
 * calls the static suite method runs them together.
 */
package com.ibm.wkplc.test.util;

import com.ibm.wkplc.test.util.logging.CbeHelperTest;
import com.ibm.wkplc.test.util.logging.FilteringLog4jLogMgrTest;
import com.ibm.wkplc.test.util.logging.LogMgrTest;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Runs the library's own JUnit 3 test cases.
 */
public class JUnit3ClassesTest
{
    public static Test suite()
    {
        TestSuite suite = new TestSuite("com.ibm.wkplc.test.util");
        // Each addTestSuite call adds one test per public test method of that class.
        suite.addTestSuite(ResourceBundleHelperTest.class);
        suite.addTestSuite(LogMgrTest.class);
        suite.addTestSuite(CbeHelperTest.class);
        suite.addTestSuite(FilteringLog4jLogMgrTest.class);
        return suite;
    }
}
