/*
 * Client-side RMI-IIOP proxy for a listener that receives notification calls carrying subscribe
 * data and one or two collections. Each overload runs in a loop. If the target servant lives in
 * the same ORB, the stub obtains the servant, passes it copies of the arguments and returns.
 * Otherwise it marshals the arguments into a request, invokes it and returns once the call
 * completes. Class objects needed for marshalling are cached in shared static fields and loaded on
 * first use through loadClass.
 */
package com.ibm.workplace.presence.api.rls;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Collection;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _RLSNotifyListener_Stub extends Stub
  implements RLSNotifyListener, Remote
{
  /**
   * Repository ids reported by _ids() so the ORB can match this stub to the remote interface; the
   * array itself is returned, not a copy.
   */
  private static final String[] _type_ids = {
    "RMI:com.ibm.workplace.presence.api.rls.RLSNotifyListener:0000000000000000"
  };
  /**
   * Lazily filled caches of Class objects: each stays null until the first call that needs it,
   * after which the ternaries in onNotify reuse it.
   */
  static Class
    rlsServiceSubscribeDataClass, collectionClass, rlsNotifyListenerClass;

  public String[] _ids()
  {
    return _type_ids;
  }

  /**
   * Wraps Class.forName so a missing class surfaces as an unchecked NoClassDefFoundError, which
   * lets the lazy lookups sit inside expressions without handling a checked exception.
   */
  static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

  public void onNotify(RLSServiceSubscribeData subscribeData,
                       Collection items)
    throws RemoteException
  {
    // The loop is left only by return, break or a thrown exception. It repeats when
    // _servant_preinvoke yields null, in which case locality is tested again, or when the ORB asks
    // for the request to be remarshalled.
    while (true) {
      if (Util.isLocal(this)) {
        // The operation name encodes the parameter types, which tells this overload apart from the
        // three-argument onNotify.
        ServantObject so = _servant_preinvoke("onNotify__com_ibm_workplace_presence_api_rls_RLSServiceSubscribeData__java_util_Collection", (rlsNotifyListenerClass != null ? rlsNotifyListenerClass : (rlsNotifyListenerClass = _RLSNotifyListener_Stub.loadClass("com.ibm.workplace.presence.api.rls.RLSNotifyListener"))));
        if (so != null) {
          try {
            // Arguments are copied through the ORB so that the local servant gets by-value
            // semantics, as a remote caller would, rather than the caller's own objects.
            Object[] args = Util.copyObjects(new Object[] { subscribeData, items }, _orb());
            RLSServiceSubscribeData subscribeData1 = (RLSServiceSubscribeData)args[0];
            Collection items1 = (Collection)args[1];

            ((RLSNotifyListener)so.servant).onNotify(subscribeData1, items1);
            return;
          } catch (Throwable ex) {
            // The thrown exception is also copied before being wrapped, so the caller never holds
            // the servant's instance; _servant_postinvoke still runs in the finally block.
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);
          }
          finally {
            _servant_postinvoke(so);
          }
        }
      } else {
        InputStream in = null;
        try {
          try {
            // The true flag asks for a reply, so _invoke waits until the remote side finishes.
            OutputStream out = (OutputStream)_request("onNotify__com_ibm_workplace_presence_api_rls_RLSServiceSubscribeData__java_util_Collection", true);
            out.write_value(subscribeData, (rlsServiceSubscribeDataClass != null ? rlsServiceSubscribeDataClass : (rlsServiceSubscribeDataClass = _RLSNotifyListener_Stub.loadClass("com.ibm.workplace.presence.api.rls.RLSServiceSubscribeData"))));
            // items must be Serializable to be written as a value; a collection that is not fails
            // this cast with ClassCastException before _invoke sends anything.
            out.write_value((Serializable)items, (collectionClass != null ? collectionClass : (collectionClass = _RLSNotifyListener_Stub.loadClass("java.util.Collection"))));
            _invoke(out);
            break;
          } catch (ApplicationException ex) {
            in = (InputStream)ex.getInputStream();
            // onNotify declares no application exceptions, so any user exception from the server
            // is reported by its repository id inside an UnexpectedException.
            String _id = in.read_string();
            throw new UnexpectedException(_id);
          } catch (RemarshalException rm) {
            // the request is sent again
          } finally {
            // in is null except after an ApplicationException, when the reply stream it carries is
            // released here.
            _releaseReply(in);
          }
        } catch (SystemException ex) {
          // ORB system exceptions are turned into RemoteException subclasses for the caller.
          throw Util.mapSystemException(ex);
        }
      }
    }
  }

  public void onNotify(RLSServiceSubscribeData subscribeData,
                       Collection items, Collection extraItems)
    throws RemoteException
  {
    while (true) {
      if (Util.isLocal(this)) {
        ServantObject so = _servant_preinvoke("onNotify__com_ibm_workplace_presence_api_rls_RLSServiceSubscribeData__java_util_Collection__java_util_Collection", (rlsNotifyListenerClass != null ? rlsNotifyListenerClass : (rlsNotifyListenerClass = _RLSNotifyListener_Stub.loadClass("com.ibm.workplace.presence.api.rls.RLSNotifyListener"))));
        if (so != null) {
          try {
            // All three arguments are copied in a single call before the servant sees them.
            Object[] args = Util.copyObjects(new Object[] { subscribeData, items, extraItems }, _orb());
            RLSServiceSubscribeData subscribeData1 = (RLSServiceSubscribeData)args[0];
            Collection items1 = (Collection)args[1];
            Collection extraItems1 = (Collection)args[2];

            ((RLSNotifyListener)so.servant).onNotify(subscribeData1, items1, extraItems1);
            return;
          } catch (Throwable ex) {
            Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
            throw Util.wrapException(exCopy);
          }
          finally {
            _servant_postinvoke(so);
          }
        }
      } else {
        InputStream in = null;
        try {
          try {
            OutputStream out = (OutputStream)_request("onNotify__com_ibm_workplace_presence_api_rls_RLSServiceSubscribeData__java_util_Collection__java_util_Collection", true);
            out.write_value(subscribeData, (rlsServiceSubscribeDataClass != null ? rlsServiceSubscribeDataClass : (rlsServiceSubscribeDataClass = _RLSNotifyListener_Stub.loadClass("com.ibm.workplace.presence.api.rls.RLSServiceSubscribeData"))));
            out.write_value((Serializable)items, (collectionClass != null ? collectionClass : (collectionClass = _RLSNotifyListener_Stub.loadClass("java.util.Collection"))));
            // extraItems is written with the same cached Collection class as items.
            out.write_value((Serializable)extraItems, (collectionClass != null ? collectionClass : (collectionClass = _RLSNotifyListener_Stub.loadClass("java.util.Collection"))));
            _invoke(out);
            break;
          } catch (ApplicationException ex) {
            in = (InputStream)ex.getInputStream();
            String _id = in.read_string();
            throw new UnexpectedException(_id);
          } catch (RemarshalException rm) {
            // the request is sent again
          } finally {
            _releaseReply(in);
          }
        } catch (SystemException ex) {
          throw Util.mapSystemException(ex);
        }
      }
    }
  }
}
