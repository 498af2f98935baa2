/*
 * Client-side RMI-IIOP stub for the LearningPlanAPI interface, implementing each of its four
 * operations with the same pattern inside a retry loop. When the target object is remote, the
 * arguments are marshalled into a request stream and the reply is read back. A CORBA application
 * exception in the reply is turned back into LmsSecurityException or LmsServiceException by its
 * repository id. When the target is in the same process, the servant is called directly, and the
 * arguments, results and exceptions are copied through Util so the caller gets pass-by-value
 * behaviour. Class objects needed for marshalling are loaded lazily and cached in static fields
 * shared by all methods.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.learningplan.LearningPlan;
import com.ibm.workplace.learning.lms.data.learningplan.LearningPlanItem;
import com.ibm.workplace.learning.lms.data.learningplan.RecommendedCourse;
import com.ibm.workplace.learning.lms.data.learningplan.UserInJob;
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

// Stub for remote CORBA interface LearningPlanAPI providing LearningPlan related operations.
public class _LearningPlanAPI_Stub extends Stub implements LearningPlanAPI {

	// Repository identity
	private static final String[] _type_ids = { "RMI:com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPI:0000000000000000" };

	/**
	 * Gives the ORB the repository id list that identifies this stub's interface; the static array
	 * itself is returned, so every stub instance hands out the same array.
	 */
	public String[] _ids() {
		return _type_ids;
	}

	/**
	 * Casting to Serializable selects the write_value(Serializable, Class) overload for array
	 * arguments; Java arrays are Serializable, so this succeeds for any array and passes null
	 * through.
	 */
	private Serializable cast_array(Object obj) {
		return (Serializable) obj;
	}

	/**
	 * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so the
	 * inline caching expressions that call this need no try/catch.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Returns learning plan of user.
	 * 
	 * @param userOid
	 *            id of user associated with learning plan
	 * @return learning plan
	 */
	public LearningPlan findLearningPlanByUserOid(java.lang.String userOid) throws RemoteException,
			LmsSecurityException, LmsServiceException {
		// The loop exists for retries: RemarshalException on the remote path and a null servant on
		// the local path both fall back here to start the call over.
		while (true) {
			// Re-checked on every pass, so a retry can switch between the remote and local paths.
			if (!Util.isLocal(this)) {
				// Declared outside the inner try so the finally block can release whichever reply
				// stream was obtained, from a normal reply or an application exception.
				InputStream in = null;
				try {
					try {
						// The operation name must match the server-side operation name; true
						// requests a reply.
						OutputStream out = (OutputStream) _request("findLearningPlanByUserOid", true);
						// On first use stringClass is null, so loadClass runs and its result is
						// stored; later calls reuse the cached Class, and concurrent first calls
						// may each load and store the same Class.
						out.write_value(userOid, (stringClass != null ? stringClass
								: (stringClass = loadClass("java.lang.String"))));
						in = (InputStream) _invoke(out);
						// read_value needs the expected class to unmarshal the returned value
						// type.
						com.ibm.workplace.learning.lms.data.learningplan.LearningPlan __result = (com.ibm.workplace.learning.lms.data.learningplan.LearningPlan) in
								.read_value((learningPlanClass != null ? learningPlanClass
										: (learningPlanClass = loadClass("com.ibm.workplace.learning.lms.data.learningplan.LearningPlan"))));
						return __result;
					} catch (ApplicationException _ex) {
						in = (InputStream) _ex.getInputStream();
						// An application exception reply starts with the repository id string; the
						// two known ids map to the declared exceptions, and any other id is
						// reported as an UnexpectedException carrying that id.
						String _id = in.read_string();
						if (_id
								.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
							throw (LmsSecurityException) in
									.read_value((lmsSecurityExceptionClass != null ? lmsSecurityExceptionClass
											: (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
						else if (_id
								.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
							throw (LmsServiceException) in
									.read_value((lmsServiceExceptionClass != null ? lmsServiceExceptionClass
											: (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
						else
							throw new UnexpectedException(_id);
					} catch (RemarshalException _ex) {
						// The ORB asks for the request to be sent again; the finally block runs
						// first, then the loop builds a fresh request.
						continue;
					}
				} catch (SystemException ex) {
					// Converts the CORBA system exception into a RemoteException subtype, which
					// fits this method's throws clause.
					throw Util.mapSystemException(ex);
				} finally {
					// Runs on every exit from the remote path, including when in is still null
					// because no reply was read.
					_releaseReply(in);
				}
			} else {
				// Returns null when the servant cannot be used locally; the if below is then
				// skipped and the loop retries, re-evaluating isLocal.
				ServantObject so = _servant_preinvoke("findLearningPlanByUserOid",
						(learningPlanAPIClass != null ? learningPlanAPIClass
								: (learningPlanAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPI"))));
				if (so != null) {
					try {
						// The result is copied so the caller does not share mutable objects with
						// the servant, matching what a remote call would return.
						com.ibm.workplace.learning.lms.data.learningplan.LearningPlan __result = (com.ibm.workplace.learning.lms.data.learningplan.LearningPlan) Util
								.copyObject(((LearningPlanAPI) so.servant)
										.findLearningPlanByUserOid(userOid), _orb());
						return __result;
					} catch (Throwable ex) {
						// The thrown exception is copied as well; the two declared exception types
						// are rethrown as themselves, and anything else is converted by
						// Util.wrapException.
						Throwable ex2 = (Throwable) Util.copyObject(ex, _orb());
						if (ex2 instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
							throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) ex2;
						else if (ex2 instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
							throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) ex2;
						else
							throw Util.wrapException(ex2);
					} finally {
						// Must be paired with the successful _servant_preinvoke above, so it is
						// inside the non-null branch and runs however the call ends.
						_servant_postinvoke(so);
					}
				}
			}
		}
	}

	/**
	 * Returns learning plan items defined by the given learning plan.
	 * 
	 * @param learningPlanOid
	 *            id of learning plan
	 * @return learning plan items
	 */
	public LearningPlanItem[] findLearningPlanItemsByLearningPlanOid(java.lang.String learningPlanOid)
			throws RemoteException, LmsSecurityException, LmsServiceException {
		// Same retry structure as findLearningPlanByUserOid, differing only in the operation name,
		// argument and result type.
		while (true) {
			if (!Util.isLocal(this)) {
				InputStream in = null;
				try {
					try {
						OutputStream out = (OutputStream) _request(
								"findLearningPlanItemsByLearningPlanOid", true);
						out.write_value(learningPlanOid, (stringClass != null ? stringClass
								: (stringClass = loadClass("java.lang.String"))));
						in = (InputStream) _invoke(out);
						// The array class is loaded by its JVM descriptor name, the form
						// "[L<class>;", which Class.forName accepts for array types.
						LearningPlanItem[] __result = (LearningPlanItem[]) in
								.read_value((learningPlanItemArrayClass != null ? learningPlanItemArrayClass
										: (learningPlanItemArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.learningplan.LearningPlanItem;"))));
						return __result;
					} catch (ApplicationException _ex) {
						in = (InputStream) _ex.getInputStream();
						// Same id-to-exception mapping as in findLearningPlanByUserOid; the id
						// strings must match the ids the server writes.
						String _id = in.read_string();
						if (_id
								.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
							throw (LmsSecurityException) in
									.read_value((lmsSecurityExceptionClass != null ? lmsSecurityExceptionClass
											: (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
						else if (_id
								.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
							throw (LmsServiceException) in
									.read_value((lmsServiceExceptionClass != null ? lmsServiceExceptionClass
											: (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
						else
							throw new UnexpectedException(_id);
					} catch (RemarshalException _ex) {
						continue;
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				} finally {
					_releaseReply(in);
				}
			} else {
				// A null servant here also falls through to another pass of the loop.
				ServantObject so = _servant_preinvoke("findLearningPlanItemsByLearningPlanOid",
						(learningPlanAPIClass != null ? learningPlanAPIClass
								: (learningPlanAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPI"))));
				if (so != null) {
					try {
						// The whole array is copied, so the caller cannot change the servant's
						// items through it.
						LearningPlanItem[] __result = (LearningPlanItem[]) Util.copyObject(
								((LearningPlanAPI) so.servant)
										.findLearningPlanItemsByLearningPlanOid(learningPlanOid), _orb());
						return __result;
					} catch (Throwable ex) {
						Throwable ex2 = (Throwable) Util.copyObject(ex, _orb());
						if (ex2 instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
							throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) ex2;
						else if (ex2 instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
							throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) ex2;
						else
							throw Util.wrapException(ex2);
					} finally {
						_servant_postinvoke(so);
					}
				}
			}
		}
	}

	/**
	 * Returns recommended courses.
	 * 
	 * @return recommended courses
	 */
	public RecommendedCourse[] getRecommendedCourses() throws RemoteException,
			LmsSecurityException, LmsServiceException {
		// This operation takes no arguments, so the request stream is passed straight to _invoke
		// without writing anything to it.
		while (true) {
			if (!Util.isLocal(this)) {
				InputStream in = null;
				try {
					try {
						in = (InputStream) _invoke(_request("getRecommendedCourses", true));
						// An empty or null array is returned as the server sent it; no check is
						// made here.
						RecommendedCourse[] __result = (RecommendedCourse[]) in
								.read_value((recommendedCourseArrayClass != null ? recommendedCourseArrayClass
										: (recommendedCourseArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.learningplan.RecommendedCourse;"))));
						return __result;
					} catch (ApplicationException _ex) {
						in = (InputStream) _ex.getInputStream();
						String _id = in.read_string();
						if (_id
								.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
							throw (LmsSecurityException) in
									.read_value((lmsSecurityExceptionClass != null ? lmsSecurityExceptionClass
											: (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
						else if (_id
								.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
							throw (LmsServiceException) in
									.read_value((lmsServiceExceptionClass != null ? lmsServiceExceptionClass
											: (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
						else
							throw new UnexpectedException(_id);
					} catch (RemarshalException _ex) {
						continue;
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				} finally {
					_releaseReply(in);
				}
			} else {
				// Same local-path handling as the other operations, keyed by this operation's
				// name.
				ServantObject so = _servant_preinvoke("getRecommendedCourses",
						(learningPlanAPIClass != null ? learningPlanAPIClass
								: (learningPlanAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPI"))));
				if (so != null) {
					try {
						// Copying also detaches the returned array from any array the servant
						// keeps.
						RecommendedCourse[] __result = (RecommendedCourse[]) Util.copyObject(
								((LearningPlanAPI) so.servant).getRecommendedCourses(), _orb());
						return __result;
					} catch (Throwable ex) {
						Throwable ex2 = (Throwable) Util.copyObject(ex, _orb());
						if (ex2 instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
							throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) ex2;
						else if (ex2 instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
							throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) ex2;
						else
							throw Util.wrapException(ex2);
					} finally {
						_servant_postinvoke(so);
					}
				}
			}
		}
	}

	/**
	 * Updates an array of learning plan items.
	 * 
	 * @param learningPlanItems
	 *            learning plan items to be updated
	 * @param userInJobs
	 *            user in jobs to be updated
	 */
	public void updateLearningPlanItems(LearningPlanItem[] learningPlanItems, UserInJob[] userInJobs)
			throws RemoteException, LmsSecurityException, LmsServiceException {
		// A void operation, so both paths return without reading a result.
		while (true) {
			if (!Util.isLocal(this)) {
				InputStream in = null;
				try {
					try {
						OutputStream out = (OutputStream) _request("updateLearningPlanItems", true);
						// Arguments are written in parameter order, and the server reads them back
						// in the same order; learningPlanItems comes first, then userInJobs.
						out.write_value(cast_array(learningPlanItems),
										(learningPlanItemArrayClass != null ? learningPlanItemArrayClass
												: (learningPlanItemArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.learningplan.LearningPlanItem;"))));
						out.write_value(cast_array(userInJobs),
										(userInJobArrayClass != null ? userInJobArrayClass
												: (userInJobArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.learningplan.UserInJob;"))));
						// The reply of a void operation has no body, so it is not read and in
						// stays null for the finally block.
						_invoke(out);
						return;
					} catch (ApplicationException _ex) {
						in = (InputStream) _ex.getInputStream();
						String _id = in.read_string();
						if (_id
								.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
							throw (LmsSecurityException) in
									.read_value((lmsSecurityExceptionClass != null ? lmsSecurityExceptionClass
											: (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
						else if (_id
								.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
							throw (LmsServiceException) in
									.read_value((lmsServiceExceptionClass != null ? lmsServiceExceptionClass
											: (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
						else
							throw new UnexpectedException(_id);
					} catch (RemarshalException _ex) {
						continue;
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				} finally {
					_releaseReply(in);
				}
			} else {
				ServantObject so = _servant_preinvoke("updateLearningPlanItems",
						(learningPlanAPIClass != null ? learningPlanAPIClass
								: (learningPlanAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPI"))));
				if (so != null) {
					try {
						// Both arrays are copied in a single copyObjects call, which keeps any
						// objects shared between the two arrays shared in the copies.
						Object[] __params = new Object[] { learningPlanItems, userInJobs };
						__params = Util.copyObjects(__params, _orb());
						// The parameters are reassigned to the copies, so changes the servant
						// makes to the arrays do not reach the caller's arrays.
						learningPlanItems = (LearningPlanItem[]) __params[0];
						userInJobs = (UserInJob[]) __params[1];
						((LearningPlanAPI) so.servant).updateLearningPlanItems(learningPlanItems, userInJobs);
						return;
					} catch (Throwable ex) {
						Throwable ex2 = (Throwable) Util.copyObject(ex, _orb());
						if (ex2 instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
							throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) ex2;
						else if (ex2 instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
							throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) ex2;
						else
							throw Util.wrapException(ex2);
					} finally {
						_servant_postinvoke(so);
					}
				}
			}
		}
	}

	/**
	 * Lazily filled Class cache shared by every method and instance; each field stays null until
	 * its first use.
	 */
	static Class stringClass;
	static Class learningPlanClass;
	static Class lmsSecurityExceptionClass;
	static Class lmsServiceExceptionClass;
	static Class learningPlanAPIClass;
	/**
	 * Used both to read results and to write the update argument, so whichever call runs first
	 * fills it.
	 */
	static Class learningPlanItemArrayClass;
	static Class userInJobArrayClass;
	static Class recommendedCourseArrayClass;
}
