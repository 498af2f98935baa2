package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria;
import com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria;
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
 * or, when the servant is in the same process, calls it directly. Arguments, results and
 * exceptions are copied in the local case so that both paths pass them by value.
 */
public class _SkillsAPI_Stub extends Stub implements SkillsAPI {
    
    /**
     * Remote path: write the criteria, invoke, and read a Skill array. Declared exceptions come
     * back through ApplicationException and are rebuilt from the reply stream.
     */
    public Skill[] searchSkillsByCriteria(SearchSkillsCriteria searchSkillsCriteria) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException {
        try {
            // isLocal is checked again on every call, including the retries below, so a retry can
            // switch between the remote and local paths.
            if (!Util.isLocal(this)) {
                try {
                    InputStream _in = null;
                    try {
                        // The true flag asks for a reply. Without it, _invoke would return no
                        // stream to read the result from.
                        OutputStream _out = (OutputStream)_request( "searchSkillsByCriteria", true);
                        _out.write_value( searchSkillsCriteria, (class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria != null)?class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria:(class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria = class$( "com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria")));
                        _in = (InputStream)_invoke( _out);
                        Skill[] _result = (Skill[])_in.read_value( (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill != null)?array$Lcom$ibm$workplace$learning$lms$data$skill$Skill:(array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$( "[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")));
                        return _result;
                    } catch(ApplicationException _ae) {
                        // The reply holds the repository id first and then the exception value.
                        // The string must be read before read_value, or the stream position is
                        // wrong.
                        _in = (InputStream)_ae.getInputStream();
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
                            // An unknown repository id is surfaced with the id as its message, so
                            // the caller can see which server exception arrived.
                            throw new UnexpectedException( _ids);
                        }
                    } catch(RemarshalException _rme) {
                        // The ORB asked for the request to be sent again, so the whole method is
                        // called afresh. Nothing here limits how many times this can repeat.
                        return searchSkillsByCriteria( searchSkillsCriteria);
                    } finally {
                        // _in is still null if _request or _invoke failed before a reply arrived,
                        // and that null is what gets released.
                        _releaseReply( _in);
                    }
                } catch( org.omg.CORBA.SystemException _sex) {
                    // Turns CORBA system exceptions into java.rmi.RemoteException subclasses,
                    // matching the throws clause.
                    throw Util.mapSystemException( _sex);
                }
            } else {
                ServantObject _so = _servant_preinvoke( "searchSkillsByCriteria", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null)?class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI:(class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$( "com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                // A null ServantObject means the local call can't be made now. Calling the method
                // again re-checks isLocal and may take the remote path.
                if (_so == null) {
                    return searchSkillsByCriteria( searchSkillsCriteria);
                }
                try {
                    // The servant gets a copy, so any changes it makes to the criteria never reach
                    // the caller's object.
                    SearchSkillsCriteria _arg_copy = (SearchSkillsCriteria)Util.copyObject( searchSkillsCriteria, _orb());
                    Skill[] _result = ((SkillsAPI)_so.servant).searchSkillsByCriteria( _arg_copy);
                    // The result is copied before returning, so the caller shares no objects with
                    // the servant.
                    return (Skill[])Util.copyObject( _result, _orb());
                } catch(Throwable _ex) {
                    // Thrown exceptions are copied too. Only the two declared types are rethrown
                    // as they are; anything else is mapped to its client-side form.
                    Throwable _exCopy = (Throwable)Util.copyObject( _ex, _orb());
                    if (_exCopy instanceof LmsSecurityException) {
                        throw (LmsSecurityException)_exCopy;
                    }
                    if (_exCopy instanceof LmsServiceException) {
                        throw (LmsServiceException)_exCopy;
                    }
                    throw Util.wrapException( _exCopy);
                } finally { 
                    // Must follow every successful _servant_preinvoke, including when an exception
                    // is thrown.
                    _servant_postinvoke( _so);
                }
            }
        } catch (Throwable undeclared$) {
            // Every throwable from both paths, including the declared ones just rethrown, passes
            // through rethrow$.
            throw rethrow$(undeclared$);
        }
    }
    /**
     * Same protocol as searchSkillsByCriteria, with SearchJobsCriteria in and a Job array out.
     */
    public Job[] searchJobsByCriteria(SearchJobsCriteria searchJobsCriteria) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException {
        try {
            if (!Util.isLocal(this)) {
                try {
                    InputStream _in = null;
                    try {
                        OutputStream _out = (OutputStream)_request( "searchJobsByCriteria", true);
                        _out.write_value( searchJobsCriteria, (class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria != null)?class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria:(class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria = class$( "com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria")));
                        _in = (InputStream)_invoke( _out);
                        Job[] _result = (Job[])_in.read_value( (array$Lcom$ibm$workplace$learning$lms$data$common$Job != null)?array$Lcom$ibm$workplace$learning$lms$data$common$Job:(array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$( "[Lcom.ibm.workplace.learning.lms.data.common.Job;")));
                        return _result;
                    } catch(ApplicationException _ae) {
                        _in = (InputStream)_ae.getInputStream();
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
                            throw new UnexpectedException( _ids);
                        }
                    } catch(RemarshalException _rme) {
                        // Retry after a remarshal request. Any number of retries are allowed.
                        return searchJobsByCriteria( searchJobsCriteria);
                    } finally {
                        _releaseReply( _in);
                    }
                } catch( org.omg.CORBA.SystemException _sex) {
                    throw Util.mapSystemException( _sex);
                }
            } else {
                ServantObject _so = _servant_preinvoke( "searchJobsByCriteria", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null)?class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI:(class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$( "com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                if (_so == null) {
                    // No local servant was available, so the method runs again and may go remote.
                    return searchJobsByCriteria( searchJobsCriteria);
                }
                try {
                    // This copy keeps the servant from changing the caller's criteria.
                    SearchJobsCriteria _arg_copy = (SearchJobsCriteria)Util.copyObject( searchJobsCriteria, _orb());
                    Job[] _result = ((SkillsAPI)_so.servant).searchJobsByCriteria( _arg_copy);
                    return (Job[])Util.copyObject( _result, _orb());
                } catch(Throwable _ex) {
                    Throwable _exCopy = (Throwable)Util.copyObject( _ex, _orb());
                    if (_exCopy instanceof LmsSecurityException) {
                        throw (LmsSecurityException)_exCopy;
                    }
                    if (_exCopy instanceof LmsServiceException) {
                        throw (LmsServiceException)_exCopy;
                    }
                    throw Util.wrapException( _exCopy);
                } finally { 
                    _servant_postinvoke( _so);
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    /**
     * Same protocol as the other searches, with a String argument.
     */
    public Job[] searchJobsByName(String name) throws java.rmi.RemoteException, LmsSecurityException, LmsServiceException {
        try {
            if (!Util.isLocal(this)) {
                try {
                    InputStream _in = null;
                    try {
                        OutputStream _out = (OutputStream)_request( "searchJobsByName", true);
                        // The name is written as a value type. A null name goes through the same
                        // call.
                        _out.write_value( name, (class$java$lang$String != null)?class$java$lang$String:(class$java$lang$String = class$( "java.lang.String")));
                        _in = (InputStream)_invoke( _out);
                        Job[] _result = (Job[])_in.read_value( (array$Lcom$ibm$workplace$learning$lms$data$common$Job != null)?array$Lcom$ibm$workplace$learning$lms$data$common$Job:(array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$( "[Lcom.ibm.workplace.learning.lms.data.common.Job;")));
                        return _result;
                    } catch(ApplicationException _ae) {
                        _in = (InputStream)_ae.getInputStream();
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
                            throw new UnexpectedException( _ids);
                        }
                    } catch(RemarshalException _rme) {
                        return searchJobsByName( name);
                    } finally {
                        _releaseReply( _in);
                    }
                } catch( org.omg.CORBA.SystemException _sex) {
                    throw Util.mapSystemException( _sex);
                }
            } else {
                ServantObject _so = _servant_preinvoke( "searchJobsByName", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null)?class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI:(class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$( "com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                if (_so == null) {
                    return searchJobsByName( name);
                }
                try {
                    // Unlike the criteria methods, the argument is passed without copying. String
                    // is immutable, so the servant can't change the caller's value.
                    Job[] _result = ((SkillsAPI)_so.servant).searchJobsByName( name);
                    return (Job[])Util.copyObject( _result, _orb());
                } catch(Throwable _ex) {
                    Throwable _exCopy = (Throwable)Util.copyObject( _ex, _orb());
                    if (_exCopy instanceof LmsSecurityException) {
                        throw (LmsSecurityException)_exCopy;
                    }
                    if (_exCopy instanceof LmsServiceException) {
                        throw (LmsServiceException)_exCopy;
                    }
                    throw Util.wrapException( _exCopy);
                } finally { 
                    _servant_postinvoke( _so);
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
    /**
     * These fields cache Class objects after the first lookup by name. There is no
     * synchronization, so two threads may both see null and both look the class up. Each stores an
     * equal Class.
     */
    static Class class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria;
    /**
     * Array classes are looked up by JVM descriptor, for example
     * "[Lcom.ibm.workplace.learning.lms.data.skill.Skill;" for Skill[].
     */
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$Skill;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
    static Class class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$Job;
    static Class class$java$lang$String;
    static Class class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI;
    
}
