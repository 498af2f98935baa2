package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.skill.ProficiencySet;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.data.skill.SkillInJob;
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
 * Client stub for SkillsAPI. Each call goes over IIOP when the target is remote, or straight to
 * the servant when it is in the same ORB. Both paths follow the same exception contract.
 */
public class _SkillsAPI_Stub extends Stub implements SkillsAPI {
    /**
     * These Class objects are looked up by name on first use and then cached in the static field,
     * so each name is resolved once per class load.
     */
    static Class class$java$lang$String;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
    static Class class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$Skill;
    static Class class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob;

    /**
     * {@inheritDoc}
     */
    public ProficiencySet getProficiencySet(String str1) throws RemoteException, LmsSecurityException, LmsServiceException {
        // The loop exists only for retries. A remarshal request, or a local servant that turns out
        // to be unavailable, restarts the call, and isLocal is checked again each time.
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream inputStream = null;
                try {
                    // The true flag asks for a reply, so _invoke blocks until the result or an
                    // exception arrives.
                    OutputStream outputStream = ((OutputStream) this._request("getProficiencySet", true));
                    // The argument is written as a value type, so a null String can be sent.
                    outputStream.write_value(str1, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                    inputStream = ((InputStream) this._invoke(outputStream));

                    // The reply body must be read with the same type the server wrote, here a
                    // ProficiencySet value.
                    Object obj = inputStream.read_value((class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet != null ? class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet : (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("com.ibm.workplace.learning.lms.data.skill.ProficiencySet"))));
                    return ((ProficiencySet) obj);
                } catch (ApplicationException _ex) {
                    try {
                        inputStream = ((InputStream) _ex.getInputStream());
                        // A user exception reply begins with its repository ID. The exception body
                        // follows and can only be read after the ID.
                        String s1 = inputStream.read_string();

                        // These ID strings must match exactly what the server writes. Any other ID
                        // falls through to UnexpectedException.
                        if (s1.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw ((LmsSecurityException) inputStream.read_value((class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")))));

                        if (s1.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw ((LmsServiceException) inputStream.read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")))));

                        // An unknown exception ID is reported as UnexpectedException with the ID
                        // as its message.
                        throw new UnexpectedException(s1);
                    } catch (SystemException ex) {
                        // A SystemException raised while decoding the exception body is converted
                        // to a RemoteException, like the one on the main path.
                        throw Util.mapSystemException(ex);
                    }
                } catch (RemarshalException _ex) {
                    // The ORB asked for the request to be sent again, for example after
                    // forwarding, so the whole call is rebuilt from scratch.
                    continue;
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    // The reply stream is released on every exit, including retries. It is still
                    // null if the failure came before a reply arrived.
                    this._releaseReply(inputStream);
                }
            } else {
                // A null result means the servant cannot be used in-process right now, so the loop
                // retries.
                ServantObject servantObject = this._servant_preinvoke("getProficiencySet", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI"))));
                if (servantObject == null) {
                    continue;
                }
                try {
                    // The result is copied through the ORB so the caller gets pass-by-value
                    // semantics and shares no mutable state with the servant.
                    return ((ProficiencySet) Util.copyObject(((SkillsAPI) servantObject.servant).getProficiencySet(str1), this._orb()));
                } catch (Throwable throwable) {
                    // The thrown exception is copied as well. Only the two declared exceptions
                    // pass through with their own type.
                    Throwable throwable1 = (Throwable) Util.copyObject(throwable, this._orb());
                    if (throwable1 instanceof LmsSecurityException) throw (LmsSecurityException) throwable1;
                    if (throwable1 instanceof LmsServiceException) throw (LmsServiceException) throwable1;
                    // Anything else is converted by Util.wrapException into the form a remote
                    // caller would see.
                    throw Util.wrapException(throwable1);
                } finally {
                    // This must pair with _servant_preinvoke on every path, including exceptions.
                    this._servant_postinvoke(servantObject);
                }

            }

        }

    }

    /**
     * {@inheritDoc}
     */
    public Skill[] getSkillsForUserByJob(String str1) throws RemoteException, LmsSecurityException, LmsServiceException {
        // Same retry, release and exception rules as getProficiencySet. Only the operation name
        // and result type differ.
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream inputStream = null;
                try {
                    OutputStream outputStream = ((OutputStream) this._request("getSkillsForUserByJob", true));
                    outputStream.write_value(str1, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                    inputStream = ((InputStream) this._invoke(outputStream));

                    // The result is read as a Skill array value type, so a null or empty array
                    // comes back as the server sent it.
                    Object obj = inputStream.read_value((array$Lcom$ibm$workplace$learning$lms$data$skill$Skill != null ? array$Lcom$ibm$workplace$learning$lms$data$skill$Skill : (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;"))));
                    return ((Skill[]) obj);
                } catch (ApplicationException _ex) {
                    try {
                        inputStream = ((InputStream) _ex.getInputStream());
                        String s3 = inputStream.read_string();

                        if (s3.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw ((LmsSecurityException) inputStream.read_value((class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")))));

                        if (s3.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw ((LmsServiceException) inputStream.read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")))));

                        throw new UnexpectedException(s3);
                    } catch (SystemException ex) {
                        throw Util.mapSystemException(ex);
                    }
                } catch (RemarshalException _ex) {
                    continue;
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    this._releaseReply(inputStream);
                }
            } else {
                ServantObject servantObject = this._servant_preinvoke("getSkillsForUserByJob", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI"))));
                if (servantObject == null) {
                    continue;
                }
                try {
                    return ((Skill[]) Util.copyObject(((SkillsAPI) servantObject.servant).getSkillsForUserByJob(str1), this._orb()));
                } catch (Throwable throwable) {
                    Throwable throwable1 = (Throwable) Util.copyObject(throwable, this._orb());
                    if (throwable1 instanceof LmsSecurityException) throw (LmsSecurityException) throwable1;
                    if (throwable1 instanceof LmsServiceException) throw (LmsServiceException) throwable1;
                    throw Util.wrapException(throwable1);
                } finally {
                    this._servant_postinvoke(servantObject);
                }

            }

        }

    }

    /**
     * {@inheritDoc}
     */
    public SkillInJob[] getSkillsInJob(String str1) throws RemoteException, LmsSecurityException, LmsServiceException {
        // Same retry, release and exception rules as getProficiencySet. The result is a SkillInJob
        // array.
        while (true) {
            if (!Util.isLocal(this)) {
                InputStream inputStream = null;
                try {
                    OutputStream outputStream = ((OutputStream) this._request("getSkillsInJob", true));
                    outputStream.write_value(str1, (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))));
                    inputStream = ((InputStream) this._invoke(outputStream));

                    Object obj = inputStream.read_value((array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob != null ? array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob : (array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob = class$("[Lcom.ibm.workplace.learning.lms.data.skill.SkillInJob;"))));
                    return ((SkillInJob[]) obj);
                } catch (ApplicationException _ex) {
                    try {
                        inputStream = ((InputStream) _ex.getInputStream());
                        String s5 = inputStream.read_string();

                        if (s5.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))
                            throw ((LmsSecurityException) inputStream.read_value((class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")))));

                        if (s5.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                            throw ((LmsServiceException) inputStream.read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")))));

                        throw new UnexpectedException(s5);
                    } catch (SystemException ex) {
                        throw Util.mapSystemException(ex);
                    }
                } catch (RemarshalException _ex) {
                    continue;
                } catch (SystemException ex) {
                    throw Util.mapSystemException(ex);
                } finally {
                    this._releaseReply(inputStream);
                }
            } else {
                ServantObject servantObject = this._servant_preinvoke("getSkillsInJob", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI"))));
                if (servantObject == null) {
                    continue;
                }
                try {
                    // Copying the array deep-copies its elements too, so the caller cannot change
                    // the servant's SkillInJob objects.
                    return ((SkillInJob[]) Util.copyObject(((SkillsAPI) servantObject.servant).getSkillsInJob(str1), this._orb()));
                } catch (Throwable throwable) {
                    Throwable throwable1 = (Throwable) Util.copyObject(throwable, this._orb());
                    if (throwable1 instanceof LmsSecurityException) throw (LmsSecurityException) throwable1;
                    if (throwable1 instanceof LmsServiceException) throw (LmsServiceException) throwable1;
                    throw Util.wrapException(throwable1);
                } finally {
                    this._servant_postinvoke(servantObject);
                }

            }

        }

    }
}
