/*
 * Exposes enrollment operations as a web service: self and administrator enrollment and
 * unenrollment for scheduled offerings and unscheduled courses, plus XML listings of enrollments
 * by user or by offering. Every public method first checks for a logged-on user through the user
 * module. The administrator variants then resolve the target learner by LDAP id through the base
 * class. Offering enrollments and unenrollments run inside a LocalTransaction that is marked
 * rollback-only on failure and committed in finally, while the course operations call the
 * enrollment module without one. Failures are logged at FINE and rethrown as RemoteException with
 * the cause attached.
 */
package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.api.LMSEnrollmentAPI;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.module.AdminEnrollUserState;
import com.ibm.workplace.elearn.module.AdminEnrolledState;
import com.ibm.workplace.elearn.module.EnrollmentModule;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SelfEnrolledState;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;
import com.ibm.workplace.elearn.util.LocalTransaction;
import com.ibm.workplace.util.logging.LogMgr;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.output.DOMOutputter;
import org.w3c.dom.Element;

public class LMSEnrollmentAPIService
	extends BaseWebService
	implements LMSEnrollmentAPI
{
	// legacy logging mechanism
	private static LogMgr _legacyLogger = ServiceLogMgr.get();

	// LOGGER STUFF
	private static String LOG_RESOURCE_BUNDLE_NAME   = "com.ibm.workplace.elearn.api.service.service";
	private static String LOG_SOURCE_CLASS 			 = LMSEnrollmentAPIService.class.getName();
	private static Logger _logger 					 = Logger.getLogger(LOG_SOURCE_CLASS, LOG_RESOURCE_BUNDLE_NAME );
	private static boolean _isDebugEnabled 			 = _logger.isLoggable(Level.FINE);

	/**
	 * Passed as the catalog type argument of findCurrentEnrollmentsForUser when a user's
	 * enrollments are listed.
	 */
	private static final int CATALOGCONST_TYPE_ANY 	 = -1;

	private UserModule mUserModule           = null;
	private OfferingsModule mOfferModule     = null;
	private EnrollmentModule mEnrollModule   = null;

	// DOM OUTPUTER
	private DOMOutputter mDOMOut;


	/**
	 * NO PARAM CONSTRUCTOR.
	 */
	public LMSEnrollmentAPIService()
		throws RemoteException
	{
		super();

		// A ServiceException from any of the three lookups is logged at SEVERE and rethrown as a
		// RemoteException, so construction fails rather than leaving a module unset.
		try
		{
			mUserModule     = (UserModule) ServiceLocator.getService("com.ibm.workplace.elearn.user.UserModule");
			mOfferModule    = (OfferingsModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
			mEnrollModule   = (EnrollmentModule) ServiceLocator.getService("com.ibm.workplace.elearn.module.EnrollmentModule");
			mDOMOut         = new DOMOutputter();
		}
		catch(ServiceException se)
		{
			_logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "LMSEnrollmentAPIService",
				"err_service_not_available",
		    	new Object[]{se.getMessage()});

			throw new RemoteException(se.toString());
		}
	}


	/**
	 * self-enroll into ONE scheduled offering
	 * (for the current user)
	 *
 	 * @param pOfferingOid
	 * @throws RemoteException
	 */
	public void enrollOffering(String pOfferingOid)
		throws RemoteException
	{
		// variable declarations
		boolean	lbBegunTrx = false;
		// lbBegunTrx records whether begin succeeded, so finally commits only a started
		// transaction. lbFailed lets finally swallow a commit error after a failure, so the
		// RemoteException from the catch propagates instead of being replaced by the commit error.
		boolean	lbFailed = false;

		try
		{
			SelfEnrolledState loSelfEnrolledState = null;
			initializeRequest();
			User loUser = mUserModule.getThreadContext();   // throws exception if no user logged on.
			// The transaction starts after the user check, so a missing user never opens one.
			LocalTransaction.begin();
			lbBegunTrx = true;
			// The offering is loaded to get its catalog entry oid, which the module needs
			// alongside the offering oid.
			OfferingHelper loOfferingHelper = mOfferModule.findOfferingByOid(pOfferingOid);
			loSelfEnrolledState = mEnrollModule.selfEnrollIntoScheduledEntry(loUser, loOfferingHelper.getCatalogentryOid(), pOfferingOid);
			// The module reports problems as flags on the returned state instead of throwing. This
			// call turns any set flag into an exception, so the catch marks the transaction
			// rollback-only.
			validateSelfEnrollment(loUser, loSelfEnrolledState);
		}
		catch(Exception loExc)
		{
			lbFailed = true;
			if (_isDebugEnabled)
				_logger.logp(Level.FINE, LOG_SOURCE_CLASS, "enrollOffering", loExc.getMessage());

			try
			{
				// Errors while marking the transaction rollback-only are ignored, so the original
				// failure is the one reported.
				LocalTransaction.setRollbackOnly();
			} catch (Exception loTrxExc)
			{
			}
			// The cause is attached, so the original exception and its stack trace reach the
			// caller.
			throw new RemoteException(loExc.getMessage(), loExc);
		}
		finally
		{
			try
			{
				if (lbBegunTrx)
				{
					// Commit runs on both paths once a transaction was begun. On the failure path
					// the transaction has already been marked rollback-only.
					LocalTransaction.commit();
				}
			} catch (Exception loTrxExc)
			{
				if (!lbFailed)
					throw new RemoteException(loTrxExc.getMessage(), loTrxExc);
			}
			finally
			{
				finalizeRequest();
			}
		}
	}


	/**
	 * (ADMIN) EnrollForOfferingForUsers
	 * @param pLdapId
	 * @param pOfferingOid
	 * @throws RemoteException
	 */
	public void enrollOfferingForUser(String pLdapId, String pOfferingOid)
		throws RemoteException
	{
		// variable declarations
		User loNonSelfUser = null;
		boolean	lbBegunTrx = false;
		boolean	lbFailed = false;

		try
 		{
			AdminEnrolledState loAdminEnrolledState = null;
			initializeRequest();
			mUserModule.getThreadContext();   // throws exception if no user logged on.
			// The learner is resolved before the transaction begins. A failure here leaves
			// lbBegunTrx false, so neither rollback marking nor commit is attempted.
			loNonSelfUser = this.getRosteredUserByLdapId(pLdapId);
			LocalTransaction.begin();
			lbBegunTrx = true;

			// The module takes a list of offering oids. A single-element list enrolls the learner
			// into just this offering, and the false flag is passed through unchanged.
			ArrayList loOfferings = new ArrayList(1);
			loOfferings.add(pOfferingOid);

			loAdminEnrolledState = mEnrollModule.adminEnrollIntoScheduledEntry(loNonSelfUser, loOfferings, false);

			// Only the first item state is inspected, which matches the single offering requested
			// above.
			validateAdminEnrollment(loNonSelfUser, loAdminEnrolledState);
		}
		catch(Exception e)
		{
			lbFailed = true;
			if (_isDebugEnabled)
				_logger.logp(Level.FINE, LOG_SOURCE_CLASS, "enrollOfferingForUser", e.getMessage());

			try
			{
				if (lbBegunTrx)
				{
					LocalTransaction.setRollbackOnly();
				}
			} catch (Exception loTrxExc)
			{
			}
			throw new RemoteException(e.getMessage(), e);
		}
		finally
		{
			try
			{
				if (lbBegunTrx)
				{
					LocalTransaction.commit();
				}
			} catch (Exception loTrxExc)
			{
				if (!lbFailed)
					throw new RemoteException(loTrxExc.getMessage(), loTrxExc);
			}
			finally
			{
				finalizeRequest();
			}
		}
	}

	/**
	 * @throws RemoteException
	 */
	public void enrollCourse(String pCourseOid)
		throws RemoteException
	{
		try
 		{
 			initializeRequest();
 			User loUser = mUserModule.getThreadContext();   // throws exception if no user logged on.

			// Course enrollment runs without a LocalTransaction, so there is no rollback step, and
			// any exception is simply wrapped.
			mEnrollModule.selfEnrollIntoNonScheduledEntry(loUser, pCourseOid);
 		}
		catch(Exception e)
		{
			if (_isDebugEnabled)
				_logger.logp(Level.FINE, LOG_SOURCE_CLASS, "enrollCourse", e.getMessage());

			throw new RemoteException(e.getMessage(), e);
		}
 		finally
		{
			finalizeRequest();
		}
	}


	/**
	 * (ADMIN) EnrollForCourseForUser
	 * @throws RemoteException
	 */
	public void enrollCourseForUser(String pLdapId, String pCourseOid)
		throws RemoteException
	{
		// variable declarations
		User loNonSelfUser = null;

		try
 		{
 			initializeRequest();
 			mUserModule.getThreadContext();   // throws exception if no user logged on.
 			// The resolved learner, not the caller, is the user passed to the enrollment call
 			// below.
 			loNonSelfUser = this.getRosteredUserByLdapId(pLdapId);

 			mEnrollModule.selfEnrollIntoNonScheduledEntry(loNonSelfUser, pCourseOid);
 		}
		catch(Exception e)
		{
			if (_isDebugEnabled)
				_logger.logp(Level.FINE, LOG_SOURCE_CLASS, "enrollCourseForUser", e.getMessage());

			throw new RemoteException(e.getMessage(), e);
		}
 		finally
		{
			finalizeRequest();
		}
	}

	/**
	 * (self) unenroll from ONE scheduled offering
	 * (for the current user)
	 *
 	 * @param pOfferingOid
	 * @throws RemoteException
	 */
	public void unenrollOffering(String pOfferingOid)
		throws RemoteException
	{
		// variable declarations
		boolean	lbBegunTrx = false;
		boolean	lbFailed = false;

		try
		{
			initializeRequest();
			User loUser = mUserModule.getThreadContext();   // throws exception if no user logged on.

			// A failure before this point leaves lbBegunTrx false, so finally neither marks nor
			// commits a transaction.
			LocalTransaction.begin();
			lbBegunTrx = true;
			mEnrollModule.unenrollSelfFromScheduledOffering(loUser, pOfferingOid);
		}
		catch(Exception loExc)
		{
			lbFailed = true;
			if (_isDebugEnabled)
				_logger.logp(Level.FINE, LOG_SOURCE_CLASS, "unenrollOffering", loExc.getMessage());

			try
			{
				if (lbBegunTrx)
				{
					LocalTransaction.setRollbackOnly();
				}
			} catch (Exception loTrxExc)
			{
			}
			throw new RemoteException(loExc.getMessage(), loExc);
		}
		finally
		{
 			try
			{
				if (lbBegunTrx)
				{
					LocalTransaction.commit();
				}
			} catch (Exception loTrxExc)
			{
				if (!lbFailed)
					throw new RemoteException(loTrxExc.getMessage(), loTrxExc);
			}
			finally
			{
 				finalizeRequest();
			}
		}
	}


	/**
	 * (ADMIN) unEnrollForOfferingForUser
	 * @param pLdapId
	 * @param pOfferingOid
	 * @throws RemoteException
	 */
	public void unenrollOfferingForUser(String pLdapId, String pOfferingOid)
		throws RemoteException
	{
		// variable declarations
		User loNonSelfUser = null;
		boolean	lbBegunTrx = false;
		boolean	lbFailed = false;

		try
 		{
			initializeRequest();
			mUserModule.getThreadContext();   // throws exception if no user logged on.
			loNonSelfUser = this.getRosteredUserByLdapId(pLdapId);

			LocalTransaction.begin();
			lbBegunTrx = true;

			// The module unenrolls a list of students. The single-element list limits the call to
			// the resolved learner.
			ArrayList loStudentList = new ArrayList(1);
			loStudentList.add(loNonSelfUser);

			mEnrollModule.unenrollStudentsFromScheduledOffering(pOfferingOid, loStudentList, false);
 		}
		catch(Exception e)
		{
			lbFailed = true;
			if (_isDebugEnabled)
				_logger.logp(Level.FINE, LOG_SOURCE_CLASS, "unenrollOfferingForUser", e.getMessage());

			try
			{
				if (lbBegunTrx)
				{
					LocalTransaction.setRollbackOnly();
				}
			} catch (Exception loTrxExc)
			{
			}
			throw new RemoteException(e.getMessage(), e);
		}
		finally
		{
			try
			{
				if (lbBegunTrx)
				{
					LocalTransaction.commit();
				}
			} catch (Exception loTrxExc)
			{
				if (!lbFailed)
					throw new RemoteException(loTrxExc.getMessage(), loTrxExc);
			}
			finally
			{
				finalizeRequest();
			}
		}
	}

	/**
	 * @throws RemoteException
	 */
	public void unenrollCourse(String pCourseOid)
		throws RemoteException
	{
 		try
 		{

 			boolean lbReturnVal = false;
 			initializeRequest();

 			User loUser = mUserModule.getThreadContext();   // throws exception if no user logged on.
 			// The boolean result is not checked. It only appears in the FINE debug message, so a
 			// false return still completes without error.
 			lbReturnVal = mEnrollModule.unenrollSelfFromUnscheduledOffering(loUser, pCourseOid);
 			if (_isDebugEnabled)
 			{
 				String lsDebugMsg = "Unenroll: " + lbReturnVal;
 				_logger.logp(Level.FINE, LOG_SOURCE_CLASS, "unenrollCourse", lsDebugMsg);
 			}
 		}
		catch(Exception e)
		{
			if (_isDebugEnabled)
				_logger.logp(Level.FINE, LOG_SOURCE_CLASS, "unenrollCourse", e.toString());

			throw new RemoteException(e.getMessage(), e);
		}
		finally
		{
			finalizeRequest();
		}
	}

	/**
	 * (ADMIN) unEnrollCourseForUser
	 * @throws RemoteException
	 */
	public void unenrollCourseForUser(String pLdapId, String pCourseOid)
		throws RemoteException
	{
		// variable declarations
		User loNonSelfUser = null;

		try
 		{

 			boolean lbReturnVal = false;
 			initializeRequest();

 			mUserModule.getThreadContext();   // throws exception if no user logged on.
 			loNonSelfUser = this.getRosteredUserByLdapId(pLdapId);

 			ArrayList loStudentList = new ArrayList(1);

			loStudentList.add(loNonSelfUser);
 			// As in unenrollCourse, the result is only logged at FINE and never causes a failure.
 			lbReturnVal = mEnrollModule.unenrollStudentsFromUnscheduledOffering(pCourseOid, loStudentList, false);
 			if (_isDebugEnabled)
 			{
 				String lsDebugMsg = "unenroll: " + lbReturnVal;
 				_logger.logp(Level.FINE, LOG_SOURCE_CLASS, "unenrollCourseForUser", lsDebugMsg);
 			}
 		}
		catch(Exception e)
		{
			if (_isDebugEnabled)
				_logger.logp(Level.FINE, LOG_SOURCE_CLASS, "unenrollCourseForUser", e.getMessage());

			throw new RemoteException(e.getMessage(), e);
		}
		finally
		{
			finalizeRequest();
		}
	}

	/**
	 * @return Enrollment Element for current user
	 * @throws RemoteException
	 */
	public Element getEnrolledOfferings()
		throws RemoteException
	{
		try
 		{
 			initializeRequest();
 			User loUser = mUserModule.getThreadContext();   // throws exception if no user logged on.
 			// Delegates with the thread's user. The admin variant below passes a user looked up by
 			// LDAP id instead.
 			return getEnrolledOfferingsAnyUser(loUser);
 		}
		catch(Exception e)
		{
			if (_isDebugEnabled)
				_logger.logp(Level.FINE, LOG_SOURCE_CLASS, "getEnrolledOfferings", e.getMessage());

			throw new RemoteException(e.getMessage(), e);
		}
		finally
		{
			finalizeRequest();
		}
	}

	/**
	 * (ADMIN) retrieve enrollments for a a user.
	 * @return Enrollment Element for a user
	 * @throws RemoteException
	 */
	public Element getEnrolledOfferingsForUser(String pLdapId)
			throws RemoteException
	{
		// variable declarations
		User loNonSelfUser = null;

		try
 		{

 			initializeRequest();
 			mUserModule.getThreadContext();   // throws exception if no user logged on.
 			loNonSelfUser = this.getRosteredUserByLdapId(pLdapId);

 			return getEnrolledOfferingsAnyUser(loNonSelfUser);
 		}
		catch(Exception e)
		{
			if (_isDebugEnabled)
				_logger.logp(Level.FINE, LOG_SOURCE_CLASS, "getEnrolledOfferingsForUser", e.getMessage());

			throw new RemoteException(e.getMessage(), e);
		}
		finally
		{
			finalizeRequest();
		}
	}

	/**
	 * Get enrolled offerings for user
	 *
	 * @param pUser
	 * @return Enrollment Element for the user
	 * @throws Exception
	 */
	Element getEnrolledOfferingsAnyUser(User pUser)
		throws Exception
	{
		// variable declarations
		int lnStartPage  = (-1);
		PageIterator loPageIterator = null;
		RowSet loPage = null;

		// Both callers have already called initializeRequest. This method has no finally of its
		// own, so cleanup is left to the caller's finalizeRequest.
		initializeRequest();

		org.jdom.Element rootElement = new org.jdom.Element("Enrollments");

		// The locale is fixed to "en". A null iterator yields an empty Enrollments root with no
		// ResponseTruncated marker.
		loPageIterator = mEnrollModule.findCurrentEnrollmentsForUser( pUser, "en", CATALOGCONST_TYPE_ANY );
		if (null != loPageIterator)
		{
			// The iterator is set to page -1 before the loop walks pages with hasNextPage and
			// getNextPage. Each row of each page becomes one enrollment element, built from the
			// RowSet at that row.
			loPageIterator.setCurrentPageNum(lnStartPage);
			while ( loPageIterator.hasNextPage() )
			{
		        loPage = loPageIterator.getNextPage();
		        while ( loPage.next())
		        {
		            EnrollmentElement lEnrollmentElement =  new EnrollmentElement(loPage);
		            rootElement.addContent(lEnrollmentElement.getFullElement(loPage, mOfferModule, this.getRedirectorURL()));
		        }
			}
			//
			// Add a ResponseTruncated element if the maximum threshold for response
			// size has been reached.
			//
			if (loPageIterator.isResultBeyondMaxSize())
			{
				// Appended after all rows, so the marker is the last child when the iterator
				// reports that the result exceeded its maximum size.
				rootElement.addContent(new org.jdom.Element("ResponseTruncated"));
			}
		}
		return mDOMOut.output( rootElement );
	}

   /**
	* Get enrolled users for an offering.
	*
	* @param pAssetId text id of offering/course
	* 
	* @return ElementBean
	* @throws RemoteException
	*/
	public Element getOfferingEnrollments(String pAssetId)
		throws RemoteException
	{
		// variable declarations
		int lnStartPage  = (-1);
		PageIterator loPageIterator = null;
		RowSet loPage = null;

		try
		{
			initializeRequest();
	   
			org.jdom.Element rootElement = new org.jdom.Element("Enrollments");
	   
			// verify that the offering is valid
			OfferingHelper loOffering = mOfferModule.findOfferingByOid(pAssetId);
	   
			// A missing offering is logged at SEVERE. The RemoteException thrown here is caught by
			// the catch below and rethrown as a new RemoteException with the same message.
			if (null == loOffering)
			{
				_logger.logp(Level.SEVERE, LOG_SOURCE_CLASS, "getOfferingEnrollments", "err_offering_not_found",
							 new Object[]{pAssetId});
				String lsLogMsg = this._legacyLogger.getString("err_offering_not_found", new Object[]{pAssetId});
				throw new RemoteException(lsLogMsg);
			}
	   
			// The offering oid itself is the enrollable oid. The lookup above serves only as an
			// existence check, since its result is not used further.
			loPageIterator = mEnrollModule.findTopLevelResultsByEnrollableOid(pAssetId, "en");
			if (null != loPageIterator)
			{
				loPageIterator.setCurrentPageNum(lnStartPage);
				while ( loPageIterator.hasNextPage() )
				{
			        loPage = loPageIterator.getNextPage();
			        while ( loPage.next())
			        {
			            EnrollmentElement lEnrollmentElement =  new EnrollmentElement(loPage);
						rootElement.addContent(lEnrollmentElement.getFullElement(
							loPage, mOfferModule, this.getRedirectorURL()));
			        }
				}
				//
				// Add a ResponseTruncated element if the maximum threshold for response
				// size has been reached.
				//
				if (loPageIterator.isResultBeyondMaxSize())
				{
					// This is the same truncation marker that the per-user listing adds.
					rootElement.addContent(new org.jdom.Element("ResponseTruncated"));
				}
			}
	   
			return mDOMOut.output( rootElement );
		}
		catch(Exception e)
		{
			if (_isDebugEnabled)
				_logger.logp(Level.FINE, LOG_SOURCE_CLASS, "getOfferingEnrollments", e.getMessage());

			throw new RemoteException(e.getMessage(), e);
		}
		finally
		{
			finalizeRequest();
		}
	}


	/**
	 * Fail if the self-enrollment state carries any messages
	 *
	 * @param pLearner
	 * @param pSelfEnrollmentState
	 * @throws Exception
	 */
	private void validateSelfEnrollment(User pLearner, SelfEnrolledState pSelfEnrollmentState)
		throws Exception
	{
		// Any set flag makes the call fail. For example, a full offering that also has a calendar
		// conflict throws "Unable to Enroll. \n[Class is over-enrolled., Calendar conflict]",
		// using the list's toString formatting.
		ArrayList loMessages = (ArrayList)getSelfEnrollmentMessages(pSelfEnrollmentState);

		if (loMessages.isEmpty())
			return;

		StringBuffer loMsg = new StringBuffer();
		loMsg.append("Unable to Enroll. \n");
		loMsg.append(loMessages);
		throw new Exception(loMsg.toString());
	}


	/**
	 * Get the messages for the current enrollment state
	 *
	 * @param pSelfEnrollmentState
	 * @return list of messages
	 */
	private List getSelfEnrollmentMessages(SelfEnrolledState pSelfEnrollmentState)
	{
		// Each flag is checked on its own, so several messages can be collected. The order of the
		// checks fixes their order in the error text.
		ArrayList loArrayList = new ArrayList();

		if (pSelfEnrollmentState.isOfferingFull())
		{
			loArrayList.add("Class is over-enrolled.");
		}

		if (pSelfEnrollmentState.hasCalendarConflict())
		{
			loArrayList.add("Calendar conflict");
		}

		if (pSelfEnrollmentState.isAlreadyEnrolled())
		{
			loArrayList.add("Already enrolled");
		}

		if (pSelfEnrollmentState.isBeforeRegistrationPeriod())
		{
			loArrayList.add("Before registration period");
		}

		if (pSelfEnrollmentState.isAfterRegistrationPeriod())
		{
			loArrayList.add("After registration period");
		}

		if (pSelfEnrollmentState.isPendingApproval())
		{
			loArrayList.add("Approval required");
		}

		if (pSelfEnrollmentState.isNotOnEnrolledList())
		{
			loArrayList.add("Not allowed to enroll");
		}

		return loArrayList;
	}

	/**
	 * Fail if the first item state of the admin enrollment carries any messages
	 *
	 * @param pLearner
	 * @param pAdminEnrollmentState
	 * @throws Exception
	 */
	private void validateAdminEnrollment(User pLearner, AdminEnrolledState pAdminEnrollmentState)
		throws Exception
	{
       List loArrayList = null;
		List loItemStates = pAdminEnrollmentState.getItemStates();

		// An empty list of item states counts as success.
		if (loItemStates.isEmpty())
			return;

		// get the messages for the first item state
		loArrayList = getAdminEnrollmentMessages((AdminEnrollUserState) loItemStates.get(0));

		if (loArrayList.isEmpty())
			return;

		StringBuffer loMsg = new StringBuffer();
		loMsg.append("Unable to Enroll. \n");
		loMsg.append(loArrayList);
		throw new Exception(loMsg.toString());
	}


	/**
	 * Get the messages for the current enrollment state
	 *
	 * @param pAdminEnrollUserState
	 * @return list of messages
	 */
	private List getAdminEnrollmentMessages(AdminEnrollUserState pAdminEnrollUserState)
	{
		// Uses the same flags and texts as the self-enrollment messages, so both paths report
		// problems in identical wording.
		ArrayList loArrayList = new ArrayList();

		if (pAdminEnrollUserState.isOfferingFull())
		{
			loArrayList.add("Class is over-enrolled.");
		}

		if (pAdminEnrollUserState.hasCalendarConflict())
		{
			loArrayList.add("Calendar conflict");
		}

		if (pAdminEnrollUserState.isAlreadyEnrolled())
		{
			loArrayList.add("Already enrolled");
		}

		if (pAdminEnrollUserState.isBeforeRegistrationPeriod())
		{
			loArrayList.add("Before registration period");
		}

		if (pAdminEnrollUserState.isAfterRegistrationPeriod())
		{
			loArrayList.add("After registration period");
		}

		if (pAdminEnrollUserState.isPendingApproval())
		{
			loArrayList.add("Approval required");
		}

		if (pAdminEnrollUserState.isNotOnEnrolledList())
		{
			loArrayList.add("Not allowed to enroll");
		}

		return loArrayList;
	}
}
