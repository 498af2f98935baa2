/*
 * Client-side RMI-IIOP stub that carries each ProgressAPI call either across the ORB or directly
 * to a servant in the same process. Each method first calls Util.isLocal. On the remote path it
 * writes the arguments in declared order into a request stream, invokes it and reads back the
 * typed reply. Server-raised application exceptions are rebuilt as LmsServiceException or
 * LmsSecurityException by their repository id. On the local path it gets the servant through
 * _servant_preinvoke, copies arguments, results and exceptions with Util.copyObject so that
 * pass-by-value holds, and releases the servant in _servant_postinvoke. The static Class fields
 * are a lazily filled cache, shared by all methods and instances, that loadClass populates.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.progress.ActivityInfo;
import com.ibm.workplace.learning.lms.data.progress.ActivityResult;
import com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress;
import com.ibm.workplace.learning.lms.data.progress.CourseResultData;
import com.ibm.workplace.learning.lms.data.progress.Result;
import com.ibm.workplace.learning.lms.data.progress.StudentTranscript;
import com.ibm.workplace.learning.lms.data.progress.TopLevelProgress;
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
 * Extends javax.rmi.CORBA.Stub, which supplies the ORB delegate behind _request, _invoke,
 * _releaseReply, _servant_preinvoke, _servant_postinvoke and _orb. The stub declares no instance
 * fields, so all per-call state lives in locals and any number of threads can share one stub,
 * apart from the lazily filled static class caches.
 */
public class _ProgressAPI_Stub extends Stub implements ProgressAPI {
    
    /**
     * Reports the repository ids in _type_ids, which the ORB compares with the remote object's
     * type when narrowing a reference to this stub. The array field itself is returned, not a
     * copy.
     */
    public String[] _ids() {
        return _type_ids;
    }

    /**
     * Fetches activity results for one user in one course. The two String values go onto the wire
     * as userId then courseId, and the receiving side must read them in that order. Swapping the
     * two write_value lines would silently hand each value to the other parameter, because both
     * share one type.
     */
    public ActivityResult[] getActivitiesForUser(java.lang.String userId, java.lang.String courseId) throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException {
	     // False means the target lives in another ORB or process, so the call is marshalled over
	     // the wire. True means the servant shares this ORB and may be called directly, skipping
	     // marshalling but keeping copy semantics.
	     if(!Util.isLocal(this)) {          
	        // Declared outside the try so the finally block can give back whichever reply or
	        // exception stream was obtained. It stays null if the call fails before any stream
	        // exists.
	        InputStream _in = null;
	        try {
	            // The operation name must match the name the server side dispatches on. The true
	            // flag asks for a reply, which every method here needs, whether for a return value
	            // or a reported exception.
	            OutputStream _out = (OutputStream)_request("getActivitiesForUser", true);
	            // write_value with an explicit Class marshals the argument as a value of that
	            // class. The ternary fills the shared stringClass cache on first use, and later
	            // calls reuse it. Two threads racing on the first call may each run loadClass,
	            // which only repeats the lookup.
	            _out.write_value((Serializable)userId,(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	            _out.write_value((Serializable)courseId,(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	            // Sends the request and waits for the reply, returning a stream positioned at the
	            // result. A declared exception raised by the server arrives here as
	            // ApplicationException, and an ORB or transport failure as SystemException. A
	            // RemarshalException asks for the request to be sent again.
	            _in = (InputStream)_invoke(_out);
	            // The array class is loaded by its JVM binary name, [L...;, which Class.forName
	            // accepts for array types. read_value needs that class so the unmarshalled value
	            // is an ActivityResult[] before the cast.
	            return (ActivityResult[])_in.read_value(activityResultArrayClass != null ? activityResultArrayClass : (activityResultArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityResult;"))); 
	        } catch (ApplicationException _ax) {
	            // Nested try so that a SystemException raised while reading the exception body is
	            // mapped to a RemoteException, instead of escaping as a raw CORBA exception past
	            // the outer catch clauses.
	            try {
	                // The ApplicationException carries its own input stream. Assigning it to _in
	                // means the outer finally releases this exception stream.
	                _in = (InputStream)_ax.getInputStream();
	                // The exception body begins with the repository id of the thrown type. That id
	                // picks which Java exception class reads the rest of the body as its value.
	                String _idx = _in.read_string();
	                // Compared as exact strings, so any id other than the two declared exceptions
	                // falls through to UnexpectedException below.
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
	                    throw (LmsServiceException)_in.read_value(serviceExceptionClass != null ? serviceExceptionClass : (serviceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
	                }
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
	                    throw (LmsSecurityException)_in.read_value(securityExceptionClass != null ? securityExceptionClass : (securityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
	                }
	                // UnexpectedException is a RemoteException, so it fits the throws clause. Its
	                // message is the unrecognised repository id, which names the server-side
	                // exception that had no mapping here.
	                throw new UnexpectedException(_idx);
	            } catch(SystemException _sx) {
	                throw Util.mapSystemException(_sx);
	            }
	        } catch(RemarshalException _rx) {
	            // The ORB signals that the request must be sent again. The recursive call rebuilds
	            // it from scratch with the same arguments and returns that attempt's result. This
	            // attempt's finally still releases its own stream.
	            return getActivitiesForUser(userId,courseId);
	        } catch(SystemException _sx) {
	            // Converts CORBA system exceptions into java.rmi exceptions, so callers of
	            // ProgressAPI only handle the types in its throws clause and no org.omg types.
	            throw Util.mapSystemException(_sx);
	        } finally {
	            // Runs on every exit from the remote path, including the returns and rethrows
	            // above, so the ORB can reclaim the reply or exception stream. _in is still null
	            // if neither stream was reached.
	            _releaseReply(_in);
	        }
	     } else {
	        // Asks for a direct reference to the same-process servant, checked against the
	        // ProgressAPI interface class. It returns null when a direct call is not possible. A
	        // non-null result obliges the matching _servant_postinvoke in the finally below.
	        ServantObject _so = _servant_preinvoke("getActivitiesForUser",(progressApiClass != null ? progressApiClass : (progressApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.ProgressAPI"))));
	        // When null, control skips past the if/else to the recursive call at the end of the
	        // method, which starts over with the Util.isLocal test.
	        if (_so != null) {
	            try {
	                // The caller's String arguments go to the servant uncopied, because strings
	                // are immutable. Only the result is copied, so the caller never shares mutable
	                // objects with the servant, matching what a remote call would deliver.
	                ActivityResult[] _obj = (ActivityResult[])Util.copyObject(((ProgressAPI)_so.servant).getActivitiesForUser(userId,courseId),_orb());
	                return _obj;
	            } catch(Throwable _ex) {
	                // The throwable is copied for the same reason as the result. The instanceof
	                // checks run on the copy, so the caller gets a detached exception whose type
	                // still matches a declared checked exception.
	                Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
	                if(_exCopy instanceof LmsServiceException) {
	                    throw (LmsServiceException)_exCopy;
	                }
	                if(_exCopy instanceof LmsSecurityException) {
	                    throw (LmsSecurityException)_exCopy;
	                }
	                // Anything not declared, such as a runtime exception, an Error or a
	                // RemoteException thrown by the servant, goes through Util.wrapException and
	                // is rethrown in the form a remote caller would have seen.
	                throw Util.wrapException(_exCopy);
	            } finally {
	                // Must run whether the servant returned or threw. It closes the local dispatch
	                // that _servant_preinvoke opened, and it runs before the result or exception
	                // leaves the method.
	                _servant_postinvoke(_so);
	            }
	        }
	     }
	     // no local servant available, retry the call
	     return getActivitiesForUser(userId,courseId);
    }

    /**
     * Lists every activity of one course. Only courseId is marshalled, so the request body holds
     * one String value. The flow and exception mapping match getActivitiesForUser; only the
     * argument list and the ActivityInfo[] reply differ.
     */
    public ActivityInfo[] getAllCourseActivities(java.lang.String courseId) throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException {
	     if(!Util.isLocal(this)) {          
	        InputStream _in = null;
	        try {
	            OutputStream _out = (OutputStream)_request("getAllCourseActivities", true);
	            _out.write_value((Serializable)courseId,(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	            _in = (InputStream)_invoke(_out);
	            // Reply type ActivityInfo[], cached in activityInfoArrayClass, separate from the
	            // ActivityResult[] class used by the other array-returning methods.
	            return (ActivityInfo[])_in.read_value(activityInfoArrayClass != null ? activityInfoArrayClass : (activityInfoArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityInfo;"))); 
	        } catch (ApplicationException _ax) {
	            try {
	                _in = (InputStream)_ax.getInputStream();
	                String _idx = _in.read_string();
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
	                    throw (LmsServiceException)_in.read_value(serviceExceptionClass != null ? serviceExceptionClass : (serviceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
	                }
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
	                    throw (LmsSecurityException)_in.read_value(securityExceptionClass != null ? securityExceptionClass : (securityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
	                }
	                throw new UnexpectedException(_idx);
	            } catch(SystemException _sx) {
	                throw Util.mapSystemException(_sx);
	            }
	        } catch(RemarshalException _rx) {
	            // Retries with the same courseId. Each nested attempt has its own try/finally, so
	            // every attempt releases only the streams it obtained.
	            return getAllCourseActivities(courseId);
	        } catch(SystemException _sx) {
	            throw Util.mapSystemException(_sx);
	        } finally {
	            _releaseReply(_in);
	        }
	     } else {
	        // Same local dispatch as the other methods, keyed by this method's operation name and
	        // the shared progressApiClass cache, which all local paths fill and reuse.
	        ServantObject _so = _servant_preinvoke("getAllCourseActivities",(progressApiClass != null ? progressApiClass : (progressApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.ProgressAPI"))));
	        if (_so != null) {
	            try {
	                // Only the ActivityInfo[] result is copied, since the single argument is an
	                // immutable String.
	                ActivityInfo[] _obj = (ActivityInfo[])Util.copyObject(((ProgressAPI)_so.servant).getAllCourseActivities(courseId),_orb());
	                return _obj;
	            } catch(Throwable _ex) {
	                Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
	                if(_exCopy instanceof LmsServiceException) {
	                    throw (LmsServiceException)_exCopy;
	                }
	                if(_exCopy instanceof LmsSecurityException) {
	                    throw (LmsSecurityException)_exCopy;
	                }
	                throw Util.wrapException(_exCopy);
	            } finally {
	                _servant_postinvoke(_so);
	            }
	        }
	     }
	     // no local servant available, retry the call
	     return getAllCourseActivities(courseId);
    }

    /**
     * Returns item-level progress for a certificate item within a course. In both paths this
     * method tests LmsSecurityException before LmsServiceException, the order of its throws
     * clause.
     */
    public CourseItemLevelProgress getCertificateItemLevelProgress(java.lang.String courseId, java.lang.String itemId) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException {
	     if(!Util.isLocal(this)) {          
	        InputStream _in = null;
	        try {
	            OutputStream _out = (OutputStream)_request("getCertificateItemLevelProgress", true);
	            // courseId is written before itemId, the parameter order of the method.
	            _out.write_value((Serializable)courseId,(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	            _out.write_value((Serializable)itemId,(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	            _in = (InputStream)_invoke(_out);
	            return (CourseItemLevelProgress)_in.read_value(courseItemLevelProgressClass != null ? courseItemLevelProgressClass : (courseItemLevelProgressClass = loadClass("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress"))); 
	        } catch (ApplicationException _ax) {
	            try {
	                _in = (InputStream)_ax.getInputStream();
	                String _idx = _in.read_string();
	                // The two ids compared here are different strings, so checking the security id
	                // first gives the same result as the reverse order used in most methods.
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
	                    throw (LmsSecurityException)_in.read_value(securityExceptionClass != null ? securityExceptionClass : (securityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
	                }
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
	                    throw (LmsServiceException)_in.read_value(serviceExceptionClass != null ? serviceExceptionClass : (serviceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
	                }
	                throw new UnexpectedException(_idx);
	            } catch(SystemException _sx) {
	                throw Util.mapSystemException(_sx);
	            }
	        } catch(RemarshalException _rx) {
	            // Retry keeps both arguments in their original order.
	            return getCertificateItemLevelProgress(courseId,itemId);
	        } catch(SystemException _sx) {
	            throw Util.mapSystemException(_sx);
	        } finally {
	            _releaseReply(_in);
	        }
	     } else {
	        ServantObject _so = _servant_preinvoke("getCertificateItemLevelProgress",(progressApiClass != null ? progressApiClass : (progressApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.ProgressAPI"))));
	        if (_so != null) {
	            try {
	                // Result copied with copyObject before returning. The servant receives the
	                // caller's two immutable Strings as they are.
	                CourseItemLevelProgress _obj = (CourseItemLevelProgress)Util.copyObject(((ProgressAPI)_so.servant).getCertificateItemLevelProgress(courseId,itemId),_orb());
	                return _obj;
	            } catch(Throwable _ex) {
	                Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
	                // In the local path the instanceof order matters only if one of the two
	                // exception classes extends the other. In that case the first matching branch
	                // decides the declared type thrown.
	                if(_exCopy instanceof LmsSecurityException) {
	                    throw (LmsSecurityException)_exCopy;
	                }
	                if(_exCopy instanceof LmsServiceException) {
	                    throw (LmsServiceException)_exCopy;
	                }
	                throw Util.wrapException(_exCopy);
	            } finally {
	                _servant_postinvoke(_so);
	            }
	        }
	     }
	     // no local servant available, retry the call
	     return getCertificateItemLevelProgress(courseId,itemId);
    }

    /**
     * Fetches activity results for several users in one course. The String[] parameter is why this
     * method copies its arguments in the local path, unlike the methods that take only Strings.
     */
    public ActivityResult[] getCourseActivityResultsForUsers(java.lang.String courseId, java.lang.String[] userIds) throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException {
	     if(!Util.isLocal(this)) {          
	        InputStream _in = null;
	        try {
	            OutputStream _out = (OutputStream)_request("getCourseActivityResultsForUsers", true);
	            _out.write_value((Serializable)courseId,(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	            // cast_array gives the array a Serializable static type so the
	            // write_value(Serializable, Class) overload is chosen. The class
	            // [Ljava.lang.String; tells the receiver to read back a String array. A null array
	            // passes through as null.
	            _out.write_value((Serializable)cast_array(userIds),(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))));
	            _in = (InputStream)_invoke(_out);
	            return (ActivityResult[])_in.read_value(activityResultArrayClass != null ? activityResultArrayClass : (activityResultArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityResult;"))); 
	        } catch (ApplicationException _ax) {
	            try {
	                _in = (InputStream)_ax.getInputStream();
	                String _idx = _in.read_string();
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
	                    throw (LmsServiceException)_in.read_value(serviceExceptionClass != null ? serviceExceptionClass : (serviceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
	                }
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
	                    throw (LmsSecurityException)_in.read_value(securityExceptionClass != null ? securityExceptionClass : (securityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
	                }
	                throw new UnexpectedException(_idx);
	            } catch(SystemException _sx) {
	                throw Util.mapSystemException(_sx);
	            }
	        } catch(RemarshalException _rx) {
	            // Retries with the same array reference. Nothing was changed by the failed
	            // attempt, because marshalling only reads the array.
	            return getCourseActivityResultsForUsers(courseId,userIds);
	        } catch(SystemException _sx) {
	            throw Util.mapSystemException(_sx);
	        } finally {
	            _releaseReply(_in);
	        }
	     } else {
	        ServantObject _so = _servant_preinvoke("getCourseActivityResultsForUsers",(progressApiClass != null ? progressApiClass : (progressApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.ProgressAPI"))));
	        if (_so != null) {
	            try {
	                // copyObjects copies both arguments in one pass, so references shared between
	                // them survive the copy and the servant cannot modify the caller's userIds
	                // array. Example: if the servant sets userIds[0] to null, the caller's array
	                // keeps its original first entry.
	                Object[] _params = Util.copyObjects(new Object[] { courseId,userIds}, _orb());
	                // The copies are read back by position: index 0 holds courseId and index 1
	                // holds userIds, the order in which the array above was built.
	                java.lang.String _courseId = (java.lang.String)_params[0];
	                java.lang.String[] _userIds = (java.lang.String[])_params[1];
	                // The servant sees only the copies, and its ActivityResult[] is copied again
	                // before the caller receives it.
	                ActivityResult[] _obj = (ActivityResult[])Util.copyObject(((ProgressAPI)_so.servant).getCourseActivityResultsForUsers(_courseId,_userIds),_orb());
	                return _obj;
	            } catch(Throwable _ex) {
	                Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
	                if(_exCopy instanceof LmsServiceException) {
	                    throw (LmsServiceException)_exCopy;
	                }
	                if(_exCopy instanceof LmsSecurityException) {
	                    throw (LmsSecurityException)_exCopy;
	                }
	                throw Util.wrapException(_exCopy);
	            } finally {
	                _servant_postinvoke(_so);
	            }
	        }
	     }
	     // no local servant available, retry the call
	     return getCourseActivityResultsForUsers(courseId,userIds);
    }

    /**
     * Same shape as getCertificateItemLevelProgress under its own operation name. Both return
     * CourseItemLevelProgress, share its class cache and test the security exception first.
     */
    public CourseItemLevelProgress getCourseItemLevelProgress(java.lang.String courseId, java.lang.String itemId) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException {
	     if(!Util.isLocal(this)) {          
	        InputStream _in = null;
	        try {
	            OutputStream _out = (OutputStream)_request("getCourseItemLevelProgress", true);
	            _out.write_value((Serializable)courseId,(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	            _out.write_value((Serializable)itemId,(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	            _in = (InputStream)_invoke(_out);
	            return (CourseItemLevelProgress)_in.read_value(courseItemLevelProgressClass != null ? courseItemLevelProgressClass : (courseItemLevelProgressClass = loadClass("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress"))); 
	        } catch (ApplicationException _ax) {
	            try {
	                _in = (InputStream)_ax.getInputStream();
	                String _idx = _in.read_string();
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
	                    throw (LmsSecurityException)_in.read_value(securityExceptionClass != null ? securityExceptionClass : (securityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
	                }
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
	                    throw (LmsServiceException)_in.read_value(serviceExceptionClass != null ? serviceExceptionClass : (serviceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
	                }
	                throw new UnexpectedException(_idx);
	            } catch(SystemException _sx) {
	                throw Util.mapSystemException(_sx);
	            }
	        } catch(RemarshalException _rx) {
	            // Retry repeats the whole remote path, including the Util.isLocal check skipped
	            // here, because the recursive call re-enters at the top of the method.
	            return getCourseItemLevelProgress(courseId,itemId);
	        } catch(SystemException _sx) {
	            throw Util.mapSystemException(_sx);
	        } finally {
	            _releaseReply(_in);
	        }
	     } else {
	        ServantObject _so = _servant_preinvoke("getCourseItemLevelProgress",(progressApiClass != null ? progressApiClass : (progressApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.ProgressAPI"))));
	        if (_so != null) {
	            try {
	                // Both String arguments go to the servant uncopied; only the returned progress
	                // object is copied.
	                CourseItemLevelProgress _obj = (CourseItemLevelProgress)Util.copyObject(((ProgressAPI)_so.servant).getCourseItemLevelProgress(courseId,itemId),_orb());
	                return _obj;
	            } catch(Throwable _ex) {
	                Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
	                if(_exCopy instanceof LmsSecurityException) {
	                    throw (LmsSecurityException)_exCopy;
	                }
	                if(_exCopy instanceof LmsServiceException) {
	                    throw (LmsServiceException)_exCopy;
	                }
	                throw Util.wrapException(_exCopy);
	            } finally {
	                _servant_postinvoke(_so);
	            }
	        }
	     }
	     // no local servant available, retry the call
	     return getCourseItemLevelProgress(courseId,itemId);
    }

    /**
     * Fetches the aggregate results of one course. The reply is a single CourseResultData, read
     * through the courseResultDataClass cache that the two per-user variants below also use.
     */
    public CourseResultData getCourseResults(java.lang.String courseId) throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException {
	     if(!Util.isLocal(this)) {          
	        InputStream _in = null;
	        try {
	            OutputStream _out = (OutputStream)_request("getCourseResults", true);
	            _out.write_value((Serializable)courseId,(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	            _in = (InputStream)_invoke(_out);
	            return (CourseResultData)_in.read_value(courseResultDataClass != null ? courseResultDataClass : (courseResultDataClass = loadClass("com.ibm.workplace.learning.lms.data.progress.CourseResultData"))); 
	        } catch (ApplicationException _ax) {
	            try {
	                _in = (InputStream)_ax.getInputStream();
	                String _idx = _in.read_string();
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
	                    throw (LmsServiceException)_in.read_value(serviceExceptionClass != null ? serviceExceptionClass : (serviceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
	                }
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
	                    throw (LmsSecurityException)_in.read_value(securityExceptionClass != null ? securityExceptionClass : (securityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
	                }
	                throw new UnexpectedException(_idx);
	            } catch(SystemException _sx) {
	                throw Util.mapSystemException(_sx);
	            }
	        } catch(RemarshalException _rx) {
	            // The retry passes the same courseId and returns whatever the new attempt yields.
	            return getCourseResults(courseId);
	        } catch(SystemException _sx) {
	            throw Util.mapSystemException(_sx);
	        } finally {
	            _releaseReply(_in);
	        }
	     } else {
	        ServantObject _so = _servant_preinvoke("getCourseResults",(progressApiClass != null ? progressApiClass : (progressApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.ProgressAPI"))));
	        if (_so != null) {
	            try {
	                // The CourseResultData is copied so the caller holds its own instance, apart
	                // from the servant's.
	                CourseResultData _obj = (CourseResultData)Util.copyObject(((ProgressAPI)_so.servant).getCourseResults(courseId),_orb());
	                return _obj;
	            } catch(Throwable _ex) {
	                Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
	                if(_exCopy instanceof LmsServiceException) {
	                    throw (LmsServiceException)_exCopy;
	                }
	                if(_exCopy instanceof LmsSecurityException) {
	                    throw (LmsSecurityException)_exCopy;
	                }
	                throw Util.wrapException(_exCopy);
	            } finally {
	                _servant_postinvoke(_so);
	            }
	        }
	     }
	     // no local servant available, retry the call
	     return getCourseResults(courseId);
    }

    /**
     * Per-user variant of getCourseResults. courseId is marshalled before userId, and the receiver
     * reads them in that order.
     */
    public CourseResultData getCourseResultsForUser(java.lang.String courseId, java.lang.String userId) throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException {
	     if(!Util.isLocal(this)) {          
	        InputStream _in = null;
	        try {
	            OutputStream _out = (OutputStream)_request("getCourseResultsForUser", true);
	            _out.write_value((Serializable)courseId,(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	            _out.write_value((Serializable)userId,(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	            _in = (InputStream)_invoke(_out);
	            return (CourseResultData)_in.read_value(courseResultDataClass != null ? courseResultDataClass : (courseResultDataClass = loadClass("com.ibm.workplace.learning.lms.data.progress.CourseResultData"))); 
	        } catch (ApplicationException _ax) {
	            try {
	                _in = (InputStream)_ax.getInputStream();
	                String _idx = _in.read_string();
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
	                    throw (LmsServiceException)_in.read_value(serviceExceptionClass != null ? serviceExceptionClass : (serviceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
	                }
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
	                    throw (LmsSecurityException)_in.read_value(securityExceptionClass != null ? securityExceptionClass : (securityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
	                }
	                throw new UnexpectedException(_idx);
	            } catch(SystemException _sx) {
	                throw Util.mapSystemException(_sx);
	            }
	        } catch(RemarshalException _rx) {
	            return getCourseResultsForUser(courseId,userId);
	        } catch(SystemException _sx) {
	            throw Util.mapSystemException(_sx);
	        } finally {
	            _releaseReply(_in);
	        }
	     } else {
	        ServantObject _so = _servant_preinvoke("getCourseResultsForUser",(progressApiClass != null ? progressApiClass : (progressApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.ProgressAPI"))));
	        if (_so != null) {
	            try {
	                // Copy of the servant's result, as in getCourseResults.
	                CourseResultData _obj = (CourseResultData)Util.copyObject(((ProgressAPI)_so.servant).getCourseResultsForUser(courseId,userId),_orb());
	                return _obj;
	            } catch(Throwable _ex) {
	                Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
	                if(_exCopy instanceof LmsServiceException) {
	                    throw (LmsServiceException)_exCopy;
	                }
	                if(_exCopy instanceof LmsSecurityException) {
	                    throw (LmsSecurityException)_exCopy;
	                }
	                throw Util.wrapException(_exCopy);
	            } finally {
	                _servant_postinvoke(_so);
	            }
	        }
	     }
	     // no local servant available, retry the call
	     return getCourseResultsForUser(courseId,userId);
    }

    /**
     * Bulk variant taking an array of user ids. Like getCourseActivityResultsForUsers, it sends
     * the array through cast_array on the remote path and copies both arguments together on the
     * local path. It returns one CourseResultData instead of an array.
     */
    public CourseResultData getCourseResultsForUsers(java.lang.String courseId, java.lang.String[] userIds) throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException {
	     if(!Util.isLocal(this)) {          
	        InputStream _in = null;
	        try {
	            OutputStream _out = (OutputStream)_request("getCourseResultsForUsers", true);
	            _out.write_value((Serializable)courseId,(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	            // The array is marshalled as a String[] value after the courseId String.
	            _out.write_value((Serializable)cast_array(userIds),(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;"))));
	            _in = (InputStream)_invoke(_out);
	            return (CourseResultData)_in.read_value(courseResultDataClass != null ? courseResultDataClass : (courseResultDataClass = loadClass("com.ibm.workplace.learning.lms.data.progress.CourseResultData"))); 
	        } catch (ApplicationException _ax) {
	            try {
	                _in = (InputStream)_ax.getInputStream();
	                String _idx = _in.read_string();
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
	                    throw (LmsServiceException)_in.read_value(serviceExceptionClass != null ? serviceExceptionClass : (serviceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
	                }
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
	                    throw (LmsSecurityException)_in.read_value(securityExceptionClass != null ? securityExceptionClass : (securityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
	                }
	                throw new UnexpectedException(_idx);
	            } catch(SystemException _sx) {
	                throw Util.mapSystemException(_sx);
	            }
	        } catch(RemarshalException _rx) {
	            return getCourseResultsForUsers(courseId,userIds);
	        } catch(SystemException _sx) {
	            throw Util.mapSystemException(_sx);
	        } finally {
	            _releaseReply(_in);
	        }
	     } else {
	        ServantObject _so = _servant_preinvoke("getCourseResultsForUsers",(progressApiClass != null ? progressApiClass : (progressApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.ProgressAPI"))));
	        if (_so != null) {
	            try {
	                // Both arguments are copied together before the servant runs, so the servant
	                // cannot alter the caller's array.
	                Object[] _params = Util.copyObjects(new Object[] { courseId,userIds}, _orb());
	                java.lang.String _courseId = (java.lang.String)_params[0];
	                java.lang.String[] _userIds = (java.lang.String[])_params[1];
	                // The servant works on the copied arguments, and its result is copied before
	                // being returned.
	                CourseResultData _obj = (CourseResultData)Util.copyObject(((ProgressAPI)_so.servant).getCourseResultsForUsers(_courseId,_userIds),_orb());
	                return _obj;
	            } catch(Throwable _ex) {
	                Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
	                if(_exCopy instanceof LmsServiceException) {
	                    throw (LmsServiceException)_exCopy;
	                }
	                if(_exCopy instanceof LmsSecurityException) {
	                    throw (LmsSecurityException)_exCopy;
	                }
	                throw Util.wrapException(_exCopy);
	            } finally {
	                _servant_postinvoke(_so);
	            }
	        }
	     }
	     // no local servant available, retry the call
	     return getCourseResultsForUsers(courseId,userIds);
    }

    /**
     * Curriculum counterpart of the item-level progress calls. The first argument is a curriculum
     * id, marshalled first as a String, and the reply reuses the CourseItemLevelProgress type and
     * cache.
     */
    public CourseItemLevelProgress getCurriculumItemLevelProgress(java.lang.String curriculumId, java.lang.String itemId) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException {
	     if(!Util.isLocal(this)) {          
	        InputStream _in = null;
	        try {
	            OutputStream _out = (OutputStream)_request("getCurriculumItemLevelProgress", true);
	            _out.write_value((Serializable)curriculumId,(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	            _out.write_value((Serializable)itemId,(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	            _in = (InputStream)_invoke(_out);
	            return (CourseItemLevelProgress)_in.read_value(courseItemLevelProgressClass != null ? courseItemLevelProgressClass : (courseItemLevelProgressClass = loadClass("com.ibm.workplace.learning.lms.data.progress.CourseItemLevelProgress"))); 
	        } catch (ApplicationException _ax) {
	            try {
	                _in = (InputStream)_ax.getInputStream();
	                String _idx = _in.read_string();
	                // Security exception tested first, as in the other item-level methods.
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
	                    throw (LmsSecurityException)_in.read_value(securityExceptionClass != null ? securityExceptionClass : (securityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
	                }
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
	                    throw (LmsServiceException)_in.read_value(serviceExceptionClass != null ? serviceExceptionClass : (serviceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
	                }
	                throw new UnexpectedException(_idx);
	            } catch(SystemException _sx) {
	                throw Util.mapSystemException(_sx);
	            }
	        } catch(RemarshalException _rx) {
	            return getCurriculumItemLevelProgress(curriculumId,itemId);
	        } catch(SystemException _sx) {
	            throw Util.mapSystemException(_sx);
	        } finally {
	            _releaseReply(_in);
	        }
	     } else {
	        ServantObject _so = _servant_preinvoke("getCurriculumItemLevelProgress",(progressApiClass != null ? progressApiClass : (progressApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.ProgressAPI"))));
	        if (_so != null) {
	            try {
	                // Both arguments go to the servant as given; only the result is copied.
	                CourseItemLevelProgress _obj = (CourseItemLevelProgress)Util.copyObject(((ProgressAPI)_so.servant).getCurriculumItemLevelProgress(curriculumId,itemId),_orb());
	                return _obj;
	            } catch(Throwable _ex) {
	                Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
	                if(_exCopy instanceof LmsSecurityException) {
	                    throw (LmsSecurityException)_exCopy;
	                }
	                if(_exCopy instanceof LmsServiceException) {
	                    throw (LmsServiceException)_exCopy;
	                }
	                throw Util.wrapException(_exCopy);
	            } finally {
	                _servant_postinvoke(_so);
	            }
	        }
	     }
	     // no local servant available, retry the call
	     return getCurriculumItemLevelProgress(curriculumId,itemId);
    }

    /**
     * Takes no arguments, so the request carries only the operation name. Which user's transcript
     * comes back is not chosen anywhere in this stub.
     */
    public StudentTranscript getStudentTranscript() throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException {
	     if(!Util.isLocal(this)) {          
	        InputStream _in = null;
	        try {
	            // With nothing to write, the output stream from _request goes straight into
	            // _invoke.
	            OutputStream _out = (OutputStream)_request("getStudentTranscript", true);
	            _in = (InputStream)_invoke(_out);
	            return (StudentTranscript)_in.read_value(studentTranscriptClass != null ? studentTranscriptClass : (studentTranscriptClass = loadClass("com.ibm.workplace.learning.lms.data.progress.StudentTranscript"))); 
	        } catch (ApplicationException _ax) {
	            try {
	                _in = (InputStream)_ax.getInputStream();
	                String _idx = _in.read_string();
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
	                    throw (LmsServiceException)_in.read_value(serviceExceptionClass != null ? serviceExceptionClass : (serviceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
	                }
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
	                    throw (LmsSecurityException)_in.read_value(securityExceptionClass != null ? securityExceptionClass : (securityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
	                }
	                throw new UnexpectedException(_idx);
	            } catch(SystemException _sx) {
	                throw Util.mapSystemException(_sx);
	            }
	        } catch(RemarshalException _rx) {
	            // The retry has no arguments to repeat.
	            return getStudentTranscript();
	        } catch(SystemException _sx) {
	            throw Util.mapSystemException(_sx);
	        } finally {
	            _releaseReply(_in);
	        }
	     } else {
	        ServantObject _so = _servant_preinvoke("getStudentTranscript",(progressApiClass != null ? progressApiClass : (progressApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.ProgressAPI"))));
	        if (_so != null) {
	            try {
	                // The transcript is copied before returning, so the caller cannot change
	                // objects the servant keeps.
	                StudentTranscript _obj = (StudentTranscript)Util.copyObject(((ProgressAPI)_so.servant).getStudentTranscript(),_orb());
	                return _obj;
	            } catch(Throwable _ex) {
	                Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
	                if(_exCopy instanceof LmsServiceException) {
	                    throw (LmsServiceException)_exCopy;
	                }
	                if(_exCopy instanceof LmsSecurityException) {
	                    throw (LmsSecurityException)_exCopy;
	                }
	                throw Util.wrapException(_exCopy);
	            } finally {
	                _servant_postinvoke(_so);
	            }
	        }
	     }
	     // no local servant available, retry the call
	     return getStudentTranscript();
    }

    /**
     * Transcript for a named user. The single userId value is the only difference in the request
     * body from getStudentTranscript.
     */
    public StudentTranscript getStudentTranscriptForUser(java.lang.String userId) throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException {
	     if(!Util.isLocal(this)) {          
	        InputStream _in = null;
	        try {
	            OutputStream _out = (OutputStream)_request("getStudentTranscriptForUser", true);
	            _out.write_value((Serializable)userId,(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	            _in = (InputStream)_invoke(_out);
	            return (StudentTranscript)_in.read_value(studentTranscriptClass != null ? studentTranscriptClass : (studentTranscriptClass = loadClass("com.ibm.workplace.learning.lms.data.progress.StudentTranscript"))); 
	        } catch (ApplicationException _ax) {
	            try {
	                _in = (InputStream)_ax.getInputStream();
	                String _idx = _in.read_string();
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
	                    throw (LmsServiceException)_in.read_value(serviceExceptionClass != null ? serviceExceptionClass : (serviceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
	                }
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
	                    throw (LmsSecurityException)_in.read_value(securityExceptionClass != null ? securityExceptionClass : (securityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
	                }
	                throw new UnexpectedException(_idx);
	            } catch(SystemException _sx) {
	                throw Util.mapSystemException(_sx);
	            }
	        } catch(RemarshalException _rx) {
	            // Retry with the same user id.
	            return getStudentTranscriptForUser(userId);
	        } catch(SystemException _sx) {
	            throw Util.mapSystemException(_sx);
	        } finally {
	            _releaseReply(_in);
	        }
	     } else {
	        ServantObject _so = _servant_preinvoke("getStudentTranscriptForUser",(progressApiClass != null ? progressApiClass : (progressApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.ProgressAPI"))));
	        if (_so != null) {
	            try {
	                StudentTranscript _obj = (StudentTranscript)Util.copyObject(((ProgressAPI)_so.servant).getStudentTranscriptForUser(userId),_orb());
	                return _obj;
	            } catch(Throwable _ex) {
	                Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
	                if(_exCopy instanceof LmsServiceException) {
	                    throw (LmsServiceException)_exCopy;
	                }
	                if(_exCopy instanceof LmsSecurityException) {
	                    throw (LmsSecurityException)_exCopy;
	                }
	                throw Util.wrapException(_exCopy);
	            } finally {
	                _servant_postinvoke(_so);
	            }
	        }
	     }
	     // no local servant available, retry the call
	     return getStudentTranscriptForUser(userId);
    }

    /**
     * Top-level progress of one user in one course. courseId goes first on the wire, and the
     * security exception is tested first, as in the item-level methods.
     */
    public TopLevelProgress getTopLevelProgress(java.lang.String courseId, java.lang.String userId) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException {
	     if(!Util.isLocal(this)) {          
	        InputStream _in = null;
	        try {
	            OutputStream _out = (OutputStream)_request("getTopLevelProgress", true);
	            _out.write_value((Serializable)courseId,(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	            _out.write_value((Serializable)userId,(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	            _in = (InputStream)_invoke(_out);
	            return (TopLevelProgress)_in.read_value(topLevelProgressClass != null ? topLevelProgressClass : (topLevelProgressClass = loadClass("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress"))); 
	        } catch (ApplicationException _ax) {
	            try {
	                _in = (InputStream)_ax.getInputStream();
	                String _idx = _in.read_string();
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
	                    throw (LmsSecurityException)_in.read_value(securityExceptionClass != null ? securityExceptionClass : (securityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
	                }
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
	                    throw (LmsServiceException)_in.read_value(serviceExceptionClass != null ? serviceExceptionClass : (serviceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
	                }
	                throw new UnexpectedException(_idx);
	            } catch(SystemException _sx) {
	                throw Util.mapSystemException(_sx);
	            }
	        } catch(RemarshalException _rx) {
	            return getTopLevelProgress(courseId,userId);
	        } catch(SystemException _sx) {
	            throw Util.mapSystemException(_sx);
	        } finally {
	            _releaseReply(_in);
	        }
	     } else {
	        ServantObject _so = _servant_preinvoke("getTopLevelProgress",(progressApiClass != null ? progressApiClass : (progressApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.ProgressAPI"))));
	        if (_so != null) {
	            try {
	                // Only the result is copied; both arguments are immutable Strings.
	                TopLevelProgress _obj = (TopLevelProgress)Util.copyObject(((ProgressAPI)_so.servant).getTopLevelProgress(courseId,userId),_orb());
	                return _obj;
	            } catch(Throwable _ex) {
	                Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
	                if(_exCopy instanceof LmsSecurityException) {
	                    throw (LmsSecurityException)_exCopy;
	                }
	                if(_exCopy instanceof LmsServiceException) {
	                    throw (LmsServiceException)_exCopy;
	                }
	                throw Util.wrapException(_exCopy);
	            } finally {
	                _servant_postinvoke(_so);
	            }
	        }
	     }
	     // no local servant available, retry the call
	     return getTopLevelProgress(courseId,userId);
    }

    /**
     * User-only variant of getTopLevelProgress, sharing its reply class cache and exception order.
     */
    public TopLevelProgress getTopLevelProgressForUser(java.lang.String userId) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException {
	     if(!Util.isLocal(this)) {          
	        InputStream _in = null;
	        try {
	            OutputStream _out = (OutputStream)_request("getTopLevelProgressForUser", true);
	            _out.write_value((Serializable)userId,(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))));
	            _in = (InputStream)_invoke(_out);
	            return (TopLevelProgress)_in.read_value(topLevelProgressClass != null ? topLevelProgressClass : (topLevelProgressClass = loadClass("com.ibm.workplace.learning.lms.data.progress.TopLevelProgress"))); 
	        } catch (ApplicationException _ax) {
	            try {
	                _in = (InputStream)_ax.getInputStream();
	                String _idx = _in.read_string();
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
	                    throw (LmsSecurityException)_in.read_value(securityExceptionClass != null ? securityExceptionClass : (securityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
	                }
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
	                    throw (LmsServiceException)_in.read_value(serviceExceptionClass != null ? serviceExceptionClass : (serviceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
	                }
	                throw new UnexpectedException(_idx);
	            } catch(SystemException _sx) {
	                throw Util.mapSystemException(_sx);
	            }
	        } catch(RemarshalException _rx) {
	            return getTopLevelProgressForUser(userId);
	        } catch(SystemException _sx) {
	            throw Util.mapSystemException(_sx);
	        } finally {
	            _releaseReply(_in);
	        }
	     } else {
	        ServantObject _so = _servant_preinvoke("getTopLevelProgressForUser",(progressApiClass != null ? progressApiClass : (progressApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.ProgressAPI"))));
	        if (_so != null) {
	            try {
	                // Result copied before returning, as in the two-argument variant.
	                TopLevelProgress _obj = (TopLevelProgress)Util.copyObject(((ProgressAPI)_so.servant).getTopLevelProgressForUser(userId),_orb());
	                return _obj;
	            } catch(Throwable _ex) {
	                Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
	                if(_exCopy instanceof LmsSecurityException) {
	                    throw (LmsSecurityException)_exCopy;
	                }
	                if(_exCopy instanceof LmsServiceException) {
	                    throw (LmsServiceException)_exCopy;
	                }
	                throw Util.wrapException(_exCopy);
	            } finally {
	                _servant_postinvoke(_so);
	            }
	        }
	     }
	     // no local servant available, retry the call
	     return getTopLevelProgressForUser(userId);
    }

    /**
     * Sends one Result to be stored. Because the method is void, the reply stream from _invoke is
     * discarded, and only the exception path reads anything back.
     */
    public void setStudentResult(Result result) throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException {
	     if(!Util.isLocal(this)) {          
	        InputStream _in = null;
	        try {
	            OutputStream _out = (OutputStream)_request("setStudentResult", true);
	            // The Result is written as a value of the Result class. Its state is marshalled at
	            // this point, so later changes to the caller's object do not reach the server.
	            _out.write_value((Serializable)result,(resultClass != null ? resultClass : (resultClass = loadClass("com.ibm.workplace.learning.lms.data.progress.Result"))));
	            // The returned stream is not kept, so on success _in stays null when the finally
	            // calls _releaseReply. On a declared exception, _in holds the exception stream
	            // instead.
	            _invoke(_out);
	        } catch (ApplicationException _ax) {
	            try {
	                _in = (InputStream)_ax.getInputStream();
	                String _idx = _in.read_string();
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
	                    throw (LmsServiceException)_in.read_value(serviceExceptionClass != null ? serviceExceptionClass : (serviceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
	                }
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
	                    throw (LmsSecurityException)_in.read_value(securityExceptionClass != null ? securityExceptionClass : (securityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
	                }
	                throw new UnexpectedException(_idx);
	            } catch(SystemException _sx) {
	                throw Util.mapSystemException(_sx);
	            }
	        } catch(RemarshalException _rx) {
	            // The retry has no value to return. After the recursive call, control passes
	            // through the finally and leaves the method normally.
	            setStudentResult(result);
	        } catch(SystemException _sx) {
	            throw Util.mapSystemException(_sx);
	        } finally {
	            _releaseReply(_in);
	        }
	     } else {
	        ServantObject _so = _servant_preinvoke("setStudentResult",(progressApiClass != null ? progressApiClass : (progressApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.ProgressAPI"))));
	        if (_so != null) {
	            try {
	                // The argument is copied before the servant sees it, so the servant cannot
	                // change the caller's Result object, as with a remote call.
	                Result _result = (Result)Util.copyObject(result,_orb());
	                ((ProgressAPI)_so.servant).setStudentResult(_result);
	            } catch(Throwable _ex) {
	                Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
	                if(_exCopy instanceof LmsServiceException) {
	                    throw (LmsServiceException)_exCopy;
	                }
	                if(_exCopy instanceof LmsSecurityException) {
	                    throw (LmsSecurityException)_exCopy;
	                }
	                throw Util.wrapException(_exCopy);
	            } finally {
	                _servant_postinvoke(_so);
	            }
	        } else {
	            // no local servant available, retry the call
	            setStudentResult(result);
	        }
	     }
    }

    /**
     * Sends a batch of activity results. The array is typed with the ActivityResult[] class, the
     * same cache entry the getter methods use to read replies.
     */
    public void updateCourseActivities(ActivityResult[] results) throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException {
	     if(!Util.isLocal(this)) {          
	        InputStream _in = null;
	        try {
	            OutputStream _out = (OutputStream)_request("updateCourseActivities", true);
	            // cast_array only widens the static type, so the write_value overload that takes a
	            // Class is selected.
	            _out.write_value((Serializable)cast_array(results),(activityResultArrayClass != null ? activityResultArrayClass : (activityResultArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.progress.ActivityResult;"))));
	            _invoke(_out);
	        } catch (ApplicationException _ax) {
	            try {
	                _in = (InputStream)_ax.getInputStream();
	                String _idx = _in.read_string();
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
	                    throw (LmsServiceException)_in.read_value(serviceExceptionClass != null ? serviceExceptionClass : (serviceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
	                }
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
	                    throw (LmsSecurityException)_in.read_value(securityExceptionClass != null ? securityExceptionClass : (securityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
	                }
	                throw new UnexpectedException(_idx);
	            } catch(SystemException _sx) {
	                throw Util.mapSystemException(_sx);
	            }
	        } catch(RemarshalException _rx) {
	            // If the nested attempt throws, the exception propagates out through this
	            // attempt's finally, which releases _in first.
	            updateCourseActivities(results);
	        } catch(SystemException _sx) {
	            throw Util.mapSystemException(_sx);
	        } finally {
	            _releaseReply(_in);
	        }
	     } else {
	        ServantObject _so = _servant_preinvoke("updateCourseActivities",(progressApiClass != null ? progressApiClass : (progressApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.ProgressAPI"))));
	        if (_so != null) {
	            try {
	                // copyObject on the array returns an independent copy, so changes the servant
	                // makes to it or its elements stay on the servant's side.
	                ActivityResult[] _results = (ActivityResult[])Util.copyObject(results,_orb());
	                ((ProgressAPI)_so.servant).updateCourseActivities(_results);
	            } catch(Throwable _ex) {
	                Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
	                if(_exCopy instanceof LmsServiceException) {
	                    throw (LmsServiceException)_exCopy;
	                }
	                if(_exCopy instanceof LmsSecurityException) {
	                    throw (LmsSecurityException)_exCopy;
	                }
	                throw Util.wrapException(_exCopy);
	            } finally {
	                _servant_postinvoke(_so);
	            }
	        } else {
	            // no local servant available, retry the call
	            updateCourseActivities(results);
	        }
	     }
    }

    /**
     * Stores one user's course result. The marshalling is the same as setStudentResult, under a
     * different operation name.
     */
    public void updateResultOfCourseForUser(Result result) throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException {
	     if(!Util.isLocal(this)) {          
	        InputStream _in = null;
	        try {
	            OutputStream _out = (OutputStream)_request("updateResultOfCourseForUser", true);
	            // The Result is written as a value, like in setStudentResult; the wire form is
	            // identical, and only the operation name tells the two calls apart.
	            _out.write_value((Serializable)result,(resultClass != null ? resultClass : (resultClass = loadClass("com.ibm.workplace.learning.lms.data.progress.Result"))));
	            _invoke(_out);
	        } catch (ApplicationException _ax) {
	            try {
	                _in = (InputStream)_ax.getInputStream();
	                String _idx = _in.read_string();
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
	                    throw (LmsServiceException)_in.read_value(serviceExceptionClass != null ? serviceExceptionClass : (serviceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
	                }
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
	                    throw (LmsSecurityException)_in.read_value(securityExceptionClass != null ? securityExceptionClass : (securityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
	                }
	                throw new UnexpectedException(_idx);
	            } catch(SystemException _sx) {
	                throw Util.mapSystemException(_sx);
	            }
	        } catch(RemarshalException _rx) {
	            updateResultOfCourseForUser(result);
	        } catch(SystemException _sx) {
	            throw Util.mapSystemException(_sx);
	        } finally {
	            _releaseReply(_in);
	        }
	     } else {
	        ServantObject _so = _servant_preinvoke("updateResultOfCourseForUser",(progressApiClass != null ? progressApiClass : (progressApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.ProgressAPI"))));
	        if (_so != null) {
	            try {
	                // The Result is copied before the servant sees it, so updates the servant
	                // makes do not reach the caller's instance.
	                Result _result = (Result)Util.copyObject(result,_orb());
	                ((ProgressAPI)_so.servant).updateResultOfCourseForUser(_result);
	            } catch(Throwable _ex) {
	                Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
	                if(_exCopy instanceof LmsServiceException) {
	                    throw (LmsServiceException)_exCopy;
	                }
	                if(_exCopy instanceof LmsSecurityException) {
	                    throw (LmsSecurityException)_exCopy;
	                }
	                throw Util.wrapException(_exCopy);
	            } finally {
	                _servant_postinvoke(_so);
	            }
	        } else {
	            // no local servant available, retry the call
	            updateResultOfCourseForUser(result);
	        }
	     }
    }

    /**
     * Batch update of course results for several users, sent as a single CourseResultData[] value.
     */
    public void updateResultsOfCourseForUsers(CourseResultData[] datas) throws java.rmi.RemoteException, LmsServiceException, LmsSecurityException {
	     if(!Util.isLocal(this)) {          
	        InputStream _in = null;
	        try {
	            OutputStream _out = (OutputStream)_request("updateResultsOfCourseForUsers", true);
	            // The array class has its own cache entry, separate from courseResultDataClass,
	            // which is used for single replies.
	            _out.write_value((Serializable)cast_array(datas),(courseResultDataArrayClass != null ? courseResultDataArrayClass : (courseResultDataArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.progress.CourseResultData;"))));
	            _invoke(_out);
	        } catch (ApplicationException _ax) {
	            try {
	                _in = (InputStream)_ax.getInputStream();
	                String _idx = _in.read_string();
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
	                    throw (LmsServiceException)_in.read_value(serviceExceptionClass != null ? serviceExceptionClass : (serviceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
	                }
	                if (_idx.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
	                    throw (LmsSecurityException)_in.read_value(securityExceptionClass != null ? securityExceptionClass : (securityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
	                }
	                throw new UnexpectedException(_idx);
	            } catch(SystemException _sx) {
	                throw Util.mapSystemException(_sx);
	            }
	        } catch(RemarshalException _rx) {
	            // Recursive retry with the same array; no return value to pass on.
	            updateResultsOfCourseForUsers(datas);
	        } catch(SystemException _sx) {
	            throw Util.mapSystemException(_sx);
	        } finally {
	            _releaseReply(_in);
	        }
	     } else {
	        ServantObject _so = _servant_preinvoke("updateResultsOfCourseForUsers",(progressApiClass != null ? progressApiClass : (progressApiClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.ProgressAPI"))));
	        if (_so != null) {
	            try {
	                // The whole array is copied before the servant runs, so edits the servant
	                // makes to elements stay on its side.
	                CourseResultData[] _datas = (CourseResultData[])Util.copyObject(datas,_orb());
	                ((ProgressAPI)_so.servant).updateResultsOfCourseForUsers(_datas);
	            } catch(Throwable _ex) {
	                Throwable _exCopy = (Throwable)Util.copyObject(_ex, _orb());
	                if(_exCopy instanceof LmsServiceException) {
	                    throw (LmsServiceException)_exCopy;
	                }
	                if(_exCopy instanceof LmsSecurityException) {
	                    throw (LmsSecurityException)_exCopy;
	                }
	                throw Util.wrapException(_exCopy);
	            } finally {
	                _servant_postinvoke(_so);
	            }
	        } else {
	            // no local servant available, retry the call
	            updateResultsOfCourseForUsers(datas);
	        }
	     }
    }

    /**
     * Only widens the static type to Serializable, with no conversion or copying. A null array
     * stays null, and arrays of serializable elements already satisfy the cast.
     */
    private Serializable cast_array(Object obj) {
        return (Serializable)obj;
    }
    
    // Repository ids of the remote interface implemented by this stub
    private static final String _type_ids[] = {
        "RMI:com.ibm.workplace.learning.lms.service.webservice.ProgressAPI:0000000000000000"
    };
    
    /**
     * Lazily filled Class caches, one per marshalled type, shared by all stub instances. Each is
     * set on first use by the ternary at its use sites and never cleared. They are not volatile,
     * so a thread may still see null and look the class up again.
     */
    static Class stringClass;
    static Class topLevelProgressClass;
    static Class securityExceptionClass;
    static Class serviceExceptionClass;
    static Class progressApiClass;
    static Class courseItemLevelProgressClass;
    static Class resultClass;
    static Class courseResultDataClass;
    /**
     * Holds the Class for [Ljava.lang.String;, used by both methods that take an array of user
     * ids.
     */
    static Class stringArrayClass;
    static Class courseResultDataArrayClass;
    static Class studentTranscriptClass;
    static Class activityResultArrayClass;
    static Class activityInfoArrayClass;
    
    /**
     * Resolves a class by binary name with Class.forName, using the loader of this stub's class.
     * Array names such as [Ljava.lang.String; resolve the same way.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // ClassNotFoundException is checked, so it is rethrown as NoClassDefFoundError, an
            // Error that needs no throws clause. On the remote path it is not caught by the
            // SystemException, RemarshalException or ApplicationException handlers. On the local
            // path the lookup happens before the try, so catch(Throwable) never sees it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
