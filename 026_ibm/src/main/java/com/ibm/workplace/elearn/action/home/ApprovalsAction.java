/*
 * Applies a batch of approval decisions posted from the approvals page, then forwards to the
 * success view. Each request parameter named APPROVE: followed by an oid carries one decision:
 * "enroll" approves and "unenroll" denies the approval request with that oid, in both cases on
 * behalf of the current session user. Other parameters and other values are ignored, so an empty
 * post just sets the nav attribute and forwards.
 */
package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.ApprovalRequestBean;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.ApprovalModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ApprovalsAction extends LMSAction {

	protected ActionForward doPerform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws
	MethodCheckException,
	IOException,
	ServletException,
	ServiceException,
	SystemBusinessException,
	ApplicationBusinessException {

		// Get the service
		ApprovalModule apprvModule =
			(ApprovalModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ApprovalModule");

		// Parameters are scanned in the order the container returns them, so one post can approve
		// some requests and deny others.
		Enumeration params = request.getParameterNames();
		while (params.hasMoreElements()) {

			String param = (String) params.nextElement();

			if (param.startsWith("APPROVE:")) {

				// Example: the parameter APPROVE:123 yields requestOid "123", the text after the
				// prefix.
				String requestOid = param.substring("APPROVE:".length());

				// The name came from getParameterNames, so it has a value. Each branch looks the
				// request up by oid before acting, and any value other than enroll or unenroll
				// leaves that request untouched.
				if (request.getParameter(param).equals("enroll")) {
					// Grant approval

					// Get the request object
					ApprovalRequestBean approvalReq =
						apprvModule.findApprovalRequestByOID(requestOid);

					// Approve it
					apprvModule.approveRequest(
						JspUtil.getUser(request).getOid(),
						approvalReq);

				} else if (request.getParameter(param).equals("unenroll")) {
					// Deny approval

					// Get the request object
					ApprovalRequestBean approvalReq =
						apprvModule.findApprovalRequestByOID(requestOid);

					// Deny it
					apprvModule.denyRequest(
						JspUtil.getUser(request).getOid(),
						approvalReq);
				}
			}
		}

		// Add the navstring
		request.setAttribute("nav", "studenthome.approvals");

		// Forward to the success page
		return mapping.findForward("success");
	}

}
