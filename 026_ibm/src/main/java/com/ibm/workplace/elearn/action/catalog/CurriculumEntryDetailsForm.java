package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.CatalogEntryLangBean;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.view.JspUtil;

import java.sql.Timestamp;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Subclass of base catalog entry form.  A curriculum entry form adds
 * discussion stuff.
 */
public class CurriculumEntryDetailsForm extends CatalogEntryDetailsForm
{
    private static final long serialVersionUID = 1L;

   public CurriculumEntryDetailsForm()
   {
      // The base form uses this class to know which bean type it backs.
      super.mBeanName = CatalogEntryHelper.class;
   }

/**
    * The prepopulate method has the following responsibilities:
    *    1) Validate Action Wizard exists in the session
    *    2) Validate the state ot the wizard
    *    3) populate the form according to the wizard state
    *
    *
    * @param request is a direct pipe to the page scope - basically the users
    *
    */
   public void prepopulate( HttpServletRequest request )
   {
      // The keyword separator info is set before the fields are filled.
      super.setKeywordSeperatorInfo(request);
      setLanguageList(request);
      String freshInput = (String) request.getAttribute(FRESH_INPUT_STALE_BEAN);
      // Boolean.valueOf treats a missing attribute as false, so the form reloads from the helper
      // unless the flag reads "true" in any letter case.
      boolean freshInputBoolean = Boolean.valueOf(freshInput).booleanValue();
      // The session "wizard" must exist. If it is missing, the next line throws
      // NullPointerException.
      CatalogEntryDetailsWizard curWizard = (CatalogEntryDetailsWizard) request.getSession().getAttribute("wizard");
      CatalogEntryHelper catalogEntryHelper = curWizard.getCatalogEntry();
      
      // With no catalog entry, every field keeps its current value.
      if( catalogEntryHelper != null ) {
         //Init any state information that will be used in subsequent processing.
         initStateValidation(catalogEntryHelper, curWizard, request);
         //Process the first 'area' of the form
         try {
            // Any exception from the master area is discarded, so the enrollment, collaboration
            // and server areas are still filled.
            processMasterFields( catalogEntryHelper , request, freshInputBoolean);
         } catch(Exception e)
         {
         }
         
         //process the second 'area' of the form
         processEnrollmentFields( catalogEntryHelper , request, freshInputBoolean);
         
         //process the collaboration 'area' of the form
         processCollaborationFields(catalogEntryHelper , curWizard, request, freshInputBoolean);
         
         //Process rest of the additonal field form fields here.
         processServers( catalogEntryHelper , request, freshInputBoolean);         
         
      }
   }
   
   /*
    *  Method that handles the Master/Details section.
    * 
    */
   protected void processMasterFields( CatalogEntryHelper catEntryHelper, HttpServletRequest request, boolean freshInputBoolean )
   throws ServiceException, SystemBusinessException 
   {
      String userPrefLang = JspUtil.getLanguageAsString(request);
      
      // The preferred language is passed to the helper whether or not the form holds fresh input.
      catEntryHelper.setUserPrefLang( userPrefLang );
      
      // Skip reloading from the helper when the form holds fresh input that failed validation.
      if (!freshInputBoolean)
      {
      
         setTitle              ( catEntryHelper.getTitle() );
         setDescription        ( catEntryHelper.getDescription() );
         setCode               ( catEntryHelper.getCode() );
         setType               ( catEntryHelper.getType() );
         List catalogEntryLangs = catEntryHelper.getCatalogEntryLangs();
         setLangBeans( catalogEntryLangs );
         // The language is only defaulted while the master has no content. It uses the first entry
         // language bean, or the user's language when there is none.
         if (!catEntryHelper.getMasterHasContent()){
            if (null != catalogEntryLangs && catalogEntryLangs.size() > 0) {
               CatalogEntryLangBean bean = (CatalogEntryLangBean) catalogEntryLangs.get(0);
               setLang(bean.getLang());          
            } else {
               setLang(userPrefLang);
            }
         }
         //Set the keywords according to the locale.         
         char separator = JspUtil.getFacade(request).getListSeparator(JspUtil.getLocale(request));
         String keywords = CatalogUtil.delimitKeywords(catEntryHelper.getKeywords(), separator);
         setKeywords( keywords);
         // The unmodified copy matches the shown keywords. The action compares the two to detect
         // edits.
         setUnmodifiedKeywords(keywords);

         Timestamp expire_date = catEntryHelper.getExpiredate();
         // The array is ordered day, month, year. A null result leaves the expire fields
         // untouched.
         String[] daymonthyear = CatalogUtil.getDateArray(expire_date);
         if (null != daymonthyear) {
            setExpireDay(daymonthyear[0]);
            setExpireMonth(daymonthyear[1]);
            setExpireYear(daymonthyear[2]);
            setExpireDate(expire_date);
         }

         // A contact with an oid shows its display name.
         if( null != catEntryHelper.getEmailContactOid() ) {
            setEmailContactDisplayName(catEntryHelper.getEmailContactDisplayName());
         }

         // The raw email address is only used when there is no contact oid.
         if( null == catEntryHelper.getEmailContactOid() && null != catEntryHelper.getEmailContactEmailAddr() ) {
            setEmailContactEmailAddr( catEntryHelper.getEmailContactEmailAddr() );
         }

         setStatus             (catEntryHelper.getStatus());
         setAllowedAttendees(catEntryHelper.getAllowedAttendeesAsUsers());
         setApprovers(catEntryHelper.getApproversAsUsers());
      }

      // The oid and status options are set even for fresh input, because the user does not enter
      // them.
      setCatalogEntryOid( catEntryHelper.getOid());
      //Set the list of possible statuses and their strings.      
      List statusOptions[] = CatalogUtil.determineStatusOptions(mStatus, catEntryHelper.getDeploymentStatus(), request);
      setStatusNames(statusOptions[0]);
      setStatuses(statusOptions[1]);
      setStatusString(CatalogUtil.getStatusAsString(request, mStatus));
      setCreateDate(catEntryHelper.getCreatedate());
   }
   
   /*
    *  Method that handles all of the enrollment specific field processing.
    *
    */
   protected void processEnrollmentFields( CatalogEntryHelper catEntryHelper, HttpServletRequest request, boolean freshInputBoolean )
   {
      // Skip reloading from the helper when the form holds fresh input that failed validation.
      if (!freshInputBoolean)
      {
         setAllowSelfEnrollment           ( catEntryHelper.getAllowselfenrollment() );
         setAllowSelfUnEnrollment         ( catEntryHelper.getAllowselfunenrollment() );
         setRequiresApproverApproval      ( catEntryHelper.getRequiresapproverapproval() );
         setRequiresManagerApproval       ( catEntryHelper.getRequiresmanagerapproval() );
         setRequiresStudentOnCanAttendList( catEntryHelper.getRequiresstudentoncanattendlist() );
         // the view shows and posts the limits, which the action stores
         setEnrollMaxString               ( String.valueOf(catEntryHelper.getEnrollmax()) );
         setEnrollMinString               ( String.valueOf(catEntryHelper.getEnrollmin()) );
      }
   }   
   
   /*
    *  Init any state needed in the catalog entry helper for using it in the form.
    *
    */
   protected void initStateValidation (CatalogEntryHelper catEntryHelper, HttpServletRequest request) 
   {
      // This method casts the session wizard to CatalogOfferingsWizard, while prepopulate casts it
      // to CatalogEntryDetailsWizard.
      CatalogOfferingsWizard curWizard = (CatalogOfferingsWizard) request.getSession().getAttribute("wizard");
      catEntryHelper.setMasterExpiredate(curWizard.getExpiredate());
      catEntryHelper.setMasterRequiresDiscussion(curWizard.getRequiresDiscussion());
   }

   /*
    *  Method that handles all of the additional field processing.
    *
    */
   protected void processServers( CatalogEntryHelper catEntryHelper, HttpServletRequest request, boolean freshInputBoolean )
   {
      // Skip reloading from the helper when the form holds fresh input that failed validation.
      if (!freshInputBoolean)
      {
         // A server picked in the wizard takes precedence over the id stored on the helper.
         ServerBean server = getDiscussionServerBean( request );

         if ( server != null ) {
            setDiscussionDbServerId( server.getServerId() );
            setDiscussionDbServerIdDisplay( server.getServerId() );            
         } else {
            setDiscussionDbServerId( catEntryHelper.getDiscussionDbServerId() );
            setDiscussionDbServerIdDisplay( catEntryHelper.getDiscussionDbServerId() );
         }         
      }
   }
      
   /**
    * Finds the discussion server bean in the given wizard.
    */
   protected ServerBean getDiscussionServerBean( HttpServletRequest request ) {
      CatalogOfferingsWizard   curWizard = (CatalogOfferingsWizard)request.getSession().getAttribute( "wizard" );
      // A missing "wizard" session attribute throws NullPointerException here.
      return curWizard.getDiscussionServer();
   }
   
   
   protected ServerBean getChatServerBean( HttpServletRequest request ) {
      // A curriculum entry has no chat server, so this always returns null.
      return null;
   }

   protected ServerBean getDeliveryServerBean( HttpServletRequest request ) {
      // A curriculum entry has no delivery server, so this always returns null.
      return null;
   }
}
