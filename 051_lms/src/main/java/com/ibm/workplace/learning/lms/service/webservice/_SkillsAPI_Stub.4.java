package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.workplace.learning.lms.data.common.Course;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.skill.ProficiencySet;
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
 * Client stub for SkillsAPI. Each method either calls a servant in the same ORB directly, copying
 * values in and out, or sends the call as a remote request and unmarshals the reply.
 */
public class _SkillsAPI_Stub extends Stub implements SkillsAPI {
    /**
     * These hold Class objects for the names passed to class$. Each one is null until first use
     * and is stored by the inline ternaries, then reused on later calls.
     */
    static Class class$java$lang$String;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
    static Class class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$Job;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$Course;

    public Job[] getAllJobs() throws RemoteException, LmsSecurityException, LmsServiceException {
        try {
            while (true) {
                // When the target lives in this ORB, this branch skips marshalling entirely.
                // Copying still keeps the call semantics the same as a remote call.
                if (Util.isLocal(this)) {
                    ServantObject servant = _servant_preinvoke(
                        "getAllJobs",
                        class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null
                            ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI
                            : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$(
                                "com.ibm.workplace.learning.lms.service.webservice.SkillsAPI"
                            ))
                    );
                    // A null servant means the local call cannot be made this time. The loop then
                    // starts over, and if Util.isLocal is then false, the call goes out as a
                    // remote request.
                    if (servant == null) {
                        continue;
                    }

                    Job[] jobs;
                    try {
                        try {
                            // Util.copyObject gives the local call the same pass-by-value meaning
                            // as a remote one, so the caller never shares the array that the
                            // servant returned.
                            jobs = (Job[])Util.copyObject(((SkillsAPI)servant.servant).getAllJobs(), _orb());
                        } catch (Throwable thrown) {
                            // The throwable is copied for the same reason as the result. Only the
                            // two declared LMS exceptions are rethrown as they are. Anything else
                            // goes through Util.wrapException, which turns it into a
                            // RemoteException or an unchecked throwable.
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
                        // Every _servant_preinvoke must be paired with this call on every path,
                        // including when the servant throws. Without it the local dispatch is
                        // never released.
                        _servant_postinvoke(servant);
                    }

                    return jobs;
                } else {
                    // This stays null until a reply or an exception stream is obtained. It is
                    // still handed to _releaseReply in the finally block.
                    InputStream stream = null;

                    Job[] jobs;
                    try {
                        try {
                            // The operation name must be exactly the one the server dispatches on.
                            // The true flag asks for a reply. No arguments are written for this
                            // call.
                            stream = (InputStream)_invoke(_request("getAllJobs", true));
                            // The result is read as a value of the Job array class, so the reply
                            // must hold exactly one such value.
                            jobs = (Job[])stream.read_value(
                                array$Lcom$ibm$workplace$learning$lms$data$common$Job != null
                                    ? array$Lcom$ibm$workplace$learning$lms$data$common$Job
                                    : (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$(
                                        "[Lcom.ibm.workplace.learning.lms.data.common.Job;"
                                    ))
                            );
                        } catch (ApplicationException applicationException) {
                            // The reply stream starts with the repository id, so it is read before
                            // anything else. The id alone decides which exception type the rest of
                            // the stream is read as.
                            stream = (InputStream)applicationException.getInputStream();
                            String id = stream.read_string();
                            // The match is on the exact id string. An id that matches neither
                            // check ends as an UnexpectedException that carries the id.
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

                            // The server declared a failure that this stub cannot map to a known
                            // type.
                            throw new UnexpectedException(id);
                        } catch (RemarshalException remarshal) {
                            // The ORB asks for the request to be sent again.
                            continue;
                        }
                    } catch (SystemException systemException) {
                        // CORBA system failures such as communication or marshalling errors reach
                        // the caller as the RemoteException that Util.mapSystemException returns.
                        throw Util.mapSystemException(systemException);
                    } finally {
                        // This runs on every path, including after an exception was read from the
                        // stream. The stream is fully consumed or no longer needed before the
                        // method returns or throws.
                        _releaseReply(stream);
                    }

                    // The reply has been read in full at this point, and the finally block has
                    // already released it.
                    return jobs;
                }
            }
        } catch (Throwable undeclared) {
            // Every throwable leaving the loop passes through rethrow$, the declared LMS
            // exceptions included.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Same local and remote paths as getAllJobs, except that the reply is read as a ProficiencySet
     * array.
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
                    if (servant == null) {
                        continue;
                    }

                    ProficiencySet[] sets;
                    try {
                        try {
                            sets = (ProficiencySet[])Util.copyObject(
                                ((SkillsAPI)servant.servant).getAllProficiencySets(), _orb()
                            );
                        } catch (Throwable thrown) {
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
                        _servant_postinvoke(servant);
                    }

                    return sets;
                } else {
                    InputStream stream = null;

                    ProficiencySet[] sets;
                    try {
                        try {
                            stream = (InputStream)_invoke(_request("getAllProficiencySets", true));
                            sets = (ProficiencySet[])stream.read_value(
                                array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet != null
                                    ? array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet
                                    : (array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$(
                                        "[Lcom.ibm.workplace.learning.lms.data.skill.ProficiencySet;"
                                    ))
                            );
                        } catch (ApplicationException applicationException) {
                            stream = (InputStream)applicationException.getInputStream();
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

                            throw new UnexpectedException(id);
                        } catch (RemarshalException remarshal) {
                            // The ORB asks for the request to be sent again.
                            continue;
                        }
                    } catch (SystemException systemException) {
                        throw Util.mapSystemException(systemException);
                    } finally {
                        _releaseReply(stream);
                    }

                    return sets;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Same pattern as getAllJobs, but with two String arguments that are marshalled in order on
     * the remote path.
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
                    if (servant == null) {
                        continue;
                    }

                    Course[] courses;
                    try {
                        try {
                            // The two String arguments are passed to the servant without
                            // copyObject. This is possible because strings are immutable, and only
                            // the returned array is copied.
                            courses = (Course[])Util.copyObject(
                                ((SkillsAPI)servant.servant).getAssociatedCourses(first, second), _orb()
                            );
                        } catch (Throwable thrown) {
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
                        _servant_postinvoke(servant);
                    }

                    return courses;
                } else {
                    InputStream stream = null;

                    Course[] courses;
                    try {
                        try {
                            // The arguments are written in parameter order, first and then second.
                            // The receiving side must read them in that same order.
                            OutputStream request = (OutputStream)_request("getAssociatedCourses", true);
                            request.write_value(
                                first,
                                class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))
                            );
                            request.write_value(
                                second,
                                class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))
                            );
                            // The request goes out only after both arguments are written. Sending
                            // it earlier would leave the server reading a short message.
                            stream = (InputStream)_invoke(request);
                            courses = (Course[])stream.read_value(
                                array$Lcom$ibm$workplace$learning$lms$data$common$Course != null
                                    ? array$Lcom$ibm$workplace$learning$lms$data$common$Course
                                    : (array$Lcom$ibm$workplace$learning$lms$data$common$Course = class$(
                                        "[Lcom.ibm.workplace.learning.lms.data.common.Course;"
                                    ))
                            );
                        } catch (ApplicationException applicationException) {
                            stream = (InputStream)applicationException.getInputStream();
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

                            throw new UnexpectedException(id);
                        } catch (RemarshalException remarshal) {
                            // The ORB asks for the request to be sent again.
                            continue;
                        }
                    } catch (SystemException systemException) {
                        throw Util.mapSystemException(systemException);
                    } finally {
                        _releaseReply(stream);
                    }

                    return courses;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

}
