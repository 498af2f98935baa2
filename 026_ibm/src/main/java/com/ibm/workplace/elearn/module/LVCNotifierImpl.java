/*
 * Turns virtual-classroom events into commands on a command queue for live virtual classroom (LVC)
 * sessions. init looks up the collaborating services and registers the object as a listener with
 * VCModule. onVCEvent loads the session and ignores it unless it is an LVC session with a server
 * id; it then sends event type 1 to createSession and type 2 to updateSession. createSession
 * queues a CreateSessionCommand and, if queuing fails, saves the session with state 3 through
 * VCSessionMgr. updateSession gathers course and session property changes, including instructor
 * additions, removals and primary-flag changes, into one UpdateSessionCommand, and queue or
 * persistence failures surface as SystemBusinessException.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.commandqueue.CommandQueueModule;
import com.ibm.workplace.elearn.commandqueue.EnQueueException;
import com.ibm.workplace.elearn.commandqueue.IncompleteParametersException;
import com.ibm.workplace.elearn.commandqueue.NonExistantQueueException;
import com.ibm.workplace.elearn.lvcremote.CoursePropertiesHelper;
import com.ibm.workplace.elearn.lvcremote.CreateSessionCommand;
import com.ibm.workplace.elearn.lvcremote.SessionPropertiesHelper;
import com.ibm.workplace.elearn.lvcremote.UpdateSessionCommand;
import com.ibm.workplace.elearn.manager.VCSessionMgr;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.InstructorBookingBean;
import com.ibm.workplace.elearn.model.InstructorBookingHelper;
import com.ibm.workplace.elearn.model.LVCSessionHelper;
import com.ibm.workplace.elearn.model.VCSessionBean;
import com.ibm.workplace.elearn.model.VCSessionHelper;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Serves both as the VCNotifier and as a VCEventListener, so its work is driven by callbacks from
 * VCModule once init has registered it.
 */
public class LVCNotifierImpl extends BaseModule implements VCNotifier,
		VCEventListener {

	/** logger for this class */
	private static LogMgr _logger = ModuleLogMgr.get();

	/**
	 * Used only to save a session whose create command could not be queued.
	 */
	private VCSessionMgr mVCSessionMgr;

	private EnrollmentModule mEnrollmentModule;

	/**
	 * Resolves the instructor OIDs in bookings into instructor beans, whose user OIDs go into the
	 * course and session property helpers.
	 */
	private ResourceModule mResourceModule;

	/**
	 * Supplies session lookups by OID and is the source of the events this class receives.
	 */
	private VCModule mVCModule;

	/**
	 * Receives every create and update command; no method here contacts the LVC server directly.
	 */
	private CommandQueueModule mCommandQueueModule;

	/**
	 * Initial method for LVCNotifierImpl
	 */
	public void init() throws Exception {
		// Must run before any event arrives. Registration with VCModule comes last, so callbacks
		// can only start after every service field has been filled from ServiceLocator.
		super.init();

		mVCSessionMgr = (VCSessionMgr) ServiceLocator
				.getService("com.ibm.workplace.elearn.manager.VCSessionMgr");

		mEnrollmentModule = (EnrollmentModule) ServiceLocator
				.getService("com.ibm.workplace.elearn.module.EnrollmentModule");

		mResourceModule = (ResourceModule) ServiceLocator
				.getService("com.ibm.workplace.elearn.module.ResourceModule");

		mVCModule = (VCModule) ServiceLocator
				.getService("com.ibm.workplace.elearn.module.VCModule");

		mCommandQueueModule = (CommandQueueModule) ServiceLocator
				.getService(CommandQueueModule.SERVICE_NAME);

		mVCModule.addVCEventListener(this);
	}

	/**
	 * Events for sessions that fail checkPreconditions return without error, and event types other
	 * than 1 and 2 do nothing.
	 */
	public void onVCEvent(VCEvent event) throws MethodCheckException,
			SystemBusinessException, ApplicationBusinessException {
		VCSessionHelper helper = mVCModule
				.findVCSessionByOid(event.getVCSessionOid());

		if (!this.checkPreconditions(helper)) {
			return;
		}

		// The cast holds because checkPreconditions returns true only for an LVCSessionHelper.
		LVCSessionHelper lvcSessionHelper = (LVCSessionHelper) helper;
		switch (event.getEventType()) {
		case 1:
			this.createSession(lvcSessionHelper);
			break;
		case 2:
			this.updateSession(event, lvcSessionHelper);
			break;
		default:
			break;
		}
	}

	private void updateSession(VCEvent event, LVCSessionHelper lvcSessionHelper)
			throws SystemBusinessException, MethodCheckException {
		// A session moved to another server is created there first, and the current server id is
		// then recorded as the original server.
		if (lvcSessionHelper.getLvcServerChanged()) {
			this.createSession(lvcSessionHelper);

			lvcSessionHelper
					.setOriginalLvcServer(lvcSessionHelper.getLvcServerId());
		}

		try {
			CoursePropertiesHelper cpHelper = new CoursePropertiesHelper();
			// Course properties are filled only when the session has a non-empty LVC course id;
			// otherwise cpHelper stays empty but is still passed to the command.
			if (lvcSessionHelper.getLvcCourseId() != null
					&& !"".equals(lvcSessionHelper.getLvcCourseId())) {
				cpHelper.setCourseName(lvcSessionHelper.getName());
				cpHelper.setCourseDescription(lvcSessionHelper.getDescription());
				cpHelper.setExpirationDate(lvcSessionHelper.getEndTime());
				cpHelper.changeChangeOwner(lvcSessionHelper.getOwnerOid());
			}

			SessionPropertiesHelper spHelper = new SessionPropertiesHelper();
			spHelper.setSessionName(lvcSessionHelper.getName());
			spHelper
					.setSessionDescription(lvcSessionHelper.getDescription());
			spHelper.setRescheduleStartTime(lvcSessionHelper.getStartTime());
			spHelper.setIsRecorded(lvcSessionHelper.getIsRecorded());
			spHelper.setIsModerated(lvcSessionHelper.getIsModerated());
			spHelper.setIsBroadCast(lvcSessionHelper.getIsBroadcast());
			spHelper.setUseChat(lvcSessionHelper.getUsesChat());
			spHelper.setUseWhiteboard(lvcSessionHelper.getUsesWhiteboard());
			spHelper.setUseFollowme(lvcSessionHelper.getUsesFollowme());
			spHelper.setUseScreenShare(lvcSessionHelper.getUsesScreenshare());
			spHelper.setUsePolling(lvcSessionHelper.getUsesPolling());
			spHelper.setUseBreakoutSessions(lvcSessionHelper
					.getUsesBreakoutsessions());
			spHelper.setAudioVideoType(lvcSessionHelper.getAudioVideoType());

			// Each removed booking drops its instructor from the course. Because of the continue,
			// a removed primary instructor is not taken off the secondary list.
			List list = event.getInstructorBookingsRemoved();
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				InstructorBookingBean bean = (InstructorBookingBean) iter
						.next();
				InstructorBean instructor = mResourceModule
						.findInstructorBeanByOID(bean.getInstructorOid());

				if (lvcSessionHelper.getLvcCourseId() != null
						&& !"".equals(lvcSessionHelper.getLvcCourseId())) {
					cpHelper.removeInstructor(instructor.getUserOid());
				}
				if (bean.getIsPrimaryInstructor()) {
					continue;
				}
				spHelper.removeSecondaryInstructor(instructor.getUserOid());
			}

			// Example: adding A as primary and B as secondary yields changePrimaryInstructor(A)
			// and addSecondaryInstructor(B), plus addInstructor for both when a course id exists.
			list = event.getInstructorBookingsAdded();
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				InstructorBookingBean bean = (InstructorBookingBean) iter
						.next();
				InstructorBean instructor = mResourceModule
						.findInstructorBeanByOID(bean.getInstructorOid());
				if (lvcSessionHelper.getLvcCourseId() != null
						&& !"".equals(lvcSessionHelper.getLvcCourseId())) {
					cpHelper.addInstructor(instructor.getUserOid());
				}
				if (bean.getIsPrimaryInstructor()) {
					spHelper.changePrimaryInstructor(instructor.getUserOid());
				} else {
					spHelper.addSecondaryInstructor(instructor.getUserOid());
				}
			}
			// keptOldBookings ends up holding the earlier bookings that were not removed; removeAll matches
			// on the bean's equals.
			List keptOldBookings = lvcSessionHelper.getVCSession().getBookedInstructors();
			keptOldBookings.removeAll(event.getInstructorBookingsRemoved());

			List keptNewBookings = new ArrayList();
			List instructorBookings = lvcSessionHelper.getInstructorBookings();
			for (Iterator iter = instructorBookings.iterator(); iter.hasNext();) {
				InstructorBookingHelper bookingHelper = (InstructorBookingHelper) iter
						.next();
				keptNewBookings.add(bookingHelper.getInstructorBookingBean());
			}
			// keptNewBookings holds current bookings minus the ones just added, so both lists cover bookings
			// kept across the change.
			keptNewBookings.removeAll(event.getInstructorBookingsAdded());

			// compare the previously booked instructors with the ones still
			// booked and carry over changes of the primary instructor flag
			for (Iterator iter2 = keptOldBookings.iterator(); iter2.hasNext();) {
				InstructorBookingBean bean2 = (InstructorBookingBean) iter2
						.next();

				for (Iterator iter3 = keptNewBookings.iterator(); iter3.hasNext();) {
					InstructorBookingBean bean3 = (InstructorBookingBean) iter3
							.next();

					InstructorBean instructor = mResourceModule
							.findInstructorBeanByOID(bean3.getInstructorOid());
					// Only the first kept new booking with the same instructor OID is compared,
					// since both branches break out of the inner loop.
					if (bean2.getInstructorOid().equals(
							bean3.getInstructorOid())) {
						// An instructor who was primary before and no longer is, is listed as secondary.
						if (bean2.getIsPrimaryInstructor()
								&& !bean3.getIsPrimaryInstructor()) {
							spHelper.addSecondaryInstructor(instructor
									.getUserOid());
							break;
						} else {
							// Example: if B was secondary before and is primary now, B becomes
							// primary and is removed from the secondary list.
							if (bean3.getIsPrimaryInstructor()
									&& !bean2.getIsPrimaryInstructor()) {
								spHelper.changePrimaryInstructor(instructor
										.getUserOid());
								spHelper.removeSecondaryInstructor(instructor
										.getUserOid());
							}
							break;
						}
					}
				}
			}
			// Course and session properties go out together in one queued command. Unlike in
			// createSession, a queue failure here is rethrown without marking the session failed.
			UpdateSessionCommand command = new UpdateSessionCommand(
					lvcSessionHelper, cpHelper.getProperties(),
					spHelper.getProperties(), true);
			try {
				mCommandQueueModule.addCommandToQueue(command);
			} catch (EnQueueException e) {
				throw new SystemBusinessException(_logger
						.getString("err_writing_to_cmd_queue"), e);
			} catch (NonExistantQueueException e) {
				throw new SystemBusinessException(_logger
						.getString("err_writing_to_cmd_queue"), e);
			}
		} catch (IncompleteParametersException e) {
			throw new SystemBusinessException(_logger
					.getString("err_writing_to_cmd_queue"), e);
		}
	}

	/**
	 * Queues a CreateSessionCommand built from the helper. On success, the current server id is
	 * recorded as the original server. On any failure, the session is first saved with state 3 and
	 * then the SystemBusinessException is thrown.
	 */
	private void createSession(LVCSessionHelper lvcSessionHelper)
			throws SystemBusinessException {
		try {
			CreateSessionCommand command = new CreateSessionCommand(
					lvcSessionHelper);
			try {
				mCommandQueueModule.addCommandToQueue(command);
				lvcSessionHelper
						.setOriginalLvcServer(lvcSessionHelper.getLvcServerId());
			} catch (EnQueueException e) {
				this.setLVCSessionStateToFail(lvcSessionHelper);

				throw new SystemBusinessException(_logger
						.getString("err_writing_to_cmd_queue"), e);
			} catch (NonExistantQueueException e) {
				this.setLVCSessionStateToFail(lvcSessionHelper);

				throw new SystemBusinessException(_logger
						.getString("err_writing_to_cmd_queue"), e);
			}
		} catch (IncompleteParametersException e) {
			// An IncompleteParametersException from building or queuing the command also marks the
			// session failed.
			this.setLVCSessionStateToFail(lvcSessionHelper);

			throw new SystemBusinessException(_logger
					.getString("err_writing_to_cmd_queue"), e);
		}
	}

	/**
	 * Returns true only for an LVCSessionHelper whose LVC server id is neither null nor empty; a
	 * null helper fails the instanceof test.
	 */
	private boolean checkPreconditions(VCSessionHelper helper) {
		if (!(helper instanceof LVCSessionHelper)) {
			return false;
		}

		LVCSessionHelper lvcSessionHelper = (LVCSessionHelper) helper;
		if (null == lvcSessionHelper.getLvcServerId()
				|| "".equals(lvcSessionHelper.getLvcServerId())) {
			return false;
		}

		return true;
	}

	/**
	 * Sets state 3 on the session bean and saves it through VCSessionMgr. A mapping or SQL error
	 * is rethrown as SystemBusinessException, which replaces the queue error the caller was about
	 * to throw.
	 */
	private void setLVCSessionStateToFail(VCSessionHelper lvcSessionHelper)
			throws SystemBusinessException {
		VCSessionBean vcSession = lvcSessionHelper.getVCSession();
		// 3 marks the session as failed
		vcSession.setState(3);

		try {
			mVCSessionMgr.update(vcSession);
		} catch (MappingException e) {
			throw new SystemBusinessException(_logger
					.getString("err_updating_lvcsession"), e);
		} catch (SQLException e) {
			throw new SystemBusinessException(_logger
					.getString("err_updating_lvcsession"), e);
		}
	}
}
