/*
 * Edits an existing attribute-based user partition in a popup wizard step. On first display (no
 * event or "none"), it finds the partition helper whose oid matches the request's "oid" parameter
 * among the wizard's helpers. It keeps that helper in the session and fills the form from it. The
 * shared superclass handler then runs for every event. On "continue", it rebuilds a partition bean
 * from the form and validates it. It then compares the helper's current user oids with the
 * wizard's search results and adds, deletes and updates assignments through the partition service,
 * so "continue" relies on the helper stored at first display.
 */
package com.ibm.workplace.elearn.action.user;

import com.ibm.workplace.elearn.model.PartitionAssignmentBean;
import com.ibm.workplace.elearn.model.PartitionBean;
import com.ibm.workplace.elearn.model.PartitionHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.PartitionModule;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserMgr;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ManagePartitionsUsingAttributeModify extends ManagePartitionsAdd {
    
    /**
     * Holds, in the user's session, the helper chosen while the form is first shown; it is read
     * again when "continue" is handled.
     */
    private static final String HELPER_SESSION_KEY = ManagePartitionsUsingAttributeModify.class.getName() + ".helper";
    
    public ManagePartitionsUsingAttributeModify() {
        super();
    }
    
    
    /**
     * Returns the superclass forward unless an event below replaces it. "cancel" closes the popup
     * and resubmits the wizard form. "continue" falls back to "success" when no helper is in the
     * session, when validation fails, or when the service throws a business exception, which is
     * also put on the request.
     */
    protected ActionForward doPerform(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response)
        throws Exception {
        ActionForward actionForward;
        request.getSession();
        // Read up front so "continue" works on the helper stored at first display; the
        // first-display branch replaces it.
        PartitionHelper mHelper = (PartitionHelper) request.getSession().getAttribute(HELPER_SESSION_KEY);
        ManagePartitionsForm lessonForm = ( ManagePartitionsForm ) form;

        String userEvent = lessonForm.getUserEvent();
        Object sessWizard = getWizard(request);        
        ManagePartitionsWizard wizard = ( ManagePartitionsWizard ) sessWizard;
        Locale l = JspUtil.getLanguage(request);
        // Each entry is a two-element String array: index 0 is the value the form carries and
        // index 1 is the operator symbol stored with the partition. The two loops below translate
        // in opposite directions.
        ArrayList attroperators = JspUtil.getFacade(request).getPreferenceStoreInstance(l).getAttributeOperators();

        UserMgr userMgr = (UserMgr) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserMgr");
        UserModule userModule =  (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");        
        // First display; a null event counts the same as "none".
        if( null == userEvent || userEvent.equalsIgnoreCase("none") ){
            String oid = request.getParameter("oid");
            List allHelpers = (List) wizard.getHelpers();
            // Reset so an oid that matches no helper stores null in the session instead of an
            // earlier choice.
            mHelper = null;
            for (Iterator iter = allHelpers.iterator(); iter.hasNext();) {
                PartitionHelper ph = (PartitionHelper) iter.next();
                // Oids are compared ignoring case and the first match wins; a missing "oid"
                // parameter matches nothing.
                if (ph.getOid().equalsIgnoreCase(oid)) {
                    mHelper = ph;
                    break;
                } else {
                    mHelper = null;
                }
            }
            // Stored even when null, so a later "continue" finds no helper and returns "success"
            // without changing anything.
            request.getSession().setAttribute(HELPER_SESSION_KEY, mHelper);
            if (null != mHelper){
                lessonForm.setAttributeName(mHelper.getAttributeName());            
                lessonForm.setAttributeValue(mHelper.getAttributeValue());                        
                lessonForm.setDescription(mHelper.getDescription());
                String symbolOperator = mHelper.getAttributeOperator();
                String val = null;
                // map the stored operator symbol back to its form value
                for (int j = 0; j < attroperators.size(); j++) {
                    String[] valueAndLabel = ( String[] ) attroperators.get(j);
                    if (symbolOperator.equals(valueAndLabel[1])) {
                        val = valueAndLabel[0];
                        break;
                    }
                }
                // If no entry's label equals the stored symbol, val stays null and the form's
                // operator is cleared. Example: with an entry {v, s} and stored operator s, the
                // form gets v.
                lessonForm.setAttributeOperator(val);                                
                List userOids = mHelper.getUserOids();
                int size = userOids.size();
                ArrayList userList = new ArrayList(size);
                for (Iterator iter = userOids.iterator(); iter.hasNext();) {
                    String uoid = (String) iter.next();
                    User user = userMgr.getUserFromUserBean(userMgr.findUserByOid( uoid ));                    
                    // Only users that the user module reports as being in the same partition are
                    // preselected; the helper's other users are left out of the selection.
                    boolean samePartition = userModule.isUserInSamePartition(user);
                    if( samePartition ){
                        userList.add(uoid);
                    }
                }
                lessonForm.setSelectedResults((String[])userList.toArray(new String[userList.size()]));                    
            }
        }


        // Runs the shared wizard handling for every event, including first display; its forward is
        // the default result.
        actionForward = super.doPerform(mapping, form, request, response);
                

        // Cancel puts the wizard's form name on the request and closes the popup with a submit.
        if( userEvent.equals("cancel") ){
           
            request.setAttribute("formName", wizard.getFormName());            
            actionForward = mapping.findForward("closePopupWithSubmit");

        }else if( userEvent.equals("continue") ){

            PartitionBean pb = new PartitionBean();
            pb.setAttributeName(lessonForm.getAttributeName());
            pb.setDescription(lessonForm.getDescription());
            
            // Reverse of the first-display mapping: the form value at index 0 becomes the stored
            // symbol at index 1, or null if nothing matches.
            String symbolOperator = lessonForm.getAttributeOperator();
            String val = null;
            for (int j = 0; j < attroperators.size(); j++) {
                String[] valueAndLabel = ( String[] ) attroperators.get(j);
                if (symbolOperator.equals(valueAndLabel[0])) {
                    val = valueAndLabel[1];
                    break;
                }
            }
            pb.setAttributeOperator(val);            
            pb.setAttributeValue(lessonForm.getAttributeValue());                   
            
            // This action sets type 0, while the directory-context actions set 1. The type is also
            // part of the change check below.
            pb.setPartitionType(0);            
            // Without a helper from first display there is nothing to edit, so the step returns
            // "success" before validating.
            if( null == mHelper ){
                return mapping.findForward("success");
            }
            PartitionBean mPtnBean = mHelper.getPartitionBean();
                        
            // A null table means the bean passed validation; the table is kept on the form either
            // way.
            Hashtable errors = pb.validate();
            lessonForm.setErrorList(errors);            

            if( null == errors ){

                PartitionModule service = (PartitionModule)ServiceLocator.getService(PartitionModule.SERVICE_NAME);
                
                // The search results are the new member set of the partition, and the helper's
                // user oids are the current set.
                ManagePartitionsUserSearchComponent comp = (ManagePartitionsUserSearchComponent) wizard.getUserSearchComponent();
                List searchResults = comp.getResults();
                List pIds = mHelper.getUserOids();
                ArrayList toBeDeleted = new ArrayList();
                ArrayList toBeAdded = new ArrayList();
                ArrayList toBeRetained = new ArrayList();
                boolean isPtnDetailsChanged = false;
                
                // Name, description and value are compared ignoring case, and operator and type
                // are compared exactly. Any difference marks the details as changed, which decides
                // below whether the partition itself is rewritten.
                if( ! (
                       ( mPtnBean.getAttributeName().equalsIgnoreCase( pb.getAttributeName() ) ) &&
                       ( mPtnBean.getDescription().equalsIgnoreCase( pb.getDescription() ) ) &&                       
                       ( mPtnBean.getAttributeOperator().equals( pb.getAttributeOperator() ) ) &&
                       ( mPtnBean.getAttributeValue().equalsIgnoreCase( pb.getAttributeValue() ) ) &&
                       ( mPtnBean.getPartitionType() == pb.getPartitionType() ) 
                ) ) {
                    isPtnDetailsChanged = true;
                }
                
                // Splits the two oid sets, ignoring case. Example: current users A and B with
                // search results B and C give retained B, deleted A and added C. Both passes are
                // nested scans, so their cost grows with the product of the two sizes.
                for(int i = 0;i<pIds.size(); i++){
                    String id = (String)pIds.get(i);
                    boolean match = false;

                    for(int j = 0;j<searchResults.size();j++){
                        if(id.equalsIgnoreCase((  (User)searchResults.get(j) ).getOid() ) ){
                            toBeRetained.add( id );
                            match = true;
                            break;
                        }
                    }
                    if( !match ){
                        toBeDeleted.add( id );
                    }
                }
                // Search results not already in the partition become additions.
                for(int j = 0;j<searchResults.size();j++){
                    String sOid = ( (User)searchResults.get(j) ).getOid();
                    boolean match = false;

                    for(int x = 0;x<pIds.size();x++){
                        if( sOid.equalsIgnoreCase( (String)pIds.get(x) ) ) {
                            match = true;
                            break;
                        }
                    }
                    if( !match ){
                        toBeAdded.add(sOid);
                    }
                }
                
                if( toBeAdded.size() > 0 ){
                    List mapList = new ArrayList();                    
                    for(Iterator iter = toBeAdded.iterator();iter.hasNext();){
                        PartitionAssignmentBean mPaBean = new PartitionAssignmentBean();
                        mPaBean.setUserOid((String)iter.next());
                        // With unchanged details, each new assignment points at the existing
                        // partition oid. With changed details, the oid is left unset and the
                        // updated bean travels in the helper instead.
                        if( ! isPtnDetailsChanged ){
                           mPaBean.setPartitionOid(mHelper.getPartitionBean().getOid());                            
                        }
                        mapList.add(mPaBean);
                    }                                    
                    try {
                       // The existing bean is updated in place with the form values, so the
                       // partition update is called before the new assignments are added.
                       if( isPtnDetailsChanged ){
                           mPtnBean.setAttributeName(pb.getAttributeName());
                           mPtnBean.setDescription(pb.getDescription());
                           mPtnBean.setAttributeOperator(pb.getAttributeOperator());
                           mPtnBean.setAttributeValue(pb.getAttributeValue());
                           PartitionHelper ph = new PartitionHelper(mapList,mPtnBean);
                           service.updateUserPartition(ph);
                           service.addPartitionAssignments(ph);
                       } else {
                          service.addPartitionAssignments(new PartitionHelper(mapList,mPtnBean));    
                       }                       
                    } catch (ApplicationBusinessException e2) {                                                                                       
                        request.setAttribute("businessException", e2);
                        actionForward = mapping.findForward("success");
                    }                    
                }

                if( toBeDeleted.size() > 0 ){
                    List mapList = new ArrayList();                    
                    for(Iterator iter = toBeDeleted.iterator();iter.hasNext();){
                        String uOid = (String)iter.next();
                        // Picks the helper's own assignment beans for each removed user, so the
                        // delete call receives those existing beans rather than new ones.
                        for(Iterator papiter=mHelper.getPartitionAssignmentBeans().iterator();papiter.hasNext();){
                            PartitionAssignmentBean tmp = (PartitionAssignmentBean)papiter.next();
                            if( tmp.getUserOid().equalsIgnoreCase(uOid) ){
                                mapList.add(tmp);
                            }
                        }
                    }                                    
                    // The delete receives only the removed users' assignments together with the
                    // partition bean.
                    PartitionHelper ph = new PartitionHelper(mapList,mPtnBean);
                    try {
                       service.deleteUserPartition(ph);
                    } catch (ApplicationBusinessException e2) {                        
                        request.setAttribute("businessException", e2);
                        actionForward = mapping.findForward("success");
                    }                    
                }

                // Retained users only need an update when the details changed. The setters repeat
                // the add branch with the same values, so running both leaves the bean the same.
                // Changed details with no users added are written here too.
                if( toBeRetained.size() > 0 || ( isPtnDetailsChanged && toBeAdded.size() == 0 ) ){
                    // The list is empty when only the details changed and nobody is retained; the
                    // update then carries no assignments.
                    List mapList = new ArrayList();                    
                    for(Iterator iter = toBeRetained.iterator();iter.hasNext();){
                        String uOid = (String)iter.next();
                        for(Iterator papiter=mHelper.getPartitionAssignmentBeans().iterator();papiter.hasNext();){
                            PartitionAssignmentBean tmp = (PartitionAssignmentBean)papiter.next();
                            if( tmp.getUserOid().equalsIgnoreCase(uOid) ){
                                mapList.add(tmp);
                            }
                        }
                    }                                    
                    try {
                       // Retained users with unchanged details need no call, so nothing happens
                       // here in that case.
                       if( isPtnDetailsChanged ){
                           mPtnBean.setAttributeName(pb.getAttributeName());
                           mPtnBean.setDescription(pb.getDescription());
                           mPtnBean.setAttributeOperator(pb.getAttributeOperator());
                           mPtnBean.setAttributeValue(pb.getAttributeValue());                           
                           PartitionHelper ph1 = new PartitionHelper(mapList,mPtnBean);
                           service.updateUserPartition(ph1);
                       }
                    } catch (ApplicationBusinessException e2) {                        
                        // Each service step reports its own business exception, so a later one
                        // replaces the request attribute set by an earlier one.
                        request.setAttribute("businessException", e2);
                        actionForward = mapping.findForward("success");
                    }                    
                }

            }else{
                // Validation failed: stay on "success" with the error list already on the form.
                actionForward = mapping.findForward("success");
            }
              
        }
        return actionForward;
    }
}
