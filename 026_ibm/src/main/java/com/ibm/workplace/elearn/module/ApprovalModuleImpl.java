/*
 * Runs the approval workflow for enrolling in, or leaving, a catalog entry or offering.
 * seekApproval creates or refreshes a stored approval request, emails each assigned approver and
 * the learner's manager, and returns the resulting status. approveRequest and denyRequest check
 * that the caller is one of those approvers or the learner's manager, then store the decision,
 * email the outcome, audit it and notify the registered ApprovalEventListeners. Two flags on the
 * enrollable record, found by catalog entry oid, decide whether approvers, the manager or both are
 * consulted. init must run before anything else: it fetches every collaborator from
 * ServiceLocator, registers for user updates and schedules one shared background check task.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.audit.AuditData;
import com.ibm.workplace.elearn.audit.AuditManager;
import com.ibm.workplace.elearn.email.EmailEngineException;
import com.ibm.workplace.elearn.manager.ApprovalRequestMgr;
import com.ibm.workplace.elearn.manager.EnrollableApproverMgr;
import com.ibm.workplace.elearn.manager.EnrollableMgr;
import com.ibm.workplace.elearn.manager.EnrollmentMgr;
import com.ibm.workplace.elearn.model.ApprovalEvent;
import com.ibm.workplace.elearn.model.ApprovalRequestBean;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.EnrollableApproverBean;
import com.ibm.workplace.elearn.model.EnrollableHelperBean;
import com.ibm.workplace.elearn.model.EnrollmentBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.notification.NotificationAgent;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.TaskScheduler;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.user.UserUpdateEvent;
import com.ibm.workplace.elearn.user.UserUpdateEventListener;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class ApprovalModuleImpl
    extends BaseModule
    implements ApprovalRequestModule, ApprovalModule, UserUpdateEventListener
{
    /**
     * Static, so every instance of this module shares one listener list. dispatchEvent notifies
     * the listeners in the order they were added.
     */
    private static Vector mListeners = new Vector();
    private static LogMgr _logger = ModuleLogMgr.get();

    /**
     * These collaborators are null until init assigns them from ServiceLocator. Any other method
     * called before init fails with a NullPointerException.
     */
    private ApprovalRequestMgr mApprovalRequestMgr = null;

    private EnrollableMgr mEnrollableMgr = null;
    private EnrollableApproverMgr mEnrollableApproverMgr = null;
    private EnrollmentMgr mEnrollmentMgr = null;
    private UserModule mUserModule = null;
    private OfferingsModule mOfferingsModule = null;
    private NotificationAgent mNotificationAgent = null;
    private AuditManager mAuditManager = null;

    /**
     * Static, so only the first instance whose init finds it null creates and schedules the task.
     * The task holds a reference to that first instance.
     */
    private static ApprovalRequestCheckTask mApprovalRequestCheckTask = null;
  
    public void init()
        throws Exception
    {
        super.init();

        mApprovalRequestMgr = (ApprovalRequestMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.ApprovalRequestMgr");
        mEnrollableMgr = (EnrollableMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.EnrollableMgr");
        mEnrollableApproverMgr = (EnrollableApproverMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.EnrollableApproverMgr");
        mEnrollmentMgr = (EnrollmentMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.EnrollmentMgr");
        mUserModule = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
        mOfferingsModule = (OfferingsModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
        mNotificationAgent = (NotificationAgent)ServiceLocator.getService("com.ibm.workplace.elearn.notification.NotificationAgent");
        mAuditManager = (AuditManager)ServiceLocator.getService("com.ibm.workplace.elearn.audit.AuditManager");

        // Registering here lets onUserUpdateEvent delete the approver assignments of users who
        // become inactive.
        mUserModule.addUserUpdateEventListener(this);

        // The null check keeps a second initialised instance from activating another copy of the
        // task with TaskScheduler.
        if ( mApprovalRequestCheckTask == null ) {
            mApprovalRequestCheckTask = new ApprovalRequestCheckTask(this);
            TaskScheduler.getInstance().activateTask(mApprovalRequestCheckTask);
        }        
        
    }

    /**
     * Decides whether an enroll or unenroll action on the given enrollment needs approval, and
     * returns the status to use. If the enrollable requires neither approver nor manager approval,
     * nothing is stored and STATUS_APPROVED is returned. Otherwise one request per enrollment and
     * action is created or refreshed, and notifications go out while it is pending. The request's
     * status is then returned, so a request that was already approved returns STATUS_APPROVED and
     * sends no new emails.
     */
    public int seekApproval(EnrollmentBean enrollmentBean, int action)
        throws ApplicationBusinessException, SystemBusinessException, MethodCheckException
    {

        try {

            // The learner, catalog entry and offering oids are copied onto any new request, so all
            // of its later lookups and audits refer to this enrollment.
            String userOid = enrollmentBean.getUserOid();
            String catalogEntryOid = enrollmentBean.getCatalogentryOid();
            String offeringOid = enrollmentBean.getOfferingOid();

            // Starts as pending, so a newly created or reset request reports pending. It takes a
            // stored state only when an existing request for the same action is reused.
            int approvalRequestStatus = ApprovalRequestBean.STATUS_PENDING_APPROVAL;
            boolean approversFound = false;

            //already have an existing approval request?
            ApprovalRequestBean approvalRequestBean = mApprovalRequestMgr.findApprovalRequestByEnrollment(enrollmentBean, action);
            
            //First, check for elearning approvers...

            EnrollableHelperBean eb = mEnrollableMgr.findEnrollableHelperByCatalogEntryOID(catalogEntryOid);

            // The approver branch counts only when at least one approver is assigned. If the flag
            // is set but the list is empty, approversFound stays false, and the manager branch, if
            // it applies, creates the request instead.
            if (eb.getRequiresapproverapproval())
            {

                List approvers = mEnrollableApproverMgr.getEnrollableApprovers(eb.getOid());

                if (approvers.size() > 0)
                {
                    // datesent takes the database's timestamp from EnrollableMgr rather than the
                    // JVM clock.
                    Timestamp edt = mEnrollableMgr.getDBTimestamp();

                    if (approvalRequestBean == null)
                    {
                        // create a new request in the pending state
                        approvalRequestBean = new ApprovalRequestBean();
                        approvalRequestBean.setCatalogentryOid(catalogEntryOid);
                        approvalRequestBean.setOfferingOid(offeringOid);
                        // The enrollment oid ties the request to this enrollment, so a later call
                        // with the same enrollment and action finds it again through
                        // findApprovalRequestByEnrollment.
                        approvalRequestBean.setEnrollmentOid( enrollmentBean.getOid() );
                        approvalRequestBean.setUserOid(userOid);
                        approvalRequestBean.setDatesent(edt);
                        approvalRequestBean.setState(ApprovalRequestBean.STATUS_PENDING_APPROVAL);
                        approvalRequestBean.setActionType(action);
                        
                        mApprovalRequestMgr.createApprovalRequest(approvalRequestBean);

                    } else if ( action != approvalRequestBean.getActionType() ) {

                        // An existing request found under a different action becomes a fresh
                        // pending request. The date and action are replaced, and the earlier
                        // approver is cleared so that it no longer shows as decided.
                        approvalRequestBean.setDatesent(edt);
                        approvalRequestBean.setState(ApprovalRequestBean.STATUS_PENDING_APPROVAL);
                        approvalRequestBean.setApprovedByOid(null);
                        approvalRequestBean.setActionType(action);

                        mApprovalRequestMgr.updateApprovalRequest(approvalRequestBean);

                    } else {
                    
                        // Same action as before, so the stored state decides. A DENIED request is
                        // reopened as pending so the learner can ask again. A pending request gets
                        // a new datesent and is re-sent. An APPROVED request is left as it is, and
                        // its status flows to the return value with no emails.
                        approvalRequestStatus = approvalRequestBean.getState();
                        
                        if (approvalRequestStatus == ApprovalRequestBean.STATUS_DENIED)
                        {
                            approvalRequestBean.setState(ApprovalRequestBean.STATUS_PENDING_APPROVAL);
                            approvalRequestStatus = ApprovalRequestBean.STATUS_PENDING_APPROVAL;
                        }

                        if (approvalRequestStatus == ApprovalRequestBean.STATUS_PENDING_APPROVAL)
                        {
                            approvalRequestBean.setDatesent(edt);
                            mApprovalRequestMgr.updateApprovalRequest(approvalRequestBean);
                        }
                        
                    }

                    // Approvers are emailed only while the request is pending. For example, two
                    // assigned approvers produce two sendApprovalRequestEmail calls with the same
                    // request bean.
                    if (approvalRequestStatus == ApprovalRequestBean.STATUS_PENDING_APPROVAL)
                    {
                        // Each approver is notified of the pending approval request
                        
                        for (int i = 0; i < approvers.size(); i++)
                        {
                            
                            EnrollableApproverBean approver = (EnrollableApproverBean)approvers.get(i);

                            User approverUser = mUserModule.getUserByOid_unchecked(approver.getUserOid());

                            sendApprovalRequestEmail( approverUser, approvalRequestBean );

                        } // for approvers

                    } // if pending

                    // Records that the request now exists. The manager branch relies on this to
                    // attach only the manager oid, rather than create a second request.
                    approversFound = true;

                } // if approvers.count > 0

            } // if requires approver's approval

            //Now, check for Manager approvers...

            if (eb.getRequiresmanagerapproval())
            {
                
                User user = mUserModule.getUserByOid_unchecked(userOid);
                User managerUser = mUserModule.getManager(user);

                String managerOid = null;

                // With no manager, STATUS_DENIED is returned at once. When a request exists, the
                // bean's state is set to DENIED. This return skips the audit and the manager
                // email, and any approver emails sent above have already gone out.
                if (managerUser == null)
                {

                    //have an existing request?
                    if (approvalRequestBean != null)
                    {
                        approvalRequestBean.setState(ApprovalRequestBean.STATUS_DENIED);
                    }

                    return ApprovalRequestBean.STATUS_DENIED;

                }

                managerOid = managerUser.getOid();
                
                // When no approver branch ran, the manager branch owns the request. It follows the
                // same create, reset-on-new-action and reuse rules as the approver branch, and
                // also stores the manager oid.
                if (!approversFound)
                {
                    Timestamp edt = mEnrollableMgr.getDBTimestamp();

                    if (approvalRequestBean == null)
                    {
                        //attempt to create an approval request
                        approvalRequestBean = new ApprovalRequestBean();
                        approvalRequestBean.setCatalogentryOid(catalogEntryOid);
                        approvalRequestBean.setOfferingOid(offeringOid);
                        approvalRequestBean.setUserOid(userOid);
                        approvalRequestBean.setEnrollmentOid( enrollmentBean.getOid() );
                        approvalRequestBean.setManagerOid( managerOid );
                        approvalRequestBean.setDatesent(edt);
                        approvalRequestBean.setState(ApprovalRequestBean.STATUS_PENDING_APPROVAL);
                        approvalRequestBean.setActionType(action);

                        // A newly created request also carries the manager oid, which the approver
                        // branch does not set.
                        mApprovalRequestMgr.createApprovalRequest( approvalRequestBean );

                    } else {
                    
                        if ( action != approvalRequestBean.getActionType() ) {

                            approvalRequestBean.setDatesent(edt);
                            approvalRequestBean.setState(ApprovalRequestBean.STATUS_PENDING_APPROVAL);
                            approvalRequestBean.setManagerOid( managerOid );
                            approvalRequestBean.setApprovedByOid(null);
                            approvalRequestBean.setActionType(action);

                            // Same reset as in the approver branch, and the current manager oid is
                            // written as well.
                            mApprovalRequestMgr.updateApprovalRequest(approvalRequestBean);

                            
                        } else {
                            //already have an existing approval request...
                            approvalRequestStatus = approvalRequestBean.getState();
                            // The current manager oid is copied onto the bean. The update below
                            // stores it only when the resulting state is pending.
                            approvalRequestBean.setManagerOid( managerOid );
                            
                            if (approvalRequestStatus == ApprovalRequestBean.STATUS_DENIED)
                            {
                                approvalRequestBean.setState(ApprovalRequestBean.STATUS_PENDING_APPROVAL);
                                approvalRequestStatus = ApprovalRequestBean.STATUS_PENDING_APPROVAL;
                            }
                            
                            if (approvalRequestStatus == ApprovalRequestBean.STATUS_PENDING_APPROVAL)
                            {
                                approvalRequestBean.setDatesent(edt);
                                mApprovalRequestMgr.updateApprovalRequest(approvalRequestBean);
                            }
                            
                        }

                    }

                }
                else
                {
                    // approvers already found (at least 1), but we're checking for managers to update the manager_oid field
                    approvalRequestBean.setManagerOid(managerOid);
                    // approvalRequestBean is non-null here, because approversFound is true only
                    // after the approver branch has created or loaded it. This update stores the
                    // manager oid on that request whatever its state.
                    mApprovalRequestMgr.updateApprovalRequest(approvalRequestBean);
                }

                // managerUser is non-null here, since the null case returned above. The manager is
                // emailed only for a pending request, in addition to any approvers already
                // emailed.
                if (approvalRequestStatus == ApprovalRequestBean.STATUS_PENDING_APPROVAL && managerUser != null)
                {
                    // The user's manager is notified of the pending approval request
                    sendApprovalRequestEmail( managerUser, approvalRequestBean );
                }

                approversFound = true;

            }
            
            // Both paths write the same appr_0001 audit entry. When neither flag applied, no
            // request exists, and STATUS_APPROVED lets the action go ahead without approval.
            if ( approversFound )
            {
                audit("appr_0001",catalogEntryOid,offeringOid,userOid,action,approvalRequestStatus);
                return approvalRequestStatus;
            }
            else
            {
                audit("appr_0001",catalogEntryOid,offeringOid,userOid,action,approvalRequestStatus);
                return ApprovalRequestBean.STATUS_APPROVED;
            }
            
        }
        catch (MappingException me)
        {
            // Each failure is wrapped with a localized message built from the cause's text.
            // Mapping and SQL failures become SystemBusinessException; business rule failures
            // become ApplicationBusinessException.
            throw new SystemBusinessException
                (_logger.getString("err_mapping_excep", 
                                   new Object[]{me.toString()}), me);
        }
        catch (SQLException se)
        {
            throw new SystemBusinessException
                (_logger.getString("err_sql_error", 
                                   new Object[]{se.toString()}), se);
        }
        catch (BusinessException be)
        {
            throw new ApplicationBusinessException
                (_logger.getString("err_business_excep", 
                                   new Object[]{be.toString()}), be);
        }
    }


    /**
     * Re-sends the approval request emails for a request that is still pending. For any other
     * state it returns false and sends nothing. Recipients are recomputed from the current
     * approver list and the learner's current manager, not from what seekApproval stored. Returns
     * true even when nobody qualified for an email.
     */
    public boolean resendNotification(ApprovalRequestBean arb)
        throws ApplicationBusinessException, SystemBusinessException, MethodCheckException
    {
        
        if (arb.getState() != ApprovalRequestBean.STATUS_PENDING_APPROVAL)
            return false;

        try
        {
            
            // The enrollable is looked up again by the request's catalog entry oid, so current
            // flag settings decide who is emailed.
            EnrollableHelperBean eb = mEnrollableMgr.findEnrollableHelperByCatalogEntryOID( arb.getCatalogentryOid() );
            
            if (eb.getRequiresapproverapproval())
            {

                List approvers = mEnrollableApproverMgr.getEnrollableApprovers(eb.getOid());
                
                if (approvers.size() > 0)
                {

                    for (int i = 0; i < approvers.size(); i++)
                    {
                        
                        EnrollableApproverBean approver = (EnrollableApproverBean)approvers.get(i);
                        
                        User approverUser = mUserModule.getUserByOid_unchecked(approver.getUserOid());
                        
                        sendApprovalRequestEmail( approverUser, arb );
                        
                    } // for approvers
                    
                }
                
            }
            
            if (eb.getRequiresmanagerapproval())
            {
                
                User user = mUserModule.getUserByOid_unchecked(arb.getUserOid());
                User managerUser = mUserModule.getManager(user);
                
                // A learner with no manager is skipped here. seekApproval, by contrast, denies the
                // request in that case.
                if (managerUser != null)
                {
                    sendApprovalRequestEmail( managerUser, arb );
                }
                
            }
            
            return true;
            
        }
        catch (MappingException me)
        {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", 
                                                                new Object[]{me.toString()}), me);
        }
        catch (SQLException se)
        {
            throw new SystemBusinessException(_logger.getString("err_sql_error", 
                                                                new Object[]{se.toString()}), se);
        }
        catch (BusinessException be)
        {
            throw new ApplicationBusinessException(_logger.getString("err_business_excep", 
                                                                     new Object[]{be.toString()}), be);
        }
        
    }
  
    /**
     * Listeners are appended to the shared static list. Vector allows duplicates, so adding the
     * same listener twice makes dispatchEvent call it twice.
     */
    public void addApprovalEventListener(ApprovalEventListener approvallistener)
    {
        mListeners.add(approvallistener);
    }


    /**
     * Marks the request approved by userOid. The method-checker permission for this method must
     * pass first; approveOrDenyRequest then also checks that userOid is an approver or the
     * learner's manager.
     */
    public void approveRequest(String userOid, ApprovalRequestBean arb)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ApprovalModuleImpl.approveRequest");
        approveOrDenyRequest( userOid, arb, true );
        
    }

    public void denyRequest(String userOid, ApprovalRequestBean arb)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        
        // Same flow as approveRequest, under its own permission name, and it stores STATUS_DENIED
        // instead.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ApprovalModuleImpl.denyRequest");
        approveOrDenyRequest( userOid, arb, false );
        
    }

    /**
     * Shared body of approve and deny, and the order of steps matters. Authority is checked before
     * any change; then the state and approver are stored, the outcome emailed, the audit written
     * and the listeners notified. If the email fails, SystemBusinessException is thrown after the
     * update call, and the audit and the event are skipped. ApplicationBusinessException from the
     * authority check or from a listener propagates unchanged.
     */
    private void approveOrDenyRequest(String userOid, ApprovalRequestBean arb, boolean approve)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {

        try
        {
            
            // First of all, verify that the requesting user has the authority
            // to approve the request -- can be the requester's manager *OR*
            // an assigned approver.
            
            EnrollableHelperBean eb = mEnrollableMgr.findEnrollableHelperByCatalogEntryOID(arb.getCatalogentryOid());
            
            // Authority holds if userOid is an assigned approver while approvers are required, or
            // else if it is the learner's current manager while manager approval is required.
            // Example: with only manager approval required and the manager's oid equal to userOid,
            // the match is true. If the learner has no manager, it stays false and the call is
            // refused.
            boolean managerOrApproverMatches = false;
            
            if (eb.getRequiresapproverapproval())
            {
                managerOrApproverMatches = mEnrollableApproverMgr.isOneApprover(userOid, eb.getOid());
            }

            if (!managerOrApproverMatches && eb.getRequiresmanagerapproval())
            {
                User user = mUserModule.getUserByOid_unchecked(arb.getUserOid());
                User managerUser = mUserModule.getManager(user);
                managerOrApproverMatches = (null != managerUser) && userOid.equals(managerUser.getOid());
            }

            if (!managerOrApproverMatches)
            {
                throw new ApplicationBusinessException(_logger.getString("err_not_authorized_approver_selected_enrollment"));
            }
            
            int approvalRequestStatus;
            String offeringKey = null;
            String catalogentryKey = null;
            
            // Approvals and denials use separate audit keys, each with one key for offering
            // requests and one for catalog entry requests.
            if (approve)
            {
                approvalRequestStatus = ApprovalRequestBean.STATUS_APPROVED;
                offeringKey = "appr_0004";
                catalogentryKey = "appr_0003";
                
            }
            else
            {
                approvalRequestStatus = ApprovalRequestBean.STATUS_DENIED;
                offeringKey = "appr_0006";
                catalogentryKey = "appr_0005";          	   
            }
            
            // The approver's oid is stored with the new state. The audit overload for requests
            // reads it back as approver_oid.
            arb.setState(approvalRequestStatus);
            arb.setApprovedByOid(userOid);
            mApprovalRequestMgr.updateApprovalRequest(arb);                         
            
            sendRequestProcessedEmail(arb);

            String offeringOid = arb.getOfferingOid();
            // A null or empty offering oid means the request is for the catalog entry itself, so
            // the catalog entry key is audited; otherwise the offering key is.
            if (null == offeringOid || offeringOid.equals(""))
            {
                audit(catalogentryKey,arb);
            }
            else
            {
                audit(offeringKey,arb);
            }
            // Listeners receive the bean after its new state and approver have been set and the
            // update call has been made.
            dispatchEvent(new ApprovalEvent(arb));
            
        }
        catch (MappingException me)
        {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", 
                                                                new Object[]{me.toString()}), me);
        }
        catch (SQLException se)
        {
            throw new SystemBusinessException(_logger.getString("err_sql_error", 
                new Object[]{se.toString()}), se);
        }

    }

    /**
     * Emails the outcome of a request to every approver of the catalog entry and, when manager
     * approval is required and the learner has a manager, to that manager too. The template is
     * chosen from the request's state and action. Its arguments are gathered into one Hashtable in
     * steps: catalog entry details, offering details when an offering oid is present, the
     * learner's details and the current thread user's details.
     */
    private void sendRequestProcessedEmail(ApprovalRequestBean arb)
        throws MethodCheckException, SystemBusinessException
    {
        
        User target = mUserModule.getUserByOid_unchecked(arb.getUserOid());
        String catalogentryOid = arb.getCatalogentryOid();
       
        CatalogEntryHelper entry = mOfferingsModule.findCatalogEntryByOid(catalogentryOid, CatalogEntryHelper.Options.INITIAL);
        List approvers = entry.getApproversAsUsers();
        // The capacity leaves one slot for the manager added below.
        List to = new ArrayList(approvers.size() + 1);
        to.addAll(approvers);
        
        if (entry.requiresManagerApproval())
        {
            User managerUser = mUserModule.getManager(target);
            if (null != managerUser)
            {
                to.add(managerUser);
            }
        }
        User[] cc = (User[])to.toArray(new User[to.size()]);

        Hashtable namevalues = NotificationConstants.getCatalogEntryDetailArguments(entry,
                                                                                    new Hashtable());
        String offeringOid = arb.getOfferingOid();
        if (null != offeringOid)
        {
            OfferingHelper offering = mOfferingsModule.findOfferingByOid(offeringOid);
            namevalues = NotificationConstants.getOfferingDetailArguments(offering,
                                                                          namevalues,
                                                                          true);
        }
        namevalues = NotificationConstants.getUserDetailArguments(target,
                                                                  namevalues);
        String messageKey = null;
        // messageKey stays null for any state other than APPROVED or DENIED; approveOrDenyRequest
        // sets one of those two before calling here. Any action other than ACTION_TYPE_ENROLL
        // takes the unenrollment template.
        int status = arb.getState();
        int actionType = arb.getActionType();
        if (status == ApprovalRequestBean.STATUS_APPROVED)
        {
            if ( actionType == ApprovalRequestBean.ACTION_TYPE_ENROLL )
            {
                messageKey = "notificationRequestEnrollmentApproved";
            }
            else
            {
                messageKey = "notificationRequestUnEnrollmentApproved";
            }
        }
        else if (status == ApprovalRequestBean.STATUS_DENIED)
        {
            if ( actionType == ApprovalRequestBean.ACTION_TYPE_ENROLL )
            {
                messageKey = "notificationRequestEnrollmentDenied";
            }
            else
            {
                messageKey = "notificationRequestUnEnrollmentDenied";                
            }
        }

        // Approver details come from the user bound to the current thread, not from the request's
        // approvedBy oid.
        namevalues = NotificationConstants.getApproverDetailArguments(mUserModule.getThreadContext(),
                                                                      namevalues);
        // The sender is the agent's default from-user. Request emails instead take a sender
        // derived from the learner.
        User from = mNotificationAgent.getFromUser();

        try
        {
            mNotificationAgent.
                notifyUser(NotificationAgent.MSGTYPE_REQUEST_PROCESSED,
                           cc,
                           messageKey,
                           namevalues,
                           from);
        }
        catch (EmailEngineException e)
        {
            // A failed send becomes a system error with a localized message, unlike
            // sendApprovalRequestEmail, which reports an application error.
            throw new SystemBusinessException(_logger.getString("err_NLSID_ENRL_SENDEMAILFAILED"),
                                              e);
        }
    }

    public PageIterator getPendingRequestsForApprover(String managerOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        // The method checker runs before the query, so an unpermitted caller gets
        // MethodCheckException and no database access happens. managerOid is passed through
        // unchanged.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ApprovalModuleImpl.getPendingRequestsForApprover");

        try
        {
            return mApprovalRequestMgr.getPendingRequestsForApprover(managerOid);
        }
        catch (MappingException e)
        {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{e.toString()}), e);
        }
        catch (SQLException e)
        {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{e.toString()}), e);
        }
    }

    public PageIterator getPendingRequestsForClass(String classOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        // Same pattern: permission check, then ApprovalRequestMgr's page of pending requests for
        // the class oid.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ApprovalModuleImpl.getPendingRequestsForClass");

        try
        {
            return mApprovalRequestMgr.getPendingRequestsForClass(classOid);
        }
        catch (MappingException e)
        {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{e.toString()}), e);
        }
        catch (SQLException e)
        {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{e.toString()}), e);
        }
    }

    public PageIterator getPendingRequestsForNonscheduledOffering(String offeringOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        // Permission check, then delegation to the manager method for pending requests on an
        // offering given by oid.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ApprovalModuleImpl.getPendingRequestsForNonscheduledOffering");

        try
        {
            return mApprovalRequestMgr.getPendingRequestsForNonscheduledOfferng( offeringOid );
        }
        catch (MappingException e)
        {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{e.toString()}), e);
        }
        catch (SQLException e)
        {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{e.toString()}), e);
        }
    }

    public PageIterator findPendingApprovalsForUser(String userOid)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        // Failures here are wrapped with the fixed key error.APPROVAL_RETRIEVAL_FAILURE rather
        // than a localized message built from the cause.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ApprovalModuleImpl.findApprovalRequestByOID");

        try
        {
            return mApprovalRequestMgr.findPendingApprovalsForUser( userOid );
        }
        catch (MappingException e)
        {
            throw new SystemBusinessException("error.APPROVAL_RETRIEVAL_FAILURE", e);
        }
        catch (SQLException e)
        {
            throw new SystemBusinessException("error.APPROVAL_RETRIEVAL_FAILURE", e);
        }
    }

    public ApprovalRequestBean findApprovalRequestByOID(String approvalReqOID)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        // Permission check, then a single request is loaded by its oid. The return value is
        // whatever ApprovalRequestMgr gives for that oid.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ApprovalModuleImpl.findApprovalRequestByOID");

        try
        {
            return mApprovalRequestMgr.findApprovalRequestByOID( approvalReqOID );
        }
        catch (MappingException e)
        {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{e.toString()}), e);
        }
        catch (SQLException e)
        {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{e.toString()}), e);
        }
    }  

    public PageIterator getApproversForRequest(ApprovalRequestBean arb)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        // Permission check, then ApprovalRequestMgr pages through the approvers of the given
        // request.
        getMethodChecker().doCheck("com.ibm.workplace.elearn.module.ApprovalModuleImpl.getApproversForRequest");

        try
        {
            return mApprovalRequestMgr.getApproversForRequest( arb );
        }
        catch (MappingException e)
        {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{e.toString()}), e);
        }
        catch (SQLException e)
        {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{e.toString()}), e);
        }
    }    

    public PageIterator findPendingApprovalsForUserByInstructor( User user, User instructor )
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {
        // No permissions check

        try
        {
            // Both users are passed to ApprovalRequestMgr as they are, and only mapping and SQL
            // failures are rewrapped.
            return mApprovalRequestMgr.findPendingApprovalsForUserByInstructor( user, instructor );
        }
        catch (MappingException e)
        {
            throw new SystemBusinessException(_logger.getString("err_mapping_excep", new Object[]{e.toString()}), e);
        }
        catch (SQLException e)
        {
            throw new SystemBusinessException(_logger.getString("err_sql_error", new Object[]{e.toString()}), e);
        }
    }    

  
    /**
     * Calls each registered listener in turn on the caller's thread. An exception from one
     * listener ends the loop, so later listeners are not called, and it propagates to the caller
     * of approveRequest or denyRequest.
     */
    private void dispatchEvent(ApprovalEvent event)
        throws MethodCheckException, ApplicationBusinessException, SystemBusinessException
    {

        Iterator iterator = mListeners.iterator();
        while (iterator.hasNext()) 
        {
            ApprovalEventListener listener = (ApprovalEventListener)iterator.next();
            listener.onApprovalEvent(event);
        }

    }
        
    /**
     * Emails one recipient about a pending request. Course code and title are looked up in the
     * recipient's preferred locale; elements 0 and 1 of the result fill courseNumber and
     * courseName. For any action other than enroll or unenroll, nothing is sent. Email failures
     * become ApplicationBusinessException.
     */
    private void sendApprovalRequestEmail(User approver,ApprovalRequestBean arb)
        throws MappingException, SQLException, 
        ApplicationBusinessException, SystemBusinessException, MethodCheckException
    {
        
        try
        {
            
            User target = mUserModule.getUserByOid_unchecked(arb.getUserOid());
            User from = mNotificationAgent.getFromUser(target);
            
            
            String[] courseCodeAndTitle = mEnrollmentMgr.findCourseCodeAndTitle(arb.getCatalogentryOid(), approver.getLocalePreference().toString() );
            
            User user = mUserModule.getUserByOid_unchecked(arb.getUserOid());
            
            Hashtable namevalues = new Hashtable();
            namevalues.put("studentName", user.getDisplayName());
            namevalues.put("courseNumber", courseCodeAndTitle[0]);
            namevalues.put("courseName", courseCodeAndTitle[1]);
            
            String catalogEntryOid = arb.getCatalogentryOid();
            String offeringOid = arb.getOfferingOid();
            
            // Offering details are added only for a non-empty offering oid. When the request has
            // no catalog entry oid, it is taken from that offering, so catalog entry details can
            // still be added below.
            if ((null != offeringOid) && (offeringOid.length() > 0))
            {
                OfferingHelper offering = mOfferingsModule.findOfferingByOid(offeringOid);
                if (null == catalogEntryOid)
                {
                    catalogEntryOid = offering.getCatalogentryOid();
                }
                namevalues = NotificationConstants.getOfferingDetailArguments(offering,
                                                                              namevalues,
                                                                              true);
            }
            CatalogEntryHelper entry = mOfferingsModule.findCatalogEntryByOid(catalogEntryOid, CatalogEntryHelper.Options.INITIAL);
            namevalues = NotificationConstants.getCatalogEntryDetailArguments(entry, namevalues);
            // The action picks both the message type and the template: enroll requests and
            // unenroll requests each have their own pair.
            int action = arb.getActionType();
            if ( action == ApprovalRequestBean.ACTION_TYPE_ENROLL )
            {
                mNotificationAgent.notifyUser(NotificationAgent.MSGTYPE_ENROLL_APPOVALREQ,
                                          approver,
                                          "notificationEnrollmentEnrollApprovalRequest",
                                          namevalues,
                                          from);
            }
            else if ( action == ApprovalRequestBean.ACTION_TYPE_UNENROLL ) 
            {
                mNotificationAgent.notifyUser(NotificationAgent.MSGTYPE_UNENROLL_APPOVALREQ,
                                          approver,
                                          "notificationEnrollmentUnenrollApprovalRequest",
                                          namevalues,
                                          from);
            }
        } 
        catch (EmailEngineException e)
        {
            throw new ApplicationBusinessException(_logger.getString("err_NLSID_ENRL_SENDEMAILFAILED"), e);
        }
    }
   
    /**
     * Writes the seekApproval audit record. The actor comes from the thread context and
     * contributes only its oid, under user_oid. The record's identity fields name the target
     * learner, loaded by targetUserOid. Missing actor fields are filled so the record always
     * carries values.
     */
    private void audit(String event,String catalogentryOid,String offeringOid,String targetUserOid,int action, int arState)
        throws SystemBusinessException
    {
    	
        Hashtable auditDetail = new Hashtable(5);
        User user = mUserModule.getCopyOfThreadContext();

        // No thread user: a User is built with webServices in every field.
        if ( user == null ) 
        {
            // set up webServices user                            
            user = new User();            
            user.setOid("webServices_user_oid");            
            user.setLdapId("webServices");
            user.setLastName("webServices");            
            user.setFirstName("webServices");            
        }  
        
        // A user without an oid is recorded as anonymous in all four fields. The checks after this
        // fill only fields that are still null or empty.
        if ( user.getOid() == null || user.getOid().equals("") ) 
        {
            // set up anonymous user
            user.setOid("anonymous_user_oid");
            user.setLdapId("anonymous");
            user.setLastName("anonymous");  
            user.setFirstName("anonymous");            
        }

        if ( (user.getLastName() == null) || (user.getLastName().equals("")) ) 
        {
            user.setLastName("anonymous");  
        }

        if ( (user.getFirstName() == null) || 
                (user.getFirstName().equals("")) ) 
        {
            user.setFirstName("anonymous");
        }


        if ( (user.getLdapId() == null) || 
                (user.getLdapId().equals("")) ) 
        {
            user.setLdapId("anonymous");
        }
    
    
        auditDetail.put("user_oid", user.getOid());   
        auditDetail.put("approval_user_oid", targetUserOid );
        auditDetail.put("approval_state", getStateString( arState ));
        auditDetail.put("approval_request", getRequestActionString( action ));
        // Hashtable rejects null values. The offering oid is used when it is non-empty; otherwise
        // the catalog entry oid is used, and it must then be non-null. The state and action
        // strings are never null, because both helpers default to an empty string.
        if (offeringOid != null && !offeringOid.equals(""))
        {
            auditDetail.put("offering_oid", offeringOid);
        }
        else
        {
            auditDetail.put("catalogentry_oid", catalogentryOid);            
        }
        
        // targetUserOid must resolve to a user, since its LDAP id and names are read straight from
        // the result.
        User targetUser = mUserModule.getUserByOid_unchecked(targetUserOid);

        AuditData data =
            new AuditData(event,   
                          "P",
                          targetUser.getLdapId(),
                          targetUser.getFirstName(),
                          targetUser.getLastName(),
                          auditDetail);
        
        mAuditManager.audit(data);
        
    }

    /**
     * Audit record for an approval or denial. Unlike the other overload, its detail map carries
     * approver_oid from the request and no state entry; the event key already differs between
     * approve and deny. Actor resolution follows the same webServices and anonymous rules as the
     * other overload.
     */
    private void audit(String event, ApprovalRequestBean arb)
        throws SystemBusinessException
    {
        Hashtable auditDetail = new Hashtable(4);

        User actor = mUserModule.getCopyOfThreadContext();
        if (null == actor)
        {
            actor = new User();            

            actor.setOid("webServices_user_oid");            
            actor.setLdapId("webServices");
            actor.setLastName("webServices");            
            actor.setFirstName("webServices");            
        }  
        if ((null == actor.getOid()) || (actor.getOid().equals("")))
        {
            actor.setOid("anonymous_user_oid");
            actor.setLdapId("anonymous");
            actor.setLastName("anonymous");  
            actor.setFirstName("anonymous");            
        }

        if ((null == actor.getLastName()) || (actor.getLastName().equals(""))) 
        {
            actor.setLastName("anonymous");  
        }
        if ((null == actor.getFirstName()) || (actor.getFirstName().equals(""))) 
        {
            actor.setFirstName("anonymous");
        }
        if ((null == actor.getLdapId()) || (actor.getLdapId().equals(""))) 
        {
            actor.setLdapId("anonymous");
        }
    
        // approver_oid comes from the request, which approveOrDenyRequest has just set to the
        // deciding user, so this Hashtable value is non-null on that path.
        auditDetail.put("approval_user_oid", arb.getUserOid());
        auditDetail.put("approver_oid", arb.getApprovedByOid());
        auditDetail.put("approval_request", getRequestActionString(arb.getActionType()));
        
        String targetKey = null;
        String targetValue = null;

        String offeringOid = arb.getOfferingOid();
        String catalogEntryOid = arb.getCatalogentryOid();
        // Same target rule as the other overload: the offering oid if it is non-empty, else the
        // catalog entry oid.
        if ((null == offeringOid) || (offeringOid.equals("")))
        {
            targetKey = "catalogentry_oid";
            targetValue = catalogEntryOid;
        }
        else
        {
            targetKey = "offering_oid";            
            targetValue = offeringOid;
        }
        auditDetail.put(targetKey, targetValue);

        // As in the other overload, the record's identity fields are the learner's, not the
        // actor's.
        User target = mUserModule.getUserByOid_unchecked(arb.getUserOid());
        AuditData data =
            new AuditData(event,   
                          "P",
                          target.getLdapId(),
                          target.getFirstName(),
                          target.getLastName(),
                          auditDetail);
        
        mAuditManager.audit(data);
    }

    /**
     * Maps a request state to its constant's name for the audit detail. Any other value yields an
     * empty string, which Hashtable accepts where null would fail.
     */
    private String getStateString(int status)
    {
        String result = "";
        switch (status)
        {
        case ApprovalRequestBean.STATUS_PENDING_APPROVAL:
            result = "STATUS_PENDING_APPROVAL";
            break;
        case ApprovalRequestBean.STATUS_APPROVED:
            result = "STATUS_APPROVED";
            break;
        case ApprovalRequestBean.STATUS_DENIED:
            result = "STATUS_DENIED";
            break;
        }
        return result;
    }

    /**
     * ENROLLMENT or UNENROLLMENT for the two known action types; any other action yields an empty
     * string.
     */
    private String getRequestActionString(int action)
    {
        String result = "";
        switch (action)
        {
            case ApprovalRequestBean.ACTION_TYPE_ENROLL:
                result = "ENROLLMENT";
                break;
            case ApprovalRequestBean.ACTION_TYPE_UNENROLL:
                result = "UNENROLLMENT";
                break;
        }
        return result;
    }

    /**
     * Called by UserModule after a user update. When the updated user is inactive, every approver
     * assignment held by that user is deleted. Active users and existing requests are left as they
     * are. Mapping and SQL failures are rethrown wrapped in SystemBusinessException.
     */
    public void onUserUpdateEvent(UserUpdateEvent userUpdateEvent) throws SystemBusinessException
    {
        UserBean user = userUpdateEvent.getUpdatedUser();
        try
        {
            if( !user.getActive() )
            {
                mEnrollableApproverMgr.deleteAllEnrollableApproversForUser( user.getOid() );
            }
        }
        catch (MappingException e)
        {
            throw new SystemBusinessException("", e);
        }
        catch (SQLException s)
        {
            throw new SystemBusinessException("", s);
        }
    }

}
