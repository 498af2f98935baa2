package com.selmevio.pluto.workflow;

import com.ibm.workplace.wcm.services.localization.LocalizedMessage;

import java.util.Locale;

/**
 * Enumeration to represent the backward transitioning operation, which cause an
 * item to transition to the previous stage.
 * 
 */
public enum PreviousStageOperation implements WorkflowOperation {

	/**
	 * Previous stage label.
	 */
	PREVIOUS_STAGE(new com.ibm.workplace.wcm.services.localization.LocalizedMessage("com.selmevio.pluto.workflow.workflowbundle",
			"SERV_WORKFLOW_PREVIOUS_STAGE_CMD_LABEL")),

			/**
			 * Withdraw from review stage label.
			 */
			WITHDRAW_FROM_REVIEW(new com.ibm.workplace.wcm.services.localization.LocalizedMessage("com.selmevio.pluto.workflow.workflowbundle",
					"SERV_WORKFLOW_WITHDRAW_FROM_REVIEW_CMD_LABEL"));

	/**
	 * Internal constructor.
	 * 
	 * @param messageText The message describing the operation.
	 */
	PreviousStageOperation(LocalizedMessage messageText) {
		// Initialize the attributes
		m_label = messageText;
	}



	/**
	 * Gets the text of the operation in the specified locale.
	 * 
	 * @param locale Locale in which to retrieve the text
	 * @return String describing the operation.

	 */
	public String getLabel(Locale locale) {
		// The label is resolved per call from the workflow bundle key chosen when the constant was
		// created, so the same constant can show different text for each locale.
		return m_label.getTitle(locale);
	}

	// The message describing the operation.
	private LocalizedMessage m_label;
}
