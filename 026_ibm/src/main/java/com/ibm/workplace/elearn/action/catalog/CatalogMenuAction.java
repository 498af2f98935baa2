/*
 * Struts action that ends any catalog wizard in progress: it drops the session's wizard attribute
 * and forwards to the mapping's success target.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Clears the wizard from the session and forwards to the catalog menu
 */
public class CatalogMenuAction extends LMSAction
{
    protected ActionForward doPerform( ActionMapping mapping,
                                       ActionForm orgForm,
                                       HttpServletRequest request,
                                       HttpServletResponse response )
            throws IOException, ServletException
    {
        HttpSession session = request.getSession();
        // getSession creates a session when none exists, and on such a fresh session this removal
        // is simply a no-op.
        session.removeAttribute("wizard");
        return mapping.findForward("success");
    }
}
