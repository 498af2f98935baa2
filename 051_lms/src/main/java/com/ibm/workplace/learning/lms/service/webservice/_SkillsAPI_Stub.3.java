package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.workplace.learning.lms.data.common.Job;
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
 * Remote stub for SkillsAPI. Every method either marshals the call over IIOP or, when the target
 * lives in this process, calls the servant directly while keeping pass-by-value semantics.
 */
public class _SkillsAPI_Stub extends Stub implements SkillsAPI {
	/**
	 * These Class fields are filled on first use by the ternaries below and then reused. Nothing
	 * here assigns them beforehand.
	 */
	static Class class$java$lang$String;
	static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
	static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
	static Class class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI;
	static Class array$Lcom$ibm$workplace$learning$lms$data$skill$Skill;
	static Class array$Lcom$ibm$workplace$learning$lms$data$common$Job;

	public boolean deleteProficiencySet(String arg0) throws RemoteException, LmsSecurityException, LmsServiceException {
		boolean _result;
		// Util.isLocal decides the path. The else branch skips marshalling but must still copy
		// values across the call boundary.
		if (!Util.isLocal(this)) {
			try {
				InputStream _is = null;
				try {
					// The second argument says a reply is expected, so _invoke returns the reply
					// stream.
					OutputStream _os = (OutputStream)_request( "deleteProficiencySet", true);
					_os.write_value(arg0, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
					_is = (InputStream)_invoke(_os);
					_result = _is.read_boolean();
					return _result;
				}
				catch( ApplicationException _ax ) {
					// A declared exception arrives as a reply whose stream starts with a
					// repository ID string. The IDs below must match the ones the server writes,
					// or the caller gets UnexpectedException instead of the typed exception.
					_is = (InputStream)_ax.getInputStream();
					String _id = _is.read_string();
					if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))throw (LmsSecurityException)_is.read_value((class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null) ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
					else
					if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))throw (LmsServiceException)_is.read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null) ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
					else
					throw new UnexpectedException(_id);
				}
				catch( RemarshalException _rm ) {
					// The ORB asks for the request to be sent again, for example after a forward.
					// The retry goes through the whole method, so it re-checks locality, and this
					// code puts no limit on the number of retries.
					return deleteProficiencySet(arg0);
				}
				finally {
					// Runs on every path. _is is still null if the failure came before any reply
					// was read.
					_releaseReply(_is);
				}
			}
			catch( SystemException _sx ) {
				// CORBA system exceptions reach callers only as RemoteException subclasses.
				throw Util.mapSystemException(_sx);
			}
		}
		else {
			// Returns null when the servant cannot be used in-process for this call. The next line
			// then retries through the same method.
			ServantObject _so = _servant_preinvoke("deleteProficiencySet", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null) ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
			if(_so == null)return deleteProficiencySet(arg0);
			try {
				_result = ((SkillsAPI)_so.servant).deleteProficiencySet(arg0);
				return _result;
			}
			catch( Throwable _ex ) {
				// Copying the exception through the ORB keeps local behaviour equal to remote
				// behaviour, so the caller never holds the servant's own instance.
				_ex = (Throwable)Util.copyObject(_ex, _orb());
				// Only the two declared exception types are rethrown as they are. Anything else
				// becomes a RemoteException through wrapException.
				if(_ex instanceof LmsSecurityException)throw (LmsSecurityException)_ex;
				else
				if(_ex instanceof LmsServiceException)throw (LmsServiceException)_ex;
				else
				throw Util.wrapException(_ex);
			}
			finally {
				// Must always pair with _servant_preinvoke, including when the servant throws.
				_servant_postinvoke(_so);
			}
		}
	}

	public void deleteSkill(String arg0) throws RemoteException, LmsSecurityException, LmsServiceException {
		if (!Util.isLocal(this)) {
			try {
				InputStream _is = null;
				try {
					OutputStream _os = (OutputStream)_request( "deleteSkill", true);
					_os.write_value(arg0, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
					// A void call still waits for the reply so that exceptions can be reported.
					// The reply stream is not kept, which leaves _is null for _releaseReply.
					_invoke(_os);
					return;
				}
				catch( ApplicationException _ax ) {
					_is = (InputStream)_ax.getInputStream();
					String _id = _is.read_string();
					if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))throw (LmsSecurityException)_is.read_value((class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null) ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
					else
					if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))throw (LmsServiceException)_is.read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null) ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
					else
					throw new UnexpectedException(_id);
				}
				catch( RemarshalException _rm ) {
					// After the retry completes, control leaves through finally and the method
					// returns normally.
					deleteSkill(arg0);
				}
				finally {
					_releaseReply(_is);
				}
			}
			catch( SystemException _sx ) {
				throw Util.mapSystemException(_sx);
			}
		}
		else {
			ServantObject _so = _servant_preinvoke("deleteSkill", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null) ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
			if(_so == null) {
				deleteSkill(arg0);
				return;
			}
			try {
				((SkillsAPI)_so.servant).deleteSkill(arg0);
			}
			catch( Throwable _ex ) {
				_ex = (Throwable)Util.copyObject(_ex, _orb());
				if(_ex instanceof LmsSecurityException)throw (LmsSecurityException)_ex;
				else
				if(_ex instanceof LmsServiceException)throw (LmsServiceException)_ex;
				else
				throw Util.wrapException(_ex);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	public Job[] findJobsBySkillOid(String arg0) throws RemoteException, LmsSecurityException, LmsServiceException {
		Job[] _result;
		if (!Util.isLocal(this)) {
			try {
				InputStream _is = null;
				try {
					OutputStream _os = (OutputStream)_request( "findJobsBySkillOid", true);
					_os.write_value(arg0, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
					_is = (InputStream)_invoke(_os);
					// The array class is named in JVM descriptor form "[L<class>;" so read_value
					// can rebuild a Job[].
					_result = (Job[])_is.read_value((array$Lcom$ibm$workplace$learning$lms$data$common$Job != null) ? array$Lcom$ibm$workplace$learning$lms$data$common$Job : (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$("[Lcom.ibm.workplace.learning.lms.data.common.Job;")));
					return _result;
				}
				catch( ApplicationException _ax ) {
					_is = (InputStream)_ax.getInputStream();
					String _id = _is.read_string();
					if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))throw (LmsSecurityException)_is.read_value((class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null) ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
					else
					if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))throw (LmsServiceException)_is.read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null) ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
					else
					throw new UnexpectedException(_id);
				}
				catch( RemarshalException _rm ) {
					return findJobsBySkillOid(arg0);
				}
				finally {
					_releaseReply(_is);
				}
			}
			catch( SystemException _sx ) {
				throw Util.mapSystemException(_sx);
			}
		}
		else {
			ServantObject _so = _servant_preinvoke("findJobsBySkillOid", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null) ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
			if(_so == null)return findJobsBySkillOid(arg0);
			try {
				// The returned array is copied so the caller cannot change the servant's objects.
				// The boolean and void results elsewhere need no copy.
				_result = (Job[])Util.copyObject(((SkillsAPI)_so
					.servant).findJobsBySkillOid(arg0), _orb());
				return _result;
			}
			catch( Throwable _ex ) {
				_ex = (Throwable)Util.copyObject(_ex, _orb());
				if(_ex instanceof LmsSecurityException)throw (LmsSecurityException)_ex;
				else
				if(_ex instanceof LmsServiceException)throw (LmsServiceException)_ex;
				else
				throw Util.wrapException(_ex);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

	public Skill[] getAdditionalSkills(String arg0) throws RemoteException, LmsSecurityException, LmsServiceException {
		Skill[] _result;
		if (!Util.isLocal(this)) {
			try {
				InputStream _is = null;
				try {
					OutputStream _os = (OutputStream)_request( "getAdditionalSkills", true);
					_os.write_value(arg0, (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
					_is = (InputStream)_invoke(_os);
					_result = (Skill[])_is.read_value((array$Lcom$ibm$workplace$learning$lms$data$skill$Skill != null) ? array$Lcom$ibm$workplace$learning$lms$data$skill$Skill : (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")));
					return _result;
				}
				catch( ApplicationException _ax ) {
					_is = (InputStream)_ax.getInputStream();
					String _id = _is.read_string();
					if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0"))throw (LmsSecurityException)_is.read_value((class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null) ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
					else
					if(_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0"))throw (LmsServiceException)_is.read_value((class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null) ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
					else
					throw new UnexpectedException(_id);
				}
				catch( RemarshalException _rm ) {
					return getAdditionalSkills(arg0);
				}
				finally {
					_releaseReply(_is);
				}
			}
			catch( SystemException _sx ) {
				throw Util.mapSystemException(_sx);
			}
		}
		else {
			ServantObject _so = _servant_preinvoke("getAdditionalSkills", (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null) ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
			if(_so == null)return getAdditionalSkills(arg0);
			try {
				// Same copy rule as findJobsBySkillOid: the Skill[] goes through the ORB copy
				// before it is returned.
				_result = (Skill[])Util.copyObject(((SkillsAPI)_so
					.servant).getAdditionalSkills(arg0), _orb());
				return _result;
			}
			catch( Throwable _ex ) {
				_ex = (Throwable)Util.copyObject(_ex, _orb());
				if(_ex instanceof LmsSecurityException)throw (LmsSecurityException)_ex;
				else
				if(_ex instanceof LmsServiceException)throw (LmsServiceException)_ex;
				else
				throw Util.wrapException(_ex);
			}
			finally {
				_servant_postinvoke(_so);
			}
		}
	}

}
