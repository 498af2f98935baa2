package com.ibm.workplace.wcm.services;

import com.selmevio.pluto.control.Controllable;
import com.ibm.portal.um.User;
import com.ibm.workplace.wcm.user.PrincipalInfo;

/**
 * The basic service of Authorization.
 * <p>
 * Service methods to allow checking of rights on content API objects. It is expected the UI will
 * make calls to this service before allowing the user to execute these tasks.
 * </p>
 */
public interface AuthorizationService extends WCMService
{

   /**
    * Use this method to indicate that a user can create the Controllable.
    * 
    * @param user The user making the request.
    * @param controllable The controllable to be created
    * @return True if the user can create, False otherwise
    */
   public boolean canCreate(User user, Controllable controllable);

   /**
    * Use this method to indicate that a user can read from the Controllable.
    * 
    * @param user The user making the request.
    * @param controllable The controllable.
    * @return True if the user can read, False otherwise
    */
   public boolean canRead(User user, Controllable controllable);

   /**
    * Use this method to indicate that a user can write to the Controllable.
    * 
    * @param user The user making the request.
    * @param controllable The controllable.
    * @return True if the user can write, False otherwise
    */
   public boolean canModify(User user, Controllable controllable);

   /**
    * Use this method to indicate that a user can delete the Controllable.
    * 
    * @param user The user making the request.
    * @param controllable The controllable.
    * @return True if the user can delete, False otherwise
    */
   public boolean canDelete(User user, Controllable controllable);

   /**
    * Use this method to indicate that a user can purge the Controllable.
    * 
    * @param user The user making the request.
    * @param controllable The controllable.
    * @return True if the user can purge, False otherwise
    */
   public boolean canPurge(User user, Controllable controllable);

   /**
    * Use this method to indicate that a user can list versions of the Controllable.
    * 
    * @param user The user making the request.
    * @param controllable The controllable.
    * @return True if the user can list versions, False otherwise
    */
   public boolean canListVersions(User user, Controllable controllable);

   /**
    * Use this method to indicate that a user can delete a version of the Controllable.
    * 
    * @param user The user making the request.
    * @param controllable The controllable.
    * @return True if the user can delete, False otherwise
    */
   public boolean canDeleteVersion(User user, Controllable controllable);

   /**
    * Use this method to indicate that a user can advance stage of the Controllable.
    * 
    * @param user The user making the request.
    * @param controllable The controllable object to be operated on.
    * @return True if the user can advance to the next workflow stage, False otherwise.
    */
   public boolean canAdvanceWorkflowStage(PrincipalInfo user, Controllable controllable);

   /**
    * Use this method to indicate that a user can move back a stage for the Controllable.
    * 
    * @param user The user making the request.
    * @param controllable The controllable object to be operated on.
    * @return True if the user can move back to the previous workflow stage, False otherwise.
    */
   public boolean canMoveBackWorkflowStage(PrincipalInfo user, Controllable controllable);

   /**
    * Use this method to indicate that a user can restart workflow for the Controllable.
    * 
    * @param user The user making the request.
    * @param controllable The controllable object to be operated on.
    * @return True if the user can restart the workflow, False otherwise.
    */
   public boolean canRestartWorkflow(PrincipalInfo user, Controllable controllable);

   /**
    * Use this method to indicate that a user can approve the Controllable.
    * 
    * @param user The user making the request.
    * @param controllable The controllable object to be operated on.
    * @return True if the user can perform an approval operation on the object, False otherwise.
    */
   public boolean canApprove(PrincipalInfo user, Controllable controllable);

   /**
    * Use this method to indicate that a user can reject the Controllable.
    * 
    * @param user The user making the request.
    * @param controllable The controllable object to be operated on.
    * @return True if the user can perform a rejection operation on the object, False otherwise.
    */
   public boolean canReject(PrincipalInfo user, Controllable controllable);

   /**
    * Use this method to indicate that a user can publish this Controllable.
    * 
    * @param user The user making the request.
    * @param controllable The controllable object to be operated on.
    * @return True if the user can perform a publish operation on the object, False otherwise.
    */
   public boolean canPublish(PrincipalInfo user, Controllable controllable);

   /**
    * Use this method to indicate that a user can create a draft from published state, leaving the
    * published version untouched.
    * 
    * @param user The user making the request.
    * @param controllable The controllable object to be operated on.
    * @return True if the user can create a draft, False otherwise.
    */
   public boolean canCreateDraft(PrincipalInfo user, Controllable controllable);

   /**
    * Use this method to indicate that a user can create a draft from published state, delete the
    * published version, and leave only the draft in place.
    * 
    * @param user The user making the request.
    * @param controllable The controllable object to be operated on.
    * @return True if the user can create a draft and delete the published version; False
    *         otherwise.
    */
   public boolean canCreateDraftAndEdit(PrincipalInfo user, Controllable controllable);

   /**
    * Use this method to indicate that a user can cancel the draft, and leave the published version
    * intact.
    * 
    * @param user The user making the request.
    * @param controllable The controllable object to be operated on.
    * @return True if the user can cancel the draft, False otherwise.
    */
   public boolean canCancelDraft(User user, Controllable controllable);

   /**
    * Use this method to indicate that a user can "change to" published state from draft (e.g.
    * delete the draft and show published).
    * 
    * @param user The user making the request.
    * @param controllable The controllable object to be operated on.
    * @return True if the user can "change to" published state, False otherwise.
    */
   public boolean canGotoPublished(User user, Controllable controllable);

   /**
    * Use this method to indicate that a user can "change to" draft state from published (e.g.
    * delete the published version from draft workflows).
    * 
    * @param user The user making the request.
    * @param controllable The controllable object to be operated on.
    * @return True if the user can "change to" draft state, False otherwise.
    */
   public boolean canGotoDraft(PrincipalInfo user, Controllable controllable);

   /**
    * Use this method to indicate that a user can "change to" draft state from published (e.g.
    * delete the published version from non-general draft workflows).
    * 
    * @param user The user making the request.
    * @param controllable The controllable object to be operated on.
    * @return True if the user can "change to" draft state, False otherwise.
    */
   public boolean canChangeToDraft(PrincipalInfo user, Controllable controllable);

   /**
    * Use this method to indicate that a user can submit a VP project for review.
    * 
    * @param user The user making the request.
    * @param controllable The controllable object to be operated on.
    * @return True if the user can submit the project for review, False otherwise.
    */
   public boolean canSubmitProjectForReview(User user, Controllable controllable);

   /**
    * Use this method to indicate that a user can withdraw VP project review.
    * 
    * @param user The user making the request.
    * @param controllable The controllable object to be operated on.
    * @return True if the user can withdraw the project review, False otherwise.
    */
   public boolean canWithdrawProjectFromReview(User user, Controllable controllable);

   /**
    * Use this method to indicate that a user can approve a VP project.
    * 
    * @param user The user making the request.
    * @param controllable The controllable object to be operated on.
    * @return True if the user can approve the project, False otherwise.
    */
   public boolean canApproveProject(PrincipalInfo user, Controllable controllable);

   /**
    * Use this method to indicate that a user can reject a VP project after submission for review.
    * 
    * @param user The user making the request.
    * @param controllable The controllable object to be operated on.
    * @return True if the user can reject the project, False otherwise.
    */
   public boolean canRejectProject(PrincipalInfo user, Controllable controllable);

   /**
    * Use this method to indicate that a user can withdraw approval of a VP project.
    * 
    * @param user The user making the request.
    * @param controllable The controllable object to be operated on.
    * @return True if the user can withdraw approval of the VP project, False otherwise.
    */
   public boolean canWithdrawApprovalFromProject(PrincipalInfo user, Controllable controllable);

   /**
    * Use this method to indicate that a user can publish a VP project.
    * 
    * @param user The user making the request.
    * @param controllable The controllable object to be operated on.
    * @return True if the user can publish the VP project, False otherwise.
    */
   public boolean canPublishProject(User user, Controllable controllable);
}
