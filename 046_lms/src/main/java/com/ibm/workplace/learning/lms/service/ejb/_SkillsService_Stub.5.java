package com.ibm.workplace.learning.lms.service.ejb;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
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
 * Client-side RMI-IIOP stub for SkillsService. Each method either sends a remote request or, when
 * the target lives in the same ORB, calls the servant directly. Arguments and results are copied
 * so that both paths keep pass-by-value semantics.
 */
public class _SkillsService_Stub extends Stub implements SkillsService {
    /**
     * Class objects are looked up by name on first use and cached in these fields. Later calls
     * skip the lookup.
     */
    static Class class$javax$ejb$EJBObject;
    static Class class$java$lang$String;
    static Class class$javax$ejb$Handle;
    static Class class$com$ibm$workplace$learning$lms$service$ejb$SkillsService;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
    static Class class$com$ibm$workplace$learning$lms$data$common$Job;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$Course;

    public Handle getHandle() throws RemoteException {
        try {
            // retried on remarshal or when no local servant is available
            while(true) {
                // This is re-evaluated on every pass of the loop. After a remarshal, or when no
                // servant was obtained, the call may switch between the remote and the local path.
                if (!Util.isLocal(this)) {
                    InputStream in = null;

                    try {
                        try {
                            in = (InputStream)this._invoke(this._request("_get_handle", true));
                            // Handle is read as an abstract interface because the reply may carry
                            // either an object reference or a value.
                            Handle handle = (Handle)in.read_abstract_interface(class$javax$ejb$Handle != null ? class$javax$ejb$Handle : (class$javax$ejb$Handle = class$("javax.ejb.Handle")));
                            return handle;
                        } catch (ApplicationException appException) {
                            in = (InputStream)appException.getInputStream();
                            // The reply starts with the repository ID of the thrown exception. No
                            // application exception is declared here, so any ID becomes an
                            // UnexpectedException.
                            String id = in.read_string();
                            throw new UnexpectedException(id);
                        }
                    } catch (RemarshalException remarshal) {
                    } catch (SystemException systemException) {
                        // CORBA system exceptions reach the caller as RemoteException subclasses,
                        // as the interface declares.
                        throw Util.mapSystemException(systemException);
                    } finally {
                        // This runs on every exit, including a remarshal retry, so each reply
                        // stream is released before the next attempt. `in` stays null if no reply
                        // was received.
                        this._releaseReply(in);
                    }
                } else {
                    ServantObject servant = this._servant_preinvoke("_get_handle", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
                    // A null servant means the local call cannot go ahead now. The loop goes round
                    // again instead of failing.
                    if (servant != null) {
                        try {
                            // The result is copied through the ORB, so the caller never shares a
                            // mutable object with the servant.
                            Handle handle = (Handle)Util.copyObject(((EJBObject)servant.servant).getHandle(), this._orb());
                            return handle;
                        } catch (Throwable thrown) {
                            // Thrown objects are copied as well. Wrapping turns anything that is
                            // not already a RemoteException into one, because getHandle declares
                            // no other checked exception.
                            throw Util.wrapException((Throwable)Util.copyObject(thrown, this._orb()));
                        } finally {
                            // This must pair with the successful _servant_preinvoke on every exit
                            // path, including when the servant throws.
                            this._servant_postinvoke(servant);
                        }
                    }
                }
            }
        } catch (Throwable undeclared$) {
            // Anything that escapes the loop is passed to rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    public Job getJob(String jobId) throws LmsServiceException, RemoteException {
        try {
            // retried on remarshal or when no local servant is available
            while(true) {
                if (!Util.isLocal(this)) {
                    InputStream in = null;

                    try {
                        try {
                            OutputStream out = (OutputStream)this._request("getJob", true);
                            // The ID is sent as a value type, so a null jobId can be marshalled.
                            out.write_value(jobId, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                            in = (InputStream)this._invoke(out);
                            Job job = (Job)in.read_value(class$com$ibm$workplace$learning$lms$data$common$Job != null ? class$com$ibm$workplace$learning$lms$data$common$Job : (class$com$ibm$workplace$learning$lms$data$common$Job = class$("com.ibm.workplace.learning.lms.data.common.Job")));
                            return job;
                        } catch (ApplicationException appException) {
                            in = (InputStream)appException.getInputStream();
                            String id = in.read_string();
                            // Only this repository ID maps to the declared LmsServiceException.
                            // Any other ID becomes an UnexpectedException below.
                            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                                throw (LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            }

                            throw new UnexpectedException(id);
                        }
                    } catch (RemarshalException remarshal) {
                    } catch (SystemException systemException) {
                        throw Util.mapSystemException(systemException);
                    } finally {
                        this._releaseReply(in);
                    }
                } else {
                    // The expected type is SkillsService here, not EJBObject, because getJob is
                    // declared by the business interface.
                    ServantObject servant = this._servant_preinvoke("getJob", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
                    if (servant != null) {
                        try {
                            Job job = (Job)Util.copyObject(((SkillsService)servant.servant).getJob(jobId), this._orb());
                            return job;
                        } catch (Throwable thrown) {
                            Throwable copy = (Throwable)Util.copyObject(thrown, this._orb());
                            // The copy is checked, not the original, so the caller receives an
                            // exception independent of the servant. Only LmsServiceException is
                            // passed through as itself.
                            if (copy instanceof LmsServiceException) {
                                throw (LmsServiceException)copy;
                            } else {
                                throw Util.wrapException(copy);
                            }
                        } finally {
                            this._servant_postinvoke(servant);
                        }
                    }
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public Course[] getJobRecommendedCourses(String jobId) throws LmsServiceException, RemoteException {
        try {
            // retried on remarshal or when no local servant is available
            while(true) {
                if (!Util.isLocal(this)) {
                    InputStream in = null;

                    try {
                        try {
                            OutputStream out = (OutputStream)this._request("getJobRecommendedCourses", true);
                            out.write_value(jobId, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                            in = (InputStream)this._invoke(out);
                            // The whole Course array is read as a single value.
                            Course[] courses = (Course[])in.read_value(array$Lcom$ibm$workplace$learning$lms$data$common$Course != null ? array$Lcom$ibm$workplace$learning$lms$data$common$Course : (array$Lcom$ibm$workplace$learning$lms$data$common$Course = class$("[Lcom.ibm.workplace.learning.lms.data.common.Course;")));
                            return courses;
                        } catch (ApplicationException appException) {
                            in = (InputStream)appException.getInputStream();
                            String id = in.read_string();
                            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                                throw (LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            }

                            throw new UnexpectedException(id);
                        }
                    } catch (RemarshalException remarshal) {
                    } catch (SystemException systemException) {
                        throw Util.mapSystemException(systemException);
                    } finally {
                        this._releaseReply(in);
                    }
                } else {
                    ServantObject servant = this._servant_preinvoke("getJobRecommendedCourses", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
                    if (servant != null) {
                        try {
                            Course[] courses = (Course[])Util.copyObject(((SkillsService)servant.servant).getJobRecommendedCourses(jobId), this._orb());
                            return courses;
                        } catch (Throwable thrown) {
                            Throwable copy = (Throwable)Util.copyObject(thrown, this._orb());
                            if (copy instanceof LmsServiceException) {
                                throw (LmsServiceException)copy;
                            } else {
                                throw Util.wrapException(copy);
                            }
                        } finally {
                            this._servant_postinvoke(servant);
                        }
                    }
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public Object getPrimaryKey() throws RemoteException {
        try {
            // retried on remarshal or when no local servant is available
            while(true) {
                if (!Util.isLocal(this)) {
                    org.omg.CORBA.portable.InputStream in = null;

                    try {
                        try {
                            in = this._invoke(this._request("_get_primaryKey", true));
                            // The key's type is not fixed by the interface, so it is read as an
                            // Any and unwrapped to a Java object.
                            Object key = Util.readAny(in);
                            return key;
                        } catch (ApplicationException appException) {
                            in = appException.getInputStream();
                            String id = in.read_string();
                            throw new UnexpectedException(id);
                        }
                    } catch (RemarshalException remarshal) {
                    } catch (SystemException systemException) {
                        throw Util.mapSystemException(systemException);
                    } finally {
                        this._releaseReply(in);
                    }
                } else {
                    // getPrimaryKey is an EJBObject method, so the servant is requested with
                    // EJBObject as the expected type.
                    ServantObject servant = this._servant_preinvoke("_get_primaryKey", class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));
                    if (servant != null) {
                        try {
                            Object key = Util.copyObject(((EJBObject)servant.servant).getPrimaryKey(), this._orb());
                            return key;
                        } catch (Throwable thrown) {
                            throw Util.wrapException((Throwable)Util.copyObject(thrown, this._orb()));
                        } finally {
                            this._servant_postinvoke(servant);
                        }
                    }
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

}
