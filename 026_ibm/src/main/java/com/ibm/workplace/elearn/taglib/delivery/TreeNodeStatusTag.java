/*
 * Chooses a progress status image URL and a tooltip message key for the displayed tree node and
 * exposes them as page variables. The image URLs come from five tag attributes set through the
 * setters, and the node comes from the request's delivery context. Status is shown only for an
 * enrolled user taking the course for credit; otherwise both variables are removed. The objective
 * result outranks completion: passed, then failed, then complete, then incomplete, then not
 * started.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.ActivityTreeNode;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.delivery.UserObjective;
import com.ibm.workplace.elearn.delivery.UserProgress;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

public class TreeNodeStatusTag extends DeliveryTagSupport {
	private static final long serialVersionUID = 1L;

	//
	// Constants
	//
	public static final String VAR_STATUS_IMAGE_URL = "statusImageURL";
	public static final String VAR_STATUS_IMAGE_TOOLTIP_KEY = "statusImageTooltipKey";

	//
	// Instance members for tag attributes
	//
	private String mCompleteImage = null;
	private String mFailedImage = null;
	private String mIncompleteImage = null;
	private String mNotStartedImage = null;
	private String mPassedImage = null;

	public int doStartTag() throws JspException {
		// Get the context
		HttpDeliveryContext context = (HttpDeliveryContext)pageContext.getRequest().getAttribute("delivery_context");

		// Determine the URL for the status image, if any
		String imageURL = null;
		String tooltipKey = null;
		if (context != null) {
			ActivityTreeNode node = context.getDisplayNode();
			if (node != null) {
				// A view that is not for credit, or not by an enrolled user, gets neither
				// variable, not even the not-started image.
				if (context.isEnrolledUser() && context.isForCredit()) {
					UserObjective objective = node.getPrimaryUserObjective();

					// Determine whether the primary objective passed (doesn't matter for items with no objective)
					boolean passed = false;
					boolean failed = false;
					if (objective != null) {
						// A null satisfaction value means the objective result is unknown, so
						// neither passed nor failed is set and completion decides.
						Boolean isSatisfied = objective.getIsSatisfied();
						if (isSatisfied != null) {
							if (isSatisfied.booleanValue()) {
								passed = true;
							} else {
								failed = true;
							}
						}
					}

					// Determine whether the item was completed (doesn't matter for non-trackable items)
					boolean complete = false;
					boolean incomplete = false;
					UserProgress progress = node.getUserProgress();
					if (progress != null) {
						// Get the completion amount
						Double amount = progress.getCompletionAmount();
						if (amount != null) {
							// Treat amounts within rounding distance of 1.0 as complete
							if (amount.doubleValue() >= 0.99999) {
								complete = true;
							} else {
								incomplete = true;
							}
						}
					} 

					// With no objective result and no completion amount, all four flags stay false
					// and the node shows as not started.
					if (passed) {
						imageURL = mPassedImage;
						tooltipKey = "ds.courseTree.progress.passed";
					} else if (failed) {
						imageURL = mFailedImage;
						tooltipKey = "ds.courseTree.progress.failed";
					} else if (complete) {
						imageURL = mCompleteImage;
						tooltipKey = "ds.courseTree.progress.complete";
					} else if (incomplete) {
						imageURL = mIncompleteImage;
						tooltipKey = "ds.courseTree.progress.incomplete";
					} else {
						imageURL = mNotStartedImage;
						tooltipKey = "ds.courseTree.progress.notStarted";
					}
				}
			} else {
				LOGGER.warning("warn_NO_CURRENT_NODE"); //$NON-NLS-1$
			}
		} else {
			LOGGER.warning("warn_NO_DELIVERY_CONTEXT"); //$NON-NLS-1$
		}
		if (imageURL != null) {
			pageContext.setAttribute(VAR_STATUS_IMAGE_URL, imageURL);
		} else {
			pageContext.removeAttribute(VAR_STATUS_IMAGE_URL, PageContext.PAGE_SCOPE);
		}
		if (tooltipKey != null) {
			pageContext.setAttribute(VAR_STATUS_IMAGE_TOOLTIP_KEY, tooltipKey);
		} else {
			pageContext.removeAttribute(VAR_STATUS_IMAGE_TOOLTIP_KEY, PageContext.PAGE_SCOPE);
		}
		
		return EVAL_BODY_INCLUDE;
	}
	
	/**
	 * Clears all five attribute fields so that a reused tag instance does not keep images from an
	 * earlier use.
	 */
	public void release() {
		super.release();
		
		// Reset instance data at release
		mCompleteImage = null;
		mFailedImage = null;
		mIncompleteImage = null;
		mNotStartedImage = null;
		mPassedImage = null;
	}

	public void setCompleteImage(String image) {
		mCompleteImage = image;
	}

	public void setFailedImage(String image) {
		mFailedImage = image;
	}

	public void setIncompleteImage(String image) {
		mIncompleteImage = image;
	}

	public void setNotStartedImage(String image) {
		mNotStartedImage = image;
	}

	public void setPassedImage(String image) {
		mPassedImage = image;
	}

}
