/*
 * A client-side proxy for ScheduledActivityAPI that reaches the service through RMI over IIOP by
 * extending javax.rmi.CORBA.Stub. Each of its three methods first asks Util.isLocal whether the
 * target object is in this process. If it is not, the method writes its arguments to a request
 * stream, invokes the call and reads back a ScheduledActivity array, mapping application errors by
 * repository id to the two declared Lms exceptions. If it is, the method calls the servant
 * directly and copies values through the ORB so callers keep pass-by-value behaviour. The static
 * Class fields are lazy caches shared by all methods, and a RemarshalException or a null servant
 * makes a method call itself again.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Date;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * The Scheduled Activity API
 */
public class _ScheduledActivityAPI_Stub extends Stub implements ScheduledActivityAPI
{
    /**
     * The ORB uses the repository ids returned from _ids to tell which remote interface this stub
     * speaks for, so the interface name in this string must stay in step with
     * ScheduledActivityAPI.
     */
    private static final String[] _type_ids = {"RMI:com.ibm.workplace.learning.lms.service.webservice.ScheduledActivityAPI:0000000000000000"};

    /**
     * Returns the shared static array itself, not a copy, so callers must not modify it.
     */
    public String[] _ids()
    {
        return _type_ids;
    }

    /**
     * The fields below are null until a method first needs the class, then filled through
     * loadClass; the check-then-assign is unsynchronized, so a race at worst repeats the lookup.
     */
    static Class stringClass;
    static Class scheduledActivityArrayClass;
    static Class lmsSecurityExceptionClass;
    static Class lmsServiceExceptionClass;
    static Class scheduledActivityAPIClass;
    static Class dateClass;

    // the function will transform a class name into a class reference
    static Class loadClass(String className)
    {
        // Class.forName uses this class's loader; the checked ClassNotFoundException becomes a
        // NoClassDefFoundError with the same message, so the marshaling code needs no extra throws
        // clause.
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    public ScheduledActivity[] getOfferingScheduledActivities(String clsId, String headerAuth) throws LmsSecurityException, LmsServiceException,
            RemoteException
    {
        // When the target is remote, the call goes over the wire; otherwise the else branch calls
        // the servant in-process without marshaling.
        if (!Util.isLocal(this))
        {
            // Declared outside the inner try so the finally block can release whichever reply
            // stream was obtained, whether from the normal reply or from an ApplicationException.
            InputStream in = null;
            try
            {
                try
                {
                    // The true flag asks for a reply; arguments must be written in the exact order
                    // the server reads them, here clsId then headerAuth.
                    OutputStream out = (OutputStream) _request("getOfferingScheduledActivities", true);
                    out.write_value(clsId, (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass));
                    out.write_value(headerAuth, (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass));
                    in = (InputStream) _invoke(out);
                    // The class name is the JVM descriptor for ScheduledActivity[], so read_value
                    // rebuilds the whole array value from the reply.
                    ScheduledActivity[] __result = (ScheduledActivity[]) in.read_value((scheduledActivityArrayClass == null
                            ? (scheduledActivityArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;"))
                            : scheduledActivityArrayClass));
                    return __result;
                }
                catch (ApplicationException ex)
                {
                    in = (InputStream) ex.getInputStream();
                    // An application-error reply begins with the exception's repository id, which
                    // decides which type to unmarshal next.
                    String _id = in.read_string();
                    // Exact string comparison; an id matching neither known exception falls
                    // through to UnexpectedException, which carries the id and is a
                    // RemoteException, so it fits the throws clause.
                    if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                    {
                        throw (LmsSecurityException) in
                                .read_value((lmsSecurityExceptionClass == null ? (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
                                        : lmsSecurityExceptionClass));
                    }
                    if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                    {
                        throw (LmsServiceException) in
                                .read_value((lmsServiceExceptionClass == null ? (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
                                        : lmsServiceExceptionClass));
                    }
                    throw new UnexpectedException(_id);
                }
                catch (RemarshalException ex)
                {
                    // RemarshalException asks the stub to resend the request, so the method starts
                    // over with a fresh request; there is no retry limit.
                    return getOfferingScheduledActivities(clsId, headerAuth);
                }
            }
            catch (SystemException ex)
            {
                // CORBA SystemException is unchecked; Util.mapSystemException turns it into a
                // RemoteException subclass that the caller can handle.
                throw Util.mapSystemException(ex);
            }
            finally
            {
                // Runs on every exit, including the return value, thrown exceptions and the
                // recursive retry.
                _releaseReply(in);
            }
        }
        else
        {
            // Obtains the local servant for this operation; the interface class is passed so the
            // ORB can check the servant implements ScheduledActivityAPI.
            ServantObject _so = _servant_preinvoke("getOfferingScheduledActivities", (scheduledActivityAPIClass == null
                    ? (scheduledActivityAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.ScheduledActivityAPI"))
                    : scheduledActivityAPIClass));
            // A null servant means the local path is unavailable, so the whole method runs again,
            // testing Util.isLocal anew.
            if (_so == null)
            {
                return getOfferingScheduledActivities(clsId, headerAuth);
            }
            try
            {
                // Only the result is copied here; both arguments are Strings and are passed
                // without copying, unlike the two date-taking methods below.
                ScheduledActivity[] __result = (ScheduledActivity[]) Util.copyObject(
                        ((ScheduledActivityAPI) _so.servant).getOfferingScheduledActivities(clsId, headerAuth), _orb());
                return __result;
            }
            catch (Throwable ex)
            {
                // The exception is copied like a return value; the two declared types are rethrown
                // directly and anything else goes through Util.wrapException, which yields the
                // exception to throw.
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                if (exCopy instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException) exCopy;
                }
                else if (exCopy instanceof LmsServiceException)
                {
                    throw (LmsServiceException) exCopy;
                }
                throw Util.wrapException(exCopy);
            }
            finally
            {
                // Every successful _servant_preinvoke must be paired with this release, even when
                // the servant throws.
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Same flow as getOfferingScheduledActivities, with two Date arguments added after the strings
     * on the wire.
     */
    public ScheduledActivity[] getOfferingScheduledActivitiesByDate(String clsId, String headerAuth, Date startDate, Date endDate)
            throws LmsSecurityException, LmsServiceException, RemoteException
    {
        if (!Util.isLocal(this))
        {
            InputStream in = null;
            try
            {
                try
                {
                    OutputStream out = (OutputStream) _request("getOfferingScheduledActivitiesByDate", true);
                    out.write_value(clsId, (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass));
                    out.write_value(headerAuth, (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass));
                    // The dates are written after clsId and headerAuth; the server reads them back
                    // in this same order.
                    out.write_value(startDate, (dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass));
                    out.write_value(endDate, (dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass));
                    in = (InputStream) _invoke(out);
                    ScheduledActivity[] __result = (ScheduledActivity[]) in.read_value((scheduledActivityArrayClass == null
                            ? (scheduledActivityArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;"))
                            : scheduledActivityArrayClass));
                    return __result;
                }
                catch (ApplicationException ex)
                {
                    in = (InputStream) ex.getInputStream();
                    String _id = in.read_string();
                    // Same dispatch on repository id as in getOfferingScheduledActivities.
                    if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                    {
                        throw (LmsSecurityException) in
                                .read_value((lmsSecurityExceptionClass == null ? (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
                                        : lmsSecurityExceptionClass));
                    }
                    if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                    {
                        throw (LmsServiceException) in
                                .read_value((lmsServiceExceptionClass == null ? (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
                                        : lmsServiceExceptionClass));
                    }
                    throw new UnexpectedException(_id);
                }
                catch (RemarshalException ex)
                {
                    // Resends with the original arguments, building a new request from scratch.
                    return getOfferingScheduledActivitiesByDate(clsId, headerAuth, startDate, endDate);
                }
            }
            catch (SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
            finally
            {
                _releaseReply(in);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("getOfferingScheduledActivitiesByDate", (scheduledActivityAPIClass == null
                    ? (scheduledActivityAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.ScheduledActivityAPI"))
                    : scheduledActivityAPIClass));
            if (_so == null)
            {
                // A null servant sends the call back through the isLocal check.
                return getOfferingScheduledActivitiesByDate(clsId, headerAuth, startDate, endDate);
            }
            try
            {
                // Copying all four arguments in one copyObjects call keeps aliasing between them:
                // if startDate and endDate are the same Date object, the servant also sees a
                // single shared object.
                Object[] copies = Util.copyObjects(new Object[] {clsId, headerAuth, startDate, endDate}, _orb());
                // The parameters are replaced with the copies so the servant cannot change the
                // caller's mutable Date objects.
                clsId = ((String) copies[0]);
                headerAuth = ((String) copies[1]);
                startDate = ((Date) copies[2]);
                endDate = ((Date) copies[3]);
                // The result is copied too, so the caller's array shares nothing with servant-held
                // data.
                ScheduledActivity[] __result = (ScheduledActivity[]) Util
                        .copyObject(((ScheduledActivityAPI) _so.servant).getOfferingScheduledActivitiesByDate(clsId, headerAuth, startDate, endDate),
                                _orb());
                return __result;
            }
            catch (Throwable ex)
            {
                // Declared Lms exceptions pass through unchanged; any other Throwable is wrapped
                // for the caller.
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                if (exCopy instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException) exCopy;
                }
                else if (exCopy instanceof LmsServiceException)
                {
                    throw (LmsServiceException) exCopy;
                }
                throw Util.wrapException(exCopy);
            }
            finally
            {
                // Releases the servant obtained above, on both the normal and the exceptional
                // path.
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Per-user query: unlike the other two methods it sends no class id, only headerAuth and the
     * date range.
     */
    public ScheduledActivity[] getScheduledActivities(String headerAuth, Date startDate, Date endDate) throws LmsSecurityException, LmsServiceException,
            RemoteException
    {
        if (!Util.isLocal(this))
        {
            InputStream in = null;
            try
            {
                try
                {
                    // The operation name must match the server's method name exactly, as it
                    // selects the method there.
                    OutputStream out = (OutputStream) _request("getScheduledActivities", true);
                    // Wire order is headerAuth, startDate, endDate; changing it here would require
                    // the same change on the server side.
                    out.write_value(headerAuth, (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass));
                    out.write_value(startDate, (dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass));
                    out.write_value(endDate, (dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass));
                    in = (InputStream) _invoke(out);
                    // Reads back the ScheduledActivity array using the class cached on first use
                    // by any of the three methods.
                    ScheduledActivity[] __result = (ScheduledActivity[]) in.read_value((scheduledActivityArrayClass == null
                            ? (scheduledActivityArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;"))
                            : scheduledActivityArrayClass));
                    return __result;
                }
                catch (ApplicationException ex)
                {
                    in = (InputStream) ex.getInputStream();
                    String _id = in.read_string();
                    // Same repository id dispatch as the other two methods; unknown ids end as
                    // UnexpectedException.
                    if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                    {
                        throw (LmsSecurityException) in
                                .read_value((lmsSecurityExceptionClass == null ? (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
                                        : lmsSecurityExceptionClass));
                    }
                    if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                    {
                        throw (LmsServiceException) in
                                .read_value((lmsServiceExceptionClass == null ? (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
                                        : lmsServiceExceptionClass));
                    }
                    throw new UnexpectedException(_id);
                }
                catch (RemarshalException ex)
                {
                    // The recursive retry rebuilds the request from the unchanged original
                    // arguments.
                    return getScheduledActivities(headerAuth, startDate, endDate);
                }
            }
            catch (SystemException ex)
            {
                // Maps ORB-level failures such as communication errors to a RemoteException.
                throw Util.mapSystemException(ex);
            }
            finally
            {
                _releaseReply(in);
            }
        }
        else
        {
            ServantObject _so = _servant_preinvoke("getScheduledActivities", (scheduledActivityAPIClass == null
                    ? (scheduledActivityAPIClass = loadClass("com.ibm.workplace.learning.lms.service.webservice.ScheduledActivityAPI"))
                    : scheduledActivityAPIClass));
            if (_so == null)
            {
                // Falls back to calling itself when no local servant is available.
                return getScheduledActivities(headerAuth, startDate, endDate);
            }
            try
            {
                // The three arguments are copied together so any shared Date instance stays shared
                // in the copies.
                Object[] copies = Util.copyObjects(new Object[] {headerAuth, startDate, endDate}, _orb());
                headerAuth = ((String) copies[0]);
                startDate = ((Date) copies[1]);
                endDate = ((Date) copies[2]);
                // Calls the servant with the copies and copies its array back, keeping both sides
                // isolated.
                ScheduledActivity[] __result = (ScheduledActivity[]) Util.copyObject(
                        ((ScheduledActivityAPI) _so.servant).getScheduledActivities(headerAuth, startDate, endDate), _orb());
                return __result;
            }
            catch (Throwable ex)
            {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                if (exCopy instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException) exCopy;
                }
                else if (exCopy instanceof LmsServiceException)
                {
                    throw (LmsServiceException) exCopy;
                }
                // Anything other than the two Lms exceptions reaches the caller only through
                // Util.wrapException.
                throw Util.wrapException(exCopy);
            }
            finally
            {
                // Pairs with _servant_preinvoke above and runs however the call ends.
                _servant_postinvoke(_so);
            }
        }
    }
}
