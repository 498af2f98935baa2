package com.ibm.workplace.learning.lms.service.ejb;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.skill.ProficiencySet;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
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
 * Client-side stub for SkillsService. Each method takes one of two paths: a remote call marshalled
 * through the ORB, or a direct call on a servant in the same process. On the direct path, results
 * and exceptions are copied through the ORB.
 */
public class _SkillsService_Stub extends Stub implements SkillsService {
    public Job[] getAllJobs() throws LmsServiceException, RemoteException {
        // isLocal is checked on every call, so one stub instance can take different paths on
        // different calls.
        if (!Util.isLocal(this)) {
            Job[] result = null;
            InputStream in = null;
            try {

                // The second argument asks for a reply. The operation name must match the name the
                // server side dispatches on.
                OutputStream out = (OutputStream) ((ObjectImpl) this)._request("getAllJobs", true);
                in = (InputStream) ((ObjectImpl) this)._invoke(out);
                // The result is read as a value. The class passed here must match the declared
                // array type, or the cast fails.
                result = (Job[]) in.read_value((array$Lcom$ibm$workplace$learning$lms$data$common$Job == null
                                                                      ? (array$Lcom$ibm$workplace$learning$lms$data$common$Job =
                                                                      class$("[Lcom.ibm.workplace.learning.lms.data.common.Job;"))
                                                                      : array$Lcom$ibm$workplace$learning$lms$data$common$Job));
                return result;
            } catch (ApplicationException ex) {
                try {
                    in = (InputStream) ex.getInputStream();
                    // The exception reply starts with the repository id of the thrown exception.
                    // The id has to be read before the exception value that follows it.
                    String _id = in.read_string();
                    // Only this id is turned back into the checked exception this interface
                    // declares. The string must match the id the server writes exactly.
                    if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                        throw (LmsServiceException) in
                            .read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException == null
                                                                       ? (class$com$ibm$workplace$learning$lms$exception$LmsServiceException =
                                                                       class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
                                                                       : class$com$ibm$workplace$learning$lms$exception$LmsServiceException));
                    }

                    // Any other id reaches the caller as UnexpectedException, with the id as its
                    // message.
                    throw new UnexpectedException(_id);
                } catch (SystemException systemEx) {
                    // A failure while reading the exception reply is mapped to a RemoteException
                    // in the same way as a failure of the call itself.
                    throw Util.mapSystemException(systemEx);
                }
            } catch (RemarshalException ex) {
                // the ORB asks for the request to be sent again
                return getAllJobs();
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            } finally {
                ((ObjectImpl) this)._releaseReply(in);
            }

        } else {
            // The servant is requested with the SkillsService class as the expected type.
            ServantObject so = ((ObjectImpl) this)._servant_preinvoke("getAllJobs",
                                                  (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService == null
                                                                                                                   ? (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService =
                                                                                                                   class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService"))
                                                                                                                   : class$com$ibm$workplace$learning$lms$service$ejb$SkillsService));
            // A null servant means the local call cannot go ahead. Starting over checks isLocal
            // again, so the retry may go out remotely.
            if (so == null) {
                return getAllJobs();
            }

            try {
                // Copying the result gives the caller the same pass-by-value behaviour as a remote
                // call. Changes the caller makes do not reach the servant's objects.
                Job[] result = (Job[]) Util.copyObject(((SkillsService) so.servant).getAllJobs(), ((ObjectImpl) this)._orb());
                return result;
            } catch (Throwable ex) {
                // The exception is copied for the same reason before it is rethrown.
                Throwable exCopy = (Throwable) Util.copyObject(ex, ((ObjectImpl) this)._orb());
                // Only the declared checked exception is rethrown unchanged. Everything else goes
                // through wrapException.
                if (exCopy instanceof LmsServiceException)
                    throw (LmsServiceException) exCopy;
                throw Util.wrapException(exCopy);
            } finally {
                ((ObjectImpl) this)._servant_postinvoke(so);
            }
        }
    }

    public ProficiencySet[] getAllProficiencySets() throws LmsServiceException, RemoteException {
        if (!Util.isLocal(this)) {
            ProficiencySet[] result = null;
            InputStream in = null;
            try {

                OutputStream out = (OutputStream) ((ObjectImpl) this)._request("getAllProficiencySets", true);
                in = (InputStream) ((ObjectImpl) this)._invoke(out);
                result = (ProficiencySet[]) in.read_value((array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet == null
                                                                                                                              ? (array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet =
                                                                                                                              class$("[Lcom.ibm.workplace.learning.lms.data.skill.ProficiencySet;"))
                                                                                                                              : array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet));
                return result;
            } catch (ApplicationException ex) {
                try {
                    in = (InputStream) ex.getInputStream();
                    String _id = in.read_string();
                    if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                        throw (LmsServiceException) in
                            .read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException == null
                                                                       ? (class$com$ibm$workplace$learning$lms$exception$LmsServiceException =
                                                                       class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
                                                                       : class$com$ibm$workplace$learning$lms$exception$LmsServiceException));
                    }

                    throw new UnexpectedException(_id);
                } catch (SystemException systemEx) {
                    throw Util.mapSystemException(systemEx);
                }
            } catch (RemarshalException ex) {
                // the ORB asks for the request to be sent again
                return getAllProficiencySets();
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            } finally {
                ((ObjectImpl) this)._releaseReply(in);
            }

        } else {
            ServantObject so = ((ObjectImpl) this)._servant_preinvoke("getAllProficiencySets",
                                                  (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService == null
                                                                                                                   ? (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService =
                                                                                                                   class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService"))
                                                                                                                   : class$com$ibm$workplace$learning$lms$service$ejb$SkillsService));
            if (so == null) {
                return getAllProficiencySets();
            }

            try {
                ProficiencySet[] result = (ProficiencySet[]) Util.copyObject(((SkillsService) so.servant).getAllProficiencySets(), ((ObjectImpl) this)._orb());
                return result;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, ((ObjectImpl) this)._orb());
                if (exCopy instanceof LmsServiceException)
                    throw (LmsServiceException) exCopy;
                throw Util.wrapException(exCopy);
            } finally {
                ((ObjectImpl) this)._servant_postinvoke(so);
            }
        }
    }

    public Course[] getAssociatedCourses(String skillId, String proficiencyId) throws LmsServiceException, RemoteException {
        if (!Util.isLocal(this)) {
            Course[] result = null;
            InputStream in = null;
            try {

                OutputStream out = (OutputStream) ((ObjectImpl) this)._request("getAssociatedCourses", true);
                // The arguments are written in the order the server reads them: skillId first,
                // then proficiencyId.
                out.write_value(skillId,
                                (class$java$lang$String == null ? (class$java$lang$String =
                                class$("java.lang.String"))
                                                                : class$java$lang$String));
                out.write_value(proficiencyId,
                                (class$java$lang$String == null ? (class$java$lang$String =
                                class$("java.lang.String"))
                                                                : class$java$lang$String));
                in = (InputStream) ((ObjectImpl) this)._invoke(out);
                result = (Course[]) in.read_value((array$Lcom$ibm$workplace$learning$lms$data$common$Course == null
                                                                                                               ? (array$Lcom$ibm$workplace$learning$lms$data$common$Course =
                                                                                                               class$("[Lcom.ibm.workplace.learning.lms.data.common.Course;"))
                                                                                                               : array$Lcom$ibm$workplace$learning$lms$data$common$Course));
                return result;
            } catch (ApplicationException ex) {
                try {
                    in = (InputStream) ex.getInputStream();
                    String _id = in.read_string();
                    if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                        throw (LmsServiceException) in
                            .read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException == null
                                                                       ? (class$com$ibm$workplace$learning$lms$exception$LmsServiceException =
                                                                       class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
                                                                       : class$com$ibm$workplace$learning$lms$exception$LmsServiceException));
                    }

                    throw new UnexpectedException(_id);
                } catch (SystemException systemEx) {
                    throw Util.mapSystemException(systemEx);
                }
            } catch (RemarshalException ex) {
                // the ORB asks for the request to be sent again
                return getAssociatedCourses(skillId, proficiencyId);
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            } finally {
                ((ObjectImpl) this)._releaseReply(in);
            }

        } else {
            ServantObject so = ((ObjectImpl) this)._servant_preinvoke("getAssociatedCourses",
                                                  (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService == null
                                                                                                                   ? (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService =
                                                                                                                   class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService"))
                                                                                                                   : class$com$ibm$workplace$learning$lms$service$ejb$SkillsService));
            if (so == null) {
                return getAssociatedCourses(skillId, proficiencyId);
            }

            try {
                // The same two arguments go straight to the servant; only the result and any
                // exception are copied.
                Course[] result = (Course[]) Util.copyObject(((SkillsService) so.servant).getAssociatedCourses(skillId, proficiencyId),
                                                             ((ObjectImpl) this)._orb());
                return result;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, ((ObjectImpl) this)._orb());
                if (exCopy instanceof LmsServiceException)
                    throw (LmsServiceException) exCopy;
                throw Util.wrapException(exCopy);
            } finally {
                ((ObjectImpl) this)._servant_postinvoke(so);
            }
        }
    }

    /**
     * These hold the classes used as type hints for marshalling. Each is filled on first use by
     * the checks in the methods and reused after that.
     */
    static Class class$javax$ejb$EJBHome;
    static Class class$javax$ejb$EJBObject;
    static Class class$java$lang$String;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
    static Class class$com$ibm$workplace$learning$lms$service$ejb$SkillsService;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$Job;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$Course;

    /**
     * getEJBHome comes from EJBObject and follows the same two-path pattern. It has no application
     * exception to map.
     */
    public EJBHome getEJBHome() throws RemoteException {
        if (!Util.isLocal(this)) {
            EJBHome result = null;
            org.omg.CORBA.portable.InputStream in = null;
            try {
                // "_get_EJBHome" is the IDL operation name that the EJBHome getter maps to.
                org.omg.CORBA.portable.OutputStream out = ((ObjectImpl) this)._request("_get_EJBHome", true);
                in = ((ObjectImpl) this)._invoke(out);
                // The home is a remote reference, not a value. It is read with read_Object, using
                // the given class as the expected type.
                result = (EJBHome) in.read_Object((class$javax$ejb$EJBHome == null ? (class$javax$ejb$EJBHome =
                                                                                  class$("javax.ejb.EJBHome"))
                                                                                   : class$javax$ejb$EJBHome));
                return result;
            } catch (ApplicationException ex) {
                try {
                    in = ex.getInputStream();
                    String id = in.read_string();
                    // This call declares no application exceptions, so every id becomes an
                    // UnexpectedException.
                    throw new UnexpectedException(id);
                } catch (SystemException systemEx) {
                    throw Util.mapSystemException(systemEx);
                }
            } catch (RemarshalException ex) {
                // the ORB asks for the request to be sent again
                return getEJBHome();
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            } finally {
                ((ObjectImpl) this)._releaseReply(in);
            }

        } else {
            // Here the expected type is EJBObject, the interface that declares getEJBHome.
            ServantObject so = ((ObjectImpl) this)._servant_preinvoke("_get_EJBHome",
                                                  (class$javax$ejb$EJBObject == null ? (class$javax$ejb$EJBObject =
                                                  class$("javax.ejb.EJBObject"))
                                                                                     : class$javax$ejb$EJBObject));
            if (so == null) {
                return getEJBHome();
            }

            try {
                EJBHome result = (EJBHome) Util.copyObject(((EJBObject) so.servant).getEJBHome(), ((ObjectImpl) this)._orb());
                return result;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, ((ObjectImpl) this)._orb());
                // With no declared checked exception, every copied exception goes through
                // wrapException.
                throw Util.wrapException(exCopy);
            } finally {
                ((ObjectImpl) this)._servant_postinvoke(so);
            }
        }
    }
}
