/*
 * A client-side RMI-IIOP stub for the ScheduledActivitiesService remote interface, covering its
 * three activity queries and the inherited EJBObject operations. Each method first asks
 * Util.isLocal whether the target runs in the same process. If it does, the stub calls the servant
 * directly and copies arguments, results and exceptions through the ORB so that by-value semantics
 * hold. If it does not, the stub marshals a request by operation name, invokes it and unmarshals
 * the reply or a declared user exception. The lazily filled static Class fields are shared by all
 * methods and instances as a lookup cache.
 */
package com.ibm.workplace.learning.lms.service.ejb;

import com.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Date;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Extends javax.rmi.CORBA.Stub, so the ORB delegate behind this object supplies _request, _invoke,
 * _servant_preinvoke and the other portable-stub calls used below.
 */
public class _ScheduledActivitiesService_Stub extends Stub implements ScheduledActivitiesService
{
    /**
     * Repository ids this stub reports through _ids(), with the service interface first and
     * EJBObject second; the static block at the end of the class fills the array.
     */
    private static final String[] _type_ids;
    /**
     * This field and the Class fields after it start as null and are filled on first use by the
     * "field != null ? field : (field = lookupClass(...))" expressions, so each class name is
     * resolved at most once per field unless threads race to fill the same field.
     */
    static Class C$javax$ejb$EJBHome;
    static Class C$javax$ejb$EJBObject;
    static Class C$javax$ejb$RemoveException;
    static Class C$javax$ejb$Handle;
    static Class class$java$lang$String;
    /**
     * Caches the Class for ScheduledActivity[], which is needed to tell read_value what array type
     * the reply holds.
     */
    static Class array$Lcom$ibm$workplace$learning$lms$data$scheduledactivity$ScheduledActivity;
    static Class C$com$ibm$workplace$learning$lms$exception$LmsServiceException;
    static Class C$com$ibm$workplace$learning$lms$service$ejb$ScheduledActivitiesService;
    static Class class$java$util$Date;
    
    /**
     * The ORB uses these ids to decide which interfaces this reference supports, for example
     * during narrowing.
     */
    public String[] _ids() {
        return _ScheduledActivitiesService_Stub._type_ids;
    }
    
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError so the cache-filling
     * expressions can be used inline in methods whose throws clauses allow only RemoteException
     * and the declared user exceptions.
     */
    static Class lookupClass(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    public EJBHome getEJBHome() throws RemoteException {
        // The local path applies only when the delegate reports that the object lives in the same
        // ORB and process; otherwise control falls through to the marshalled remote call below.
        if (Util.isLocal(this)) {
            // "_get_EJBHome" is the IDL attribute-accessor form of getEJBHome. Passing EJBObject
            // as the expected type makes preinvoke return null if the servant can't be used
            // directly, which leads to the retry below.
            final ServantObject servantObject = this._servant_preinvoke("_get_EJBHome", (_ScheduledActivitiesService_Stub.C$javax$ejb$EJBObject != null) ? _ScheduledActivitiesService_Stub.C$javax$ejb$EJBObject : (_ScheduledActivitiesService_Stub.C$javax$ejb$EJBObject = lookupClass("javax.ejb.EJBObject")));
            if (servantObject != null) {
                try {
                    // The returned home is copied with the stub's ORB before it goes back, so the
                    // caller never shares a mutable object with the servant.
                    return (EJBHome)Util.copyObject(((EJBObject)servantObject.servant).getEJBHome(), this._orb());
                }
                catch (Throwable throwable) {
                    // Any throwable from the servant is copied first and then converted by
                    // Util.wrapException into the RemoteException form this method may throw,
                    // because getEJBHome declares no other checked exception.
                    throw Util.wrapException((Throwable)Util.copyObject(throwable, this._orb()));
                }
                finally {
                    // Releases the servant obtained by preinvoke on every exit path, including a
                    // return and a thrown exception; a preinvoke that returned non-null must
                    // always be paired with this call.
                    this._servant_postinvoke(servantObject);
                }
            }
            // no servant available, try the call again
            return this.getEJBHome();
        }
        // The remote path starts here. "in" is declared outside the try so that the finally block
        // can release whichever reply stream was last assigned, or null if none was.
        InputStream in = null;
        try {
            in = this._invoke(this._request("_get_EJBHome", true));
            // read_Object is given the EJBHome class so the object reference is returned as a stub
            // of that type, which allows the cast.
            return (EJBHome)in.read_Object((_ScheduledActivitiesService_Stub.C$javax$ejb$EJBHome != null) ? _ScheduledActivitiesService_Stub.C$javax$ejb$EJBHome : (_ScheduledActivitiesService_Stub.C$javax$ejb$EJBHome = lookupClass("javax.ejb.EJBHome")));
        }
        catch (ApplicationException appException) {
            // getEJBHome declares no user exception, so any ApplicationException is reported as an
            // UnexpectedException carrying the repository id read from the reply.
            try {
                in = appException.getInputStream();
                throw new UnexpectedException(in.read_string());
            }
            catch (SystemException systemException) {
                // A CORBA system error raised while reading the exception id is mapped to its
                // RemoteException equivalent rather than escaping as a CORBA runtime exception.
                throw Util.mapSystemException(systemException);
            }
        }
        catch (RemarshalException remarshalException) {
            // RemarshalException means the ORB wants the request sent again, for example after a
            // forward, so the method calls itself to rebuild and resend the request.
            return this.getEJBHome();
        }
        catch (SystemException systemException) {
            // Util.mapSystemException converts CORBA system exceptions such as COMM_FAILURE into
            // the matching java.rmi exceptions that callers of this interface expect.
            throw Util.mapSystemException(systemException);
        }
        finally {
            // Hands the reply stream back to the ORB after a success, a user exception or a mapped
            // error.
            this._releaseReply(in);
        }
    }
    
    public Handle getHandle() throws RemoteException {
        if (Util.isLocal(this)) {
            // Apart from the operation name "_get_handle" and the result type, this follows the
            // same local-call sequence as getEJBHome.
            final ServantObject servantObject = this._servant_preinvoke("_get_handle", (_ScheduledActivitiesService_Stub.C$javax$ejb$EJBObject != null) ? _ScheduledActivitiesService_Stub.C$javax$ejb$EJBObject : (_ScheduledActivitiesService_Stub.C$javax$ejb$EJBObject = lookupClass("javax.ejb.EJBObject")));
            if (servantObject != null) {
                try {
                    return (Handle)Util.copyObject(((EJBObject)servantObject.servant).getHandle(), this._orb());
                }
                catch (Throwable throwable) {
                    throw Util.wrapException((Throwable)Util.copyObject(throwable, this._orb()));
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            return this.getHandle();
        }
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
            in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(this._request("_get_handle", true));
            // Handle is read as an abstract interface because the reply may hold either a
            // serialized value or an object reference, and read_abstract_interface accepts both
            // forms.
            return (Handle)in.read_abstract_interface((_ScheduledActivitiesService_Stub.C$javax$ejb$Handle != null) ? _ScheduledActivitiesService_Stub.C$javax$ejb$Handle : (_ScheduledActivitiesService_Stub.C$javax$ejb$Handle = lookupClass("javax.ejb.Handle")));
        }
        catch (ApplicationException appException) {
            try {
                in = (org.omg.CORBA_2_3.portable.InputStream)appException.getInputStream();
                throw new UnexpectedException(in.read_string());
            }
            catch (SystemException systemException) {
                throw Util.mapSystemException(systemException);
            }
        }
        catch (RemarshalException remarshalException) {
            return this.getHandle();
        }
        catch (SystemException systemException) {
            throw Util.mapSystemException(systemException);
        }
        finally {
            this._releaseReply(in);
        }
    }
    
    /**
     * This overload has two String arguments, so its operation name carries mangled parameter
     * types to keep it apart from the four-argument overload on the wire.
     */
    public ScheduledActivity[] getOfferingScheduledActivities(final String firstId, final String secondId) throws LmsServiceException, RemoteException {
        if (Util.isLocal(this)) {
            final ServantObject servantObject = this._servant_preinvoke("getOfferingScheduledActivities__CORBA_WStringValue__CORBA_WStringValue", (_ScheduledActivitiesService_Stub.C$com$ibm$workplace$learning$lms$service$ejb$ScheduledActivitiesService != null) ? _ScheduledActivitiesService_Stub.C$com$ibm$workplace$learning$lms$service$ejb$ScheduledActivitiesService : (_ScheduledActivitiesService_Stub.C$com$ibm$workplace$learning$lms$service$ejb$ScheduledActivitiesService = lookupClass("com.ibm.workplace.learning.lms.service.ejb.ScheduledActivitiesService")));
            if (servantObject != null) {
                try {
                    // Both String arguments go straight to the servant without a copy; only the
                    // returned array is copied back through the ORB.
                    return (ScheduledActivity[])Util.copyObject(((ScheduledActivitiesService)servantObject.servant).getOfferingScheduledActivities(firstId, secondId), this._orb());
                }
                catch (Throwable exception) {
                    // The servant's exception is copied before it is examined so that the caller
                    // gets its own instance. A copied LmsServiceException is rethrown as is
                    // because it is declared, and anything else is wrapped.
                    exception = (Throwable)Util.copyObject(exception, this._orb());
                    if (exception instanceof LmsServiceException) {
                        throw (LmsServiceException)exception;
                    }
                    throw Util.wrapException(exception);
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            // Re-entering the method re-runs the isLocal check, so a later attempt may take either
            // the local path or the remote path.
            return this.getOfferingScheduledActivities(firstId, secondId);
        }
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
            // The request expects a response (true). The arguments are written as value types in
            // declaration order, and the server reads them back in that same order.
            final OutputStream out = (OutputStream)this._request("getOfferingScheduledActivities__CORBA_WStringValue__CORBA_WStringValue", true);
            out.write_value(firstId, (_ScheduledActivitiesService_Stub.class$java$lang$String != null) ? _ScheduledActivitiesService_Stub.class$java$lang$String : (_ScheduledActivitiesService_Stub.class$java$lang$String = lookupClass("java.lang.String")));
            out.write_value(secondId, (_ScheduledActivitiesService_Stub.class$java$lang$String != null) ? _ScheduledActivitiesService_Stub.class$java$lang$String : (_ScheduledActivitiesService_Stub.class$java$lang$String = lookupClass("java.lang.String")));
            in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
            // The class name passed here is the JVM binary name for an array of ScheduledActivity
            // ("[L" + class name + ";"), which lookupClass resolves to the array Class.
            return (ScheduledActivity[])in.read_value((_ScheduledActivitiesService_Stub.array$Lcom$ibm$workplace$learning$lms$data$scheduledactivity$ScheduledActivity != null) ? _ScheduledActivitiesService_Stub.array$Lcom$ibm$workplace$learning$lms$data$scheduledactivity$ScheduledActivity : (_ScheduledActivitiesService_Stub.array$Lcom$ibm$workplace$learning$lms$data$scheduledactivity$ScheduledActivity = lookupClass("[Lcom.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;")));
        }
        catch (ApplicationException appException) {
            try {
                in = (org.omg.CORBA_2_3.portable.InputStream)appException.getInputStream();
                // A user-exception reply begins with the repository id string. Only when it equals
                // the id for LmsServiceException is the rest of the stream read as that exception;
                // any other id becomes an UnexpectedException whose message is the id.
                final String exceptionId = in.read_string();
                if (exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                    throw (LmsServiceException)in.read_value((_ScheduledActivitiesService_Stub.C$com$ibm$workplace$learning$lms$exception$LmsServiceException != null) ? _ScheduledActivitiesService_Stub.C$com$ibm$workplace$learning$lms$exception$LmsServiceException : (_ScheduledActivitiesService_Stub.C$com$ibm$workplace$learning$lms$exception$LmsServiceException = lookupClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                }
                throw new UnexpectedException(exceptionId);
            }
            catch (SystemException systemException) {
                throw Util.mapSystemException(systemException);
            }
        }
        catch (RemarshalException remarshalException) {
            return this.getOfferingScheduledActivities(firstId, secondId);
        }
        catch (SystemException systemException) {
            throw Util.mapSystemException(systemException);
        }
        finally {
            this._releaseReply(in);
        }
    }
    
    /**
     * The date-range overload follows the same flow as the two-argument overload, with two Date
     * arguments added to both the local and remote paths.
     */
    public ScheduledActivity[] getOfferingScheduledActivities(final String firstId, final String secondId, final Date startDate, final Date endDate) throws LmsServiceException, RemoteException {
        if (Util.isLocal(this)) {
            // The operation name mangles all four parameter types, and it must match the name the
            // server side registers for this overload.
            final ServantObject servantObject = this._servant_preinvoke("getOfferingScheduledActivities__CORBA_WStringValue__CORBA_WStringValue__java_util_Date__java_util_Date", (_ScheduledActivitiesService_Stub.C$com$ibm$workplace$learning$lms$service$ejb$ScheduledActivitiesService != null) ? _ScheduledActivitiesService_Stub.C$com$ibm$workplace$learning$lms$service$ejb$ScheduledActivitiesService : (_ScheduledActivitiesService_Stub.C$com$ibm$workplace$learning$lms$service$ejb$ScheduledActivitiesService = lookupClass("com.ibm.workplace.learning.lms.service.ejb.ScheduledActivitiesService")));
            if (servantObject != null) {
                try {
                    // All four arguments are copied together in one copyObjects call, so any
                    // sharing between them, such as the same Date passed as both start and end, is
                    // kept in the copies the servant receives. Date is mutable, so the servant
                    // can't change the caller's objects.
                    final Object[] copies = Util.copyObjects(new Object[] { firstId, secondId, startDate, endDate }, this._orb());
                    return (ScheduledActivity[])Util.copyObject(((ScheduledActivitiesService)servantObject.servant).getOfferingScheduledActivities((String)copies[0], (String)copies[1], (Date)copies[2], (Date)copies[3]), this._orb());
                }
                catch (Throwable exception) {
                    exception = (Throwable)Util.copyObject(exception, this._orb());
                    if (exception instanceof LmsServiceException) {
                        throw (LmsServiceException)exception;
                    }
                    throw Util.wrapException(exception);
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            return this.getOfferingScheduledActivities(firstId, secondId, startDate, endDate);
        }
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
            final OutputStream out = (OutputStream)this._request("getOfferingScheduledActivities__CORBA_WStringValue__CORBA_WStringValue__java_util_Date__java_util_Date", true);
            out.write_value(firstId, (_ScheduledActivitiesService_Stub.class$java$lang$String != null) ? _ScheduledActivitiesService_Stub.class$java$lang$String : (_ScheduledActivitiesService_Stub.class$java$lang$String = lookupClass("java.lang.String")));
            out.write_value(secondId, (_ScheduledActivitiesService_Stub.class$java$lang$String != null) ? _ScheduledActivitiesService_Stub.class$java$lang$String : (_ScheduledActivitiesService_Stub.class$java$lang$String = lookupClass("java.lang.String")));
            // Dates go on the wire as value types after the two ids; changing this order would
            // make the server read mismatched arguments.
            out.write_value(startDate, (_ScheduledActivitiesService_Stub.class$java$util$Date != null) ? _ScheduledActivitiesService_Stub.class$java$util$Date : (_ScheduledActivitiesService_Stub.class$java$util$Date = lookupClass("java.util.Date")));
            out.write_value(endDate, (_ScheduledActivitiesService_Stub.class$java$util$Date != null) ? _ScheduledActivitiesService_Stub.class$java$util$Date : (_ScheduledActivitiesService_Stub.class$java$util$Date = lookupClass("java.util.Date")));
            in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
            return (ScheduledActivity[])in.read_value((_ScheduledActivitiesService_Stub.array$Lcom$ibm$workplace$learning$lms$data$scheduledactivity$ScheduledActivity != null) ? _ScheduledActivitiesService_Stub.array$Lcom$ibm$workplace$learning$lms$data$scheduledactivity$ScheduledActivity : (_ScheduledActivitiesService_Stub.array$Lcom$ibm$workplace$learning$lms$data$scheduledactivity$ScheduledActivity = lookupClass("[Lcom.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;")));
        }
        catch (ApplicationException appException) {
            try {
                in = (org.omg.CORBA_2_3.portable.InputStream)appException.getInputStream();
                final String exceptionId = in.read_string();
                if (exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                    throw (LmsServiceException)in.read_value((_ScheduledActivitiesService_Stub.C$com$ibm$workplace$learning$lms$exception$LmsServiceException != null) ? _ScheduledActivitiesService_Stub.C$com$ibm$workplace$learning$lms$exception$LmsServiceException : (_ScheduledActivitiesService_Stub.C$com$ibm$workplace$learning$lms$exception$LmsServiceException = lookupClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                }
                // An exception id that is not recognised is reported as UnexpectedException, so
                // new server-side exceptions show up here as that type until this stub handles
                // their id.
                throw new UnexpectedException(exceptionId);
            }
            catch (SystemException systemException) {
                throw Util.mapSystemException(systemException);
            }
        }
        catch (RemarshalException remarshalException) {
            return this.getOfferingScheduledActivities(firstId, secondId, startDate, endDate);
        }
        catch (SystemException systemException) {
            throw Util.mapSystemException(systemException);
        }
        finally {
            this._releaseReply(in);
        }
    }
    
    /**
     * The primary key is typed as Object, so the remote reply is read as a CORBA any rather than
     * as a specific value type.
     */
    public Object getPrimaryKey() throws RemoteException {
        if (Util.isLocal(this)) {
            final ServantObject servantObject = this._servant_preinvoke("_get_primaryKey", (_ScheduledActivitiesService_Stub.C$javax$ejb$EJBObject != null) ? _ScheduledActivitiesService_Stub.C$javax$ejb$EJBObject : (_ScheduledActivitiesService_Stub.C$javax$ejb$EJBObject = lookupClass("javax.ejb.EJBObject")));
            if (servantObject != null) {
                try {
                    // The key returned by the local servant is copied so that the caller can't
                    // change the servant's copy.
                    return Util.copyObject(((EJBObject)servantObject.servant).getPrimaryKey(), this._orb());
                }
                catch (Throwable throwable) {
                    throw Util.wrapException((Throwable)Util.copyObject(throwable, this._orb()));
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            return this.getPrimaryKey();
        }
        InputStream in = null;
        try {
            in = this._invoke(this._request("_get_primaryKey", true));
            // Util.readAny reads the type code and then the value, so a key of any serializable
            // type can be unmarshalled.
            return Util.readAny(in);
        }
        catch (ApplicationException appException) {
            try {
                in = appException.getInputStream();
                throw new UnexpectedException(in.read_string());
            }
            catch (SystemException systemException) {
                throw Util.mapSystemException(systemException);
            }
        }
        catch (RemarshalException remarshalException) {
            return this.getPrimaryKey();
        }
        catch (SystemException systemException) {
            throw Util.mapSystemException(systemException);
        }
        finally {
            this._releaseReply(in);
        }
    }
    
    /**
     * getScheduledActivities has only one signature in the interface, so its operation name is the
     * plain method name with no mangled parameter types.
     */
    public ScheduledActivity[] getScheduledActivities(final String id, final Date startDate, final Date endDate) throws LmsServiceException, RemoteException {
        if (Util.isLocal(this)) {
            final ServantObject servantObject = this._servant_preinvoke("getScheduledActivities", (_ScheduledActivitiesService_Stub.C$com$ibm$workplace$learning$lms$service$ejb$ScheduledActivitiesService != null) ? _ScheduledActivitiesService_Stub.C$com$ibm$workplace$learning$lms$service$ejb$ScheduledActivitiesService : (_ScheduledActivitiesService_Stub.C$com$ibm$workplace$learning$lms$service$ejb$ScheduledActivitiesService = lookupClass("com.ibm.workplace.learning.lms.service.ejb.ScheduledActivitiesService")));
            if (servantObject != null) {
                try {
                    // The id and both dates are copied as a group before the servant runs, in the
                    // same way as the four-argument overload.
                    final Object[] copies = Util.copyObjects(new Object[] { id, startDate, endDate }, this._orb());
                    return (ScheduledActivity[])Util.copyObject(((ScheduledActivitiesService)servantObject.servant).getScheduledActivities((String)copies[0], (Date)copies[1], (Date)copies[2]), this._orb());
                }
                catch (Throwable exception) {
                    exception = (Throwable)Util.copyObject(exception, this._orb());
                    if (exception instanceof LmsServiceException) {
                        throw (LmsServiceException)exception;
                    }
                    throw Util.wrapException(exception);
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            return this.getScheduledActivities(id, startDate, endDate);
        }
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
            final OutputStream out = (OutputStream)this._request("getScheduledActivities", true);
            out.write_value(id, (_ScheduledActivitiesService_Stub.class$java$lang$String != null) ? _ScheduledActivitiesService_Stub.class$java$lang$String : (_ScheduledActivitiesService_Stub.class$java$lang$String = lookupClass("java.lang.String")));
            out.write_value(startDate, (_ScheduledActivitiesService_Stub.class$java$util$Date != null) ? _ScheduledActivitiesService_Stub.class$java$util$Date : (_ScheduledActivitiesService_Stub.class$java$util$Date = lookupClass("java.util.Date")));
            out.write_value(endDate, (_ScheduledActivitiesService_Stub.class$java$util$Date != null) ? _ScheduledActivitiesService_Stub.class$java$util$Date : (_ScheduledActivitiesService_Stub.class$java$util$Date = lookupClass("java.util.Date")));
            in = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(out);
            // The reply is read as a ScheduledActivity array value; the cast relies on the server
            // having written exactly that type.
            return (ScheduledActivity[])in.read_value((_ScheduledActivitiesService_Stub.array$Lcom$ibm$workplace$learning$lms$data$scheduledactivity$ScheduledActivity != null) ? _ScheduledActivitiesService_Stub.array$Lcom$ibm$workplace$learning$lms$data$scheduledactivity$ScheduledActivity : (_ScheduledActivitiesService_Stub.array$Lcom$ibm$workplace$learning$lms$data$scheduledactivity$ScheduledActivity = lookupClass("[Lcom.ibm.workplace.learning.lms.data.scheduledactivity.ScheduledActivity;")));
        }
        catch (ApplicationException appException) {
            try {
                in = (org.omg.CORBA_2_3.portable.InputStream)appException.getInputStream();
                final String exceptionId = in.read_string();
                if (exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                    throw (LmsServiceException)in.read_value((_ScheduledActivitiesService_Stub.C$com$ibm$workplace$learning$lms$exception$LmsServiceException != null) ? _ScheduledActivitiesService_Stub.C$com$ibm$workplace$learning$lms$exception$LmsServiceException : (_ScheduledActivitiesService_Stub.C$com$ibm$workplace$learning$lms$exception$LmsServiceException = lookupClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                }
                throw new UnexpectedException(exceptionId);
            }
            catch (SystemException systemException) {
                throw Util.mapSystemException(systemException);
            }
        }
        catch (RemarshalException remarshalException) {
            return this.getScheduledActivities(id, startDate, endDate);
        }
        catch (SystemException systemException) {
            throw Util.mapSystemException(systemException);
        }
        finally {
            this._releaseReply(in);
        }
    }
    
    /**
     * Compares this EJB with another reference by asking the target, not by comparing the two
     * stubs in the client.
     */
    public boolean isIdentical(final EJBObject other) throws RemoteException {
        if (Util.isLocal(this)) {
            final ServantObject servantObject = this._servant_preinvoke("isIdentical", (_ScheduledActivitiesService_Stub.C$javax$ejb$EJBObject != null) ? _ScheduledActivitiesService_Stub.C$javax$ejb$EJBObject : (_ScheduledActivitiesService_Stub.C$javax$ejb$EJBObject = lookupClass("javax.ejb.EJBObject")));
            if (servantObject != null) {
                try {
                    // The argument is copied before the servant compares it, matching what the
                    // servant would receive in a remote call.
                    return ((EJBObject)servantObject.servant).isIdentical((EJBObject)Util.copyObject(other, this._orb()));
                }
                catch (Throwable throwable) {
                    throw Util.wrapException((Throwable)Util.copyObject(throwable, this._orb()));
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            return this.isIdentical(other);
        }
        InputStream in = null;
        try {
            final org.omg.CORBA.portable.OutputStream out = this._request("isIdentical", true);
            // writeRemoteObject writes "other" as an object reference, not a value, so the server
            // compares identities of references.
            Util.writeRemoteObject(out, other);
            in = this._invoke(out);
            // The whole reply body is a single boolean.
            return in.read_boolean();
        }
        catch (ApplicationException appException) {
            try {
                in = appException.getInputStream();
                throw new UnexpectedException(in.read_string());
            }
            catch (SystemException systemException) {
                throw Util.mapSystemException(systemException);
            }
        }
        catch (RemarshalException remarshalException) {
            return this.isIdentical(other);
        }
        catch (SystemException systemException) {
            throw Util.mapSystemException(systemException);
        }
        finally {
            this._releaseReply(in);
        }
    }
    
    /**
     * remove() declares RemoveException as well as RemoteException, so both the local and the
     * remote paths pass that exception through as itself instead of wrapping it.
     */
    public void remove() throws RemoteException, RemoveException {
        if (Util.isLocal(this)) {
            final ServantObject servantObject = this._servant_preinvoke("remove", (_ScheduledActivitiesService_Stub.C$javax$ejb$EJBObject != null) ? _ScheduledActivitiesService_Stub.C$javax$ejb$EJBObject : (_ScheduledActivitiesService_Stub.C$javax$ejb$EJBObject = lookupClass("javax.ejb.EJBObject")));
            if (servantObject != null) {
                try {
                    ((EJBObject)servantObject.servant).remove();
                    // remove returns no value, so nothing is copied on success and the method only
                    // leaves through this return or a thrown exception.
                    return;
                }
                catch (Throwable exception) {
                    exception = (Throwable)Util.copyObject(exception, this._orb());
                    // A copied RemoveException is rethrown directly because remove declares it;
                    // any other throwable is wrapped as a remote failure.
                    if (exception instanceof RemoveException) {
                        throw (RemoveException)exception;
                    }
                    throw Util.wrapException(exception);
                }
                finally {
                    this._servant_postinvoke(servantObject);
                }
            }
            // Re-invoking remove re-runs the isLocal check, the same fallback the other methods
            // use when preinvoke returns null.
            this.remove();
            return;
        }
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
            // A successful reply carries no value, so the stream returned by _invoke is not read.
            this._invoke(this._request("remove", true));
        }
        catch (ApplicationException appException) {
            try {
                in = (org.omg.CORBA_2_3.portable.InputStream)appException.getInputStream();
                final String exceptionId = in.read_string();
                // The repository id is compared with RemoveException's id; on a match the
                // exception value is read from the same stream and thrown, and on a mismatch an
                // UnexpectedException is raised instead.
                if (exceptionId.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                    throw (RemoveException)in.read_value((_ScheduledActivitiesService_Stub.C$javax$ejb$RemoveException != null) ? _ScheduledActivitiesService_Stub.C$javax$ejb$RemoveException : (_ScheduledActivitiesService_Stub.C$javax$ejb$RemoveException = lookupClass("javax.ejb.RemoveException")));
                }
                throw new UnexpectedException(exceptionId);
            }
            catch (SystemException systemException) {
                throw Util.mapSystemException(systemException);
            }
        }
        catch (RemarshalException remarshalException) {
            // On a remarshal request the operation is sent again by calling remove recursively,
            // and then the method returns normally.
            this.remove();
        }
        catch (SystemException systemException) {
            throw Util.mapSystemException(systemException);
        }
        finally {
            this._releaseReply(in);
        }
    }
    
    static {
        // The ids use the RMI-hashed repository-id form of the Java interface names, and their
        // order matches what _ids reports to the ORB.
        _type_ids = new String[] { "RMI:com.ibm.workplace.learning.lms.service.ejb.ScheduledActivitiesService:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000" };
    }
}
