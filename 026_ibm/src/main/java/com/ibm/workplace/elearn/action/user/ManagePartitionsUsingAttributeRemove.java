/*
 * Deletes an attribute-based user partition through a popup wizard step. First display (no event
 * or "none") finds the helper whose oid matches the "oid" request parameter among the wizard's
 * helpers and keeps it in the session. It then fills the form with the partition details and the
 * distinguished names of its users. "save" reads that stored helper back and deletes the partition
 * through the partition service, and "cancel" closes the popup. Unlike the add and modify steps,
 * this one never calls the superclass handler.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.model.PartitionHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.taglib.LabelValueBean;
import com.ibm.workplace.elearn.user.PartitionModule;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserMgr;
import com.ibm.workplace.elearn.user.UserModule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManagePartitionsUsingAttributeRemove extends ManagePartitionsAdd {
    
    /**
     * Holds, in the user's session, the helper chosen on first display; "save" deletes it.
     */
    private static final String HELPER_ATTR = ManagePartitionsUsingAttributeRemove.class.getName() + ".helper";
    
    public ManagePartitionsUsingAttributeRemove() {
        super();
    }
    
    
    protected ActionForward doPerform(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response)
        throws Exception {
        ActionForward actionForward;
        // Set only from the wizard on first display or from the session on "save"; other events
        // leave it null.
        PartitionHelper mHelper = null;
        request.getSession();
        ManagePartitionsForm lessonForm = ( ManagePartitionsForm ) form;

        String userEvent = lessonForm.getUserEvent();
        Object sessWizard = getWizard(request);        
        ManagePartitionsWizard wizard = ( ManagePartitionsWizard ) sessWizard;
        
        // Default forward for first display, for failed deletes and for any event not named below.
        actionForward = mapping.findForward("success");
        
        if( null == userEvent || userEvent.equalsIgnoreCase("none") ){
            String oid = request.getParameter("oid");
            List allHelpers = (List) wizard.getHelpers();
            for (Iterator iter = allHelpers.iterator(); iter.hasNext();) {
                PartitionHelper ph = (PartitionHelper) iter.next();
                // Case-insensitive oid match; the first hit wins, and a missing "oid" parameter
                // matches nothing.
                if (ph.getOid().equalsIgnoreCase(oid)) {
                    mHelper = ph;
                    break;
                } else {
                    mHelper = null;
                }
            }
            // Stored even when no helper matched, which makes a later "save" delete nothing.
            request.getSession().setAttribute(HELPER_ATTR, mHelper);
            if (null != mHelper){
                UserMgr userMgr = (UserMgr) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserMgr");
                UserModule userModule =  (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");        
                lessonForm.setAttributeName(mHelper.getAttributeName());            
                lessonForm.setDescription(mHelper.getDescription());
                lessonForm.setAttributeOperator(mHelper.getAttributeOperator());         
                lessonForm.setAttributeValue(mHelper.getAttributeValue());         

                List userOids = mHelper.getUserOids();
                int size = userOids.size();
                List userList = new ArrayList();                    
                for (Iterator iterator = userOids.iterator(); iterator.hasNext();) {
                    String value = (String)iterator.next();
                    User user = userMgr.getUserFromUserBean(userMgr.findUserByOid( value ));
                    // Users the user module does not report as being in the same partition are
                    // skipped. Each shown user gets its distinguished name as both label and
                    // value.
                    boolean samePartition = userModule.isUserInSamePartition(user);                    
                    if( ! samePartition ){
                        continue;    
                    }
                    userList.add( new LabelValueBean( user.getDistinguishedName(), user.getDistinguishedName() ) );
                }
                lessonForm.setUsers(userList);
           }
        } else if( userEvent.equals("save") ){

                PartitionModule service = (PartitionModule)ServiceLocator.getService(PartitionModule.SERVICE_NAME);
                mHelper = (PartitionHelper) request.getSession().getAttribute(HELPER_ATTR);
                // Assumes the delete succeeds and closes the popup; a business exception switches
                // the forward back to "success".
                actionForward = mapping.findForward("closePopup");

                try {
                    // With no stored helper nothing is deleted, yet the popup still closes.
                    if (null != mHelper) {
                        service.deleteUserPartition(mHelper);
                    }
                } catch (ApplicationBusinessException e) {                    
                    request.setAttribute("businessException", e);
                    actionForward = mapping.findForward("success");
                }

        } else if( userEvent.equals("cancel") ){
            // The wizard's form name goes on the request together with the closing forward.
            request.setAttribute("formName", wizard.getFormName());            
            actionForward = mapping.findForward("closePopupWithSubmit");
            
        }
        return actionForward;
            
    }
}
