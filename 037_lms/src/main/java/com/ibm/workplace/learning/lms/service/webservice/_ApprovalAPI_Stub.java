/*
 * Acts as the client-side RMI-IIOP proxy for ApprovalAPI. Each method either marshals its
 * arguments into a CORBA request, or, when the target object lives in this process, calls the
 * servant directly. On the remote path a method opens a request with _request, writes its
 * arguments in parameter order, sends them with _invoke and reads the typed result. A user
 * exception in the reply is turned back into LmsSecurityException or LmsServiceException by its
 * repository ID. On the local path the servant call sits between _servant_preinvoke and
 * _servant_postinvoke, and Util copies the arguments, result and exceptions so the caller sees
 * pass-by-value behaviour. The proxy keeps no per-call fields; the delegate inherited from Stub
 * carries the connection that every method relies on.
 */
package com.ibm.workplace.learning.lms.service.webservice;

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
 * Inherits _request, _invoke, _releaseReply and the servant pre/post hooks from ObjectImpl through
 * Stub. The ORB must connect this object, which sets its delegate, before any method runs, because
 * Util.isLocal and _request both go through that delegate.
 */
public class _ApprovalAPI_Stub extends Stub implements ApprovalAPI {

	/**
	 * Holds the one repository ID this proxy reports for its type. It is in RMI form and names the
	 * Java interface, unlike the IDL-form exception IDs checked below. Narrowing and type checks
	 * compare against this string, so it has to agree with the ID the server side advertises.
	 */
	private static final String[] _type_ids = new String[] { "RMI:com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI:0000000000000000" };

	/**
	 * Returns the shared static array itself, not a copy, so callers must not write into it; a
	 * change would alter the reported type of every instance.
	 */
	public String[] _ids() {
		return _type_ids;
	}
	/**
	 * Sends a course ID, a set of request IDs and a comment, and returns the CourseRequestResult
	 * the servant produces. Every business method below uses this same two-path layout. The
	 * comments here explain each step once, and later methods note only what differs.
	 */
	public com.ibm.workplace.learning.lms.data.approval.CourseRequestResult approveRequestsForCourse(java.lang.String courseId, java.lang.String[] requestIds, java.lang.String comments) throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
		// Util.isLocal asks the delegate whether the servant runs in this process; false means a
		// full marshalled round trip.
		if (!Util.isLocal(this)) {
			// Declared outside the inner try so the finally block can release whichever reply
			// stream was obtained, either the normal reply or the exception reply. It stays null
			// if no reply ever arrived.
			InputStream in = null;
			try {
				try {
					// The operation name must match the name the server dispatches on, character
					// for character. true requests a reply, making this a two-way call.
					OutputStream out = (OutputStream) this._request("approveRequestsForCourse", true);
					// Arguments are written in parameter order and the server reads them in that
					// same order. Swapping any of these three writes would put each value into the
					// wrong parameter.
					out.write_value(courseId, java.lang.String.class);
					// cast_array only retypes the array as Serializable, so that the
					// write_value(Serializable, Class) overload is the one chosen.
					out.write_value(cast_array(requestIds), java.lang.String[].class);
					out.write_value(comments, java.lang.String.class);
					in = (InputStream) _invoke(out);
					// The result arrives as a value type, and read_value rebuilds it as the named
					// class. A reply of any other type would fail this cast with
					// ClassCastException.
					return (com.ibm.workplace.learning.lms.data.approval.CourseRequestResult) in.read_value(com.ibm.workplace.learning.lms.data.approval.CourseRequestResult.class);
				} catch (ApplicationException _ax) {
					in = (InputStream) _ax.getInputStream();
					// An ApplicationException means the server raised a user exception. Its stream
					// starts with the repository ID string, and that ID decides which Java
					// exception class is read next.
					String _id = in.read_string();
					// This ID and the one below must equal what the server writes for the two Lms
					// exceptions; any mismatch sends the exception to the UnexpectedException
					// branch.
					if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
						throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in.read_value(com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
					} else if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
						throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
					} else {
						// Any other ID is reported as UnexpectedException with that ID as its
						// message. UnexpectedException is a RemoteException, which the method
						// already declares.
						throw new UnexpectedException(_id);
					}
				} catch (RemarshalException _rx) {
					// RemarshalException tells the stub to send the request again, for example
					// after the ORB is told the object has moved. The method restarts from the top
					// with the same arguments and tests locality again. Each such retry adds one
					// stack frame.
					return this.approveRequestsForCourse(courseId, requestIds, comments);
				}
			} catch (SystemException _sx) {
				// Util.mapSystemException turns ORB system exceptions into a RemoteException. This
				// outer catch also covers system exceptions raised while reading an exception
				// reply inside the inner catch.
				throw Util.mapSystemException(_sx);
			} finally {
				// Runs on every exit from the remote path and hands the reply stream back to the
				// ORB once unmarshalling is over. When _invoke never produced a reply, the value
				// passed here is still null.
				_releaseReply(in);
			}
		} else {
			// Returns a ServantObject wrapping the local servant when it can be called directly.
			// The interface class is passed so the ORB can check that the servant implements
			// ApprovalAPI.
			ServantObject _so = _servant_preinvoke("approveRequestsForCourse", com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI.class);
			// A null means the servant cannot be called directly right now. Re-entering the method
			// repeats the isLocal test, which may now pick the remote path instead.
			if (_so == null) {
				return approveRequestsForCourse(courseId, requestIds, comments);
			}
			try {
				java.lang.Object _arg_courseId_copy, _arg_requestIds_copy, _arg_comments_copy;
				// Copies all three arguments in one call, so objects shared between arguments stay
				// shared in the copies and the servant cannot change the caller's requestIds
				// array. The copies keep input order: index 0 is courseId, 1 is requestIds and 2
				// is comments.
				Object[] _params = Util.copyObjects(new java.lang.Object[] { courseId, requestIds, comments }, _orb());
				_arg_courseId_copy = (java.lang.String)_params[0];
				_arg_requestIds_copy = (java.lang.String[])_params[1];
				_arg_comments_copy = (java.lang.String)_params[2];
				// The servant receives only the copies, the same kind of independent values a
				// remote call would unmarshal.
				com.ibm.workplace.learning.lms.data.approval.CourseRequestResult _result = ((com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI) _so.servant).approveRequestsForCourse((java.lang.String)_arg_courseId_copy, (java.lang.String[])_arg_requestIds_copy, (java.lang.String)_arg_comments_copy);
				// The result is copied before it is returned, so caller and servant never hold the
				// same CourseRequestResult object.
				return (com.ibm.workplace.learning.lms.data.approval.CourseRequestResult) Util.copyObject(_result, _orb());
			} catch (java.lang.Throwable _ex) {
				// Whatever the servant threw, checked or not, is copied first, so the caller does
				// not share the servant's exception object. The instanceof tests then rethrow the
				// two declared types as they are.
				java.lang.Throwable copy_of_ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
				if (copy_of_ex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
					throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)copy_of_ex;
				} else if (copy_of_ex instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
					throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)copy_of_ex;
				} else {
					// Any other throwable goes to Util.wrapException, which converts it into the
					// client-side exception that a remote caller would receive.
					throw Util.wrapException(copy_of_ex);
				}
			} finally {
				// Pairs with the successful _servant_preinvoke above and runs on every exit from
				// the try, including exceptions, so the ORB is told the local call has ended.
				_servant_postinvoke(_so);
			}
		}
	}
	/**
	 * Takes only course request IDs and an approver comment, with no course ID, and returns a
	 * CourseRequestResult. Both paths work as in approveRequestsForCourse, with two arguments
	 * instead of three.
	 */
	public com.ibm.workplace.learning.lms.data.approval.CourseRequestResult approveRequestsForCrs(java.lang.String[] courseRequestIds, java.lang.String approverComment) throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
		if (!Util.isLocal(this)) {
			InputStream in = null;
			try {
				try {
					// Differs from the Course variant only in the name suffix, and the server
					// tells the two operations apart by this exact string.
					OutputStream out = (OutputStream) this._request("approveRequestsForCrs", true);
					// The ID array goes first and the comment second, matching the Java parameter
					// order the server reads.
					out.write_value(cast_array(courseRequestIds), java.lang.String[].class);
					out.write_value(approverComment, java.lang.String.class);
					in = (InputStream) _invoke(out);
					// The result type is the same CourseRequestResult as in
					// approveRequestsForCourse.
					return (com.ibm.workplace.learning.lms.data.approval.CourseRequestResult) in.read_value(com.ibm.workplace.learning.lms.data.approval.CourseRequestResult.class);
				} catch (ApplicationException _ax) {
					in = (InputStream) _ax.getInputStream();
					String _id = in.read_string();
					// The exception mapping is identical to approveRequestsForCourse: the same two
					// IDs, with UnexpectedException for anything else.
					if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
						throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in.read_value(com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
					} else if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
						throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
					} else {
						throw new UnexpectedException(_id);
					}
				} catch (RemarshalException _rx) {
					// Re-sends with both original arguments after a remarshal request.
					return this.approveRequestsForCrs(courseRequestIds, approverComment);
				}
			} catch (SystemException _sx) {
				throw Util.mapSystemException(_sx);
			} finally {
				_releaseReply(in);
			}
		} else {
			// The local path keeps the preinvoke, copy, call, copy and postinvoke order described
			// for approveRequestsForCourse.
			ServantObject _so = _servant_preinvoke("approveRequestsForCrs", com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI.class);
			if (_so == null) {
				return approveRequestsForCrs(courseRequestIds, approverComment);
			}
			try {
				java.lang.Object _arg_courseRequestIds_copy, _arg_approverComment_copy;
				// Both arguments are copied together: _params[0] is the ID array and _params[1] is
				// the comment.
				Object[] _params = Util.copyObjects(new java.lang.Object[] { courseRequestIds, approverComment }, _orb());
				_arg_courseRequestIds_copy = (java.lang.String[])_params[0];
				_arg_approverComment_copy = (java.lang.String)_params[1];
				com.ibm.workplace.learning.lms.data.approval.CourseRequestResult _result = ((com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI) _so.servant).approveRequestsForCrs((java.lang.String[])_arg_courseRequestIds_copy, (java.lang.String)_arg_approverComment_copy);
				// The result is copied so the servant's object never leaks to the caller.
				return (com.ibm.workplace.learning.lms.data.approval.CourseRequestResult) Util.copyObject(_result, _orb());
			} catch (java.lang.Throwable _ex) {
				// Exceptions are copied before the type tests, as in the other methods.
				java.lang.Throwable copy_of_ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
				if (copy_of_ex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
					throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)copy_of_ex;
				} else if (copy_of_ex instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
					throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)copy_of_ex;
				} else {
					throw Util.wrapException(copy_of_ex);
				}
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}
	/**
	 * Same three-argument shape as approveRequestsForCourse, but keyed by a user ID, and it
	 * returns a UserRequestResult.
	 */
	public com.ibm.workplace.learning.lms.data.approval.UserRequestResult approveRequestsForUser(java.lang.String userId, java.lang.String[] requestIds, java.lang.String comments) throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
		if (!Util.isLocal(this)) {
			InputStream in = null;
			try {
				try {
					OutputStream out = (OutputStream) this._request("approveRequestsForUser", true);
					// The user ID takes the first position, where the course variant writes its
					// course ID.
					out.write_value(userId, java.lang.String.class);
					out.write_value(cast_array(requestIds), java.lang.String[].class);
					out.write_value(comments, java.lang.String.class);
					in = (InputStream) _invoke(out);
					// The class given to read_value must be UserRequestResult here, because that
					// is what the server writes for this operation.
					return (com.ibm.workplace.learning.lms.data.approval.UserRequestResult) in.read_value(com.ibm.workplace.learning.lms.data.approval.UserRequestResult.class);
				} catch (ApplicationException _ax) {
					in = (InputStream) _ax.getInputStream();
					String _id = in.read_string();
					if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
						throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in.read_value(com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
					} else if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
						throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
					} else {
						throw new UnexpectedException(_id);
					}
				} catch (RemarshalException _rx) {
					// Retries with userId, requestIds and comments in their original order.
					return this.approveRequestsForUser(userId, requestIds, comments);
				}
			} catch (SystemException _sx) {
				throw Util.mapSystemException(_sx);
			} finally {
				_releaseReply(in);
			}
		} else {
			// Passes this operation's own name to preinvoke, so the ORB can decide per operation
			// whether a direct call is allowed.
			ServantObject _so = _servant_preinvoke("approveRequestsForUser", com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI.class);
			if (_so == null) {
				return approveRequestsForUser(userId, requestIds, comments);
			}
			try {
				java.lang.Object _arg_userId_copy, _arg_requestIds_copy, _arg_comments_copy;
				// After copying, index 0 is userId, 1 is requestIds and 2 is comments.
				Object[] _params = Util.copyObjects(new java.lang.Object[] { userId, requestIds, comments }, _orb());
				_arg_userId_copy = (java.lang.String)_params[0];
				_arg_requestIds_copy = (java.lang.String[])_params[1];
				_arg_comments_copy = (java.lang.String)_params[2];
				com.ibm.workplace.learning.lms.data.approval.UserRequestResult _result = ((com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI) _so.servant).approveRequestsForUser((java.lang.String)_arg_userId_copy, (java.lang.String[])_arg_requestIds_copy, (java.lang.String)_arg_comments_copy);
				// The user result is copied before the caller sees it.
				return (com.ibm.workplace.learning.lms.data.approval.UserRequestResult) Util.copyObject(_result, _orb());
			} catch (java.lang.Throwable _ex) {
				// The exception is copied first, then mapped to the declared types or wrapped.
				java.lang.Throwable copy_of_ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
				if (copy_of_ex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
					throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)copy_of_ex;
				} else if (copy_of_ex instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
					throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)copy_of_ex;
				} else {
					throw Util.wrapException(copy_of_ex);
				}
			} finally {
				// Always ends the local call, including when the servant throws.
				_servant_postinvoke(_so);
			}
		}
	}
	/**
	 * Takes user request IDs and an approver comment, with no user ID, and returns a
	 * UserRequestResult.
	 */
	public com.ibm.workplace.learning.lms.data.approval.UserRequestResult approveRequestsForUsr(java.lang.String[] userRequestIds, java.lang.String approverComment) throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
		if (!Util.isLocal(this)) {
			InputStream in = null;
			try {
				try {
					OutputStream out = (OutputStream) this._request("approveRequestsForUsr", true);
					// Like approveRequestsForCrs, the array is written before the comment.
					out.write_value(cast_array(userRequestIds), java.lang.String[].class);
					out.write_value(approverComment, java.lang.String.class);
					in = (InputStream) _invoke(out);
					// Reads a UserRequestResult, matching approveRequestsForUser rather than the
					// course variants.
					return (com.ibm.workplace.learning.lms.data.approval.UserRequestResult) in.read_value(com.ibm.workplace.learning.lms.data.approval.UserRequestResult.class);
				} catch (ApplicationException _ax) {
					in = (InputStream) _ax.getInputStream();
					String _id = in.read_string();
					if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
						throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in.read_value(com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
					} else if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
						throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
					} else {
						throw new UnexpectedException(_id);
					}
				} catch (RemarshalException _rx) {
					// Re-sends with the same two arguments.
					return this.approveRequestsForUsr(userRequestIds, approverComment);
				}
			} catch (SystemException _sx) {
				throw Util.mapSystemException(_sx);
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject _so = _servant_preinvoke("approveRequestsForUsr", com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI.class);
			if (_so == null) {
				// Re-enters to test locality again when no servant was handed out.
				return approveRequestsForUsr(userRequestIds, approverComment);
			}
			try {
				java.lang.Object _arg_userRequestIds_copy, _arg_approverComment_copy;
				// After copying, index 0 is the ID array and 1 is the comment.
				Object[] _params = Util.copyObjects(new java.lang.Object[] { userRequestIds, approverComment }, _orb());
				_arg_userRequestIds_copy = (java.lang.String[])_params[0];
				_arg_approverComment_copy = (java.lang.String)_params[1];
				com.ibm.workplace.learning.lms.data.approval.UserRequestResult _result = ((com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI) _so.servant).approveRequestsForUsr((java.lang.String[])_arg_userRequestIds_copy, (java.lang.String)_arg_approverComment_copy);
				// The copied result becomes the return value.
				return (com.ibm.workplace.learning.lms.data.approval.UserRequestResult) Util.copyObject(_result, _orb());
			} catch (java.lang.Throwable _ex) {
				java.lang.Throwable copy_of_ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
				if (copy_of_ex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
					throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)copy_of_ex;
				} else if (copy_of_ex instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
					throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)copy_of_ex;
				} else {
					// Wraps any throwable other than the two Lms exceptions.
					throw Util.wrapException(copy_of_ex);
				}
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}
	/**
	 * Returns its argument unchanged, typed as Serializable, which only affects which overload is
	 * chosen. Java arrays implement Serializable, so the cast cannot fail for the String[] values
	 * passed in, and null passes through as null.
	 */
	private java.io.Serializable cast_array(java.lang.Object obj) {
		return (java.io.Serializable)obj;
	}

	/**
	 * Mirrors approveRequestsForCourse under the operation name denyRequestsForCourse: same
	 * argument order, result type and exception mapping.
	 */
	public com.ibm.workplace.learning.lms.data.approval.CourseRequestResult denyRequestsForCourse(java.lang.String courseId, java.lang.String[] requestIds, java.lang.String comments) throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
		if (!Util.isLocal(this)) {
			InputStream in = null;
			try {
				try {
					// The server dispatches on this name, so it alone separates a deny call from
					// an approve call that sends identical arguments.
					OutputStream out = (OutputStream) this._request("denyRequestsForCourse", true);
					out.write_value(courseId, java.lang.String.class);
					out.write_value(cast_array(requestIds), java.lang.String[].class);
					out.write_value(comments, java.lang.String.class);
					in = (InputStream) _invoke(out);
					// A deny also returns a CourseRequestResult.
					return (com.ibm.workplace.learning.lms.data.approval.CourseRequestResult) in.read_value(com.ibm.workplace.learning.lms.data.approval.CourseRequestResult.class);
				} catch (ApplicationException _ax) {
					in = (InputStream) _ax.getInputStream();
					String _id = in.read_string();
					if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
						throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in.read_value(com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
					} else if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
						throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
					} else {
						throw new UnexpectedException(_id);
					}
				} catch (RemarshalException _rx) {
					// Retries the deny operation, not the approve one, with the same three
					// arguments.
					return this.denyRequestsForCourse(courseId, requestIds, comments);
				}
			} catch (SystemException _sx) {
				throw Util.mapSystemException(_sx);
			} finally {
				_releaseReply(in);
			}
		} else {
			// The operation name given to preinvoke must equal the remote name used above.
			ServantObject _so = _servant_preinvoke("denyRequestsForCourse", com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI.class);
			if (_so == null) {
				return denyRequestsForCourse(courseId, requestIds, comments);
			}
			try {
				java.lang.Object _arg_courseId_copy, _arg_requestIds_copy, _arg_comments_copy;
				// Index 0 is courseId, 1 is requestIds and 2 is comments after copying.
				Object[] _params = Util.copyObjects(new java.lang.Object[] { courseId, requestIds, comments }, _orb());
				_arg_courseId_copy = (java.lang.String)_params[0];
				_arg_requestIds_copy = (java.lang.String[])_params[1];
				_arg_comments_copy = (java.lang.String)_params[2];
				com.ibm.workplace.learning.lms.data.approval.CourseRequestResult _result = ((com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI) _so.servant).denyRequestsForCourse((java.lang.String)_arg_courseId_copy, (java.lang.String[])_arg_requestIds_copy, (java.lang.String)_arg_comments_copy);
				return (com.ibm.workplace.learning.lms.data.approval.CourseRequestResult) Util.copyObject(_result, _orb());
			} catch (java.lang.Throwable _ex) {
				// The exception copy and mapping follow the approve methods exactly.
				java.lang.Throwable copy_of_ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
				if (copy_of_ex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
					throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)copy_of_ex;
				} else if (copy_of_ex instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
					throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)copy_of_ex;
				} else {
					throw Util.wrapException(copy_of_ex);
				}
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}
	/**
	 * Deny counterpart of approveRequestsForCrs: request IDs and a comment in, CourseRequestResult
	 * out.
	 */
	public com.ibm.workplace.learning.lms.data.approval.CourseRequestResult denyRequestsForCrs(java.lang.String[] requestIds, java.lang.String comments) throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
		if (!Util.isLocal(this)) {
			InputStream in = null;
			try {
				try {
					// Two-argument deny request, written array first, then comment.
					OutputStream out = (OutputStream) this._request("denyRequestsForCrs", true);
					out.write_value(cast_array(requestIds), java.lang.String[].class);
					out.write_value(comments, java.lang.String.class);
					in = (InputStream) _invoke(out);
					return (com.ibm.workplace.learning.lms.data.approval.CourseRequestResult) in.read_value(com.ibm.workplace.learning.lms.data.approval.CourseRequestResult.class);
				} catch (ApplicationException _ax) {
					in = (InputStream) _ax.getInputStream();
					String _id = in.read_string();
					if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
						throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in.read_value(com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
					} else if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
						throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
					} else {
						throw new UnexpectedException(_id);
					}
				} catch (RemarshalException _rx) {
					// Re-sends the deny call with both arguments.
					return this.denyRequestsForCrs(requestIds, comments);
				}
			} catch (SystemException _sx) {
				throw Util.mapSystemException(_sx);
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject _so = _servant_preinvoke("denyRequestsForCrs", com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI.class);
			if (_so == null) {
				return denyRequestsForCrs(requestIds, comments);
			}
			try {
				java.lang.Object _arg_requestIds_copy, _arg_comments_copy;
				// After copying, index 0 is requestIds and 1 is comments.
				Object[] _params = Util.copyObjects(new java.lang.Object[] { requestIds, comments }, _orb());
				_arg_requestIds_copy = (java.lang.String[])_params[0];
				_arg_comments_copy = (java.lang.String)_params[1];
				com.ibm.workplace.learning.lms.data.approval.CourseRequestResult _result = ((com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI) _so.servant).denyRequestsForCrs((java.lang.String[])_arg_requestIds_copy, (java.lang.String)_arg_comments_copy);
				// Copies the returned CourseRequestResult before returning it.
				return (com.ibm.workplace.learning.lms.data.approval.CourseRequestResult) Util.copyObject(_result, _orb());
			} catch (java.lang.Throwable _ex) {
				java.lang.Throwable copy_of_ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
				if (copy_of_ex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
					throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)copy_of_ex;
				} else if (copy_of_ex instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
					throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)copy_of_ex;
				} else {
					throw Util.wrapException(copy_of_ex);
				}
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}
	/**
	 * Deny counterpart of approveRequestsForUser: a user ID, request IDs and a comment in,
	 * UserRequestResult out.
	 */
	public com.ibm.workplace.learning.lms.data.approval.UserRequestResult denyRequestsForUser(java.lang.String userId, java.lang.String[] requestIds, java.lang.String comments) throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
		if (!Util.isLocal(this)) {
			InputStream in = null;
			try {
				try {
					// The argument order is userId, requestIds, comments, matching the approve
					// variant.
					OutputStream out = (OutputStream) this._request("denyRequestsForUser", true);
					out.write_value(userId, java.lang.String.class);
					out.write_value(cast_array(requestIds), java.lang.String[].class);
					out.write_value(comments, java.lang.String.class);
					in = (InputStream) _invoke(out);
					// Reads a UserRequestResult, as the user-keyed approve method does.
					return (com.ibm.workplace.learning.lms.data.approval.UserRequestResult) in.read_value(com.ibm.workplace.learning.lms.data.approval.UserRequestResult.class);
				} catch (ApplicationException _ax) {
					in = (InputStream) _ax.getInputStream();
					String _id = in.read_string();
					if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
						throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in.read_value(com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
					} else if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
						throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
					} else {
						throw new UnexpectedException(_id);
					}
				} catch (RemarshalException _rx) {
					// Retries with the same three arguments.
					return this.denyRequestsForUser(userId, requestIds, comments);
				}
			} catch (SystemException _sx) {
				throw Util.mapSystemException(_sx);
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject _so = _servant_preinvoke("denyRequestsForUser", com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI.class);
			if (_so == null) {
				return denyRequestsForUser(userId, requestIds, comments);
			}
			try {
				java.lang.Object _arg_userId_copy, _arg_requestIds_copy, _arg_comments_copy;
				// After copying, index 0 is userId, 1 is requestIds and 2 is comments.
				Object[] _params = Util.copyObjects(new java.lang.Object[] { userId, requestIds, comments }, _orb());
				_arg_userId_copy = (java.lang.String)_params[0];
				_arg_requestIds_copy = (java.lang.String[])_params[1];
				_arg_comments_copy = (java.lang.String)_params[2];
				com.ibm.workplace.learning.lms.data.approval.UserRequestResult _result = ((com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI) _so.servant).denyRequestsForUser((java.lang.String)_arg_userId_copy, (java.lang.String[])_arg_requestIds_copy, (java.lang.String)_arg_comments_copy);
				return (com.ibm.workplace.learning.lms.data.approval.UserRequestResult) Util.copyObject(_result, _orb());
			} catch (java.lang.Throwable _ex) {
				java.lang.Throwable copy_of_ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
				if (copy_of_ex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
					throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)copy_of_ex;
				} else if (copy_of_ex instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
					throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)copy_of_ex;
				} else {
					throw Util.wrapException(copy_of_ex);
				}
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}
	/**
	 * Deny counterpart of approveRequestsForUsr: request IDs and a comment in, UserRequestResult
	 * out.
	 */
	public com.ibm.workplace.learning.lms.data.approval.UserRequestResult denyRequestsForUsr(java.lang.String[] requestIds, java.lang.String comments) throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
		if (!Util.isLocal(this)) {
			InputStream in = null;
			try {
				try {
					// Same two-argument layout as the other Usr and Crs operations.
					OutputStream out = (OutputStream) this._request("denyRequestsForUsr", true);
					out.write_value(cast_array(requestIds), java.lang.String[].class);
					out.write_value(comments, java.lang.String.class);
					in = (InputStream) _invoke(out);
					return (com.ibm.workplace.learning.lms.data.approval.UserRequestResult) in.read_value(com.ibm.workplace.learning.lms.data.approval.UserRequestResult.class);
				} catch (ApplicationException _ax) {
					in = (InputStream) _ax.getInputStream();
					String _id = in.read_string();
					if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
						throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in.read_value(com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
					} else if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
						throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
					} else {
						throw new UnexpectedException(_id);
					}
				} catch (RemarshalException _rx) {
					// Re-sends with the same arguments.
					return this.denyRequestsForUsr(requestIds, comments);
				}
			} catch (SystemException _sx) {
				throw Util.mapSystemException(_sx);
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject _so = _servant_preinvoke("denyRequestsForUsr", com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI.class);
			if (_so == null) {
				return denyRequestsForUsr(requestIds, comments);
			}
			try {
				java.lang.Object _arg_requestIds_copy, _arg_comments_copy;
				// After copying, index 0 is requestIds and 1 is comments.
				Object[] _params = Util.copyObjects(new java.lang.Object[] { requestIds, comments }, _orb());
				_arg_requestIds_copy = (java.lang.String[])_params[0];
				_arg_comments_copy = (java.lang.String)_params[1];
				com.ibm.workplace.learning.lms.data.approval.UserRequestResult _result = ((com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI) _so.servant).denyRequestsForUsr((java.lang.String[])_arg_requestIds_copy, (java.lang.String)_arg_comments_copy);
				// Returns a copy of the servant's UserRequestResult.
				return (com.ibm.workplace.learning.lms.data.approval.UserRequestResult) Util.copyObject(_result, _orb());
			} catch (java.lang.Throwable _ex) {
				java.lang.Throwable copy_of_ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
				if (copy_of_ex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
					throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)copy_of_ex;
				} else if (copy_of_ex instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
					throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)copy_of_ex;
				} else {
					throw Util.wrapException(copy_of_ex);
				}
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}
	/**
	 * Sends one instructor ID and returns an array of CourseApprovalRequestDetail. The remote path
	 * matches the methods above, with a single argument written.
	 */
	public com.ibm.workplace.learning.lms.data.approval.CourseApprovalRequestDetail[] findPendingApprovalsForStudentForInstructor(java.lang.String instructorId) throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
		if (!Util.isLocal(this)) {
			InputStream in = null;
			try {
				try {
					OutputStream out = (OutputStream) this._request("findPendingApprovalsForStudentForInstructor", true);
					// Only one value is written, so there is no ordering to keep in step with the
					// server.
					out.write_value(instructorId, java.lang.String.class);
					in = (InputStream) _invoke(out);
					// The whole array travels as one value, so the element count and contents come
					// entirely from the server's encoding.
					return (com.ibm.workplace.learning.lms.data.approval.CourseApprovalRequestDetail[]) in.read_value(com.ibm.workplace.learning.lms.data.approval.CourseApprovalRequestDetail[].class);
				} catch (ApplicationException _ax) {
					in = (InputStream) _ax.getInputStream();
					String _id = in.read_string();
					if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
						throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in.read_value(com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
					} else if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
						throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
					} else {
						throw new UnexpectedException(_id);
					}
				} catch (RemarshalException _rx) {
					// Retries with the single instructor ID.
					return this.findPendingApprovalsForStudentForInstructor(instructorId);
				}
			} catch (SystemException _sx) {
				throw Util.mapSystemException(_sx);
			} finally {
				_releaseReply(in);
			}
		} else {
			// Preinvoke receives this operation's name, as in the other methods.
			ServantObject _so = _servant_preinvoke("findPendingApprovalsForStudentForInstructor", com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI.class);
			if (_so == null) {
				return findPendingApprovalsForStudentForInstructor(instructorId);
			}
			try {
				// Unlike the approve and deny methods, the argument is not copied. The only
				// argument is a String, which is immutable, so passing it straight through acts
				// the same as a copy.
				com.ibm.workplace.learning.lms.data.approval.CourseApprovalRequestDetail[] _result = ((com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI) _so.servant).findPendingApprovalsForStudentForInstructor(instructorId);
				// The returned array is still copied, so changes the caller makes to the array or
				// its elements do not reach the servant's objects.
				return (com.ibm.workplace.learning.lms.data.approval.CourseApprovalRequestDetail[]) Util.copyObject(_result, _orb());
			} catch (java.lang.Throwable _ex) {
				// Exception handling matches every other method: copy, rethrow the two declared
				// types, wrap the rest.
				java.lang.Throwable copy_of_ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
				if (copy_of_ex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
					throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)copy_of_ex;
				} else if (copy_of_ex instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
					throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)copy_of_ex;
				} else {
					throw Util.wrapException(copy_of_ex);
				}
			} finally {
				// Ends the local call on every exit.
				_servant_postinvoke(_so);
			}
		}
	}
	/**
	 * Sends a user ID and returns that user's entries as CourseApprovalRequestDetail values. Both
	 * paths work as in findPendingApprovalsForStudentForInstructor.
	 */
	public com.ibm.workplace.learning.lms.data.approval.CourseApprovalRequestDetail[] getApprovalsForUser(java.lang.String userId) throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
		if (!Util.isLocal(this)) {
			InputStream in = null;
			try {
				try {
					OutputStream out = (OutputStream) this._request("getApprovalsForUser", true);
					// A single String argument written as a value.
					out.write_value(userId, java.lang.String.class);
					in = (InputStream) _invoke(out);
					// Same array result type as findPendingApprovalsForStudentForInstructor.
					return (com.ibm.workplace.learning.lms.data.approval.CourseApprovalRequestDetail[]) in.read_value(com.ibm.workplace.learning.lms.data.approval.CourseApprovalRequestDetail[].class);
				} catch (ApplicationException _ax) {
					in = (InputStream) _ax.getInputStream();
					String _id = in.read_string();
					if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
						throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in.read_value(com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
					} else if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
						throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
					} else {
						throw new UnexpectedException(_id);
					}
				} catch (RemarshalException _rx) {
					// Retries with the same user ID.
					return this.getApprovalsForUser(userId);
				}
			} catch (SystemException _sx) {
				throw Util.mapSystemException(_sx);
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject _so = _servant_preinvoke("getApprovalsForUser", com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI.class);
			if (_so == null) {
				// Re-enters so that locality is tested again.
				return getApprovalsForUser(userId);
			}
			try {
				// The immutable String argument is passed without a copy, as in the lookup above.
				com.ibm.workplace.learning.lms.data.approval.CourseApprovalRequestDetail[] _result = ((com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI) _so.servant).getApprovalsForUser(userId);
				// Only the result array is copied.
				return (com.ibm.workplace.learning.lms.data.approval.CourseApprovalRequestDetail[]) Util.copyObject(_result, _orb());
			} catch (java.lang.Throwable _ex) {
				// The thrown object is copied before its type is tested.
				java.lang.Throwable copy_of_ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
				if (copy_of_ex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
					throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)copy_of_ex;
				} else if (copy_of_ex instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
					throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)copy_of_ex;
				} else {
					throw Util.wrapException(copy_of_ex);
				}
			} finally {
				// Ends the local call on every exit.
				_servant_postinvoke(_so);
			}
		}
	}
	/**
	 * Sends a course ID and returns UserApprovalRequestDetail entries, the user-side detail type,
	 * whereas the two lookups above return course-side details.
	 */
	public com.ibm.workplace.learning.lms.data.approval.UserApprovalRequestDetail[] getCourseApprovalList(java.lang.String crsId) throws com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
		if (!Util.isLocal(this)) {
			InputStream in = null;
			try {
				try {
					OutputStream out = (OutputStream) this._request("getCourseApprovalList", true);
					// A single course ID argument.
					out.write_value(crsId, java.lang.String.class);
					in = (InputStream) _invoke(out);
					// read_value must be given UserApprovalRequestDetail[] for this operation, or
					// the cast fails.
					return (com.ibm.workplace.learning.lms.data.approval.UserApprovalRequestDetail[]) in.read_value(com.ibm.workplace.learning.lms.data.approval.UserApprovalRequestDetail[].class);
				} catch (ApplicationException _ax) {
					in = (InputStream) _ax.getInputStream();
					String _id = in.read_string();
					if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
						throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in.read_value(com.ibm.workplace.learning.lms.exception.LmsSecurityException.class);
					} else if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
						throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(com.ibm.workplace.learning.lms.exception.LmsServiceException.class);
					} else {
						throw new UnexpectedException(_id);
					}
				} catch (RemarshalException _rx) {
					// Retries with the same course ID.
					return this.getCourseApprovalList(crsId);
				}
			} catch (SystemException _sx) {
				throw Util.mapSystemException(_sx);
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject _so = _servant_preinvoke("getCourseApprovalList", com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI.class);
			if (_so == null) {
				// Re-enters when the ORB hands out no servant.
				return getCourseApprovalList(crsId);
			}
			try {
				// The servant is called with the original String, which cannot be altered.
				com.ibm.workplace.learning.lms.data.approval.UserApprovalRequestDetail[] _result = ((com.ibm.workplace.learning.lms.service.webservice.ApprovalAPI) _so.servant).getCourseApprovalList(crsId);
				// The result array is copied before return.
				return (com.ibm.workplace.learning.lms.data.approval.UserApprovalRequestDetail[]) Util.copyObject(_result, _orb());
			} catch (java.lang.Throwable _ex) {
				// The same exception copy and mapping as the other methods.
				java.lang.Throwable copy_of_ex = (java.lang.Throwable) Util.copyObject(_ex, _orb());
				if (copy_of_ex instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
					throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)copy_of_ex;
				} else if (copy_of_ex instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
					throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)copy_of_ex;
				} else {
					// Throwables other than the two Lms exceptions are wrapped.
					throw Util.wrapException(copy_of_ex);
				}
			} finally {
				// Closes the local call that preinvoke opened.
				_servant_postinvoke(_so);
			}
		}
	}
}
