package com.ibm.workplace.learning.lms.service.webservice;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

// RMI-IIOP stub: remote calls are marshalled through the ORB, co-located calls go straight to the servant.
public class _SkillsAPI_Stub extends javax.rmi.CORBA.Stub implements com.ibm.workplace.learning.lms.service.webservice.SkillsAPI {

    /**
     * These Class fields are filled the first time they are needed, through the class$ lookup. A
     * null value only means the lookup has not run yet, so a race between threads costs at most a
     * repeated lookup.
     */
    static Class class$java$lang$String;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
    static Class class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel;
    static Class class$com$ibm$workplace$learning$lms$data$common$Job;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$Course;

    /**
     * Gets the Job for jobCode, either from the remote server or from a co-located servant. The
     * loop only ends by returning or throwing.
     */
    public com.ibm.workplace.learning.lms.data.common.Job getJob(java.lang.String jobCode) throws RemoteException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException {
        try {
        while(true) {
            // This is checked again on each pass, so one call can switch between the local and
            // remote paths after a retry.
            if(!Util.isLocal(this)) {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                try {
                    // The true flag asks for a reply, so _invoke blocks until the server answers.
                    org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getJob", true);
                    $out.write_value(jobCode, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
                    // read_value is given the expected class so the value type is unmarshalled as
                    // Job.
                    com.ibm.workplace.learning.lms.data.common.Job __result = (com.ibm.workplace.learning.lms.data.common.Job)$in.read_value(class$com$ibm$workplace$learning$lms$data$common$Job != null ? class$com$ibm$workplace$learning$lms$data$common$Job : (class$com$ibm$workplace$learning$lms$data$common$Job = class$("com.ibm.workplace.learning.lms.data.common.Job")));
                    return __result;

                } catch(ApplicationException $ex) {
                    try {
                        $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
                        // The repository id is always the first thing in the reply body. It has to
                        // be read before the exception value, because it decides which class to
                        // unmarshal.
                        String _id = $in.read_string();
                        // These ids must match the ones the server side writes. Any mismatch drops
                        // through to UnexpectedException instead of the declared exception.
                        if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                        if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        // If the id is unknown, the caller gets an UnexpectedException that
                        // carries the raw id.
                        throw new UnexpectedException(_id);
                    } catch(SystemException $sx) {
                        throw Util.mapSystemException($sx);
                    }
                } catch(RemarshalException $rm) {
                    // A RemarshalException means the ORB wants the request sent again. The loop
                    // rebuilds and resends it, and it also re-checks Util.isLocal, so the retry
                    // may take the other branch.
                    continue;
                } catch(SystemException $ex) {
                    throw Util.mapSystemException($ex);
                } finally {
                    // The reply is released whether the call returns, throws or is remarshalled.
                    // $in is still null if the call failed before a reply was read.
                    _releaseReply($in);
                }

            } else {
                ServantObject $so = _servant_preinvoke("getJob", class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                // A null ServantObject means the local servant cannot take this call. The loop
                // tries again, and the retry may go out remotely.
                if($so == null)
                    continue;
                try {
                    com.ibm.workplace.learning.lms.data.common.Job __result = ((com.ibm.workplace.learning.lms.service.webservice.SkillsAPI)$so.servant).getJob(jobCode);
                    // The result is copied through the ORB, so a co-located caller gets a copy of
                    // the servant's result, just as a remote caller would.
                    return (com.ibm.workplace.learning.lms.data.common.Job)Util.copyObject(__result, _orb());
                } catch(Throwable $ex) {
                    // The exception is copied too, before it is checked, so the caller never holds
                    // the servant's own instance.
                    Throwable $exCopy = (Throwable)Util.copyObject($ex, _orb());
                    if($exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$exCopy;
                    if($exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$exCopy;
                    // Anything not declared by the interface is passed to Util.wrapException,
                    // never rethrown raw.
                    throw Util.wrapException($exCopy);
                } finally {
                    // Every successful _servant_preinvoke is paired with this call, even when the
                    // servant throws.
                    _servant_postinvoke($so);
                }
            }
        }
        } catch(Throwable undeclared$) {
            // Every throwable leaving the loop goes through rethrow$, declared ones included.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * This works the same way as getJob, but the reply is an array of Course.
     */
    public com.ibm.workplace.learning.lms.data.common.Course[] getJobRecommendedCourses(java.lang.String jobCode) throws RemoteException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException {
        try {
        while(true) {
            if(!Util.isLocal(this)) {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getJobRecommendedCourses", true);
                    $out.write_value(jobCode, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
                    // The array class is looked up by its JVM name, "[L" plus the element class
                    // plus ";".
                    com.ibm.workplace.learning.lms.data.common.Course __result[] = (com.ibm.workplace.learning.lms.data.common.Course[])$in.read_value(array$Lcom$ibm$workplace$learning$lms$data$common$Course != null ? array$Lcom$ibm$workplace$learning$lms$data$common$Course : (array$Lcom$ibm$workplace$learning$lms$data$common$Course = class$("[Lcom.ibm.workplace.learning.lms.data.common.Course;")));
                    return __result;

                } catch(ApplicationException $ex) {
                    try {
                        $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
                        String _id = $in.read_string();
                        if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                        if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        throw new UnexpectedException(_id);
                    } catch(SystemException $sx) {
                        throw Util.mapSystemException($sx);
                    }
                } catch(RemarshalException $rm) {
                    continue;
                } catch(SystemException $ex) {
                    throw Util.mapSystemException($ex);
                } finally {
                    _releaseReply($in);
                }

            } else {
                ServantObject $so = _servant_preinvoke("getJobRecommendedCourses", class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                if($so == null)
                    continue;
                try {
                    com.ibm.workplace.learning.lms.data.common.Course __result[] = ((com.ibm.workplace.learning.lms.service.webservice.SkillsAPI)$so.servant).getJobRecommendedCourses(jobCode);
                    // The whole array is copied, so the caller cannot change the servant's array
                    // or its elements.
                    return (com.ibm.workplace.learning.lms.data.common.Course[])Util.copyObject(__result, _orb());
                } catch(Throwable $ex) {
                    Throwable $exCopy = (Throwable)Util.copyObject($ex, _orb());
                    if($exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$exCopy;
                    if($exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$exCopy;
                    throw Util.wrapException($exCopy);
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
        } catch(Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * This works the same way as getJob, but it is keyed by skillCode and returns ProficiencyLevel
     * values.
     */
    public com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel[] getProficiencyLevels(java.lang.String skillCode) throws RemoteException, com.ibm.workplace.learning.lms.exception.LmsSecurityException, com.ibm.workplace.learning.lms.exception.LmsServiceException {
        try {
        while(true) {
            if(!Util.isLocal(this)) {
                org.omg.CORBA_2_3.portable.InputStream $in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)_request("getProficiencyLevels", true);
                    $out.write_value(skillCode, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
                    $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
                    // An array reply is unmarshalled through its "[L...;" array class, not its
                    // element class.
                    com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel __result[] = (com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel[])$in.read_value(array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel != null ? array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel : (array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel = class$("[Lcom.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;")));
                    return __result;

                } catch(ApplicationException $ex) {
                    try {
                        $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
                        String _id = $in.read_string();
                        if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
                        if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$in.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                        throw new UnexpectedException(_id);
                    } catch(SystemException $sx) {
                        throw Util.mapSystemException($sx);
                    }
                } catch(RemarshalException $rm) {
                    continue;
                } catch(SystemException $ex) {
                    throw Util.mapSystemException($ex);
                } finally {
                    _releaseReply($in);
                }

            } else {
                ServantObject $so = _servant_preinvoke("getProficiencyLevels", class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
                if($so == null)
                    continue;
                try {
                    com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel __result[] = ((com.ibm.workplace.learning.lms.service.webservice.SkillsAPI)$so.servant).getProficiencyLevels(skillCode);
                    // The copy keeps pass-by-value results for co-located calls.
                    return (com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel[])Util.copyObject(__result, _orb());
                } catch(Throwable $ex) {
                    Throwable $exCopy = (Throwable)Util.copyObject($ex, _orb());
                    if($exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)$exCopy;
                    if($exCopy instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                        throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)$exCopy;
                    throw Util.wrapException($exCopy);
                } finally {
                    _servant_postinvoke($so);
                }
            }
        }
        } catch(Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
