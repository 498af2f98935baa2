/*
 * Client-side RMI-IIOP proxy for the CompletedLobsService remote interface. Each business method
 * and each EJBObject method either sends a CORBA request to the remote object or, when the target
 * lives in the same ORB, calls the servant directly. On the remote path, the argument is written
 * into the stream that _request returns, sent with _invoke, and the typed result is read back; an
 * ApplicationException becomes the declared checked exception or an UnexpectedException. On the
 * local path, the servant call sits between _servant_preinvoke and _servant_postinvoke, and
 * results and thrown exceptions pass through Util.copyObject. The static Class fields are a cache
 * shared by all methods, filled on first use through loadClass.
 */
package com.ibm.workplace.learning.lms.service.ejb;

import com.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedCourse;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedLearningCatalogCollection;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Extends javax.rmi.CORBA.Stub, so the ORB delegate behind this object supplies _request, _invoke,
 * _releaseReply and the servant pre/post-invoke calls that every method below relies on; the
 * instance itself holds no fields of its own.
 */
public class _CompletedLobsService_Stub extends Stub implements CompletedLobsService
{
    /**
     * Repository ids this stub answers to, most derived interface first, then EJBObject; the ORB
     * compares them with the ids of a narrowed reference, so they must match the server-side type
     * ids.
     */
    private static final String[] _type_ids = new String[] { "RMI:com.ibm.workplace.learning.lms.service.ejb.CompletedLobsService:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000" };

    /**
     * Required by ObjectImpl; it hands back the shared static array itself, not a copy.
     */
    public String[] _ids() {
        return _type_ids;
    }
    
    /**
     * Cached Class objects used as type hints when values are written to or read from the CORBA
     * streams, and as the expected servant type for local calls. They start null and each is set
     * the first time a method needs it, through the inline "field != null ? field : (field =
     * loadClass(...))" pattern.
     */
    static Class ejbHomeClass;
    static Class ejbObjectClass;
    static Class removeExceptionClass;
    static Class handleClass;
    static Class stringClass;
    static Class catalogCollectionClass;
    static Class lmsServiceExceptionClass;
    static Class lobsServiceClass;
    static Class courseArrayClass;
    static Class certificateArrayClass;
    static Class curriculumArrayClass;

    /**
     * Resolves a class by name for the cache fields above; the array classes are looked up with
     * their JVM descriptor names such as "[L...;".
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A ClassNotFoundException is a checked exception and cannot escape the stub methods'
            // throws clauses, so it is rethrown as an Error carrying the same message.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Returns the caller's completed certificates for the given String argument, which is passed
     * through unchanged in both the remote and the local path.
     */
    public CompletedCertificate[] getCompletedCertificates(String arg0) throws RemoteException, LmsServiceException {
        // The loop lets the call restart from the locality check when the ORB asks for
        // remarshalling or no local servant is available; every other outcome leaves the method by
        // return or throw.
        while (true) {
            // Util.isLocal is true when the stub's target runs in this ORB; in that case the call
            // skips marshalling and goes to the else branch.
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
 
                    // The second argument true asks for a response, so _invoke waits for the reply
                    // stream; the operation name must match the one the server-side tie dispatches
                    // on.
                    OutputStream _output = (OutputStream)this._request("getCompletedCertificates", true);
                    
                    // The String is written as a value type, using the cached String class as the
                    // type hint, so a null argument is also marshalled.
                    _output.write_value(arg0, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    
                    in = (InputStream)this._invoke(_output);
                    // The reply is read as a value of the CompletedCertificate array class; a null
                    // array in the reply comes back as null.
                    CompletedCertificate[] result = (CompletedCertificate[])in.read_value(certificateArrayClass != null ? certificateArrayClass : (certificateArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate;")));
                    
                    return result;
                } catch (ApplicationException _exception) {
                    // The inner try covers reading the exception id and body, because that reading
                    // can itself fail with a CORBA SystemException, which is then mapped the same
                    // way as one raised by the request.
                    try {
                        in = (InputStream)_exception.getInputStream();
                        String _exception_id = in.read_string();
                        // Only this repository id is decoded into the method's declared checked
                        // exception; its body is read as an LmsServiceException value and thrown
                        // as is.
                        if (_exception_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (LmsServiceException)in.read_value(lmsServiceExceptionClass != null ? lmsServiceExceptionClass : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        // Any other application-level id is not part of this method's contract, so
                        // it surfaces to the caller as an UnexpectedException (a RemoteException)
                        // that carries the id as its message.
                        throw new UnexpectedException(_exception_id);
                    } catch (SystemException ex) {
                        // Util.mapSystemException turns a CORBA system exception into the matching
                        // RemoteException subtype, or rethrows it as a runtime exception, so
                        // callers only see java.rmi semantics.
                        throw Util.mapSystemException(ex);
                    }
                } catch (RemarshalException _exception) {
                    // The ORB signalled that the request must be sent again, for example after the
                    // target moved; continue restarts the loop, which rechecks locality and builds
                    // a new request.
                    continue;
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    // Runs on every exit from the remote branch, including retries and exceptions,
                    // to give the reply stream back to the ORB; in stays null when _invoke itself
                    // failed.
                    this._releaseReply(in);
                }
            } else {
                // Asks the ORB for the co-located servant, naming the operation and the interface
                // the servant must implement; the returned ServantObject must be passed to
                // _servant_postinvoke afterwards.
                ServantObject so = this._servant_preinvoke("getCompletedCertificates", lobsServiceClass != null ? lobsServiceClass : (lobsServiceClass = loadClass("com.ibm.workplace.learning.lms.service.ejb.CompletedLobsService")));
                // servant not available locally; try again
                if (so == null)
                    continue; 
                try {
                    // Direct Java call on the servant object, with no marshalling.
                    CompletedCertificate[] _temp = ((CompletedLobsService)so.servant).getCompletedCertificates(arg0);
                    // Copying the result through the ORB gives the caller the same by-value
                    // semantics as the remote path, so the caller and the servant do not share the
                    // returned array.
                    CompletedCertificate[] result = (CompletedCertificate[])Util.copyObject(_temp, this._orb());
                    
                    return result;
                } catch (Throwable _ex) {
                    // Exceptions are copied as well, so the caller does not get the servant's own
                    // exception instance.
                    Throwable ex = (Throwable)Util.copyObject(_ex, this._orb());
                    // The declared checked exception passes through unchanged; the instanceof test
                    // runs on the copy, so its type must survive copying.
                    if (ex instanceof LmsServiceException)
                    { throw (LmsServiceException)ex; }
                     // Util.wrapException handles anything else: it returns a RemoteException
                     // wrapping a checked exception, or rethrows runtime exceptions and errors,
                     // and the throw forwards the result.
                     throw Util.wrapException(ex);
                } finally {
                    // Always runs after the servant call, even when it throws, to release what
                    // _servant_preinvoke obtained.
                    this._servant_postinvoke(so);
                } 
            } 
        }
    }

    /**
     * Same remote/local pattern as getCompletedCertificates; only the operation name and the
     * result type differ.
     */
    public CompletedCourse[] getCompletedCourses(String arg0) throws RemoteException, LmsServiceException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
 
                    OutputStream _output = (OutputStream)this._request("getCompletedCourses", true);
                    
                    _output.write_value(arg0, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    
                    in = (InputStream)this._invoke(_output);
                    // Read as the CompletedCourse array class, which is cached in its own field on
                    // first use.
                    CompletedCourse[] result = (CompletedCourse[])in.read_value(courseArrayClass != null ? courseArrayClass : (courseArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.completedlob.CompletedCourse;")));
                    
                    return result;
                } catch (ApplicationException _exception) {
                    try {
                        in = (InputStream)_exception.getInputStream();
                        String _exception_id = in.read_string();
                        if (_exception_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (LmsServiceException)in.read_value(lmsServiceExceptionClass != null ? lmsServiceExceptionClass : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        throw new UnexpectedException(_exception_id);
                    } catch (SystemException ex) {
                        throw Util.mapSystemException(ex);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    this._releaseReply(in);
                }
            } else {
                // For local calls the servant is looked up against CompletedLobsService; the
                // EJBObject methods further down use the EJBObject class instead.
                ServantObject so = this._servant_preinvoke("getCompletedCourses", lobsServiceClass != null ? lobsServiceClass : (lobsServiceClass = loadClass("com.ibm.workplace.learning.lms.service.ejb.CompletedLobsService")));
                // servant not available locally; try again
                if (so == null)
                    continue; 
                try {
                    // Direct servant call; the copy on the next line keeps the by-value behaviour
                    // the remote path has.
                    CompletedCourse[] _temp = ((CompletedLobsService)so.servant).getCompletedCourses(arg0);
                    CompletedCourse[] result = (CompletedCourse[])Util.copyObject(_temp, this._orb());
                    
                    return result;
                } catch (Throwable _ex) {
                    Throwable ex = (Throwable)Util.copyObject(_ex, this._orb());
                    if (ex instanceof LmsServiceException)
                    { throw (LmsServiceException)ex; }
                     throw Util.wrapException(ex);
                } finally {
                    this._servant_postinvoke(so);
                } 
            } 
        }
    }

    /**
     * Same pattern again, for curriculums; it shares the String and exception class caches with
     * the methods above.
     */
    public CompletedCurriculum[] getCompletedCurriculums(String arg0) throws RemoteException, LmsServiceException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
 
                    OutputStream _output = (OutputStream)this._request("getCompletedCurriculums", true);
                    
                    _output.write_value(arg0, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    
                    in = (InputStream)this._invoke(_output);
                    // The curriculum array class is resolved once and cached in
                    // curriculumArrayClass.
                    CompletedCurriculum[] result = (CompletedCurriculum[])in.read_value(curriculumArrayClass != null ? curriculumArrayClass : (curriculumArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum;")));
                    
                    return result;
                } catch (ApplicationException _exception) {
                    try {
                        in = (InputStream)_exception.getInputStream();
                        String _exception_id = in.read_string();
                        if (_exception_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (LmsServiceException)in.read_value(lmsServiceExceptionClass != null ? lmsServiceExceptionClass : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        throw new UnexpectedException(_exception_id);
                    } catch (SystemException ex) {
                        throw Util.mapSystemException(ex);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    this._releaseReply(in);
                }
            } else {
                ServantObject so = this._servant_preinvoke("getCompletedCurriculums", lobsServiceClass != null ? lobsServiceClass : (lobsServiceClass = loadClass("com.ibm.workplace.learning.lms.service.ejb.CompletedLobsService")));
                // servant not available locally; try again
                if (so == null)
                    continue; 
                try {
                    // The servant's array is copied before return, exactly as in the other
                    // business methods.
                    CompletedCurriculum[] _temp = ((CompletedLobsService)so.servant).getCompletedCurriculums(arg0);
                    CompletedCurriculum[] result = (CompletedCurriculum[])Util.copyObject(_temp, this._orb());
                    
                    return result;
                } catch (Throwable _ex) {
                    Throwable ex = (Throwable)Util.copyObject(_ex, this._orb());
                    if (ex instanceof LmsServiceException)
                    { throw (LmsServiceException)ex; }
                     throw Util.wrapException(ex);
                } finally {
                    this._servant_postinvoke(so);
                } 
            } 
        }
    }

    /**
     * The operation name is spelled as in the interface method; the server dispatches on this
     * exact string, so the name must not be corrected in one place only.
     */
    public CompletedLearningCatalogCollection getCompletedLearningObects(String arg0) throws RemoteException, LmsServiceException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
 
                    OutputStream _output = (OutputStream)this._request("getCompletedLearningObects", true);
                    
                    _output.write_value(arg0, stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                    
                    in = (InputStream)this._invoke(_output);
                    // Unlike the other business methods, the result is a single value object
                    // rather than an array, read with its own cached class.
                    CompletedLearningCatalogCollection result = (CompletedLearningCatalogCollection)in.read_value(catalogCollectionClass != null ? catalogCollectionClass : (catalogCollectionClass = loadClass("com.ibm.workplace.learning.lms.data.completedlob.CompletedLearningCatalogCollection")));
                    
                    return result;
                } catch (ApplicationException _exception) {
                    try {
                        in = (InputStream)_exception.getInputStream();
                        String _exception_id = in.read_string();
                        if (_exception_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (LmsServiceException)in.read_value(lmsServiceExceptionClass != null ? lmsServiceExceptionClass : (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        throw new UnexpectedException(_exception_id);
                    } catch (SystemException ex) {
                        throw Util.mapSystemException(ex);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    this._releaseReply(in);
                }
            } else {
                ServantObject so = this._servant_preinvoke("getCompletedLearningObects", lobsServiceClass != null ? lobsServiceClass : (lobsServiceClass = loadClass("com.ibm.workplace.learning.lms.service.ejb.CompletedLobsService")));
                // servant not available locally; try again
                if (so == null)
                    continue; 
                try {
                    // A local call returns the servant's collection, which the next line copies
                    // before it reaches the caller.
                    CompletedLearningCatalogCollection _temp = ((CompletedLobsService)so.servant).getCompletedLearningObects(arg0);
                    CompletedLearningCatalogCollection result = (CompletedLearningCatalogCollection)Util.copyObject(_temp, this._orb());
                    
                    return result;
                } catch (Throwable _ex) {
                    Throwable ex = (Throwable)Util.copyObject(_ex, this._orb());
                    if (ex instanceof LmsServiceException)
                    { throw (LmsServiceException)ex; }
                     throw Util.wrapException(ex);
                } finally {
                    this._servant_postinvoke(so);
                } 
            } 
        }
    }

    /**
     * EJBObject method: returns the home of this bean. It declares no application exception, so
     * every ApplicationException id ends in UnexpectedException.
     */
    public EJBHome getEJBHome() throws RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                org.omg.CORBA.portable.InputStream in = null;
                try {
 
                    // EJBObject getters use the IDL attribute accessor names, so getEJBHome is
                    // sent as "_get_EJBHome" rather than as the Java method name.
                    org.omg.CORBA.portable.OutputStream _output = this._request("_get_EJBHome", true);
                    
                    in = this._invoke(_output);
                    // The home is a CORBA object reference, so it is read with read_Object and the
                    // EJBHome interface as the stub hint, not read as a value type.
                    EJBHome result = (EJBHome)in.read_Object(ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
                    
                    return result;
                } catch (ApplicationException _exception) {
                    try {
                        in = _exception.getInputStream();
                        String _exception_id = in.read_string();
                        throw new UnexpectedException(_exception_id);
                    } catch (SystemException ex) {
                        throw Util.mapSystemException(ex);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    this._releaseReply(in);
                }
            } else {
                // For local calls the servant only needs to implement EJBObject, because
                // getEJBHome belongs to that interface.
                ServantObject so = this._servant_preinvoke("_get_EJBHome", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
                // servant not available locally; try again
                if (so == null)
                    continue; 
                try {
                    // The home reference is then passed through copyObject like any other result.
                    EJBHome _temp = ((EJBObject)so.servant).getEJBHome();
                    EJBHome result = (EJBHome)Util.copyObject(_temp, this._orb());
                    
                    return result;
                } catch (Throwable _ex) {
                    Throwable ex = (Throwable)Util.copyObject(_ex, this._orb());
                    throw Util.wrapException(ex);
                } finally {
                    this._servant_postinvoke(so);
                } 
            } 
        }
    }

    /**
     * Returns the bean's handle, sent under the attribute accessor name "_get_handle".
     */
    public Handle getHandle() throws RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
 
                    org.omg.CORBA.portable.OutputStream _output = this._request("_get_handle", true);
                    
                    in = (InputStream)this._invoke(_output);
                    // Handle is mapped as an abstract interface, so the reply may hold either an
                    // object reference or a value, and read_abstract_interface accepts both.
                    Handle result = (Handle)in.read_abstract_interface(handleClass != null ? handleClass : (handleClass = loadClass("javax.ejb.Handle")));
                    
                    return result;
                } catch (ApplicationException _exception) {
                    try {
                        in = (InputStream)_exception.getInputStream();
                        String _exception_id = in.read_string();
                        throw new UnexpectedException(_exception_id);
                    } catch (SystemException ex) {
                        throw Util.mapSystemException(ex);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    this._releaseReply(in);
                }
            } else {
                ServantObject so = this._servant_preinvoke("_get_handle", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
                // servant not available locally; try again
                if (so == null)
                    continue; 
                try {
                    // Local path: the servant's handle is copied before return, as for every other
                    // result.
                    Handle _temp = ((EJBObject)so.servant).getHandle();
                    Handle result = (Handle)Util.copyObject(_temp, this._orb());
                    
                    return result;
                } catch (Throwable _ex) {
                    Throwable ex = (Throwable)Util.copyObject(_ex, this._orb());
                    throw Util.wrapException(ex);
                } finally {
                    this._servant_postinvoke(so);
                } 
            } 
        }
    }

    /**
     * Returns the primary key, typed only as Object, under the accessor name "_get_primaryKey".
     */
    public Object getPrimaryKey() throws RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                org.omg.CORBA.portable.InputStream in = null;
                try {
 
                    org.omg.CORBA.portable.OutputStream _output = this._request("_get_primaryKey", true);
                    
                    in = this._invoke(_output);
                    // With no static type to pass, the key is read as a CORBA any through
                    // Util.readAny, which recovers whatever value or reference the server wrote.
                    Object result = Util.readAny(in);
                    
                    return result;
                } catch (ApplicationException _exception) {
                    try {
                        in = _exception.getInputStream();
                        String _exception_id = in.read_string();
                        throw new UnexpectedException(_exception_id);
                    } catch (SystemException ex) {
                        throw Util.mapSystemException(ex);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    this._releaseReply(in);
                }
            } else {
                ServantObject so = this._servant_preinvoke("_get_primaryKey", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
                // servant not available locally; try again
                if (so == null)
                    continue; 
                try {
                    // The servant's key is then copied so that the caller cannot change the object
                    // held by the servant.
                    Object _temp = ((EJBObject)so.servant).getPrimaryKey();
                    Object result = Util.copyObject(_temp, this._orb());
                    
                    return result;
                } catch (Throwable _ex) {
                    Throwable ex = (Throwable)Util.copyObject(_ex, this._orb());
                    throw Util.wrapException(ex);
                } finally {
                    this._servant_postinvoke(so);
                } 
            } 
        }
    }

    /**
     * Asks the target whether the given EJBObject is the same bean; the boolean comes back as a
     * CORBA boolean.
     */
    public boolean isIdentical(EJBObject arg0) throws RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                org.omg.CORBA.portable.InputStream in = null;
                try {
 
                    org.omg.CORBA.portable.OutputStream _output = this._request("isIdentical", true);
                    
                    // The argument is a remote object, so it is written as an object reference
                    // through Util.writeRemoteObject rather than as a value.
                    Util.writeRemoteObject(_output, arg0);
                    
                    in = this._invoke(_output);
                    boolean result = in.read_boolean();
                    
                    return result;
                } catch (ApplicationException _exception) {
                    try {
                        in = _exception.getInputStream();
                        String _exception_id = in.read_string();
                        throw new UnexpectedException(_exception_id);
                    } catch (SystemException ex) {
                        throw Util.mapSystemException(ex);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    this._releaseReply(in);
                }
            } else {
                ServantObject so = this._servant_preinvoke("isIdentical", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
                // servant not available locally; try again
                if (so == null)
                    continue; 
                try {
                    // Here the argument is copied before the servant sees it, so the servant
                    // receives the same kind of copy it would get from a remote caller.
                    EJBObject _temp = (EJBObject)Util.copyObject(arg0, this._orb());
                    boolean result = ((EJBObject)so.servant).isIdentical(_temp);
                    
                    return result;
                } catch (Throwable _ex) {
                    Throwable ex = (Throwable)Util.copyObject(_ex, this._orb());
                    throw Util.wrapException(ex);
                } finally {
                    this._servant_postinvoke(so);
                } 
            } 
        }
    }

    /**
     * Removes the bean; besides RemoteException the only checked exception it passes through is
     * RemoveException.
     */
    public void remove() throws RemoteException, RemoveException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
 
                    org.omg.CORBA.portable.OutputStream _output = this._request("remove", true);
                    
                    // The reply carries no result, so the stream _invoke returns is discarded;
                    // only exceptions matter for this call.
                    this._invoke(_output);
                    
                    return;
                } catch (ApplicationException _exception) {
                    try {
                        in = (InputStream)_exception.getInputStream();
                        String _exception_id = in.read_string();
                        // The remove exception's repository id is the one case decoded into a
                        // RemoveException; all other ids become UnexpectedException as elsewhere.
                        if (_exception_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                            throw (RemoveException)in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
                        throw new UnexpectedException(_exception_id);
                    } catch (SystemException ex) {
                        throw Util.mapSystemException(ex);
                    }
                } catch (RemarshalException _exception) {
                    continue;
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    this._releaseReply(in);
                }
            } else {
                // Local path: looks up the servant by the EJBObject interface, because remove is
                // declared there.
                ServantObject so = this._servant_preinvoke("remove", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
                // servant not available locally; try again
                if (so == null)
                    continue; 
                try {
                    ((EJBObject)so.servant).remove();
                    
                    return;
                } catch (Throwable _ex) {
                    Throwable ex = (Throwable)Util.copyObject(_ex, this._orb());
                    // A RemoveException from the servant, checked on its copy, is rethrown with
                    // its own type; anything else is passed to Util.wrapException, as in the other
                    // methods.
                    if (ex instanceof RemoveException)
                    { throw (RemoveException)ex; }
                     throw Util.wrapException(ex);
                } finally {
                    this._servant_postinvoke(so);
                } 
            } 
        }
    }
  
}
