package com.ibm.workplace.learning.lms.service.ejb;
import com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;
import com.ibm.workplace.learning.lms.data.skill.ProficiencySet;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Client stub for SkillsService. Each method first tries a call to a servant in the same VM and
 * otherwise sends a remote request. Only LmsServiceException reaches the caller as itself; other
 * failures come out as RemoteException.
 */
public class _SkillsService_Stub extends Stub implements SkillsService {

	/**
	 * These class caches start null and are filled the first time a call needs them. Two threads
	 * arriving together may both fill one, but they store the same class.
	 */
	static Class class$java$lang$String;

	static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;

	static Class class$com$ibm$workplace$learning$lms$service$ejb$SkillsService;

	static Class array$Lcom$ibm$workplace$learning$lms$data$skill$Skill;

	static Class class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet;

	static Class array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel;

	public ProficiencyLevel[] getProficiencyLevels(String id) throws LmsServiceException, RemoteException {
		try {
			while (true) {
				if (Util.isLocal(this)) {
					// A null ServantObject means a local call is not possible right now. The loop
					// then repeats and checks isLocal again instead of failing.
					ServantObject _so = ((ObjectImpl) this)._servant_preinvoke("getProficiencyLevels", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));

					if (_so != null) {
						ProficiencyLevel[] _arg_result;
						Throwable _exCopy;

						try {
							ProficiencyLevel[] _result = ((SkillsService) _so.servant).getProficiencyLevels(id);

							// The result is copied through the ORB so the caller gets the same
							// by-value result as a remote call. Changes made by the caller never
							// touch the servant's objects.
							_arg_result = (ProficiencyLevel[]) Util.copyObject(_result, ((ObjectImpl) this)._orb());
						} catch (Throwable _ex) {
							// The thrown object is copied too, for the same reason. Anything other
							// than LmsServiceException is wrapped so the declared throws clause
							// still holds.
							_exCopy = (Throwable) Util.copyObject(_ex, ((ObjectImpl) this)._orb());

							if (_exCopy instanceof LmsServiceException) {
								throw (LmsServiceException) _exCopy;
							}

							throw Util.wrapException(_exCopy);
						} finally {
							((ObjectImpl) this)._servant_postinvoke(_so);
						}

						return _arg_result;
					}
				} else {
					// This stays null if the request fails before a reply arrives, so the release
					// in the finally block must accept null.
					InputStream _is = null;

					try {
						// true means a reply is expected, so _invoke waits for it.
						OutputStream _os = (OutputStream) ((ObjectImpl) this)._request("getProficiencyLevels", true);

						_os.write_value(id, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
						_is = (InputStream) ((ObjectImpl) this)._invoke(_os);

						return (com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel[]) _is.read_value(array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel != null ? array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel : (array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel = class$("[Lcom.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;")));
					} catch (ApplicationException _ax) {
						_is = (InputStream) _ax.getInputStream();

						// A user exception reply starts with the exception's repository id, and
						// that id decides how the rest of the stream is read.
						String _id = _is.read_string();

						// This must match the id the server writes for LmsServiceException. If it
						// does not, the exception arrives as UnexpectedException instead.
						if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
							throw (LmsServiceException) _is.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
						} else {
							// Any other id is not declared by this interface, so it is reported
							// with the id as the message.
							throw new UnexpectedException(_id);
						}
					} catch (RemarshalException _rx) {
						// the request has to be sent again
						continue;
					} catch (SystemException _sx) {
						// CORBA system exceptions become the matching RemoteException type.
						throw Util.mapSystemException(_sx);
					} finally {
						((ObjectImpl) this)._releaseReply(_is);
					}
				}
			}
		} catch
		(Throwable t$) {
			// Every failure, checked or not, leaves through rethrow$.
			throw rethrow$(t$);
		}
	}

	/**
	 * Same flow as getProficiencyLevels, returning a single ProficiencySet.
	 */
	public com.ibm.workplace.learning.lms.data.skill.ProficiencySet getProficiencySet(String id) throws LmsServiceException, RemoteException {
		try {
			while (true) {
				if (Util.isLocal(this)) {
					ServantObject _so = ((ObjectImpl) this)._servant_preinvoke("getProficiencySet", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));

					if (_so != null) {
						ProficiencySet _arg_result;
						Throwable _exCopy;

						try {
							ProficiencySet _result = ((SkillsService) _so.servant).getProficiencySet(id);

							// Copied for the same by-value reason as in getProficiencyLevels.
							_arg_result = (ProficiencySet) Util.copyObject(_result, ((ObjectImpl) this)._orb());
						} catch (Throwable _ex) {
							_exCopy = (Throwable) Util.copyObject(_ex, ((ObjectImpl) this)._orb());

							if (_exCopy instanceof LmsServiceException) {
								throw (LmsServiceException) _exCopy;
							}

							throw Util.wrapException(_exCopy);
						} finally {
							((ObjectImpl) this)._servant_postinvoke(_so);
						}

						return _arg_result;
					}
				} else {
					InputStream _is = null;

					try {
						OutputStream _os = (OutputStream) ((ObjectImpl) this)._request("getProficiencySet", true);

						_os.write_value(id, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
						_is = (InputStream) ((ObjectImpl) this)._invoke(_os);

						return (com.ibm.workplace.learning.lms.data.skill.ProficiencySet) _is.read_value(class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet != null ? class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet : (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("com.ibm.workplace.learning.lms.data.skill.ProficiencySet")));
					} catch (ApplicationException _ax) {
						_is = (InputStream) _ax.getInputStream();

						String _id = _is.read_string();

						if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
							throw (LmsServiceException) _is.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
						} else {
							throw new UnexpectedException(_id);
						}
					} catch (RemarshalException _rx) {
						// the request has to be sent again
						continue;
					} catch (SystemException _sx) {
						throw Util.mapSystemException(_sx);
					} finally {
						((ObjectImpl) this)._releaseReply(_is);
					}
				}
			}
		} catch
		(Throwable t$) {
			throw rethrow$(t$);
		}
	}

	/**
	 * Same flow as getProficiencyLevels, returning a Skill array.
	 */
	public com.ibm.workplace.learning.lms.data.skill.Skill[] getSkillsForUserByJob(String id) throws LmsServiceException, RemoteException {
		try {
			while (true) {
				if (Util.isLocal(this)) {
					ServantObject _so = ((ObjectImpl) this)._servant_preinvoke("getSkillsForUserByJob", class$com$ibm$workplace$learning$lms$service$ejb$SkillsService != null ? class$com$ibm$workplace$learning$lms$service$ejb$SkillsService : (class$com$ibm$workplace$learning$lms$service$ejb$SkillsService = class$("com.ibm.workplace.learning.lms.service.ejb.SkillsService")));

					if (_so != null) {
						Skill[] _arg_result;
						Throwable _exCopy;

						try {
							Skill[] _result = ((SkillsService) _so.servant).getSkillsForUserByJob(id);

							// Copied so the caller never shares the servant's array or its
							// elements.
							_arg_result = (Skill[]) Util.copyObject(_result, ((ObjectImpl) this)._orb());
						} catch (Throwable _ex) {
							_exCopy = (Throwable) Util.copyObject(_ex, ((ObjectImpl) this)._orb());

							if (_exCopy instanceof LmsServiceException) {
								throw (LmsServiceException) _exCopy;
							}

							throw Util.wrapException(_exCopy);
						} finally {
							((ObjectImpl) this)._servant_postinvoke(_so);
						}

						return _arg_result;
					}
				} else {
					InputStream _is = null;

					try {
						OutputStream _os = (OutputStream) ((ObjectImpl) this)._request("getSkillsForUserByJob", true);

						_os.write_value(id, class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")));
						_is = (InputStream) ((ObjectImpl) this)._invoke(_os);

						return (com.ibm.workplace.learning.lms.data.skill.Skill[]) _is.read_value(array$Lcom$ibm$workplace$learning$lms$data$skill$Skill != null ? array$Lcom$ibm$workplace$learning$lms$data$skill$Skill : (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")));
					} catch (ApplicationException _ax) {
						_is = (InputStream) _ax.getInputStream();

						String _id = _is.read_string();

						if (_id.equals("IDL:com/ibm/workplace/learning/lms/_exception/LmsServiceEx:1.0")) {
							throw (LmsServiceException) _is.read_value(class$com$ibm$workplace$learning$lms$exception$LmsServiceException != null ? class$com$ibm$workplace$learning$lms$exception$LmsServiceException : (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException")));
						} else {
							throw new UnexpectedException(_id);
						}
					} catch (RemarshalException _rx) {
						// the request has to be sent again
						continue;
					} catch (SystemException _sx) {
						throw Util.mapSystemException(_sx);
					} finally {
						((ObjectImpl) this)._releaseReply(_is);
					}
				}
			}
		} catch
		(Throwable t$) {
			throw rethrow$(t$);
		}
	}
}
