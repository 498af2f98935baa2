/*
 * Creates or edits a room through a wizard kept in the session. A non-POST request resets the
 * wizard with a blank room and the default room custom fields, and shows the create page. A POST
 * copies the form onto the wizard's room, reloads its location and custom fields, overlays
 * custom-field values from the request, and validates. If there are errors, or the event is
 * "updateWizard", the edit or create page is shown again. Otherwise the room is created or
 * updated, and its custom fields are stored under the room's OID. The chosen tile key goes into
 * the "nav" request attribute, while the mapping forward is always "success".
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.model.CustomFieldConst;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.model.LocationBean;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.module.AccessControlException;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.CustomFieldModule;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Room actions
 */
public final class RoomAction extends LMSAction
{
      
    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.action.LMSAction#doPerform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    protected ActionForward doPerform(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest req,
            HttpServletResponse res)
      throws Exception
    {
        String forward = "";
        
        RoomForm myForm = (RoomForm) form;
        // The wizard of another job (a location's, after it was saved) is replaced by a new room
        // wizard, so that the casts below hold.
        ManageRoomWizard wizard = (ManageRoomWizard)this.getWizard(req, ManageRoomWizard.class.getName());
        
        // A non-empty form OID marks an edit of an existing room; a null or "" OID means a new
        // room. This flag picks the tile for both the redisplay page and the confirm page.
        boolean isUpdate = (myForm.getOid()!= null && myForm.getOid().length() > 0)?true:false;
        try{
            // Any non-POST request resets the wizard through createWizard, which replaces its room
            // with a blank bean, so unsaved edits are dropped.
            if (!isPost(req)) { // display page
                req.getSession().setAttribute("wizard", createWizard(req));
                forward = "resources.createRoom";
            }else{
                // updateWizard changes the wizard's room and custom fields in place and may add
                // custom-field errors to the form. Those errors and validate's results are merged
                // into one list.
                wizard = updateWizard(req,myForm);
                req.getSession().setAttribute("wizard", wizard);
                //validate form
                myForm.getErrorList().putAll(validate(req, myForm));
                
                // Errors from either source, or the "updateWizard" event, return to the page
                // without saving anything.
                if (myForm.getErrorList().size() > 0 || ("updateWizard").equals(myForm.getUserEvent())) { // back to page
                    if(isUpdate){
                        forward = "resources.searchRoom.viewRoom.editRoom";
                    }else{
                        forward = "resources.createRoom";
                    }
                }else{  // create/update room.
                    ResourceModule module = (ResourceModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
                    CustomFieldModule cfModule = (CustomFieldModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule");
                    //create/update room
                    if(!isUpdate){
                        // Only a new room is created; an existing one is updated. Either way, the
                        // custom fields are then saved against the OID held by the room bean.
                        module.createRoom(wizard.getRoom());
                    }else{
                        module.updateRoom(wizard.getRoom());
                    }
                    cfModule.updateCustomFields(wizard.getCustomFields(), wizard.getRoom().getOid());

                    if(isUpdate){
                        forward = "resources.searchRoom.viewRoom.editRoom.confirm";
                    }else{
                        forward = "resources.createRoom.confirm";
                    }
                }
            }
        }catch(ApplicationBusinessException e){
            req.setAttribute("businessException", e);
            if(isUpdate){
                forward = "resources.searchRoom.viewRoom.editRoom.confirm";
            }else{
                forward = "resources.createRoom.confirm";
            }
        }catch(AccessControlException e){
            req.setAttribute("businessException", e);
            if(isUpdate){
                forward = "resources.searchRoom.viewRoom.editRoom.confirm";
            }else{
                forward = "resources.createRoom.confirm";
            }

        }
        
        // The tile key is passed through "nav", and the mapping forward is always "success".
        req.setAttribute("nav", forward);
        return mapping.findForward("success");
    }

    
    /**
     * The session wizard is reused when present, and a new one is built otherwise. Either way it
     * gets an empty RoomBean and the default custom fields for the room domain.
     */
    private ManageRoomWizard createWizard(HttpServletRequest request)
        throws MethodCheckException, SystemBusinessException, ServiceException {
        ManageRoomWizard wizard = (ManageRoomWizard)getWizard(request);
        if(wizard==null){
            wizard = new ManageRoomWizard();
        }
        //no room information, just create a blank room
        wizard.setRoom(new RoomBean());
        wizard.setCustomFields(getDefaultCustomFields());
        return wizard;
    }
    
    /**
     * Get custom field for a room.
     * @param roomOid
     * @return
     */
    private List getCustomFields(String roomOid){
        // A null or empty OID gives an empty list. Failures of the three checked lookup types are
        // caught and also give an empty list, so the page renders without custom fields.
        List list = new ArrayList();
        if(roomOid!=null && roomOid.length()>0){
            try{
                CustomFieldModule cfModule = 
                    (CustomFieldModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule");
                    list=cfModule.findCustomFieldsByRefOid(roomOid,CustomFieldConst.DOMAIN_ROOM);
            }catch (MethodCheckException me) {// return no data for the page if something is wrong
            }catch (SystemBusinessException sbe) {// return no data for the page if something is wrong
            }catch (ServiceException se) {// return no data for the page if something is wrong
            }
        }
        return list;
    }
    
    
    /**
     * Get default custom fields from BO
     * @return
     */
    private List getDefaultCustomFields(){
        // Loads the room-domain default fields used for new rooms. Any of the three caught lookup
        // failures gives an empty list.
        List list = new ArrayList();
        try{
            CustomFieldModule cfModule = 
                (CustomFieldModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule");
            list=cfModule.findCustomFieldsByDomain(CustomFieldConst.DOMAIN_ROOM);
        }catch (MethodCheckException me) {// return no data for the page if something is wrong
        }catch (SystemBusinessException sbe) {// return no data for the page if something is wrong
        }catch (ServiceException se) {// return no data for the page if something is wrong
        }
        return list;
    }
    
    
    
    private LocationBean getLocation(RoomBean room){
        // Returns null when the room or its location OID is missing, or when the location lookup
        // fails with one of the caught exceptions.
        LocationBean location=null;
        if(room!=null && room.getLocationOid()!=null && room.getLocationOid().length()>0){
            try{
                ResourceModule module;
                module = (ResourceModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
                location =module.findLocationByOID(room.getLocationOid());
            }catch (MethodCheckException me) {// return no data for the page if something is wrong
            }catch (SystemBusinessException sbe) {// return no data for the page if something is wrong
            }catch (ServiceException se) {// return no data for the page if something is wrong
            }
        }
        return location;
    }
    
    
    private void updateCustomFields(HttpServletRequest req, List list, RoomForm form ){
        // Each helper reads request parameter "LMS_CF-" plus its parameter name; for example, name
        // "floor" reads "LMS_CF-floor". Inactive fields, and fields with no such parameter, keep
        // their loaded value. Errors from both validate calls are merged into the form's list, and
        // a repeated key replaces the earlier entry.
        for(int i=0;i<list.size();i++){
            CustomFieldHelper helper = (CustomFieldHelper) list.get(i); 
            String parameterName = "LMS_CF-"+helper.getParameterName();
            if(helper.getActive() && req.getParameterMap().containsKey(parameterName)){
                helper.setVal(req.getParameter(parameterName), JspUtil.getLocale(req));
                Map map = helper.validate();
                form.getErrorList().putAll(map);
                map = helper.validateValue();
                form.getErrorList().putAll(map);
            }
        }
    }
    
    
    
    /**
     * Copies the form onto the room bean, setting the name for the request's locale. The bean's
     * own validation runs later, in validate.
     */
    private void updateRoom(RoomBean room, RoomForm form, Locale locale){
        room.setName(form.getName(), locale);
        room.setRoomtype(form.getRoomType());
        room.setRoomcomment(form.getComments());
        room.setPhoneNum1(form.getPhoneNumber1());
        room.setPhoneNum2(form.getPhoneNumber2());
        room.setLocationOid(form.getLocationOid());
        room.setContactName(form.getContactName());
        room.setContactUserOid(form.getContactOid());
        room.setContactEmail(form.getContactEmail());
        room.setContactPhone(form.getContactPhone());
        room.setContactComment(form.getContactComment());
        
        //might be null if no list
        if(form.getSelectedEquipment()!=null){
            // Equipment is replaced only when the form sent a selection; a null selection leaves
            // the bean's equipment unchanged.
            room.setEquipmentArray(form.getSelectedEquipment());
        }
    }
    
    
    /**
     * update ManageRoomWizard based on the request and form
     * @param request
     * @return
     */
    private ManageRoomWizard updateWizard(HttpServletRequest request, RoomForm form)
        throws MethodCheckException, SystemBusinessException, ApplicationBusinessException, ServiceException {
        // With a null wizard or form, nothing is changed and the wizard is returned as is,
        // possibly null.
        ManageRoomWizard wizard = (ManageRoomWizard)getWizard(request);
        if(wizard!=null && form!=null){
            //room info
            updateRoom(wizard.getRoom(), form, JspUtil.getLocale(request));
          
            //get location info
            wizard.setLocation(getLocation(wizard.getRoom()));
            
            //get custom fields
            if(wizard.getRoom()!=null && wizard.getRoom().getOid()!=null && wizard.getRoom().getOid().length()>0){
                // A room with an OID reloads its stored custom fields, and a new room reloads the
                // defaults. Only values sent in this request are overlaid, so earlier unsaved
                // values are not carried over.
                wizard.setCustomFields(getCustomFields(wizard.getRoom().getOid()));
            }else{
                wizard.setCustomFields(getDefaultCustomFields());
            }
            updateCustomFields(request, wizard.getCustomFields(),form);
            
        }
        return wizard;
    }
    
    /**
     * Fetches the wizard again through getWizard rather than taking it as an argument. The room
     * bean's own checks are merged first, so the capacity and PC-count entries below replace any
     * entry with the same key.
     */
    private HashMap validate(HttpServletRequest request, RoomForm form){
        HashMap errorList = new HashMap();
        ManageRoomWizard wizard = (ManageRoomWizard)getWizard(request);
        //validate room
        if(wizard.getRoom()!=null){
            errorList.putAll(wizard.getRoom().validate());
        }
        
        //validate capacity
        String tmpCapacity = form.getCapacity();
        // A null capacity is stored as 0. An empty string goes to the parser, fails and is
        // reported as not an integer. For example, "-1" gives INT_NOT_POSITIVE, "40000" exceeds
        // Short.MAX_VALUE (32767) and gives FIELD_EXCEED_LENGTH, and "25" sets the capacity to 25.
        // On any error the bean keeps its previous capacity.
        if(null == tmpCapacity){
            wizard.getRoom().setCapacity(new Integer(0));
        }else{
            try {
                Integer capacity = new Integer(tmpCapacity);
                if(capacity.intValue() < 0){//cannot be negative 
                    ArrayList list= new ArrayList();
                    list.add(new ValidationError("error.INT_NOT_POSITIVE"));
                    errorList.put("CAPACITY", list);
                }else if(capacity.intValue() > Short.MAX_VALUE){  
                    ArrayList list= new ArrayList();
                    list.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
                    errorList.put("CAPACITY", list);
                }else{
                    wizard.getRoom().setCapacity(capacity);
                }
            } catch (Exception e) {
                // Any parse failure, such as "abc" or "12.5", is reported as not an integer under
                // the CAPACITY key.
                ArrayList list= new ArrayList();
                list.add(new ValidationError("error.FIELD_NOT_INT"));
                errorList.put("CAPACITY", list);
            }
        }
        
        //validate numPCS
        String tmpNumPcs = form.getNumPcs();
        // The PC count follows the same rules as capacity: null gives 0, and the value must lie in
        // 0..32767. Errors go under the NUM_PCS key.
        if(null == tmpNumPcs){
            wizard.getRoom().setNumPcs(new Integer(0));
        }else{
            try {
                Integer numPcs = new Integer(tmpNumPcs);
                if(numPcs.intValue() < 0){//cannot be negative 
                    ArrayList list= new ArrayList();
                    list.add(new ValidationError("error.INT_NOT_POSITIVE"));
                    errorList.put("NUM_PCS", list);
                }else if(numPcs.intValue() > Short.MAX_VALUE){  
                    ArrayList list= new ArrayList();
                    list.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
                    errorList.put("NUM_PCS", list);
                }else{
                    wizard.getRoom().setNumPcs(numPcs);
                }
            } catch (Exception e) {
                ArrayList list= new ArrayList();
                list.add(new ValidationError("error.FIELD_NOT_INT"));
                errorList.put("NUM_PCS", list);
            }
        }
        
        // Returns only the room and numeric errors; the caller adds them to the form's list, which
        // already holds the custom-field errors.
        return errorList;
    }
}
