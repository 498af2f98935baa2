/*
 * Drives a two-pass popup that removes a delivery server entry. On the first pass, with no user
 * event, it looks the server up by the "oid" request parameter, keeps the bean in the session and
 * fills the form for display. A later "save" takes that stored bean, removes the server by its id
 * through the ServerLocator service and clears the session entry. "save" and "cancel" both forward
 * to "closePopup"; every other case forwards to "success".
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.serverlocator.ServerLocator;
import com.ibm.workplace.elearn.serverlocator.ServerLocatorException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Implements the action taken during delivery removal.
 */
public final class DeliveryRemoveAction extends LMSAction implements ActionConstants {

    
    /**
     * Session key that carries the ServerBean from the display pass to the save pass, so the save
     * removes the same server that was shown.
     */
    private static final String SERVER_ATTR = "DeliveryRemoveAction.server";
    protected ActionForward doPerform(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws IOException, ServletException, ServerLocatorException, ServiceException {

        // The form contains the data from this part of the page
        SettingsDeliveryRemoveForm theForm = (SettingsDeliveryRemoveForm) form;

        // Determine which button was clicked
        String whichButton = theForm.getUserEvent();

        // Default forward; save and cancel close the popup instead.
        ActionForward theForward = mapping.findForward("success");

        ServerLocator sl = null;

        sl = (ServerLocator) ServiceLocator.getService(ServerLocator.SERVICE_NAME);

        // When the locator service is not available, no branch runs and the default "success"
        // forward is returned.
        if (null != sl) {
            if ((null != whichButton) && (whichButton.equals("save"))) {
                // remove the server loaded on the first pass
                ServerBean bean = (ServerBean) request.getSession().getAttribute(SERVER_ATTR);
                // A save with no stored bean, for example when the display pass never ran in this
                // session, removes nothing but still closes the popup.
                if (null != bean) {
                    sl.removeServer(bean.getServerId());
                    // Dropping the attribute after removal means a repeated save finds no bean and
                    // removes nothing more.
                    request.getSession().removeAttribute(SERVER_ATTR);
                }
                theForward= mapping.findForward("closePopup");
            } else if ((null != whichButton) && (whichButton.equals("cancel"))) {
                theForward= mapping.findForward("closePopup");
            } else if (null == whichButton){
                // First time through life -- procedure is to get the data from the DB
                // to display in the form 
                ServerBean mBean = sl.findServerByOIDDirect(request.getParameter("oid"));
                // The bean is kept in the session before the form is filled, because the save pass
                // reads it from there rather than from the form.
                request.getSession().setAttribute(SERVER_ATTR, mBean);
                theForm.setServerName(mBean.getServerId());
                theForm.setServerDesc(mBean.getDescription());
                theForm.setServerURL(mBean.getBaseUrl());
                I18nFacade facade = JspUtil.getFacade(request);
                String secureString= facade.getString(request, "generic.false");
                // The secure flag is shown as localized text: it starts as the "generic.false"
                // string and becomes "generic.true" only when services are secure.
                if (mBean.getIsServicesSecure())
                    secureString= facade.getString(request, "generic.true");
                theForm.setSecure(secureString);
                theForm.setPassword(mBean.getPassword());
                theForm.setUsername(mBean.getUsername());
            }
        }
        
        // An unrecognized user event matches no branch and keeps the default "success" forward.
        return theForward;
    }
}
