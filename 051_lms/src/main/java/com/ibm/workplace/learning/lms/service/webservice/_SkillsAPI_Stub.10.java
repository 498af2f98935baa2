package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill;
import com.ibm.workplace.learning.lms.data.skill.ProficiencySet;
import com.ibm.workplace.learning.lms.data.skill.Skill;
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
 * Client-side RMI-IIOP stub for SkillsAPI. Each method either marshals the call to a remote object
 * or, when the object lives in the same ORB, calls the servant directly. Both paths give the
 * caller the same by-value argument passing and the same exceptions.
 */
public class _SkillsAPI_Stub extends Stub implements SkillsAPI {
    /**
     * Class objects are cached here and filled on first use, so each name is looked up at most
     * once per field. The fields are not synchronized, so two threads may both do the lookup; the
     * result is the same either way.
     */
    static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
    static Class class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI;
    static Class class$com$ibm$workplace$learning$lms$data$skill$Skill;
    static Class class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill;
    static Class class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet;
    static Class class$com$ibm$workplace$learning$lms$data$common$Job;

    /**
     * Sends the entry to the server. Only LmsSecurityException and LmsServiceException reach the
     * caller as themselves. Every other failure arrives as a RemoteException or an unchecked
     * exception.
     */
    public void updateCatalogEntryInSkill(CatalogEntryInSkill skill) throws
            RemoteException, LmsSecurityException, LmsServiceException {
        // The loop exists only for retries. Every successful path returns and every failure
        // throws, so a pass ends in continue only for a remarshal or a missing local servant.
        while (true) {
            // isLocal is asked again on each pass, so a retry can switch between the remote and
            // the local path.
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        // The operation name must match what the server's skeleton dispatches on.
                        // The true flag means a reply is expected even though the method returns
                        // nothing.
                        OutputStream out = (OutputStream) _request("updateCatalogEntryInSkill", true);
                        Class skillClass = class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill != null
                                ? class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill
                                : (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill"));
                        // The argument is written as a value type, so a null argument is
                        // marshalled as a null value rather than failing here.
                        out.write_value(skill, skillClass);
                        _invoke(out);
                        // Reaching this line means the server replied normally; the reply stream
                        // carries nothing to read for a void method.
                        return;
                    } catch (ApplicationException ex) {
                        in = (InputStream) ex.getInputStream();
                        // The reply stream starts with the repository id of the thrown exception.
                        // It must be consumed before the exception value itself can be read.
                        String id = in.read_string();
                        // These ids must match the ones the server writes for the two declared
                        // exceptions. A mismatch on either side sends the exception to the
                        // UnexpectedException below.
                        if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                            Class securityClass = class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null
                                    ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException
                                    : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"));
                            throw (LmsSecurityException) in.read_value(securityClass);
                        }
                        if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                            Class serviceClass = class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null
                                    ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException
                                    : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"));
                            throw (LmsServiceException) in.read_value(serviceClass);
                        }
                        // An id that matches neither declared exception is reported by id, and its
                        // body is left unread.
                        throw new UnexpectedException(id);
                    } catch (RemarshalException ex) {
                        // the ORB asks for the request to be sent again
                        continue;
                    }
                } catch (SystemException ex) {
                    // CORBA system exceptions are turned into RemoteException subclasses, so no
                    // org.omg type leaks to the caller.
                    throw Util.mapSystemException(ex);
                } finally {
                    // The reply is released on every exit, including throws and the remarshal
                    // continue. in stays null unless an application exception handed over its
                    // stream.
                    _releaseReply(in);
                }
            }

            // The local path is taken only when isLocal said true. A null result means the servant
            // cannot be used in-process right now.
            ServantObject servantObject = _servant_preinvoke("updateCatalogEntryInSkill",
                    class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null
                    ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI
                    : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
            // With no local servant the whole call starts over. On the next pass isLocal may send
            // it down the remote path.
            if (servantObject == null) {
                continue;
            }

            try {
                // The argument is copied through the ORB so the servant cannot change the caller's
                // object. This keeps the same by-value rule as a remote call.
                CatalogEntryInSkill skillCopy = (CatalogEntryInSkill) Util.copyObject(skill, _orb());
                ((SkillsAPI) servantObject.servant).updateCatalogEntryInSkill(skillCopy);
                return;
            } catch (Throwable ex) {
                // Exceptions are copied as well, so the caller never shares an object with the
                // servant. The checks below look at the copy, not the original.
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                if (exCopy instanceof LmsSecurityException) {
                    throw (LmsSecurityException) exCopy;
                }
                if (exCopy instanceof LmsServiceException) {
                    throw (LmsServiceException) exCopy;
                }
                // Any other throwable is turned into what the caller would have seen from a remote
                // call.
                throw Util.wrapException(exCopy);
            } finally {
                // postinvoke must pair with every non-null preinvoke, whatever the servant did.
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Same protocol as updateCatalogEntryInSkill, with a Job argument and the operation name
     * "updateJob".
     */
    public void updateJob(Job job) throws RemoteException, LmsSecurityException, LmsServiceException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        OutputStream out = (OutputStream) _request("updateJob", true);
                        Class jobClass = class$com$ibm$workplace$learning$lms$data$common$Job != null
                                ? class$com$ibm$workplace$learning$lms$data$common$Job
                                : (class$com$ibm$workplace$learning$lms$data$common$Job = class$("com.ibm.workplace.learning.lms.data.common.Job"));
                        out.write_value(job, jobClass);
                        _invoke(out);
                        return;
                    } catch (ApplicationException ex) {
                        in = (InputStream) ex.getInputStream();
                        String id = in.read_string();
                        if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                            Class securityClass = class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null
                                    ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException
                                    : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"));
                            throw (LmsSecurityException) in.read_value(securityClass);
                        }
                        if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                            Class serviceClass = class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null
                                    ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException
                                    : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"));
                            throw (LmsServiceException) in.read_value(serviceClass);
                        }
                        throw new UnexpectedException(id);
                    } catch (RemarshalException ex) {
                        // the ORB asks for the request to be sent again
                        continue;
                    }
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    _releaseReply(in);
                }
            }

            ServantObject servantObject = _servant_preinvoke("updateJob",
                    class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null
                    ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI
                    : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
            if (servantObject == null) {
                continue;
            }

            try {
                // Copying keeps the servant from mutating the caller's Job.
                Job jobCopy = (Job) Util.copyObject(job, _orb());
                ((SkillsAPI) servantObject.servant).updateJob(jobCopy);
                return;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                if (exCopy instanceof LmsSecurityException) {
                    throw (LmsSecurityException) exCopy;
                }
                if (exCopy instanceof LmsServiceException) {
                    throw (LmsServiceException) exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Same protocol as updateCatalogEntryInSkill, with a ProficiencySet argument and the operation
     * name "updateProficiencySet".
     */
    public void updateProficiencySet(ProficiencySet set) throws RemoteException,
            LmsSecurityException, LmsServiceException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        OutputStream out = (OutputStream) _request("updateProficiencySet", true);
                        Class setClass = class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet != null
                                ? class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet
                                : (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("com.ibm.workplace.learning.lms.data.skill.ProficiencySet"));
                        out.write_value(set, setClass);
                        _invoke(out);
                        return;
                    } catch (ApplicationException ex) {
                        in = (InputStream) ex.getInputStream();
                        String id = in.read_string();
                        if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                            Class securityClass = class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null
                                    ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException
                                    : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"));
                            throw (LmsSecurityException) in.read_value(securityClass);
                        }
                        if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                            Class serviceClass = class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null
                                    ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException
                                    : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"));
                            throw (LmsServiceException) in.read_value(serviceClass);
                        }
                        throw new UnexpectedException(id);
                    } catch (RemarshalException ex) {
                        // the ORB asks for the request to be sent again
                        continue;
                    }
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    _releaseReply(in);
                }
            }

            ServantObject servantObject = _servant_preinvoke("updateProficiencySet",
                    class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null
                    ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI
                    : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
            if (servantObject == null) {
                continue;
            }

            try {
                // Copying keeps the servant from mutating the caller's ProficiencySet.
                ProficiencySet setCopy = (ProficiencySet) Util.copyObject(set, _orb());
                ((SkillsAPI) servantObject.servant).updateProficiencySet(setCopy);
                return;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                if (exCopy instanceof LmsSecurityException) {
                    throw (LmsSecurityException) exCopy;
                }
                if (exCopy instanceof LmsServiceException) {
                    throw (LmsServiceException) exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Same protocol as updateCatalogEntryInSkill, with a Skill argument and the operation name
     * "updateSkill".
     */
    public void updateSkill(Skill skill) throws RemoteException, LmsSecurityException, LmsServiceException {
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        OutputStream out = (OutputStream) _request("updateSkill", true);
                        Class skillClass = class$com$ibm$workplace$learning$lms$data$skill$Skill != null
                                ? class$com$ibm$workplace$learning$lms$data$skill$Skill
                                : (class$com$ibm$workplace$learning$lms$data$skill$Skill = class$("com.ibm.workplace.learning.lms.data.skill.Skill"));
                        out.write_value(skill, skillClass);
                        _invoke(out);
                        return;
                    } catch (ApplicationException ex) {
                        in = (InputStream) ex.getInputStream();
                        String id = in.read_string();
                        if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                            Class securityClass = class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null
                                    ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException
                                    : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"));
                            throw (LmsSecurityException) in.read_value(securityClass);
                        }
                        if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                            Class serviceClass = class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null
                                    ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException
                                    : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"));
                            throw (LmsServiceException) in.read_value(serviceClass);
                        }
                        throw new UnexpectedException(id);
                    } catch (RemarshalException ex) {
                        // the ORB asks for the request to be sent again
                        continue;
                    }
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    _releaseReply(in);
                }
            }

            ServantObject servantObject = _servant_preinvoke("updateSkill",
                    class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null
                    ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI
                    : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
            if (servantObject == null) {
                continue;
            }

            try {
                // Copying keeps the servant from mutating the caller's Skill.
                Skill skillCopy = (Skill) Util.copyObject(skill, _orb());
                ((SkillsAPI) servantObject.servant).updateSkill(skillCopy);
                return;
            } catch (Throwable ex) {
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                if (exCopy instanceof LmsSecurityException) {
                    throw (LmsSecurityException) exCopy;
                }
                if (exCopy instanceof LmsServiceException) {
                    throw (LmsServiceException) exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(servantObject);
            }
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
