/*
 * Client-side RMI-IIOP proxy for a remote RLSListener bean, which also answers the EJBObject
 * calls. Every interface method uses the same loop. If Util.isLocal reports the target is in
 * another ORB, it marshals the arguments into a request, invokes it and unmarshals the reply or
 * error. Otherwise it borrows the co-located servant through _servant_preinvoke, copies arguments,
 * results and exceptions across via Util.copyObject, and always frees the servant in
 * _servant_postinvoke. The lazily loaded Class fields are shared by all instances and all methods.
 */
package com.ibm.workplace.presence.api.rls;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Collection;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Extends javax.rmi.CORBA.Stub, so the ORB delegate behind _request, _invoke, _releaseReply and
 * _servant_preinvoke must be attached before any method is called.
 */
public class _RLSListener_Stub extends Stub implements RLSListener {

	/**
	 * Repository ids the ORB reports through _ids() for type checks: the listener interface first,
	 * then EJBObject and the two interfaces it extends.
	 */
	private static final String[] _type_ids = { "RMI:com.ibm.workplace.presence.api.rls.RLSListener:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000", "RMI:com.ibm.workplace.presence.api.rls.RLSNotifyListener:0000000000000000", "RMI:com.ibm.workplace.presence.api.rls.RLSRequestCompletionListener:0000000000000000" };

	// Type-specific CORBA::Object operations
	public String[] _ids() {
		// Returns the shared array itself, so a caller that writes into it changes the answer for
		// every stub.
		return _type_ids;
	}

	/**
	 * Class objects cached on first use by the ternary at each call site; they are static and
	 * unsynchronized, so concurrent first calls may each run loadClass.
	 */
	static Class ejbHomeClass;

	static Class ejbObjectClass;

	static Class removeExceptionClass;

	static Class handleClass;

	static Class subscribeDataClass;

	static Class collectionClass;

	static Class listenerClass;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so it can
	 * be called inside the conditional expressions that fill the cache fields.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		}
		catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	/**
	 * Each pass of the loop re-checks locality. A RemarshalException or a null servant falls
	 * through to another pass, so the method returns or throws only after one path completes.
	 */
	public EJBHome getEJBHome() throws RemoteException {
		while (true) {
			if (!Util.isLocal(this)) {
				InputStream inputStream = null;
				try {
					try {
						// Getters go out under the attribute-style name "_get_EJBHome"; true asks
						// the ORB to wait for a reply.
						OutputStream outputStream = (OutputStream)_request("_get_EJBHome", true);
						inputStream = (InputStream)_invoke(outputStream);
						// read_Object with the EJBHome class lets the ORB narrow the returned
						// reference to a stub of that type.
						EJBHome ejbhome = (EJBHome)inputStream.read_Object((ejbHomeClass != null) ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
						return ejbhome;
					}
					catch (ApplicationException _ax) {
						inputStream = (InputStream)_ax.getInputStream();
						String s = inputStream.read_string();
						// The reply carried a user exception this method does not declare, so only
						// its repository id is read and reported as an UnexpectedException.
						throw new UnexpectedException(s);
					}
					catch (RemarshalException _rx) {}
				}
				catch (SystemException _sx) {
					// CORBA system exceptions, such as a lost connection, are turned into the
					// matching java.rmi RemoteException subclass.
					throw Util.mapSystemException(_sx);
				}
				finally {
					// Runs on every exit, including the remarshal retry; inputStream is still null
					// unless a reply or exception stream was obtained.
					_releaseReply(inputStream);
				}
			}
			else {
				// The expected type is EJBObject because this operation belongs to that interface;
				// the listener methods further down pass RLSListener instead.
				ServantObject servantObject = _servant_preinvoke("_get_EJBHome", (ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
				if (servantObject == null) {
					// No co-located servant could be obtained, so the loop starts again and may
					// now take the remote path.
					continue;
				}
				try {
					try {
						EJBHome ejbhome = ((EJBObject)servantObject.servant).getEJBHome();
						// The result is copied through the ORB so the caller gets by-value
						// semantics, as it would over the wire.
						return (EJBHome)Util.copyObject(ejbhome, _orb());
					}
					catch (Throwable throwable) {
						// The servant's exception is copied too, then Util.wrapException turns it
						// into the exception this method throws, usually a RemoteException
						// wrapping it.
						Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
						throw Util.wrapException(throwable1);
					}
				}
				finally {
					_servant_postinvoke(servantObject);
				}
			}
		}
	}

	public Handle getHandle() throws RemoteException {
		while (true) {
			if (!Util.isLocal(this)) {
				// A CORBA_2_3 stream is needed here because Handle is read as an abstract
				// interface, which can arrive as either an object reference or a value.
				org.omg.CORBA_2_3.portable.InputStream inputStream = null;
				try {
					try {
						OutputStream outputStream = (OutputStream)_request("_get_handle", true);
						inputStream = (org.omg.CORBA_2_3.portable.InputStream)_invoke(outputStream);
						// read_abstract_interface accepts both forms, so handles sent either way
						// decode.
						Handle handle = (Handle)inputStream.read_abstract_interface((handleClass != null) ? handleClass : (handleClass = loadClass("javax.ejb.Handle")));
						return handle;
					}
					catch (ApplicationException _ax) {
						inputStream = (org.omg.CORBA_2_3.portable.InputStream)_ax.getInputStream();
						String s = inputStream.read_string();
						throw new UnexpectedException(s);
					}
					catch (RemarshalException _rx) {}
				}
				catch (SystemException _sx) {
					throw Util.mapSystemException(_sx);
				}
				finally {
					_releaseReply(inputStream);
				}
			}
			else {
				ServantObject servantObject = _servant_preinvoke("_get_handle", (ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
				if (servantObject == null) {
					continue;
				}
				try {
					try {
						Handle handle = ((EJBObject)servantObject.servant).getHandle();
						return (Handle)Util.copyObject(handle, _orb());
					}
					catch (Throwable throwable) {
						Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
						throw Util.wrapException(throwable1);
					}
				}
				finally {
					_servant_postinvoke(servantObject);
				}
			}
		}
	}

	public Object getPrimaryKey() throws RemoteException {
		while (true) {
			if (!Util.isLocal(this)) {
				InputStream inputStream = null;
				try {
					try {
						OutputStream outputStream = (OutputStream)_request("_get_primaryKey", true);
						inputStream = (InputStream)_invoke(outputStream);
						// The primary key is declared as Object, so it travels as a CORBA any and
						// Util.readAny rebuilds whatever Java type was sent.
						Object obj = Util.readAny(inputStream);
						return obj;
					}
					catch (ApplicationException _ax) {
						inputStream = (InputStream)_ax.getInputStream();
						String s = inputStream.read_string();
						throw new UnexpectedException(s);
					}
					catch (RemarshalException _rx) {}
				}
				catch (SystemException _sx) {
					throw Util.mapSystemException(_sx);
				}
				finally {
					_releaseReply(inputStream);
				}
			}
			else {
				ServantObject servantObject = _servant_preinvoke("_get_primaryKey", (ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
				if (servantObject == null) {
					continue;
				}
				try {
					try {
						Object obj1 = ((EJBObject)servantObject.servant).getPrimaryKey();
						return Util.copyObject(obj1, _orb());
					}
					catch (Throwable throwable) {
						Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
						throw Util.wrapException(throwable1);
					}
				}
				finally {
					_servant_postinvoke(servantObject);
				}
			}
		}
	}

	public boolean isIdentical(EJBObject ejbobject) throws RemoteException {
		while (true) {
			if (!Util.isLocal(this)) {
				InputStream inputStream = null;
				try {
					try {
						OutputStream outputStream = (OutputStream)_request("isIdentical", true);
						// The argument is written as a remote object reference, not a value, so
						// the server compares references to the beans.
						Util.writeRemoteObject(outputStream, ejbobject);
						inputStream = (InputStream)_invoke(outputStream);
						boolean flag = inputStream.read_boolean();
						return flag;
					}
					catch (ApplicationException _ax) {
						inputStream = (InputStream)_ax.getInputStream();
						String s = inputStream.read_string();
						throw new UnexpectedException(s);
					}
					catch (RemarshalException _rx) {}
				}
				catch (SystemException _sx) {
					throw Util.mapSystemException(_sx);
				}
				finally {
					_releaseReply(inputStream);
				}
			}
			else {
				ServantObject servantObject = _servant_preinvoke("isIdentical", (ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
				if (servantObject == null) {
					continue;
				}
				try {
					try {
						// Only the argument needs copying; the boolean result is a primitive and
						// is returned directly.
						EJBObject ejbobject1 = (EJBObject)Util.copyObject(ejbobject, _orb());
						boolean flag = ((EJBObject)servantObject.servant).isIdentical(ejbobject1);
						return flag;
					}
					catch (Throwable throwable) {
						Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
						throw Util.wrapException(throwable1);
					}
				}
				finally {
					_servant_postinvoke(servantObject);
				}
			}
		}
	}

	public void onNotify(RLSServiceSubscribeData rlsservicesubscribedata, Collection collection) throws RemoteException {
		while (true) {
			if (!Util.isLocal(this)) {
				org.omg.CORBA_2_3.portable.InputStream inputStream = null;
				try {
					try {
						// The overloaded onNotify methods travel under names mangled with their
						// parameter types, which is how the server tells the two-argument call
						// from the three-argument one.
						org.omg.CORBA_2_3.portable.OutputStream outputStream = (org.omg.CORBA_2_3.portable.OutputStream)_request("onNotify__com_ibm_workplace_presence_api_rls_RLSServiceSubscribeData__java_util_Collection", true);
						outputStream.write_value(rlsservicesubscribedata, (subscribeDataClass != null) ? subscribeDataClass : (subscribeDataClass = loadClass("com.ibm.workplace.presence.api.rls.RLSServiceSubscribeData")));
						// The cast means any Collection passed here must also be Serializable, or
						// a ClassCastException leaves the method before the request is sent.
						outputStream.write_value((Serializable)collection, (collectionClass != null) ? collectionClass : (collectionClass = loadClass("java.util.Collection")));
						// A void call, so the reply stream is not read; success simply means no
						// exception came back.
						_invoke(outputStream);
						return;
					}
					catch (ApplicationException _ax) {
						inputStream = (org.omg.CORBA_2_3.portable.InputStream)_ax.getInputStream();
						String s = inputStream.read_string();
						throw new UnexpectedException(s);
					}
					catch (RemarshalException _rx) {}
				}
				catch (SystemException _sx) {
					throw Util.mapSystemException(_sx);
				}
				finally {
					_releaseReply(inputStream);
				}
			}
			else {
				ServantObject servantObject = _servant_preinvoke("onNotify__com_ibm_workplace_presence_api_rls_RLSServiceSubscribeData__java_util_Collection", (listenerClass != null) ? listenerClass : (listenerClass = loadClass("com.ibm.workplace.presence.api.rls.RLSListener")));
				if (servantObject == null) {
					continue;
				}
				try {
					try {
						// Util.copyObjects copies the arguments as one batch, so an object
						// reachable from both arguments stays shared in the copies, and the locals
						// are then replaced with those copies.
						Object aobj[] = { rlsservicesubscribedata, collection };
						aobj = Util.copyObjects(aobj, _orb());
						rlsservicesubscribedata = (RLSServiceSubscribeData)aobj[0];
						collection = (Collection)aobj[1];
						((RLSListener)servantObject.servant).onNotify(rlsservicesubscribedata, collection);
						return;
					}
					catch (Throwable throwable) {
						Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
						throw Util.wrapException(throwable1);
					}
				}
				finally {
					_servant_postinvoke(servantObject);
				}
			}
		}
	}

	/**
	 * Same protocol as the two-argument onNotify, with a second collection written after the first
	 * in the same order the server reads them.
	 */
	public void onNotify(RLSServiceSubscribeData rlsservicesubscribedata, Collection collection, Collection collection1) throws RemoteException {
		while (true) {
			if (!Util.isLocal(this)) {
				org.omg.CORBA_2_3.portable.InputStream inputStream = null;
				try {
					try {
						// The trailing "__java_util_Collection__java_util_Collection" in the name
						// selects this three-argument overload on the server.
						org.omg.CORBA_2_3.portable.OutputStream outputStream = (org.omg.CORBA_2_3.portable.OutputStream)_request("onNotify__com_ibm_workplace_presence_api_rls_RLSServiceSubscribeData__java_util_Collection__java_util_Collection", true);
						outputStream.write_value(rlsservicesubscribedata, (subscribeDataClass != null) ? subscribeDataClass : (subscribeDataClass = loadClass("com.ibm.workplace.presence.api.rls.RLSServiceSubscribeData")));
						outputStream.write_value((Serializable)collection, (collectionClass != null) ? collectionClass : (collectionClass = loadClass("java.util.Collection")));
						outputStream.write_value((Serializable)collection1, (collectionClass != null) ? collectionClass : (collectionClass = loadClass("java.util.Collection")));
						_invoke(outputStream);
						return;
					}
					catch (ApplicationException _ax) {
						inputStream = (org.omg.CORBA_2_3.portable.InputStream)_ax.getInputStream();
						String s = inputStream.read_string();
						throw new UnexpectedException(s);
					}
					catch (RemarshalException _rx) {}
				}
				catch (SystemException _sx) {
					throw Util.mapSystemException(_sx);
				}
				finally {
					_releaseReply(inputStream);
				}
			}
			else {
				ServantObject servantObject = _servant_preinvoke("onNotify__com_ibm_workplace_presence_api_rls_RLSServiceSubscribeData__java_util_Collection__java_util_Collection", (listenerClass != null) ? listenerClass : (listenerClass = loadClass("com.ibm.workplace.presence.api.rls.RLSListener")));
				if (servantObject == null) {
					continue;
				}
				try {
					try {
						// All three arguments go through one copyObjects call so any references
						// they share survive the copy.
						Object aobj[] = { rlsservicesubscribedata, collection, collection1 };
						aobj = Util.copyObjects(aobj, _orb());
						rlsservicesubscribedata = (RLSServiceSubscribeData)aobj[0];
						collection = (Collection)aobj[1];
						collection1 = (Collection)aobj[2];
						((RLSListener)servantObject.servant).onNotify(rlsservicesubscribedata, collection, collection1);
						return;
					}
					catch (Throwable throwable) {
						Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
						throw Util.wrapException(throwable1);
					}
				}
				finally {
					_servant_postinvoke(servantObject);
				}
			}
		}
	}

	public void onRequestCompleted(RLSServiceSubscribeData rlsservicesubscribedata, int i) throws RemoteException {
		while (true) {
			if (!Util.isLocal(this)) {
				org.omg.CORBA_2_3.portable.InputStream inputStream = null;
				try {
					try {
						org.omg.CORBA_2_3.portable.OutputStream outputStream = (org.omg.CORBA_2_3.portable.OutputStream)_request("onRequestCompleted", true);
						outputStream.write_value(rlsservicesubscribedata, (subscribeDataClass != null) ? subscribeDataClass : (subscribeDataClass = loadClass("com.ibm.workplace.presence.api.rls.RLSServiceSubscribeData")));
						// write_long writes a CORBA long, which is 32 bits, so the Java int goes
						// across unchanged.
						outputStream.write_long(i);
						_invoke(outputStream);
						return;
					}
					catch (ApplicationException _ax) {
						inputStream = (org.omg.CORBA_2_3.portable.InputStream)_ax.getInputStream();
						String s = inputStream.read_string();
						throw new UnexpectedException(s);
					}
					catch (RemarshalException _rx) {}
				}
				catch (SystemException _sx) {
					throw Util.mapSystemException(_sx);
				}
				finally {
					_releaseReply(inputStream);
				}
			}
			else {
				ServantObject servantObject = _servant_preinvoke("onRequestCompleted", (listenerClass != null) ? listenerClass : (listenerClass = loadClass("com.ibm.workplace.presence.api.rls.RLSListener")));
				if (servantObject == null) {
					continue;
				}
				try {
					try {
						// Only the subscribe data is copied; the int is a primitive and already
						// passed by value.
						rlsservicesubscribedata = (RLSServiceSubscribeData)Util.copyObject(rlsservicesubscribedata, _orb());
						((RLSListener)servantObject.servant).onRequestCompleted(rlsservicesubscribedata, i);
						return;
					}
					catch (Throwable throwable) {
						Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
						throw Util.wrapException(throwable1);
					}
				}
				finally {
					_servant_postinvoke(servantObject);
				}
			}
		}
	}

	/**
	 * The only method with a declared application exception, so its remote and local error paths
	 * both single out RemoveException before falling back to the generic handling.
	 */
	public void remove() throws RemoteException, RemoveException {
		while (true) {
			if (!Util.isLocal(this)) {
				org.omg.CORBA_2_3.portable.InputStream inputStream = null;
				try {
					try {
						OutputStream outputStream = (OutputStream)_request("remove", true);
						_invoke(outputStream);
						return;
					}
					catch (ApplicationException _ax) {
						inputStream = (org.omg.CORBA_2_3.portable.InputStream)_ax.getInputStream();
						String s = inputStream.read_string();
						// The repository id names the exception type. When it is the
						// RemoveException id, the exception value follows in the stream and is
						// rethrown as itself. Any other id becomes an UnexpectedException.
						if (s.equals("IDL:javax/ejb/RemoveEx:1.0"))
							throw (RemoveException)inputStream.read_value((removeExceptionClass != null) ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
						throw new UnexpectedException(s);
					}
					catch (RemarshalException _rx) {}
				}
				catch (SystemException _sx) {
					throw Util.mapSystemException(_sx);
				}
				finally {
					_releaseReply(inputStream);
				}
			}
			else {
				ServantObject servantObject = _servant_preinvoke("remove", (ejbObjectClass != null) ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
				if (servantObject == null) {
					continue;
				}
				try {
					try {
						((EJBObject)servantObject.servant).remove();
						return;
					}
					catch (Throwable throwable) {
						Throwable throwable1 = (Throwable)Util.copyObject(throwable, _orb());
						// A RemoveException from the servant is rethrown unwrapped, since the
						// caller expects that checked type. Anything else goes through
						// Util.wrapException like the other methods.
						if (throwable1 instanceof RemoveException)
							throw (RemoveException)throwable1;
						throw Util.wrapException(throwable1);
					}
				}
				finally {
					_servant_postinvoke(servantObject);
				}
			}
		}
	}
}
