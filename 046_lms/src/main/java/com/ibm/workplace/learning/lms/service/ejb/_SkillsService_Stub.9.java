package com.ibm.workplace.learning.lms.service.ejb;

import com.ibm.workplace.learning.lms.data.common.User;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.ArrayList;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Client-side RMI-IIOP stub for SkillsService. Each call either goes through the ORB when the
 * target is remote, or calls the servant directly in-process when Util.isLocal reports it is
 * co-located.
 */
public class _SkillsService_Stub extends Stub implements SkillsService {

    /**
     * The class fields start null and are filled on first use, then reused by every later call
     * that marshals the same type.
     */
    static Class class$java$lang$String;
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$User;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
    static Class class$com$ibm$workplace$learning$lms$service$ejb$SkillsService;
    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$Skill;
    static Class array$Ljava$lang$String;
    static Class class$java$util$ArrayList;

    public Skill[] searchSkillsByName(String name) throws LmsServiceException, RemoteException {
        if (!Util.isLocal(this)) {
            InputStream _input = null;
            try {
                // The true flag asks for a reply. Arguments must be written in the same order the
                // server reads them.
                OutputStream _output = (OutputStream) this._request("searchSkillsByName", true);
                _output.write_value(name, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = ((_SkillsService_Stub.class$("java.lang.String")))));
                _input = (InputStream) this._invoke(_output);
                Skill[] skills = (Skill[]) _input.read_value(array$Lcom$ibm$workplace$learning$lms$data$skill$Skill != null ? array$Lcom$ibm$workplace$learning$lms$data$skill$Skill : (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = ((_SkillsService_Stub.class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")))));
                return skills;
            } catch (ApplicationException ex) {
                // The reply stream holds the exception's repository id first, then the exception
                // value. The id must be read before the value.
                _input = (InputStream) ex.getInputStream();
                String is = _input.read_string();
                // Only the declared LmsServiceException is rebuilt. Any other id reaches the
                // caller as UnexpectedException carrying that id.
                if (is.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                    throw (LmsServiceException) _input.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                else
                    throw new UnexpectedException(is);
            } catch (RemarshalException ex) {
                // The ORB asked for the request to be sent again, so the whole call is repeated
                // from the start, including the isLocal check.
                return this.searchSkillsByName(name);
            } catch (SystemException ex) {
                // CORBA system exceptions are turned into RemoteException subclasses to fit the
                // declared throws clause.
                throw Util.mapSystemException(ex);
            } finally {
                // This runs even when _input is still null, for example when the failure came
                // before any reply.
                this._releaseReply(_input);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("searchSkillsByName",
                    class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = ((_SkillsService_Stub.class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")))));
            // A null result means the servant cannot be used in-process for this call. Calling
            // again falls back through the isLocal check.
            if (_so == null)
                return this.searchSkillsByName(name);
            try {
                Skill[] ret = ((SkillsService) _so.servant).searchSkillsByName(name);
                // The result is copied through the ORB so the caller gets by-value semantics and
                // cannot change the servant's objects. The String argument is immutable, so it is
                // passed without a copy.
                return (Skill[]) Util.copyObject(ret, this._orb());
            } catch (Throwable ex) {
                Throwable exCopy;
                // Thrown exceptions are copied as well, so no servant-side state escapes through
                // them.
                exCopy = (Throwable) Util.copyObject(ex, this._orb());
                if (exCopy instanceof LmsServiceException) {
                    throw (LmsServiceException) exCopy;
                }
                // Anything other than the declared exception is wrapped so it surfaces as a
                // RemoteException.
                throw Util.wrapException(exCopy);
            } finally {
                // This always pairs with _servant_preinvoke, whether the call returns or throws.
                this._servant_postinvoke(_so);
            }
        }
    }

    public User[] searchUsersByName(String name) throws LmsServiceException, RemoteException {
        if (!Util.isLocal(this)) {
            InputStream _input = null;
            try {
                OutputStream _output = (OutputStream) this._request("searchUsersByName", true);
                _output.write_value(name, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = ((_SkillsService_Stub.class$("java.lang.String")))));
                _input = (InputStream) this._invoke(_output);
                User[] users = (User[]) _input.read_value(array$Lcom$ibm$workplace$learning$lms$data$common$User != null ? array$Lcom$ibm$workplace$learning$lms$data$common$User : (array$Lcom$ibm$workplace$learning$lms$data$common$User = ((_SkillsService_Stub.class$("[Lcom.ibm.workplace.learning.lms.data.common.User;")))));
                return users;
            } catch (ApplicationException ex) {
                _input = (InputStream) ex.getInputStream();
                String is = _input.read_string();
                if (is.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                    throw (LmsServiceException) _input.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                else
                    throw new UnexpectedException(is);
            } catch (RemarshalException ex) {
                return this.searchUsersByName(name);
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            } finally {
                this._releaseReply(_input);
            }
        } else {
            ServantObject _so = this._servant_preinvoke("searchUsersByName",
                    class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = ((_SkillsService_Stub.class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")))));
            if (_so == null)
                return this.searchUsersByName(name);
            try {
                User[] ret = ((SkillsService) _so.servant).searchUsersByName(name);
                return (User[]) Util.copyObject(ret, this._orb());
            } catch (Throwable ex) {
                Throwable exCopy;
                exCopy = (Throwable) Util.copyObject(ex, this._orb());
                if (LmsServiceException.class.isInstance(exCopy)) {
                    throw (LmsServiceException) exCopy;
                }
                throw Util.wrapException(exCopy);
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    /**
     * Local and remote branches are in the reverse order of the two search methods, but the
     * behaviour is the same.
     */
    public void unassignSkills(ArrayList userList, String[] skillTitles) throws LmsServiceException, RemoteException {
        if (Util.isLocal(this)) {
            ServantObject _so = this._servant_preinvoke("unassignSkills",
                    class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = ((_SkillsService_Stub.class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")))));
            if (_so == null)
                this.unassignSkills(userList, skillTitles);
            else {
                try {
                    // Both arguments are copied in one call so that objects they share stay shared
                    // in the copies. The servant never sees the caller's own list or array.
                    Object[] copies = Util.copyObjects(new Object[] { userList, skillTitles }, this._orb());
                    userList = (ArrayList) copies[0];
                    skillTitles = (String[]) copies[1];
                    ((SkillsService) _so.servant).unassignSkills(userList, skillTitles);
                    return;
                } catch (Throwable ex) {
                    Throwable exCopy;
                    exCopy = (Throwable) Util.copyObject(ex, this._orb());
                    if (LmsServiceException.class.isInstance(exCopy)) {
                        throw (LmsServiceException) exCopy;
                    } else {
                        throw Util.wrapException(exCopy);
                    }
                } finally {
                    this._servant_postinvoke(_so);
                }
            }
        } else {
            InputStream _input = null;
            try {
                OutputStream _output = (OutputStream) this._request("unassignSkills", true);
                _output.write_value(userList, class$java$util$ArrayList != null ? class$java$util$ArrayList : (class$java$util$ArrayList = _SkillsService_Stub.class$("java.util.ArrayList")));
                _output.write_value(cast_array(skillTitles), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = _SkillsService_Stub.class$("[Ljava.lang.String;")));
                // The call returns nothing, so the reply is not read. _input is only set when an
                // ApplicationException arrives.
                this._invoke(_output);
            } catch (ApplicationException ex) {
                _input = (InputStream) ex.getInputStream();
                String is = _input.read_string();
                if (is.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))
                    throw (LmsServiceException) _input.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = _SkillsService_Stub.class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
                else
                    throw new UnexpectedException(is);
            } catch (RemarshalException ex) {
                this.unassignSkills(userList, skillTitles);
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            } finally {
                this._releaseReply(_input);
            }
        }
    }
}
