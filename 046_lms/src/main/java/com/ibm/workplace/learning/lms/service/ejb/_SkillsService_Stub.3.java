package com.ibm.workplace.learning.lms.service.ejb;
import java.rmi.UnexpectedException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Client-side IIOP stub for SkillsService. Each method picks, on every attempt, between a remote
 * call through the ORB and a direct call on a servant in the same process. It keeps trying until
 * one path returns or throws.
 */
public class _SkillsService_Stub
  extends Stub
  implements com.ibm.workplace.learning.lms.service.ejb.SkillsService
{
  
  /**
   * These Class fields stay null until first needed, then are filled and reused, so each type is
   * not looked up by name on every call.
   */
  static Class class$java$lang$String;
  static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
  static Class class$com$ibm$workplace$learning$lms$service$ejb$SkillsService;
  static Class array$Lcom$ibm$workplace$learning$lms$data$skill$Skill;
  static Class array$Lcom$ibm$workplace$learning$lms$data$common$Job;

	/**
	 * delete a given proficiency set
     */ 
  public void deleteProficiencySet(String proficiencySetOid)
    throws com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException
  {
    // The loop repeats only on a RemarshalException or when no local servant is handed out; every
    // other outcome returns or throws.
    while(true) {
      if(!Util.isLocal(this)) {
        // Stays null until a reply stream exists, so the finally block releases only a stream that
        // was actually received.
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
          // Passing true asks for a reply, so _invoke waits for the server's answer or exception.
          org.omg.CORBA_2_3.portable.OutputStream out = 
            (org.omg.CORBA_2_3.portable.OutputStream) this._request("deleteProficiencySet",true);
          // The argument is written as a value of type String; the server must read it with the
          // same type.
          out.write_value(proficiencySetOid,
                          (class$java$lang$String != null)
                          ? class$java$lang$String
                          : (class$java$lang$String = class$("java.lang.String"))); 
          _invoke(out);
         return;
        } catch(ApplicationException ex) {
          in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
           // An application exception reply starts with its repository id, which must be read
           // before the exception body.
           String id = in.read_string();
          // Only this id is mapped to LmsServiceException; any other id surfaces as an
          // UnexpectedException carrying that id.
          if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(
              (class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null)
              ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException
              : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
          throw new UnexpectedException(id);
        } catch (RemarshalException rm) {
         // The ORB asked for the request to be sent again; the next pass also re-checks whether
         // the target has become local.
         continue;
        } catch(SystemException ex) {
          // CORBA system exceptions reach the caller as the matching RemoteException.
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(in);
        }
      } else {
        // Local path: a servant is handed out only if the call may run in-process for this
        // interface.
        ServantObject so = _servant_preinvoke("deleteProficiencySet", (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null)
                          ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService
                          : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
         // Null means the servant cannot be used directly, so the loop tries again and re-checks
         // locality.
         if(so == null) continue;
        try {
          com.ibm.workplace.learning.lms.service.ejb.SkillsService servant = (com.ibm.workplace.learning.lms.service.ejb.SkillsService)so.servant;
          servant.deleteProficiencySet(proficiencySetOid);
         return;
        } catch(Throwable ex0) {
          // The exception is copied so the caller never shares an object with the servant, as if
          // it had crossed the wire.
          Throwable ex = (Throwable) Util.copyObject(ex0,_orb());
          if(ex instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) 
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) ex;
          // Any other throwable is converted by Util.wrapException before it reaches the caller.
          throw Util.wrapException(ex);
        } finally {
          // Must run after every preinvoke that returned a servant, including when the servant
          // threw.
          _servant_postinvoke(so);
        }
      }
    }
  }
	/**
	 * delete a given skill
     */ 
  public void deleteSkill(String skillOid)
    throws com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException
  {
    while(true) {
      if(!Util.isLocal(this)) {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
          org.omg.CORBA_2_3.portable.OutputStream out = 
            (org.omg.CORBA_2_3.portable.OutputStream) this._request("deleteSkill",true);
          out.write_value(skillOid,
                          (class$java$lang$String != null)
                          ? class$java$lang$String
                          : (class$java$lang$String = class$("java.lang.String"))); 
          _invoke(out);
         return;
        } catch(ApplicationException ex) {
          in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
           String id = in.read_string();
          if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(
              (class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null)
              ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException
              : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
          throw new UnexpectedException(id);
        } catch (RemarshalException rm) {
         continue;
        } catch(SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(in);
        }
      } else {
        ServantObject so = _servant_preinvoke("deleteSkill", (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null)
                          ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService
                          : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
         if(so == null) continue;
        try {
          com.ibm.workplace.learning.lms.service.ejb.SkillsService servant = (com.ibm.workplace.learning.lms.service.ejb.SkillsService)so.servant;
          servant.deleteSkill(skillOid);
         return;
        } catch(Throwable ex0) {
          Throwable ex = (Throwable) Util.copyObject(ex0,_orb());
          if(ex instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) 
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) ex;
          throw Util.wrapException(ex);
        } finally {
          _servant_postinvoke(so);
        }
      }
    }
  }
	/**
	 * find the jobs for a given skill OID
     */ 
  public com.ibm.workplace.learning.lms.data.common.Job[] findJobsBySkillOid(String skillOid)
    throws com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException
  {
    while(true) {
      if(!Util.isLocal(this)) {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
          org.omg.CORBA_2_3.portable.OutputStream out = 
            (org.omg.CORBA_2_3.portable.OutputStream) this._request("findJobsBySkillOid",true);
          out.write_value(skillOid,
                          (class$java$lang$String != null)
                          ? class$java$lang$String
                          : (class$java$lang$String = class$("java.lang.String"))); 
          in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
          // The reply body is read as one value of the exact array type, so the cast matches what
          // was unmarshalled.
          com.ibm.workplace.learning.lms.data.common.Job[] ret = (com.ibm.workplace.learning.lms.data.common.Job[]) in.read_value(
            (array$Lcom$ibm$workplace$learning$lms$data$common$Job != null)
            ? array$Lcom$ibm$workplace$learning$lms$data$common$Job
            : (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$("[Lcom.ibm.workplace.learning.lms.data.common.Job;")));
         return ret;
        } catch(ApplicationException ex) {
          in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
           String id = in.read_string();
          if(id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(
              (class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null)
              ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException
              : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
          throw new UnexpectedException(id);
        } catch (RemarshalException rm) {
         continue;
        } catch(SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(in);
        }
      } else {
        ServantObject so = _servant_preinvoke("findJobsBySkillOid", (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null)
                          ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService
                          : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
         if(so == null) continue;
        try {
          com.ibm.workplace.learning.lms.service.ejb.SkillsService servant = (com.ibm.workplace.learning.lms.service.ejb.SkillsService)so.servant;
          com.ibm.workplace.learning.lms.data.common.Job[] ret = servant.findJobsBySkillOid(skillOid);
          // The result is copied through the ORB so local callers get the same by-value behaviour
          // as remote ones. The String argument is passed uncopied because it cannot be changed.
          return (com.ibm.workplace.learning.lms.data.common.Job[]) Util.copyObject(ret, _orb());
        } catch(Throwable ex0) {
          Throwable ex = (Throwable) Util.copyObject(ex0,_orb());
          if(ex instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) 
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) ex;
          throw Util.wrapException(ex);
        } finally {
          _servant_postinvoke(so);
        }
      }
    }
  }
	/**
	 * returns the additional skills for the given id
     */ 
  public com.ibm.workplace.learning.lms.data.skill.Skill[] getAdditionalSkills(String id)
    throws com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException
  {
    while(true) {
      if(!Util.isLocal(this)) {
        org.omg.CORBA_2_3.portable.InputStream in = null;
        try {
          org.omg.CORBA_2_3.portable.OutputStream out = 
            (org.omg.CORBA_2_3.portable.OutputStream) this._request("getAdditionalSkills",true);
          out.write_value(id,
                          (class$java$lang$String != null)
                          ? class$java$lang$String
                          : (class$java$lang$String = class$("java.lang.String"))); 
          in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
          com.ibm.workplace.learning.lms.data.skill.Skill[] ret = (com.ibm.workplace.learning.lms.data.skill.Skill[]) in.read_value(
            (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill != null)
            ? array$Lcom$ibm$workplace$learning$lms$data$skill$Skill
            : (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")));
         return ret;
        } catch(ApplicationException ex) {
          in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
           // Named exceptionId because the parameter is already called id.
           String exceptionId = in.read_string();
          if(exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(
              (class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null)
              ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException
              : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))); 
          throw new UnexpectedException(exceptionId);
        } catch (RemarshalException rm) {
         continue;
        } catch(SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(in);
        }
      } else {
        ServantObject so = _servant_preinvoke("getAdditionalSkills", (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null)
                          ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService
                          : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
         if(so == null) continue;
        try {
          com.ibm.workplace.learning.lms.service.ejb.SkillsService servant = (com.ibm.workplace.learning.lms.service.ejb.SkillsService)so.servant;
          com.ibm.workplace.learning.lms.data.skill.Skill[] ret = servant.getAdditionalSkills(id);
          return (com.ibm.workplace.learning.lms.data.skill.Skill[]) Util.copyObject(ret, _orb());
        } catch(Throwable ex0) {
          Throwable ex = (Throwable) Util.copyObject(ex0,_orb());
          if(ex instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) 
            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) ex;
          throw Util.wrapException(ex);
        } finally {
          _servant_postinvoke(so);
        }
      }
    }
  }
}
