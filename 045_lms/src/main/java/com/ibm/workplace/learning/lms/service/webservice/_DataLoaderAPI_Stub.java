/*
 * Acts as the client-side proxy for the remote DataLoaderAPI interface over RMI-IIOP, with six
 * bulk-load methods. Each method loops until it returns or throws. When Util.isLocal is false, it
 * marshals the arguments into a CORBA request; otherwise it gets the colocated servant through
 * _servant_preinvoke and calls it with copied arguments. A RemarshalException or a null servant
 * restarts the loop. Remote application exceptions are matched by repository id, and CORBA system
 * exceptions are mapped to RemoteException. The static Class fields act as a lazily filled cache
 * shared by every method and instance.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.dataloader.CourseData;
import com.ibm.workplace.learning.lms.data.dataloader.EnrollData;
import com.ibm.workplace.learning.lms.data.dataloader.MasterData;
import com.ibm.workplace.learning.lms.data.dataloader.ResultsData;
import com.ibm.workplace.learning.lms.data.dataloader.ScheduledOfferingData;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.workplace.learning.lms.exception.dataloader.IncompleteParametersException;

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
 * The Stub base class supplies _request, _invoke, _releaseReply, _servant_preinvoke,
 * _servant_postinvoke and _orb, which every method below uses in a fixed order.
 */
public class _DataLoaderAPI_Stub extends Stub
		implements DataLoaderAPI {

	/**
	 * Holds the single repository id the ORB reports for objects reached through this stub; the
	 * RMI: prefix marks it as an id derived from a Java interface.
	 */
	private static final String[] _type_ids = { "RMI:com.ibm.workplace.learning.lms.service.webservice.DataLoaderAPI:0000000000000000" };

	/**
	 * Returns the shared static array itself, so a caller that changed an element would change it
	 * for every instance of this stub.
	 */
	public String[] _ids() {
		return _type_ids;
	}


    /**
     * Lets each array argument be passed to write_value, which takes a Serializable; every Java
     * array type implements Serializable, so the cast succeeds for any array and lets null
     * through.
     */
    private Serializable cast_array(Object obj) {
    	return (Serializable) obj;
    }

	/**
	 * Sends a batch of course records along with the session key, timeout, validation flag and
	 * language, and returns nothing on success.
	 */
	public void createCourses(java.lang.String sessionKey, long sessionTimeout,
			int partialValidation, java.lang.String language,
			CourseData[] coursedata) throws RemoteException,
			LmsServiceException, LmsSecurityException {
		// Leaves only through return or throw; each continue starts the whole call again,
		// including a fresh local-or-remote check.
		while (true) {
			// Util.isLocal reports whether the target servant is colocated in this ORB, which
			// decides between marshalling and a direct call.
			if (!Util.isLocal(this)) {
				// Declared outside the inner try so the finally below can hand the reply stream
				// back; it stays null unless an exception reply was read.
				InputStream $in = null;
				try {
					try {
						// The true argument asks for a reply, so _invoke waits for the server and
						// can raise its exceptions here.
						OutputStream $out = (OutputStream) _request("createCourses", true);
						// Writes the arguments in declaration order, which must match the order
						// the server side reads them. Strings go out as value types of class
						// String, looked up once and kept in stringClass.
						$out.write_value((Serializable) sessionKey, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
						// A Java long maps to a 64-bit IDL long long, and the int below maps to a
						// 32-bit IDL long.
						$out.write_longlong(sessionTimeout);
						$out.write_long(partialValidation);
						$out.write_value((Serializable) language, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
						// Writes the whole CourseData array as one value; its class is named in
						// binary array form ([L...;) because that is the form Class.forName
						// accepts.
						$out.write_value(cast_array(coursedata),
								(courseDataArrayClass != null ? courseDataArrayClass : (courseDataArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.dataloader.CourseData;"))));
						// For a void method, a normal reply carries no body, so reaching the
						// return means the server finished without error.
						_invoke($out);
						return;
					} catch (ApplicationException $ex) {
						// Reads the reply body of a user exception, which begins with the
						// exception's repository id string.
						$in = (InputStream) $ex.getInputStream();
						// Compares the id with exact string matching; under the Java-to-IDL
						// mapping, an exception name ending in Exception appears with an Ex
						// suffix, and the exception package segment is escaped with a leading
						// underscore.
						String _id = $in.read_string();
						if (_id
								.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
							throw (LmsServiceException) $in.read_value((lmsServiceExceptionClass != null ? lmsServiceExceptionClass
										: (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
						if (_id
								.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
							throw (LmsSecurityException) $in.read_value((lmsSecurityExceptionClass != null ? lmsSecurityExceptionClass
											: (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
						// Any id that is not a declared exception of this method reaches the
						// caller as an UnexpectedException whose message is that id.
						throw new UnexpectedException(_id);
					} catch (RemarshalException $rm) {
						// retry the request
						continue;
					}
				} catch (SystemException $ex) {
					// Turns CORBA system exceptions, such as communication failures, into the
					// RemoteException family the interface declares.
					throw Util.mapSystemException($ex);
				} finally {
					// Runs on the return, on each throw and also on the retry continue, so the
					// reply is handed back before the loop repeats.
					_releaseReply($in);
				}
			}

			// Only reached for a colocated target; the class argument tells the ORB which
			// interface the servant must implement.
			ServantObject $so = _servant_preinvoke("createCourses",
					dataLoaderApiClass != null ? dataLoaderApiClass : (dataLoaderApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.DataLoaderAPI")));
			// A null ServantObject means the servant cannot be used locally this time, so the loop
			// goes back and checks isLocal again.
			if ($so == null)
				continue;
			try {
				// Copies the object arguments in one call, which gives the local call the same
				// pass-by-value behaviour as the remote path and keeps shared references between
				// the arguments shared; the long and int arguments need no copy.
				Object $obj[] = Util.copyObjects(new Object[] { sessionKey,
						language, coursedata }, _orb());
				java.lang.String sessionKey_copy = (java.lang.String) $obj[0];
				java.lang.String language_copy = (java.lang.String) $obj[1];
				com.ibm.workplace.learning.lms.data.dataloader.CourseData[] coursedata_copy = (com.ibm.workplace.learning.lms.data.dataloader.CourseData[]) $obj[2];
				((DataLoaderAPI) $so.servant).createCourses(sessionKey_copy,
						sessionTimeout, partialValidation, language_copy,
						coursedata_copy);
				return;
			} catch (Throwable ex) {
				// The exception is copied as well, so the caller never holds the servant's own
				// object; declared types are rethrown as they are, and anything else goes through
				// Util.wrapException.
				Throwable ex_copy = (Throwable) Util.copyObject(ex, _orb());
				if (ex_copy instanceof LmsServiceException)
					throw (LmsServiceException) ex_copy;
				else if (ex_copy instanceof LmsSecurityException)
					throw (LmsSecurityException) ex_copy;
				else
					throw Util.wrapException(ex_copy);
			} finally {
				// Pairs with the successful _servant_preinvoke above; placing it in finally
				// releases the servant even when the call throws.
				_servant_postinvoke($so);
			}
		}
	}

	/**
	 * Uses the same request, retry and exception flow as createCourses, but the payload is a
	 * MasterData array sent under the operation name createMasters.
	 */
	public void createMasters(java.lang.String sessionKey, long sessionTimeout,
			int partialValidation, java.lang.String language,
			MasterData[] masterdata) throws RemoteException,
			LmsServiceException, LmsSecurityException {
		while (true) {
			if (!Util.isLocal(this)) {
				InputStream $in = null;
				try {
					try {
						OutputStream $out = (OutputStream) _request("createMasters", true);
						$out.write_value((Serializable) sessionKey, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
						$out.write_longlong(sessionTimeout);
						$out.write_long(partialValidation);
						$out.write_value((Serializable) language, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
						// Only the array class differs from createCourses; it is cached separately
						// in masterDataArrayClass.
						$out.write_value(cast_array(masterdata),
								(masterDataArrayClass != null ? masterDataArrayClass : (masterDataArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.dataloader.MasterData;"))));
						_invoke($out);
						return;
					} catch (ApplicationException $ex) {
						$in = (InputStream) $ex.getInputStream();
						String _id = $in.read_string();
						// The two declared ids are tested in turn, and anything else ends as
						// UnexpectedException.
						if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
							throw (LmsServiceException) $in.read_value((lmsServiceExceptionClass != null ? lmsServiceExceptionClass
												: (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
						} else if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
							throw (LmsSecurityException) $in.read_value((lmsSecurityExceptionClass != null ? lmsSecurityExceptionClass
											: (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
						} else
							throw new UnexpectedException(_id);
					} catch (RemarshalException $rm) {
						// retry the request
						continue;
					}
				} catch (SystemException $ex) {
					throw Util.mapSystemException($ex);
				} finally {
					_releaseReply($in);
				}
			}

			// On the local path, the operation name passed here must match the remote one so the
			// ORB can apply the same dispatch rules.
			ServantObject $so = _servant_preinvoke("createMasters",
					dataLoaderApiClass != null ? dataLoaderApiClass : (dataLoaderApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.DataLoaderAPI")));
			if ($so == null)
				continue;
			try {
				Object $obj[] = Util.copyObjects(new Object[] { sessionKey,
						language, masterdata }, _orb());
				java.lang.String sessionKey_copy = (java.lang.String) $obj[0];
				java.lang.String language_copy = (java.lang.String) $obj[1];
				com.ibm.workplace.learning.lms.data.dataloader.MasterData[] masterdata_copy = (com.ibm.workplace.learning.lms.data.dataloader.MasterData[]) $obj[2];
				((DataLoaderAPI) $so.servant).createMasters(sessionKey_copy,
						sessionTimeout, partialValidation, language_copy,
						masterdata_copy);
				return;
			} catch (Throwable ex) {
				Throwable ex_copy = (Throwable) Util.copyObject(ex, _orb());
				if (ex_copy instanceof LmsServiceException)
					throw (LmsServiceException) ex_copy;
				else if (ex_copy instanceof LmsSecurityException)
					throw (LmsSecurityException) ex_copy;
				else
					throw Util.wrapException(ex_copy);
			} finally {
				_servant_postinvoke($so);
			}
		}
	}

	/**
	 * Follows the same two-path pattern for a ScheduledOfferingData array.
	 */
	public void createScheduledOfferings(java.lang.String sessionKey,
			long sessionTimeout, int partialValidation,
			java.lang.String language, ScheduledOfferingData[] scheduledOffering)
			throws RemoteException, LmsServiceException, LmsSecurityException {
		while (true) {
			if (!Util.isLocal(this)) {
				InputStream $in = null;
				try {
					try {
						OutputStream $out = (OutputStream) _request("createScheduledOfferings", true);
						$out.write_value((Serializable) sessionKey, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
						$out.write_longlong(sessionTimeout);
						$out.write_long(partialValidation);
						$out.write_value((Serializable) language, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
						// Writes the offering array as the fifth and last value, after the two
						// strings and the two numbers.
						$out.write_value(
	                            cast_array(scheduledOffering),
	                            (scheduledOfferingDataArrayClass != null ? scheduledOfferingDataArrayClass
	                                        : (scheduledOfferingDataArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.dataloader.ScheduledOfferingData;"))));
						_invoke($out);
						return;
					} catch (ApplicationException $ex) {
						$in = (InputStream) $ex.getInputStream();
						String _id = $in.read_string();
						if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
							throw (LmsServiceException) $in.read_value((lmsServiceExceptionClass != null ? lmsServiceExceptionClass
												: (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
						} else if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
							throw (LmsSecurityException) $in.read_value((lmsSecurityExceptionClass != null ? lmsSecurityExceptionClass
											: (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
						} else
							throw new UnexpectedException(_id);
					} catch (RemarshalException $rm) {
						// retry the request
						continue;
					}
				} catch (SystemException $ex) {
					throw Util.mapSystemException($ex);
				} finally {
					_releaseReply($in);
				}
			}

			// Sends the local call to the servant's createScheduledOfferings with copies of the
			// strings and the array.
			ServantObject $so = _servant_preinvoke(
					"createScheduledOfferings",
					dataLoaderApiClass != null ? dataLoaderApiClass : (dataLoaderApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.DataLoaderAPI")));
			if ($so == null)
				continue;
			try {
				Object $obj[] = Util.copyObjects(new Object[] { sessionKey,
						language, scheduledOffering }, _orb());
				java.lang.String sessionKey_copy = (java.lang.String) $obj[0];
				java.lang.String language_copy = (java.lang.String) $obj[1];
				com.ibm.workplace.learning.lms.data.dataloader.ScheduledOfferingData[] scheduledOffering_copy = (com.ibm.workplace.learning.lms.data.dataloader.ScheduledOfferingData[]) $obj[2];
				((DataLoaderAPI) $so.servant).createScheduledOfferings(
						sessionKey_copy, sessionTimeout, partialValidation,
						language_copy, scheduledOffering_copy);
				return;
			} catch (Throwable ex) {
				Throwable ex_copy = (Throwable) Util.copyObject(ex, _orb());
				if (ex_copy instanceof LmsServiceException)
					throw (LmsServiceException) ex_copy;
				else if (ex_copy instanceof LmsSecurityException)
					throw (LmsSecurityException) ex_copy;
				else
					throw Util.wrapException(ex_copy);
			} finally {
				_servant_postinvoke($so);
			}
		}
	}

	/**
	 * Differs from the create methods by declaring IncompleteParametersException, so both the
	 * remote and local exception handling check one more type.
	 */
	public void enrollUsers(java.lang.String sessionKey, long sessionTimeout,
			int partialValidation, java.lang.String language,
			EnrollData[] enrolldata) throws IncompleteParametersException,
			RemoteException, LmsServiceException, LmsSecurityException {
		while (true) {
			if (!Util.isLocal(this)) {
				InputStream $in = null;
				try {
					try {
						OutputStream $out = (OutputStream) _request("enrollUsers", true);
						$out.write_value((Serializable) sessionKey, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
						$out.write_longlong(sessionTimeout);
						$out.write_long(partialValidation);
						$out.write_value((Serializable) language, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
						// Sends the EnrollData array under the operation name enrollUsers, with
						// its class cached in enrollDataArrayClass.
						$out.write_value(cast_array(enrolldata),
										(enrollDataArrayClass != null ? enrollDataArrayClass
										: (enrollDataArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.dataloader.EnrollData;"))));
						_invoke($out);
						return;
					} catch (ApplicationException $ex) {
						$in = (InputStream) $ex.getInputStream();
						String _id = $in.read_string();
						// Checks the incomplete-parameters id first; each matching branch throws,
						// so the following if statements act as an else-if chain.
						if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/dataloader/IncompleteParametersEx:1.0"))
							throw (IncompleteParametersException) $in.read_value((incompleteParametersExceptionClass != null ? incompleteParametersExceptionClass
										: (incompleteParametersExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.dataloader.IncompleteParametersException"))));
						if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
							throw (LmsServiceException) $in.read_value((lmsServiceExceptionClass != null ? lmsServiceExceptionClass
									: (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
						}
						// Only an id matching none of the three declared exceptions reaches the
						// UnexpectedException branch.
						if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
							throw (LmsSecurityException) $in.read_value((lmsSecurityExceptionClass != null ? lmsSecurityExceptionClass
											: (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
						} else
							throw new UnexpectedException(_id);
					} catch (RemarshalException $rm) {
						// retry the request
						continue;
					}
				} catch (SystemException $ex) {
					throw Util.mapSystemException($ex);
				} finally {
					_releaseReply($in);
				}
			}

			ServantObject $so = _servant_preinvoke("enrollUsers",
					dataLoaderApiClass != null ? dataLoaderApiClass : (dataLoaderApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.DataLoaderAPI")));
			if ($so == null)
				continue;
			try {
				Object $obj[] = Util.copyObjects(new Object[] { sessionKey,
						language, enrolldata }, _orb());
				java.lang.String sessionKey_copy = (java.lang.String) $obj[0];
				java.lang.String language_copy = (java.lang.String) $obj[1];
				com.ibm.workplace.learning.lms.data.dataloader.EnrollData[] enrolldata_copy = (com.ibm.workplace.learning.lms.data.dataloader.EnrollData[]) $obj[2];
				((DataLoaderAPI) $so.servant).enrollUsers(sessionKey_copy,
						sessionTimeout, partialValidation, language_copy,
						enrolldata_copy);
				return;
			} catch (Throwable ex) {
				Throwable ex_copy = (Throwable) Util.copyObject(ex, _orb());
				// Tests IncompleteParametersException first, so it keeps its own type even if it
				// happens to extend one of the types tested after it.
				if (ex_copy instanceof IncompleteParametersException)
					throw (IncompleteParametersException) ex_copy;
				else if (ex_copy instanceof LmsServiceException)
					throw (LmsServiceException) ex_copy;
				else if (ex_copy instanceof LmsSecurityException)
					throw (LmsSecurityException) ex_copy;
				else
					throw Util.wrapException(ex_copy);
			} finally {
				_servant_postinvoke($so);
			}
		}
	}

	/**
	 * Takes a plain String array instead of a data-record array, and declares the same extra
	 * exception as enrollUsers.
	 */
	public void rosterUsers(java.lang.String sessionKey, long sessionTimeout,
			int partialValidation, java.lang.String language, String[] useData)
			throws IncompleteParametersException, RemoteException,
			LmsServiceException, LmsSecurityException {
		while (true) {
			if (!Util.isLocal(this)) {
				InputStream $in = null;
				try {
					try {
						OutputStream $out = (OutputStream) _request("rosterUsers", true);
						$out.write_value((Serializable) sessionKey, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
						$out.write_longlong(sessionTimeout);
						$out.write_long(partialValidation);
						$out.write_value((Serializable) language, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
						// The String array is sent as one value of class [Ljava.lang.String;,
						// which is separate from the single-String class used for the key and
						// language.
						$out.write_value(cast_array(useData),
								(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))));
						_invoke($out);
						return;
					} catch (ApplicationException $ex) {
						$in = (InputStream) $ex.getInputStream();
						String _id = $in.read_string();
						// Matches the three declared exception ids in the same order as
						// enrollUsers, using an explicit else-if chain.
						if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/dataloader/IncompleteParametersEx:1.0")) {
							throw (IncompleteParametersException) $in.read_value((incompleteParametersExceptionClass != null ? incompleteParametersExceptionClass
												: (incompleteParametersExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.dataloader.IncompleteParametersException"))));
						} else if (_id
								.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
							throw (LmsServiceException) $in.read_value((lmsServiceExceptionClass != null ? lmsServiceExceptionClass
										: (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
						else if (_id
								.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
							throw (LmsSecurityException) $in.read_value((lmsSecurityExceptionClass != null ? lmsSecurityExceptionClass
											: (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
						else
							throw new UnexpectedException(_id);
					} catch (RemarshalException $rm) {
						// retry the request
						continue;
					}
				} catch (SystemException $ex) {
					throw Util.mapSystemException($ex);
				} finally {
					_releaseReply($in);
				}
			}

			ServantObject $so = _servant_preinvoke("rosterUsers",
					dataLoaderApiClass != null ? dataLoaderApiClass : (dataLoaderApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.DataLoaderAPI")));
			if ($so == null)
				continue;
			try {
				Object $obj[] = Util.copyObjects(new Object[] { sessionKey,
						language, useData }, _orb());
				java.lang.String sessionKey_copy = (java.lang.String) $obj[0];
				java.lang.String language_copy = (java.lang.String) $obj[1];
				// The copied array is a separate String array, so changes the servant makes to it
				// do not reach the caller's array.
				java.lang.String[] useData_copy = (java.lang.String[]) $obj[2];
				((DataLoaderAPI) $so.servant).rosterUsers(sessionKey_copy,
						sessionTimeout, partialValidation, language_copy,
						useData_copy);
				return;
			} catch (Throwable ex) {
				Throwable ex_copy = (Throwable) Util.copyObject(ex, _orb());
				if (ex_copy instanceof IncompleteParametersException)
					throw (IncompleteParametersException) ex_copy;
				else if (ex_copy instanceof LmsServiceException)
					throw (LmsServiceException) ex_copy;
				else if (ex_copy instanceof LmsSecurityException)
					throw (LmsSecurityException) ex_copy;
				else
					throw Util.wrapException(ex_copy);
			} finally {
				_servant_postinvoke($so);
			}
		}
	}

	/**
	 * Sends a batch of ResultsData records through the same flow, declaring only the service and
	 * security exceptions.
	 */
	public void setStudentsResults(java.lang.String sessionKey,
			long sessionTimeout, int partialValidation,
			java.lang.String language, ResultsData[] resultsdata)
			throws RemoteException, LmsServiceException, LmsSecurityException {
		while (true) {
			if (!Util.isLocal(this)) {
				InputStream $in = null;
				try {
					try {
						OutputStream $out = (OutputStream) _request("setStudentsResults", true);
						$out.write_value((Serializable) sessionKey, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
						$out.write_longlong(sessionTimeout);
						$out.write_long(partialValidation);
						$out.write_value((Serializable) language, (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
						// The results array class is loaded on first use and kept in
						// resultsDataArrayClass for later calls.
						$out.write_value(
								cast_array(resultsdata),
								(resultsDataArrayClass != null ? resultsDataArrayClass
										: (resultsDataArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.dataloader.ResultsData;"))));
						_invoke($out);
						return;
					} catch (ApplicationException $ex) {
						$in = (InputStream) $ex.getInputStream();
						String _id = $in.read_string();
						if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
							throw (LmsServiceException) $in.read_value((lmsServiceExceptionClass != null ? lmsServiceExceptionClass
										: (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))));
						} else if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
							throw (LmsSecurityException) $in.read_value((lmsSecurityExceptionClass != null ? lmsSecurityExceptionClass
											: (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))));
						} else
							throw new UnexpectedException(_id);
					} catch (RemarshalException $rm) {
						// retry the request
						continue;
					}
				} catch (SystemException $ex) {
					throw Util.mapSystemException($ex);
				} finally {
					_releaseReply($in);
				}
			}

			// The local path checks the servant against DataLoaderAPI, the same cached class used
			// by every method.
			ServantObject $so = _servant_preinvoke("setStudentsResults",
					dataLoaderApiClass != null ? dataLoaderApiClass : (dataLoaderApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.DataLoaderAPI")));
			if ($so == null)
				continue;
			try {
				Object $obj[] = Util.copyObjects(new Object[] { sessionKey,
						language, resultsdata }, _orb());
				java.lang.String sessionKey_copy = (java.lang.String) $obj[0];
				java.lang.String language_copy = (java.lang.String) $obj[1];
				com.ibm.workplace.learning.lms.data.dataloader.ResultsData[] resultsdata_copy = (com.ibm.workplace.learning.lms.data.dataloader.ResultsData[]) $obj[2];
				((DataLoaderAPI) $so.servant).setStudentsResults(sessionKey_copy,
						sessionTimeout, partialValidation, language_copy,
						resultsdata_copy);
				return;
			} catch (Throwable ex) {
				// Only the two declared exception types come back unwrapped; any other throwable
				// from the servant is wrapped.
				Throwable ex_copy = (Throwable) Util.copyObject(ex, _orb());
				if (ex_copy instanceof LmsServiceException)
					throw (LmsServiceException) ex_copy;
				else if (ex_copy instanceof LmsSecurityException)
					throw (LmsSecurityException) ex_copy;
				else
					throw Util.wrapException(ex_copy);
			} finally {
				_servant_postinvoke($so);
			}
		}
	}

	//-------------------------------------------------------------------------
	// All that is here is just for classLoading
	//-------------------------------------------------------------------------
	static Class stringClass = null;
	/**
	 * Each of these fields starts as null and is filled the first time a method needs that class,
	 * then reused by every later call and every stub instance.
	 */
	static Class enrollDataArrayClass = null;
	static Class incompleteParametersExceptionClass = null;
	static Class lmsServiceExceptionClass = null;
	static Class lmsSecurityExceptionClass = null;
	/**
	 * This field is read by the local path of all six methods for _servant_preinvoke.
	 */
	static Class dataLoaderApiClass = null;
	static Class stringArrayClass = null;
	static Class resultsDataArrayClass = null;
	static Class masterDataArrayClass = null;
	static Class scheduledOfferingDataArrayClass = null;
	static Class courseDataArrayClass = null;

	/**
	 * Resolves a class by its binary name through Class.forName, which uses the loader of this
	 * stub class.
	 */
	static Class loadClass(String classname) {

		try {
			return Class.forName(classname);
		} catch (ClassNotFoundException ex) {
			// A missing class becomes a NoClassDefFoundError. Being an Error, it is not declared
			// and is not caught by the SystemException handler, so it reaches the caller directly.
			throw new NoClassDefFoundError(ex.getMessage());
		}

	}

}
