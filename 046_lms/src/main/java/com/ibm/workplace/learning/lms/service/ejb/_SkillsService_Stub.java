package com.ibm.workplace.learning.lms.service.ejb;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill;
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

public class _SkillsService_Stub extends Stub implements SkillsService {

    /**
     * Repository IDs this stub reports to the ORB, with SkillsService first and the EJBObject
     * interface it extends after it. They must match what the server side declares, or narrowing
     * and dispatch fail.
     */
    private static final String[] _type_ids =
    {"RMI:com.ibm.workplace.learning.lms.service.ejb.SkillsService:0000000000000000",
    "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    /**
     * These Class fields stay null until first use and are then filled by class$. If two threads
     * race, both store the same Class, so the cache needs no locking.
     */
    static Class class$javax$ejb$EJBHome;
    static Class class$javax$ejb$EJBObject;
    static Class class$javax$ejb$RemoveException;
    static Class class$javax$ejb$Handle;
    static Class class$java$lang$String;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$User;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
    static Class class$com$ibm$workplace$learning$lms$service$ejb$SkillsService;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$Skill;
    static Class class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria;
    static Class class$com$ibm$workplace$learning$lms$data$skill$Skill;
    static Class class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill;
    static Class array$Ljava$lang$String;
    static Class class$java$util$ArrayList;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet;
    static Class class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$Job;
    static Class class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria;
    static Class class$com$ibm$workplace$learning$lms$data$common$Job;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$Course;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob;

    public String[] _ids() {
        return _type_ids;
    }

    public void assignSkills(String[] firstIds, String[] secondIds)
    throws LmsServiceException, RemoteException {
        try {
            // The loop repeats only when the ORB asks for a remarshal or when no local servant can
            // be obtained. Every other path returns or throws.
            while (true) {
                // A remote target is reached by marshalling over IIOP. A colocated one is called
                // directly below, with arguments copied.
                if (!Util.isLocal(this)) {
                    InputStream _in = null;
                    try {
                        try {
                            // Passing true asks for a reply, so _invoke waits for the server's
                            // answer or exception.
                            OutputStream _out = (OutputStream) _request("assignSkills", true);
                            // Both arrays go through write_value as Serializable, with their
                            // declared array class, so the receiver reads them as String[].
                            _out.write_value(cast_array(firstIds), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
                            _out.write_value(cast_array(secondIds), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
                            _invoke(_out);
                            return;
                        } catch (ApplicationException ex) {
                            // The reply stream of an application exception starts with the
                            // exception's repository ID.
                            _in = (InputStream) ex.getInputStream();
                            String reason = _in.read_string();
                            // Only this ID maps back to LmsServiceException. It must stay
                            // identical to the server's mapping. Any other ID surfaces as
                            // UnexpectedException carrying the ID text.
                            if (reason.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                                throw (LmsServiceException) _in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            throw new UnexpectedException(reason);
                        } catch (RemarshalException re) {
                            // the ORB asks for the request to be sent again
                            continue;
                        }
                    } catch (SystemException ex) {
                        // CORBA system exceptions are turned into the RemoteException form that
                        // the interface declares.
                        throw Util.mapSystemException(ex);
                    } finally {
                        // This runs on every exit, including continue. _in is still null when no
                        // reply stream was read.
                        _releaseReply(_in);
                    }
                }
                // A null result means the servant cannot be used locally now, and the loop goes
                // back to the isLocal check.
                ServantObject _so = _servant_preinvoke("assignSkills", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
                if (_so != null) {
                    try {
                        // Copying both arrays in one call gives the servant pass-by-value
                        // semantics and keeps any sharing between the two arguments. Changes the
                        // servant makes never reach the caller's arrays.
                        Object[] _copies = Util.copyObjects(new Object[]{firstIds, secondIds}, _orb());
                        String[] firstCopy = (String[]) _copies[0];
                        String[] secondCopy = (String[]) _copies[1];
                        ((SkillsService) _so.servant).assignSkills(firstCopy, secondCopy);
                        return;
                    } catch (Throwable throwable) {
                        // The exception is copied too, so the caller holds no object shared with
                        // the servant.
                        Throwable copy = (Throwable) Util.copyObject(throwable, _orb());
                        if (copy instanceof LmsServiceException)
                            throw (LmsServiceException) copy;
                        // Any throwable other than LmsServiceException is converted to the
                        // client-side exception form.
                        throw Util.wrapException(copy);
                    } finally {
                        // Every successful _servant_preinvoke must be paired with this call,
                        // whether the method returns or throws.
                        _servant_postinvoke(_so);
                    }
                }
                // no local servant was available, so try again
            }
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Any Java array is Serializable, so this cast holds for the String[] arguments and for null.
     */
    private Serializable cast_array(Object obj) {
        return (Serializable) obj;
    }

    /**
     * Resolves a class by name for the lazy caches. A missing class becomes NoClassDefFoundError,
     * which is unchecked, so callers need no extra throws clause.
     */
    static Class class$(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public CatalogEntryInSkill createCatalogEntryInSkill(CatalogEntryInSkill catalogEntryInSkill)
    throws LmsServiceException, RemoteException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream _in = null;
                    try {
                        try {
                            OutputStream _out = (OutputStream) _request("createCatalogEntryInSkill", true);
                            _out.write_value(catalogEntryInSkill, class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill != null ? class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill : (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")));
                            // _in is assigned before the reply is read, so the finally block
                            // releases it even if read_value throws.
                            _in = (InputStream) _invoke(_out);
                            return (CatalogEntryInSkill) _in.read_value(class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill != null ? class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill : (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")));
                        } catch (ApplicationException ex) {
                            _in = (InputStream) ex.getInputStream();
                            String reason = _in.read_string();
                            if (reason.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                                throw (LmsServiceException) _in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            throw new UnexpectedException(reason);
                        } catch (RemarshalException re) {
                            // the ORB asks for the request to be sent again
                            continue;
                        }
                    } catch (SystemException ex) {
                        throw Util.mapSystemException(ex);
                    } finally {
                        _releaseReply(_in);
                    }
                }
                ServantObject _so = _servant_preinvoke("createCatalogEntryInSkill", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
                if (_so != null) {
                    try {
                        // The argument is copied so the servant cannot alter the caller's object.
                        CatalogEntryInSkill _arg0 = (CatalogEntryInSkill) Util.copyObject(catalogEntryInSkill, _orb());
                        // The result is also copied, so the caller never shares an instance with
                        // the servant.
                        return (CatalogEntryInSkill) Util.copyObject(((SkillsService) _so.servant).createCatalogEntryInSkill(_arg0), _orb());
                    } catch (Throwable throwable) {
                        Throwable copy = (Throwable) Util.copyObject(throwable, _orb());
                        if (copy instanceof LmsServiceException)
                            throw (LmsServiceException) copy;
                        throw Util.wrapException(copy);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                // no local servant was available, so try again
            }
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    public void createJob(Job job)
    throws LmsServiceException, RemoteException {
        try {
            while (true) {
                if (!Util.isLocal(this)) {
                    InputStream _in = null;
                    try {
                        try {
                            OutputStream _out = (OutputStream) _request("createJob", true);
                            _out.write_value(job, class$com$ibm$workplace$learning$lms$data$common$Job != null ? class$com$ibm$workplace$learning$lms$data$common$Job : (class$com$ibm$workplace$learning$lms$data$common$Job = class$("com.ibm.workplace.learning.lms.data.common.Job")));
                            _invoke(_out);
                            return;
                        } catch (ApplicationException ex) {
                            _in = (InputStream) ex.getInputStream();
                            String reason = _in.read_string();
                            if (reason.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                                throw (LmsServiceException) _in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            throw new UnexpectedException(reason);
                        } catch (RemarshalException re) {
                            // the ORB asks for the request to be sent again
                            continue;
                        }
                    } catch (SystemException ex) {
                        throw Util.mapSystemException(ex);
                    } finally {
                        _releaseReply(_in);
                    }
                }
                ServantObject _so = _servant_preinvoke("createJob", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
                if (_so != null) {
                    try {
                        // The job is copied before the local call, giving the same value semantics
                        // as the remote path.
                        Job _arg0 = (Job) Util.copyObject(job, _orb());
                        ((SkillsService) _so.servant).createJob(_arg0);
                        return;
                    } catch (Throwable throwable) {
                        Throwable copy = (Throwable) Util.copyObject(throwable, _orb());
                        if (copy instanceof LmsServiceException)
                            throw (LmsServiceException) copy;
                        throw Util.wrapException(copy);
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
                // no local servant was available, so try again
            }
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

}
