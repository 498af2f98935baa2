package com.ibm.workplace.learning.lms.service.webservice;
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
 * Client stub for SkillsAPI over RMI-IIOP. Every method either calls a servant in the same process
 * directly or marshals the call to a remote one, and retries in a loop when the request must be
 * sent again.
 */
public class _SkillsAPI_Stub extends Stub implements SkillsAPI {

	public boolean isProfSetAssociatedToAttribute(String arg0) throws RemoteException,
			LmsSecurityException, LmsServiceException {
		try {
			while (true) {
				if (Util.isLocal(this)) {
					final ServantObject _so = _servant_preinvoke(
							"isProfSetAssociatedToAttribute", class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
					if (_so == null) {
						// A null servant object means the local servant could not be used. The
						// loop restarts and checks locality again rather than failing the call.
						continue;
					}
					try {
						return ((SkillsAPI) _so.servant)
								.isProfSetAssociatedToAttribute(arg0);
					} catch (Throwable ex) {
						// The exception is copied through the ORB so the caller never shares an
						// object with the servant, just as if it had crossed the wire.
						final Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
						if (exCopy instanceof LmsSecurityException) {
							throw (LmsSecurityException) exCopy;
						}
						if (exCopy instanceof LmsServiceException) {
							throw (LmsServiceException) exCopy;
						}
						// Any other throwable is wrapped by Util.wrapException, so only the two
						// declared application exceptions reach the caller unchanged.
						throw Util.wrapException(exCopy);
					} finally {
						// This must run on every exit from the local call, to balance the
						// _servant_preinvoke above.
						_servant_postinvoke(_so);
					}
				}
				InputStream _is = null;
				try {
					try {
						// The true flag asks for a reply, which is needed even for void methods so
						// that failures can be reported back.
						final OutputStream _os = (OutputStream) _request("isProfSetAssociatedToAttribute", true);
						_os.write_value(arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));

						// _invoke sends the request and blocks for the reply. A user exception
						// from the server arrives as an ApplicationException instead of a normal
						// reply.
						_is = (InputStream) _invoke(_os);
						return _is.read_boolean();

					} catch (ApplicationException _ex) {
						// The failure reply starts with the repository id, which must be read
						// before the exception value.
						_is = (InputStream) _ex.getInputStream();
						final String _id = _is
								.read_string();
						// The id must match exactly, including the version suffix. Any other id
						// becomes UnexpectedException carrying that id.
						if (_id
								.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsSecurityEx:1.0")) {
							throw (LmsSecurityException) _is
									.read_value(class$com$ibm$workplace$learning$lms$exception$LmsSecurityException != null ? class$com$ibm$workplace$learning$lms$exception$LmsSecurityException : (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException")));
						} else if (_id
								.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
							throw (LmsServiceException) _is
									.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
						} else {
							throw new UnexpectedException(_id);
						}
					} catch (RemarshalException _rm) {
						// RemarshalException means the request has to be marshalled and sent
						// again, so the loop starts over. That includes the locality check.
						continue;
					}
				} catch (SystemException ex) {
					// ORB system exceptions are turned into RemoteException subclasses here, so
					// callers only see java.rmi exceptions.
					throw Util.mapSystemException(ex);
				} finally {
					// _is is still null if the failure came before any reply was read. The reply
					// stream is released on every exit path, including returns.
					_releaseReply(_is);
				}
			}
		} catch (Throwable undeclared$) {
			// Every throwable leaving the loop, declared or not, passes through rethrow$.
			throw rethrow$(undeclared$);
		}
	}

	public boolean isUserAssociatedWithJob(String arg0) throws RemoteException,
			LmsSecurityException, LmsServiceException {
		try {
			while (true) {
				if (Util.isLocal(this)) {
					final ServantObject _so = _servant_preinvoke(
							"isUserAssociatedWithJob", class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
					if (_so == null) {
						continue;
					}
					try {
						return ((SkillsAPI) _so.servant)
								.isUserAssociatedWithJob(arg0);
					} catch (Throwable ex) {
						final Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
						if (exCopy instanceof LmsSecurityException) {
							throw (LmsSecurityException) exCopy;
						}
						if (exCopy instanceof LmsServiceException) {
							throw (LmsServiceException) exCopy;
						}
						throw Util.wrapException(exCopy);
					} finally {
						_servant_postinvoke(_so);
					}
				}
				InputStream _is = null;
				try {
					try {
						final OutputStream _os = (OutputStream) _request("isUserAssociatedWithJob", true);
						_os.write_value(arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));

						_is = (InputStream) _invoke(_os);
						return _is.read_boolean();

					} catch (ApplicationException _ex) {
						_is = (InputStream) _ex.getInputStream();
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
							throw new UnexpectedException(_id);
						}
					} catch (RemarshalException _rm) {
						continue;
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				} finally {
					_releaseReply(_is);
				}
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public boolean isUserAssociatedWithSkill(String arg0)
			throws RemoteException, LmsSecurityException, LmsServiceException {
		try {
			while (true) {
				if (Util.isLocal(this)) {
					final ServantObject _so = _servant_preinvoke(
							"isUserAssociatedWithSkill", class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
					if (_so == null) {
						continue;
					}
					try {
						return ((SkillsAPI) _so.servant)
								.isUserAssociatedWithSkill(arg0);
					} catch (Throwable ex) {
						final Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
						if (exCopy instanceof LmsSecurityException) {
							throw (LmsSecurityException) exCopy;
						}
						if (exCopy instanceof LmsServiceException) {
							throw (LmsServiceException) exCopy;
						}
						throw Util.wrapException(exCopy);
					} finally {
						_servant_postinvoke(_so);
					}
				}
				InputStream _is = null;
				try {
					try {
						final OutputStream _os = (OutputStream) _request("isUserAssociatedWithSkill", true);
						_os.write_value(arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));

						_is = (InputStream) _invoke(_os);
						return _is.read_boolean();

					} catch (ApplicationException _ex) {
						_is = (InputStream) _ex.getInputStream();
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
							throw new UnexpectedException(_id);
						}
					} catch (RemarshalException _rm) {
						continue;
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				} finally {
					_releaseReply(_is);
				}
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	public void saveSkillAssignments(String arg0, com.ibm.workplace.learning.lms.data.skill.Skill[] arg1)
			throws RemoteException, LmsSecurityException, LmsServiceException {
		try {
			while (true) {
				if (Util.isLocal(this)) {
					final ServantObject _so = _servant_preinvoke(
							"saveSkillAssignments", class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI != null ? class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI : (class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI = class$("com.ibm.workplace.learning.lms.service.webservice.SkillsAPI")));
					if (_so == null) {
						continue;
					}
					try {
						final Object arg0Copy;
						final Object arg1Copy;
						// Both arguments are copied in one call so references shared between them
						// stay shared in the copies. The servant therefore cannot change the
						// caller's String or Skill array.
						final Object _components[] = Util.copyObjects(new Object[] { arg0, arg1 }, _orb());
						arg0Copy = _components[0];
						arg1Copy = _components[1];
						((SkillsAPI) _so.servant).saveSkillAssignments(
								(java.lang.String) arg0Copy, (com.ibm.workplace.learning.lms.data.skill.Skill[]) arg1Copy);
					} catch (Throwable ex) {
						final Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
						if (exCopy instanceof LmsSecurityException) {
							throw (LmsSecurityException) exCopy;
						}
						if (exCopy instanceof LmsServiceException) {
							throw (LmsServiceException) exCopy;
						}
						throw Util.wrapException(exCopy);
					} finally {
						_servant_postinvoke(_so);
					}
					// The return comes after the finally block, so _servant_postinvoke has already
					// run.
					return;
				}
				InputStream _is = null;
				try {
					try {
						final OutputStream _os = (OutputStream) _request("saveSkillAssignments", true);
						_os.write_value(arg0, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
						// Arguments must be written in the same order and with the same types the
						// receiving side reads them. Here that is arg0 then arg1.
						_os.write_value(cast_array(arg1), array$Lcom$ibm$workplace$learning$lms$data$skill$Skill != null ? array$Lcom$ibm$workplace$learning$lms$data$skill$Skill : (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")));

						// The reply body is not read because the method returns nothing. Only a
						// failure reply matters.
						_invoke(_os);
						return;

					} catch (ApplicationException _ex) {
						_is = (InputStream) _ex.getInputStream();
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
							throw new UnexpectedException(_id);
						}
					} catch (RemarshalException _rm) {
						continue;
					}
				} catch (SystemException ex) {
					throw Util.mapSystemException(ex);
				} finally {
					_releaseReply(_is);
				}
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	
	/**
	 * Class objects used for marshalling. Each is null until first needed, then filled by class$
	 * and reused on later calls.
	 */
	static Class class$java$lang$String;
	static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
	static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
	static Class class$com$ibm$workplace$learning$lms$service$webservice$SkillsAPI;
	static Class array$Lcom$ibm$workplace$learning$lms$data$skill$Skill;

}
