/*
 * Implements InvitesAPI on the calling side of an RMI-IIOP link, as a javax.rmi.CORBA stub. Every
 * method runs the same loop. When Util.isLocal reports a remote target, it writes the arguments to
 * a request, invokes it and reads the typed reply, turning a user exception into
 * LmsServiceException, LmsSecurityException or UnexpectedException by its repository id. Otherwise
 * it fetches the in-process servant, calls it with ORB-copied arguments and copies the result
 * back. A RemarshalException or a null servant restarts the loop, and the static Class fields are
 * filled on first use and shared by all methods.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.invites.InvitationResult;
import com.ibm.workplace.learning.lms.data.invites.InviteData;
import com.ibm.workplace.learning.lms.data.invites.InvitedUser;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Each operation keeps the throws list of InvitesAPI on both paths, so callers see RemoteException
 * for ORB-level failures and the two LMS exceptions for service failures, whichever branch ran.
 */
public class _InvitesAPI_Stub extends Stub implements InvitesAPI {
	/**
	 * Single interface id reported to the ORB through _ids(); it is the only type this stub claims
	 * to support.
	 */
	private static final String[] _type_ids = { "RMI:com.ibm.workplace.learning.lms.service.webservice.InvitesAPI:0000000000000000" };
	/**
	 * Class caches used by write_value, read_value and _servant_preinvoke; each starts null and is
	 * set by loadClass the first time an expression of the form x != null ? x : (x =
	 * loadClass(...)) runs, so later calls skip Class.forName.
	 */
	static Class stringArrayClass;
	static Class stringClass;
	static Class invitationResultArrayClass;
	static Class lmsServiceExceptionClass;
	static Class lmsSecurityExceptionClass;
	static Class invitesApiClass;
	static Class inviteDataArrayClass;
	static Class invitedUserArrayClass;

	/**
	 * Returns the shared static array itself rather than a copy, so callers must not modify its
	 * contents.
	 */
	public String[] _ids() {
		return _type_ids;
	}

	/**
	 * write_value takes a Serializable, and every Java array is Serializable, so this cast
	 * succeeds for any String[] argument and a null array passes through as null.
	 */
	private Serializable castArray(Object array) {
		return (Serializable) array;
	}

	/**
	 * Resolves a class by binary name, e.g. "[Ljava.lang.String;" for String[];
	 * ClassNotFoundException becomes the unchecked NoClassDefFoundError so the lazy cache
	 * expressions can call this inline without a try block.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * The remote path writes inviteeIds, courseId, message and flag in that order; the receiving
	 * side reads them in the same order, so the sequence of writes must follow the parameter list
	 * exactly.
	 */
	public InvitationResult[] createInvitationsToCourseFromCurrentUser(String[] inviteeIds, String courseId, String message, boolean flag)
			throws RemoteException, LmsServiceException, LmsSecurityException {
		// The loop exists only for retries: every other exit is a return or a throw, and continue
		// is reached on RemarshalException or when no local servant is found.
		while (true) {
			// Util.isLocal is checked again on each pass, so a call that took the local branch and
			// found no servant may go remote on the next pass.
			if (!Util.isLocal(this)) {
				InputStream in = null;
				try {
					try {
						// The second argument asks the ORB for a reply; the operation name string
						// must match the name the other side dispatches on.
						OutputStream out = (OutputStream) _request(
								"createInvitationsToCourseFromCurrentUser", true);
						// Reference arguments go through write_value with their Class so they
						// travel as value types and null can be sent; the boolean is a primitive
						// and is written directly.
						out.write_value(castArray(inviteeIds),
								stringArrayClass != null ? stringArrayClass
										: (stringArrayClass = loadClass("[Ljava.lang.String;")));
						out.write_value(courseId,
								stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
						out.write_value(message,
								stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
						out.write_boolean(flag);
						in = (InputStream) _invoke(out);
						// The whole reply is one InvitationResult[] value; the cast is safe
						// because the same array Class is passed to read_value.
						InvitationResult[] value = (InvitationResult[]) in
								.read_value(invitationResultArrayClass != null ? invitationResultArrayClass
										: (invitationResultArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.invites.InvitationResult;")));
						return value;
					} catch (ApplicationException ex) {
						in = (InputStream) ex.getInputStream();
						// A user exception reply starts with its repository id string, and only
						// after that read is the stream positioned at the exception body that
						// read_value decodes.
						String id = in.read_string();
						if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
							throw (LmsServiceException) in
									.read_value(lmsServiceExceptionClass != null ? lmsServiceExceptionClass
											: (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
						if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
							throw (LmsSecurityException) in
									.read_value(lmsSecurityExceptionClass != null ? lmsSecurityExceptionClass
											: (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
						// An id matching neither LMS exception cannot be thrown under the declared
						// types, so it is reported as UnexpectedException with the id as its
						// message.
						throw new UnexpectedException(id);
					} catch (RemarshalException ex) {
						// the ORB asks for the request to be sent again
						continue;
					}
				} catch (SystemException ex) {
					// CORBA system exceptions, such as communication or marshalling failures, are
					// mapped by Util.mapSystemException to a RemoteException and thrown.
					throw Util.mapSystemException(ex);
				} finally {
					// Runs on every exit from the remote branch, including the return, the throws
					// and the RemarshalException continue, so the reply stream is handed back
					// before another pass starts.
					_releaseReply(in);
				}
			}
			// Local path: asks the ORB for the in-process servant and passes the InvitesAPI class
			// so its type can be checked; null means it cannot be used now.
			ServantObject servant = _servant_preinvoke(
					"createInvitationsToCourseFromCurrentUser",
					invitesApiClass != null ? invitesApiClass
							: (invitesApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.InvitesAPI")));
			if (servant == null) {
				// no local servant available, start over
				continue;
			}
			try {
				// Util.copyObjects copies the three reference arguments in one call so the servant
				// cannot change the caller's objects, as with a remote call, and references shared
				// among them stay shared among the copies; flag is a primitive and needs no copy.
				Object[] args = Util.copyObjects(new Object[] { (Object) inviteeIds, courseId,
						message }, _orb());
				String[] copyInviteeIds = (String[]) args[0];
				String copyCourseId = (String) args[1];
				String copyMessage = (String) args[2];
				// The cast relies on the servant found for the InvitesAPI class passed to
				// _servant_preinvoke.
				InvitationResult[] value = ((InvitesAPI) servant.servant)
						.createInvitationsToCourseFromCurrentUser(copyInviteeIds, copyCourseId,
								copyMessage, flag);
				// The result is copied back through the ORB as well, so the caller and the servant
				// never hold the same result objects.
				InvitationResult[] result = (InvitationResult[]) Util
						.copyObject(value, _orb());
				return result;
			} catch (Throwable ex) {
				// Anything the servant throws is copied like a return value; the two declared LMS
				// exceptions are rethrown with their own types, and any other throwable goes
				// through Util.wrapException, whose result is thrown.
				Throwable copy = (Throwable) Util.copyObject(ex, _orb());
				if (copy instanceof LmsServiceException)
					throw (LmsServiceException) copy;
				if (copy instanceof LmsSecurityException)
					throw (LmsSecurityException) copy;
				throw Util.wrapException(copy);
			} finally {
				// Pairs with _servant_preinvoke and runs after the return or the throw, so the
				// servant is released on every local outcome.
				_servant_postinvoke(servant);
			}
		}
	}

	/**
	 * Mirror of createInvitationsToCourseFromCurrentUser with one invitee and many courses; the
	 * write order inviteeId, courseIds, messages, flag is the order the receiving side expects.
	 */
	public InvitationResult[] createInvitationsToCoursesFromCurrentUser(
			String inviteeId, String[] courseIds, String[] messages, boolean flag)
			throws RemoteException, LmsServiceException, LmsSecurityException {
		while (true) {
			if (!Util.isLocal(this)) {
				InputStream in = null;
				try {
					try {
						OutputStream out = (OutputStream) _request(
								"createInvitationsToCoursesFromCurrentUser", true);
						// stringClass and stringArrayClass are shared with the other operations,
						// so whichever method runs first fills them and the rest reuse the cached
						// Class.
						out.write_value(inviteeId,
								stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
						out.write_value(castArray(courseIds),
								stringArrayClass != null ? stringArrayClass
										: (stringArrayClass = loadClass("[Ljava.lang.String;")));
						// messages is a second String[] and reuses the same cached array Class as
						// courseIds.
						out.write_value(castArray(messages),
								stringArrayClass != null ? stringArrayClass
										: (stringArrayClass = loadClass("[Ljava.lang.String;")));
						out.write_boolean(flag);
						in = (InputStream) _invoke(out);
						InvitationResult[] value = (InvitationResult[]) in
								.read_value(invitationResultArrayClass != null ? invitationResultArrayClass
										: (invitationResultArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.invites.InvitationResult;")));
						return value;
					} catch (ApplicationException ex) {
						in = (InputStream) ex.getInputStream();
						String id = in.read_string();
						// Matching uses exact string equality, so an id that differs only in its
						// version suffix, e.g. ending in :1.1 instead of :1.0, falls through to
						// UnexpectedException.
						if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
							throw (LmsServiceException) in
									.read_value(lmsServiceExceptionClass != null ? lmsServiceExceptionClass
											: (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
						if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
							throw (LmsSecurityException) in
									.read_value(lmsSecurityExceptionClass != null ? lmsSecurityExceptionClass
											: (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
						throw new UnexpectedException(id);
					} catch (RemarshalException ex) {
						// the ORB asks for the request to be sent again
						continue;
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				} finally {
					_releaseReply(in);
				}
			}
			ServantObject servant = _servant_preinvoke(
					"createInvitationsToCoursesFromCurrentUser",
					invitesApiClass != null ? invitesApiClass
							: (invitesApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.InvitesAPI")));
			if (servant == null) {
				// no local servant available, start over
				continue;
			}
			try {
				// args keeps the order of the array literal, so args[0] is inviteeId, args[1]
				// courseIds and args[2] messages; the casts below depend on that order.
				Object[] args = Util.copyObjects(new Object[] { (Object) inviteeId, courseIds,
						messages }, _orb());
				String copyInviteeId = (String) args[0];
				String[] copyCourseIds = (String[]) args[1];
				String[] copyMessages = (String[]) args[2];
				InvitationResult[] value = ((InvitesAPI) servant.servant)
						.createInvitationsToCoursesFromCurrentUser(copyInviteeId,
								copyCourseIds, copyMessages, flag);
				InvitationResult[] result = (InvitationResult[]) Util
						.copyObject(value, _orb());
				return result;
			} catch (Throwable ex) {
				// Declared exceptions keep their types; the rest are wrapped, as in the other
				// operations.
				Throwable copy = (Throwable) Util.copyObject(ex, _orb());
				if (copy instanceof LmsServiceException)
					throw (LmsServiceException) copy;
				if (copy instanceof LmsSecurityException)
					throw (LmsSecurityException) copy;
				throw Util.wrapException(copy);
			} finally {
				_servant_postinvoke(servant);
			}
		}
	}

	/**
	 * Void operation: the remote path writes only the id array and has no result to read, so in
	 * stays null unless a user exception reply arrives.
	 */
	public void deactivateInvitationsForInvitee(String[] invitationIds)
			throws RemoteException, LmsServiceException, LmsSecurityException {
		while (true) {
			if (!Util.isLocal(this)) {
				InputStream in = null;
				try {
					try {
						OutputStream out = (OutputStream) _request(
								"deactivateInvitationsForInvitee", true);
						// A null invitationIds array is sent as a null value through write_value.
						out.write_value(castArray(invitationIds),
								stringArrayClass != null ? stringArrayClass
										: (stringArrayClass = loadClass("[Ljava.lang.String;")));
						// The stream _invoke returns is not kept because nothing is read from it,
						// so on success the finally block releases a null in.
						_invoke(out);
						return;
					} catch (ApplicationException ex) {
						in = (InputStream) ex.getInputStream();
						String id = in.read_string();
						if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
							throw (LmsServiceException) in
									.read_value(lmsServiceExceptionClass != null ? lmsServiceExceptionClass
											: (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
						if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
							throw (LmsSecurityException) in
									.read_value(lmsSecurityExceptionClass != null ? lmsSecurityExceptionClass
											: (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
						throw new UnexpectedException(id);
					} catch (RemarshalException ex) {
						// the ORB asks for the request to be sent again
						continue;
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				} finally {
					// On the success path in is still null here; only the ApplicationException
					// branch assigns it.
					_releaseReply(in);
				}
			}
			ServantObject servant = _servant_preinvoke(
					"deactivateInvitationsForInvitee",
					invitesApiClass != null ? invitesApiClass
							: (invitesApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.InvitesAPI")));
			if (servant == null) {
				// no local servant available, start over
				continue;
			}
			try {
				// With a single argument Util.copyObject is used instead of copyObjects, and the
				// servant receives the copied array.
				String[] copyInvitationIds = (String[]) Util.copyObject(invitationIds, _orb());
				((InvitesAPI) servant.servant).deactivateInvitationsForInvitee(copyInvitationIds);
				return;
			} catch (Throwable ex) {
				Throwable copy = (Throwable) Util.copyObject(ex, _orb());
				if (copy instanceof LmsServiceException)
					throw (LmsServiceException) copy;
				if (copy instanceof LmsSecurityException)
					throw (LmsSecurityException) copy;
				throw Util.wrapException(copy);
			} finally {
				_servant_postinvoke(servant);
			}
		}
	}

	/**
	 * Same shape as deactivateInvitationsForInvitee; only the operation name in _request and
	 * _servant_preinvoke and the servant method called differ, and both name strings must equal
	 * the operation name the other side dispatches on.
	 */
	public void deactivateInvitationsForInviter(String[] invitationIds)
			throws RemoteException, LmsServiceException, LmsSecurityException {
		while (true) {
			if (!Util.isLocal(this)) {
				InputStream in = null;
				try {
					try {
						OutputStream out = (OutputStream) _request(
								"deactivateInvitationsForInviter", true);
						out.write_value(castArray(invitationIds),
								stringArrayClass != null ? stringArrayClass
										: (stringArrayClass = loadClass("[Ljava.lang.String;")));
						// Success ends here with no reply to decode; user exceptions arrive only
						// through the ApplicationException branch.
						_invoke(out);
						return;
					} catch (ApplicationException ex) {
						in = (InputStream) ex.getInputStream();
						String id = in.read_string();
						if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
							throw (LmsServiceException) in
									.read_value(lmsServiceExceptionClass != null ? lmsServiceExceptionClass
											: (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
						if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
							throw (LmsSecurityException) in
									.read_value(lmsSecurityExceptionClass != null ? lmsSecurityExceptionClass
											: (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
						throw new UnexpectedException(id);
					} catch (RemarshalException ex) {
						// the ORB asks for the request to be sent again
						continue;
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				} finally {
					_releaseReply(in);
				}
			}
			ServantObject servant = _servant_preinvoke(
					"deactivateInvitationsForInviter",
					invitesApiClass != null ? invitesApiClass
							: (invitesApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.InvitesAPI")));
			if (servant == null) {
				// no local servant available, start over
				continue;
			}
			try {
				// The servant works on the copied array, so changes it makes to the ids do not
				// reach the caller's array.
				String[] copyInvitationIds = (String[]) Util.copyObject(invitationIds, _orb());
				((InvitesAPI) servant.servant).deactivateInvitationsForInviter(copyInvitationIds);
				return;
			} catch (Throwable ex) {
				Throwable copy = (Throwable) Util.copyObject(ex, _orb());
				if (copy instanceof LmsServiceException)
					throw (LmsServiceException) copy;
				if (copy instanceof LmsSecurityException)
					throw (LmsSecurityException) copy;
				throw Util.wrapException(copy);
			} finally {
				_servant_postinvoke(servant);
			}
		}
	}

	/**
	 * No arguments: the request is invoked as soon as it is created, with nothing written, and the
	 * reply is read as an InviteData[].
	 */
	public InviteData[] getInvitationsActiveForCurrentUser()
			throws RemoteException, LmsServiceException, LmsSecurityException {
		while (true) {
			if (!Util.isLocal(this)) {
				InputStream in = null;
				try {
					try {
						in = (InputStream) _invoke(_request(
								"getInvitationsActiveForCurrentUser", true));
						// Filling inviteDataArrayClass here also serves
						// getInvitationsActiveFromCurrentUser, which reads the same result type.
						InviteData[] value = (InviteData[]) in
								.read_value(inviteDataArrayClass != null ? inviteDataArrayClass
										: (inviteDataArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.invites.InviteData;")));
						return value;
					} catch (ApplicationException ex) {
						in = (InputStream) ex.getInputStream();
						String id = in.read_string();
						if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
							throw (LmsServiceException) in
									.read_value(lmsServiceExceptionClass != null ? lmsServiceExceptionClass
											: (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
						if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
							throw (LmsSecurityException) in
									.read_value(lmsSecurityExceptionClass != null ? lmsSecurityExceptionClass
											: (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
						throw new UnexpectedException(id);
					} catch (RemarshalException ex) {
						// the ORB asks for the request to be sent again
						continue;
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				} finally {
					_releaseReply(in);
				}
			}
			ServantObject servant = _servant_preinvoke(
					"getInvitationsActiveForCurrentUser",
					invitesApiClass != null ? invitesApiClass
							: (invitesApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.InvitesAPI")));
			if (servant == null) {
				// no local servant available, start over
				continue;
			}
			try {
				// There are no arguments to copy on this path; only the returned array goes
				// through Util.copyObject before it reaches the caller.
				InviteData[] value = ((InvitesAPI) servant.servant)
						.getInvitationsActiveForCurrentUser();
				InviteData[] result = (InviteData[]) Util.copyObject(
						value, _orb());
				return result;
			} catch (Throwable ex) {
				Throwable copy = (Throwable) Util.copyObject(ex, _orb());
				if (copy instanceof LmsServiceException)
					throw (LmsServiceException) copy;
				if (copy instanceof LmsSecurityException)
					throw (LmsSecurityException) copy;
				throw Util.wrapException(copy);
			} finally {
				_servant_postinvoke(servant);
			}
		}
	}

	/**
	 * The parameter is named id, so the exception repository id below is held in exceptionId to
	 * keep the two apart.
	 */
	public InviteData[] getInvitationsActiveFromCurrentUser(String id)
			throws RemoteException, LmsServiceException, LmsSecurityException {
		while (true) {
			if (!Util.isLocal(this)) {
				InputStream in = null;
				try {
					try {
						OutputStream out = (OutputStream) _request(
								"getInvitationsActiveFromCurrentUser", true);
						out.write_value(id,
								stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
						in = (InputStream) _invoke(out);
						InviteData[] value = (InviteData[]) in
								.read_value(inviteDataArrayClass != null ? inviteDataArrayClass
										: (inviteDataArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.invites.InviteData;")));
						return value;
					} catch (ApplicationException ex) {
						in = (InputStream) ex.getInputStream();
						// Reads the repository id before the exception body, in the same order as
						// the other operations.
						String exceptionId = in.read_string();
						if (exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
							throw (LmsServiceException) in
									.read_value(lmsServiceExceptionClass != null ? lmsServiceExceptionClass
											: (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
						if (exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
							throw (LmsSecurityException) in
									.read_value(lmsSecurityExceptionClass != null ? lmsSecurityExceptionClass
											: (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
						throw new UnexpectedException(exceptionId);
					} catch (RemarshalException ex) {
						// the ORB asks for the request to be sent again
						continue;
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				} finally {
					_releaseReply(in);
				}
			}
			ServantObject servant = _servant_preinvoke(
					"getInvitationsActiveFromCurrentUser",
					invitesApiClass != null ? invitesApiClass
							: (invitesApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.InvitesAPI")));
			if (servant == null) {
				// no local servant available, start over
				continue;
			}
			try {
				// The id String is handed to the servant without a copy call; only the returned
				// array is copied.
				InviteData[] value = ((InvitesAPI) servant.servant)
						.getInvitationsActiveFromCurrentUser(id);
				InviteData[] result = (InviteData[]) Util.copyObject(
						value, _orb());
				return result;
			} catch (Throwable ex) {
				Throwable copy = (Throwable) Util.copyObject(ex, _orb());
				if (copy instanceof LmsServiceException)
					throw (LmsServiceException) copy;
				if (copy instanceof LmsSecurityException)
					throw (LmsSecurityException) copy;
				throw Util.wrapException(copy);
			} finally {
				_servant_postinvoke(servant);
			}
		}
	}

	/**
	 * Same flow as getInvitationsActiveFromCurrentUser, with courseId as the only String argument
	 * and InvitedUser[] as the result type, read through the invitedUserArrayClass cache.
	 */
	public InvitedUser[] getInviteesForCourseActiveFromCurrentUser(String courseId)
			throws RemoteException, LmsServiceException, LmsSecurityException {
		while (true) {
			if (!Util.isLocal(this)) {
				InputStream in = null;
				try {
					try {
						OutputStream out = (OutputStream) _request(
								"getInviteesForCourseActiveFromCurrentUser", true);
						out.write_value(courseId,
								stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
						in = (InputStream) _invoke(out);
						// invitedUserArrayClass is shared with
						// getInviteesForScheduledOfferingActiveFromCurrentUser, which returns the
						// same array type.
						InvitedUser[] value = (InvitedUser[]) in
								.read_value(invitedUserArrayClass != null ? invitedUserArrayClass
										: (invitedUserArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.invites.InvitedUser;")));
						return value;
					} catch (ApplicationException ex) {
						in = (InputStream) ex.getInputStream();
						String id = in.read_string();
						if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
							throw (LmsServiceException) in
									.read_value(lmsServiceExceptionClass != null ? lmsServiceExceptionClass
											: (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
						if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
							throw (LmsSecurityException) in
									.read_value(lmsSecurityExceptionClass != null ? lmsSecurityExceptionClass
											: (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
						throw new UnexpectedException(id);
					} catch (RemarshalException ex) {
						// the ORB asks for the request to be sent again
						continue;
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				} finally {
					_releaseReply(in);
				}
			}
			ServantObject servant = _servant_preinvoke(
					"getInviteesForCourseActiveFromCurrentUser",
					invitesApiClass != null ? invitesApiClass
							: (invitesApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.InvitesAPI")));
			if (servant == null) {
				// no local servant available, start over
				continue;
			}
			try {
				// courseId is passed to the servant as is; the returned InvitedUser[] is copied
				// before it is returned.
				InvitedUser[] value = ((InvitesAPI) servant.servant)
						.getInviteesForCourseActiveFromCurrentUser(courseId);
				InvitedUser[] result = (InvitedUser[]) Util
						.copyObject(value, _orb());
				return result;
			} catch (Throwable ex) {
				Throwable copy = (Throwable) Util.copyObject(ex, _orb());
				if (copy instanceof LmsServiceException)
					throw (LmsServiceException) copy;
				if (copy instanceof LmsSecurityException)
					throw (LmsSecurityException) copy;
				throw Util.wrapException(copy);
			} finally {
				_servant_postinvoke(servant);
			}
		}
	}

	/**
	 * Same flow again, with offeringId as the only String argument and InvitedUser[] as the
	 * result.
	 */
	public InvitedUser[] getInviteesForScheduledOfferingActiveFromCurrentUser(
			String offeringId) throws RemoteException, LmsServiceException,
			LmsSecurityException {
		while (true) {
			if (!Util.isLocal(this)) {
				InputStream in = null;
				try {
					try {
						// This operation name is the longest in the stub, and it must match
						// character for character the name used in _servant_preinvoke below and
						// the name the other side dispatches on.
						OutputStream out = (OutputStream) _request(
								"getInviteesForScheduledOfferingActiveFromCurrentUser",
								true);
						out.write_value(offeringId,
								stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
						in = (InputStream) _invoke(out);
						InvitedUser[] value = (InvitedUser[]) in
								.read_value(invitedUserArrayClass != null ? invitedUserArrayClass
										: (invitedUserArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.invites.InvitedUser;")));
						return value;
					} catch (ApplicationException ex) {
						in = (InputStream) ex.getInputStream();
						String id = in.read_string();
						if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
							throw (LmsServiceException) in
									.read_value(lmsServiceExceptionClass != null ? lmsServiceExceptionClass
											: (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
						if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
							throw (LmsSecurityException) in
									.read_value(lmsSecurityExceptionClass != null ? lmsSecurityExceptionClass
											: (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
						throw new UnexpectedException(id);
					} catch (RemarshalException ex) {
						// the ORB asks for the request to be sent again
						continue;
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				} finally {
					_releaseReply(in);
				}
			}
			ServantObject servant = _servant_preinvoke(
					"getInviteesForScheduledOfferingActiveFromCurrentUser",
					invitesApiClass != null ? invitesApiClass
							: (invitesApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.InvitesAPI")));
			if (servant == null) {
				// no local servant available, start over
				continue;
			}
			try {
				// offeringId goes to the servant without a copy call, and the result is copied
				// through the ORB before it is returned.
				InvitedUser[] value = ((InvitesAPI) servant.servant)
						.getInviteesForScheduledOfferingActiveFromCurrentUser(offeringId);
				InvitedUser[] result = (InvitedUser[]) Util
						.copyObject(value, _orb());
				return result;
			} catch (Throwable ex) {
				Throwable copy = (Throwable) Util.copyObject(ex, _orb());
				if (copy instanceof LmsServiceException)
					throw (LmsServiceException) copy;
				if (copy instanceof LmsSecurityException)
					throw (LmsSecurityException) copy;
				throw Util.wrapException(copy);
			} finally {
				// Releases the servant obtained for this pass, whether the call returned or threw.
				_servant_postinvoke(servant);
			}
		}
	}
}
