package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.serverlocator.ServerLocator;
import com.ibm.workplace.elearn.serverlocator.ServerLocatorException;
import com.ibm.workplace.elearn.serverlocator.ServerMgr;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.io.IOException;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implements the action taken during delivery update.
 */
public final class DeliveryUpdateAction extends LMSAction implements ActionConstants {

	private static final String BEAN_KEY = "deliveryUpdateServerBean";
    protected ActionForward doPerform(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws IOException, ServletException, ServiceException, 
        ServerLocatorException {

        // The form contains the data from this part of the page
        SettingsDeliveryUpdateForm theForm = (SettingsDeliveryUpdateForm) form;

        // Determine which button was clicked
        String whichButton = theForm.getUserEvent();

        // Default forward; a valid save or a cancel closes the popup instead.
        ActionForward theForward = mapping.findForward("success");

        // the server being edited is kept per user session, not in the shared action instance
        ServerBean mBean = (ServerBean) request.getSession().getAttribute(BEAN_KEY);

        ServerLocator sl = null;
		ServerMgr smgr = null;

        sl = (ServerLocator) ServiceLocator.getService(ServerLocator.SERVICE_NAME);
		smgr = (ServerMgr) ServiceLocator.getService("com.ibm.workplace.elearn.serverlocator.ServerMgr");

        if (null != sl) {
            if ((null != whichButton) && (whichButton.equals("save")) && (null != mBean)) {
					// ok, we're updating the server in the db...
					mBean.setDescription(theForm.getServerDesc());
					mBean.setBaseUrl(theForm.getServerURL());
					mBean.setPassword(theForm.getPassword());
					mBean.setUsername(theForm.getUsername());
					mBean.setIsServicesSecure(theForm.getSecure());
					mBean.setServerType(3); 

					Hashtable ht = mBean.validate();
					theForm.setErrorList(ht);
					if(null == ht) {
						// no errors, save and close
						theForward= mapping.findForward("closePopup");
						try {
							smgr.update(mBean);
						} catch(ApplicationBusinessException e) {
							request.setAttribute("businessException" , e);
							theForward =  mapping.findForward("success");
						}
					} 
            } else if ((null != whichButton) && (whichButton.equals("test")) && (null != mBean)) {
				// check the entered URL with a temporary bean, without
				// persisting anything; the result is reported as a request attribute.
				ServerBean tmpBean = new ServerBean();
				tmpBean.setDescription(theForm.getServerDesc());
				tmpBean.setBaseUrl(theForm.getServerURL());
				tmpBean.setPassword(theForm.getPassword());
				tmpBean.setUsername(theForm.getUsername());
				tmpBean.setIsServicesSecure(theForm.getSecure());
				tmpBean.setServerType(3); 
				tmpBean.setServerId(mBean.getServerId());
				theForm.setServerName(mBean.getServerId());
				if (null == tmpBean.validateURL(sl, null, "serverURL")) {
					// this test passed
					request.setAttribute("URLTestResults", "settings.testPass");
				} else {
					// this test failed
					request.setAttribute("URLTestResults", "settings.testFail");
				}
            } else if ((null != whichButton) && (whichButton.equals("cancel"))) {
                // this is a pop-up, anything having to do with cancel needs to
                // return the user back to the main browser screen.
                theForward= mapping.findForward("closePopup");
            } else if (null == whichButton){
                // First time through life -- procedure is to get the data from the DB
                // to display in the form 
                mBean = sl.findServerByOIDDirect(request.getParameter("oid"));
                request.getSession().setAttribute(BEAN_KEY, mBean);
                theForm.setServerName(mBean.getServerId());
                theForm.setServerDesc(mBean.getDescription());
                theForm.setServerURL(mBean.getBaseUrl());
                theForm.setSecure(new Boolean(mBean.getIsServicesSecure()));
                theForm.setPassword(mBean.getPassword());
                theForm.setUsername(mBean.getUsername());
            }
        }
        
        return theForward;
    }

}
