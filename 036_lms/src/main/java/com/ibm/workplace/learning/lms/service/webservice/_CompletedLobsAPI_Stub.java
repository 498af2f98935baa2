/*
 * Client-side proxy for the CompletedLobsAPI remote interface over RMI-IIOP: each of its four
 * lookups takes a user id and returns that user's completed certificates, courses, curriculums or
 * combined catalog collection. Every method loops until it returns or throws, choosing on each
 * pass between marshalling the call through the ORB and calling a servant in the same process.
 * Remote replies are unmarshalled by type, and CORBA application exceptions are turned back into
 * the two declared LMS exceptions by their repository id. Local calls copy results and exceptions
 * through the ORB so callers see the same by-value behaviour either way.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedCourse;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum;
import com.ibm.workplace.learning.lms.data.completedlob.CompletedLearningCatalogCollection;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;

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
 * Request creation, invocation, reply release and local-servant access all come from the
 * javax.rmi.CORBA Stub base class; this class adds only the per-operation marshalling.
 */
public class _CompletedLobsAPI_Stub extends Stub implements CompletedLobsAPI {

    /**
     * Repository id reported by _ids; the ORB checks it when this stub is narrowed to
     * CompletedLobsAPI.
     */
    private static final String[] _type_ids = { "RMI:com.ibm.workplace.learning.lms.service.webservice.CompletedLobsAPI:0000000000000000" };

    /**
     * Class objects the methods fill lazily on first use through the ternaries below, each via
     * loadClass, and then reuse on later calls instead of looking the class up again.
     */
    static Class classString;
    static Class classCompletedLearningCatalogCollection;
    static Class classLmsServiceException;
    static Class classLmsSecurityException;
    static Class classCompletedLobsAPI;
    static Class arrayCompletedCourse;
    static Class arrayCompletedCertificate;
    static Class arrayCompletedCurriculum;

    /**
     * The loop ends only by a return or a throw: a remarshal request or a refused local dispatch
     * sends control around again.
     */
    public CompletedCertificate[] getCompletedCertificates(String userId) throws LmsServiceException, LmsSecurityException, RemoteException {
        while (true) {
            // Rechecked on every pass, so a stub that stops being local after a failed local
            // attempt takes the remote path next time.
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    // The operation name is what the server dispatches on, and true asks for a
                    // reply; out carries the arguments.
                    OutputStream out = (OutputStream) this._request("getCompletedCertificates", true);
                    out.write_value(userId, classString != null ? classString : (classString = _CompletedLobsAPI_Stub.loadClass("java.lang.String")));
                    in = (InputStream) this._invoke(out);
                    // The array class is named in the JVM binary form "[L...;" because
                    // Class.forName needs that form for array types.
                    CompletedCertificate[] certificates = (CompletedCertificate[]) in.read_value(arrayCompletedCertificate != null ? arrayCompletedCertificate
                        : (arrayCompletedCertificate = _CompletedLobsAPI_Stub.loadClass("[Lcom.ibm.workplace.learning.lms.data.completedlob.CompletedCertificate;")));
                    return certificates;
                } catch (ApplicationException appEx) {
                    try {
                        in = (InputStream) appEx.getInputStream();
                        // An application exception reply starts with the exception's repository
                        // id, and the exception body follows it in the same stream.
                        String exceptionId = in.read_string();
                        // For example a reply whose id is the service-exception id is read with
                        // the LmsServiceException class and rethrown as that type.
                        if (exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                            throw (LmsServiceException) in.read_value(classLmsServiceException != null ? classLmsServiceException
                                : (classLmsServiceException = _CompletedLobsAPI_Stub.loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        }

                        // A security id is read and rethrown the same way, as
                        // LmsSecurityException.
                        if (exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                            throw (LmsSecurityException) in.read_value(classLmsSecurityException != null ? classLmsSecurityException
                                : (classLmsSecurityException = _CompletedLobsAPI_Stub.loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                        }

                        // Any other id, say "IDL:other:1.0", becomes an UnexpectedException whose
                        // message is that id.
                        throw new UnexpectedException(exceptionId);
                    } catch (SystemException sysEx) {
                        // A CORBA failure while reading the exception body is turned into a
                        // RemoteException rather than escaping as a runtime SystemException.
                        throw Util.mapSystemException(sysEx);
                    }
                } catch (RemarshalException remarshalEx) {
                    // Resend the request.
                    continue;
                } catch (SystemException sysEx) {
                    // Transport and ORB failures reach the caller as the RemoteException that the
                    // interface declares.
                    throw Util.mapSystemException(sysEx);
                } finally {
                    // Runs on every exit, including continue; in is still null if _invoke never
                    // returned, and in the exception branch it holds the exception stream, so that
                    // stream is released too.
                    this._releaseReply(in);
                }
            }

            // Reached only while the stub is local; asks the ORB for the in-process servant of
            // this operation.
            ServantObject servantObject = this._servant_preinvoke("getCompletedCertificates", classCompletedLobsAPI != null ? classCompletedLobsAPI
                : (classCompletedLobsAPI = _CompletedLobsAPI_Stub.loadClass("com.ibm.workplace.learning.lms.service.webservice.CompletedLobsAPI")));
            // A null servant means the local call is refused, so the loop retries and may go
            // remote instead.
            if (servantObject == null) {
                continue;
            }

            try {
                // userId goes to the servant as is, since a String cannot be changed; the result
                // is copied through the ORB so the caller cannot alter the servant's array.
                CompletedCertificate[] result = (CompletedCertificate[]) Util.copyObject(((CompletedLobsAPI) servantObject.servant).getCompletedCertificates(userId), this._orb());
                return result;
            } catch (Throwable thrown) {
                // The thrown exception is copied too, so both the declared types and the wrapped
                // ones reach the caller as copies.
                Throwable copy = (Throwable) Util.copyObject(thrown, this._orb());
                if (copy instanceof LmsServiceException) {
                    throw (LmsServiceException) copy;
                }

                if (copy instanceof LmsSecurityException) {
                    throw (LmsSecurityException) copy;
                }

                // Anything not declared is turned into a RemoteException by wrapException before
                // it is thrown.
                throw Util.wrapException(copy);
            } finally {
                // Paired with _servant_preinvoke and run on return and on throw, so each
                // successful preinvoke is closed once.
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Same flow as getCompletedCertificates, for the user's completed courses.
     */
    public CompletedCourse[] getCompletedCourses(String userId) throws LmsServiceException, LmsSecurityException, RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    // Operation name sent to the server for this method.
                    OutputStream out = (OutputStream) this._request("getCompletedCourses", true);
                    out.write_value(userId, classString != null ? classString : (classString = _CompletedLobsAPI_Stub.loadClass("java.lang.String")));
                    in = (InputStream) this._invoke(out);
                    // The reply value is read as a CompletedCourse array class and cast to it.
                    CompletedCourse[] courses = (CompletedCourse[]) in.read_value(arrayCompletedCourse != null ? arrayCompletedCourse
                        : (arrayCompletedCourse = _CompletedLobsAPI_Stub.loadClass("[Lcom.ibm.workplace.learning.lms.data.completedlob.CompletedCourse;")));
                    return courses;
                } catch (ApplicationException appEx) {
                    try {
                        in = (InputStream) appEx.getInputStream();
                        // The exception id decides which of the two declared exceptions is read,
                        // as in getCompletedCertificates.
                        String exceptionId = in.read_string();
                        if (exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                            throw (LmsServiceException) in.read_value(classLmsServiceException != null ? classLmsServiceException
                                : (classLmsServiceException = _CompletedLobsAPI_Stub.loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        }

                        if (exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                            throw (LmsSecurityException) in.read_value(classLmsSecurityException != null ? classLmsSecurityException
                                : (classLmsSecurityException = _CompletedLobsAPI_Stub.loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                        }

                        throw new UnexpectedException(exceptionId);
                    } catch (SystemException sysEx) {
                        throw Util.mapSystemException(sysEx);
                    }
                } catch (RemarshalException remarshalEx) {
                    // Resend the request.
                    continue;
                } catch (SystemException sysEx) {
                    throw Util.mapSystemException(sysEx);
                } finally {
                    // Releases the reply or exception stream on every exit from this remote pass.
                    this._releaseReply(in);
                }
            }

            ServantObject servantObject = this._servant_preinvoke("getCompletedCourses", classCompletedLobsAPI != null ? classCompletedLobsAPI
                : (classCompletedLobsAPI = _CompletedLobsAPI_Stub.loadClass("com.ibm.workplace.learning.lms.service.webservice.CompletedLobsAPI")));
            // A refused local dispatch loops back to the isLocal check.
            if (servantObject == null) {
                continue;
            }

            try {
                // The courses array returned by the servant is copied through the ORB before it
                // reaches the caller.
                CompletedCourse[] result = (CompletedCourse[]) Util.copyObject(((CompletedLobsAPI) servantObject.servant).getCompletedCourses(userId), this._orb());
                return result;
            } catch (Throwable thrown) {
                Throwable copy = (Throwable) Util.copyObject(thrown, this._orb());
                if (copy instanceof LmsServiceException) {
                    throw (LmsServiceException) copy;
                }

                if (copy instanceof LmsSecurityException) {
                    throw (LmsSecurityException) copy;
                }

                // An exception of neither declared type reaches the caller as a RemoteException.
                throw Util.wrapException(copy);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Same flow again, returning the user's completed curriculums.
     */
    public CompletedCurriculum[] getCompletedCurriculums(String userId) throws LmsServiceException, LmsSecurityException, RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    OutputStream out = (OutputStream) this._request("getCompletedCurriculums", true);
                    out.write_value(userId, classString != null ? classString : (classString = _CompletedLobsAPI_Stub.loadClass("java.lang.String")));
                    in = (InputStream) this._invoke(out);
                    // Array class for the reply, in the same binary form, cached in
                    // arrayCompletedCurriculum.
                    CompletedCurriculum[] curriculums = (CompletedCurriculum[]) in.read_value(arrayCompletedCurriculum != null ? arrayCompletedCurriculum
                        : (arrayCompletedCurriculum = _CompletedLobsAPI_Stub.loadClass("[Lcom.ibm.workplace.learning.lms.data.completedlob.CompletedCurriculum;")));
                    return curriculums;
                } catch (ApplicationException appEx) {
                    try {
                        in = (InputStream) appEx.getInputStream();
                        String exceptionId = in.read_string();
                        if (exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                            throw (LmsServiceException) in.read_value(classLmsServiceException != null ? classLmsServiceException
                                : (classLmsServiceException = _CompletedLobsAPI_Stub.loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        }

                        if (exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                            throw (LmsSecurityException) in.read_value(classLmsSecurityException != null ? classLmsSecurityException
                                : (classLmsSecurityException = _CompletedLobsAPI_Stub.loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                        }

                        // Unknown exception ids end as UnexpectedException here as well.
                        throw new UnexpectedException(exceptionId);
                    } catch (SystemException sysEx) {
                        throw Util.mapSystemException(sysEx);
                    }
                } catch (RemarshalException remarshalEx) {
                    // Resend the request.
                    continue;
                } catch (SystemException sysEx) {
                    throw Util.mapSystemException(sysEx);
                } finally {
                    this._releaseReply(in);
                }
            }

            ServantObject servantObject = this._servant_preinvoke("getCompletedCurriculums", classCompletedLobsAPI != null ? classCompletedLobsAPI
                : (classCompletedLobsAPI = _CompletedLobsAPI_Stub.loadClass("com.ibm.workplace.learning.lms.service.webservice.CompletedLobsAPI")));
            if (servantObject == null) {
                continue;
            }

            try {
                // The local result is copied like the other methods' results.
                CompletedCurriculum[] result = (CompletedCurriculum[]) Util.copyObject(((CompletedLobsAPI) servantObject.servant).getCompletedCurriculums(userId), this._orb());
                return result;
            } catch (Throwable thrown) {
                Throwable copy = (Throwable) Util.copyObject(thrown, this._orb());
                if (copy instanceof LmsServiceException) {
                    throw (LmsServiceException) copy;
                }

                if (copy instanceof LmsSecurityException) {
                    throw (LmsSecurityException) copy;
                }

                throw Util.wrapException(copy);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Unlike the other three, the reply is a single CompletedLearningCatalogCollection rather than
     * an array.
     */
    public CompletedLearningCatalogCollection getCompletedLearningObects(String userId) throws LmsServiceException, LmsSecurityException, RemoteException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    // The operation string must stay spelled exactly as the method is, because the
                    // server matches on it.
                    OutputStream out = (OutputStream) this._request("getCompletedLearningObects", true);
                    out.write_value(userId, classString != null ? classString : (classString = _CompletedLobsAPI_Stub.loadClass("java.lang.String")));
                    in = (InputStream) this._invoke(out);
                    // Read with the collection's own class, which is cached in its static field
                    // after the first call.
                    CompletedLearningCatalogCollection collection = (CompletedLearningCatalogCollection) in
                        .read_value(classCompletedLearningCatalogCollection != null ? classCompletedLearningCatalogCollection
                            : (classCompletedLearningCatalogCollection = _CompletedLobsAPI_Stub
                                .loadClass("com.ibm.workplace.learning.lms.data.completedlob.CompletedLearningCatalogCollection")));
                    return collection;
                } catch (ApplicationException appEx) {
                    try {
                        in = (InputStream) appEx.getInputStream();
                        String exceptionId = in.read_string();
                        if (exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                            throw (LmsServiceException) in.read_value(classLmsServiceException != null ? classLmsServiceException
                                : (classLmsServiceException = _CompletedLobsAPI_Stub.loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        }

                        if (exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                            throw (LmsSecurityException) in.read_value(classLmsSecurityException != null ? classLmsSecurityException
                                : (classLmsSecurityException = _CompletedLobsAPI_Stub.loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                        }

                        // Ids other than the two LMS exception ids surface as UnexpectedException.
                        throw new UnexpectedException(exceptionId);
                    } catch (SystemException sysEx) {
                        throw Util.mapSystemException(sysEx);
                    }
                } catch (RemarshalException remarshalEx) {
                    // Resend the request.
                    continue;
                } catch (SystemException sysEx) {
                    throw Util.mapSystemException(sysEx);
                } finally {
                    this._releaseReply(in);
                }
            }

            ServantObject servantObject = this._servant_preinvoke("getCompletedLearningObects", classCompletedLobsAPI != null ? classCompletedLobsAPI
                : (classCompletedLobsAPI = _CompletedLobsAPI_Stub.loadClass("com.ibm.workplace.learning.lms.service.webservice.CompletedLobsAPI")));
            // As in the other methods, a null servant means try again from the isLocal check.
            if (servantObject == null) {
                continue;
            }

            try {
                // The servant's collection is copied, so changes the caller makes do not reach the
                // servant's object.
                CompletedLearningCatalogCollection result = (CompletedLearningCatalogCollection) Util.copyObject(((CompletedLobsAPI) servantObject.servant).getCompletedLearningObects(userId), this._orb());
                return result;
            } catch (Throwable thrown) {
                Throwable copy = (Throwable) Util.copyObject(thrown, this._orb());
                if (copy instanceof LmsServiceException) {
                    throw (LmsServiceException) copy;
                }

                if (copy instanceof LmsSecurityException) {
                    throw (LmsSecurityException) copy;
                }

                // Other throwables are wrapped as remote failures.
                throw Util.wrapException(copy);
            } finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Shared by all the lazy Class lookups above; it resolves each name through Class.forName.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is raised as NoClassDefFoundError, an Error, so the call sites need
            // no checked-exception handling.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Hands back the static array itself, so every stub instance reports the same single
     * repository id.
     */
    public String[] _ids() {
        return _type_ids;
    }
}
