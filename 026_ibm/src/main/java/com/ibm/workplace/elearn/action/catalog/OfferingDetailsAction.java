/*
 * Runs the offering edit page of the catalog, working on the CatalogOfferingsWizard kept for the
 * session, which holds the OfferingHelper, the combined requirement helper list, custom fields,
 * the location search result and the chosen chat and discussion servers. On each request doPerform
 * first copies the form into the offering with processForm, which validates beans only for "save",
 * and copies request parameters into the custom fields. It then branches on the form's user event.
 * "save" creates or updates the offering, writes custom fields, flags booking and VC session
 * conflicts and reloads the offering list. The other events change the wizard's requirement list
 * and the offering's booking and LVC session lists in place. Almost every path stores a "nav"
 * request attribute and forwards to "success".
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.action.search.LocationSearchComponent;
import com.ibm.workplace.elearn.action.search.PopupLocationSearch;
import com.ibm.workplace.elearn.action.search.UserSearchWizard;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.BookingRequirementBean;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CustomFieldConst;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.InstructorBookingHelper;
import com.ibm.workplace.elearn.model.LocationBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.Requirement;
import com.ibm.workplace.elearn.model.VCRequirementBean;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.CustomFieldModule;
import com.ibm.workplace.elearn.module.ModuleLogMgr;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.ResourceModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.module.VCModule;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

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

/**
 * Holds no per-request state apart from the shared logger. Everything a handler changes lives in
 * the session wizard or on the form, so edits carry over between requests until the offering is
 * saved.
 */
public class OfferingDetailsAction extends LMSAction {
  
  /**
   * The page must send these exact strings as the user event. The other events ("save", "delete",
   * "remove", "removeAllBlocks", "updateWizard", "clearAdditionalModerator") are compared as
   * literals in doPerform.
   */
  public static final String EVENT_REMOVE_INST_FROM_BOOKING = "removeInstFromBooking";
  public static final String EVENT_REMOVE_INST_RES_FROM_BOOKING = "removeInstResFromBooking";
  public static final String EVENT_CHANGE_STATUS = "changeStatus";
  public static final String EVENT_CLEAR_CHAT_SERVER = "clearChatServer";
  public static final String EVENT_CLEAR_DSCN_SERVER = "clearDiscServer";
  public static final String EVENT_ADD_INST_TO_BOOKING = "EVENT_ADD_INST_TO_BOOKING";
  public static final String EVENT_ADD_ROOM_TO_BOOKING = "addRoomToBooking";
  public static final String EVENT_REMOVE_ROOM_FROM_BOOKING = "removeRoomFromBooking";

  public static final String LOCATION_NAME = "LocationName";
  /**
   * Used only for the localized message of the SystemBusinessException thrown in checkLocation.
   */
  private static LogMgr _logger = ModuleLogMgr.get();

  /**
   * Every branch changes state that earlier steps of this same method have already updated from
   * the form. A branch reads the offering after processForm has overwritten its dates, enrollment
   * limits, location, status and collaboration fields.
   */
  protected ActionForward doPerform(ActionMapping mapping,
      ActionForm form,
      HttpServletRequest request,
      HttpServletResponse response) throws Exception {
    
    // The cast assumes the mapping always supplies an OfferingDetailsForm. Any other form type
    // throws ClassCastException before any work is done.
    OfferingDetailsForm odForm = (OfferingDetailsForm)form;
    CatalogOfferingsWizard wizard =
      (CatalogOfferingsWizard) getWizard(request);
    // The helper is the wizard's own instance, not a copy. Changes made by non-save events persist
    // in the session and are written to the database only by a later "save".
    OfferingHelper oh = wizard.getOffering();
    String userEvent = odForm.getUserEvent();
    // This default is kept only by "clearAdditionalModerator" and by unrecognized events. Every
    // other branch replaces it with the edit or view page.
    String navigation = "catalog.manageOfferings.courseOfferings";
    boolean creatingOffering = false;
    
    // Looked up for every request, but only the save branch uses it, to write the wizard's custom
    // fields after the offering exists and has an oid.
    CustomFieldModule cfModule = (CustomFieldModule)
    ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule");
    // Populate OfferingHelper from form for all event handlers.
    boolean return_value = processForm(oh, odForm, request, userEvent.equals("save"));
    // update custom field values
    processCustomFields(request);
        
    // On save, processForm was called with validate true. For an active offering (status 2) the
    // booking and VC session beans have therefore already been validated.
    if (userEvent.equals("save")) {
        // False when validateForm found format errors, in which case nothing was copied into the
        // offering, or when bean validation of an active offering failed.
        if(return_value){		// only save when the form was processed without errors
      OfferingsModule offeringsModule = (OfferingsModule)
        ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
      try {
        // creatingOffering records which call ran, so the catch block rolls back only an offering
        // that was being created. A failed update is not rolled back.
        if (oh.getOfferingBean().isNew()) {
          creatingOffering = true;
          offeringsModule.createOffering(oh);
        } else {
          offeringsModule.updateOffering(oh);
        }
          
        // update custom fields in the db
        cfModule.updateCustomFields(wizard.getOfferingCustomFields(), oh.getOid());
          
      } 
		catch (ApplicationBusinessException abe) {
			// Returns at once, so no conflict flagging and no list reload happen. The edit page
			// receives the exception through the "businessException" request attribute.
			if (creatingOffering) setRollbackOnly(oh);
			request.setAttribute("businessException", abe);    // set the exception as an attribute of the request
			request.setAttribute("nav", "catalog.manageOfferings.coEdit");
			return mapping.findForward("success");
		}
      ResourceModule resourceModule = (ResourceModule)
        ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
      // Runs only after a successful create or update, so conflict flags are computed against the
      // offering as persisted.
      resourceModule.flagBookingConflicts(oh);
 	 
     
     // flag VC session conflicts
      VCModule vcModule = (VCModule)
      ServiceLocator.getService("com.ibm.workplace.elearn.module.VCModule");
      vcModule.flagVCSessionConflicts(oh);
      // Clear the location search component now that the offering is saved.
      wizard.setLocationSearchComponent(null);
      // Reloads the offering list for the catalog entry currently selected in the wizard. The cast
      // requires that node to be a CatalogEntryHelper.
      wizard.setOfferings(offeringsModule
                          .findNextOfferingsByCatalogEntry(((CatalogEntryHelper) wizard.getSelectedNode())
                              .getOid()));
      //set nav to offering list page    
      navigation = "catalog.manageOfferings.coView"; 

        }
        else {
			// Even when the form is invalid, VC session conflicts are flagged before returning to
			// the edit page. Booking conflicts are flagged only after a successful save or on
			// "updateWizard".
			VCModule vcModule = (VCModule)
			ServiceLocator.getService("com.ibm.workplace.elearn.module.VCModule");
			vcModule.flagVCSessionConflicts(oh);
        	navigation = "catalog.manageOfferings.coEdit";  // not saved, return to the edit page
        }
          
    } else if (userEvent.equals(EVENT_ADD_INST_TO_BOOKING)) {
        // helperIndex is a position in the combined list that mixes BookingHelper and
        // VCSessionHelper entries. A non-numeric value throws NumberFormatException, and an index
        // outside the list throws IndexOutOfBoundsException.
        List allRequirementHelpers = wizard.getAllRequirementHelpers();
        if (allRequirementHelpers != null) {
          Object allHelper = allRequirementHelpers.get(Integer.parseInt(odForm.getHelperIndex()));
          // Any entry that is not a BookingHelper is treated as a VCSessionHelper. Raising a count
          // only opens a slot, for example from 1 to 2; the next "updateWizard" fills the new slot
          // through the seeding methods.
          if( allHelper instanceof BookingHelper ) {
            BookingRequirementBean br = ((BookingHelper) allHelper).getBookingRequirement(); 
            br.setInstructorCount(br.getInstructorCount() + 1 );
          } else {
              VCSessionHelper vcHelper = (VCSessionHelper) allHelper;
              vcHelper.setInstructorCount(vcHelper.getInstructorCount() + 1);          
          }
        }
        navigation = "catalog.manageOfferings.coEdit";
    } else if (userEvent.equals(EVENT_ADD_ROOM_TO_BOOKING)) {
        List allRequirementHelpers = wizard.getAllRequirementHelpers();
        if (allRequirementHelpers != null) {
          Object allHelper = allRequirementHelpers.get(Integer.parseInt(odForm.getHelperIndex()));
          // Only booking requirements can carry a room. For a VC session entry the event changes
          // nothing, but it still returns to the edit page.
          if (allHelper instanceof BookingHelper) {
        	  ((BookingHelper) allHelper).setRequiresRoom(true);
          }
        }
        navigation = "catalog.manageOfferings.coEdit";      
    } else if (userEvent.equals("delete")) {
      List allRequirementHelpers = wizard.getAllRequirementHelpers();
      if (allRequirementHelpers != null) {
        int reqIndex = -1;
        List existingBookings = null;
        reqIndex = Integer.parseInt(odForm.getHelperIndex());
        
        // The helper object is fetched before any removal, so both lists below drop the same
        // requirement.
        Object allHelper = allRequirementHelpers.get(reqIndex);
        
        // Picks the offering list that owns this helper's type. The combined wizard list and the
        // offering's two typed lists must stay in step.
        if( allHelper instanceof BookingHelper ) {
            existingBookings = oh.getBookingHelpers();
        } else {
            existingBookings = oh.getLVCSessionHelpers();
        }
        
        // The offering list is changed by object identity. The wizard list is changed through
        // remove(int), because reqIndex is an int, so it removes by position and not by equals.
        existingBookings.remove(allHelper);
        allRequirementHelpers.remove(reqIndex);
      }
      navigation = "catalog.manageOfferings.coEdit";
    } else if (userEvent.equals("remove")) {
    	// Removes from the offering's instructor list the instructors whose oids the form
    	// submitted. Instructors already copied into bookings or sessions are left in place there.
    	clearRemovedInstructors(oh, odForm);
      navigation = "catalog.manageOfferings.coEdit";
    } else if (userEvent.equals("removeAllBlocks")) {
      // All three lists are cleared together. Clearing only some of them would leave the combined
      // wizard list pointing at requirements the offering no longer has.
      List bookingHelpers = oh.getBookingHelpers();
      if ( bookingHelpers != null) {
        bookingHelpers.clear();
      }
      List lvcSessionHelpers = oh.getLVCSessionHelpers();
      if (lvcSessionHelpers != null) {
          lvcSessionHelpers.clear();
      }
      
      List allRequirementHelpers = wizard.getAllRequirementHelpers();
      if (allRequirementHelpers != null) {
          allRequirementHelpers.clear();
      }
      navigation = "catalog.manageOfferings.coEdit";
    } else if (userEvent.equals("updateWizard")) {
      // The order matters. A requirement picked in the wizard is appended first, so the seeding
      // below also fills its instructor slots. Conflicts and capacity warnings are computed last,
      // on the fully updated offering.
      updateRequirements(wizard, oh);
      updateLocation(wizard, oh, JspUtil.getLocale(request));
      updateCustomFields(wizard, oh);
      seedBookingInstructors(oh);
      seedLvcInstructors(oh);
      updateModeratorName(odForm, oh, wizard);
      ResourceModule resourceModule = (ResourceModule)
      ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");
      resourceModule.flagBookingConflicts(oh);
      // Compares each booking's room capacity with the enrollment maximum. For example, enrollmax
      // 30 with room capacity 25 sets MAXENROLLMENTWARNING. If the room later holds 40, the
      // warning is cleared, but only if it is that warning type, so warnings set by
      // flagBookingConflicts just above are kept.
      Iterator iter = oh.getBookingHelpers().iterator(); 
      while (iter.hasNext())
      {
        BookingHelper bh = (BookingHelper)iter.next();
        if ((bh != null) && (oh != null) && 
	        (bh.getRoom()!= null) && 
	        ((oh.getEnrollmax()) > (bh.getRoom().getCapacity().intValue())))
        {
          //modify the msg key for the error 
          bh.setWarningType("MAXENROLLMENTWARNING");
        }
        else if ((null != bh.getWarningType()) && 
                 (bh.getWarningType().equals("MAXENROLLMENTWARNING"))) {
            // Resets to an empty string rather than null.
            bh.setWarningType("");
        }
      }
      navigation = "catalog.manageOfferings.coEdit";
    } else if (EVENT_REMOVE_INST_FROM_BOOKING.equals(userEvent)) {
       // Removes the instructor held in the form's slot but keeps the requirement's instructor
       // count, so the slot stays open and can be filled again.
       removeInstructorFromBooking(odForm, wizard);
       navigation = "catalog.manageOfferings.coEdit";
    } else if (EVENT_REMOVE_INST_RES_FROM_BOOKING.equals(userEvent)) {
      // Removes the instructor and also lowers the requirement's count, so the slot itself goes
      // away. The removal has to come first because it reads the slot before the count changes.
      removeInstructorFromBooking(odForm, wizard);
      removeInstructorResourceFromBooking(odForm, wizard);
      navigation = "catalog.manageOfferings.coEdit";
    } else if (EVENT_REMOVE_ROOM_FROM_BOOKING.equals(userEvent)) {
    	  // Mirrors the add-room event. It clears the room flag only on booking requirements and
    	  // ignores VC session entries.
    	  List allRequirementHelpers = wizard.getAllRequirementHelpers();
    	  if (allRequirementHelpers != null) {
			Object allHelper =
			  allRequirementHelpers.get(Integer.parseInt(odForm.getHelperIndex()));
			if (allHelper instanceof BookingHelper) {
				((BookingHelper) allHelper).setRequiresRoom(false);
			}
    	  }
        navigation = "catalog.manageOfferings.coEdit";      
    } else if (EVENT_CHANGE_STATUS.equals(userEvent)) {
        // Do nothing. Populate input handler and pass to JSP.
        navigation = "catalog.manageOfferings.coEdit";
    } else if ("clearAdditionalModerator".equals(userEvent)) {
    	/* Clear the textbox showing the current list of additional moderators. */
    	if (form instanceof OfferingDetailsForm) {
	    	// Clears only the form's moderator display and user oid. Any moderator oid already
	    	// added to the offering through updateModeratorName stays, and navigation keeps its
	    	// default value.
	    	OfferingDetailsForm offeringForm = (OfferingDetailsForm) form;
	    	offeringForm.setTeamSpaceModeratorDisplayName("");
	    	offeringForm.setTeamSpaceModeratorUserOid(null);
    	}
    } else if (EVENT_CLEAR_CHAT_SERVER.equals(userEvent)) {
        // Set chat server to null in WIZARD.
        wizard.setChatServer(null);
        // processForm has already copied the server id into the offering earlier in this request,
        // so the offering is cleared again here. Clearing only the wizard would leave the old id
        // in place until the next request.
        oh.setChatServerId(null);
        navigation = "catalog.manageOfferings.coEdit";
    } else if (EVENT_CLEAR_DSCN_SERVER.equals(userEvent)) {
        // Set DB server to null in WIZARD.
        wizard.setDiscussionServer(null);
        // Same ordering as the chat server: the discussion database id copied earlier by
        // setCollaborationFields is overwritten with null here.
        oh.setDiscussionDbServerId(null);
        navigation = "catalog.manageOfferings.coEdit";
    }
    
    // The single forward name serves every event. The JSP chooses the page from the "nav"
    // attribute.
    request.setAttribute("nav", navigation);
    return mapping.findForward("success");
  }
  
  /**
   * This method sets the customfield values
   * to the domain object from the request
   */
  private void processCustomFields(HttpServletRequest request) throws ServiceException, SystemBusinessException, MethodCheckException {
    
    // first get the wizard holding the offering
    CatalogOfferingsWizard wizard =
      (CatalogOfferingsWizard) getWizard(request);
    
    // get the custom fields for the offering
    List customFields = wizard.getOfferingCustomFields();
    
    String value;
    CustomFieldHelper cf;
    // Each custom field reads the parameter named "LMS_CF-" plus its parameter name. A field
    // missing from the request passes null to setVal. Values are parsed with the request's locale,
    // and the fields change in place inside the wizard.
    for (int i = 0; i < customFields.size(); i++) {
      cf = (CustomFieldHelper) customFields.get(i);
      value = request.getParameter("LMS_CF-" + cf.getParameterName());
      cf.setVal(value, JspUtil.getLocale(request));
    } 
  }

  /*
   * @param updatedCustomFields Custom field objects from page.
   * @param allCustomFields List of all custom fields in system.
   * @return List the merged custom fields.
   */
  private List mergeCustomFields(List updatedCustomFields,
                                 List allCustomFields) {
    // The result follows the order of allCustomFields. Each system field is replaced by the page's
    // version with an equal oid, and page fields whose oid is not in the system list are dropped.
    // For example, all [A,B,C] with updated [B'] gives [A,B',C].
    int size = allCustomFields.size();
    List cfs = new ArrayList(size);
    for(int i = 0 ; i < size ; i++) {
        
        CustomFieldHelper allCF = (CustomFieldHelper) allCustomFields.get(i);
        boolean found = false;

        
      Iterator iter = updatedCustomFields.iterator();
      while(iter.hasNext()){
        CustomFieldHelper updatedCF = (CustomFieldHelper)iter.next();
        
        if( allCF.getOid().equals(updatedCF.getOid())) {
          
          cfs.add(updatedCF);
          found = true;
          break;
        } 
      }

      if(found == false)  {
        cfs.add(allCF);  
      }
    }
    return cfs;
  }

  /**
   * <code>updateModeratorName</code> determines the moderator to be
   * additional moderator selected from the user selector wizard
   * 
   * @param form JSP helper class
   * @param helper offering default OfferingHelper instance for the selected offering
   * @param wizard user selector wizard
   */   
  protected void updateModeratorName(OfferingDetailsForm form, OfferingHelper helper, UserSearchWizard wizard) {
  		// Acts only when the wizard's last user search was the moderator search. Only the first
  		// result is used, so an empty result list throws IndexOutOfBoundsException.
  		if ("userSearchModerator".equals(wizard.getSearchId())) {
            User moderator = (User) wizard.getUserSearchComponent().getResults().get(0); // only the first selected user is used
            form.setTeamSpaceModeratorType("additionalModerator");
            form.setTeamSpaceModeratorDisplayName(moderator.getDisplayName());
            helper.addAdditionalCollaborationSpaceModerator(moderator.getOid());
  		}  		
  }

  
  /*
   * This method will figure out the instructor that needs to be removed
   * and get that instructor off the session
   */
  private void removeInstructorFromBooking(OfferingDetailsForm form, CatalogOfferingsWizard wizard) {
    // Uses requirementIndex and slot, not the helperIndex read by the add and delete events. The
    // page must fill these two fields for instructor removal.
    int reqIndex = form.getRequirementIndex();
    int slot = form.getSlot();
    // Assumes the wizard's combined list is not null. Unlike the add and delete events, there is
    // no null check here.
    Object allHelper = wizard.getAllRequirementHelpers().get(reqIndex);
    List currentInstructors = null;

    if( allHelper instanceof BookingHelper ){
        currentInstructors = ((BookingHelper) allHelper).getInstructors();
    } else if (allHelper instanceof VCSessionHelper) {
        // When a VC session removes slot 0 while other instructors remain, the next instructor is
        // flagged primary before removal. After the shift it sits at index 0 as the primary.
        // Booking helpers have no primary flag.
        currentInstructors = ((VCSessionHelper) allHelper).getInstructorBookings();
        
        // make the second instructor the primary instructor
        if( slot == 0 && currentInstructors.size() > 1 ) {
            ((InstructorBookingHelper)currentInstructors.get(1))
                .setIsPrimaryInstructor(true);
        }
    }
    // only go through these steps if there are instructors to remove
    if ((currentInstructors != null) && ( currentInstructors.size() > slot)) 
    {
        // Runs only when the slot exists. For example, with two instructors a slot of 2 removes
        // nothing. Both branches remove the same way, by position.
        if( allHelper instanceof BookingHelper ) {
            currentInstructors.remove(slot);
        } else if (allHelper instanceof VCSessionHelper) {
            currentInstructors.remove(slot);
        }
    } 


  }
  
  /*
   * This method decrements the instructor count
   * of the selected requirement
   */
  private void removeInstructorResourceFromBooking(OfferingDetailsForm form, CatalogOfferingsWizard wizard) {
    int reqIndex = form.getRequirementIndex();
    Object allHelper = wizard.getAllRequirementHelpers().get(reqIndex);
    Requirement br = null;
    
    // Requirement type 1 is a booking requirement, as in updateRequirements. Other booking
    // requirement types leave the count unchanged. The count is lowered by one with no lower bound
    // check.
    if (allHelper instanceof BookingHelper) {
        br = ((BookingHelper)allHelper).getBookingRequirement();
        // only for instructor requirements
        if (br.getRequirementType() == 1) {
            BookingRequirementBean br1 = (BookingRequirementBean)br;
            int instCount = br1.getInstructorCount();
            instCount--;
            br1.setInstructorCount(instCount);
        } 
    } else if (allHelper instanceof VCSessionHelper) {
        VCSessionHelper vcHelper = (VCSessionHelper) allHelper;
        vcHelper.setInstructorCount( vcHelper.getInstructorCount() -1 );
    }
  }

  /*
   * This method keeps the instructor list and booking instructor list in 
   * sync.
   */
  private void seedBookingInstructors(OfferingHelper oh) {
    // For each offering instructor position i, a booking gets that instructor only if its
    // requirement allows more than i instructors, it has at most i instructors so far, and none of
    // them has the same oid. The instructor is then inserted at index i.
    List iList = oh.getInstructors();
    int iListSize = iList.size();
    List bookingHelpers = oh.getBookingHelpers();
    int bhs = bookingHelpers.size();

    // The loop stops at the first null in the offering's instructor list, so later instructors are
    // not seeded.
    for (int i = 0; i < iListSize; i++) {
      InstructorBean ib = (InstructorBean) iList.get(i);
      if (null == ib) {
        break;
      } else {
        for (int j = 0; j < bhs; j++) {
          BookingHelper helper = (BookingHelper) bookingHelpers.get(j);
          BookingRequirementBean brb = helper.getBookingRequirement();

          if (i < brb.getInstructorCount()) {
            List bookingInstructors = helper.getInstructors();
            int bookingInstListSize = bookingInstructors.size();

            // Example: offering instructors [P,Q] and a booking with count 2 holding [P]. At i=0
            // the size 1 is greater than 0, so it is skipped. At i=1 the size 1 is at most 1 and Q
            // is not present, so Q is inserted, giving [P,Q].
            if (bookingInstListSize <= i) {
              boolean add = true;
              // Check for duplicates
              for (int k = 0; k < bookingInstListSize; k++) {
                InstructorBean bib = (InstructorBean) bookingInstructors.get(k);
                if (bib.getOid().equals(ib.getOid())) {
                  add = false;
                  break;
                }
              }
              if (add) {
                bookingInstructors.add(i, ib);
              }
            }
          }
        }
      }
    }
  }

  /*
   * This method keeps the instructor list and LVCSessions instructor list in 
   * sync.
   */
  private void seedLvcInstructors(OfferingHelper oh) {
    // Same pass as seedBookingInstructors, but for LVC sessions. It also stops at an instructor
    // without a user oid, and it wraps each instructor in an InstructorBookingHelper.
    List iList = oh.getInstructors();
    int iListSize = iList.size();
    List vcSessionHelpers = oh.getLVCSessionHelpers();
    int bhs = vcSessionHelpers.size();

    for (int i = 0; i < iListSize; i++) {
      InstructorBean ib = (InstructorBean) iList.get(i);
      if (null == ib || ib.getUserOid() == null) {
        break;
      } else {
        for (int j = 0; j < bhs; j++) {
            VCSessionHelper helper = (VCSessionHelper) vcSessionHelpers.get(j);
            
            if (i < helper.getInstructorCount()) {
                List instructorBookingHelpers = helper.getInstructorBookings();
                int instructorBookingHelperSize = instructorBookingHelpers.size();

                if (instructorBookingHelperSize <= i) {
                  boolean add = true;
                  // Check for duplicates
                  for (int k = 0; k < instructorBookingHelperSize; k++) {
                    InstructorBookingHelper bib = (InstructorBookingHelper) instructorBookingHelpers.get(k);
                    // The duplicate check compares the booking's instructor oid with the
                    // instructor bean's oid, not with its user oid.
                    if (bib.getInstructorOid().equals(ib.getOid())) {
                      add = false;
                      break;
                    }
                  }
                  if (add) {
                      InstructorBookingHelper hlp = new InstructorBookingHelper();
                      hlp.setInstructorBean(ib);
                      hlp.setInstructorOid(ib.getOid());
                      // Only an instructor seeded into position 0 becomes primary. Later positions
                      // are added as non-primary.
                      if (0 == i) { 
                          hlp.setIsPrimaryInstructor(true);
                      }
                      instructorBookingHelpers.add(i, hlp);
                  }
                }
          }
        }
      }
    }
  }

  /**
   * updates transient value of custom field parameters.
   */
	protected void updateCustomFields(CatalogOfferingsWizard wizard, OfferingHelper offering)
		throws MethodCheckException, ServiceException, SystemBusinessException
	{
		// Builds the full custom field list for the page from the system's offering-domain
		// definitions and the values the user has entered so far.
		CustomFieldModule cfModule = (CustomFieldModule)
			ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomFieldModule");

		// The empty list is replaced in both branches below, so it is never what gets stored.
		List allCustomFields = new ArrayList();

		// A new offering has no oid yet. The system definitions are the base, and any values
		// already held in the wizard replace matching entries.
		if( null == offering.getOid() ) {
			allCustomFields = cfModule.findCustomFieldsByDomain(CustomFieldConst.DOMAIN_OFFERING);
			List offeringObjects = wizard.getOfferingCustomFields();
			if(  offeringObjects != null) {
				allCustomFields = mergeCustomFields(offeringObjects, allCustomFields);
			}
		} else {

			List offeringObjects = wizard.getOfferingCustomFields();
			// An existing offering whose wizard holds no fields loads its stored values by oid.
			// These are merged with the system definitions so fields added to the system since
			// then also appear.
			if(  offeringObjects == null || offeringObjects.size() == 0) {
				offeringObjects = cfModule.findCustomFieldsByRefOid(offering.getOid(), CustomFieldConst.DOMAIN_OFFERING);
			}

			List systemCustomFields = cfModule.findCustomFieldsByDomain(CustomFieldConst.DOMAIN_OFFERING);	 
			allCustomFields = mergeCustomFields(offeringObjects, systemCustomFields);

		}

		// set the attribute to the customfield parameters in order to sync up the parameters with the values.
		// the transient parameter in the object will support the sync
    wizard.replaceCustomFields(allCustomFields);
		
	}
	
  /**
     * copies the selected location search result into the offering.
     */
  private void updateLocation(PopupLocationSearch wizard, OfferingHelper offering, Locale locale) {
    // The parameter is the CatalogOfferingsWizard passed from doPerform, used here through its
    // location search role.
    LocationSearchComponent lsp = wizard.getLocationSearchComponent();

    if (null != lsp) {
      List results = lsp.getResults();
      if (null != results && results.size() > 0) {

        // Only the first search result is copied into the offering's state, city, country and
        // location name, using the request's locale.
        LocationBean lb = (LocationBean) results.get(0);
        if (null != lb) {
          offering.setState(lb.getState(), locale);
          offering.setCity(lb.getCity(), locale);
          offering.setCountry(lb.getCountry(), locale);
          offering.setLocationName(lb.getName());
        }
      }
      // The component is reset whenever it exists, even when it had no result. Setting the local
      // variable to null has no effect outside this method.
      lsp.reset();
      lsp = null;
    }
  }


  /**
   * This function will check that the textfield city, state and country
   *  combo is valid.
   * @param offeringHelper the offeringHelper object 
   * @param request the request for refreshing the page
   * @param odForm the offering details form
   */
  private boolean checkLocation(
      PopupLocationSearch wizard, 
      OfferingHelper offeringHelper,
      HttpServletRequest request, 
      OfferingDetailsForm odForm)
        throws ServiceException, MethodCheckException, BusinessException {

    // Looks up a location only when a location name is set and city, country and state are all
    // empty. StringBuffer.append(null) adds "null", so a null field counts as non-empty and the
    // lookup is skipped.
    String locationName = offeringHelper.getLocationName();
    if( locationName != null && locationName.length()> 0 ) {
      StringBuffer cityState = new StringBuffer();
      cityState.append(odForm.getCity());
      cityState.append(odForm.getCountry());
      cityState.append(odForm.getState());
      if (cityState.toString().length()<1) {
        // Only the local parameter is set to null; the session wizard is untouched.
        wizard = null;
        /* Search for all locations with the name */
        Locale locale = JspUtil.getLocale(request);
        ResourceModule resourceModule =
          (ResourceModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.ResourceModule");

        // Searches by name alone and takes the CITY, COUNTRY and STATE columns of the first row of
        // the first page.
        PageIterator pageIter = resourceModule.findLocationsByCriteria(
          offeringHelper.getLocationName(),"", "", "", locale);

        //initialize the page iterator
        JspUtil.initializePageIterator(request, pageIter, false);

        // Returns false only when no location has the given name. A failure while reading the page
        // is raised as SystemBusinessException instead.
        if (pageIter.getNumRecs()>0) {
          try {
            RowSet rs = pageIter.getPageByNumber(0); //get the RowSet
            //load the first record
            if(rs.next()) {
              offeringHelper.setCity(rs.getString("CITY"), locale);
              offeringHelper.setCountry(rs.getString("COUNTRY"), locale);
              offeringHelper.setState(rs.getString("STATE"), locale);
            }
          } catch (Exception e) {              
              // reading the first page failed
              throw new SystemBusinessException(_logger.getString("NLSID_INVALID_LOCATION"), e);
          }
          return true;
        } else {
          return false;
        }
      } else {
        return true;
      }
    } else {
      return true;
    }
  }

  /**
   * add the requirement from the selected type co-edit wizard.
   */
  private void updateRequirements(CatalogOfferingsWizard wizard,
                                  OfferingHelper helper
                                  ) {
    // Turns the requirement chosen in the wizard into a new helper. The helper is appended to both
    // the typed offering list and the combined wizard list, with a display order after all
    // existing entries.
    Requirement req = wizard.getRequirement();
    if (req != null) {  // may have simply updated instructor info
      List allHelpers = wizard.getAllRequirementHelpers();
      List bookingHelpers = helper.getBookingHelpers();
      List vcbookingHelpers = helper.getLVCSessionHelpers();
      BookingHelper bHelper = null;
      VCSessionHelper vcHelper = null;
      int ordinal = 0;
      // take into account, the offering may already have existing requirements, so we need to plug any new requirement onto the end
      int size = bookingHelpers.size();
      int vcSize = vcbookingHelpers.size();
      if (size == 0 && vcSize == 0) {
    	  ordinal = 0;
      }
      else
    	  if (vcSize == 0) { // there are only booking requirements
    		  ordinal = ((BookingHelper)bookingHelpers.get(bookingHelpers.size() -1)).getDispOrder() + 1;
    	  } else if (size == 0) { // size =0;  there are only VC booking requirements
    		  ordinal = ((VCSessionHelper)vcbookingHelpers.get(vcbookingHelpers.size() -1)).getReqDispOrder() + 1;
    	  } else { // there are some vc requirements and some booking requirements
    		  // we need to find the max  dispOrder for booking requirements and LVCSession requirements.
    		  bHelper = (BookingHelper)bookingHelpers.get(bookingHelpers.size() -1);
    		  vcHelper = (VCSessionHelper)vcbookingHelpers.get(vcbookingHelpers.size() -1);
    		  ordinal = (Math.max(vcHelper.getReqDispOrder(), bHelper.getDispOrder())) + 1;
    	  }
          req.setDispOrder(ordinal);
    	  // Type 1 means a booking requirement. Any other type is cast to VCRequirementBean and
    	  // wrapped as a VCSessionHelper.
    	  if (req.getRequirementType() == 1) { // booking requirement
    		  BookingRequirementBean br = (BookingRequirementBean)req;
    		  bHelper = new BookingHelper();
    		  bHelper.setBookingRequirement(br);
    		  bHelper.setDispOrder(br.getDispOrder());
    		  bHelper.setBlocktype(br.getBlocktype());
    		  bookingHelpers.add(bHelper);
    		  allHelpers.add(bHelper);
    	  } else {	// its vc Session requirementType
    		  vcHelper = VCSessionHelper.newInstance((VCRequirementBean)req);
    		  vcbookingHelpers.add(vcHelper);
    		  allHelpers.add(vcHelper);
    	  }   
        // At this point we have a copy of the request.  Null to prevent double processing.
        wizard.setRequirement(null);
      }
  }

  /**
   * Calls the offering update validations to validate the Offering 
   * @param OfferingHelper oh, OfferingDetailsForm odForm
   */
  private boolean validateBeans(OfferingHelper oh, OfferingDetailsForm odForm, HttpServletRequest request) {
    // Collects the offering's errors and then those of every booking and VC session helper into
    // one Hashtable. Errors with the same key replace earlier ones, and any error makes the result
    // false.
    boolean valid = true;
    Hashtable errors = oh.validate();
    if (errors.size() > 0) {
      odForm.setErrorList(errors);
      valid = false;
    }
    List bookingHelpers = oh.getBookingHelpers();
    Iterator iter = bookingHelpers.iterator();
    BookingHelper helper = null;
    while (iter.hasNext()) {
      helper = (BookingHelper) iter.next();
      // An activity type equal to the localized classroom-course label forces requiresRoom on
      // before validation, so classroom bookings are validated as needing a room.
      String bookingTypeClassroom = JspUtil.getLocalizedString(request, "resources.activityType.classroomCourse");
      String activitytype = helper.getActivitytype();
      if( bookingTypeClassroom.equals(activitytype) ) {
         helper.setRequiresRoom(true);
      }
      errors.putAll(helper.validate());
      if (errors.size() > 0) {
        // The error table is handed to the form only once. Later helpers add to that same
        // Hashtable instance.
        if (valid == true) {
          odForm.setErrorList(errors);
          valid = false;
        }
      }
    }
    List lvcSessionHelper = oh.getLVCSessionHelpers();
    iter = lvcSessionHelper.iterator();
    VCSessionHelper vcSessionHelper = null;
    while (iter.hasNext() ) {
        vcSessionHelper = (VCSessionHelper) iter.next();
        errors.putAll(vcSessionHelper.validate());
        if (errors.size() > 0) {
            if (valid == true) {
              odForm.setErrorList(errors);
              valid = false;
            }
          }
        
    }
    
    return valid;
  }
  
  /**
   * Checks to see if the wizard is still there.
   * Uses the wizard which is currently "in session."
   * @param the request 
   * @return true if the wizard is valid, false otherwise
   */
  public boolean validateWizard(HttpServletRequest request) {
    
    
    // Checks only that the session wizard exists and has the type this action casts to. A null
    // wizard also fails the instanceof test.
    Object wizard = getWizard(request);
    if (wizard == null) {
      return false;
    }
    if (!(wizard instanceof CatalogOfferingsWizard)) {
      return false;
    }
    return true;
  }

  /**
   * Remove selected instructors from list.
   * @param oh
   * @param odForm
   */
  private void clearRemovedInstructors(OfferingHelper oh, OfferingDetailsForm odForm) {
	// A null or empty oid array removes nothing.
	String[] oids = odForm.getInstructorOids();
	if(null != oids && oids.length > 0) {
		List instructors = oh.getInstructors();
		int size = oids.length;
		List remove = new ArrayList(size);

		// Only the first instructor matching each oid is collected. The matches are removed after
		// the loop, because removing while iterating would break the iterator.
		for (int i = 0; i < size; i++) {
		  Iterator iter = instructors.iterator();
		  for(; iter.hasNext(); ) {
		    InstructorBean ib = (InstructorBean) iter.next();
		    if (oids[i].equals(ib.getOid())) {
		      remove.add(ib);
		      break;
		    }   
		  }
		}
		instructors.removeAll(remove);
	}
}
  /**
   * This method copy the data from the form to the offering helper.
   * @param oh
   * @param odForm
   * @param request
   * @return
   */
  private boolean  processForm(OfferingHelper oh, OfferingDetailsForm odForm, HttpServletRequest request, boolean validate) {
  	  // If format validation fails, no form value is copied into the offering and false is
  	  // returned. A "save" then does nothing but flag VC conflicts.
  	  boolean return_value = true;
	  if(!validateForm(odForm,request)) {
			return false;
	  }
	    
	  // Dates and times are converted with the logged-in user's timezone preference, so the same
	  // form values give different timestamps for users in different zones.
	  I18nFacade facade = JspUtil.getFacade(request);
	  String timezone = JspUtil.getUser(request).getTimezonePreference();
	  
	  oh.setEnddate(
	      facade.getTimestamp(timezone, 
	            odForm.getEndYear(),
	            odForm.getEndMonth(),
	            odForm.getEndDay(),
	            odForm.getEndHour(), 
	            odForm.getEndMin(),
	            odForm.getEndAMPM()));
	  
	  oh.setEndRegPeriod(
	      facade.getTimestamp(timezone,
	            odForm.getEnrollmentEndYear(),
	            odForm.getEnrollmentEndMonth(),
	            odForm.getEnrollmentEndDay(),
	            odForm.getEnrollmentEndHour(), 
	            odForm.getEnrollmentEndMin(),
	            odForm.getEnrollmentEndAMPM()));
	  
	  oh.setStartdate(
	      facade.getTimestamp(timezone,
	            odForm.getStartYear(),
	            odForm.getStartMonth(),
	            odForm.getStartDay(),
	            odForm.getStartHour(), 
	            odForm.getStartMin(),
	            odForm.getStartAMPM()));
	    
	  oh.setStartRegPeriod(
	      facade.getTimestamp(timezone,
	            odForm.getEnrollmentStartYear(),
	            odForm.getEnrollmentStartMonth(),
	            odForm.getEnrollmentStartDay(),
	            odForm.getEnrollmentStartHour(), 
	            odForm.getEnrollmentStartMin(),
	            odForm.getEnrollmentStartAMPM()));
	    
	  // A blank or missing maximum or minimum becomes 0. A non-blank value goes through
	  // Integer.parseInt.
	  String enrollmax = odForm.getEnrollMaxString();
	    int maxenroll = 0;
	    if (enrollmax != null && enrollmax.length() > 0) {
	        maxenroll = Integer.parseInt(enrollmax);
	    }
	  oh.setEnrollmax(maxenroll);
	    
	  int minenroll = 0;
	    String enrollmin = odForm.getEnrollMinString();
	    if (enrollmin != null && enrollmin.length() > 0) {
	        minenroll = Integer.parseInt(enrollmin);
	    }
	
	    oh.setEnrollmin(minenroll);
	    
	  Locale locale = JspUtil.getLocale(request);
	  
	  oh.setCity(odForm.getCity(), locale);
	  oh.setState(odForm.getState(), locale);
	  oh.setCountry(odForm.getCountry(), locale);
	  oh.setLocationName(odForm.getLocationName());
	   
	  oh.setStatus(odForm.getStatus());
	  
	  setCollaborationFields(oh, odForm, request);
	  
	  // Status 2 marks an active offering. Beans are validated only for such offerings and only on
	  // save, so other statuses and other events skip helper validation.
	  if( 2 == oh.getStatus() && validate) { // validate the beans only for active offerings
	      return_value = validateBeans(oh, odForm, request);
	  }
	  return return_value;
  }
  
  private void setCollaborationFields(OfferingHelper oh, OfferingDetailsForm odForm, HttpServletRequest request) {
      
	  // A server picked in the wizard overrides whatever server ids the form held. Both the
	  // display field and the submitted id field are updated before they are copied into the
	  // offering.
	  CatalogOfferingsWizard wizard =
	      (CatalogOfferingsWizard) getWizard(request);
      // Set chat and discussion server from wizard to form to display.
      ServerBean chatServer = wizard.getChatServer();
      if (chatServer != null) {
          odForm.setChatServerIdDisplay(chatServer.getServerId());
          odForm.setChatServerId(chatServer.getServerId());
      }
      ServerBean discussionServer = wizard.getDiscussionServer();
      if (discussionServer != null) {
  		odForm.setDiscussionDbServerIdDisplay(discussionServer.getServerId());
  		odForm.setDiscussionDbServerId(discussionServer.getServerId());
      }
      
      String chatServerId = odForm.getChatServerId();
      // An empty chat server id is stored as null, so "no server" is always represented by null.
      if(chatServerId != null && chatServerId.length() == 0) {
        chatServerId = null; 
      }
      oh.setChatServerId(chatServerId);
      oh.setAllowEmail(odForm.getAllowEmail());
      oh.setAllowStudentEmail(odForm.getAllowStudentEmail());
      // The discussion type chooses which fields are copied. Type 2 uses a discussion database,
      // type 4 a URL, and type 6 a team space with its database server. Any other type copies no
      // discussion fields.
      int dscnType = oh.getDiscussionType();
      switch(dscnType)
      {
        case 2:
                String discussionDatabase = odForm.getDiscussionDbServerId();
                if(discussionDatabase != null && discussionDatabase.length() == 0) {
                	discussionDatabase = null; 
                }
                oh.setDiscussionDbServerId(discussionDatabase);
                
                oh.setDiscussionDbFileName(odForm.getDiscussionDbFileName());
                oh.setDiscussionDbTitle(odForm.getDiscussionDbTitle());
                oh.setDiscussionDbIndexing( odForm.getDiscussionDbIndexing() );
                break;
        case 4:
                oh.setDiscussionUrl(odForm.getDiscussionUrl());
                break;
        case 6:
        		String teamSpaceDiscussionDatabaseServerName = odForm.getDiscussionDbServerId();
        		if(teamSpaceDiscussionDatabaseServerName != null && teamSpaceDiscussionDatabaseServerName.length() == 0) {
        			teamSpaceDiscussionDatabaseServerName = null; 
                }
                oh.setDiscussionDbServerId(teamSpaceDiscussionDatabaseServerName);
        		
        		oh.setCollaborationSpaceName(odForm.getTeamSpaceName());
        		oh.setCollaborationSpaceDescription(odForm.getTeamSpaceDescription());
        		String templateName = odForm.getTeamSpaceTemplate();
        		// An empty template name leaves the offering's previous template unchanged instead
        		// of clearing it.
        		if (templateName != null && templateName.length() > 0) {
        			oh.setCollaborationSpaceTemplate(templateName);
        		}
        		// The team space locale comes from the request's language, not from a form field.
        		oh.setCollaborationSpaceLocale(JspUtil.getLanguage( request)); 
        		break;
      }
  }
  
  /**
   * Validates data types for the form input.
   * 
   * @return true if the input is valid.
   */
  protected boolean validateForm(OfferingDetailsForm form, HttpServletRequest request) {
      /* validate all input fields to make sure formatting is valid. */
      Hashtable errors = form.validateInput(request);

      // On errors the request is marked FRESH_INPUT_STALE_BEAN and the errors are stored on the
      // form. processForm then stops before copying any form value into the offering.
      if (errors.size() > 0) {
          request.setAttribute(LMSActionForm.FRESH_INPUT_STALE_BEAN,"true");
          form.setErrorList(errors);
          return false;
      }
      return true;
  }
}
