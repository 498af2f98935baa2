package com.ibm.workplace.learning.lms.service.ejb;

import java.rmi.UnexpectedException;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Client stub for SkillsService over RMI-IIOP. Each method takes one of two paths. When the target
 * is in another process, it marshals the call onto an IIOP request. When the target is colocated,
 * it calls the servant directly but copies arguments, results and exceptions, so callers see the
 * same pass-by-value behaviour in both cases.
 */
public class _SkillsService_Stub extends javax.rmi.CORBA.Stub implements com.ibm.workplace.learning.lms.service.ejb.SkillsService {
    /**
     * These Class references are resolved by name on first use and then cached. Two threads racing
     * on a field may both look up the same name, but each stores the same Class.
     */
    static Class class$javax$ejb$EJBObject;
    static Class class$javax$ejb$RemoveException;
    static Class class$java$lang$String;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
    static Class class$com$ibm$workplace$learning$lms$service$ejb$SkillsService;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$Skill;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob;

    public com.ibm.workplace.learning.lms.data.skill.SkillInJob[] getSkillsInJob(String p0) throws com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
        try {
            if(!Util.isLocal(this)) {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    // The true flag asks for a reply, so _invoke blocks until the server answers
                    // or fails.
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getSkillsInJob",true);
                    _out.write_value((java.io.Serializable) p0,class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String);
                    _in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    com.ibm.workplace.learning.lms.data.skill.SkillInJob[] sv2 = (com.ibm.workplace.learning.lms.data.skill.SkillInJob[])
                            _in.read_value(array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob == null ? array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob = class$("[Lcom.ibm.workplace.learning.lms.data.skill.SkillInJob;") : array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob);
                    return sv2;
                } catch(ApplicationException _exp) {
                    try {
                        _in = (org.omg.CORBA_2_3.portable.InputStream)_exp.getInputStream();
                        String _exName = _in.read_string();
                        // Only this repository ID is unmarshalled as the declared
                        // LmsServiceException. Any other user exception ID reaches the caller as
                        // an UnexpectedException that carries the ID.
                        if (_exName.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)_in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException == null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException") : class$com$ibm$workplace$learning$lms$exception$LmsServiceException);
                        }

                        throw new UnexpectedException(_exName);
                    } catch(SystemException ex) {
                        throw Util.mapSystemException(ex);
                    }
                } catch(RemarshalException _rm) {

                    // A RemarshalException means the ORB wants the request sent again. The method
                    // calls itself with the same arguments, and there is no limit on how many
                    // times this repeats.
                    com.ibm.workplace.learning.lms.data.skill.SkillInJob[] _result;
                    _result = getSkillsInJob(p0													);
                    return _result;
                } catch(SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    // _in stays null when _invoke fails before any reply arrives. It is set only
                    // when a reply or an ApplicationException stream exists, and both cases are
                    // released here.
                    _releaseReply(_in);
                }

            } else {
                ServantObject _so = _servant_preinvoke("getSkillsInJob",class$com$ibm$workplace$learning$lms$service$ejb$SkillsService == null ?
                        class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService") : class$com$ibm$workplace$learning$lms$service$ejb$SkillsService );
                // A null ServantObject means the servant cannot be used in-process for this call.
                // Calling the method again re-checks Util.isLocal and may take the remote path
                // instead.
                if(_so == null) return getSkillsInJob(p0);
                try {
                    com.ibm.workplace.learning.lms.data.skill.SkillInJob[] _result;
                    _result = ((com.ibm.workplace.learning.lms.service.ejb.SkillsService)_so.servant).getSkillsInJob(p0);
                    // The result is copied, so changes the caller makes to the returned array do
                    // not reach the servant's objects.
                    return (com.ibm.workplace.learning.lms.data.skill.SkillInJob[])Util.copyObject(_result,_orb());
                } catch (Throwable ex) {
                    // The thrown object is copied before it leaves the servant. Only the declared
                    // checked exception is rethrown as is. Every other throwable is converted by
                    // Util.wrapException.
                    Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
                    if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy;
                    }
                    throw Util.wrapException(exCopy);
                } finally {
                    // Paired with _servant_preinvoke. It runs on success, on exception and on
                    // every return.
                    _servant_postinvoke(_so);
                }
            }
        } catch (Throwable thrown) {
            // passes any throwable on unchanged
            throw rethrow$(thrown);
        }
    }


    public boolean isIdentical(javax.ejb.EJBObject p0) throws java.rmi.RemoteException {
        try {
            if(!Util.isLocal(this)) {
                org.omg.CORBA.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = (org.omg.CORBA.portable.OutputStream)_request("isIdentical",true);
                    // The argument is sent as a remote object reference, not as a serialized
                    // value.
                    Util.writeRemoteObject(_out,p0);
                    _in = (org.omg.CORBA.portable.InputStream)_invoke(_out);
                    boolean _result = _in.read_boolean();
                    return _result;
                } catch(ApplicationException _exp) {
                    try {
                        _in = (org.omg.CORBA.portable.InputStream)_exp.getInputStream();
                        String id = _in.read_string();
                        // isIdentical declares no application exceptions, so any user exception ID
                        // becomes an UnexpectedException.
                        throw new UnexpectedException(id);
                    } catch(SystemException ex) {
                        throw Util.mapSystemException(ex);
                    }
                } catch(RemarshalException _exp) {
                    boolean _result;
                    _result = isIdentical(p0);
                    return _result;
                } catch(SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    _releaseReply(_in);
                }

            } else {
                ServantObject _so = _servant_preinvoke("isIdentical",class$javax$ejb$EJBObject == null ? class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject") : class$javax$ejb$EJBObject );
                if(_so == null) return isIdentical(p0);
                try {
                    // The argument is copied before the servant sees it, matching what a remote
                    // call would do.
                    javax.ejb.EJBObject p0_copy = (javax.ejb.EJBObject)Util.copyObject(p0,_orb());
                    boolean _result;
                    _result = ((javax.ejb.EJBObject)_so.servant).isIdentical(p0_copy);
                    return _result;
                } catch (Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
                    throw Util.wrapException(exCopy);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        } catch (Throwable thrown) {
            // passes any throwable on unchanged
            throw rethrow$(thrown);
        }
    }


    public void remove() throws java.rmi.RemoteException, javax.ejb.RemoveException {
        try {
            if(!Util.isLocal(this)) {
                // Nothing is read from a successful remove reply, so _in is set only on the
                // ApplicationException path.
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = (org.omg.CORBA.portable.OutputStream)_request("remove",true);
                    _invoke(_out);

                } catch(ApplicationException _exp) {
                    try {
                        _in = (org.omg.CORBA_2_3.portable.InputStream)_exp.getInputStream();
                        String _exName = _in.read_string();
                        // Only this ID is unmarshalled as javax.ejb.RemoveException. Other IDs
                        // become UnexpectedException.
                        if (_exName.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                            throw (javax.ejb.RemoveException)_in.read_value(class$javax$ejb$RemoveException == null ? class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException") : class$javax$ejb$RemoveException);
                        }

                        throw new UnexpectedException(_exName);
                    } catch(SystemException ex) {
                        throw Util.mapSystemException(ex);
                    }
                } catch(RemarshalException _rm) {

                    // The request is retried with no limit on the number of attempts.
                    remove();
                } catch(SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    _releaseReply(_in);
                }

            } else {
                ServantObject _so = _servant_preinvoke("remove",class$javax$ejb$EJBObject == null ? class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject") : class$javax$ejb$EJBObject );
                // The call falls back to a full call, which re-checks locality. The return
                // prevents the servant path from running a second time.
                if(_so == null) {
                    remove();
                    return;
                }
                try {
                    ((javax.ejb.EJBObject)_so.servant).remove();
                } catch (Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
                    // RemoveException is rethrown as is, since the caller declares it. Everything
                    // else is converted by Util.wrapException.
                    if (exCopy instanceof javax.ejb.RemoveException) {
                        throw (javax.ejb.RemoveException)exCopy;
                    }
                    throw Util.wrapException(exCopy);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        } catch (Throwable thrown) {
            // passes any throwable on unchanged
            throw rethrow$(thrown);
        }
    }


    public void saveSkillAssignments(String p0, com.ibm.workplace.learning.lms.data.skill.Skill[] p1) throws com.ibm.workplace.learning.lms.exception.LmsServiceException, java.rmi.RemoteException {
        try {
            if(!Util.isLocal(this)) {
                org.omg.CORBA_2_3.portable.InputStream _in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream)_request("saveSkillAssignments",true);
                    _out.write_value((java.io.Serializable) p0,class$java$lang$String == null ? class$java$lang$String = class$("java.lang.String") : class$java$lang$String);
                    // The array is passed through cast_array before it is written as a value of
                    // the Skill[] class.
                    _out.write_value(cast_array(p1) ,array$Lcom$ibm$workplace$learning$lms$data$skill$Skill == null ? array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;") : array$Lcom$ibm$workplace$learning$lms$data$skill$Skill);
                    _invoke(_out);

                } catch(ApplicationException _exp) {
                    try {
                        _in = (org.omg.CORBA_2_3.portable.InputStream)_exp.getInputStream();
                        String _exName = _in.read_string();
                        if (_exName.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)_in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException == null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException") : class$com$ibm$workplace$learning$lms$exception$LmsServiceException);
                        }

                        throw new UnexpectedException(_exName);
                    } catch(SystemException ex) {
                        throw Util.mapSystemException(ex);
                    }
                } catch(RemarshalException _rm) {

                    // The retry resends both arguments. Nothing is returned, because this method
                    // is void.
                    saveSkillAssignments(p0,p1													);
                } catch(SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    _releaseReply(_in);
                }

            } else {
                ServantObject _so = _servant_preinvoke("saveSkillAssignments",class$com$ibm$workplace$learning$lms$service$ejb$SkillsService == null ?
                        class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService") : class$com$ibm$workplace$learning$lms$service$ejb$SkillsService );
                if(_so == null) {
                    saveSkillAssignments(p0,p1);
                    return;
                }
                try {
                    // Both arguments are copied in a single call. If p0 and p1 share objects,
                    // their copies share them in the same way, as they would when marshalled
                    // together.
                    Object copies[] = (Object[])Util.copyObjects(new Object[] {p0,p1},_orb());
                    String p0_copy = (String)copies[0];
                    com.ibm.workplace.learning.lms.data.skill.Skill[] p1_copy =  (com.ibm.workplace.learning.lms.data.skill.Skill[])copies[1];
                    ((com.ibm.workplace.learning.lms.service.ejb.SkillsService)_so.servant).saveSkillAssignments(p0_copy,p1_copy);
                } catch (Throwable ex) {
                    Throwable exCopy = (Throwable)Util.copyObject(ex,_orb());
                    // Only LmsServiceException keeps its checked type. Other throwables, including
                    // runtime exceptions from the servant, are converted by Util.wrapException.
                    if (exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)exCopy;
                    }
                    throw Util.wrapException(exCopy);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        } catch (Throwable thrown) {
            // passes any throwable on unchanged
            throw rethrow$(thrown);
        }
    }


}
