package com.ibm.workplace.learning.lms.service.ejb;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import java.rmi.UnexpectedException;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Client stub for SkillsService. Each method either calls a servant in the same process, copying
 * arguments and results so the call keeps pass-by-value behaviour, or sends the request over IIOP.
 * It loops until one of these paths returns or throws.
 */
public class _SkillsService_Stub extends javax.rmi.CORBA.Stub implements SkillsService {
  public com.ibm.workplace.learning.lms.data.common.Job[] searchJobsByCriteria(com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria searchjobscriteria) throws com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
    try {
    do {
      if (Util.isLocal(this)) {
        ServantObject s = _servant_preinvoke("searchJobsByCriteria", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
        // A null ServantObject means the local call cannot go ahead, so the loop starts over and
        // tests isLocal again. The loop has no bound.
        if (s == null)  continue;
        try {
          // The servant gets a copy of the criteria, so changes it makes never reach the caller's
          // object.
          com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria searchjobscriteria_copy = (com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria)Util.copyObject (searchjobscriteria, _orb());
          // The result is copied as well, so the caller and the servant never share the returned
          // array or its elements.
          com.ibm.workplace.learning.lms.data.common.Job jobs[] = ((com.ibm.workplace.learning.lms.data.common.Job[])Util.copyObject ((((com.ibm.workplace.learning.lms.service.ejb.SkillsService) s.servant).searchJobsByCriteria(searchjobscriteria_copy)), _orb()));
        return jobs;
        } catch (Throwable ex) {
          // The exception is copied for the same reason as the arguments. Only LmsServiceException
          // passes through as declared; every other throwable is wrapped by Util.wrapException.
          Throwable exCopy = (Throwable)Util.copyObject (ex, _orb());
          if (exCopy instanceof LmsServiceException) {
            throw (LmsServiceException)exCopy;
          }
          throw Util.wrapException(exCopy);
        } finally {
          // Every successful _servant_preinvoke must be paired with this call, whether the body
          // returns or throws.
          _servant_postinvoke(s);
        }
      } else {
        InputStream in = null;
        try {
          try {
            // The flag asks for a response, which this method needs in order to read the Job
            // array.
            OutputStream out = (OutputStream)_request("searchJobsByCriteria", true);
            out.write_value(searchjobscriteria, class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria != null ? class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria : (class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria = class$("com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria")));
            in = (InputStream)_invoke(out);
            com.ibm.workplace.learning.lms.data.common.Job jobs[] = ((com.ibm.workplace.learning.lms.data.common.Job[])in.read_value(array$Lcom$ibm$workplace$learning$lms$data$common$Job != null ? array$Lcom$ibm$workplace$learning$lms$data$common$Job : (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$("[Lcom.ibm.workplace.learning.lms.data.common.Job;"))));
            return jobs;
          } catch (ApplicationException ex) {
            in = (InputStream)ex.getInputStream();
            String id = in.read_string();
            // The repository id is the only way the reply says which exception it holds. Only this
            // exact id is read back as LmsServiceException; any other id becomes an
            // UnexpectedException carrying that id.
            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
            }
            throw new UnexpectedException(id);
          } catch (RemarshalException ex) {
            // The ORB asked for the request to be sent again, so the loop builds a new request
            // from the start.
            continue;
          }
        } catch (SystemException ex) {
          // CORBA system exceptions are turned into the RemoteException form the interface
          // declares.
          throw Util.mapSystemException(ex);
        } finally {
          // The reply is released on every path. It is still null here if the failure came before
          // a reply stream was obtained.
          _releaseReply(in);
        }
      }
    } while (true);
    } catch (Throwable thrown) {
      // Every throwable leaving the method goes through rethrow$, including the ones thrown above.
      throw rethrow$(thrown);
    }
  }
  public com.ibm.workplace.learning.lms.data.common.Job[] searchJobsByName(java.lang.String s) throws com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
    try {
    do {
      if (Util.isLocal(this)) {
        ServantObject sober = _servant_preinvoke("searchJobsByName", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
        // Same retry as in searchJobsByCriteria when the local call is refused.
        if (sober == null)  continue;
        try {
          // The String argument goes to the servant uncopied; String is immutable, so the servant
          // cannot change the caller's value. Only the result is copied.
          com.ibm.workplace.learning.lms.data.common.Job jobs[] = ((com.ibm.workplace.learning.lms.data.common.Job[])Util.copyObject ((((com.ibm.workplace.learning.lms.service.ejb.SkillsService) sober.servant).searchJobsByName(s)), _orb()));
        return jobs;
        } catch (Throwable ex) {
          Throwable exCopy = (Throwable)Util.copyObject (ex, _orb());
          if (exCopy instanceof LmsServiceException) {
            throw (LmsServiceException)exCopy;
          }
          throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(sober);
        }
      } else {
        InputStream in = null;
        try {
          try {
            OutputStream out = (OutputStream)_request("searchJobsByName", true);
            out.write_value(s, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
            in = (InputStream)_invoke(out);
            com.ibm.workplace.learning.lms.data.common.Job jobs[] = ((com.ibm.workplace.learning.lms.data.common.Job[])in.read_value(array$Lcom$ibm$workplace$learning$lms$data$common$Job != null ? array$Lcom$ibm$workplace$learning$lms$data$common$Job : (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$("[Lcom.ibm.workplace.learning.lms.data.common.Job;"))));
            return jobs;
          } catch (ApplicationException ex) {
            in = (InputStream)ex.getInputStream();
            String id = in.read_string();
            // Same id check as in searchJobsByCriteria: any other id becomes an
            // UnexpectedException.
            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
            }
            throw new UnexpectedException(id);
          } catch (RemarshalException ex) {
            continue;
          }
        } catch (SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(in);
        }
      }
    } while (true);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }
  public com.ibm.workplace.learning.lms.data.skill.Skill[] searchSkillsByCriteria(com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria searchskillscriteria) throws com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
    try {
    do {
      if (Util.isLocal(this)) {
        ServantObject s = _servant_preinvoke("searchSkillsByCriteria", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
        if (s == null)  continue;
        try {
          // The criteria are copied before the local call, as in searchJobsByCriteria.
          com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria searchskillscriteria_copy = (com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria)Util.copyObject (searchskillscriteria, _orb());
          com.ibm.workplace.learning.lms.data.skill.Skill jobs[] = ((com.ibm.workplace.learning.lms.data.skill.Skill[])Util.copyObject ((((com.ibm.workplace.learning.lms.service.ejb.SkillsService) s.servant).searchSkillsByCriteria(searchskillscriteria_copy)), _orb()));
        return jobs;
        } catch (Throwable ex) {
          Throwable exCopy = (Throwable)Util.copyObject (ex, _orb());
          if (exCopy instanceof LmsServiceException) {
            throw (LmsServiceException)exCopy;
          }
          throw Util.wrapException(exCopy);
        } finally {
          _servant_postinvoke(s);
        }
      } else {
        InputStream in = null;
        try {
          try {
            OutputStream out = (OutputStream)_request("searchSkillsByCriteria", true);
            out.write_value(searchskillscriteria, class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria != null ? class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria : (class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria = class$("com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria")));
            in = (InputStream)_invoke(out);
            com.ibm.workplace.learning.lms.data.skill.Skill jobs[] = ((com.ibm.workplace.learning.lms.data.skill.Skill[])in.read_value(array$Lcom$ibm$workplace$learning$lms$data$skill$Skill != null ? array$Lcom$ibm$workplace$learning$lms$data$skill$Skill : (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;"))));
            return jobs;
          } catch (ApplicationException ex) {
            in = (InputStream)ex.getInputStream();
            String id = in.read_string();
            // Same id check as the other methods. The reply carries a Skill array, but the
            // exception mapping is the same.
            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
              throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
            }
            throw new UnexpectedException(id);
          } catch (RemarshalException ex) {
            continue;
          }
        } catch (SystemException ex) {
          throw Util.mapSystemException(ex);
        } finally {
          _releaseReply(in);
        }
      }
    } while (true);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }
  // Class objects, looked up lazily through class$ and cached here.
  static Class class$java$lang$String;
  static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
  static Class class$com$ibm$workplace$learning$lms$service$ejb$SkillsService;
  static Class array$Lcom$ibm$workplace$learning$lms$data$skill$Skill;
  static Class class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria;
  static Class array$Lcom$ibm$workplace$learning$lms$data$common$Job;
  static Class class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria;
}
