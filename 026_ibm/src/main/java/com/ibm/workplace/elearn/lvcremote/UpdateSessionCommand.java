package com.ibm.workplace.elearn.lvcremote;

import com.ibm.workplace.elearn.commandqueue.BaseCommand;
import com.ibm.workplace.elearn.commandqueue.EnvironmentalBusinessException;
import com.ibm.workplace.elearn.commandqueue.IncompleteParametersException;
import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.manager.OfferingsMgr;
import com.ibm.workplace.elearn.manager.VCSessionMgr;
import com.ibm.workplace.elearn.model.LVCSessionHelper;
import com.ibm.workplace.elearn.model.OfferingBean;
import com.ibm.workplace.elearn.model.VCSessionBean;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.module.ApplicationBusinessException;
import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.module.VCModule;
import com.ibm.workplace.elearn.notification.NotificationAgent;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Command that sends off-line commands to the LVC server.
 * The following steps are executed
 * 	retrieve the lvc session
 *  retrieve the remote api handler for this server
 *  if a course id and course properties are present
 *   	   	set course properties
 *   finally
 *   	set session properties
 *   on failure the session is invalidated if requested, otherwise an error is logged
 */

public class UpdateSessionCommand extends BaseCommand {
	/**
	 * A fixed value keeps commands stored in the persistent queue readable after this class
	 * changes.
	 */
	private static final long serialVersionUID = 1L;

	private String mLvcSessionOid = null;
	private static LogMgr _logger = LvcremoteLogMgr.get();
	private Vector mCourseProperties = null;
	private Vector mSessionProperties = null;
	private boolean mInvalidateLVCSessionOnFailure = false;
	/**
	 * The progress is kept in the command itself, so a repeated execute resumes after the last
	 * step that succeeded.
	 */
	private int mCommandState = STATE_INITIAL;

	/** nothing has been sent yet */
	private static final int STATE_INITIAL = 0;

	/** the course properties were set successfully on the LVC server */
	private static final int STATE_COURSE_PROPERTIES_SET = 1;

	/** the SESSION properties were set successfully on the LVC server */
	private static final int STATE_SESSION_PROPERTIES_SET = 2;

	/** the command finished successfully */
	private static final int STATE_COMPLETE = 3;

	/**
	 * This is private so callers must go through the checked constructor.
	 */
	private UpdateSessionCommand() {
	}

	/**
	 * creates a new UpdateSessionCommand.  If the course properties are null then
	 * the setCourseProperties off-line command is not called.
	 * @param lvcSessionHelper helper for the LVC session
	 * @param courseProperties the course properties to set
	 * @param sessionProperties the session properties to set
	 * @param invalidate invalidate lvc session when command fails
	 * @throws IncompleteParametersException
	 */
	public UpdateSessionCommand(VCSessionHelper lvcSessionHelper, Vector courseProperties, Vector sessionProperties, boolean invalidate) throws SystemBusinessException, IncompleteParametersException {
		if (lvcSessionHelper == null) {
			throw new IncompleteParametersException(_logger.getString("err_general_exceptionid1"));
		}
		// Only the oid is kept. The session is reloaded on every execute so current values are
		// used.
		mLvcSessionOid = lvcSessionHelper.getOid();
		// The vectors are stored by reference, so changes the caller makes before execution are
		// what get sent.
		mCourseProperties = courseProperties;
		mSessionProperties = sessionProperties;
		mInvalidateLVCSessionOnFailure = invalidate;
		mCommandState = STATE_INITIAL;
	}

	/**
	 * Sets the course and session properties on the LVC server, resuming
	 * after the last step that completed.  Failures are rethrown as business exceptions.
	 * @throws EnvironmentalBusinessException
	 */
	public void execute() throws EnvironmentalBusinessException, SystemBusinessException {

		try {
			VCModule lvcModule = (VCModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.VCModule");
			
			// The cast requires the stored session to be an LVCSessionHelper.
			LVCSessionHelper vcSession = (LVCSessionHelper)lvcModule.findVCSessionByOid(mLvcSessionOid);

			switch (mCommandState) {
				case STATE_INITIAL:
					// The course step is skipped when there is no course id, the id is empty, or
					// no course properties were given.
					if (vcSession.getLvcCourseId() != null && vcSession.getLvcCourseId().length() != 0 && mCourseProperties != null) {
						setCourseProperties(vcSession);
					}
					// The state moves on before the session step, so a retry after a session
					// failure does not resend the course properties.
					mCommandState = STATE_COURSE_PROPERTIES_SET;					// falls through

				case STATE_COURSE_PROPERTIES_SET:
					// SESSION Properties are always set (all commands require)
					setSessionProperties(vcSession);
					mCommandState = STATE_SESSION_PROPERTIES_SET;
					
				// falls through
				case STATE_SESSION_PROPERTIES_SET:

				default:
			}

			// This is reached only when no step threw.
			mCommandState = STATE_COMPLETE;

		} catch (BusinessException e) {
			// A false result from the server arrives here as ApplicationBusinessException and is
			// rethrown as SystemBusinessException.
			throw new SystemBusinessException(_logger.getString("err_REMOTEEXCEPTION"), e);
		} catch (RemoteException e) {
			// Only remote failures that isExceptionEnvironmental accepts become
			// EnvironmentalBusinessException; every other failure is a SystemBusinessException.
			if (isExceptionEnvironmental(e))
				throw new EnvironmentalBusinessException(_logger.getString("err_REMOTEEXCEPTION"), e);
			throw new SystemBusinessException(_logger.getString("err_REMOTEEXCEPTION"), e);
		} catch (ServiceException e) {
			throw new SystemBusinessException(_logger.getString("err_REMOTEEXCEPTION"), e);
		} catch (MethodCheckException e) {
			throw new SystemBusinessException(_logger.getString("err_REMOTEEXCEPTION"), e);
		}
	}

	/**
	 * 	Execute the off-line command to set the session course properties
	 */
	private void setCourseProperties(LVCSessionHelper vcSession) throws RemoteException, BusinessException, ServiceException {

		int errorCode = 0;
		// The remote API is looked up per LVC server id, so each session goes to the server that
		// holds it.
		LVCRemoteAPI remote = (LVCRemoteAPI)ServiceLocator.getService(LVCRemoteAPI.SERVICE_NAME, vcSession.getLvcServerId()); 

		// A false return counts as a failure even though no exception was raised.
		if (!remote.setCourseProperties(vcSession.getLvcCourseId(), mCourseProperties)) {
			throw new ApplicationBusinessException(_logger.getString("err_general_exceptionid4"));
		}
	}

	/**
	 * 	Execute the off-line command to set the session properties
	 */
	private void setSessionProperties(LVCSessionHelper vcSession) throws RemoteException, BusinessException, ServiceException {

		int errorCode = 0;
		LVCRemoteAPI remote = (LVCRemoteAPI)ServiceLocator.getService(LVCRemoteAPI.SERVICE_NAME, vcSession.getLvcServerId()); 

		// The session id, not the course id, addresses this call.
		if (!remote.setSessionProperties(vcSession.getVCSessionId(), mSessionProperties)) {
			throw new ApplicationBusinessException(_logger.getString("err_general_exceptionid4"));
		}
	}

	/**
	 * Send email to the session owner informing the session creation failed
	 * Email appears in the i18n language of user.
	 *
	 * @param lvcSession 
	 * 
	 */
	private void sendFailureEmail(VCSessionBean lvcSession) {
		try {

			NotificationAgent agent = (NotificationAgent) ServiceLocator.getService("com.ibm.workplace.elearn.notification.NotificationAgent");
			OfferingsModule mgr = (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
			UserModule userModule = (UserModule)ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
			// The recipient is the session owner, and that user's locale selects the message
			// language.
			User toUser = userModule.getUserByOid_unchecked(lvcSession.getOwnerOid());
			String template = "notificationCourseDeploymentFailure";

			Hashtable replacements = new Hashtable();
			replacements.put("courseNumber", mgr.findOfferingBypassAcl(lvcSession.getOfferingOid()).getCode());
			replacements.put("courseName", lvcSession.getName());
			String errorMessage = "error.LVC_CREATION_FAILURE";
			// The bundle path depends on CustomizationSet.TEXTPATH.
			String bundle = "resources" + CustomizationSet.TEXTPATH + "/" +"ApplicationErrors";
			errorMessage = I18nFacade.getClassInstance(toUser.getLocale(), bundle).getString(errorMessage);
			replacements.put("errorMessage", errorMessage);

			agent.notifyUser(NotificationAgent.MSGTYPE_ENROLL, toUser, template, replacements, agent.getDefaultFromUser());

		} catch (Exception e) {
			// Every failure while building or sending the mail is only logged, so it never escapes
			// onException.
			_logger.error("err_exception", "Other", new Object[]{e.toString()}, e);
		}
	}

	/**
	 * Handle BusinessExceptions that are committed to the persistent queue.
	 * If the command was created to invalidate the session on failure, the session
	 * is set to the invalidated state, the offering deployment is marked failed and
	 * the owner is notified.  Otherwise an error is logged.
	 *
	 * @return TRUE if the command should be dequeued
	 */

	public boolean onException(SystemBusinessException e) {
		// This is logged first so the failure is recorded even if the lookups below fail.
		_logger.error("err_NLSIds.SENDQBUSINESSEXCEPTION", "Other");
		VCSessionMgr vcSessionMgr;
		try {
			vcSessionMgr = (VCSessionMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.VCSessionMgr");
			VCSessionBean vcSession = vcSessionMgr.findByOid(mLvcSessionOid);
			if(mInvalidateLVCSessionOnFailure) {
				vcSession.setState(3);
				// The session is saved before the offering. If the offering update fails, the
				// session change stays.
				vcSessionMgr.update(vcSession);
	
				// Get the offering and set the deployment status accordingly
				OfferingsMgr offeringMgr = (OfferingsMgr) ServiceLocator.getService("com.ibm.workplace.elearn.manager.OfferingsMgr");
				OfferingBean offeringBean = offeringMgr.findOfferingByOid(vcSession.getOfferingOid());
				offeringBean.setDeploymentStatus(3);
				offeringMgr.updateOffering(offeringBean);
				// The mail is sent last, after both updates are stored.
				sendFailureEmail(vcSession);
			}
			else 
				_logger.error("err_update_command_session_failed", "Configure", new Object[]{vcSession.getVcSessionId()});
		} catch (Exception e1) {
			// Any failure here is only logged, and earlier updates are not undone.
			_logger.error("err_unable_to_update_ob", "Other", null, e1);
		}
		// This always returns true, so the command leaves the queue whether or not the cleanup
		// above succeeded.
		return true;
	}
}
