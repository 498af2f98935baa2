/*
 * Declares no properties of its own; the criteria action reads checkbox values straight from
 * request parameters.
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.action.LMSActionForm;

public class ManageCriteriaForm extends LMSActionForm
{
    private static final long serialVersionUID = 1L;
}
