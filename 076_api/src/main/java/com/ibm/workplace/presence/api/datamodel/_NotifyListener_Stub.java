/*
 * RMI-IIOP client stub for NotifyListener. onNotify either marshals the NotifyData over the ORB to
 * a remote servant or, when the target is in the same process, calls the servant directly with
 * copies. Both paths run inside a loop that retries when the ORB asks for remarshalling or when no
 * local servant is available.
 */
package com.ibm.workplace.presence.api.datamodel;

import java.rmi.Remote;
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

public class _NotifyListener_Stub extends Stub
						   implements NotifyListener, Remote {

	/**
	 * Repository id that _ids reports to the ORB for this remote interface.
	 */
	private static final String[] _type_ids = 
		{"RMI:com.ibm.workplace.presence.api.datamodel.NotifyListener:0000000000000000"};

	/**
	 * Each of these is loaded by loadClass the first time onNotify needs it, then cached.
	 */
	static Class notifyDataClass;
	static Class notifyListenerClass;

	public String[] _ids() { return _type_ids; }

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError so callers need not declare a checked
	 * exception.
	 */
	static Class loadClass(String name) {
	    try {
	        return Class.forName(name);
	    } catch (ClassNotFoundException ex) {
	        throw new NoClassDefFoundError(ex.getMessage());
	    }
	}

	public boolean onNotify(NotifyData arg0)
					 throws RemoteException {
		while (true) {
			if (!Util.isLocal(this)) {
			    InputStream in = null;
			    try {
			        OutputStream out = (OutputStream) _request("onNotify", true);
			        out.write_value(arg0, notifyDataClass != null
			                    ? notifyDataClass : (notifyDataClass 
			                = loadClass("com.ibm.workplace.presence.api.datamodel.NotifyData")));
			        in = (InputStream) _invoke(out);
			        // The remote servant's boolean result.
			        return in.read_boolean();
			    } catch (ApplicationException ex) {
			        in = (InputStream) ex.getInputStream();
			        // The exception id read from the reply is rethrown as UnexpectedException,
			        // because onNotify declares only RemoteException.
			        String id = in.read_string();
			        throw new UnexpectedException(id);
			    } catch (RemarshalException ex) {
			        // request has to be sent again
			        continue;
			    } catch (SystemException ex) {
			        throw Util.mapSystemException(ex);
			    } finally {
			        // Releases the reply stream on every exit; in may still be null at this point.
			        _releaseReply(in);
			    }
			}

			ServantObject so = _servant_preinvoke("onNotify", notifyListenerClass != null
			            ? notifyListenerClass : (notifyListenerClass
			        = loadClass("com.ibm.workplace.presence.api.datamodel.NotifyListener")));
			// Null means the servant is not local after all, so the loop retries through the
			// remote path.
			if (so == null)
			    continue;
			try {
			    // The argument, and any exception below, is copied so the local call keeps the
			    // same pass-by-value behaviour as a remote one.
			    NotifyData arg0Copy = (NotifyData) Util.copyObject(arg0, _orb());
			    return ((NotifyListener) so.servant).onNotify(arg0Copy);
			} catch (Throwable ex) {
			    Throwable exCopy = (Throwable) Util.copyObject(ex, _orb());
			    throw Util.wrapException(exCopy);
			} finally {
			    // Always ends the local invocation that _servant_preinvoke started.
			    _servant_postinvoke(so);
			}
		}
	}
}
