/*
 * Client-side proxy for XProvider that carries doSubscribe and doUnsubscribe either as RMI-IIOP
 * requests or as direct calls on a servant in the same ORB. Both methods share one pattern: a loop
 * that picks the path through Util.isLocal, retries on RemarshalException, and exits only by
 * returning or throwing. Subscribe data travels as a value and the listener arguments go through
 * Util.writeAbstractObject. On the local path all arguments are copied together before the servant
 * sees them. The static Class fields are shared by both methods and loaded on first use.
 */
package com.ibm.workplace.presence.api.xprovider;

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

public class _XProvider_Stub
  extends Stub
  implements XProvider, Remote {
  /**
   * Repository ID of the XProvider interface; _ids returns this same array on every call.
   */
  private static final String[] _type_ids = new String[] {
    "RMI:com.ibm.workplace.presence.api.xprovider.XProvider:0000000000000000"
  };

  public String[] _ids() {
    return _type_ids;
  }

  /**
   * Class.forName failures surface as NoClassDefFoundError, so a missing class aborts the call
   * with an Error rather than a RemoteException.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Filled lazily by whichever method first needs it and reused afterwards by both doSubscribe and
   * doUnsubscribe.
   */
  static Class xProviderSubscribeDataClass;
  static Class xProviderClass;

  public void doSubscribe(XProviderSubscribeData xProviderSubscribeData, 
                          XProviderRequestCompletionListener xProviderRequestCompletionListener, 
                          XProviderNotifyListener xProviderNotifyListener) throws RemoteException {
    // Only a return or a thrown exception leaves this loop; a RemarshalException or a null servant
    // makes it start over with a fresh path choice.
    while (true) {
      if (!Util.isLocal(this)) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = 
            (OutputStream)this._request("doSubscribe", true);
          outputStream.write_value(
            xProviderSubscribeData,
            xProviderSubscribeDataClass == null ?
                          (xProviderSubscribeDataClass =
                               loadClass("com.ibm.workplace.presence.api.xprovider.XProviderSubscribeData")) :
                          xProviderSubscribeDataClass);
          // Listeners go out as abstract interfaces, so Util.writeAbstractObject decides per
          // object whether to send a remote reference or a serialized value. The write order here
          // must match the order in which the receiving side reads.
          Util.writeAbstractObject(outputStream,
                                   xProviderRequestCompletionListener);
          Util.writeAbstractObject(outputStream,
                                   xProviderNotifyListener);
          this._invoke(outputStream);

          return;
        } catch (ApplicationException applicationException) {
          try {
            inputStream = (InputStream)applicationException.getInputStream();
            String id = inputStream.read_string();
            throw new UnexpectedException(id);
          } catch (SystemException systemException) {
            throw Util.mapSystemException(systemException);
          }
        } catch (RemarshalException remarshalException) {
          // retry the request
        } catch (SystemException systemException) {
          throw Util.mapSystemException(systemException);
        } finally {
          // The reply of _invoke is discarded, so on success inputStream is still null here; it is
          // non-null only after an ApplicationException.
          this._releaseReply(inputStream);
        }

      } else {
        ServantObject servantObject =
          this._servant_preinvoke("doSubscribe",
                                  (xProviderClass ==
                       null ? (xProviderClass =
                                   loadClass("com.ibm.workplace.presence.api.xprovider.XProvider")) :
                       xProviderClass));
        // A null servant means the collocated call cannot proceed, so looping re-checks
        // Util.isLocal, which may now send the call remotely.
        if (servantObject == null)
          continue;
        try {
          Object[] parameters = new Object[] {
            xProviderSubscribeData,
            xProviderRequestCompletionListener,
            xProviderNotifyListener
          };
          // Copying all arguments in one call, rather than one by one, keeps shared references
          // pointing to a single copy. For example, if both listeners are the same object, the
          // servant receives one object twice.
          parameters =
Util.copyObjects(parameters, this._orb());

          XProviderSubscribeData xProviderSubscribeDataCopy =
            (XProviderSubscribeData)parameters[0];
          XProviderRequestCompletionListener xProviderRequestCompletionListenerCopy =
            (XProviderRequestCompletionListener)parameters[1];
          XProviderNotifyListener xProviderNotifyListenerCopy =
            (XProviderNotifyListener)parameters[2];
          ((XProvider)servantObject.servant).doSubscribe(xProviderSubscribeDataCopy,
                                                       xProviderRequestCompletionListenerCopy,
                                                       xProviderNotifyListenerCopy);
          return;
        } catch (Throwable throwable) {
          // The throwable is copied through the ORB and passed to Util.wrapException, which yields
          // the exception thrown to the caller.
          Throwable exception =
            (Throwable)Util.copyObject(throwable,
                                               this._orb());
          throw Util.wrapException(exception);
        } finally {
          // Runs on every local exit, normal or exceptional, pairing with the _servant_preinvoke
          // above.
          this._servant_postinvoke(servantObject);
        }
      }
    }

  }

  /**
   * Same request cycle as doSubscribe, with two arguments: the subscribe data as a value and the
   * completion listener as an abstract object, in that order.
   */
  public void doUnsubscribe(XProviderSubscribeData xProviderSubscribeData, 
                            XProviderRequestCompletionListener xProviderRequestCompletionListener) throws RemoteException {
    while (true) {
      if (!Util.isLocal(this)) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = 
            (OutputStream)this._request("doUnsubscribe", true);
          outputStream.write_value(
            xProviderSubscribeData,
            xProviderSubscribeDataClass == null ?
                          (xProviderSubscribeDataClass =
                               loadClass("com.ibm.workplace.presence.api.xprovider.XProviderSubscribeData")) :
                          xProviderSubscribeDataClass);
          Util.writeAbstractObject(outputStream,
                                   xProviderRequestCompletionListener);
          this._invoke(outputStream);

          return;
        } catch (ApplicationException applicationException) {
          try {
            inputStream = (InputStream)applicationException.getInputStream();
            String id = inputStream.read_string();
            throw new UnexpectedException(id);
          } catch (SystemException systemException) {
            throw Util.mapSystemException(systemException);
          }
        } catch (RemarshalException remarshalException) {
          // retry the request
        } catch (SystemException systemException) {
          throw Util.mapSystemException(systemException);
        } finally {
          this._releaseReply(inputStream);
        }

      } else {
        ServantObject servantObject =
          this._servant_preinvoke("doUnsubscribe",
                                  (xProviderClass ==
                       null ? (xProviderClass =
                                   loadClass("com.ibm.workplace.presence.api.xprovider.XProvider")) :
                       xProviderClass));
        if (servantObject == null)
          continue;
        try {
          Object[] parameters = new Object[] {
            xProviderSubscribeData,
            xProviderRequestCompletionListener
          };
          // Both arguments are copied together so that any sharing between them is kept in the
          // copies handed to the servant.
          parameters =
Util.copyObjects(parameters, this._orb());

          XProviderSubscribeData xProviderSubscribeDataCopy =
            (XProviderSubscribeData)parameters[0];
          XProviderRequestCompletionListener xProviderRequestCompletionListenerCopy =
            (XProviderRequestCompletionListener)parameters[1];
          ((XProvider)servantObject.servant).doUnsubscribe(xProviderSubscribeDataCopy,
                                                         xProviderRequestCompletionListenerCopy);
          return;
        } catch (Throwable throwable) {
          Throwable exception =
            (Throwable)Util.copyObject(throwable,
                                               this._orb());
          throw Util.wrapException(exception);
        } finally {
          this._servant_postinvoke(servantObject);
        }
      }
    }

  }
}
