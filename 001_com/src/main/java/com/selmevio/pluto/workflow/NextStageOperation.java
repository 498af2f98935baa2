package com.selmevio.pluto.workflow;

import com.ibm.workplace.wcm.services.localization.LocalizedMessage;

import java.util.Locale;

/**
 * Enumeration to represent the forward transitioning operation,
 * which cause an item to transition to the next stage.
 *
 */
public enum NextStageOperation implements WorkflowOperation {

	/**
	 * Next stage label.
	 */
	NEXT_STAGE(new com.ibm.workplace.wcm.services.localization.LocalizedMessage("com.selmevio.pluto.workflow.workflowbundle",
			"SERV_WORKFLOW_NEXT_STAGE_CMD_LABEL")),

			/**
			 * Save and next stage label.
			 */
			SAVE_AND_NEXT_STAGE(new com.ibm.workplace.wcm.services.localization.LocalizedMessage("com.selmevio.pluto.workflow.workflowbundle",
					"SERV_WORKFLOW_SAVE_AND_NEXT_STAGE_CMD_LABEL")),

					/**
					 * Expire stage label.
					 */
					EXPIRE(new com.ibm.workplace.wcm.services.localization.LocalizedMessage("com.selmevio.pluto.workflow.workflowbundle",
							"SERV_WORKFLOW_EXPIRE_CMD_LABEL")),

							/**
							 * Save and Expire stage label.
							 */
							SAVE_AND_EXPIRE(new com.ibm.workplace.wcm.services.localization.LocalizedMessage("com.selmevio.pluto.workflow.workflowbundle",
									"SERV_WORKFLOW_SAVE_AND_EXPIRE_CMD_LABEL")),

									/**
									 * Publish stage label.
									 */
									PUBLISH(new com.ibm.workplace.wcm.services.localization.LocalizedMessage("com.selmevio.pluto.workflow.workflowbundle",
											"SERV_WORKFLOW_PUBLISH_CMD_LABEL")),

											/**
											 * Save and publish stage label.
											 */
											SAVE_AND_PUBLISH(new com.ibm.workplace.wcm.services.localization.LocalizedMessage("com.selmevio.pluto.workflow.workflowbundle",
													"SERV_WORKFLOW_SAVE_AND_PUBLISH_CMD_LABEL")),

													/**
													 * Submit for review stage label.
													 */
													SUBMIT_FOR_REVIEW(new com.ibm.workplace.wcm.services.localization.LocalizedMessage("com.selmevio.pluto.workflow.workflowbundle",
															"SERV_WORKFLOW_SUBMIT_FOR_REVIEW_CMD_LABEL")),

															/**
															 * Save and submit for review stage label.
															 */
															SAVE_AND_SUBMIT_FOR_REVIEW(new com.ibm.workplace.wcm.services.localization.LocalizedMessage("com.selmevio.pluto.workflow.workflowbundle",
																	"SERV_WORKFLOW_SAVE_AND_SUBMIT_FOR_REVIEW_CMD_LABEL"));




	/**
	 * Internal constructor.
	 * 
	 * @param messageText The message describing the operation.
	 */
	NextStageOperation(LocalizedMessage messageText) 
	{
		// Initialize the attributes
		m_message = messageText;
	}




	/**
	 * Gets the text of the operation in the specified locale.
	 * 
	 * @param locale Locale in which to retrieve the text
	 * @return String describing the operation.
	 */
	public String getLabel (Locale locale)
	{
		// The label is looked up at call time from the workflow bundle, using the key fixed when
		// the constant was created. Each forward operation therefore shows text in the caller's
		// locale. Adding a new constant needs a matching key in that bundle, because the key is
		// passed in as a plain string and is not checked at compile time.
		return m_message.getTitle (locale);
	}



	// The message describing the operation.
	private LocalizedMessage m_message;
}
