package com.ibm.workplace.learning.lms.service.ejb;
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
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * This is the client-side RMI-IIOP stub for SkillsService. Each method either marshals its
 * argument to a remote object or calls a co-located servant directly. Both paths raise the same
 * exceptions.
 */
public class _SkillsService_Stub
    extends javax.rmi.CORBA.Stub
    implements SkillsService
{
	/**
	 * Deletes the given catalog entry through the remote or local path. A null argument is passed
	 * through unchanged.
	 */
	public void deleteCatalogEntryInSkill(CatalogEntryInSkill skill) throws LmsServiceException, RemoteException
    {
		try {
			// The loop repeats only when the ORB asks for a remarshal or the co-located servant
			// cannot be obtained. Every successful path returns and every failure throws. isLocal
			// is checked again on each pass, so a retry may take the other path.
			while(true)
			{
				// Remote call: marshal the argument and invoke over the ORB
				if (!Util.isLocal((Stub) this)) 
				{
					InputStream $in = null;
					try {
						try {
							// The true flag means a reply is expected, so _invoke waits for the
							// server's answer.
							OutputStream $out = (OutputStream) _request("deleteCatalogEntryInSkill", true);
							$out.write_value(skill, class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill != null ? class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill : (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")));
							_invoke($out);
							return;
						} catch(ApplicationException $ex1) {
							// The reply stream is positioned at the exception's repository ID, so
							// the ID must be read before the value.
							$in = (InputStream) $ex1.getInputStream();
							String $id = $in.read_string();
							if ($id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
								throw (LmsServiceException) $in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
							// Any ID other than the declared one is reported to the caller as an
							// UnexpectedException carrying that ID.
							throw new UnexpectedException($id);
						} catch(RemarshalException $ex1) {
							continue;
						}
					} catch(SystemException $ex2) {
						// CORBA system exceptions reach the caller as the RemoteException subtypes
						// that Util.mapSystemException maps them to.
						throw Util.mapSystemException($ex2);
					} finally {
						// This releases the reply on every path. $in is still null unless an
						// ApplicationException arrived.
						_releaseReply($in);
					}
				}
				// Co-located servant: call it directly with copies of the argument
				ServantObject $so = _servant_preinvoke("deleteCatalogEntryInSkill", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
				// A null servant means the local call cannot be made now, so the loop starts
				// again.
				if($so == null)
					continue;
	            try
	            {
	                // The argument is copied so the servant gets pass-by-value semantics, as it
	                // would over the wire. Changes the servant makes do not reach the caller's
	                // object.
	                CatalogEntryInSkill skillCopy = (CatalogEntryInSkill)Util.copyObject(skill, _orb());
	                ((SkillsService)$so.servant).deleteCatalogEntryInSkill(skillCopy);
	                return;
	            }
	            catch(Throwable throwable)
	            {
	                // The exception is copied for the same reason, so the caller never shares
	                // objects with the servant. Only the declared LmsServiceException is rethrown
	                // as is. Anything else is handed to Util.wrapException.
	                Throwable thrown = (Throwable)Util.copyObject(throwable, _orb());
	                if(thrown instanceof LmsServiceException)
	                    throw (LmsServiceException)thrown;
	                throw Util.wrapException(thrown);
	            }
				finally
				{
		            // Every successful _servant_preinvoke must be matched by this call, even when
		            // the servant throws.
		            _servant_postinvoke($so);
				}
			}
        }
        catch(Throwable throwable)
        {
            throw rethrow$(throwable);
        }
	}
	
	/**
	 * Creates the proficiency set. The remote and local handling matches
	 * deleteCatalogEntryInSkill.
	 */
	public void createProficiencySet(ProficiencySet set) throws LmsServiceException, RemoteException
    {
		try {
			while(true)
			{
				// Remote call: marshal the argument and invoke over the ORB
				if (!Util.isLocal((Stub) this)) 
				{
					InputStream $in = null;
					try {
						try {
							OutputStream $out = (OutputStream) _request("createProficiencySet", true);
							$out.write_value(set, class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet != null ? class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet : (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("com.ibm.workplace.learning.lms.data.skill.ProficiencySet")));
							_invoke($out);
							return;
						} catch(ApplicationException $ex1) {
							$in = (InputStream) $ex1.getInputStream();
							String $id = $in.read_string();
							if ($id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
								throw (LmsServiceException) $in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
							throw new UnexpectedException($id);
						} catch(RemarshalException $ex1) {
							continue;
						}
					} catch(SystemException $ex2) {
						throw Util.mapSystemException($ex2);
					} finally {
						_releaseReply($in);
					}
				}
				// Co-located servant: call it directly with copies of the argument
				ServantObject $so = _servant_preinvoke("createProficiencySet", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
				if($so == null)
					continue;
	            try
	            {
	                ProficiencySet setCopy = (ProficiencySet)Util.copyObject(set, _orb());
	                ((SkillsService)$so.servant).createProficiencySet(setCopy);
	                return;
	            }
	            catch(Throwable throwable)
	            {
	                Throwable thrown = (Throwable)Util.copyObject(throwable, _orb());
	                if(thrown instanceof LmsServiceException)
	                    throw (LmsServiceException)thrown;
	                throw Util.wrapException(thrown);
	            }
				finally
				{
		            _servant_postinvoke($so);
				}
			}
        }
        catch(Throwable throwable)
        {
            throw rethrow$(throwable);
        }
	}
	
	/**
	 * Creates the skill. The remote and local handling matches deleteCatalogEntryInSkill.
	 */
	public void createSkill(Skill skill) throws LmsServiceException, RemoteException
    {
		try {
			while(true)
			{
				// Remote call: marshal the argument and invoke over the ORB
				if (!Util.isLocal((Stub) this)) 
				{
					InputStream $in = null;
					try {
						try {
							OutputStream $out = (OutputStream) _request("createSkill", true);
							$out.write_value(skill, class$com$ibm$workplace$learning$lms$data$skill$Skill != null ? class$com$ibm$workplace$learning$lms$data$skill$Skill : (class$com$ibm$workplace$learning$lms$data$skill$Skill = class$("com.ibm.workplace.learning.lms.data.skill.Skill")));
							_invoke($out);
							return;
						} catch(ApplicationException $ex1) {
							$in = (InputStream) $ex1.getInputStream();
							String $id = $in.read_string();
							if ($id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
								throw (LmsServiceException) $in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
							throw new UnexpectedException($id);
						} catch(RemarshalException $ex1) {
							continue;
						}
					} catch(SystemException $ex2) {
						throw Util.mapSystemException($ex2);
					} finally {
						_releaseReply($in);
					}
				}
				// Co-located servant: call it directly with copies of the argument
				ServantObject $so = _servant_preinvoke("createSkill", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
				if($so == null)
					continue;
	            try
	            {
	                Skill skillCopy = (Skill)Util.copyObject(skill, _orb());
	                ((SkillsService)$so.servant).createSkill(skillCopy);
	                return;
	            }
	            catch(Throwable throwable)
	            {
	                Throwable thrown = (Throwable)Util.copyObject(throwable, _orb());
	                if(thrown instanceof LmsServiceException)
	                    throw (LmsServiceException)thrown;
	                throw Util.wrapException(thrown);
	            }
				finally
				{
		            _servant_postinvoke($so);
				}
			}
        }
        catch(Throwable throwable)
        {
            throw rethrow$(throwable);
        }
	}
    
    /**
     * Deletes the job with the given ID. Unlike the other methods, the argument reaches the
     * servant without a copy.
     */
    public void deleteJob(String jobId) throws LmsServiceException, RemoteException
    {
		try {
			while(true)
			{
				// Remote call: marshal the argument and invoke over the ORB
				if (!Util.isLocal((Stub) this)) 
				{
					InputStream $in = null;
					try {
						try {
							OutputStream $out = (OutputStream) _request("deleteJob", true);
							$out.write_value(jobId, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
							_invoke($out);
							return;
						} catch(ApplicationException $ex1) {
							$in = (InputStream) $ex1.getInputStream();
							String $id = $in.read_string();
							if ($id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
								throw (LmsServiceException) $in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
							throw new UnexpectedException($id);
						} catch(RemarshalException $ex1) {
							continue;
						}
					} catch(SystemException $ex2) {
						throw Util.mapSystemException($ex2);
					} finally {
						_releaseReply($in);
					}
				}
				// Co-located servant: strings are immutable, so no copy is needed
				ServantObject $so = _servant_preinvoke("deleteJob", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));
				if($so == null)
					continue;
	            try
	            {
	                ((SkillsService) $so.servant).deleteJob(jobId);
	                return;
	            }
	            catch(Throwable throwable)
	            {
	                Throwable thrown = (Throwable)Util.copyObject(throwable, _orb());
	                if(thrown instanceof LmsServiceException)
	                    throw (LmsServiceException)thrown;
	                throw Util.wrapException(thrown);
	            }
				finally
				{
		            _servant_postinvoke($so);
				}
			}
        }
        catch(Throwable throwable)
        {
            throw rethrow$(throwable);
        }
	}

	/**
	 * These are lazily resolved Class objects used for marshalling and for _servant_preinvoke.
	 * Each stays null until its first use. Two racing first uses may both resolve it, which stores
	 * the same Class.
	 */
	static Class class$java$lang$String;
	static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
	static Class class$com$ibm$workplace$learning$lms$service$ejb$SkillsService;
	static Class class$com$ibm$workplace$learning$lms$data$skill$Skill;
	static Class class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill;
	static Class class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet;
}
