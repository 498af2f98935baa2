/*
 * A client-side RMI-IIOP proxy for the Introspection remote interface and the EJBObject operations
 * it inherits. Each method asks Util.isLocal whether the target can be called in the same process.
 * If not, it marshals arguments into a request, sends it and unmarshals the reply or a declared
 * exception. If so, it obtains the servant through _servant_preinvoke, passes copies made by
 * Util.copyObject and releases the servant in _servant_postinvoke. A RemarshalException or a null
 * servant makes the method call itself again, and the static class fields are cached lazily by
 * every method.
 */
package com.ibm.workplace.interfaces.service;

import com.ibm.workplace.interfaces.exception.IntrospectionException;
import com.ibm.workplace.interfaces.value.DomainObjectDefinitionVo;
import com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo;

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
 * Extends javax.rmi.CORBA.Stub, so _request, _invoke, _releaseReply, _servant_preinvoke and _orb
 * all go through the ORB delegate attached to this object.
 */
public class _Introspection_Stub extends Stub implements Introspection {
	
	/**
	 * Repository ids returned by _ids, telling the ORB that this reference supports Introspection,
	 * ServiceEjb and EJBObject; the array itself is handed out, not a copy.
	 */
	private static final String[] _type_ids = {
			"RMI:com.ibm.workplace.interfaces.service.Introspection:0000000000000000",
			"RMI:com.ibm.workplace.interfaces.service.ServiceEjb:0000000000000000",
			"RMI:javax.ejb.EJBObject:0000000000000000" };

	// Lazily resolved class references, filled on first use through loadClass
	static Class class$javax$ejb$EJBHome;
	static Class class$javax$ejb$EJBObject;
	static Class class$javax$ejb$RemoveException;
	static Class class$javax$ejb$Handle;
	static Class class$com$ibm$workplace$interfaces$value$DomainObjectIdentifierVo;
	static Class class$com$ibm$workplace$interfaces$value$DomainObjectDefinitionVo;
	static Class class$com$ibm$workplace$interfaces$exception$IntrospectionException;
	static Class class$com$ibm$workplace$interfaces$service$Introspection;

	public String[] _ids() {
		return _type_ids;
	}

	/**
	 * Turns the checked ClassNotFoundException into an error, so the lazy class lookups can sit
	 * inside expressions in methods that do not declare it.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	public DomainObjectDefinitionVo getDomainObjectDefinition(
			DomainObjectIdentifierVo param)
			throws RemoteException, IntrospectionException {
		// The remote branch runs when the delegate reports that no servant in this process can
		// serve the call.
		if (!Util.isLocal(this)) {
			try {
				InputStream inputstream = null;
				try {
					// The true flag asks for a two-way request, so _invoke waits for a reply
					// stream.
					OutputStream outputstream = (OutputStream) _request(
							"getDomainObjectDefinition", true);
					// The identifier is written as a value type against its declared class, so the
					// receiver gets a copy, not a reference.
					outputstream
							.write_value(
									param,
									class$com$ibm$workplace$interfaces$value$DomainObjectIdentifierVo != null ? class$com$ibm$workplace$interfaces$value$DomainObjectIdentifierVo
											: (class$com$ibm$workplace$interfaces$value$DomainObjectIdentifierVo = loadClass("com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo")));
					// _invoke sends the request and returns the reply stream; an application-level
					// exception arrives instead as ApplicationException.
					inputstream = (InputStream) _invoke(outputstream);
					DomainObjectDefinitionVo domainobjectdefinitionvo = (DomainObjectDefinitionVo) inputstream
							.read_value((class$com$ibm$workplace$interfaces$value$DomainObjectDefinitionVo != null ? class$com$ibm$workplace$interfaces$value$DomainObjectDefinitionVo
									: (class$com$ibm$workplace$interfaces$value$DomainObjectDefinitionVo = loadClass("com.ibm.workplace.interfaces.value.DomainObjectDefinitionVo"))));
					return domainobjectdefinitionvo;
				} catch (ApplicationException applicationexception) {
					// An exception reply starts with the repository id string, which picks how the
					// rest of the stream is read.
					inputstream = (InputStream) applicationexception
							.getInputStream();
					String s = inputstream.read_string();
					// Only the id for IntrospectionException is unmarshalled and rethrown as
					// itself; any other id becomes an UnexpectedException carrying that id as its
					// message.
					if (s.equals("IDL:com/ibm/workplace/interfaces/_exception/IntrospectionEx:1.0"))
						throw (IntrospectionException) inputstream
								.read_value((class$com$ibm$workplace$interfaces$exception$IntrospectionException != null ? class$com$ibm$workplace$interfaces$exception$IntrospectionException
										: (class$com$ibm$workplace$interfaces$exception$IntrospectionException = loadClass("com.ibm.workplace.interfaces.exception.IntrospectionException"))));
					throw new UnexpectedException(s);
				} catch (RemarshalException remarshalexception) {
					// The request has to be sent again
					DomainObjectDefinitionVo retriedResult = getDomainObjectDefinition(param);
					return retriedResult;
				} finally {
					// Runs on every exit path, including when _request or _invoke failed before
					// inputstream was assigned.
					_releaseReply(inputstream);
				}
			} catch (SystemException systemexception) {
				// CORBA system exceptions are turned into a RemoteException so callers only see
				// the declared exception types.
				throw Util.mapSystemException(systemexception);
			}
		} else {
			// Asks for a colocated servant that must implement Introspection; null means none is
			// usable for this call.
			ServantObject servantobject = _servant_preinvoke(
					"getDomainObjectDefinition",
					class$com$ibm$workplace$interfaces$service$Introspection != null ? class$com$ibm$workplace$interfaces$service$Introspection
							: (class$com$ibm$workplace$interfaces$service$Introspection = loadClass("com.ibm.workplace.interfaces.service.Introspection")));
			if (servantobject == null) {
				// With no servant, the method starts over, and isLocal may now send it down the
				// remote branch.
				return getDomainObjectDefinition(param);
			}
			try {
				// The argument is copied so the servant cannot change the caller's object,
				// matching pass-by-value remote semantics.
				DomainObjectIdentifierVo paramCopy = (DomainObjectIdentifierVo) Util
						.copyObject(param, _orb());
				DomainObjectDefinitionVo result = ((Introspection) servantobject.servant)
						.getDomainObjectDefinition(paramCopy);
				// The result is copied too, so the caller and servant never share the returned
				// object.
				DomainObjectDefinitionVo resultCopy = (DomainObjectDefinitionVo) Util
						.copyObject(result, _orb());
				return resultCopy;
			} catch (Throwable throwable) {
				// Thrown exceptions are copied for the same reason; IntrospectionException keeps
				// its declared type, and anything else is wrapped by Util.wrapException.
				Throwable throwableCopy = (Throwable) Util.copyObject(throwable,
						_orb());
				if (throwableCopy instanceof IntrospectionException)
					throw (IntrospectionException) throwableCopy;
				else
					throw Util.wrapException(throwableCopy);
			} finally {
				// The servant is released whether the call returned or threw, pairing each
				// successful preinvoke with one postinvoke.
				_servant_postinvoke(servantobject);
			}
		}
	}

	public EJBHome getEJBHome() throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				org.omg.CORBA.portable.InputStream inputstream = null;
				try {
					org.omg.CORBA.portable.OutputStream outputstream = _request(
							"_get_EJBHome", true);
					inputstream = _invoke(outputstream);
					// The home is read as an object reference, not a value, so the caller gets a
					// proxy to it.
					EJBHome ejbhome = (EJBHome) inputstream
							.read_Object((class$javax$ejb$EJBHome != null ? class$javax$ejb$EJBHome
									: (class$javax$ejb$EJBHome = loadClass("javax.ejb.EJBHome"))));
					return ejbhome;
				} catch (ApplicationException applicationexception) {
					inputstream = applicationexception.getInputStream();
					String s = inputstream.read_string();
					throw new UnexpectedException(s);
				} catch (RemarshalException remarshalexception) {
					EJBHome retriedHome = getEJBHome();
					return retriedHome;
				} finally {
					_releaseReply(inputstream);
				}
			} catch (SystemException systemexception) {
				throw Util.mapSystemException(systemexception);
			}
		} else {
			// EJBHome comes from EJBObject, so the servant is requested as that type.
			ServantObject servantobject = _servant_preinvoke(
					"_get_EJBHome",
					class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject
							: (class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")));
			if (servantobject == null) {
				return getEJBHome();
			}
			try {
				EJBHome result = ((EJBObject) servantobject.servant)
						.getEJBHome();
				// No argument to copy here; only the returned home is copied.
				EJBHome resultCopy = (EJBHome) Util.copyObject(result, _orb());
				return resultCopy;
			} catch (Throwable throwable) {
				Throwable throwableCopy = (Throwable) Util.copyObject(throwable,
						_orb());
				throw Util.wrapException(throwableCopy);
			} finally {
				_servant_postinvoke(servantobject);
			}
		}
	}

	public Handle getHandle() throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				org.omg.CORBA_2_3.portable.InputStream inputstream = null;
				try {
					org.omg.CORBA.portable.OutputStream outputstream = _request(
							"_get_handle", true);
					inputstream = (org.omg.CORBA_2_3.portable.InputStream) _invoke(outputstream);
					// Handle is read as an abstract interface, which takes either a value or an
					// object reference, whichever the sender wrote.
					Handle handle = (Handle) inputstream
							.read_abstract_interface((class$javax$ejb$Handle != null ? class$javax$ejb$Handle
									: (class$javax$ejb$Handle = loadClass("javax.ejb.Handle"))));
					return handle;
				} catch (ApplicationException applicationexception) {
					inputstream = (org.omg.CORBA_2_3.portable.InputStream) applicationexception
							.getInputStream();
					String s = inputstream.read_string();
					throw new UnexpectedException(s);
				} catch (RemarshalException remarshalexception) {
					Handle retriedHandle = getHandle();
					return retriedHandle;
				} finally {
					_releaseReply(inputstream);
				}
			} catch (SystemException systemexception) {
				throw Util.mapSystemException(systemexception);
			}
		} else {
			ServantObject servantobject = _servant_preinvoke(
					"_get_handle",
					class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject
							: (class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")));
			if (servantobject == null) {
				return getHandle();
			}
			try {
				Handle result = ((EJBObject) servantobject.servant)
						.getHandle();
				// Each local call returns a fresh copy of the servant's handle.
				Handle resultCopy = (Handle) Util.copyObject(result, _orb());
				return resultCopy;
			} catch (Throwable throwable) {
				Throwable throwableCopy = (Throwable) Util.copyObject(throwable,
						_orb());
				throw Util.wrapException(throwableCopy);
			} finally {
				_servant_postinvoke(servantobject);
			}
		}
	}

	public Object getPrimaryKey() throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				org.omg.CORBA.portable.InputStream inputstream = null;
				try {
					org.omg.CORBA.portable.OutputStream outputstream = _request(
							"_get_primaryKey", true);
					inputstream = _invoke(outputstream);
					// The primary key is declared as Object, so it is read as a self-describing
					// any, not against a fixed class.
					Object obj = Util.readAny(inputstream);
					return obj;
				} catch (ApplicationException applicationexception) {
					inputstream = applicationexception.getInputStream();
					String s = inputstream.read_string();
					throw new UnexpectedException(s);
				} catch (RemarshalException remarshalexception) {
					Object retriedKey = getPrimaryKey();
					return retriedKey;
				} finally {
					_releaseReply(inputstream);
				}
			} catch (SystemException systemexception) {
				throw Util.mapSystemException(systemexception);
			}
		} else {
			ServantObject servantobject = _servant_preinvoke(
					"_get_primaryKey",
					class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject
							: (class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")));
			if (servantobject == null) {
				return getPrimaryKey();
			}
			try {
				Object result = ((EJBObject) servantobject.servant)
						.getPrimaryKey();
				// The key is copied whatever its runtime type, so callers cannot change the
				// servant's key.
				Object resultCopy = Util.copyObject(result, _orb());
				return resultCopy;
			} catch (Throwable throwable) {
				Throwable throwableCopy = (Throwable) Util.copyObject(throwable,
						_orb());
				throw Util.wrapException(throwableCopy);
			} finally {
				_servant_postinvoke(servantobject);
			}
		}
	}

	public boolean isIdentical(EJBObject ejbobject)
			throws RemoteException {
		if (!Util.isLocal(this)) {
			try {
				org.omg.CORBA.portable.InputStream inputstream = null;
				try {
					org.omg.CORBA.portable.OutputStream outputstream = _request(
							"isIdentical", true);
					// The other EJBObject is written as a remote object reference, so identity is
					// compared on the server side.
					Util.writeRemoteObject(outputstream, ejbobject);
					inputstream = _invoke(outputstream);
					// The reply body is a single boolean.
					boolean flag = inputstream.read_boolean();
					return flag;
				} catch (ApplicationException applicationexception) {
					inputstream = applicationexception.getInputStream();
					String s = inputstream.read_string();
					throw new UnexpectedException(s);
				} catch (RemarshalException remarshalexception) {
					boolean retriedFlag = isIdentical(ejbobject);
					return retriedFlag;
				} finally {
					_releaseReply(inputstream);
				}
			} catch (SystemException systemexception) {
				throw Util.mapSystemException(systemexception);
			}
		} else {
			ServantObject servantobject = _servant_preinvoke(
					"isIdentical",
					class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject
							: (class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")));
			if (servantobject == null) {
				return isIdentical(ejbobject);
			}
			try {
				// Only the argument needs copying, since the boolean result is a primitive.
				EJBObject ejbobjectCopy = (EJBObject) Util.copyObject(ejbobject,
						_orb());
				boolean identical = ((EJBObject) servantobject.servant)
						.isIdentical(ejbobjectCopy);
				return identical;
			} catch (Throwable throwable) {
				Throwable throwableCopy = (Throwable) Util.copyObject(throwable,
						_orb());
				throw Util.wrapException(throwableCopy);
			} finally {
				_servant_postinvoke(servantobject);
			}
		}
	}

	public void remove() throws RemoteException, RemoveException {
		if (!Util.isLocal(this)) {
			try {
				org.omg.CORBA_2_3.portable.InputStream inputstream = null;
				try {
					org.omg.CORBA.portable.OutputStream outputstream = _request(
							"remove", true);
					// The reply has no body, so inputstream is only set when an exception comes
					// back.
					_invoke(outputstream);
				} catch (ApplicationException applicationexception) {
					inputstream = (org.omg.CORBA_2_3.portable.InputStream) applicationexception
							.getInputStream();
					String s = inputstream.read_string();
					// RemoveException is the one declared exception here; other ids become
					// UnexpectedException.
					if (s.equals("IDL:javax/ejb/RemoveEx:1.0"))
						throw (RemoveException) inputstream
								.read_value((class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException
										: (class$javax$ejb$RemoveException = loadClass("javax.ejb.RemoveException"))));
					throw new UnexpectedException(s);
				} catch (RemarshalException remarshalexception) {
					// The retried call returns normally or throws, and the finally block then
					// still releases the first reply.
					remove();
				} finally {
					_releaseReply(inputstream);
				}
			} catch (SystemException systemexception) {
				throw Util.mapSystemException(systemexception);
			}
		} else {
			ServantObject servantobject = _servant_preinvoke(
					"remove",
					class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject
							: (class$javax$ejb$EJBObject = loadClass("javax.ejb.EJBObject")));
			if (servantobject == null) {
				// The return stops execution from reaching the servant code below with a null
				// servant.
				remove();
				return;
			}
			try {
				((EJBObject) servantobject.servant).remove();
				return;
			} catch (Throwable throwable) {
				Throwable throwableCopy = (Throwable) Util.copyObject(throwable,
						_orb());
				// RemoveException keeps its declared type after copying, and other throwables are
				// wrapped as in the remote branch.
				if (throwableCopy instanceof RemoveException)
					throw (RemoveException) throwableCopy;
				else
					throw Util.wrapException(throwableCopy);
			} finally {
				_servant_postinvoke(servantobject);
			}
		}
	}
}
