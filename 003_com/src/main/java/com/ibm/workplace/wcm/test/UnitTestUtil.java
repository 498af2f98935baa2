package com.ibm.workplace.wcm.test;

/**
 * Utilities for use with tests.
 */
public class UnitTestUtil
{
    /**
     * Configures whether to detect unit test attempts to access respository. A
     * return value of true, indicates that attempt to access repository should
     * be prevented in unit tests by throwing unit test specific errors.
     */
    private static boolean m_detectRepositoryAccess = false;

    public static boolean getDetectRepositoryAccess()
    {
        return m_detectRepositoryAccess;
    }

    /**
     * The flag is static, so a setting stays in effect for every later caller in the class loader
     * until it is set again. It defaults to false.
     */
    public static void setDetectRepositoryAccess(boolean m_detectRepositoryAccess)
    {
        UnitTestUtil.m_detectRepositoryAccess = m_detectRepositoryAccess;
    }
}
