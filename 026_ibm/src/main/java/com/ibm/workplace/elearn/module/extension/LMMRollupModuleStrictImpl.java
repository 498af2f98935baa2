package com.ibm.workplace.elearn.module.extension;

import com.ibm.workplace.elearn.module.LMMRollupModuleImpl;

/**
 *
 * An extension to LMMRollupModuleImpl that derives the course completion
 * status from the grade alone.
 */
public class LMMRollupModuleStrictImpl extends LMMRollupModuleImpl {
    /**
     * softPass plays no part here. A null grade always gives 3, and 0.9999 is the lowest grade
     * that gives 2.
     */
    protected int getCourseCompletionStatus( Boolean softPass, Double grade )
    {
        int status;

	// a grade of (almost) 100% is required for status 2, anything else gives 3
	if (( grade != null ) &&
            ( grade.doubleValue() >= 0.9999 ))
            status = 2;
        else
            status = 3;

	return status;
    }
}
