package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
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
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Client stub for SkillsAPI over RMI-IIOP. Each method either calls a servant in the same ORB with
 * copied values or marshals a remote request, and both paths surface the same checked exceptions.
 */
public class _SkillsAPI_Stub extends Stub implements SkillsAPI
{
    /**
     * The only repository id this stub reports. _ids hands back this array itself, so a caller
     * that changed an element would change it for every instance.
     */
    private static final String[] _type_ids = {"RMI:com.ibm.workplace.learning.lms.service.webservice.SkillsAPI:0000000000000000"};
    /**
     * Class handles are looked up by class$ on first use and then reused. The writes are
     * unsynchronized, so two threads may both do the lookup, and each stores the Class that
     * Class.forName returns for the same name.
     */
    static Class class$java$lang$String;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$User;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
    static Class class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$Skill;
    static Class class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria;
    static Class class$com$ibm$workplace$learning$lms$data$skill$Skill;
    static Class class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill;
    static Class array$Ljava$lang$String;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet;
    static Class class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$Job;
    static Class class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria;
    static Class class$com$ibm$workplace$learning$lms$data$common$Job;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$Course;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob;

    public String[] _ids()
    {
        return _type_ids;
    }

    /**
     * Both arrays travel by value. A null array is written and copied like any other value.
     */
    public void assignSkills(String first[], String second[])
        throws RemoteException, LmsSecurityException, LmsServiceException
    {
        try
        {
            // The loop exists only for retries: after a RemarshalException, or when no local
            // servant is available. Every successful path leaves through break.
            while (true) 
            {
                if (!Util.isLocal(this))
                {
                    // Stays null unless an application exception supplies a reply stream, so
                    // _releaseReply may receive null.
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try
                    {
                        // The true flag asks for a reply, so _invoke waits for the call to finish.
                        OutputStream out = (OutputStream)_request("assignSkills", true);
                        // cast_array only satisfies write_value's Serializable parameter. The
                        // Class argument gives the declared type, String[].
                        out.write_value(cast_array(first), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
                        out.write_value(cast_array(second), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
                        // The method is void, so any reply stream is dropped here and never read.
                        _invoke(out);
                        break;
                    }
                    catch(ApplicationException ex)
                    {
                        try
                        {
                            in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                            // The reply body starts with the exception's repository id, and the
                            // exception value follows it.
                            java.lang.String exceptionId = in.read_string();
                            if(exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                                throw (LmsSecurityException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            if(exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                                throw (LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            // An id other than the two declared ones carries only the id string to
                            // the caller.
                            throw new UnexpectedException(exceptionId);
                        }
                        catch(SystemException systemexception)
                        {
                            // A CORBA failure while reading the exception reaches the caller as a
                            // RemoteException, not a SystemException.
                            throw Util.mapSystemException(systemexception);
                        }
                    }
                    catch(RemarshalException remarshal) { } // retry the request
                    catch(SystemException systemexception)
                    {
                        throw Util.mapSystemException(systemexception);
                    }
                    finally
                    {
                        // Runs on every exit, including a retry, so the ORB gets each reply stream
                        // back.
                        _releaseReply(in);
                    }
                } else
                {
                    ServantObject servantObject = _servant_preinvoke("assignSkills", class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                    // No servant means the call cannot be made locally. The loop starts again and
                    // checks Util.isLocal again.
                    if(servantObject == null)
                        continue;
                    try
                    {
                        // Both arrays are copied in one call so that sharing between them is kept.
                        // If first and second are the same array, the servant also receives one
                        // array twice.
                        Object copies[] = Util.copyObjects(new Object[] {
                            first, second
                        }, _orb());
                        first = (String[])copies[0];
                        second = (String[])copies[1];
                        ((SkillsAPI)servantObject.servant).assignSkills(first, second);
                        break;
                    }
                    catch(Throwable throwable)
                    {
                        // The exception is copied before it is rethrown, so the caller never holds
                        // an object that the servant still references. This matches remote
                        // by-value behavior.
                        throwable = (Throwable)Util.copyObject(throwable, _orb());
                        if(throwable instanceof LmsSecurityException)
                            throw (LmsSecurityException)throwable;
                        if(throwable instanceof LmsServiceException)
                            throw (LmsServiceException)throwable;
                        // Anything other than the two declared exceptions is wrapped by
                        // Util.wrapException instead of being thrown as is.
                        throw Util.wrapException(throwable);
                    }
                    finally
                    {
                        // Pairs with _servant_preinvoke on every path out of the local call.
                        _servant_postinvoke(servantObject);
                    }
                }
            }
        }
        catch(Throwable undeclared)
        {
            // Every Throwable that escapes the loop goes through rethrow$, including the declared
            // exceptions.
            throw rethrow$(undeclared);
        }
    }

    /**
     * This is only a cast. null passes through, and an object that is not Serializable fails with
     * ClassCastException.
     */
    private Serializable cast_array(Object obj)
    {
        return (Serializable)obj;
    }

    /**
     * Resolves a class by name for the lazily filled handles above. Class.forName uses the class
     * loader of this stub.
     */
    static Class class$(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException notFound)
        {
            // The checked exception becomes an Error so that the inline lookups need no try block.
            // Only the message is kept.
            throw new NoClassDefFoundError(notFound.getMessage());
        }
    }

    /**
     * Returns a copy of the servant's or the server's result, never the argument object itself.
     */
    public CatalogEntryInSkill createCatalogEntryInSkill(CatalogEntryInSkill entry)
        throws RemoteException, LmsSecurityException, LmsServiceException
    {
        try
        {
            do
            {
                // This method checks the local path first, unlike assignSkills. A null servant
                // makes continue jump to while(true) and try again.
                if(Util.isLocal(this))
                {
                    ServantObject servantObject = _servant_preinvoke("createCatalogEntryInSkill", class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                    if(servantObject == null)
                        continue;
                    try
                    {
                        // Copying the argument before the call keeps the servant's changes away
                        // from the caller's object.
                        entry = (CatalogEntryInSkill)Util.copyObject(entry, _orb());
                        // The result is copied as well, so the caller and the servant never share
                        // the returned object.
                        entry = (CatalogEntryInSkill)Util.copyObject(((SkillsAPI)servantObject.servant).createCatalogEntryInSkill(entry), _orb());
                        return entry;
                    }
                    catch(Throwable throwable)
                    {
                        throwable = (Throwable)Util.copyObject(throwable, _orb());
                        if(throwable instanceof LmsSecurityException)
                            throw (LmsSecurityException)throwable;
                        if(throwable instanceof LmsServiceException)
                            throw (LmsServiceException)throwable;
                        throw Util.wrapException(throwable);
                    }
                    finally
                    {
                        _servant_postinvoke(servantObject);
                    }
                }
                // Reached only when the call is not local. Both the local success path and the
                // local failure path leave the method earlier.
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try
                {
                    OutputStream out = (OutputStream)_request("createCatalogEntryInSkill", true);
                    out.write_value(entry, class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill != null ? class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill : (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")));
                    in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                    // On success the reply stream holds just the result value, read with its
                    // declared type.
                    CatalogEntryInSkill result = (CatalogEntryInSkill)in.read_value(class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill != null ? class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill : (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")));
                    return result;
                }
                catch(ApplicationException ex)
                {
                    try
                    {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        java.lang.String exceptionId = in.read_string();
                        if(exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw (LmsSecurityException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                        if(exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        throw new UnexpectedException(exceptionId);
                    }
                    catch(SystemException systemexception)
                    {
                        throw Util.mapSystemException(systemexception);
                    }
                }
                catch(RemarshalException remarshal) { } // retry the request
                catch(SystemException systemexception)
                {
                    throw Util.mapSystemException(systemexception);
                }
                finally
                {
                    _releaseReply(in);
                }
            } while(true);
        }
        catch(Throwable undeclared)
        {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Same dispatch as createCatalogEntryInSkill, but with no result. The Job is copied on the
     * local path and marshalled by value on the remote path.
     */
    public void createJob(Job job)
        throws RemoteException, LmsSecurityException, LmsServiceException
    {
        try
        {
            do
            {
                if(Util.isLocal(this))
                {
                    ServantObject servantObject = _servant_preinvoke("createJob", class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                    if(servantObject == null)
                        continue;
                    try
                    {
                        job = (Job)Util.copyObject(job, _orb());
                        ((SkillsAPI)servantObject.servant).createJob(job);
                        break;
                    }
                    catch(Throwable throwable)
                    {
                        throwable = (Throwable)Util.copyObject(throwable, _orb());
                        if(throwable instanceof LmsSecurityException)
                            throw (LmsSecurityException)throwable;
                        if(throwable instanceof LmsServiceException)
                            throw (LmsServiceException)throwable;
                        throw Util.wrapException(throwable);
                    }
                    finally
                    {
                        _servant_postinvoke(servantObject);
                    }
                }
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try
                {
                    OutputStream out = (OutputStream)_request("createJob", true);
                    out.write_value(job, class$com$ibm$workplace$learning$lms$data$common$Job != null ? class$com$ibm$workplace$learning$lms$data$common$Job : (class$com$ibm$workplace$learning$lms$data$common$Job = class$("com.ibm.workplace.learning.lms.data.common.Job")));
                    // No result is read back. A failure arrives as ApplicationException or
                    // SystemException.
                    _invoke(out);
                    break;
                }
                catch(ApplicationException ex)
                {
                    try
                    {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        java.lang.String exceptionId = in.read_string();
                        if(exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw (LmsSecurityException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                        if(exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        throw new UnexpectedException(exceptionId);
                    }
                    catch(SystemException systemexception)
                    {
                        throw Util.mapSystemException(systemexception);
                    }
                }
                catch(RemarshalException remarshal) { } // retry the request
                catch(SystemException systemexception)
                {
                    throw Util.mapSystemException(systemexception);
                }
                finally
                {
                    _releaseReply(in);
                }
            } while(true);
        }
        catch(Throwable undeclared)
        {
            throw rethrow$(undeclared);
        }
    }

}
