/*
 * Client-side RMI-IIOP stub for the SkillsAPI remote interface: each public method forwards one
 * call either over IIOP or, when Util.isLocal reports a servant in the same process, straight to
 * that servant. On the remote path a method opens a two-way request named after the operation,
 * writes its arguments as values in parameter order, invokes it, reads the typed result and
 * releases the reply. An ApplicationException reply is decoded by its repository id into
 * LmsSecurityException, LmsServiceException or UnexpectedException, and CORBA system exceptions
 * become RMI exceptions through Util.mapSystemException. On the local path the servant call is
 * bracketed by _servant_preinvoke and _servant_postinvoke, and non-String arguments, object
 * results and thrown exceptions are copied through the ORB. Retries after a remarshal request or
 * an unusable servant happen either by looping or by calling the method again, and the static
 * Class fields form a shared cache that class$ fills on first use.
 */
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
import com.ibm.workplace.learning.lms.data.skill.Skill;
import org.omg.CORBA_2_3.portable.InputStream;
import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.skill.ProficiencySet;
import com.ibm.workplace.learning.lms.data.skill.SkillInJob;
import com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria;
import com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria;
import com.ibm.workplace.learning.lms.data.common.User;

/**
 * Extends javax.rmi.CORBA.Stub, whose ObjectImpl base supplies _request, _invoke, _releaseReply,
 * _servant_preinvoke, _servant_postinvoke and _orb. The class declares no instance fields, so all
 * state of a call lives in the locals of the method making it and in the ORB delegate behind the
 * stub.
 */
public class _SkillsAPI_Stub extends Stub implements SkillsAPI
{
    /**
     * Repository id list handed out by _ids; the ORB matches it against an object's type when a
     * reference is narrowed to this interface or checked with is_a. It has one entry, is shared by
     * every instance and is never reassigned here.
     */
    private static final String[] _type_ids = {"RMI:com.ibm.workplace.learning.lms.service.webservice.SkillsAPI:0000000000000000"};
    /**
     * Cached String class, used as the value type for every single String argument. This field and
     * each Class field after it starts as null and is filled by the pattern field != null ? field
     * : (field = class$(name)), so once stored the object is reused. There is no synchronization,
     * so threads that race on a first use may each look the class up and store it.
     */
    static Class class$java$lang$String;
    /**
     * Class of User arrays; only searchUsersByName uses it, to read its result.
     */
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$User;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
    /**
     * The SkillsAPI interface class. It is not used for marshalling: every _servant_preinvoke call
     * passes it as the type the co-located servant must implement.
     */
    static Class class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI;
    /**
     * Class of Skill arrays, shared by five methods: getAdditionalSkills, getSkillsForUserByJob,
     * searchSkillsByCriteria and searchSkillsByName read it as their result, and
     * saveSkillAssignments writes it as its second argument.
     */
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$Skill;
    static Class class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria;
    static Class class$com$ibm$workplace$learning$lms$data$skill$Skill;
    static Class class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill;
    /**
     * Class of String arrays, used to write both array arguments of assignSkills and of
     * unassignSkills.
     */
    static Class array$Ljava$lang$String;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet;
    static Class class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet;
    /**
     * Class of ProficiencyLevel arrays, read only as the result of getProficiencyLevels.
     */
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel;
    /**
     * Class of Job arrays, read as the result of findJobsBySkillOid, getAllJobs,
     * searchJobsByCriteria and searchJobsByName.
     */
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$Job;
    static Class class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria;
    static Class class$com$ibm$workplace$learning$lms$data$common$Job;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$Course;
    /**
     * Class of SkillInJob arrays, read only as the result of getSkillsInJob.
     */
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob;

    /**
     * Returns the shared _type_ids array itself rather than a copy of it.
     */
    public String[] _ids()
    {
        return _type_ids;
    }

    /**
     * Sends two String arrays and gets no result back. Each pass of the while loop asks
     * Util.isLocal again, so after a remarshal request or a null servant object the next pass may
     * take the other path. The loop is left only by one of the two break statements or by a thrown
     * exception.
     */
    public void assignSkills(String first[], String second[])
        throws RemoteException, LmsSecurityException, LmsServiceException
    {
        // This try spans the whole loop, so declared LMS exceptions, RemoteExceptions produced by
        // the mappings and unchecked errors all reach the catch at the end, which throws each one
        // again as it is.
        try
        {
            while (true) 
            {
                // With no co-located servant the call goes over the wire; the local branch is the
                // else part.
                if (!Util.isLocal(this))
                {
                    // A void call does not keep its reply stream, so this stays null on success;
                    // it is set only when an ApplicationException hands over its stream, and the
                    // finally releases whatever it holds.
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try
                    {
                        // The true flag makes the request two-way: a reply is needed even though
                        // nothing is returned, because it is the only way a server-side LMS
                        // exception can come back.
                        OutputStream out = (OutputStream)_request("assignSkills", true);
                        // GIOP arguments are positional, so first must be written before second;
                        // swapping the two lines would swap the arrays on the server side.
                        // cast_array only retypes each array as Serializable for this write_value
                        // overload, and a null array is written as a null value.
                        out.write_value(cast_array(first), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
                        out.write_value(cast_array(second), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")));
                        // _invoke sends the request and waits for the reply; the returned stream
                        // is dropped because there is no result to read.
                        _invoke(out);
                        // break leaves the loop after the finally below has released the reply.
                        break;
                    }
                    catch(ApplicationException ex)
                    {
                        // A CORBA SystemException raised while reading the exception id or value
                        // is mapped here in the same way as one raised by the call itself.
                        try
                        {
                            in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                            // An exception reply begins with the repository id of the user
                            // exception; the id decides which class the rest of the stream is read
                            // as.
                            java.lang.String exceptionId = in.read_string();
                            // A match reads the exception object from the same stream and throws
                            // it directly to the caller.
                            if(exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                                throw (LmsSecurityException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            if(exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                                throw (LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            // An id that matches neither declared exception ends the call with
                            // UnexpectedException carrying the id as its message.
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
                        // Failures from _request, write_value or _invoke become RMI exceptions
                        // through Util.mapSystemException.
                        throw Util.mapSystemException(systemexception);
                    }
                    finally
                    {
                        // Runs after success, after every exception and after the empty
                        // RemarshalException catch, so each attempt's reply is released before the
                        // loop starts the next attempt.
                        _releaseReply(in);
                    }
                } else
                {
                    // Asks the ORB for the local servant, naming the operation and the SkillsAPI
                    // type it must implement; a null result means the servant cannot be used on
                    // this pass, and continue returns to the isLocal test.
                    ServantObject servantObject = _servant_preinvoke("assignSkills", class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                    // continue sits before the try, so _servant_postinvoke is not called for a
                    // preinvoke that returned null.
                    if(servantObject == null)
                        continue;
                    try
                    {
                        // Both arrays are copied in one copyObjects call, which keeps sharing
                        // between the arguments: if first and second are the same array the
                        // servant receives one shared copy, as a remote server would, whereas two
                        // separate copyObject calls would give it two arrays.
                        Object copies[] = Util.copyObjects(new Object[] {
                            first, second
                        }, _orb());
                        // The parameters are reassigned to the copies, so the servant works on its
                        // own arrays and changes it makes to their elements do not reach the
                        // caller.
                        first = (String[])copies[0];
                        second = (String[])copies[1];
                        ((SkillsAPI)servantObject.servant).assignSkills(first, second);
                        // break leaves the loop; the finally still ends the servant call first.
                        break;
                    }
                    catch(Throwable throwable)
                    {
                        // The throwable is copied before it is thrown again, so the caller gets
                        // its own exception object rather than the one the servant created.
                        throwable = (Throwable)Util.copyObject(throwable, _orb());
                        // Only the two declared LMS exceptions are thrown as they are; any other
                        // throwable goes to Util.wrapException, which produces the exception the
                        // RMI mapping gives the caller.
                        if(throwable instanceof LmsSecurityException)
                            throw (LmsSecurityException)throwable;
                        if(throwable instanceof LmsServiceException)
                            throw (LmsServiceException)throwable;
                        throw Util.wrapException(throwable);
                    }
                    finally
                    {
                        // Pairs with the successful _servant_preinvoke above whether the servant
                        // returned or threw.
                        _servant_postinvoke(servantObject);
                    }
                }
            }
        }
        catch(Throwable undeclared)
        {
            // rethrow$ throws the caught object again without wrapping it, so the caller sees
            // exactly the exception that was raised inside the loop.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Retypes an array argument as Serializable so the write_value(Serializable, Class) overload
     * can take it. For an array or null the cast cannot fail, since every Java array type
     * implements Serializable; any other non-serializable object would fail here with
     * ClassCastException.
     */
    private Serializable cast_array(Object obj)
    {
        return (Serializable)obj;
    }

    /**
     * Loads and initializes a class by binary name, for example "[Ljava.lang.String;" for
     * String[], through the class loader that defined this stub. ClassNotFoundException is turned
     * into NoClassDefFoundError with the same message, so the inline cache expressions need no try
     * block and a missing type shows up as an Error at its first use.
     */
    static Class class$(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException notFound)
        {
            throw new NoClassDefFoundError(notFound.getMessage());
        }
    }

    /**
     * Sends one CatalogEntryInSkill and returns the CatalogEntryInSkill the service gives back.
     * The local test comes first inside a do-while(true) loop; the local branch always returns,
     * throws or continues, so the remote code after it runs only when isLocal was false.
     */
    public CatalogEntryInSkill createCatalogEntryInSkill(CatalogEntryInSkill entry)
        throws RemoteException, LmsSecurityException, LmsServiceException
    {
        try
        {
            // The loop condition is the constant true, so continue from either branch goes back to
            // the isLocal test and the method is left only by return or throw.
            do
            {
                if(Util.isLocal(this))
                {
                    // A null servant object means the local call cannot be made on this pass.
                    ServantObject servantObject = _servant_preinvoke("createCatalogEntryInSkill", class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                    if(servantObject == null)
                        continue;
                    try
                    {
                        // The argument is replaced by a copy before the servant sees it, so the
                        // servant cannot change the caller's object.
                        entry = (CatalogEntryInSkill)Util.copyObject(entry, _orb());
                        // The servant's result is copied too and entry now holds that copy, so
                        // caller and servant never share the returned object; both copies go
                        // through the ORB returned by _orb().
                        entry = (CatalogEntryInSkill)Util.copyObject(((SkillsAPI)servantObject.servant).createCatalogEntryInSkill(entry), _orb());
                        return entry;
                    }
                    catch(Throwable throwable)
                    {
                        // The exception is copied first, and the instanceof checks below are made
                        // on the copy that will be thrown.
                        throwable = (Throwable)Util.copyObject(throwable, _orb());
                        if(throwable instanceof LmsSecurityException)
                            throw (LmsSecurityException)throwable;
                        if(throwable instanceof LmsServiceException)
                            throw (LmsServiceException)throwable;
                        throw Util.wrapException(throwable);
                    }
                    finally
                    {
                        // Ends the servant call on every way out of the try, including the return
                        // with the copied result.
                        _servant_postinvoke(servantObject);
                    }
                }
                // Only the remote path reaches this line, because the local branch above never
                // falls through.
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try
                {
                    // Opens a two-way request; the reply will carry either the result value or a
                    // user exception.
                    OutputStream out = (OutputStream)_request("createCatalogEntryInSkill", true);
                    // The entry is written by value, with CatalogEntryInSkill as the expected
                    // type, so the server receives a copy of its state rather than a reference.
                    out.write_value(entry, class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill != null ? class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill : (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")));
                    in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                    // The result is read as a CatalogEntryInSkill value; a null sent by the server
                    // comes back as null.
                    CatalogEntryInSkill result = (CatalogEntryInSkill)in.read_value(class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill != null ? class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill : (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")));
                    return result;
                }
                catch(ApplicationException ex)
                {
                    try
                    {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        java.lang.String exceptionId = in.read_string();
                        // The id is compared with the two LMS exception ids in turn; a match reads
                        // the exception object from the same stream and throws it.
                        if(exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw (LmsSecurityException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                        if(exceptionId.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (LmsServiceException)in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        // No matching id means the server raised an exception this interface does
                        // not declare, reported as UnexpectedException with that id.
                        throw new UnexpectedException(exceptionId);
                    }
                    catch(SystemException systemexception)
                    {
                        // Covers a SystemException thrown while the exception reply is being
                        // decoded.
                        throw Util.mapSystemException(systemexception);
                    }
                }
                catch(RemarshalException remarshal) { } // retry the request
                catch(SystemException systemexception)
                {
                    // Maps failures of _request, write_value, _invoke or read_value to RMI
                    // exceptions.
                    throw Util.mapSystemException(systemexception);
                }
                finally
                {
                    // Also runs before the loop repeats after a remarshal request; in is still
                    // null then, because _invoke threw before returning a stream.
                    _releaseReply(in);
                }
            } while(true);
        }
        catch(Throwable undeclared)
        {
            // Every caught throwable, declared or not, leaves the method unchanged through
            // rethrow$.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Sends one Job and returns nothing. The shape is that of createCatalogEntryInSkill with the
     * local test first, but with no result both successful branches end in break instead of
     * return.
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
                    // Gets the servant for createJob; when it is null, continue sends the loop
                    // back to the isLocal test.
                    ServantObject servantObject = _servant_preinvoke("createJob", class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                    if(servantObject == null)
                        continue;
                    try
                    {
                        // Only the argument needs copying, since the void call has nothing to copy
                        // back.
                        job = (Job)Util.copyObject(job, _orb());
                        ((SkillsAPI)servantObject.servant).createJob(job);
                        // break skips the remote code below and leaves the loop once
                        // _servant_postinvoke has run.
                        break;
                    }
                    catch(Throwable throwable)
                    {
                        // The thrown object is copied before the declared-type checks, so the
                        // caller receives the copy rather than the servant's object.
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
                // The remote attempt; in remains null unless an ApplicationException hands over
                // its reply stream.
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try
                {
                    OutputStream out = (OutputStream)_request("createJob", true);
                    // The Job is written by value with Job as its expected type.
                    out.write_value(job, class$com$ibm$workplace$learning$lms$data$common$Job != null ? class$com$ibm$workplace$learning$lms$data$common$Job : (class$com$ibm$workplace$learning$lms$data$common$Job = class$("com.ibm.workplace.learning.lms.data.common.Job")));
                    // The reply stream from _invoke is ignored; returning normally is what signals
                    // success.
                    _invoke(out);
                    // break ends the loop after the finally has released any reply.
                    break;
                }
                catch(ApplicationException ex)
                {
                    try
                    {
                        in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                        // Reading the id may fail with a SystemException, which the catch just
                        // below maps like any other.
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
                    // Covers failures of _request, write_value and _invoke alike.
                    throw Util.mapSystemException(systemexception);
                }
                finally
                {
                    // Runs before the loop repeats after a remarshal request, as well as on
                    // success and on every thrown exception.
                    _releaseReply(in);
                }
            } while(true);
        }
        catch(Throwable undeclared)
        {
            // Passes any caught throwable through unchanged.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Sends one ProficiencySet and returns nothing. The remote part nests two try blocks: the
     * inner one handles the ApplicationException and RemarshalException that _invoke can throw,
     * while the outer one maps any SystemException, including one raised while decoding an
     * exception reply, and releases the reply in its finally.
     */
    public void createProficiencySet(com.ibm.workplace.learning.lms.data.skill.ProficiencySet proficiencySetInfo) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException {
        try {
            // Each pass tests isLocal afresh, so continue after a remarshal request or an unusable
            // servant may switch between the remote and the local path.
            while (true) {
                if (!javax.rmi.CORBA.Util.isLocal(this)) {

                    // Declared outside both try blocks so that the outer finally can release it.
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        try {
                            // Two-way request, needed so that LMS exceptions can come back even
                            // though the operation has no result.
                            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) this._request("createProficiencySet", true);
                            // Loads and caches the ProficiencySet class on first use; the same
                            // field serves getProficiencySet and updateProficiencySet.
                            out.write_value(proficiencySetInfo, (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet != null ? class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet : (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.data.skill.ProficiencySet"))));
                            this._invoke(out);
                            // Returning from inside the try still runs the outer finally, which
                            // releases in, still null here because the result of _invoke is not
                            // kept.
                            return;

                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                            // The first item of an exception reply is the repository id string
                            // that chooses the exception type.
                            java.lang.String _id = in.read_string();
                            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                                throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            else
                            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                                throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            else throw new java.rmi.UnexpectedException(_id);

                        } catch (org.omg.CORBA.portable.RemarshalException re) {
                            // the ORB asked for the request to be sent again
                            continue;
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        // A CORBA system failure of the call, or of decoding an exception reply,
                        // becomes an RMI exception through Util.mapSystemException.
                        throw javax.rmi.CORBA.Util.mapSystemException(ex);
                    } finally {
                        // in is non-null only after an ApplicationException; on a normal return
                        // and before a retry it is null.
                        this._releaseReply(in);
                    }

                } else {
                    // co-located servant: call it directly on a copy of the argument
                    ServantObject so = _servant_preinvoke("createProficiencySet", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI"))));
                    // No usable servant on this pass: continue restarts at the isLocal test, and
                    // no _servant_postinvoke is owed because the try below was never entered.
                    if (so == null)
                        continue;
                    try {
                        // The copy, not the caller's object, goes to the servant, so changes the
                        // servant makes to it stay on its side.
                        com.ibm.workplace.learning.lms.data.skill.ProficiencySet proficiencySetInfoCopy = (com.ibm.workplace.learning.lms.data.skill.ProficiencySet) javax.rmi.CORBA.Util.copyObject(proficiencySetInfo, _orb());
                        ((com.ibm.workplace.learning.lms.service.webservice.SkillsAPI) so.servant).createProficiencySet(proficiencySetInfoCopy);
                        return;
                    } catch (Throwable ex) {
                        // Declared LMS exceptions are thrown as copies; any other throwable is
                        // copied and then handed to Util.wrapException.
                        java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                        if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) exCopy;
                        else
                        if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) exCopy;
                        // Util.wrapException gives the RMI client-side form of an exception the
                        // interface does not declare.
                        throw javax.rmi.CORBA.Util.wrapException(exCopy);
                    } finally {
                        // Ends the servant call started by _servant_preinvoke on every path out of
                        // the try.
                        _servant_postinvoke(so);
                    }

                }
            }
        } catch (Throwable ex) {
            // Declared and undeclared throwables alike pass through rethrow$ unchanged.
            throw rethrow$(ex);
        }
    }// createProficiencySet
    /**
     * Same pattern as createProficiencySet for a single Skill argument: remote path first, both
     * paths inside a while loop, and a final catch that passes exceptions through rethrow$.
     */
    public void createSkill(com.ibm.workplace.learning.lms.data.skill.Skill skillInfo) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException {
        try {
            while (true) {
                if (!javax.rmi.CORBA.Util.isLocal(this)) {

                    // Declared outside the inner try so the outer finally can release whichever
                    // stream it ends up holding.
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        try {
                            // Two-way request so that a server exception can be reported for this
                            // void operation.
                            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) this._request("createSkill", true);
                            // Writes the Skill by value; the cached Skill class is shared with
                            // updateSkill.
                            out.write_value(skillInfo, (class$com$ibm$workplace$learning$lms$data$skill$Skill != null ? class$com$ibm$workplace$learning$lms$data$skill$Skill : (class$com$ibm$workplace$learning$lms$data$skill$Skill = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.data.skill.Skill"))));
                            this._invoke(out);
                            // The return runs the outer finally first, releasing in, which is
                            // still null on this path.
                            return;

                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                            // Chooses the exception class by the id read from the reply.
                            java.lang.String _id = in.read_string();
                            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                                throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            else
                            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                                throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            else throw new java.rmi.UnexpectedException(_id);

                        } catch (org.omg.CORBA.portable.RemarshalException re) {
                            // the ORB asked for the request to be sent again
                            continue;
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        // Maps system failures, including those hit while decoding an exception
                        // reply.
                        throw javax.rmi.CORBA.Util.mapSystemException(ex);
                    } finally {
                        // Releases the reply stream, if any, before the method returns, throws or
                        // retries.
                        this._releaseReply(in);
                    }

                } else {
                    // co-located servant: call it directly on a copy of the argument
                    ServantObject so = _servant_preinvoke("createSkill", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI"))));
                    // A null servant object sends the loop back to the isLocal test.
                    if (so == null)
                        continue;
                    try {
                        // Copied so the servant cannot change the caller's Skill.
                        com.ibm.workplace.learning.lms.data.skill.Skill skillInfoCopy = (com.ibm.workplace.learning.lms.data.skill.Skill) javax.rmi.CORBA.Util.copyObject(skillInfo, _orb());
                        ((com.ibm.workplace.learning.lms.service.webservice.SkillsAPI) so.servant).createSkill(skillInfoCopy);
                        return;
                    } catch (Throwable ex) {
                        // The exception is copied before it is matched against the declared types.
                        java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                        if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) exCopy;
                        else
                        if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) exCopy;
                        throw javax.rmi.CORBA.Util.wrapException(exCopy);
                    } finally {
                        // Always paired with the non-null preinvoke above.
                        _servant_postinvoke(so);
                    }

                }
            }
        } catch (Throwable ex) {
            // Exceptions leave unchanged through rethrow$.
            throw rethrow$(ex);
        }
    }// createSkill
    /**
     * Sends a CatalogEntryInSkill and expects no result; apart from the operation name and the
     * value type it follows createProficiencySet step for step.
     */
    public void deleteCatalogEntryInSkill(com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill catalogEntryInSkillInfo) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException {
        try {
            while (true) {
                if (!javax.rmi.CORBA.Util.isLocal(this)) {

                    // Null until an ApplicationException hands over its reply stream.
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        try {
                            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) this._request("deleteCatalogEntryInSkill", true);
                            // Shares the CatalogEntryInSkill class cache with the create and
                            // update operations for the same type.
                            out.write_value(catalogEntryInSkillInfo, (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill != null ? class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill : (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill"))));
                            this._invoke(out);
                            // The return still runs the outer finally before the method ends.
                            return;

                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                            // The repository id at the head of the exception reply decides how the
                            // rest is read.
                            java.lang.String _id = in.read_string();
                            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                                throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            else
                            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                                throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            else throw new java.rmi.UnexpectedException(_id);

                        } catch (org.omg.CORBA.portable.RemarshalException re) {
                            // the ORB asked for the request to be sent again
                            continue;
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        // Maps CORBA system failures from any step of the remote attempt.
                        throw javax.rmi.CORBA.Util.mapSystemException(ex);
                    } finally {
                        // Releases the exception reply when there was one; otherwise in is null
                        // here.
                        this._releaseReply(in);
                    }

                } else {
                    // co-located servant: call it directly on a copy of the argument
                    ServantObject so = _servant_preinvoke("deleteCatalogEntryInSkill", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI"))));
                    // No usable servant: go back to the isLocal test.
                    if (so == null)
                        continue;
                    try {
                        // The servant receives a copy, leaving the caller's object untouched by
                        // anything the servant does.
                        com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill catalogEntryInSkillInfoCopy = (com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill) javax.rmi.CORBA.Util.copyObject(catalogEntryInSkillInfo, _orb());
                        ((com.ibm.workplace.learning.lms.service.webservice.SkillsAPI) so.servant).deleteCatalogEntryInSkill(catalogEntryInSkillInfoCopy);
                        return;
                    } catch (Throwable ex) {
                        // Copied before the type checks so the thrown object belongs to the caller
                        // alone.
                        java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                        if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) exCopy;
                        else
                        if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) exCopy;
                        throw javax.rmi.CORBA.Util.wrapException(exCopy);
                    } finally {
                        // Ends the servant call on success and on failure.
                        _servant_postinvoke(so);
                    }

                }
            }
        } catch (Throwable ex) {
            // Passes every caught throwable through unchanged.
            throw rethrow$(ex);
        }
    }// deleteCatalogEntryInSkill
    /**
     * Sends a single String and expects no result. The local branch hands the caller's String
     * straight to the servant; only a thrown exception is copied back.
     */
    public void deleteJob(java.lang.String roleId) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException {
        try {
            while (true) {
                if (!javax.rmi.CORBA.Util.isLocal(this)) {

                    // Non-null only after an ApplicationException provides the exception reply.
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        try {
                            // Two-way request, so LMS exceptions raised by the delete can be
                            // reported back.
                            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream) this._request("deleteJob", true);
                            // The String is written as a value of class String rather than with
                            // write_string, so a null roleId can be sent as a null value.
                            out.write_value(roleId, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = _SkillsAPI_Stub.class$("java.lang.String"))));
                            this._invoke(out);
                            // The return runs the outer finally first.
                            return;

                        } catch (org.omg.CORBA.portable.ApplicationException ex) {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                            // The id read here selects which exception to rebuild from the reply.
                            java.lang.String _id = in.read_string();
                            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                                throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            else
                            if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                                throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            else throw new java.rmi.UnexpectedException(_id);

                        } catch (org.omg.CORBA.portable.RemarshalException re) {
                            // the ORB asked for the request to be sent again
                            continue;
                        }
                    } catch (org.omg.CORBA.SystemException ex) {
                        // System failures of the remote call become RMI exceptions.
                        throw javax.rmi.CORBA.Util.mapSystemException(ex);
                    } finally {
                        // Releases the exception reply when one was read.
                        this._releaseReply(in);
                    }

                } else {
                    // co-located servant: the String argument is immutable, so it is passed without copying
                    ServantObject so = _servant_preinvoke("deleteJob", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = _SkillsAPI_Stub.class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI"))));
                    // No usable servant: the loop tests isLocal again.
                    if (so == null)
                        continue;
                    try {
                        ((com.ibm.workplace.learning.lms.service.webservice.SkillsAPI) so.servant).deleteJob(roleId);
                        return;
                    } catch (Throwable ex) {
                        // Unlike the argument, the thrown exception is copied, and only the copy
                        // is checked and thrown.
                        java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                        if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) exCopy;
                        else
                        if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) exCopy;
                        throw javax.rmi.CORBA.Util.wrapException(exCopy);
                    } finally {
                        // Ends the servant call after success or failure.
                        _servant_postinvoke(so);
                    }

                }
            }
        } catch (Throwable ex) {
            // Passes every caught throwable through unchanged.
            throw rethrow$(ex);
        }
    }

	/**
	 * Sends a String and reads back a boolean. Instead of looping it retries by calling itself: a
	 * remarshal request or a null servant object starts a fresh call whose result is returned.
	 * There is no outer catch of Throwable, so exceptions leave the method as thrown or as mapped.
	 */
	public boolean deleteProficiencySet(String arg0) throws RemoteException, LmsSecurityException, LmsServiceException {
		// Holds the result only until the branch that set it returns it.
		boolean _result;
		// Remote path first; the local path is the else branch.
		if (!Util.isLocal(this)) {
			try {
				// Null until _invoke returns a reply or an ApplicationException provides one; the
				// finally releases it in either case.
				InputStream _is = null;
				try {
					OutputStream _os = (OutputStream)_request( "deleteProficiencySet", true);
					_os.write_value(arg0, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
					_is = (InputStream)_invoke(_os);
					// The result is read as a primitive with read_boolean rather than as a value,
					// so it cannot be null.
					_result = _is.read_boolean();
					return _result;
				}
				catch( ApplicationException _ax ) {
					// The exception reply replaces _is, so the finally releases this stream.
					_is = (InputStream)_ax.getInputStream();
					// The repository id at the head of the exception reply picks the exception
					// class.
					String _id = _is.read_string();
					if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))throw (LmsSecurityException)_is.read_value((class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null) ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
					else
					if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))throw (LmsServiceException)_is.read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null) ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
					else
					throw new UnexpectedException(_id);
				}
				catch( RemarshalException _rm ) {
					// Retry by recursion: this attempt's finally runs only after the nested call
					// has finished, and a SystemException inside the nested call arrives here
					// already mapped to an RMI exception, so the catch below does not see it.
					return deleteProficiencySet(arg0);
				}
				finally {
					// Releases the reply on return, on every exception and after the recursive
					// retry.
					_releaseReply(_is);
				}
			}
			catch( SystemException _sx ) {
				// Maps system failures from the request, the marshalling, _invoke and the decoding
				// of exception replies.
				throw Util.mapSystemException(_sx);
			}
		}
		else {
			// Asks for the co-located servant under this operation name.
			ServantObject _so = _servant_preinvoke("deleteProficiencySet", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null) ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
			// With no usable servant the method calls itself, which tests isLocal again and may
			// take the remote path; no postinvoke is owed since no servant call was started.
			if(_so == null)return deleteProficiencySet(arg0);
			try {
				// Neither the String argument nor the primitive result needs copying, so the
				// servant's value is returned directly.
				_result = ((SkillsAPI)_so.servant).deleteProficiencySet(arg0);
				return _result;
			}
			catch( Throwable _ex ) {
				// The exception is copied, and only the copy is checked and thrown.
				_ex = (Throwable)Util.copyObject(_ex, _orb());
				if(_ex instanceof LmsSecurityException)throw (LmsSecurityException)_ex;
				else
				if(_ex instanceof LmsServiceException)throw (LmsServiceException)_ex;
				else
				throw Util.wrapException(_ex);
			}
			finally {
				// Ends the servant call even when the result was returned directly from the try.
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends a String with no result and retries by recursion, like deleteProficiencySet. Being
	 * void, a retry has no value to return: after the nested call completes, the catch block ends,
	 * the finally releases this attempt's stream and the method falls off the end of the remote
	 * branch.
	 */
	public void deleteSkill(String arg0) throws RemoteException, LmsSecurityException, LmsServiceException {
		if (!Util.isLocal(this)) {
			try {
				// Only an ApplicationException assigns this; the void call drops the normal reply.
				InputStream _is = null;
				try {
					// Two-way request so server exceptions can come back.
					OutputStream _os = (OutputStream)_request( "deleteSkill", true);
					_os.write_value(arg0, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
					// The reply of a successful call is not kept; returning normally signals
					// success.
					_invoke(_os);
					return;
				}
				catch( ApplicationException _ax ) {
					// Reads the exception reply into _is, which the finally then releases.
					_is = (InputStream)_ax.getInputStream();
					String _id = _is.read_string();
					// A match against either LMS exception id rebuilds that exception from the
					// stream and throws it.
					if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))throw (LmsSecurityException)_is.read_value((class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null) ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
					else
					if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))throw (LmsServiceException)_is.read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null) ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
					else
					throw new UnexpectedException(_id);
				}
				catch( RemarshalException _rm ) {
					// The nested call repeats the whole operation; any exception it throws passes
					// out through this catch block, after this attempt's finally.
					deleteSkill(arg0);
				}
				finally {
					// Releases the exception reply when one was read; on other paths _is is null.
					_releaseReply(_is);
				}
			}
			catch( SystemException _sx ) {
				// Maps system failures of this attempt to RMI exceptions.
				throw Util.mapSystemException(_sx);
			}
		}
		else {
			ServantObject _so = _servant_preinvoke("deleteSkill", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null) ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
			if(_so == null) {
				// Retry when no servant is available; the return keeps the method from entering
				// the try below with a null servant object.
				deleteSkill(arg0);
				return;
			}
			// The String argument is not copied; on success the method ends once the finally has
			// run _servant_postinvoke.
			try {
				((SkillsAPI)_so.servant).deleteSkill(arg0);
			}
			catch( Throwable _ex ) {
				// Copies the thrown object before the declared-type checks.
				_ex = (Throwable)Util.copyObject(_ex, _orb());
				if(_ex instanceof LmsSecurityException)throw (LmsSecurityException)_ex;
				else
				if(_ex instanceof LmsServiceException)throw (LmsServiceException)_ex;
				else
				throw Util.wrapException(_ex);
			}
			finally {
				// Pairs with the non-null preinvoke on both success and failure.
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Looks up Job records by a String key and returns them as an array. Retries use recursion as
	 * in deleteProficiencySet; on the local path the servant's array is copied through the ORB
	 * before it is returned.
	 */
	public Job[] findJobsBySkillOid(String arg0) throws RemoteException, LmsSecurityException, LmsServiceException {
		// Set by whichever branch completes the call, then returned at once.
		Job[] _result;
		if (!Util.isLocal(this)) {
			try {
				InputStream _is = null;
				try {
					// Two-way request; the reply carries the Job array or an exception.
					OutputStream _os = (OutputStream)_request( "findJobsBySkillOid", true);
					// The key is written as a String value, so null can be sent.
					_os.write_value(arg0, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
					_is = (InputStream)_invoke(_os);
					// Reads the reply as a value of class Job[]; a null or empty array comes back
					// as the server sent it.
					_result = (Job[])_is.read_value((array$Lcom$ibm$workplace$learning$lms$data$common$Job != null) ? array$Lcom$ibm$workplace$learning$lms$data$common$Job : (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$("[Lcom.ibm.workplace.learning.lms.data.common.Job;")));
					return _result;
				}
				catch( ApplicationException _ax ) {
					// The exception reply's stream replaces _is so the finally releases it.
					_is = (InputStream)_ax.getInputStream();
					String _id = _is.read_string();
					if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))throw (LmsSecurityException)_is.read_value((class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null) ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
					else
					if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))throw (LmsServiceException)_is.read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null) ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
					else
					throw new UnexpectedException(_id);
				}
				catch( RemarshalException _rm ) {
					// Retry by recursion; the nested call's array or exception becomes this
					// call's.
					return findJobsBySkillOid(arg0);
				}
				finally {
					_releaseReply(_is);
				}
			}
			catch( SystemException _sx ) {
				// Maps system failures of this attempt.
				throw Util.mapSystemException(_sx);
			}
		}
		else {
			ServantObject _so = _servant_preinvoke("findJobsBySkillOid", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null) ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
			// No usable servant: call again, which re-tests isLocal.
			if(_so == null)return findJobsBySkillOid(arg0);
			try {
				// The servant's array is copied as a whole through the ORB, so the caller does not
				// share it or its elements with the servant; the String key is passed uncopied.
				_result = (Job[])Util.copyObject(((SkillsAPI)_so
					.servant).findJobsBySkillOid(arg0), _orb());
				return _result;
			}
			catch( Throwable _ex ) {
				// Copies the exception before the declared-type checks.
				_ex = (Throwable)Util.copyObject(_ex, _orb());
				if(_ex instanceof LmsSecurityException)throw (LmsSecurityException)_ex;
				else
				if(_ex instanceof LmsServiceException)throw (LmsServiceException)_ex;
				else
				throw Util.wrapException(_ex);
			}
			finally {
				// Ends the servant call after the copy has been made.
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends a String and returns a Skill array, with the same recursive retries and the same
	 * copying as findJobsBySkillOid.
	 */
	public Skill[] getAdditionalSkills(String arg0) throws RemoteException, LmsSecurityException, LmsServiceException {
		Skill[] _result;
		if (!Util.isLocal(this)) {
			try {
				InputStream _is = null;
				try {
					// Two-way request for the lookup.
					OutputStream _os = (OutputStream)_request( "getAdditionalSkills", true);
					_os.write_value(arg0, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
					_is = (InputStream)_invoke(_os);
					// Reads the reply as a Skill[] value, using the Skill-array class shared with
					// the search methods.
					_result = (Skill[])_is.read_value((array$Lcom$ibm$workplace$learning$lms$data$skill$Skill != null) ? array$Lcom$ibm$workplace$learning$lms$data$skill$Skill : (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")));
					return _result;
				}
				catch( ApplicationException _ax ) {
					// Switches _is to the exception reply so the finally releases it.
					_is = (InputStream)_ax.getInputStream();
					String _id = _is.read_string();
					// The two LMS exception ids are checked in turn; anything else becomes
					// UnexpectedException.
					if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))throw (LmsSecurityException)_is.read_value((class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null) ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
					else
					if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))throw (LmsServiceException)_is.read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null) ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
					else
					throw new UnexpectedException(_id);
				}
				catch( RemarshalException _rm ) {
					// Recursive retry; its outcome is this call's outcome.
					return getAdditionalSkills(arg0);
				}
				finally {
					_releaseReply(_is);
				}
			}
			catch( SystemException _sx ) {
				// Maps system failures of this attempt.
				throw Util.mapSystemException(_sx);
			}
		}
		else {
			ServantObject _so = _servant_preinvoke("getAdditionalSkills", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null) ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
			// No usable servant: call again and let isLocal decide the path.
			if(_so == null)return getAdditionalSkills(arg0);
			try {
				// Copies the servant's array before returning it, while the servant call is still
				// open.
				_result = (Skill[])Util.copyObject(((SkillsAPI)_so
					.servant).getAdditionalSkills(arg0), _orb());
				return _result;
			}
			catch( Throwable _ex ) {
				// Copies the exception before it is checked and thrown.
				_ex = (Throwable)Util.copyObject(_ex, _orb());
				if(_ex instanceof LmsSecurityException)throw (LmsSecurityException)_ex;
				else
				if(_ex instanceof LmsServiceException)throw (LmsServiceException)_ex;
				else
				throw Util.wrapException(_ex);
			}
			finally {
				// Ends the servant call after the copy has been taken.
				_servant_postinvoke(_so);
			}
		}
	}

    /**
     * Takes no arguments and returns a Job array. The local test comes first, the loop restarts on
     * a null servant object or a remarshal request, and each branch returns its array only after
     * its finally block has run.
     */
    public Job[] getAllJobs() throws RemoteException, LmsSecurityException, LmsServiceException {
        try {
            while (true) {
                if (Util.isLocal(this)) {
                    // Asks for the servant under the getAllJobs operation name.
                    ServantObject servant = _servant_preinvoke(
                        "getAllJobs",
                        class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null
                            ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI
                            : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$(
                                "com.ibm.workplace.learning.lms.service.webservice.SkillsAPI"
                            ))
                    );
                    // No usable servant: back to the isLocal test; no postinvoke is owed.
                    if (servant == null) {
                        continue;
                    }

                    // Declared outside the try blocks so it can be returned after the finally has
                    // ended the servant call.
                    Job[] jobs;
                    try {
                        // The inner try turns servant exceptions into client-side ones; the outer
                        // try only guarantees _servant_postinvoke.
                        try {
                            // The result is copied while the servant call is still open, before
                            // postinvoke runs.
                            jobs = (Job[])Util.copyObject(((SkillsAPI)servant.servant).getAllJobs(), _orb());
                        } catch (Throwable thrown) {
                            // The copy is what gets checked and thrown.
                            Throwable copied = (Throwable)Util.copyObject(thrown, _orb());
                            if (copied instanceof LmsSecurityException) {
                                throw (LmsSecurityException)copied;
                            }

                            if (copied instanceof LmsServiceException) {
                                throw (LmsServiceException)copied;
                            }

                            // Util.wrapException handles anything the interface does not declare.
                            throw Util.wrapException(copied);
                        }
                    } finally {
                        // Ends the servant call whether the result was copied or an exception was
                        // thrown.
                        _servant_postinvoke(servant);
                    }

                    // Reached only when the copy succeeded, because the inner catch always throws.
                    return jobs;
                } else {
                    // Stays null when _invoke throws a RemarshalException; otherwise it holds the
                    // reply or the exception stream.
                    InputStream stream = null;

                    Job[] jobs;
                    try {
                        try {
                            // With no arguments to write, the stream from _request goes straight
                            // to _invoke, and the reply holds only the Job array.
                            stream = (InputStream)_invoke(_request("getAllJobs", true));
                            // Reads the reply as a value of class Job[].
                            jobs = (Job[])stream.read_value(
                                array$Lcom$ibm$workplace$learning$lms$data$common$Job != null
                                    ? array$Lcom$ibm$workplace$learning$lms$data$common$Job
                                    : (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$(
                                        "[Lcom.ibm.workplace.learning.lms.data.common.Job;"
                                    ))
                            );
                        } catch (ApplicationException applicationException) {
                            // The exception reply becomes stream, which the finally releases.
                            stream = (InputStream)applicationException.getInputStream();
                            // The repository id at the head of the exception reply picks the
                            // exception class.
                            String id = stream.read_string();
                            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                                throw (LmsSecurityException)stream.read_value(
                                    class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null
                                        ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException
                                        : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$(
                                            "com.ibm.workplace.learning.lms.exception.LmsSecurityException"
                                        ))
                                );
                            }

                            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                                throw (LmsServiceException)stream.read_value(
                                    class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null
                                        ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException
                                        : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$(
                                            "com.ibm.workplace.learning.lms.exception.LmsServiceException"
                                        ))
                                );
                            }

                            // An undeclared server exception is reported as UnexpectedException
                            // carrying its id.
                            throw new UnexpectedException(id);
                        } catch (RemarshalException remarshal) {
                            // The ORB asks for the request to be sent again.
                            continue;
                        }
                    } catch (SystemException systemException) {
                        // Maps system failures, including those hit while decoding an exception
                        // reply.
                        throw Util.mapSystemException(systemException);
                    } finally {
                        // Runs before the remarshal continue as well as on the normal path.
                        _releaseReply(stream);
                    }

                    // Reached only when read_value succeeded, since each catch above throws or
                    // continues.
                    return jobs;
                }
            }
        } catch (Throwable undeclared) {
            // Passes every caught throwable through unchanged.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Takes no arguments and returns every ProficiencySet the service reports, in the same loop
     * shape as getAllJobs: local test first, retry on a null servant object or a remarshal
     * request, and a return only after the relevant finally.
     */
    public ProficiencySet[] getAllProficiencySets() throws RemoteException, LmsSecurityException, LmsServiceException {
        try {
            while (true) {
                if (Util.isLocal(this)) {
                    ServantObject servant = _servant_preinvoke(
                        "getAllProficiencySets",
                        class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null
                            ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI
                            : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$(
                                "com.ibm.workplace.learning.lms.service.webservice.SkillsAPI"
                            ))
                    );
                    // No usable servant: the loop tests isLocal again.
                    if (servant == null) {
                        continue;
                    }

                    // Declared outside the try so it is still in scope after the finally.
                    ProficiencySet[] sets;
                    try {
                        try {
                            // Copies the servant's array through the ORB before postinvoke ends
                            // the call.
                            sets = (ProficiencySet[])Util.copyObject(
                                ((SkillsAPI)servant.servant).getAllProficiencySets(), _orb()
                            );
                        } catch (Throwable thrown) {
                            // Copied before the declared-type checks.
                            Throwable copied = (Throwable)Util.copyObject(thrown, _orb());
                            if (copied instanceof LmsSecurityException) {
                                throw (LmsSecurityException)copied;
                            }

                            if (copied instanceof LmsServiceException) {
                                throw (LmsServiceException)copied;
                            }

                            throw Util.wrapException(copied);
                        }
                    } finally {
                        // Ends the servant call on success and on failure.
                        _servant_postinvoke(servant);
                    }

                    // Reached only after a successful copy.
                    return sets;
                } else {
                    // Null unless _invoke returned a reply or an ApplicationException supplied
                    // one.
                    InputStream stream = null;

                    ProficiencySet[] sets;
                    try {
                        try {
                            // No arguments, so the request goes straight from _request to _invoke.
                            stream = (InputStream)_invoke(_request("getAllProficiencySets", true));
                            // Reads a value of class ProficiencySet[] from the reply.
                            sets = (ProficiencySet[])stream.read_value(
                                array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet != null
                                    ? array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet
                                    : (array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$(
                                        "[Lcom.ibm.workplace.learning.lms.data.skill.ProficiencySet;"
                                    ))
                            );
                        } catch (ApplicationException applicationException) {
                            // The exception reply replaces stream for the id and value reads.
                            stream = (InputStream)applicationException.getInputStream();
                            // The id decides which of the two LMS exceptions, if either, to
                            // rebuild.
                            String id = stream.read_string();
                            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                                throw (LmsSecurityException)stream.read_value(
                                    class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null
                                        ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException
                                        : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$(
                                            "com.ibm.workplace.learning.lms.exception.LmsSecurityException"
                                        ))
                                );
                            }

                            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                                throw (LmsServiceException)stream.read_value(
                                    class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null
                                        ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException
                                        : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$(
                                            "com.ibm.workplace.learning.lms.exception.LmsServiceException"
                                        ))
                                );
                            }

                            // Any other id becomes UnexpectedException.
                            throw new UnexpectedException(id);
                        } catch (RemarshalException remarshal) {
                            // The ORB asks for the request to be sent again.
                            continue;
                        }
                    } catch (SystemException systemException) {
                        // Maps CORBA system failures to RMI exceptions.
                        throw Util.mapSystemException(systemException);
                    } finally {
                        // Releases the reply before returning, throwing or retrying.
                        _releaseReply(stream);
                    }

                    // Reached only when the array was read successfully.
                    return sets;
                }
            }
        } catch (Throwable undeclared) {
            // Passes caught throwables through unchanged.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Sends two Strings and returns Course records, in the same loop shape as getAllJobs. On the
     * local path neither String is copied; only the Course array and any exception are copied
     * through the ORB.
     */
    public Course[] getAssociatedCourses(String first, String second) throws RemoteException, LmsSecurityException, LmsServiceException {
        try {
            while (true) {
                if (Util.isLocal(this)) {
                    ServantObject servant = _servant_preinvoke(
                        "getAssociatedCourses",
                        class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null
                            ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI
                            : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$(
                                "com.ibm.workplace.learning.lms.service.webservice.SkillsAPI"
                            ))
                    );
                    // No usable servant: back to the isLocal test.
                    if (servant == null) {
                        continue;
                    }

                    // Declared outside the try so it can be returned after the finally.
                    Course[] courses;
                    try {
                        try {
                            // The servant's Course array is copied before postinvoke runs.
                            courses = (Course[])Util.copyObject(
                                ((SkillsAPI)servant.servant).getAssociatedCourses(first, second), _orb()
                            );
                        } catch (Throwable thrown) {
                            // Copies the exception before the type checks.
                            Throwable copied = (Throwable)Util.copyObject(thrown, _orb());
                            if (copied instanceof LmsSecurityException) {
                                throw (LmsSecurityException)copied;
                            }

                            if (copied instanceof LmsServiceException) {
                                throw (LmsServiceException)copied;
                            }

                            throw Util.wrapException(copied);
                        }
                    } finally {
                        // Ends the servant call in every case.
                        _servant_postinvoke(servant);
                    }

                    return courses;
                } else {
                    // Null until a reply or exception stream is obtained.
                    InputStream stream = null;

                    Course[] courses;
                    try {
                        try {
                            // Two-way request; the two Strings follow in parameter order.
                            OutputStream request = (OutputStream)_request("getAssociatedCourses", true);
                            // first is written before second; arguments are positional on the
                            // wire, so this order must match the parameter order of the operation.
                            request.write_value(
                                first,
                                class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))
                            );
                            request.write_value(
                                second,
                                class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))
                            );
                            // Sends the request and takes the reply stream holding the result.
                            stream = (InputStream)_invoke(request);
                            // Reads the reply as a value of class Course[].
                            courses = (Course[])stream.read_value(
                                array$Lcom$ibm$workplace$learning$lms$data$common$Course != null
                                    ? array$Lcom$ibm$workplace$learning$lms$data$common$Course
                                    : (array$Lcom$ibm$workplace$learning$lms$data$common$Course = class$(
                                        "[Lcom.ibm.workplace.learning.lms.data.common.Course;"
                                    ))
                            );
                        } catch (ApplicationException applicationException) {
                            // Switches to the exception reply for decoding.
                            stream = (InputStream)applicationException.getInputStream();
                            // The repository id selects the exception class.
                            String id = stream.read_string();
                            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                                throw (LmsSecurityException)stream.read_value(
                                    class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null
                                        ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException
                                        : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$(
                                            "com.ibm.workplace.learning.lms.exception.LmsSecurityException"
                                        ))
                                );
                            }

                            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                                throw (LmsServiceException)stream.read_value(
                                    class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null
                                        ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException
                                        : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$(
                                            "com.ibm.workplace.learning.lms.exception.LmsServiceException"
                                        ))
                                );
                            }

                            // An undeclared server exception becomes UnexpectedException.
                            throw new UnexpectedException(id);
                        } catch (RemarshalException remarshal) {
                            // The ORB asks for the request to be sent again.
                            continue;
                        }
                    } catch (SystemException systemException) {
                        // Maps system failures of the remote attempt.
                        throw Util.mapSystemException(systemException);
                    } finally {
                        // Releases the reply before the method returns, throws or retries.
                        _releaseReply(stream);
                    }

                    // Reached only after a successful read.
                    return courses;
                }
            }
        } catch (Throwable undeclared) {
            // Passes caught throwables through unchanged.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Sends a String code and returns one Job. The remote path comes first; RemarshalException is
     * caught by the outer try, so the finally releases the reply before continue. The local branch
     * passes the String as is and copies the returned Job.
     */
    public com.ibm.workplace.learning.lms.data.common.Job getJob(java.lang.String jobCode) throws RemoteException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException {
        try {
        while(true) {
            if(!Util.isLocal(this)) {
                // Null until a reply or an exception reply is obtained.
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                try {
                    // Two-way request for the single Job.
                    org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getJob", true);
                    $out.write_value(jobCode, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
                    // Reads the result as a Job value; a null Job from the server comes back as
                    // null.
                    com.ibm.workplace.learning.lms.data.common.Job __result = (com.ibm.workplace.learning.lms.data.common.Job)$in.read_value(class$com$ibm$workplace$learning$lms$data$common$Job != null ? class$com$ibm$workplace$learning$lms$data$common$Job : (class$com$ibm$workplace$learning$lms$data$common$Job = class$("com.ibm.workplace.learning.lms.data.common.Job")));
                    return __result;

                } catch(ApplicationException $ex) {
                    // Decoding the exception reply can fail, and such a SystemException is mapped
                    // here before the outer handlers see it.
                    try {
                        $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
                        // The id at the head of the exception reply picks the exception class.
                        String _id = $in.read_string();
                        if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                        if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        // Ids matching neither LMS exception end in UnexpectedException.
                        throw new UnexpectedException(_id);
                    } catch(SystemException $sx) {
                        throw Util.mapSystemException($sx);
                    }
                } catch(RemarshalException $rm) {
                    // continue runs the finally first, then re-tests isLocal.
                    continue;
                } catch(SystemException $ex) {
                    // Maps system failures of the request and reply.
                    throw Util.mapSystemException($ex);
                } finally {
                    // Releases whichever stream in holds on every exit from this attempt.
                    _releaseReply($in);
                }

            } else {
                ServantObject $so = _servant_preinvoke("getJob", class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                // No usable servant: back to the isLocal test.
                if($so == null)
                    continue;
                try {
                    // The servant's Job is held uncopied only until the next line, which copies it
                    // inside the return expression, before the finally ends the servant call.
                    com.ibm.workplace.learning.lms.data.common.Job __result = ((com.ibm.workplace.learning.lms.service.webservice.SkillsAPI)$so.servant).getJob(jobCode);
                    return (com.ibm.workplace.learning.lms.data.common.Job)Util.copyObject(__result, _orb());
                } catch(Throwable $ex) {
                    // The exception copy is what gets checked and thrown.
                    Throwable $exCopy = (Throwable)Util.copyObject($ex, _orb());
                    if($exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$exCopy;
                    if($exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$exCopy;
                    throw Util.wrapException($exCopy);
                } finally {
                    // Pairs with the non-null preinvoke above.
                    _servant_postinvoke($so);
                }
            }
        }
        } catch(Throwable undeclared$) {
            // Passes caught throwables through unchanged.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Sends a String code and returns recommended Course records, following getJob step for step
     * with a Course array as the result.
     */
    public com.ibm.workplace.learning.lms.data.common.Course[] getJobRecommendedCourses(java.lang.String jobCode) throws RemoteException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException {
        try {
        while(true) {
            if(!Util.isLocal(this)) {
                // Null until a reply or exception stream is obtained.
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getJobRecommendedCourses", true);
                    // Written as a String value, so a null code can be sent.
                    $out.write_value(jobCode, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
                    // Reads the reply as a value of class Course[].
                    com.ibm.workplace.learning.lms.data.common.Course __result[] = (com.ibm.workplace.learning.lms.data.common.Course[])$in.read_value(array$Lcom$ibm$workplace$learning$lms$data$common$Course != null ? array$Lcom$ibm$workplace$learning$lms$data$common$Course : (array$Lcom$ibm$workplace$learning$lms$data$common$Course = class$("[Lcom.ibm.workplace.learning.lms.data.common.Course;")));
                    return __result;

                } catch(ApplicationException $ex) {
                    // Maps a SystemException raised while decoding the exception reply.
                    try {
                        $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
                        // The repository id decides how the rest of the reply is read.
                        String _id = $in.read_string();
                        if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                        if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        // Unknown ids become UnexpectedException.
                        throw new UnexpectedException(_id);
                    } catch(SystemException $sx) {
                        throw Util.mapSystemException($sx);
                    }
                } catch(RemarshalException $rm) {
                    // The finally releases the reply before the loop repeats.
                    continue;
                } catch(SystemException $ex) {
                    throw Util.mapSystemException($ex);
                } finally {
                    // Releases the stream on every exit from the attempt.
                    _releaseReply($in);
                }

            } else {
                ServantObject $so = _servant_preinvoke("getJobRecommendedCourses", class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                // No usable servant: retry through the isLocal test.
                if($so == null)
                    continue;
                try {
                    com.ibm.workplace.learning.lms.data.common.Course __result[] = ((com.ibm.workplace.learning.lms.service.webservice.SkillsAPI)$so.servant).getJobRecommendedCourses(jobCode);
                    // The array is copied before the finally ends the servant call, so the caller
                    // never holds the servant's own array.
                    return (com.ibm.workplace.learning.lms.data.common.Course[])Util.copyObject(__result, _orb());
                } catch(Throwable $ex) {
                    // Copied before the type checks.
                    Throwable $exCopy = (Throwable)Util.copyObject($ex, _orb());
                    if($exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$exCopy;
                    if($exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$exCopy;
                    throw Util.wrapException($exCopy);
                } finally {
                    // Ends the servant call.
                    _servant_postinvoke($so);
                }
            }
        }
        } catch(Throwable undeclared$) {
            // Passes caught throwables through unchanged.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Sends a skill code String and returns ProficiencyLevel records, in the same shape as getJob
     * with a ProficiencyLevel array as the result.
     */
    public com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel[] getProficiencyLevels(java.lang.String skillCode) throws RemoteException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException {
        try {
        while(true) {
            if(!Util.isLocal(this)) {
                // Null until a reply or exception stream is obtained.
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getProficiencyLevels", true);
                    // The code is written as a String value.
                    $out.write_value(skillCode, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
                    // Reads the reply as a value of class ProficiencyLevel[], the only use of that
                    // cached class.
                    com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel __result[] = (com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel[])$in.read_value(array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel != null ? array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel : (array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel = class$("[Lcom.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;")));
                    return __result;

                } catch(ApplicationException $ex) {
                    // Covers SystemExceptions during exception decoding.
                    try {
                        $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
                        // The id picks which LMS exception, if either, to rebuild.
                        String _id = $in.read_string();
                        if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                        if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        // Undeclared ids become UnexpectedException.
                        throw new UnexpectedException(_id);
                    } catch(SystemException $sx) {
                        throw Util.mapSystemException($sx);
                    }
                } catch(RemarshalException $rm) {
                    // Retry after the finally has released this attempt's stream.
                    continue;
                } catch(SystemException $ex) {
                    throw Util.mapSystemException($ex);
                } finally {
                    // Releases the stream on every exit.
                    _releaseReply($in);
                }

            } else {
                ServantObject $so = _servant_preinvoke("getProficiencyLevels", class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                // No usable servant: back to the isLocal test.
                if($so == null)
                    continue;
                try {
                    com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel __result[] = ((com.ibm.workplace.learning.lms.service.webservice.SkillsAPI)$so.servant).getProficiencyLevels(skillCode);
                    // Copies the servant's array before the finally runs.
                    return (com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel[])Util.copyObject(__result, _orb());
                } catch(Throwable $ex) {
                    // Copied before the declared-type checks.
                    Throwable $exCopy = (Throwable)Util.copyObject($ex, _orb());
                    if($exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$exCopy;
                    if($exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$exCopy;
                    throw Util.wrapException($exCopy);
                } finally {
                    // Ends the servant call.
                    _servant_postinvoke($so);
                }
            }
        }
        } catch(Throwable undeclared$) {
            // Passes caught throwables through unchanged.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * {@inheritDoc}
     */
    public ProficiencySet getProficiencySet(String str1) throws RemoteException, LmsSecurityException, LmsServiceException {
        // Sends a String and returns one ProficiencySet, with the same steps as getJob but without
        // an outer catch of Throwable: exceptions leave the method as thrown, or as produced by
        // Util.mapSystemException and Util.wrapException.
        while (true) {
            if (!Util.isLocal(this)) {
                // Null until a reply or exception stream is obtained.
                InputStream inputStream = null;
                try {
                    // Two-way request for the ProficiencySet.
                    OutputStream outputStream = ((OutputStream) this._request("getProficiencySet", true));
                    outputStream.write_value(str1, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                    // Sends the request and keeps the reply stream.
                    inputStream = ((InputStream) this._invoke(outputStream));

                    // Read into an Object and cast on the next line; the cast would fail with
                    // ClassCastException if the value read were not a ProficiencySet.
                    Object obj = inputStream.read_value((class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet != null ? class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet : (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("com.ibm.workplace.learning.lms.data.skill.ProficiencySet"))));
                    return ((ProficiencySet) obj);
                } catch (ApplicationException _ex) {
                    try {
                        // Switches to the exception reply for decoding.
                        inputStream = ((InputStream) _ex.getInputStream());
                        // The repository id at the head of the reply picks the exception class.
                        String s1 = inputStream.read_string();

                        if (s1.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw ((LmsSecurityException) inputStream.read_value((class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")))));

                        if (s1.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw ((LmsServiceException) inputStream.read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")))));

                        // Any other id becomes UnexpectedException.
                        throw new UnexpectedException(s1);
                    } catch (SystemException ex) {
                        // Maps a SystemException raised while decoding.
                        throw Util.mapSystemException(ex);
                    }
                } catch (RemarshalException _ex) {
                    // The finally releases the stream before the loop repeats.
                    continue;
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    // Releases the reply on return, throw and retry.
                    this._releaseReply(inputStream);
                }
            } else {
                ServantObject servantObject = this._servant_preinvoke("getProficiencySet", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI"))));
                // No usable servant: back to the isLocal test.
                if (servantObject == null) {
                    continue;
                }
                try {
                    // The servant's result is copied inside the return expression, so the copy
                    // exists before the finally ends the servant call.
                    return ((ProficiencySet) Util.copyObject(((SkillsAPI) servantObject.servant).getProficiencySet(str1), this._orb()));
                } catch (Throwable throwable) {
                    // Copied before the type checks so the caller gets its own exception object.
                    Throwable throwable1 = (Throwable) Util.copyObject(throwable, this._orb());
                    if (throwable1 instanceof LmsSecurityException) throw (LmsSecurityException) throwable1;
                    if (throwable1 instanceof LmsServiceException) throw (LmsServiceException) throwable1;
                    throw Util.wrapException(throwable1);
                } finally {
                    // Ends the servant call.
                    this._servant_postinvoke(servantObject);
                }

            }

        }

    }

    /**
     * {@inheritDoc}
     */
    public Skill[] getSkillsForUserByJob(String str1) throws RemoteException, LmsSecurityException, LmsServiceException {
        // Sends a String and returns Skill records, in the same shape as getProficiencySet with a
        // Skill array as the result and no outer catch of Throwable.
        while (true) {
            if (!Util.isLocal(this)) {
                // Null until a reply or exception stream is obtained.
                InputStream inputStream = null;
                try {
                    // Two-way request for the lookup.
                    OutputStream outputStream = ((OutputStream) this._request("getSkillsForUserByJob", true));
                    outputStream.write_value(str1, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                    // Sends the request and keeps the reply.
                    inputStream = ((InputStream) this._invoke(outputStream));

                    // Reads a Skill[] value using the Skill-array class shared with the other
                    // Skill-array methods.
                    Object obj = inputStream.read_value((array$Lcom$ibm$workplace$learning$lms$data$skill$Skill != null ? array$Lcom$ibm$workplace$learning$lms$data$skill$Skill : (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;"))));
                    return ((Skill[]) obj);
                } catch (ApplicationException _ex) {
                    try {
                        // Switches to the exception reply.
                        inputStream = ((InputStream) _ex.getInputStream());
                        // The id decides which exception to rebuild.
                        String s3 = inputStream.read_string();

                        if (s3.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw ((LmsSecurityException) inputStream.read_value((class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")))));

                        if (s3.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw ((LmsServiceException) inputStream.read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")))));

                        // Unknown ids become UnexpectedException.
                        throw new UnexpectedException(s3);
                    } catch (SystemException ex) {
                        // Maps failures while decoding the exception reply.
                        throw Util.mapSystemException(ex);
                    }
                } catch (RemarshalException _ex) {
                    // Retry after the finally has run.
                    continue;
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    // Releases the stream on every exit.
                    this._releaseReply(inputStream);
                }
            } else {
                ServantObject servantObject = this._servant_preinvoke("getSkillsForUserByJob", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI"))));
                // No usable servant: back to the isLocal test.
                if (servantObject == null) {
                    continue;
                }
                try {
                    // Copies the servant's array before the finally ends the call.
                    return ((Skill[]) Util.copyObject(((SkillsAPI) servantObject.servant).getSkillsForUserByJob(str1), this._orb()));
                } catch (Throwable throwable) {
                    // Copied before the checks.
                    Throwable throwable1 = (Throwable) Util.copyObject(throwable, this._orb());
                    if (throwable1 instanceof LmsSecurityException) throw (LmsSecurityException) throwable1;
                    if (throwable1 instanceof LmsServiceException) throw (LmsServiceException) throwable1;
                    throw Util.wrapException(throwable1);
                } finally {
                    // Ends the servant call.
                    this._servant_postinvoke(servantObject);
                }

            }

        }

    }

    /**
     * {@inheritDoc}
     */
    public SkillInJob[] getSkillsInJob(String str1) throws RemoteException, LmsSecurityException, LmsServiceException {
        // Sends a String and returns SkillInJob records, in the same shape as getProficiencySet,
        // without an outer catch of Throwable.
        while (true) {
            if (!Util.isLocal(this)) {
                // Null until a reply or exception stream is obtained.
                InputStream inputStream = null;
                try {
                    // Two-way request for the lookup.
                    OutputStream outputStream = ((OutputStream) this._request("getSkillsInJob", true));
                    outputStream.write_value(str1, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                    // Sends the request and keeps the reply.
                    inputStream = ((InputStream) this._invoke(outputStream));

                    // Reads a SkillInJob[] value, the only use of that cached class.
                    Object obj = inputStream.read_value((array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob != null ? array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob : (array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob = class$("[Lcom.ibm.workplace.learning.lms.data.skill.SkillInJob;"))));
                    return ((SkillInJob[]) obj);
                } catch (ApplicationException _ex) {
                    try {
                        // Switches to the exception reply.
                        inputStream = ((InputStream) _ex.getInputStream());
                        // The id selects the exception class.
                        String s5 = inputStream.read_string();

                        if (s5.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw ((LmsSecurityException) inputStream.read_value((class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")))));

                        if (s5.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw ((LmsServiceException) inputStream.read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")))));

                        // Unknown ids become UnexpectedException.
                        throw new UnexpectedException(s5);
                    } catch (SystemException ex) {
                        // Maps failures while decoding.
                        throw Util.mapSystemException(ex);
                    }
                } catch (RemarshalException _ex) {
                    // Retry after the finally has released this attempt's stream.
                    continue;
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    // Releases the stream on every exit.
                    this._releaseReply(inputStream);
                }
            } else {
                ServantObject servantObject = this._servant_preinvoke("getSkillsInJob", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI"))));
                // No usable servant: back to the isLocal test.
                if (servantObject == null) {
                    continue;
                }
                try {
                    // Copies the servant's array before the finally ends the call.
                    return ((SkillInJob[]) Util.copyObject(((SkillsAPI) servantObject.servant).getSkillsInJob(str1), this._orb()));
                } catch (Throwable throwable) {
                    // Copied before the type checks.
                    Throwable throwable1 = (Throwable) Util.copyObject(throwable, this._orb());
                    if (throwable1 instanceof LmsSecurityException) throw (LmsSecurityException) throwable1;
                    if (throwable1 instanceof LmsServiceException) throw (LmsServiceException) throwable1;
                    throw Util.wrapException(throwable1);
                } finally {
                    // Ends the servant call.
                    this._servant_postinvoke(servantObject);
                }

            }

        }

    }

	/**
	 * Sends a String and returns a boolean. The local test comes first; since the argument is a
	 * String and the result a primitive, the local path copies nothing except a thrown exception.
	 */
	public boolean isProfSetAssociatedToAttribute(String arg0) throws RemoteException,
			LmsSecurityException, LmsServiceException {
		// The final catch covers both paths and passes any throwable through rethrow$ unchanged.
		try {
			while (true) {
				if (Util.isLocal(this)) {
					// Asks for the servant under this operation name.
					final ServantObject _so = _servant_preinvoke(
							"isProfSetAssociatedToAttribute", class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
					// No usable servant: back to the isLocal test, with no postinvoke owed.
					if (_so == null) {
						continue;
					}
					try {
						// Returned straight from the servant; the finally still ends the servant
						// call before the value reaches the caller.
						return ((SkillsAPI) _so.servant)
								.isProfSetAssociatedToAttribute(arg0);
					} catch (Throwable ex) {
						// The copied exception is what gets checked and thrown.
						final Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
						if (exCopy instanceof LmsSecurityException) {
							throw (LmsSecurityException) exCopy;
						}
						if (exCopy instanceof LmsServiceException) {
							throw (LmsServiceException) exCopy;
						}
						throw Util.wrapException(exCopy);
					} finally {
						// Ends the servant call in every case.
						_servant_postinvoke(_so);
					}
				}
				// Reached only when isLocal was false, because the local branch above returns,
				// throws or continues.
				InputStream _is = null;
				try {
					try {
						// Two-way request carrying one String.
						final OutputStream _os = (OutputStream) _request("isProfSetAssociatedToAttribute", true);
						_os.write_value(arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));

						_is = (InputStream) _invoke(_os);
						// read_boolean takes the single result; the finally releases the stream
						// after the value is read.
						return _is.read_boolean();

					} catch (ApplicationException _ex) {
						// Switches to the exception reply.
						_is = (InputStream) _ex.getInputStream();
						// The repository id picks the exception class.
						final String _id = _is
								.read_string();
						if (_id
								.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
							throw (LmsSecurityException) _is
									.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
						} else if (_id
								.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
							throw (LmsServiceException) _is
									.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
						} else {
							// Unknown ids become UnexpectedException.
							throw new UnexpectedException(_id);
						}
					} catch (RemarshalException _rm) {
						// Retry after the finally has released the stream.
						continue;
					}
				} catch (SystemException ex) {
					// Maps CORBA system failures, including those hit while decoding an exception
					// reply.
					throw Util.mapSystemException(ex);
				} finally {
					// Releases the stream on every exit from the attempt.
					_releaseReply(_is);
				}
			}
		} catch (Throwable undeclared$) {
			// Passes caught throwables through unchanged.
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Sends a String and returns a boolean, with the same local-first loop as
	 * isProfSetAssociatedToAttribute and no copying on the local path except for exceptions.
	 */
	public boolean isUserAssociatedWithJob(String arg0) throws RemoteException,
			LmsSecurityException, LmsServiceException {
		try {
			while (true) {
				// Local test first; the remote code further down runs only when it is false.
				if (Util.isLocal(this)) {
					final ServantObject _so = _servant_preinvoke(
							"isUserAssociatedWithJob", class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
					// No usable servant: back to the isLocal test.
					if (_so == null) {
						continue;
					}
					try {
						// The primitive result needs no copy; the finally runs before it reaches
						// the caller.
						return ((SkillsAPI) _so.servant)
								.isUserAssociatedWithJob(arg0);
					} catch (Throwable ex) {
						// Copied before the declared-type checks.
						final Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
						if (exCopy instanceof LmsSecurityException) {
							throw (LmsSecurityException) exCopy;
						}
						if (exCopy instanceof LmsServiceException) {
							throw (LmsServiceException) exCopy;
						}
						throw Util.wrapException(exCopy);
					} finally {
						// Ends the servant call.
						_servant_postinvoke(_so);
					}
				}
				// Remote attempt; null until a reply or exception stream is obtained.
				InputStream _is = null;
				try {
					try {
						// Two-way request carrying the String.
						final OutputStream _os = (OutputStream) _request("isUserAssociatedWithJob", true);
						_os.write_value(arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));

						_is = (InputStream) _invoke(_os);
						// Reads the boolean result from the reply.
						return _is.read_boolean();

					} catch (ApplicationException _ex) {
						// Switches to the exception reply.
						_is = (InputStream) _ex.getInputStream();
						// The id decides which exception to rebuild.
						final String _id = _is
								.read_string();
						if (_id
								.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
							throw (LmsSecurityException) _is
									.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
						} else if (_id
								.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
							throw (LmsServiceException) _is
									.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
						} else {
							// Unknown ids become UnexpectedException.
							throw new UnexpectedException(_id);
						}
					} catch (RemarshalException _rm) {
						// Retry; the finally releases the stream first.
						continue;
					}
				} catch (SystemException ex) {
					// Maps system failures of the remote attempt.
					throw Util.mapSystemException(ex);
				} finally {
					// Releases the stream on every exit.
					_releaseReply(_is);
				}
			}
		} catch (Throwable undeclared$) {
			// Passes caught throwables through unchanged.
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Sends a String and returns a boolean, following isUserAssociatedWithJob step for step under
	 * its own operation name.
	 */
	public boolean isUserAssociatedWithSkill(String arg0)
			throws RemoteException, LmsSecurityException, LmsServiceException {
		try {
			while (true) {
				// Local test first; the remote code below runs only when it is false.
				if (Util.isLocal(this)) {
					final ServantObject _so = _servant_preinvoke(
							"isUserAssociatedWithSkill", class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
					// No usable servant: back to the isLocal test.
					if (_so == null) {
						continue;
					}
					try {
						// Returned directly; the finally still runs _servant_postinvoke first.
						return ((SkillsAPI) _so.servant)
								.isUserAssociatedWithSkill(arg0);
					} catch (Throwable ex) {
						// Copied before the type checks.
						final Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
						if (exCopy instanceof LmsSecurityException) {
							throw (LmsSecurityException) exCopy;
						}
						if (exCopy instanceof LmsServiceException) {
							throw (LmsServiceException) exCopy;
						}
						throw Util.wrapException(exCopy);
					} finally {
						// Ends the servant call.
						_servant_postinvoke(_so);
					}
				}
				// Remote attempt; null until a reply or exception stream is obtained.
				InputStream _is = null;
				try {
					try {
						// Two-way request carrying the String.
						final OutputStream _os = (OutputStream) _request("isUserAssociatedWithSkill", true);
						_os.write_value(arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));

						_is = (InputStream) _invoke(_os);
						// Reads the boolean result.
						return _is.read_boolean();

					} catch (ApplicationException _ex) {
						// Switches to the exception reply.
						_is = (InputStream) _ex.getInputStream();
						// The repository id picks the exception class.
						final String _id = _is
								.read_string();
						if (_id
								.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
							throw (LmsSecurityException) _is
									.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
						} else if (_id
								.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
							throw (LmsServiceException) _is
									.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
						} else {
							// Unknown ids become UnexpectedException.
							throw new UnexpectedException(_id);
						}
					} catch (RemarshalException _rm) {
						// Retry after the finally has run.
						continue;
					}
				} catch (SystemException ex) {
					// Maps system failures.
					throw Util.mapSystemException(ex);
				} finally {
					// Releases the stream on every exit.
					_releaseReply(_is);
				}
			}
		} catch (Throwable undeclared$) {
			// Passes caught throwables through unchanged.
			throw rethrow$(undeclared$);
		}
	}

	/**
	 * Sends a String and a Skill array and gets no result. The local branch copies both arguments
	 * in one copyObjects call and returns after its finally; the remote branch writes the String,
	 * then the array.
	 */
	public void saveSkillAssignments(String arg0, com.ibm.workplace.learning.lms.data.skill.Skill[] arg1)
			throws RemoteException, LmsSecurityException, LmsServiceException {
		try {
			while (true) {
				if (Util.isLocal(this)) {
					final ServantObject _so = _servant_preinvoke(
							"saveSkillAssignments", class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
					// No usable servant: back to the isLocal test.
					if (_so == null) {
						continue;
					}
					try {
						final Object arg0Copy;
						final Object arg1Copy;
						// copyObjects returns the copies in argument order and keeps any sharing
						// between them, so index 0 holds the String and index 1 the Skill array.
						final Object _components[] = Util.copyObjects(new Object[] { arg0, arg1 }, _orb());
						arg0Copy = _components[0];
						arg1Copy = _components[1];
						((SkillsAPI) _so.servant).saveSkillAssignments(
								(java.lang.String) arg0Copy, (com.ibm.workplace.learning.lms.data.skill.Skill[]) arg1Copy);
					} catch (Throwable ex) {
						// The exception copy is what gets checked and thrown.
						final Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
						if (exCopy instanceof LmsSecurityException) {
							throw (LmsSecurityException) exCopy;
						}
						if (exCopy instanceof LmsServiceException) {
							throw (LmsServiceException) exCopy;
						}
						throw Util.wrapException(exCopy);
					} finally {
						// Ends the servant call whether it returned or threw.
						_servant_postinvoke(_so);
					}
					// Reached only after the servant returned normally, since the catch always
					// throws; the finally has already run by then.
					return;
				}
				// Null unless an ApplicationException hands over its stream, since the void call
				// drops the normal reply.
				InputStream _is = null;
				try {
					try {
						// Two-way request; the arguments follow in parameter order.
						final OutputStream _os = (OutputStream) _request("saveSkillAssignments", true);
						// The String goes first; the positional order on the wire must match the
						// parameter order.
						_os.write_value(arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
						// cast_array retypes the Skill array as Serializable for write_value; a
						// null array is written as a null value.
						_os.write_value(cast_array(arg1), array$Lcom$ibm$workplace$learning$lms$data$skill$Skill != null ? array$Lcom$ibm$workplace$learning$lms$data$skill$Skill : (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")));

						// The reply is not kept; returning normally signals success.
						_invoke(_os);
						return;

					} catch (ApplicationException _ex) {
						// Switches to the exception reply.
						_is = (InputStream) _ex.getInputStream();
						// The id decides which exception to rebuild.
						final String _id = _is
								.read_string();
						if (_id
								.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
							throw (LmsSecurityException) _is
									.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
						} else if (_id
								.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
							throw (LmsServiceException) _is
									.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
						} else {
							// Unknown ids become UnexpectedException.
							throw new UnexpectedException(_id);
						}
					} catch (RemarshalException _rm) {
						// Retry after the finally has run.
						continue;
					}
				} catch (SystemException ex) {
					// Maps system failures of the remote attempt.
					throw Util.mapSystemException(ex);
				} finally {
					// Releases the stream on every exit.
					_releaseReply(_is);
				}
			}
		} catch (Throwable undeclared$) {
			// Passes caught throwables through unchanged.
			throw rethrow$(undeclared$);
		}
	}
    
    /**
     * Sends search criteria and returns matching Skill records. Retries are recursive, as in
     * deleteProficiencySet, but the whole body sits inside a catch of Throwable that passes
     * exceptions through rethrow$. On the local path the criteria are copied before the call and
     * the result after it.
     */
    public Skill[] searchSkillsByCriteria(SearchSkillsCriteria searchSkillsCriteria) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException {
        try {
            if (!Util.isLocal(this)) {
                try {
                    // Declared inside the SystemException try, so the finally that releases it
                    // runs before any SystemException is mapped.
                    InputStream _in = null;
                    try {
                        // Two-way request carrying the criteria.
                        OutputStream _out = (OutputStream)_request( "searchSkillsByCriteria", true);
                        // Writes the criteria by value with SearchSkillsCriteria as the expected
                        // type.
                        _out.write_value( searchSkillsCriteria, (class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria != null)?class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria:(class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria = class$( "com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria")));
                        _in = (InputStream)_invoke( _out);
                        // Reads the result as a Skill[] value.
                        Skill[] _result = (Skill[])_in.read_value( (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill != null)?array$Lcom$ibm$workplace$learning$lms$data$skill$Skill:(array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$( "[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")));
                        return _result;
                    } catch(ApplicationException _ae) {
                        _in = (InputStream)_ae.getInputStream();
                        // The repository id at the head of the exception reply picks the exception
                        // class.
                        String _ids = _in.read_string();
                        if (_ids.equals( "IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                            // The exception is read into a local and then thrown; this behaves the
                            // same as throwing the read_value result directly.
                            LmsSecurityException _ex = (LmsSecurityException)_in.read_value( (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null)?class$com$ibm$workplace$learning$lms$exception$LmsSecurityException:(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$( "com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            throw _ex;
                        }
                        else if (_ids.equals( "IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                            LmsServiceException _ex = (LmsServiceException)_in.read_value( (class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null)?class$com$ibm$workplace$learning$lms$exception$LmsServiceException:(class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$( "com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            throw _ex;
                        }
                        else {
                            // Unknown ids become UnexpectedException.
                            throw new UnexpectedException( _ids);
                        }
                    } catch(RemarshalException _rme) {
                        // A remarshal request repeats the whole call, including the isLocal test,
                        // and its result or exception becomes this call's.
                        return searchSkillsByCriteria( searchSkillsCriteria);
                    } finally {
                        // Releases the reply, including after the recursive retry has finished.
                        _releaseReply( _in);
                    }
                } catch( org.omg.CORBA.SystemException _sex) {
                    // Maps system failures of this attempt.
                    throw Util.mapSystemException( _sex);
                }
            } else {
                ServantObject _so = _servant_preinvoke( "searchSkillsByCriteria", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null)?class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI:(class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$( "com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                if (_so == null) {
                    // No usable servant: call again and let isLocal choose the path.
                    return searchSkillsByCriteria( searchSkillsCriteria);
                }
                try {
                    // The servant gets a copy, so it cannot change the caller's criteria.
                    SearchSkillsCriteria _arg_copy = (SearchSkillsCriteria)Util.copyObject( searchSkillsCriteria, _orb());
                    Skill[] _result = ((SkillsAPI)_so.servant).searchSkillsByCriteria( _arg_copy);
                    // The result is copied while the servant call is still open, before the
                    // finally.
                    return (Skill[])Util.copyObject( _result, _orb());
                } catch(Throwable _ex) {
                    // Copied before the declared-type checks.
                    Throwable _exCopy = (Throwable)Util.copyObject( _ex, _orb());
                    if (_exCopy instanceof LmsSecurityException) {
                        throw (LmsSecurityException)_exCopy;
                    }
                    if (_exCopy instanceof LmsServiceException) {
                        throw (LmsServiceException)_exCopy;
                    }
                    throw Util.wrapException( _exCopy);
                } finally { 
                    // Ends the servant call.
                    _servant_postinvoke( _so);
                }
            }
        } catch (Throwable undeclared$) {
            // Passes caught throwables through unchanged.
            throw rethrow$(undeclared$);
        }
    }
    /**
     * Sends job search criteria and returns matching Job records, following searchSkillsByCriteria
     * step for step with Job types.
     */
    public Job[] searchJobsByCriteria(SearchJobsCriteria searchJobsCriteria) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException {
        try {
            if (!Util.isLocal(this)) {
                try {
                    // Released in the finally before any SystemException is mapped.
                    InputStream _in = null;
                    try {
                        // Two-way request carrying the criteria.
                        OutputStream _out = (OutputStream)_request( "searchJobsByCriteria", true);
                        // Writes the criteria by value with SearchJobsCriteria as the expected
                        // type, the only use of that cached class.
                        _out.write_value( searchJobsCriteria, (class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria != null)?class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria:(class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria = class$( "com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria")));
                        _in = (InputStream)_invoke( _out);
                        // Reads the result as a Job[] value.
                        Job[] _result = (Job[])_in.read_value( (array$Lcom$ibm$workplace$learning$lms$data$common$Job != null)?array$Lcom$ibm$workplace$learning$lms$data$common$Job:(array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$( "[Lcom.ibm.workplace.learning.lms.data.common.Job;")));
                        return _result;
                    } catch(ApplicationException _ae) {
                        _in = (InputStream)_ae.getInputStream();
                        // The id picks the exception class.
                        String _ids = _in.read_string();
                        if (_ids.equals( "IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                            LmsSecurityException _ex = (LmsSecurityException)_in.read_value( (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null)?class$com$ibm$workplace$learning$lms$exception$LmsSecurityException:(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$( "com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            throw _ex;
                        }
                        else if (_ids.equals( "IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                            LmsServiceException _ex = (LmsServiceException)_in.read_value( (class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null)?class$com$ibm$workplace$learning$lms$exception$LmsServiceException:(class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$( "com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            throw _ex;
                        }
                        else {
                            // Unknown ids become UnexpectedException.
                            throw new UnexpectedException( _ids);
                        }
                    } catch(RemarshalException _rme) {
                        // Recursive retry; its outcome becomes this call's.
                        return searchJobsByCriteria( searchJobsCriteria);
                    } finally {
                        // Releases the reply on every exit.
                        _releaseReply( _in);
                    }
                } catch( org.omg.CORBA.SystemException _sex) {
                    // Maps system failures.
                    throw Util.mapSystemException( _sex);
                }
            } else {
                ServantObject _so = _servant_preinvoke( "searchJobsByCriteria", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null)?class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI:(class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$( "com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                if (_so == null) {
                    // No usable servant: call again.
                    return searchJobsByCriteria( searchJobsCriteria);
                }
                try {
                    // The servant works on a copy of the criteria.
                    SearchJobsCriteria _arg_copy = (SearchJobsCriteria)Util.copyObject( searchJobsCriteria, _orb());
                    Job[] _result = ((SkillsAPI)_so.servant).searchJobsByCriteria( _arg_copy);
                    // The Job array is copied before the servant call is ended.
                    return (Job[])Util.copyObject( _result, _orb());
                } catch(Throwable _ex) {
                    // Copied before the checks.
                    Throwable _exCopy = (Throwable)Util.copyObject( _ex, _orb());
                    if (_exCopy instanceof LmsSecurityException) {
                        throw (LmsSecurityException)_exCopy;
                    }
                    if (_exCopy instanceof LmsServiceException) {
                        throw (LmsServiceException)_exCopy;
                    }
                    throw Util.wrapException( _exCopy);
                } finally { 
                    // Ends the servant call.
                    _servant_postinvoke( _so);
                }
            }
        } catch (Throwable undeclared$) {
            // Passes caught throwables through unchanged.
            throw rethrow$(undeclared$);
        }
    }
    /**
     * Sends a name String and returns matching Job records, with recursive retries as in
     * searchJobsByCriteria; the local path passes the name uncopied and copies the result array.
     */
    public Job[] searchJobsByName(String name) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException {
        try {
            if (!Util.isLocal(this)) {
                try {
                    // Released in the finally before any SystemException is mapped.
                    InputStream _in = null;
                    try {
                        // Two-way request carrying the name.
                        OutputStream _out = (OutputStream)_request( "searchJobsByName", true);
                        // Written as a String value, so a null name can be sent.
                        _out.write_value( name, (class$java$lang$String != null)?class$java$lang$String:(class$java$lang$String = class$( "java.lang.String")));
                        _in = (InputStream)_invoke( _out);
                        // Reads the result as a Job[] value.
                        Job[] _result = (Job[])_in.read_value( (array$Lcom$ibm$workplace$learning$lms$data$common$Job != null)?array$Lcom$ibm$workplace$learning$lms$data$common$Job:(array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$( "[Lcom.ibm.workplace.learning.lms.data.common.Job;")));
                        return _result;
                    } catch(ApplicationException _ae) {
                        _in = (InputStream)_ae.getInputStream();
                        // The id selects the exception class.
                        String _ids = _in.read_string();
                        if (_ids.equals( "IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                            LmsSecurityException _ex = (LmsSecurityException)_in.read_value( (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null)?class$com$ibm$workplace$learning$lms$exception$LmsSecurityException:(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$( "com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            throw _ex;
                        }
                        else if (_ids.equals( "IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                            LmsServiceException _ex = (LmsServiceException)_in.read_value( (class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null)?class$com$ibm$workplace$learning$lms$exception$LmsServiceException:(class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$( "com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            throw _ex;
                        }
                        else {
                            // Unknown ids become UnexpectedException.
                            throw new UnexpectedException( _ids);
                        }
                    } catch(RemarshalException _rme) {
                        // Recursive retry; its outcome becomes this call's.
                        return searchJobsByName( name);
                    } finally {
                        // Releases the reply on every exit.
                        _releaseReply( _in);
                    }
                } catch( org.omg.CORBA.SystemException _sex) {
                    // Maps system failures.
                    throw Util.mapSystemException( _sex);
                }
            } else {
                ServantObject _so = _servant_preinvoke( "searchJobsByName", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null)?class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI:(class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$( "com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                if (_so == null) {
                    // No usable servant: call again.
                    return searchJobsByName( name);
                }
                try {
                    Job[] _result = ((SkillsAPI)_so.servant).searchJobsByName( name);
                    // The servant's array is copied before the finally ends the call.
                    return (Job[])Util.copyObject( _result, _orb());
                } catch(Throwable _ex) {
                    // Copied before the checks.
                    Throwable _exCopy = (Throwable)Util.copyObject( _ex, _orb());
                    if (_exCopy instanceof LmsSecurityException) {
                        throw (LmsSecurityException)_exCopy;
                    }
                    if (_exCopy instanceof LmsServiceException) {
                        throw (LmsServiceException)_exCopy;
                    }
                    throw Util.wrapException( _exCopy);
                } finally { 
                    // Ends the servant call.
                    _servant_postinvoke( _so);
                }
            }
        } catch (Throwable undeclared$) {
            // Passes caught throwables through unchanged.
            throw rethrow$(undeclared$);
        }
    }


    /**
     * Sends a name String and returns matching Skill records. Remote path first in a while loop;
     * the RemarshalException catch is empty, so the finally releases the reply and the loop starts
     * over.
     */
    public Skill[] searchSkillsByName(String skillName) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException
    {
        try {
            // Retries the call whenever the ORB asks for a remarshal or the local servant is unavailable
            while (true) {
                if (!javax.rmi.CORBA.Util.isLocal(this)){
                    // Null until a reply or exception stream is obtained.
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        // Two-way request carrying the name.
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request( "searchSkillsByName", true);
                        out.write_value(skillName, (class$java$lang$String!=null)?class$java$lang$String:(class$java$lang$String=class$("java.lang.String")));
                        in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                        // Resolves the cached Skill-array class before reading; it is the same
                        // object the other Skill-array methods use.
                        Class type = (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill!=null)?array$Lcom$ibm$workplace$learning$lms$data$skill$Skill:(array$Lcom$ibm$workplace$learning$lms$data$skill$Skill=class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;"));
                        Skill[] value = (Skill[])in.read_value(type);
                        return value;
                    }
                    catch (org.omg.CORBA.portable.ApplicationException ce)
                    {
                        // A SystemException raised while decoding the exception reply is mapped by
                        // the catch that closes this block.
                        try {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ce.getInputStream();
                            // The repository id at the head of the exception reply picks the
                            // exception class.
                            String id = in.read_string();
                            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                                throw (LmsSecurityException)in.read_value((class$com$ibm$workplace$learning$lms$exception$LmsSecurityException!=null)?class$com$ibm$workplace$learning$lms$exception$LmsSecurityException:(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException=class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            }
                            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                                throw (LmsServiceException)in.read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException!=null)?class$com$ibm$workplace$learning$lms$exception$LmsServiceException:(class$com$ibm$workplace$learning$lms$exception$LmsServiceException=class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            }
                            // Unknown ids become UnexpectedException.
                            throw new UnexpectedException(id);
                        }catch (org.omg.CORBA.SystemException sme) {
                            throw javax.rmi.CORBA.Util.mapSystemException(sme);
                        }
                    }
                    catch (org.omg.CORBA.portable.RemarshalException re){
                    }
                    catch (org.omg.CORBA.SystemException sme){
                        // Maps system failures of the request and reply.
                        throw javax.rmi.CORBA.Util.mapSystemException(sme);
                    }
                    finally {
                        // Releases the stream, and runs before the loop repeats after the empty
                        // remarshal catch.
                        _releaseReply(in);
                    }
                } else {
                    // Set on the next line; a null from _servant_preinvoke sends the loop back to
                    // the isLocal test.
                    org.omg.CORBA.portable.ServantObject so = null;
                    so = _servant_preinvoke("searchSkillsByName", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI!=null)?class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI:(class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI=class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                    if (so == null) {
                        continue;
                    }
                    try {
                        // The servant's array is copied through the ORB before it is returned; the
                        // name String is passed as is.
                        Skill copy[] = (Skill[])javax.rmi.CORBA.Util.copyObject(((com.ibm.workplace.learning.lms.service.webservice.SkillsAPI)so.servant).searchSkillsByName(skillName), _orb());
                        return copy;
                    } catch (Throwable ex) {
                        // Copied before the declared-type checks.
                        Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                        if(exCopy instanceof LmsSecurityException) {
                            throw (LmsSecurityException)exCopy;
                        }
                        if(exCopy instanceof LmsServiceException) {
                            throw (LmsServiceException)exCopy;
                        }
                        throw javax.rmi.CORBA.Util.wrapException(exCopy);
                    } finally {
                        // Ends the servant call.
                        _servant_postinvoke(so);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Passes caught throwables through unchanged.
            throw rethrow$(thrown);
        }
    }


    /**
     * Sends a name String and returns matching User records, following searchSkillsByName step for
     * step with a User array as the result.
     */
    public User[] searchUsersByName(String userName) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException
    {
        try {
            // Retries the call whenever the ORB asks for a remarshal or the local servant is unavailable
            while (true) {
                if (!javax.rmi.CORBA.Util.isLocal(this)){
                    // Null until a reply or exception stream is obtained.
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        // Two-way request carrying the name.
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request( "searchUsersByName", true);
                        out.write_value(userName, (class$java$lang$String!=null)?class$java$lang$String:(class$java$lang$String=class$("java.lang.String")));
                        in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
                        // Resolves the cached User-array class, whose only use is here.
                        Class type = (array$Lcom$ibm$workplace$learning$lms$data$common$User!=null)?array$Lcom$ibm$workplace$learning$lms$data$common$User:(array$Lcom$ibm$workplace$learning$lms$data$common$User=class$("[Lcom.ibm.workplace.learning.lms.data.common.User;"));
                        User[] value = (User[])in.read_value(type);
                        return value;
                    }
                    catch (org.omg.CORBA.portable.ApplicationException ce)
                    {
                        // Decoding failures are mapped by this block's own SystemException catch.
                        try {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ce.getInputStream();
                            // The id picks the exception class.
                            String id = in.read_string();
                            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                                throw (LmsSecurityException)in.read_value((class$com$ibm$workplace$learning$lms$exception$LmsSecurityException!=null)?class$com$ibm$workplace$learning$lms$exception$LmsSecurityException:(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException=class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            }
                            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                                throw (LmsServiceException)in.read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException!=null)?class$com$ibm$workplace$learning$lms$exception$LmsServiceException:(class$com$ibm$workplace$learning$lms$exception$LmsServiceException=class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            }
                            // Unknown ids become UnexpectedException.
                            throw new UnexpectedException(id);
                        }catch (org.omg.CORBA.SystemException sme) {
                            throw javax.rmi.CORBA.Util.mapSystemException(sme);
                        }
                    }
                    catch (org.omg.CORBA.portable.RemarshalException re){
                    }
                    catch (org.omg.CORBA.SystemException sme){
                        // Maps system failures.
                        throw javax.rmi.CORBA.Util.mapSystemException(sme);
                    }
                    finally {
                        // Releases the stream on every exit, including before a retry.
                        _releaseReply(in);
                    }
                } else {
                    // Set on the next line; null means retry.
                    org.omg.CORBA.portable.ServantObject so = null;
                    so = _servant_preinvoke("searchUsersByName", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI!=null)?class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI:(class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI=class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                    if (so == null) {
                        continue;
                    }
                    try {
                        // Copies the servant's User array before it is returned.
                        User copy[] = (User[])javax.rmi.CORBA.Util.copyObject(((com.ibm.workplace.learning.lms.service.webservice.SkillsAPI)so.servant).searchUsersByName(userName), _orb());
                        return copy;
                    } catch (Throwable ex) {
                        // Copied before the checks.
                        Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                        if(exCopy instanceof LmsSecurityException) {
                            throw (LmsSecurityException)exCopy;
                        }
                        if(exCopy instanceof LmsServiceException) {
                            throw (LmsServiceException)exCopy;
                        }
                        throw javax.rmi.CORBA.Util.wrapException(exCopy);
                    } finally {
                        // Ends the servant call.
                        _servant_postinvoke(so);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Passes caught throwables through unchanged.
            throw rethrow$(thrown);
        }
    }


    /**
     * Sends two String arrays and gets no result, the counterpart of assignSkills in the loop
     * shape of searchSkillsByName: remote first, retry on a remarshal request or a null servant
     * object.
     */
    public void unassignSkills(String[] skillIds, String[] userIds) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException
    {
        try {
            // Retries the call whenever the ORB asks for a remarshal or the local servant is unavailable
            while (true) {
                if (!javax.rmi.CORBA.Util.isLocal(this)){
                    // Stays null unless an ApplicationException hands over its stream, since the
                    // normal reply is dropped.
                    org.omg.CORBA_2_3.portable.InputStream in = null;
                    try {
                        // Two-way request, needed so LMS exceptions can be reported.
                        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request( "unassignSkills", true);
                        // skillIds goes before userIds; the order on the wire must match the
                        // parameter order.
                        out.write_value(cast_array(skillIds), (array$Ljava$lang$String!=null)?array$Ljava$lang$String:(array$Ljava$lang$String=class$("[Ljava.lang.String;")));
                        out.write_value(cast_array(userIds), (array$Ljava$lang$String!=null)?array$Ljava$lang$String:(array$Ljava$lang$String=class$("[Ljava.lang.String;")));
                        // The reply is not kept; returning normally signals success.
                        _invoke(out);
                        return;
                    }
                    catch (org.omg.CORBA.portable.ApplicationException ce)
                    {
                        try {
                            in = (org.omg.CORBA_2_3.portable.InputStream) ce.getInputStream();
                            // The id picks the exception class.
                            String id = in.read_string();
                            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                                throw (LmsSecurityException)in.read_value((class$com$ibm$workplace$learning$lms$exception$LmsSecurityException!=null)?class$com$ibm$workplace$learning$lms$exception$LmsSecurityException:(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException=class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                            }
                            if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                                throw (LmsServiceException)in.read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException!=null)?class$com$ibm$workplace$learning$lms$exception$LmsServiceException:(class$com$ibm$workplace$learning$lms$exception$LmsServiceException=class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                            }
                            // Unknown ids become UnexpectedException.
                            throw new UnexpectedException(id);
                        }catch (org.omg.CORBA.SystemException sme) {
                            throw javax.rmi.CORBA.Util.mapSystemException(sme);
                        }
                    }
                    catch (org.omg.CORBA.portable.RemarshalException re){
                    }
                    catch (org.omg.CORBA.SystemException sme){
                        // Maps system failures.
                        throw javax.rmi.CORBA.Util.mapSystemException(sme);
                    }
                    finally {
                        // Releases the stream on every exit.
                        _releaseReply(in);
                    }
                } else {
                    // Set on the next line; null means retry.
                    org.omg.CORBA.portable.ServantObject so = null;
                    so = _servant_preinvoke("unassignSkills", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI!=null)?class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI:(class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI=class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                    if (so == null) {
                        continue;
                    }
                    try {
                        // One copyObjects call keeps sharing between the two arrays, so the same
                        // array passed twice reaches the servant as one shared copy.
                        Object callCopy[] = javax.rmi.CORBA.Util.copyObjects(new Object[] {skillIds,userIds}, _orb());
                        String[] copy_skillIds = (String[])callCopy[0];
                        String[] copy_userIds = (String[])callCopy[1];
                        ((com.ibm.workplace.learning.lms.service.webservice.SkillsAPI)so.servant).unassignSkills(copy_skillIds, copy_userIds);
                        return;
                    } catch (Throwable ex) {
                        // Copied before the checks.
                        Throwable exCopy = (Throwable)javax.rmi.CORBA.Util.copyObject(ex, _orb());
                        if(exCopy instanceof LmsSecurityException) {
                            throw (LmsSecurityException)exCopy;
                        }
                        if(exCopy instanceof LmsServiceException) {
                            throw (LmsServiceException)exCopy;
                        }
                        throw javax.rmi.CORBA.Util.wrapException(exCopy);
                    } finally {
                        // Ends the servant call.
                        _servant_postinvoke(so);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Passes caught throwables through unchanged.
            throw rethrow$(thrown);
        }
    }

    /**
     * Sends a CatalogEntryInSkill with no result. The remote branch has no else: it ends by
     * return, throw or continue, so the servant code below the if runs only when isLocal was true.
     * There is no outer catch of Throwable here.
     */
    public void updateCatalogEntryInSkill(CatalogEntryInSkill skill) throws
            RemoteException, LmsSecurityException, LmsServiceException {
        while (true) {
            if (!Util.isLocal(this)) {
                // Null unless an ApplicationException hands over its stream.
                InputStream in = null;
                try {
                    try {
                        // Two-way request carrying the entry.
                        OutputStream out = (OutputStream) _request("updateCatalogEntryInSkill", true);
                        // Resolves the cached CatalogEntryInSkill class used as the expected type
                        // for the write.
                        Class skillClass = class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill != null
                                ? class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill
                                : (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill"));
                        out.write_value(skill, skillClass);
                        // The reply is dropped; returning normally signals success.
                        _invoke(out);
                        return;
                    } catch (ApplicationException ex) {
                        in = (InputStream) ex.getInputStream();
                        // The repository id at the head of the exception reply picks the exception
                        // class.
                        String id = in.read_string();
                        if (id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
                            // Resolves the security exception class before the value is read.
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
                        // Unknown ids become UnexpectedException.
                        throw new UnexpectedException(id);
                    } catch (RemarshalException ex) {
                        // the ORB asks for the request to be sent again
                        continue;
                    }
                } catch (SystemException ex) {
                    // Maps system failures, including those hit while decoding an exception reply.
                    throw Util.mapSystemException(ex);
                } finally {
                    // Releases the stream before the method returns, throws or retries.
                    _releaseReply(in);
                }
            }

            // Reached only on the local path, since the remote branch above never falls through.
            ServantObject servantObject = _servant_preinvoke("updateCatalogEntryInSkill",
                    class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null
                    ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI
                    : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
            // No usable servant: continue goes back to the isLocal test.
            if (servantObject == null) {
                continue;
            }

            try {
                // The servant updates a copy, so the caller's entry is not changed.
                CatalogEntryInSkill skillCopy = (CatalogEntryInSkill) Util.copyObject(skill, _orb());
                ((SkillsAPI) servantObject.servant).updateCatalogEntryInSkill(skillCopy);
                return;
            } catch (Throwable ex) {
                // Copied before the declared-type checks.
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                if (exCopy instanceof LmsSecurityException) {
                    throw (LmsSecurityException) exCopy;
                }
                if (exCopy instanceof LmsServiceException) {
                    throw (LmsServiceException) exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                // Ends the servant call.
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Sends one Job with no result, in the same shape as updateCatalogEntryInSkill: remote branch
     * first with no else, local code after it, and no outer catch of Throwable.
     */
    public void updateJob(Job job) throws RemoteException, LmsSecurityException, LmsServiceException {
        while (true) {
            if (!Util.isLocal(this)) {
                // Null unless an ApplicationException hands over its stream.
                InputStream in = null;
                try {
                    try {
                        // Two-way request carrying the Job.
                        OutputStream out = (OutputStream) _request("updateJob", true);
                        // Resolves the cached Job class shared with createJob and getJob.
                        Class jobClass = class$com$ibm$workplace$learning$lms$data$common$Job != null
                                ? class$com$ibm$workplace$learning$lms$data$common$Job
                                : (class$com$ibm$workplace$learning$lms$data$common$Job = class$("com.ibm.workplace.learning.lms.data.common.Job"));
                        out.write_value(job, jobClass);
                        // The reply is dropped; returning normally signals success.
                        _invoke(out);
                        return;
                    } catch (ApplicationException ex) {
                        in = (InputStream) ex.getInputStream();
                        // The id picks the exception class.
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
                        // Unknown ids become UnexpectedException.
                        throw new UnexpectedException(id);
                    } catch (RemarshalException ex) {
                        // the ORB asks for the request to be sent again
                        continue;
                    }
                } catch (SystemException ex) {
                    // Maps system failures.
                    throw Util.mapSystemException(ex);
                } finally {
                    // Releases the stream on every exit.
                    _releaseReply(in);
                }
            }

            // Reached only when isLocal was true.
            ServantObject servantObject = _servant_preinvoke("updateJob",
                    class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null
                    ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI
                    : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
            // No usable servant: back to the isLocal test.
            if (servantObject == null) {
                continue;
            }

            try {
                // The servant works on a copy of the Job.
                Job jobCopy = (Job) Util.copyObject(job, _orb());
                ((SkillsAPI) servantObject.servant).updateJob(jobCopy);
                return;
            } catch (Throwable ex) {
                // Copied before the checks.
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                if (exCopy instanceof LmsSecurityException) {
                    throw (LmsSecurityException) exCopy;
                }
                if (exCopy instanceof LmsServiceException) {
                    throw (LmsServiceException) exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                // Ends the servant call.
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Sends one ProficiencySet with no result, in the same shape as updateCatalogEntryInSkill.
     */
    public void updateProficiencySet(ProficiencySet set) throws RemoteException,
            LmsSecurityException, LmsServiceException {
        while (true) {
            if (!Util.isLocal(this)) {
                // Null unless an ApplicationException hands over its stream.
                InputStream in = null;
                try {
                    try {
                        // Two-way request carrying the set.
                        OutputStream out = (OutputStream) _request("updateProficiencySet", true);
                        // Resolves the cached ProficiencySet class shared with
                        // createProficiencySet and getProficiencySet.
                        Class setClass = class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet != null
                                ? class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet
                                : (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("com.ibm.workplace.learning.lms.data.skill.ProficiencySet"));
                        out.write_value(set, setClass);
                        // The reply is dropped; returning normally signals success.
                        _invoke(out);
                        return;
                    } catch (ApplicationException ex) {
                        in = (InputStream) ex.getInputStream();
                        // The id picks the exception class.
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
                        // Unknown ids become UnexpectedException.
                        throw new UnexpectedException(id);
                    } catch (RemarshalException ex) {
                        // the ORB asks for the request to be sent again
                        continue;
                    }
                } catch (SystemException ex) {
                    // Maps system failures.
                    throw Util.mapSystemException(ex);
                } finally {
                    // Releases the stream on every exit.
                    _releaseReply(in);
                }
            }

            // Reached only when isLocal was true.
            ServantObject servantObject = _servant_preinvoke("updateProficiencySet",
                    class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null
                    ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI
                    : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
            // No usable servant: back to the isLocal test.
            if (servantObject == null) {
                continue;
            }

            try {
                // The servant works on a copy of the set.
                ProficiencySet setCopy = (ProficiencySet) Util.copyObject(set, _orb());
                ((SkillsAPI) servantObject.servant).updateProficiencySet(setCopy);
                return;
            } catch (Throwable ex) {
                // Copied before the checks.
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                if (exCopy instanceof LmsSecurityException) {
                    throw (LmsSecurityException) exCopy;
                }
                if (exCopy instanceof LmsServiceException) {
                    throw (LmsServiceException) exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                // Ends the servant call.
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Sends one Skill with no result, in the same shape as updateCatalogEntryInSkill.
     */
    public void updateSkill(Skill skill) throws RemoteException, LmsSecurityException, LmsServiceException {
        while (true) {
            if (!Util.isLocal(this)) {
                // Null unless an ApplicationException hands over its stream.
                InputStream in = null;
                try {
                    try {
                        // Two-way request carrying the Skill.
                        OutputStream out = (OutputStream) _request("updateSkill", true);
                        // Resolves the cached Skill class shared with createSkill.
                        Class skillClass = class$com$ibm$workplace$learning$lms$data$skill$Skill != null
                                ? class$com$ibm$workplace$learning$lms$data$skill$Skill
                                : (class$com$ibm$workplace$learning$lms$data$skill$Skill = class$("com.ibm.workplace.learning.lms.data.skill.Skill"));
                        out.write_value(skill, skillClass);
                        // The reply is dropped; returning normally signals success.
                        _invoke(out);
                        return;
                    } catch (ApplicationException ex) {
                        in = (InputStream) ex.getInputStream();
                        // The id picks the exception class.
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
                        // Unknown ids become UnexpectedException.
                        throw new UnexpectedException(id);
                    } catch (RemarshalException ex) {
                        // the ORB asks for the request to be sent again
                        continue;
                    }
                } catch (SystemException ex) {
                    // Maps system failures.
                    throw Util.mapSystemException(ex);
                } finally {
                    // Releases the stream on every exit.
                    _releaseReply(in);
                }
            }

            // Reached only when isLocal was true.
            ServantObject servantObject = _servant_preinvoke("updateSkill",
                    class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null
                    ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI
                    : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
            // No usable servant: back to the isLocal test.
            if (servantObject == null) {
                continue;
            }

            try {
                // The servant works on a copy of the Skill.
                Skill skillCopy = (Skill) Util.copyObject(skill, _orb());
                ((SkillsAPI) servantObject.servant).updateSkill(skillCopy);
                return;
            } catch (Throwable ex) {
                // Copied before the checks.
                Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
                if (exCopy instanceof LmsSecurityException) {
                    throw (LmsSecurityException) exCopy;
                }
                if (exCopy instanceof LmsServiceException) {
                    throw (LmsServiceException) exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                // Ends the servant call.
                _servant_postinvoke(servantObject);
            }
        }
    }

    /**
     * Throws the given throwable again without wrapping it and never returns. The cast to T is
     * unchecked and erased, so no check happens at run time. At the call sites nothing else
     * constrains T, so Java infers RuntimeException and callers need not declare Throwable. The
     * RuntimeException return type lets callers write throw rethrow$(x) as a statement that ends
     * the path.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
