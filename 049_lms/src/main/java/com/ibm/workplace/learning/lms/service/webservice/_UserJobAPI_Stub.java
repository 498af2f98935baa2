/*
 * Client-side proxy for UserJobAPI over RMI-IIOP: each method either sends its arguments as an ORB
 * request and reads the reply, or, when the target servant is in the same process, calls it
 * directly on copied arguments. Both paths sit inside an endless loop that ends only by return or
 * throw. A RemarshalException on the remote path, or a null servant on the local path, starts the
 * call over. Declared LMS exceptions reach the caller with their own types, and other failures
 * come back as RemoteExceptions or through Util. The Class objects used for marshalling are loaded
 * by name on first use and cached in static fields that all three methods share.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.common.Job;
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

public class _UserJobAPI_Stub
    extends Stub
    implements UserJobAPI
{

    /**
     * Repository id list handed to the ORB through _ids, which it uses to match this proxy to the
     * remote object's type.
     */
    private static final String[] _type_ids = {
        "RMI:com.ibm.workplace.learning.lms.service.webservice.UserJobAPI:0000000000000000"
    };


    /**
     * Returns the shared static array itself, so a caller that changes its contents changes them
     * for every instance.
     */
    public String[] _ids()
    {
        return _type_ids;
    }

    public void addJobsToUsers(String[] jobIds, String userIds[])
        throws LmsSecurityException, LmsServiceException, RemoteException
    {
        // The empty RemarshalException handler below lets control fall out of the try, run the
        // finally, and repeat the loop with a new request; a null servant on the local path
        // repeats it through continue.
        do
        {
            // Util.isLocal re-checks on every pass whether the object is in the same process, so a
            // retry can switch between the remote and local paths.
            if(!Util.isLocal(this))
            {
                InputStream inputstream = null;
                try
                {
                    // The true flag asks for a reply, so _invoke waits for the result or for an
                    // exception.
                    OutputStream outputstream = (OutputStream)_request("addJobsToUsers", true);
                    // write_value needs a Serializable and a class hint; the String[] class is
                    // loaded once and then reused from stringArrayClass.
                    outputstream.write_value(cast_array(jobIds), ((stringArrayClass == null) ? (stringArrayClass = _UserJobAPI_Stub.class$("[Ljava.lang.String;")) : stringArrayClass));
                    outputstream.write_value(cast_array(userIds), ((stringArrayClass == null) ? (stringArrayClass = _UserJobAPI_Stub.class$("[Ljava.lang.String;")) : stringArrayClass));
                    // The reply stream is ignored because the operation returns nothing, so
                    // inputstream stays null and _releaseReply gets null on success.
                    _invoke(outputstream);
                    return;
                }
                catch(ApplicationException applicationexception)
                {
                    // An application exception reply starts with the exception's repository id, so
                    // read_string must consume it before read_value can read the exception body.
                    inputstream = (InputStream)applicationexception.getInputStream();
                    String exceptionId = inputstream.read_string();
                    // Only the two LMS ids are turned back into typed exceptions; any other id
                    // becomes an UnexpectedException whose message is that id.
                    if(exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                        throw (LmsSecurityException)inputstream.read_value(((securityExceptionClass == null) ? (securityExceptionClass = _UserJobAPI_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")) : securityExceptionClass));
                    if(exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                        throw (LmsServiceException)inputstream.read_value(((serviceExceptionClass == null) ? (serviceExceptionClass = _UserJobAPI_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")) : serviceExceptionClass));
                    else
                        throw new UnexpectedException(exceptionId);
                }
                catch(RemarshalException remarshalexception) { }
                catch(SystemException systemexception)
                {
                    // Converts the CORBA system exception into the matching RemoteException, which
                    // is thrown here.
                    throw Util.mapSystemException(systemexception);
                }
                finally
                {
                    // Runs after success, after an exception, and before a remarshal retry, so a
                    // reply stream taken from an exception is always released.
                    _releaseReply(inputstream);
                }
            } else
            {
                // Asks the ORB for the colocated servant, checked against UserJobAPI; a null
                // result means the servant can't be used locally right now.
                ServantObject servantobject = _servant_preinvoke("addJobsToUsers", ((userJobApiClass == null) ? (userJobApiClass = _UserJobAPI_Stub.class$("com.ibm.workplace.learning.lms.service.webservice.UserJobAPI")) : userJobApiClass));
                if(servantobject == null)
                    continue;
                try
                {
                    // Both arrays are copied in one call so that the servant works on copies, as
                    // it would after a real remote call, and can't change the caller's arrays.
                    Object copies[] = Util.copyObjects(new Object[] {
                        jobIds, userIds
                    }, _orb());
                    String copiedJobIds[] = (String[])copies[0];
                    String copiedUserIds[] = (String[])copies[1];
                    ((UserJobAPI)servantobject.servant).addJobsToUsers(copiedJobIds, copiedUserIds);
                }
                catch(Throwable throwable)
                {
                    // The thrown object is copied as well; the two declared LMS types are rethrown
                    // after copying, and anything else goes through Util.wrapException.
                    Throwable copiedThrowable = (Throwable)Util.copyObject(throwable, _orb());
                    if(copiedThrowable instanceof LmsSecurityException)
                        throw (LmsSecurityException)copiedThrowable;
                    if(copiedThrowable instanceof LmsServiceException)
                        throw (LmsServiceException)copiedThrowable;
                    else
                        throw Util.wrapException(copiedThrowable);
                }
                finally
                {
                    // Every successful _servant_preinvoke is matched here, whether the servant
                    // call returned or threw.
                    _servant_postinvoke(servantobject);
                }
                // Reached only after a normal servant call, because every exception path above
                // rethrows.
                return;
            }
        } while(true);
    }

    /**
     * Needed only to match write_value's Serializable parameter; the cast never fails for arrays,
     * and null passes through unchanged.
     */
    private Serializable cast_array(Object obj)
    {
        return (Serializable)obj;
    }

    /**
     * Loads a class by name for the lazy caches and turns ClassNotFoundException into
     * NoClassDefFoundError, an unchecked Error, so callers need no extra throws clause.
     */
    static Class class$(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Same structure as addJobsToUsers, except that the remote reply and the local servant result
     * carry a Job array that is returned.
     */
    public Job[] findJobsByUser(String userId)
        throws LmsSecurityException, LmsServiceException, RemoteException
    {
        do
        {
            if(!Util.isLocal(this))
            {
                InputStream inputstream = null;
                try
                {
                    OutputStream outputstream = (OutputStream)_request("findJobsByUser", true);
                    // The user id is sent as a value with the String class as its type hint.
                    outputstream.write_value(userId, ((stringClass == null) ? (stringClass = _UserJobAPI_Stub.class$("java.lang.String")) : stringClass));
                    // Unlike the void operations, the reply stream is kept so that the result can
                    // be read from it, and the finally releases it after that read.
                    inputstream = (InputStream)_invoke(outputstream);
                    // The result is read as a value of the Job[] class, loaded once and then taken
                    // from jobArrayClass.
                    Job jobs[] = (Job[])inputstream.read_value(((jobArrayClass == null) ? (jobArrayClass = _UserJobAPI_Stub.class$("[Lcom.ibm.workplace.learning.lms.data.common.Job;")) : jobArrayClass));
                    return jobs;
                }
                catch(ApplicationException applicationexception)
                {
                    inputstream = (InputStream)applicationexception.getInputStream();
                    String exceptionId = inputstream.read_string();
                    if(exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                        throw (LmsSecurityException)inputstream.read_value(((securityExceptionClass == null) ? (securityExceptionClass = _UserJobAPI_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")) : securityExceptionClass));
                    if(exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                        throw (LmsServiceException)inputstream.read_value(((serviceExceptionClass == null) ? (serviceExceptionClass = _UserJobAPI_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")) : serviceExceptionClass));
                    else
                        throw new UnexpectedException(exceptionId);
                }
                catch(RemarshalException remarshalexception) { }
                catch(SystemException systemexception)
                {
                    throw Util.mapSystemException(systemexception);
                }
                finally
                {
                    _releaseReply(inputstream);
                }
            } else
            {
                ServantObject servantobject = _servant_preinvoke("findJobsByUser", ((userJobApiClass == null) ? (userJobApiClass = _UserJobAPI_Stub.class$("com.ibm.workplace.learning.lms.service.webservice.UserJobAPI")) : userJobApiClass));
                if(servantobject == null)
                    continue;
                try
                {
                    // Only the returned array is copied; the user id goes to the servant as it is,
                    // since a String can't be changed.
                    Job copiedJobs[] = (Job[])Util.copyObject(((UserJobAPI)servantobject.servant).findJobsByUser(userId), _orb());
                    return copiedJobs;
                }
                catch(Throwable throwable)
                {
                    Throwable copiedThrowable = (Throwable)Util.copyObject(throwable, _orb());
                    if(copiedThrowable instanceof LmsSecurityException)
                        throw (LmsSecurityException)copiedThrowable;
                    if(copiedThrowable instanceof LmsServiceException)
                        throw (LmsServiceException)copiedThrowable;
                    else
                        throw Util.wrapException(copiedThrowable);
                }
                finally
                {
                    _servant_postinvoke(servantobject);
                }
            }
        } while(true);
    }

    /**
     * Mirrors addJobsToUsers step for step, with the removeJobsFromUsers operation name on the
     * request and on the servant lookup.
     */
    public void removeJobsFromUsers(String[] jobIds, String userIds[])
        throws LmsSecurityException, LmsServiceException, RemoteException
    {
        do
        {
            if(!Util.isLocal(this))
            {
                InputStream inputstream = null;
                try
                {
                    OutputStream outputstream = (OutputStream)_request("removeJobsFromUsers", true);
                    // The job ids go out first and the user ids second; the receiving side reads
                    // them in that same order.
                    outputstream.write_value(cast_array(jobIds), ((stringArrayClass == null) ? (stringArrayClass = _UserJobAPI_Stub.class$("[Ljava.lang.String;")) : stringArrayClass));
                    outputstream.write_value(cast_array(userIds), ((stringArrayClass == null) ? (stringArrayClass = _UserJobAPI_Stub.class$("[Ljava.lang.String;")) : stringArrayClass));
                    _invoke(outputstream);
                    return;
                }
                catch(ApplicationException applicationexception)
                {
                    inputstream = (InputStream)applicationexception.getInputStream();
                    String exceptionId = inputstream.read_string();
                    if(exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                        throw (LmsSecurityException)inputstream.read_value(((securityExceptionClass == null) ? (securityExceptionClass = _UserJobAPI_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")) : securityExceptionClass));
                    if(exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                        throw (LmsServiceException)inputstream.read_value(((serviceExceptionClass == null) ? (serviceExceptionClass = _UserJobAPI_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")) : serviceExceptionClass));
                    else
                        throw new UnexpectedException(exceptionId);
                }
                catch(RemarshalException remarshalexception) { }
                catch(SystemException systemexception)
                {
                    throw Util.mapSystemException(systemexception);
                }
                finally
                {
                    _releaseReply(inputstream);
                }
            } else
            {
                ServantObject servantobject = _servant_preinvoke("removeJobsFromUsers", ((userJobApiClass == null) ? (userJobApiClass = _UserJobAPI_Stub.class$("com.ibm.workplace.learning.lms.service.webservice.UserJobAPI")) : userJobApiClass));
                if(servantobject == null)
                    continue;
                try
                {
                    // As in addJobsToUsers, the servant gets copies of both arrays so that the
                    // caller's arrays stay unchanged.
                    Object copies[] = Util.copyObjects(new Object[] {
                        jobIds, userIds
                    }, _orb());
                    String copiedJobIds[] = (String[])copies[0];
                    String copiedUserIds[] = (String[])copies[1];
                    ((UserJobAPI)servantobject.servant).removeJobsFromUsers(copiedJobIds, copiedUserIds);
                }
                catch(Throwable throwable)
                {
                    Throwable copiedThrowable = (Throwable)Util.copyObject(throwable, _orb());
                    if(copiedThrowable instanceof LmsSecurityException)
                        throw (LmsSecurityException)copiedThrowable;
                    if(copiedThrowable instanceof LmsServiceException)
                        throw (LmsServiceException)copiedThrowable;
                    else
                        throw Util.wrapException(copiedThrowable);
                }
                finally
                {
                    _servant_postinvoke(servantobject);
                }
                return;
            }
        } while(true);
    }

    /**
     * Lazy Class caches that stay null until first use and are filled without synchronization.
     */
    static Class stringArrayClass;
    static Class securityExceptionClass;
    static Class serviceExceptionClass;
    static Class userJobApiClass;
    static Class stringClass;
    /**
     * Used only by findJobsByUser to read its reply.
     */
    static Class jobArrayClass;
}
