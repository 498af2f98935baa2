package com.ibm.workplace.learning.lms.service.ejb;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill;
import com.ibm.workplace.learning.lms.data.skill.ProficiencySet;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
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
 * Client stub for SkillsService. Each method sends the call over IIOP when the target is remote,
 * or calls the servant directly when it is in the same process. The loop repeats until a call
 * returns or throws.
 */
public class _SkillsService_Stub extends Stub implements SkillsService {
    /**
     * Each of these holds the Class for one type. It is null until the first call that needs it,
     * then reused on later calls.
     */
    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
    static Class class$com$ibm$workplace$learning$lms$service$ejb$SkillsService;
    static Class class$com$ibm$workplace$learning$lms$data$skill$Skill;
    static Class class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill;
    static Class class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet;
    static Class class$com$ibm$workplace$learning$lms$data$common$Job;

    public void updateCatalogEntryInSkill(CatalogEntryInSkill skill) throws LmsServiceException, RemoteException
    {
        while(true) {
            // The local check runs on every pass, so a retried call can switch between the remote
            // and local paths.
            if(!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        // Passing true asks for a reply, so _invoke waits for the outcome and can
                        // raise the exceptions handled below.
                        OutputStream out = (OutputStream)this._request("updateCatalogEntryInSkill", true);
                        out.write_value(skill,(class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill != null ? class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill : (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill"))));
                        _invoke(out);
                        return;
                    } catch(ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        // A user exception reply starts with the repository id, which must be read
                        // before the body. Only the LmsServiceException id is decoded into that
                        // type. Any other id becomes an UnexpectedException carrying that id.
                        String _id = in.read_string();
                        if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        else 
                            throw new UnexpectedException(_id);
                    } catch(RemarshalException ex) {
                        // the request is sent again on the next pass of the loop
                    } finally {
                        // The reply stream is released on every exit, including after a rethrow.
                        // It stays null unless an ApplicationException supplied one.
                        this._releaseReply(in);
                    }
                } catch(SystemException ex) {
                    // CORBA system exceptions are turned into the RemoteException subtypes that
                    // RMI callers expect.
                    throw Util.mapSystemException(ex);
                }
            } else {
                ServantObject so = _servant_preinvoke("updateCatalogEntryInSkill",(class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService"))));
                // A null servant means the local object cannot take this call now. The loop starts
                // over, and because isLocal is tested again on the next pass, the call may go out
                // remotely instead.
                if(so == null)
                    continue;
                try {
                    // The argument is copied before the local servant sees it, so a local call
                    // still passes by value like a remote one. Changes the servant makes to its
                    // copy never reach the caller's object.
                    CatalogEntryInSkill skillCopy = (CatalogEntryInSkill)Util.copyObject(skill,_orb());
                    ((SkillsService)so.servant).updateCatalogEntryInSkill(skillCopy);
                    return;
                } catch(Throwable ex) {
                    // The thrown exception is copied for the same reason: the caller must not
                    // share state with the servant. Only LmsServiceException is rethrown as
                    // declared. Anything else goes through Util.wrapException so the caller sees a
                    // RemoteException or an unchecked exception instead of an undeclared checked
                    // one.
                    Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
                    if(exCopy instanceof LmsServiceException)
                        throw (LmsServiceException)exCopy;
                    throw Util.wrapException(exCopy);
                } finally {
                    // Each successful preinvoke is matched by this postinvoke, whether the servant
                    // call returned or threw.
                    _servant_postinvoke(so);
                }
            }
        }
    }

    /**
     * Same steps as updateCatalogEntryInSkill, with a Job argument and the "updateJob" operation
     * name.
     */
    public void updateJob(Job job) throws LmsServiceException, RemoteException
    {
        while(true) {
            if(!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        OutputStream out = (OutputStream)this._request("updateJob", true);
                        out.write_value(job,(class$com$ibm$workplace$learning$lms$data$common$Job != null ? class$com$ibm$workplace$learning$lms$data$common$Job : (class$com$ibm$workplace$learning$lms$data$common$Job = class$("com.ibm.workplace.learning.lms.data.common.Job"))));
                        _invoke(out);
                        return;
                    } catch(ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        String _id = in.read_string();
                        if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        else 
                            throw new UnexpectedException(_id);
                    } catch(RemarshalException ex) {
                        // the request is sent again on the next pass of the loop
                    } finally {
                        // The reply stream is released here even when the exception is rethrown.
                        this._releaseReply(in);
                    }
                } catch(SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
            } else {
                ServantObject so = _servant_preinvoke("updateJob",(class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService"))));
                // A null servant sends the call back round the loop, where the local check runs
                // again.
                if(so == null)
                    continue;
                try {
                    Job jobCopy = (Job)Util.copyObject(job,_orb());
                    ((SkillsService)so.servant).updateJob(jobCopy);
                    return;
                } catch(Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
                    if(exCopy instanceof LmsServiceException)
                        throw (LmsServiceException)exCopy;
                    throw Util.wrapException(exCopy);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    }

    /**
     * Same steps as updateCatalogEntryInSkill, with a ProficiencySet argument and the
     * "updateProficiencySet" operation name.
     */
    public void updateProficiencySet(ProficiencySet set) throws LmsServiceException, RemoteException
    {
        while(true) {
            if(!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        OutputStream out = (OutputStream)this._request("updateProficiencySet", true);
                        out.write_value(set,(class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet != null ? class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet : (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("com.ibm.workplace.learning.lms.data.skill.ProficiencySet"))));
                        _invoke(out);
                        return;
                    } catch(ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        String _id = in.read_string();
                        if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        else 
                            throw new UnexpectedException(_id);
                    } catch(RemarshalException ex) {
                        // the request is sent again on the next pass of the loop
                    } finally {
                        // The reply stream is released here even when the exception is rethrown.
                        this._releaseReply(in);
                    }
                } catch(SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
            } else {
                ServantObject so = _servant_preinvoke("updateProficiencySet",(class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService"))));
                // A null servant sends the call back round the loop, where the local check runs
                // again.
                if(so == null)
                    continue;
                try {
                    ProficiencySet setCopy = (ProficiencySet)Util.copyObject(set,_orb());
                    ((SkillsService)so.servant).updateProficiencySet(setCopy);
                    return;
                } catch(Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
                    if(exCopy instanceof LmsServiceException)
                        throw (LmsServiceException)exCopy;
                    throw Util.wrapException(exCopy);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    }

    /**
     * Same steps as updateCatalogEntryInSkill, with a Skill argument and the "updateSkill"
     * operation name.
     */
    public void updateSkill(Skill skill) throws LmsServiceException, RemoteException
    {
        while(true) {
            if(!Util.isLocal(this)) {
                InputStream in = null;
                try {
                    try {
                        OutputStream out = (OutputStream)this._request("updateSkill", true);
                        out.write_value(skill,(class$com$ibm$workplace$learning$lms$data$skill$Skill != null ? class$com$ibm$workplace$learning$lms$data$skill$Skill : (class$com$ibm$workplace$learning$lms$data$skill$Skill = class$("com.ibm.workplace.learning.lms.data.skill.Skill"))));
                        _invoke(out);
                        return;
                    } catch(ApplicationException ex) {
                        in = (InputStream)ex.getInputStream();
                        String _id = in.read_string();
                        if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        else 
                            throw new UnexpectedException(_id);
                    } catch(RemarshalException ex) {
                        // the request is sent again on the next pass of the loop
                    } finally {
                        // The reply stream is released here even when the exception is rethrown.
                        this._releaseReply(in);
                    }
                } catch(SystemException ex) {
                    throw Util.mapSystemException(ex);
                }
            } else {
                ServantObject so = _servant_preinvoke("updateSkill",(class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService"))));
                // A null servant sends the call back round the loop, where the local check runs
                // again.
                if(so == null)
                    continue;
                try {
                    Skill skillCopy = (Skill)Util.copyObject(skill,_orb());
                    ((SkillsService)so.servant).updateSkill(skillCopy);
                    return;
                } catch(Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
                    if(exCopy instanceof LmsServiceException)
                        throw (LmsServiceException)exCopy;
                    throw Util.wrapException(exCopy);
                } finally {
                    _servant_postinvoke(so);
                }
            }
        }
    }


}
