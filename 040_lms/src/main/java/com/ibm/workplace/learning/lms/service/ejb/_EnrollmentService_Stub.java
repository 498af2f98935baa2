/*
 * Lets callers invoke the enrollment service and its EJB object operations over RMI-IIOP, or call
 * the servant directly when the target lives in the same process. Each method runs a loop in which
 * Util.isLocal picks the path. The remote path marshals arguments with _request, sends them with
 * _invoke and unmarshals the reply. The local path gets the servant through _servant_preinvoke,
 * calls it, copies the result with Util.copyObject and ends with _servant_postinvoke in a finally
 * block. Declared exceptions come back by repository id and are rebuilt, CORBA system exceptions
 * become RemoteException, and a RemarshalException or a null servant makes the loop run the call
 * again. Class objects used for marshalling are cached in static fields shared by all instances.
 */
package com.ibm.workplace.learning.lms.service.ejb;

import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;
import com.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;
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
 * Extends the RMI-IIOP Stub base, whose ORB delegate supplies _request, _invoke, _releaseReply and
 * the servant pre/post-invoke hooks; the EnrollmentService interface it implements is also the
 * type the local path casts the servant to.
 */
public class _EnrollmentService_Stub extends Stub implements com.ibm.workplace.learning.lms.service.ejb.EnrollmentService  {

/**
 * Repository ids this reference claims, with the service interface first and EJBObject after it;
 * _ids returns them to the ORB for its type checks.
 */
private static final String _type_ids [] = {
"RMI:com.ibm.workplace.learning.lms.service.ejb.EnrollmentService:0000000000000000",
"RMI:javax.ejb.EJBObject:0000000000000000"
};

// Class objects resolved lazily on first use
static Class ejbHomeClass;
/**
 * Servant type checked on the local path of the five EJBObject operations, while the business
 * methods check against enrollmentServiceClass instead.
 */
static Class ejbObjectClass;
/**
 * Value class used only to unmarshal a RemoveException coming back from remove.
 */
static Class removeExceptionClass;
/**
 * Type handed to read_abstract_interface when getHandle unmarshals its reply.
 */
static Class handleClass;
/**
 * Shared by every String argument written with write_value, so all methods resolve it once between
 * them.
 */
static Class stringClass;
/**
 * The array classes here and below are loaded by their JVM binary names, such as
 * "[L...EnrolledCourse;", because Class.forName has no other spelling for an array type.
 */
static Class enrolledCourseArrayClass;
/**
 * Value class for the one application exception the business methods declare.
 */
static Class lmsServiceExceptionClass;
/**
 * Servant type checked by _servant_preinvoke on the local path of the business methods.
 */
static Class enrollmentServiceClass;
static Class enrolledCertificateArrayClass;
static Class enrolledCurriculumArrayClass;

/**
 * Returns the shared static array itself, not a copy, whenever the ORB asks which types this
 * reference supports.
 */
public String [] _ids () {
return _type_ids;
}

/**
 * Resolves the name through the loader of this stub's class and turns ClassNotFoundException into
 * NoClassDefFoundError; because that is an unchecked Error, the lazy-cache ternaries can call this
 * inline without any try/catch.
 */
static Class classForName(String className) {
    try {
        return Class.forName(className);
    } catch(ClassNotFoundException classNotFoundException) {
        throw new NoClassDefFoundError(classNotFoundException.getMessage());
    }
}

/**
* @see com.ibm.workplace.learning.lms.service.ejb.EnrollmentService#enrollInLearningObject(String userId, String coreAssetId) throws LmsServiceException, RemoteException
*/
public void enrollInLearningObject (String userId, String coreAssetId) throws LmsServiceException, RemoteException {
        // Only a return or a thrown exception leaves this loop, so a RemarshalException or a null
        // servant simply leads to another pass, which checks isLocal again.
        while(true) {
        // Util.isLocal asks the ORB delegate whether the target object is in this process; if it
        // is, no marshalling happens at all.
        if(!Util.isLocal(this)) {
    // Stays null unless an ApplicationException supplies a reply stream, because this void
    // operation ignores the normal reply; the finally block releases whichever stream is set.
    InputStream inputStream = null;
    try {
    try {
    // Passing true asks for a reply; the cast to the CORBA 2.3 stream type gives access to
    // write_value, which Strings need because they travel as values.
    OutputStream outputStream = (OutputStream) this._request("enrollInLearningObject", true);
    // Arguments are written in declaration order, userId first and then coreAssetId, and the
    // receiving side reads them back in that same order.
    outputStream.write_value(userId,
    ((stringClass != null) ?
    stringClass :
    (stringClass =
  classForName("java.lang.String")))
);
    outputStream.write_value(coreAssetId,
    ((stringClass != null) ?
    stringClass :
    (stringClass =
  classForName("java.lang.String")))
);
    // A declared exception from the servant surfaces here as ApplicationException, and a request
    // the ORB wants resent surfaces as RemarshalException.
    this._invoke(outputStream);
    return;
                } catch(ApplicationException applicationException) {
    // The exception reply starts with the repository id string of the thrown exception, which is
    // read before anything else.
    inputStream = (org.omg.CORBA_2_3.portable.InputStream)applicationException.getInputStream();
    String className = inputStream.read_string();
    // Java-to-IDL id for LmsServiceException: the "Exception" suffix becomes "Ex" and the IDL
    // keyword "exception" in the package path gets a leading underscore. On a match, the rest of
    // the stream holds the exception as a value.
    if(className.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
        throw (LmsServiceException)inputStream.read_value(
                ((lmsServiceExceptionClass != null) ?
                lmsServiceExceptionClass :
                (lmsServiceExceptionClass =
          classForName("com.ibm.workplace.learning.lms.exception.LmsServiceException")))
            );
    } else {
        // Any other id is not declared by this method, so it reaches the caller as
        // UnexpectedException with the id as its message.
        throw new UnexpectedException(className);
    }
                } catch(RemarshalException remarshalException) {
                    // fall through and retry the invocation
                }
                } catch(SystemException systemException) {
// CORBA system exceptions, such as communication failures, are converted by
// Util.mapSystemException into a RemoteException, since the interface declares no CORBA types.
throw Util.mapSystemException(systemException);
} finally {
                    // Runs on every exit from the remote path, including a return and a remarshal
                    // retry, so the reply is released before the next pass begins.
                    this._releaseReply(inputStream);
                }
            } else {
                // Yields null when the servant can't be used locally; the if below then does
                // nothing and the loop makes another pass. The class argument is the type the
                // servant must have.
                ServantObject servantObject = this._servant_preinvoke("enrollInLearningObject",
                        enrollmentServiceClass != null ? enrollmentServiceClass :
                        (enrollmentServiceClass = classForName("com.ibm.workplace.learning.lms.service.ejb.EnrollmentService")));
                if(servantObject != null) {
                    try {
        ((EnrollmentService) servantObject.servant).enrollInLearningObject(userId, coreAssetId);
    return;
                } catch(Throwable throwable) {
        // The throwable is copied through the ORB so the caller sees the same by-value result a
        // marshalled exception would give; only the copy is inspected and thrown.
        Throwable compatibleThrowable = (Throwable) Util.copyObject(throwable, _orb());
        // Only the declared LmsServiceException is rethrown as it is; anything else goes to
        // Util.wrapException, and the RemoteException that call returns is thrown.
        if(compatibleThrowable instanceof LmsServiceException)
            throw (LmsServiceException)compatibleThrowable;
        else
        throw Util.wrapException(compatibleThrowable);
    } finally {
        // Each _servant_preinvoke that returned a servant must be paired with this call; putting
        // it in finally keeps the pair even when the servant throws.
        this._servant_postinvoke(servantObject);
    }
                }
            }
}
}

/**
* @see javax.ejb.EJBObject#getEJBHome() throws RemoteException
*/
public EJBHome getEJBHome () throws RemoteException {
    // Follows the same loop as the business methods, but this operation declares no application
    // exception of its own.
    while(true) {
        if(!Util.isLocal(this)) {
    org.omg.CORBA.portable.InputStream inputStream = null;
    try {
    try {
    // EJBObject.getEJBHome maps to an IDL attribute, so the operation name sent is that
    // attribute's accessor, _get_EJBHome.
    org.omg.CORBA.portable.OutputStream outputStream = this._request("_get_EJBHome", true);
    inputStream = this._invoke(outputStream);
    // The home comes back as an object reference, which read_Object returns typed by the supplied
    // EJBHome class.
    return (EJBHome)inputStream.read_Object(
    ((ejbHomeClass != null) ?
    ejbHomeClass :
    (ejbHomeClass =
   classForName("javax.ejb.EJBHome")))
); 
} catch(ApplicationException applicationException) {
    // The plain CORBA stream is enough here, since only the id string is read.
    inputStream = applicationException.getInputStream();
    String className = inputStream.read_string();
    // Nothing besides RemoteException is declared, so every application exception id becomes
    // UnexpectedException.
    throw new UnexpectedException(className);
} catch(RemarshalException remarshalException) {
// fall through and retry the invocation
}
} catch(SystemException systemException) {
throw Util.mapSystemException(systemException);
} finally {
    this._releaseReply(inputStream);
}
} else {
// EJBObject operations check the servant against EJBObject rather than against the service
// interface.
ServantObject servantObject = this._servant_preinvoke("_get_EJBHome",
    ejbObjectClass != null ? ejbObjectClass :
    (ejbObjectClass = classForName("javax.ejb.EJBObject")));
if(servantObject != null) {
try {
    // The home is copied through the ORB before it is returned, as a marshalled reply would be.
    return (EJBHome) Util.copyObject(((EJBObject) servantObject.servant).getEJBHome(), _orb());
} catch(Throwable throwable) {
    // With no declared application exception to let through, every throwable from the servant is
    // copied and then wrapped.
    throw Util.wrapException((Throwable) Util.copyObject(throwable, _orb()));
} finally {
    this._servant_postinvoke(servantObject);
}
}
}
}
}

/**
* @see com.ibm.workplace.learning.lms.service.ejb.EnrollmentService#getEnrolledCertificates(String userId) throws LmsServiceException, RemoteException
*/
public EnrolledCertificate[] getEnrolledCertificates (String userId) throws LmsServiceException, RemoteException {
        // A remote pass sends userId and unmarshals an EnrolledCertificate array; a local pass
        // calls the servant and copies the array.
        while(true) {
        if(!Util.isLocal(this)) {
    InputStream inputStream = null;
    try {
    try {
    OutputStream outputStream = (OutputStream) this._request("getEnrolledCertificates", true);
    outputStream.write_value(userId,
    ((stringClass != null) ?
    stringClass :
    (stringClass =
  classForName("java.lang.String")))
);
    // Unlike the void operations, the reply stream is kept so it can be unmarshalled here and
    // released later in the finally block.
    inputStream = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(outputStream);
    // The array travels as a single value, so read_value rebuilds both the array and its elements
    // from the class given.
    return (EnrolledCertificate[] ) inputStream.read_value(((enrolledCertificateArrayClass != null) ?
    enrolledCertificateArrayClass :
    (enrolledCertificateArrayClass =
  classForName("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCertificate;")))
  );
                } catch(ApplicationException applicationException) {
    // Reassigning the variable makes the finally block release the exception reply rather than a
    // normal one.
    inputStream = (org.omg.CORBA_2_3.portable.InputStream)applicationException.getInputStream();
    String className = inputStream.read_string();
    if(className.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
        throw (LmsServiceException)inputStream.read_value(
                ((lmsServiceExceptionClass != null) ?
                lmsServiceExceptionClass :
                (lmsServiceExceptionClass =
          classForName("com.ibm.workplace.learning.lms.exception.LmsServiceException")))
            );
    } else {
        throw new UnexpectedException(className);
    }
                } catch(RemarshalException remarshalException) {
                    // fall through and retry the invocation
                }
                } catch(SystemException systemException) {
throw Util.mapSystemException(systemException);
} finally {
                    this._releaseReply(inputStream);
                }
            } else {
                ServantObject servantObject = this._servant_preinvoke("getEnrolledCertificates",
                        enrollmentServiceClass != null ? enrollmentServiceClass :
                        (enrollmentServiceClass = classForName("com.ibm.workplace.learning.lms.service.ejb.EnrollmentService")));
                if(servantObject != null) {
                    try {
        // The servant's array goes through Util.copyObject, so the caller gets a copy just as a
        // marshalled reply would give.
        return (EnrolledCertificate[] ) Util.copyObject(((EnrollmentService) servantObject.servant).getEnrolledCertificates(userId), _orb());
                } catch(Throwable throwable) {
        Throwable compatibleThrowable = (Throwable) Util.copyObject(throwable, _orb());
        if(compatibleThrowable instanceof LmsServiceException)
            throw (LmsServiceException)compatibleThrowable;
        else
        throw Util.wrapException(compatibleThrowable);
    } finally {
        this._servant_postinvoke(servantObject);
    }
                }
            }
}
}

/**
* @see com.ibm.workplace.learning.lms.service.ejb.EnrollmentService#getEnrolledCourses(String userId) throws LmsServiceException, RemoteException
*/
public EnrolledCourse[] getEnrolledCourses (String userId) throws LmsServiceException, RemoteException {
        // Same pattern as getEnrolledCertificates, with EnrolledCourse elements instead.
        while(true) {
        if(!Util.isLocal(this)) {
    InputStream inputStream = null;
    try {
    try {
    OutputStream outputStream = (OutputStream) this._request("getEnrolledCourses", true);
    outputStream.write_value(userId,
    ((stringClass != null) ?
    stringClass :
    (stringClass =
  classForName("java.lang.String")))
);
    // The normal reply is kept so its array can be read and then released in the finally block.
    inputStream = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(outputStream);
    // Reads the whole EnrolledCourse array as one value, typed by the array class cached above.
    return (EnrolledCourse[] ) inputStream.read_value(((enrolledCourseArrayClass != null) ?
    enrolledCourseArrayClass :
    (enrolledCourseArrayClass =
  classForName("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCourse;")))
  );
                } catch(ApplicationException applicationException) {
    inputStream = (org.omg.CORBA_2_3.portable.InputStream)applicationException.getInputStream();
    String className = inputStream.read_string();
    if(className.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
        throw (LmsServiceException)inputStream.read_value(
                ((lmsServiceExceptionClass != null) ?
                lmsServiceExceptionClass :
                (lmsServiceExceptionClass =
          classForName("com.ibm.workplace.learning.lms.exception.LmsServiceException")))
            );
    } else {
        throw new UnexpectedException(className);
    }
                } catch(RemarshalException remarshalException) {
                    // fall through and retry the invocation
                }
                } catch(SystemException systemException) {
throw Util.mapSystemException(systemException);
} finally {
                    this._releaseReply(inputStream);
                }
            } else {
                ServantObject servantObject = this._servant_preinvoke("getEnrolledCourses",
                        enrollmentServiceClass != null ? enrollmentServiceClass :
                        (enrollmentServiceClass = classForName("com.ibm.workplace.learning.lms.service.ejb.EnrollmentService")));
                if(servantObject != null) {
                    try {
        // The result is copied before it is returned, so the local path matches the by-value
        // result of the remote path.
        return (EnrolledCourse[] ) Util.copyObject(((EnrollmentService) servantObject.servant).getEnrolledCourses(userId), _orb());
                } catch(Throwable throwable) {
        Throwable compatibleThrowable = (Throwable) Util.copyObject(throwable, _orb());
        if(compatibleThrowable instanceof LmsServiceException)
            throw (LmsServiceException)compatibleThrowable;
        else
        throw Util.wrapException(compatibleThrowable);
    } finally {
        this._servant_postinvoke(servantObject);
    }
                }
            }
}
}

/**
* @see com.ibm.workplace.learning.lms.service.ejb.EnrollmentService#getEnrolledCurriculums(String userId) throws LmsServiceException, RemoteException
*/
public EnrolledCurriculum[] getEnrolledCurriculums (String userId) throws LmsServiceException, RemoteException {
    // Same pattern again, returning EnrolledCurriculum elements for the given userId.
    while(true) {
        if(!Util.isLocal(this)) {
    InputStream inputStream = null;
    try {
    try {
    OutputStream outputStream = (OutputStream) this._request("getEnrolledCurriculums", true);
    outputStream.write_value(userId,
    ((stringClass != null) ?
    stringClass :
    (stringClass =
  classForName("java.lang.String")))
);
    inputStream = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(outputStream);
    // Reads the curriculum array as one value; the class name given is the JVM binary form for
    // that array type.
    return (EnrolledCurriculum[] ) inputStream.read_value(((enrolledCurriculumArrayClass != null) ?
    enrolledCurriculumArrayClass :
    (enrolledCurriculumArrayClass =
  classForName("[Lcom.ibm.workplace.learning.lms.data.enrollment.EnrolledCurriculum;")))
  );
} catch(ApplicationException applicationException) {
    inputStream = (org.omg.CORBA_2_3.portable.InputStream)applicationException.getInputStream();
    String className = inputStream.read_string();
    if(className.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
        throw (LmsServiceException)inputStream.read_value(
                ((lmsServiceExceptionClass != null) ?
                lmsServiceExceptionClass :
                (lmsServiceExceptionClass =
          classForName("com.ibm.workplace.learning.lms.exception.LmsServiceException")))
            );
    } else {
        throw new UnexpectedException(className);
    }
                } catch(RemarshalException remarshalException) {
                    // fall through and retry the invocation
                }
                } catch(SystemException systemException) {
throw Util.mapSystemException(systemException);
} finally {
                    this._releaseReply(inputStream);
                }
            } else {
                ServantObject servantObject = this._servant_preinvoke("getEnrolledCurriculums",
                        enrollmentServiceClass != null ? enrollmentServiceClass :
                        (enrollmentServiceClass = classForName("com.ibm.workplace.learning.lms.service.ejb.EnrollmentService")));
                if(servantObject != null) {
try {
        // The copy keeps the local result by value, as on the remote path.
        return (EnrolledCurriculum[] ) Util.copyObject(((EnrollmentService) servantObject.servant).getEnrolledCurriculums(userId), _orb());
                } catch(Throwable throwable) {
        Throwable compatibleThrowable = (Throwable) Util.copyObject(throwable, _orb());
        if(compatibleThrowable instanceof LmsServiceException)
            throw (LmsServiceException)compatibleThrowable;
        else
        throw Util.wrapException(compatibleThrowable);
    } finally {
        this._servant_postinvoke(servantObject);
    }
                }
            }
}
}

/**
* @see javax.ejb.EJBObject#getHandle() throws RemoteException
*/
public Handle getHandle () throws RemoteException {
    while(true) {
        if(!Util.isLocal(this)) {
    InputStream inputStream = null;
    try {
    try {
    // The handle getter maps to the IDL attribute handle, so the accessor _get_handle is sent.
    org.omg.CORBA.portable.OutputStream outputStream = this._request("_get_handle", true);
    inputStream = (org.omg.CORBA_2_3.portable.InputStream)this._invoke(outputStream);
    // Handle maps to an IDL abstract interface, so the reply may hold either an object reference
    // or a value; read_abstract_interface accepts both.
    return (Handle)inputStream.read_abstract_interface(
    ((handleClass != null) ?
    handleClass :
    (handleClass =
   classForName("javax.ejb.Handle")))
); 
} catch(ApplicationException applicationException) {
    inputStream = (org.omg.CORBA_2_3.portable.InputStream)applicationException.getInputStream();
    String className = inputStream.read_string();
    throw new UnexpectedException(className);
} catch(RemarshalException remarshalException) {
// fall through and retry the invocation
}
} catch(SystemException systemException) {
throw Util.mapSystemException(systemException);
} finally {
    this._releaseReply(inputStream);
}
} else {
ServantObject servantObject = this._servant_preinvoke("_get_handle",
    ejbObjectClass != null ? ejbObjectClass :
    (ejbObjectClass = classForName("javax.ejb.EJBObject")));
if(servantObject != null) {
try {
    // The servant's handle is copied before it is returned.
    return (Handle) Util.copyObject(((EJBObject) servantObject.servant).getHandle(), _orb());
} catch(Throwable throwable) {
    throw Util.wrapException((Throwable) Util.copyObject(throwable, _orb()));
} finally {
    this._servant_postinvoke(servantObject);
}
}
}
}
}

/**
* @see javax.ejb.EJBObject#getPrimaryKey() throws RemoteException
*/
public Object getPrimaryKey () throws RemoteException {
    while(true) {
        if(!Util.isLocal(this)) {
    org.omg.CORBA.portable.InputStream inputStream = null;
    try {
    try {
    // Sent as the accessor _get_primaryKey of the primaryKey attribute, with no arguments.
    org.omg.CORBA.portable.OutputStream outputStream = this._request("_get_primaryKey", true);
    inputStream = this._invoke(           outputStream);
    // The key's type is not fixed here, so it travels as a CORBA any and Util.readAny rebuilds the
    // Java object from it.
    return (Object) Util.readAny(inputStream);
} catch(ApplicationException applicationException) {
    inputStream = applicationException.getInputStream();
    String className = inputStream.read_string();
    throw new UnexpectedException(className);
} catch(RemarshalException remarshalException) {
// fall through and retry the invocation
}
} catch(SystemException systemException) {
throw Util.mapSystemException(systemException);
} finally {
    this._releaseReply(inputStream);
}
} else {
ServantObject servantObject = this._servant_preinvoke("_get_primaryKey",
    ejbObjectClass != null ? ejbObjectClass :
    (ejbObjectClass = classForName("javax.ejb.EJBObject")));
if(servantObject != null) {
try {
    // The result is only declared as Object, so copyObject's return value needs no cast.
    return Util.copyObject(((EJBObject) servantObject.servant).getPrimaryKey(), _orb());
} catch(Throwable throwable) {
    throw Util.wrapException((Throwable) Util.copyObject(throwable, _orb()));
} finally {
    this._servant_postinvoke(servantObject);
}
}
}
}
}

/**
* @see javax.ejb.EJBObject#isIdentical(EJBObject obj) throws RemoteException
*/
public boolean isIdentical (EJBObject obj) throws RemoteException {
        while(true) {
    if(!Util.isLocal(this)) {
    org.omg.CORBA.portable.InputStream inputStream = null;
    try {
    try {
    org.omg.CORBA.portable.OutputStream outputStream = this._request("isIdentical", true);
    // The other EJB object is written as a remote object reference rather than by value.
    Util.writeRemoteObject(outputStream, obj);
    inputStream = this._invoke(outputStream);
    // The reply holds a single boolean, which is returned as the result.
    return inputStream.read_boolean();
} catch(ApplicationException applicationException) {
    inputStream = applicationException.getInputStream();
    String className = inputStream.read_string();
    throw new UnexpectedException(className);
} catch(RemarshalException remarshalException) {
// fall through and retry the invocation
}
} catch(SystemException systemException) {
throw Util.mapSystemException(systemException);
} finally {
    this._releaseReply(inputStream);
}
} else {
ServantObject servantObject = this._servant_preinvoke("isIdentical",
    ejbObjectClass != null ? ejbObjectClass :
    (ejbObjectClass = classForName("javax.ejb.EJBObject")));
if(servantObject != null) {
try {
    // The argument is copied through the ORB first, so the servant receives it just as it would
    // after marshalling.
    EJBObject copiedObject = (EJBObject) Util.copyObject(obj, this._orb());
    return ((EJBObject) servantObject.servant).isIdentical(copiedObject);
} catch(Throwable throwable) {
    throw Util.wrapException((Throwable) Util.copyObject(throwable, _orb()));
} finally {
    this._servant_postinvoke( servantObject);
}
}
}
}
}

/**
* @see javax.ejb.EJBObject#remove() throws RemoteException, RemoveException
*/
public void remove () throws RemoteException, RemoveException {
    while(true) {
        if(!Util.isLocal(this)) {
    InputStream inputStream = null;
    try {
    try {
    // No arguments are written; the operation name in the request is all the call needs.
    org.omg.CORBA.portable.OutputStream outputStream = this._request("remove", true);
    this._invoke(outputStream);
    return;
} catch(ApplicationException applicationException) {
    inputStream = (org.omg.CORBA_2_3.portable.InputStream)applicationException.getInputStream();
    String className = inputStream.read_string();
    // Java-to-IDL id for javax.ejb.RemoveException, with the "Exception" suffix shortened to "Ex";
    // a match means the stream holds that exception as a value.
    if(className.equals("IDL:javax/ejb/RemoveEx:1.0")) {
        throw (RemoveException)inputStream.read_value(
                ((removeExceptionClass != null) ?
                removeExceptionClass :
                (removeExceptionClass =
          classForName("javax.ejb.RemoveException")))
            );
    } else {
        throw new UnexpectedException(className);
    }
} catch(RemarshalException remarshalException) {
// fall through and retry the invocation
}
} catch(SystemException systemException) {
throw Util.mapSystemException(systemException);
} finally {
    this._releaseReply(inputStream);
}
} else {
ServantObject servantObject = this._servant_preinvoke("remove",
    ejbObjectClass != null ? ejbObjectClass :
    (ejbObjectClass = classForName("javax.ejb.EJBObject")));
if(servantObject != null) {
try {
    ((EJBObject) servantObject.servant).remove();
    return;
} catch(Throwable throwable) {
    Throwable compatibleThrowable = (Throwable) Util.copyObject(throwable, _orb());
    // RemoveException is the only application exception declared here; any other copied throwable
    // goes to wrapException.
    if(compatibleThrowable instanceof RemoveException)
        throw (RemoveException)compatibleThrowable;
    else
    throw Util.wrapException(compatibleThrowable);
} finally {
    this._servant_postinvoke( servantObject);
}
}
}
}
}

/**
* @see com.ibm.workplace.learning.lms.service.ejb.EnrollmentService#renewCertificate(String userId, String certificateId) throws LmsServiceException, RemoteException
*/
public void renewCertificate (String userId, String certificateId) throws LmsServiceException, RemoteException {
        // Same loop as enrollInLearningObject, sending userId and certificateId with no value
        // returned.
        while(true) {
        if(!Util.isLocal(this)) {
    InputStream inputStream = null;
    try {
    try {
    OutputStream outputStream = (OutputStream) this._request("renewCertificate", true);
    outputStream.write_value(userId,
    ((stringClass != null) ?
    stringClass :
    (stringClass =
  classForName("java.lang.String")))
);
    // The certificate id is written second, after userId, matching the order of the parameters.
    outputStream.write_value(certificateId,
    ((stringClass != null) ?
    stringClass :
    (stringClass =
  classForName("java.lang.String")))
);
    // The reply is ignored because the operation returns nothing; exceptions arrive through the
    // catch blocks below.
    this._invoke(outputStream);
    return;
                } catch(ApplicationException applicationException) {
    inputStream = (org.omg.CORBA_2_3.portable.InputStream)applicationException.getInputStream();
    String className = inputStream.read_string();
    if(className.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
        throw (LmsServiceException)inputStream.read_value(
                ((lmsServiceExceptionClass != null) ?
                lmsServiceExceptionClass :
                (lmsServiceExceptionClass =
          classForName("com.ibm.workplace.learning.lms.exception.LmsServiceException")))
            );
    } else {
        throw new UnexpectedException(className);
    }
                } catch(RemarshalException remarshalException) {
                    // fall through and retry the invocation
                }
                } catch(SystemException systemException) {
throw Util.mapSystemException(systemException);
} finally {
                    this._releaseReply(inputStream);
                }
            } else {
                // When this is null, the pass ends without a return and the loop tries again,
                // checking isLocal first.
                ServantObject servantObject = this._servant_preinvoke("renewCertificate",
                        enrollmentServiceClass != null ? enrollmentServiceClass :
                        (enrollmentServiceClass = classForName("com.ibm.workplace.learning.lms.service.ejb.EnrollmentService")));
                if(servantObject != null) {
                    try {
        ((EnrollmentService) servantObject.servant).renewCertificate(userId, certificateId);
    return;
                } catch(Throwable throwable) {
        // The copied throwable decides what is thrown: a declared LmsServiceException as it is,
        // and anything else wrapped.
        Throwable compatibleThrowable = (Throwable) Util.copyObject(throwable, _orb());
        if(compatibleThrowable instanceof LmsServiceException)
            throw (LmsServiceException)compatibleThrowable;
        else
        throw Util.wrapException(compatibleThrowable);
    } finally {
        this._servant_postinvoke(servantObject);
    }
                }
            }
}
}

/**
* @see com.ibm.workplace.learning.lms.service.ejb.EnrollmentService#unEnrollInLearningObject(String userId, String coreAssetId) throws LmsServiceException, RemoteException
*/
public void unEnrollInLearningObject (String userId, String coreAssetId) throws LmsServiceException, RemoteException {
        // Same pattern as enrollInLearningObject, sending userId and coreAssetId in that order.
        while(true) {
        if(!Util.isLocal(this)) {
    InputStream inputStream = null;
    try {
    try {
    OutputStream outputStream = (OutputStream) this._request("unEnrollInLearningObject", true);
    outputStream.write_value(userId,
    ((stringClass != null) ?
    stringClass :
    (stringClass =
  classForName("java.lang.String")))
);
    outputStream.write_value(coreAssetId,
    ((stringClass != null) ?
    stringClass :
    (stringClass =
  classForName("java.lang.String")))
);
    // Only an exception reply leaves a stream for the finally block to release.
    this._invoke(outputStream);
    return;
                } catch(ApplicationException applicationException) {
    inputStream = (org.omg.CORBA_2_3.portable.InputStream)applicationException.getInputStream();
    String className = inputStream.read_string();
    if(className.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
        throw (LmsServiceException)inputStream.read_value(
                ((lmsServiceExceptionClass != null) ?
                lmsServiceExceptionClass :
                (lmsServiceExceptionClass =
          classForName("com.ibm.workplace.learning.lms.exception.LmsServiceException")))
            );
    } else {
        throw new UnexpectedException(className);
    }
                } catch(RemarshalException remarshalException) {
                    // fall through and retry the invocation
                }
                } catch(SystemException systemException) {
throw Util.mapSystemException(systemException);
} finally {
                    this._releaseReply(inputStream);
                }
            } else {
                // The servant is checked against EnrollmentService, like the other business
                // methods.
                ServantObject servantObject = this._servant_preinvoke("unEnrollInLearningObject",
                        enrollmentServiceClass != null ? enrollmentServiceClass :
                        (enrollmentServiceClass = classForName("com.ibm.workplace.learning.lms.service.ejb.EnrollmentService")));
                if(servantObject != null) {
                    try {
        ((EnrollmentService) servantObject.servant).unEnrollInLearningObject(userId, coreAssetId);
    return;
                } catch(Throwable throwable) {
        Throwable compatibleThrowable = (Throwable) Util.copyObject(throwable, _orb());
        // A declared LmsServiceException from the servant passes through as its copy; any other
        // throwable is wrapped by Util.wrapException.
        if(compatibleThrowable instanceof LmsServiceException)
            throw (LmsServiceException)compatibleThrowable;
        else
        throw Util.wrapException(compatibleThrowable);
    } finally {
        this._servant_postinvoke(servantObject);
    }
                }
            }
}
}
}
