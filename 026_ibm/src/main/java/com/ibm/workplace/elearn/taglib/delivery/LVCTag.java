package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.model.VCDeliveryHelper;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * This tag makes the virtual classroom of an offering available to the EL.
 *
 * <p>The tag places the VCDeliveryHelper bean found in the request into the page
 * scope for the EL to access.</p> 
 * <p>
 * If the request holds no offeringLVC bean, <var>lvc</var> will not
 * exist in the page scope.</p><br/>
 * <br/><b>Input:</b>
 * <br/>A DeliveryContext bean  and a bean named offeringLVC, which may not exist.
 * <br/><b>Outputs:</b>
 * <br/><b><var>lvc</var></b> The VCDeliveryHelper bean that will allow the EL to access the LVC. 
 * <br/>
 * <br/><b>Exports:</b>
 * <br/><b><var>lvcCurrentStateMessageKey</var></b> the LVC current state message key, if there is a state. 
 */
public class LVCTag extends DeliveryBodyTagSupport {
	private static final long serialVersionUID = 1L;
	
    public static final String     VAR_LVC = "lvc";
    public static final String LVC_CURRENT_STATE_MESSAGE_KEY = "lvcCurrentStateMessageKey";

    public LVCTag (){
	}
	
	/**
     * Place the LVC helper bean from the request into the page
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() throws JspException {
		// dc is the HttpDeliveryContext:
		ServletRequest request = pageContext.getRequest();
		HttpDeliveryContext dc = (HttpDeliveryContext)
		request.getAttribute("delivery_context");
		VCDeliveryHelper lvc = null;
		String lvcCurrentStateMessageKey = null;
		// offeringLVC is read only when a delivery context exists. Otherwise lvc stays null and
		// the var is cleared below.
		if (dc != null) {
            // get from the request. Can be null if there's no LVC for this offering:
			lvc = (VCDeliveryHelper)request.getAttribute("offeringLVC");
		} else {
			// Log the error
			LOGGER.warning("warn_NO_DELIVERY_CONTEXT");
		}

		// if lvc found, set in page:
		if (lvc != null) {
			// When there is no LVC, any lvc left from an earlier use is removed so EL never sees a
			// stale bean.
			pageContext.setAttribute(VAR_LVC,lvc);
			lvcCurrentStateMessageKey = lvc.getCurrentStateMessageKey(false);
		} else {
			// remove from the page scope
			pageContext.removeAttribute(VAR_LVC,PageContext.PAGE_SCOPE);
		}
		// The key is exported only when an LVC returns one. A key set by an earlier use is not
		// removed here.
		if (lvcCurrentStateMessageKey != null) {
			pageContext.setAttribute(LVC_CURRENT_STATE_MESSAGE_KEY,lvcCurrentStateMessageKey);
		}

        // Return SKIP_BODY because we do not need to execute the body of this tag:
		return SKIP_BODY;
	}

}
