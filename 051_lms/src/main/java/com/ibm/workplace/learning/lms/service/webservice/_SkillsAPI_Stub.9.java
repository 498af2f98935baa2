package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.common.User;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import java.rmi.UnexpectedException;

// Stub class that forwards calls to the remote skills service, or to a local servant when one is available.
public class _SkillsAPI_Stub extends javax.rmi.CORBA.Stub implements com.ibm.workplace.learning.lms.service.webservice.SkillsAPI
{
    /**
     * Each of these Class fields starts null and is filled the first time a method needs that
     * type, then reused on later calls.
     */
    static Class class$java$lang$String;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$User;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
    static Class class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$Skill;
    static Class array$Ljava$lang$String;


    public Skill[] searchSkillsByName(String skillName) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException
    {
        try {
            // Retries the call whenever the ORB asks for a remarshal or the local servant is unavailable
            while (true) {
                // The remote path marshals the call over the ORB. The other branch calls an
                // in-process servant directly but copies values so the caller still gets
                // pass-by-value behaviour.
                if (!javax.rmi.CORBA.Util.isLocal(this)){
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        // Passing true asks for a reply. Without it, _invoke would not return a
                        // stream to read the result or exceptions from.
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request( "searchSkillsByName", true);
                        // Arguments must be written in the same order and with the same declared
                        // type the server reads them in.
                        out.write_value(skillName, (class$java$lang$String!=null)?class$java$lang$String:(class$java$lang$String=class$("java.lang.String")));
                        in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                        // The reply is read as a Skill array, so the server's declared return type
                        // must match.
                        Class type = (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill!=null)?array$Lcom$ibm$workplace$learning$lms$data$skill$Skill:(array$Lcom$ibm$workplace$learning$lms$data$skill$Skill=class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;"));
                        Skill[] value = (Skill[])in.read_value(type);
                        // The finally block still runs after this return, so the reply stream is
                        // released before the caller gets the result.
                        return value;
                    }
                    catch (org.omg.CORBA.portable.ApplicationException ce)
                    {
                        try {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ce.getInputStream();
                            // An application exception reply starts with the repository id string.
                            // It must be read first to know which value type follows.
                            String id = in.read_string();
                            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                                throw (LmsSecurityException)in.read_value((class$com$ibm$workplace$learning$lms$exception$LmsSecurityException!=null)?class$com$ibm$workplace$learning$lms$exception$LmsSecurityException:(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException=class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            }
                            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                                throw (LmsServiceException)in.read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException!=null)?class$com$ibm$workplace$learning$lms$exception$LmsServiceException:(class$com$ibm$workplace$learning$lms$exception$LmsServiceException=class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            }
                            // Any id other than the two declared exceptions ends up as an
                            // UnexpectedException carrying that id.
                            throw new UnexpectedException(id);
                        }catch (org.omg.CORBA.SystemException sme) {
                            throw javax.rmi.CORBA.Util.mapSystemException(sme);
                        }
                    }
                    catch (org.omg.CORBA.portable.RemarshalException re){
                    }
                    catch (org.omg.CORBA.SystemException sme){
                        // ORB system exceptions reach the caller as RemoteException subtypes,
                        // matching the throws clause.
                        throw javax.rmi.CORBA.Util.mapSystemException(sme);
                    }
                    finally {
                        // in is still null if the call failed before a reply arrived, and for the
                        // void method below.
                        _releaseReply(in);
                    }
                } else {
                    org.omg.CORBA.portable.ServantObject so = null;
                    so = _servant_preinvoke("searchSkillsByName", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI!=null)?class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI:(class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI=class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                    // A null servant means the local call cannot be made now. Looping re-checks
                    // isLocal, so the call may go over the remote path instead.
                    if (so == null) {
                        continue;
                    }
                    try {
                        // The result is copied through the ORB so the caller cannot share mutable
                        // state with the servant's own array.
                        Skill copy[] = (Skill[])javax.rmi.CORBA.Util.copyObject(((com.ibm.workplace.learning.lms.service.webservice.SkillsAPI)so.servant).searchSkillsByName(skillName), _orb());
                        return copy;
                    } catch (Throwable ex) {
                        // The exception is copied for the same reason as results. Only the two
                        // declared checked types are rethrown as themselves; everything else goes
                        // through wrapException.
                        Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                        if(exCopy instanceof LmsSecurityException) {
                            throw (LmsSecurityException)exCopy;
                        }
                        if(exCopy instanceof LmsServiceException) {
                            throw (LmsServiceException)exCopy;
                        }
                        throw javax.rmi.CORBA.Util.wrapException(exCopy);
                    } finally {
                        // This runs only after a non-null servant object was obtained, so each
                        // preinvoke is paired with exactly one postinvoke.
                        _servant_postinvoke(so);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    public User[] searchUsersByName(String userName) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException
    {
        try {
            // Retries the call whenever the ORB asks for a remarshal or the local servant is unavailable
            while (true) {
                if (!javax.rmi.CORBA.Util.isLocal(this)){
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request( "searchUsersByName", true);
                        out.write_value(userName, (class$java$lang$String!=null)?class$java$lang$String:(class$java$lang$String=class$("java.lang.String")));
                        in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                        // The reply is read as a User array, so the server's declared return type
                        // must match.
                        Class type = (array$Lcom$ibm$workplace$learning$lms$data$common$User!=null)?array$Lcom$ibm$workplace$learning$lms$data$common$User:(array$Lcom$ibm$workplace$learning$lms$data$common$User=class$("[Lcom.ibm.workplace.learning.lms.data.common.User;"));
                        User[] value = (User[])in.read_value(type);
                        return value;
                    }
                    catch (org.omg.CORBA.portable.ApplicationException ce)
                    {
                        try {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ce.getInputStream();
                            String id = in.read_string();
                            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                                throw (LmsSecurityException)in.read_value((class$com$ibm$workplace$learning$lms$exception$LmsSecurityException!=null)?class$com$ibm$workplace$learning$lms$exception$LmsSecurityException:(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException=class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            }
                            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                                throw (LmsServiceException)in.read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException!=null)?class$com$ibm$workplace$learning$lms$exception$LmsServiceException:(class$com$ibm$workplace$learning$lms$exception$LmsServiceException=class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            }
                            throw new UnexpectedException(id);
                        }catch (org.omg.CORBA.SystemException sme) {
                            throw javax.rmi.CORBA.Util.mapSystemException(sme);
                        }
                    }
                    catch (org.omg.CORBA.portable.RemarshalException re){
                    }
                    catch (org.omg.CORBA.SystemException sme){
                        throw javax.rmi.CORBA.Util.mapSystemException(sme);
                    }
                    finally {
                        _releaseReply(in);
                    }
                } else {
                    org.omg.CORBA.portable.ServantObject so = null;
                    so = _servant_preinvoke("searchUsersByName", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI!=null)?class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI:(class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI=class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                    // A null servant means the local call cannot be made now. Looping re-checks
                    // isLocal, so the call may go over the remote path instead.
                    if (so == null) {
                        continue;
                    }
                    try {
                        // The returned User array is copied so the caller and servant never hold
                        // the same array.
                        User copy[] = (User[])javax.rmi.CORBA.Util.copyObject(((com.ibm.workplace.learning.lms.service.webservice.SkillsAPI)so.servant).searchUsersByName(userName), _orb());
                        return copy;
                    } catch (Throwable ex) {
                        Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                        if(exCopy instanceof LmsSecurityException) {
                            throw (LmsSecurityException)exCopy;
                        }
                        if(exCopy instanceof LmsServiceException) {
                            throw (LmsServiceException)exCopy;
                        }
                        throw javax.rmi.CORBA.Util.wrapException(exCopy);
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    public void unassignSkills(String[] skillIds, String[] userIds) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException
    {
        try {
            // Retries the call whenever the ORB asks for a remarshal or the local servant is unavailable
            while (true) {
                if (!javax.rmi.CORBA.Util.isLocal(this)){
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request( "unassignSkills", true);
                        // skillIds is written before userIds, and the server must read them in
                        // that order. Both use the String array type, so the cached Class is
                        // shared.
                        out.write_value(cast_array(skillIds), (array$Ljava$lang$String!=null)?array$Ljava$lang$String:(array$Ljava$lang$String=class$("[Ljava.lang.String;")));
                        out.write_value(cast_array(userIds), (array$Ljava$lang$String!=null)?array$Ljava$lang$String:(array$Ljava$lang$String=class$("[Ljava.lang.String;")));
                        // The method returns nothing, so the reply is not read. Only the exception
                        // paths open a stream.
                        _invoke(out);
                        return;
                    }
                    catch (org.omg.CORBA.portable.ApplicationException ce)
                    {
                        try {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ce.getInputStream();
                            String id = in.read_string();
                            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                                throw (LmsSecurityException)in.read_value((class$com$ibm$workplace$learning$lms$exception$LmsSecurityException!=null)?class$com$ibm$workplace$learning$lms$exception$LmsSecurityException:(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException=class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            }
                            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                                throw (LmsServiceException)in.read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException!=null)?class$com$ibm$workplace$learning$lms$exception$LmsServiceException:(class$com$ibm$workplace$learning$lms$exception$LmsServiceException=class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            }
                            throw new UnexpectedException(id);
                        }catch (org.omg.CORBA.SystemException sme) {
                            throw javax.rmi.CORBA.Util.mapSystemException(sme);
                        }
                    }
                    catch (org.omg.CORBA.portable.RemarshalException re){
                    }
                    catch (org.omg.CORBA.SystemException sme){
                        throw javax.rmi.CORBA.Util.mapSystemException(sme);
                    }
                    finally {
                        _releaseReply(in);
                    }
                } else {
                    org.omg.CORBA.portable.ServantObject so = null;
                    so = _servant_preinvoke("unassignSkills", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI!=null)?class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI:(class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI=class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                    // A null servant means the local call cannot be made now. Looping re-checks
                    // isLocal, so the call may go over the remote path instead.
                    if (so == null) {
                        continue;
                    }
                    try {
                        // Both arrays are copied in one call, which keeps any sharing between
                        // them. If the same array is passed for both, the servant also receives a
                        // single shared copy.
                        Object callCopy[] = javax.rmi.CORBA.Util.copyObjects(new Object[] {skillIds,userIds}, _orb());
                        // The indexes follow the order of the array built above: 0 is skillIds and
                        // 1 is userIds.
                        String[] copy_skillIds = (String[])callCopy[0];
                        String[] copy_userIds = (String[])callCopy[1];
                        ((com.ibm.workplace.learning.lms.service.webservice.SkillsAPI)so.servant).unassignSkills(copy_skillIds, copy_userIds);
                        return;
                    } catch (Throwable ex) {
                        // Exceptions from the servant are copied before being rethrown, so the
                        // caller never holds the servant's own instance.
                        Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                        if(exCopy instanceof LmsSecurityException) {
                            throw (LmsSecurityException)exCopy;
                        }
                        if(exCopy instanceof LmsServiceException) {
                            throw (LmsServiceException)exCopy;
                        }
                        throw javax.rmi.CORBA.Util.wrapException(exCopy);
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

}
