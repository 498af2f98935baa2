/*
 * A client stub that carries out the Templatable remote interface over RMI-IIOP, along with the
 * EJBObject methods it inherits. Each method first asks Util.isLocal whether the target lives in
 * the same ORB. On the local path it fetches the servant with _servant_preinvoke, copies arguments
 * and results through Util.copyObject to keep pass-by-value semantics, and always ends with
 * _servant_postinvoke. On the remote path it marshals arguments into a request stream, invokes it,
 * unmarshals the reply, maps application exceptions by repository id and maps system exceptions
 * with Util.mapSystemException. All methods share the static Class fields as a lazy cache filled
 * through lookupClass.
 */
package com.ibm.workplace.interfaces.service;

import com.ibm.workplace.interfaces.exception.TemplatableException;
import com.ibm.workplace.interfaces.value.ContainedObjVo;
import com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo;
import com.ibm.workplace.interfaces.value.InstanceDescriptionVo;
import com.ibm.workplace.interfaces.value.VariableVo;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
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
 * Extends the CORBA Stub, so delegate handling, _request, _invoke and the servant hooks come from
 * ObjectImpl; this class adds only per-operation marshalling.
 */
public class _Templatable_Stub extends Stub implements Templatable {

	/**
	 * Repository ids reported by _ids, from Templatable through ServiceEjb down to EJBObject,
	 * which lets the ORB check and narrow references to any of these interfaces.
	 */
	private static final String[] _type_ids = { "RMI:com.ibm.workplace.interfaces.service.Templatable:0000000000000000",
	"RMI:com.ibm.workplace.interfaces.service.ServiceEjb:0000000000000000",
	"RMI:javax.ejb.EJBObject:0000000000000000" };
	// Classes used for marshalling, resolved lazily on first use
	static Class ejbHomeClass;
	static Class ejbObjectClass;
	static Class removeExceptionClass;
	static Class handleClass;
	static Class domainObjectIdentifierVoClass;
	static Class instanceDescriptionVoArrayClass;
	static Class templatableExceptionClass;
	static Class templatableClass;
	static Class variableVoArrayClass;
	static Class containedObjVoArrayClass;

	/**
	 * Returns the same static array on every call rather than building a new one.
	 */
	public String[] _ids() {
		return _type_ids;
	}

	/**
	 * Turns the checked ClassNotFoundException into an error so the lookups can sit inline in the
	 * cache expressions; array types are given in descriptor form such as "[L...ContainedObjVo;",
	 * which Class.forName accepts.
	 */
	static Class lookupClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public com.ibm.workplace.interfaces.value.ContainedObjVo[] getContainedObjects(com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo dInstanceIdentifierVo) throws java.rmi.RemoteException, com.ibm.workplace.interfaces.exception.TemplatableException {
		// Unlike the other methods, this one tests the remote case first; the local branch below
		// runs only when isLocal is true.
		if (!Util.isLocal(this)) {
			try {
				InputStream localInputStream = null;
				try {
					// The true flag asks for a reply, so _invoke blocks until the result or an
					// exception comes back.
					OutputStream localOutputStream = (OutputStream) _request("getContainedObjects", true);
					Class argClass = domainObjectIdentifierVoClass != null ? domainObjectIdentifierVoClass : (domainObjectIdentifierVoClass = lookupClass("com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo"));
					// The identifier is marshalled as a value type, so the Class passed in tells
					// the stream which type to write.
					localOutputStream.write_value(dInstanceIdentifierVo, argClass);
					localInputStream = (InputStream) _invoke(localOutputStream);
					Class resultClass = containedObjVoArrayClass != null ? containedObjVoArrayClass : (containedObjVoArrayClass = lookupClass("[Lcom.ibm.workplace.interfaces.value.ContainedObjVo;"));
					// The result array is read back as one value of the array class, so a null or
					// empty array survives the trip unchanged.
					return  (ContainedObjVo[]) localInputStream.read_value(resultClass);
				} catch (ApplicationException applicationException) {
					// An application exception's reply body starts with the exception's repository
					// id, so it must be read before anything else.
					localInputStream = (InputStream) applicationException.getInputStream();
					String id = localInputStream.read_string();
					// Only this id maps back to the declared checked exception; any other id falls
					// through to UnexpectedException carrying the id text.
					if (id.equals("IDL:com/ibm/workplace/interfaces/_exception/TemplatableEx:1.0")) {
						Class exceptionClass = templatableExceptionClass != null ? templatableExceptionClass : (templatableExceptionClass = lookupClass("com.ibm.workplace.interfaces.exception.TemplatableException"));
						throw (TemplatableException) localInputStream.read_value(exceptionClass);
					}
					throw new UnexpectedException(id);
				} catch (RemarshalException remarshalException) {
					// A RemarshalException means the ORB wants the request sent again, for example
					// after a location forward, so the whole call restarts from the isLocal test.
					return getContainedObjects(dInstanceIdentifierVo);
				} finally {
					// Runs on every exit, including exceptions, with localInputStream still null
					// when no reply stream was obtained.
					_releaseReply(localInputStream);
				}
			} catch (SystemException localSystemException) {
				// CORBA system exceptions become RemoteException subclasses, so callers see only
				// the exceptions the interface declares.
				throw Util.mapSystemException(localSystemException);
			}
		}
		// The Templatable class is passed so the ORB can check that the colocated servant supports
		// the interface.
		ServantObject localServantObject = _servant_preinvoke("getContainedObjects", templatableClass != null ? templatableClass : ( templatableClass = lookupClass("com.ibm.workplace.interfaces.service.Templatable")));
		// A null servant means the local object cannot serve this call now, so the call starts
		// over and may take the remote path.
		if (localServantObject == null) {
			return getContainedObjects(dInstanceIdentifierVo);
		}
		try {
			// The argument is copied before the servant sees it, so changes the servant makes
			// never reach the caller's object.
			DomainObjectIdentifierVo identifierVo = (DomainObjectIdentifierVo) Util.copyObject(dInstanceIdentifierVo, _orb());
			ContainedObjVo[] containedObjectVos = ( (Templatable) localServantObject.servant).getContainedObjects(identifierVo);
			// The result is copied too, so the caller holds no references into the servant's
			// state.
			return (ContainedObjVo[]) Util.copyObject(containedObjectVos, _orb());

		} catch (Throwable t) {
			// Exceptions are copied like results; the declared TemplatableException is rethrown as
			// such, and everything else goes through Util.wrapException.
			Throwable tCopy = (Throwable) Util.copyObject(t, _orb());
			if ((tCopy instanceof TemplatableException)) {
				throw ( (TemplatableException) tCopy);
			}
			throw Util.wrapException(tCopy);
		} finally {
			// Pairs with the successful _servant_preinvoke and runs whether the servant returned
			// or threw.
			_servant_postinvoke(localServantObject);
		}
	}

	/**
	 * Follows the same protocol as getContainedObjects, but tests the local case first and returns
	 * an InstanceDescriptionVo array.
	 */
	public InstanceDescriptionVo[] describeInstance(
			com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo dInstanceIdentifierVo)
			throws java.rmi.RemoteException,
			com.ibm.workplace.interfaces.exception.TemplatableException {
		if (Util.isLocal(this)) {
			ServantObject servantObject = _servant_preinvoke("describeInstance", templatableClass != null ? templatableClass : (templatableClass = lookupClass("com.ibm.workplace.interfaces.service.Templatable")));
			// A null servant leads to a full retry, the same as in getContainedObjects.
			if (servantObject == null)
				return describeInstance(dInstanceIdentifierVo);
			try {
				Object d = Util.copyObject(dInstanceIdentifierVo, _orb());
				return (InstanceDescriptionVo[]) Util.copyObject(((Templatable) servantObject.servant).describeInstance((DomainObjectIdentifierVo) d), _orb());
			} catch (Throwable t) {
				Throwable tCopy = (Throwable) Util.copyObject(t, _orb());
				if (tCopy instanceof TemplatableException) {
					throw (TemplatableException) tCopy;
				}
				throw Util.wrapException(tCopy);
			} finally {
				_servant_postinvoke(servantObject);
			}
		}
		try {
			InputStream _is = null;
			try {
				OutputStream _os = (OutputStream) _request("describeInstance", true);
				_os.write_value(dInstanceIdentifierVo, domainObjectIdentifierVoClass != null ? domainObjectIdentifierVoClass : (domainObjectIdentifierVoClass = lookupClass("com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo")));
				_is = (InputStream) _invoke(_os);
				// The array class is looked up and cached here on first use, then reused by later
				// calls.
				return (InstanceDescriptionVo[]) _is.read_value(instanceDescriptionVoArrayClass != null ? instanceDescriptionVoArrayClass : (instanceDescriptionVoArrayClass = lookupClass("[Lcom.ibm.workplace.interfaces.value.InstanceDescriptionVo;")));
			} catch (ApplicationException _aex) {
				_is = (InputStream) _aex.getInputStream();
				String _id = _is.read_string();
				if (_id.equals("IDL:com/ibm/workplace/interfaces/_exception/TemplatableEx:1.0")) {
					throw (TemplatableException) _is.read_value(templatableExceptionClass != null ? templatableExceptionClass : (templatableExceptionClass = lookupClass("com.ibm.workplace.interfaces.exception.TemplatableException")));
				}
				throw new UnexpectedException(_id);
			} catch (RemarshalException _rex) {
				// Retries after a remarshal request; the finally block still releases any reply
				// read so far.
				return describeInstance(dInstanceIdentifierVo);
			} finally {
				_releaseReply(_is);
			}
		} catch (SystemException ex) {
			throw Util.mapSystemException(ex);
		}
	}

	/**
	 * Same two-path protocol as describeInstance; only the operation name "getVariables" and the
	 * VariableVo array result type differ.
	 */
	public com.ibm.workplace.interfaces.value.VariableVo[] getVariables(
			com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo dInstanceIdentifierVo)
			throws java.rmi.RemoteException,
			com.ibm.workplace.interfaces.exception.TemplatableException {
		if (Util.isLocal(this)) {
			ServantObject servantObject = _servant_preinvoke("getVariables", templatableClass != null ? templatableClass : (templatableClass = lookupClass("com.ibm.workplace.interfaces.service.Templatable")));
			if (servantObject == null)
				return getVariables(dInstanceIdentifierVo);
			try {
				Object d = Util.copyObject(dInstanceIdentifierVo, _orb());
				return (VariableVo[]) Util.copyObject(((Templatable) servantObject.servant).getVariables((DomainObjectIdentifierVo) d), _orb());
			} catch (Throwable t) {
				Throwable tCopy = (Throwable) Util.copyObject(t, _orb());
				if ((tCopy instanceof TemplatableException)) {
					throw (TemplatableException) tCopy;
				}
				throw Util.wrapException(tCopy);
			} finally {
				_servant_postinvoke(servantObject);
			}
		}
		try {
			InputStream _is = null;
			try {
				OutputStream _os = (OutputStream) _request("getVariables", true);
				_os.write_value(dInstanceIdentifierVo, domainObjectIdentifierVoClass != null ? domainObjectIdentifierVoClass : (domainObjectIdentifierVoClass = lookupClass("com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo")));
				_is = (InputStream) _invoke(_os);
				return (VariableVo[]) _is.read_value(variableVoArrayClass != null ? variableVoArrayClass : (variableVoArrayClass = lookupClass("[Lcom.ibm.workplace.interfaces.value.VariableVo;")));
			} catch (ApplicationException _aex) {
				_is = (InputStream) _aex.getInputStream();
				String _id = _is.read_string();
				if (_id.equals("IDL:com/ibm/workplace/interfaces/_exception/TemplatableEx:1.0")) {
					throw (TemplatableException) _is.read_value(templatableExceptionClass != null ? templatableExceptionClass : (templatableExceptionClass = lookupClass("com.ibm.workplace.interfaces.exception.TemplatableException")));
				}
				throw new UnexpectedException(_id);
			} catch (RemarshalException _rex) {
				return getVariables(dInstanceIdentifierVo);
			} finally {
				_releaseReply(_is);
			}
		} catch (SystemException ex) {
			throw Util.mapSystemException(ex);
		}
	}

	/**
	 * The wire name "_get_EJBHome" follows the attribute-getter naming that RMI-IIOP uses for
	 * getter methods; no argument is sent.
	 */
	public EJBHome getEJBHome()
			throws RemoteException {
		if (Util.isLocal(this)) {
			// The servant check uses EJBObject because getEJBHome is declared on that interface,
			// not on Templatable.
			ServantObject servantObject = _servant_preinvoke("_get_EJBHome", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = lookupClass("javax.ejb.EJBObject")));
			if (servantObject == null)
				return getEJBHome();
			try {
				return (EJBHome) Util.copyObject(((EJBObject) servantObject.servant).getEJBHome(), _orb());
			} catch (Throwable t) {
				Throwable tCopy = (Throwable) Util.copyObject(t, _orb());
				// No checked exception is declared, so every servant failure goes through
				// Util.wrapException.
				throw Util.wrapException(tCopy);
			} finally {
				_servant_postinvoke(servantObject);
			}
		}
		try {
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os = _request("_get_EJBHome", true);
				_is = _invoke(_os);
				// The home comes back as an object reference, so it is read with read_Object
				// rather than as a value.
				return (EJBHome) _is.read_Object(ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = lookupClass("javax.ejb.EJBHome")));
			} catch (ApplicationException _aex) {
				_is = _aex.getInputStream();
				String _id = _is.read_string();
				// With no declared application exceptions, any id that arrives becomes
				// UnexpectedException.
				throw new UnexpectedException(_id);
			} catch (RemarshalException _rex) {
				return getEJBHome();
			} finally {
				_releaseReply(_is);
			}
		} catch (SystemException ex) {
			throw Util.mapSystemException(ex);
		}
	}

	/**
	 * Same shape as getEJBHome, with the wire name "_get_handle".
	 */
	public Handle getHandle()
			throws RemoteException {
		if (Util.isLocal(this)) {
			ServantObject servantObject = _servant_preinvoke("_get_handle", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = lookupClass("javax.ejb.EJBObject")));
			if (servantObject == null)
				return getHandle();
			try {
				return (Handle) Util.copyObject(((EJBObject) servantObject.servant).getHandle(), _orb());
			} catch (Throwable t) {
				Throwable tCopy = (Throwable) Util.copyObject(t, _orb());
				throw Util.wrapException(tCopy);
			} finally {
				_servant_postinvoke(servantObject);
			}
		}
		try {
			InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os = _request("_get_handle", true);
				_is = (InputStream) _invoke(_os);
				// Handle is marshalled as an abstract interface, which can arrive either as a
				// reference or as a value, so read_abstract_interface is used.
				return (Handle) _is.read_abstract_interface(handleClass != null ? handleClass : (handleClass = lookupClass("javax.ejb.Handle")));
			} catch (ApplicationException _aex) {
				_is = (InputStream) _aex.getInputStream();
				String _id = _is.read_string();
				throw new UnexpectedException(_id);
			} catch (RemarshalException _rex) {
				return getHandle();
			} finally {
				_releaseReply(_is);
			}
		} catch (SystemException ex) {
			throw Util.mapSystemException(ex);
		}
	}

	/**
	 * The argument goes out as a remote object reference, and the reply is a single boolean.
	 */
	public boolean isIdentical(EJBObject ejbObject)
			throws RemoteException {
		if (Util.isLocal(this)) {
			ServantObject servantObject = _servant_preinvoke("isIdentical", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = lookupClass("javax.ejb.EJBObject")));
			if (servantObject == null)
				return isIdentical(ejbObject);
			try {
				// The argument is copied before the local servant compares it; the boolean result
				// is a primitive and needs no copy.
				Object ejbObjectCopy = Util.copyObject(ejbObject, _orb());
				return ((EJBObject) servantObject.servant).isIdentical((EJBObject) ejbObjectCopy);
			} catch (Throwable t) {
				Throwable tCopy = (Throwable) Util.copyObject(t, _orb());
				throw Util.wrapException(tCopy);
			} finally {
				_servant_postinvoke(servantObject);
			}
		}
		try {
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os = _request("isIdentical", true);
				// Util.writeRemoteObject writes the argument as an object reference.
				Util.writeRemoteObject(_os, ejbObject);
				_is = _invoke(_os);
				return _is.read_boolean();
			} catch (ApplicationException _aex) {
				_is = _aex.getInputStream();
				String _id = _is.read_string();
				throw new UnexpectedException(_id);
			} catch (RemarshalException _rex) {
				return isIdentical(ejbObject);
			} finally {
				_releaseReply(_is);
			}
		} catch (SystemException ex) {
			throw Util.mapSystemException(ex);
		}
	}

	/**
	 * Uses the wire name "_get_primaryKey"; the key is typed as Object and has no fixed type.
	 */
	public Object getPrimaryKey()
			throws RemoteException {
		if (Util.isLocal(this)) {
			ServantObject servantObject = _servant_preinvoke("_get_primaryKey", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = lookupClass("javax.ejb.EJBObject")));
			if (servantObject == null)
				return getPrimaryKey();
			try {
				return Util.copyObject(((EJBObject) servantObject.servant).getPrimaryKey(), _orb());
			} catch (Throwable t) {
				Throwable tCopy = (Throwable) Util.copyObject(t, _orb());
				throw Util.wrapException(tCopy);
			} finally {
				_servant_postinvoke(servantObject);
			}
		}
		try {
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os = _request("_get_primaryKey", true);
				_is = _invoke(_os);
				// A java.lang.Object result travels as a CORBA any, so Util.readAny unpacks
				// whatever type the server sent.
				return Util.readAny(_is);
			} catch (ApplicationException _aex) {
				_is = _aex.getInputStream();
				String _id = _is.read_string();
				throw new UnexpectedException(_id);
			} catch (RemarshalException _rex) {
				return getPrimaryKey();
			} finally {
				_releaseReply(_is);
			}
		} catch (SystemException ex) {
			throw Util.mapSystemException(ex);
		}
	}

	/**
	 * Returns nothing, so the local path copies no result, and the remote path ignores the reply
	 * stream from _invoke.
	 */
	public void remove()
			throws RemoteException, RemoveException {
		if (Util.isLocal(this)) {
			ServantObject servantObject = _servant_preinvoke("remove", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = lookupClass("javax.ejb.EJBObject")));
			if (servantObject == null) {
				// The explicit return after the retry keeps control out of the servant branch,
				// where servantObject is null.
				remove();
				return;
			}
			try {
				((EJBObject) servantObject.servant).remove();
			} catch (Throwable t) {
				Throwable tCopy = (Throwable) Util.copyObject(t, _orb());
				// RemoveException is the one checked exception passed through unchanged; any other
				// failure is wrapped.
				if ((tCopy instanceof RemoveException)) {
					throw (RemoveException) tCopy;
				}
				throw Util.wrapException(tCopy);
			} finally {
				_servant_postinvoke(servantObject);
			}
			// Ends the local path so the remote request below is not also sent.
			return;
		}
		try {
			InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os = _request("remove", true);
				// _is is assigned only in the exception handler, so on a normal return
				// _releaseReply gets null.
				_invoke(_os);
			} catch (ApplicationException _aex) {
				_is = (InputStream) _aex.getInputStream();
				String _id = _is.read_string();
				// The repository id for RemoveException is the only one mapped back to a checked
				// exception here.
				if (_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
					throw (RemoveException) _is.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = lookupClass("javax.ejb.RemoveException")));
				}
				throw new UnexpectedException(_id);
			} catch (RemarshalException _rex) {
				// After the retry, control falls through the finally block and returns normally,
				// since there is no result to hand back.
				remove();
			} finally {
				_releaseReply(_is);
			}
		} catch (SystemException ex) {
			throw Util.mapSystemException(ex);
		}
	}
}
