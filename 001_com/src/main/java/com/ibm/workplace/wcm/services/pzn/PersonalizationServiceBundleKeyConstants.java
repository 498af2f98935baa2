package com.ibm.workplace.wcm.services.pzn;

/**
 * Bundle key constants for the PersonalizationService.
 */
public class PersonalizationServiceBundleKeyConstants
{
    /**
     * The bundle name used for property lookup
     */
    public static final String BUNDLE_NAME = "com.ibm.workplace.wcm.services.pzn.pznservice"; //$NON-NLS-1$

    /**
     * Bundle key. Exception for when Runtime failed with rule execution.
     */
    public static final String SVCS_PZN_RULE_EXECUTION_EXCEPTION_2 = "SVCS_PZN_RULE_EXECUTION_EXCEPTION_2"; //$NON-NLS-1$

    /**
     * Bundle key. Exception for when Runtime can't set the correct scope.
     */
    public static final String SVCS_PZN_CANNOT_SET_SCOPE_1 = "SVCS_PZN_CANNOT_SET_SCOPE_1"; //$NON-NLS-1$
}
