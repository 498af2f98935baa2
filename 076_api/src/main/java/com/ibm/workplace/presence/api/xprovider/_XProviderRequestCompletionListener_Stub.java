/*
 * Client-side proxy for XProviderRequestCompletionListener that delivers onRequestCompleted either
 * as an RMI-IIOP request or as a direct call on a servant in the same ORB. The loop repeats until
 * the call returns or throws, and on each pass it chooses the path again through Util.isLocal.
 * Remote calls marshal the subscribe data as a value followed by the status code. Local calls give
 * the servant an ORB copy of the data and pass the status as is.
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

public class _XProviderRequestCompletionListener_Stub
  extends Stub
  implements XProviderRequestCompletionListener, Remote {
  private static final String[] _type_ids = new String[] {
    "RMI:com.ibm.workplace.presence.api.xprovider.XProviderRequestCompletionListener:0000000000000000"
  };

  public String[] _ids() {
    return _type_ids;
  }

  /**
   * Converts ClassNotFoundException into NoClassDefFoundError so the lazy class lookups below need
   * no checked-exception handling.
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
   * Both fields stay null until the first call that needs them, then hold the loaded Class for
   * later calls.
   */
  static Class xProviderSubscribeDataClass;
  static Class xProviderRequestCompletionListenerClass;

  public void onRequestCompleted(XProviderSubscribeData xProviderSubscribeData, int status) throws RemoteException {
    while (true) {
      if (!Util.isLocal(this)) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = 
            (OutputStream)this._request("onRequestCompleted", true);
          outputStream.write_value(
            xProviderSubscribeData,
            xProviderSubscribeDataClass == null ?
                          (xProviderSubscribeDataClass =
                               loadClass("com.ibm.workplace.presence.api.xprovider.XProviderSubscribeData")) :
                          xProviderSubscribeDataClass);
          // A CORBA long is 32 bits, matching the Java int status, so the value goes over the wire
          // unchanged.
          outputStream.write_long(status);
          // The reply of this void operation is not read, so inputStream stays null on success and
          // the finally block releases null.
          this._invoke(outputStream);

          return;
        } catch (ApplicationException applicationException) {
          try {
            // Only a declared-exception reply sets inputStream, and it begins with the exception's
            // repository ID. That ID becomes an UnexpectedException because no application
            // exceptions are declared.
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
          this._servant_preinvoke("onRequestCompleted",
                                  (xProviderRequestCompletionListenerClass == null ?
                       (xProviderRequestCompletionListenerClass =
                            loadClass("com.ibm.workplace.presence.api.xprovider.XProviderRequestCompletionListener")) :
                       xProviderRequestCompletionListenerClass));
        // When no servant object is available, the loop goes round again instead of calling and
        // rechecks whether the target is still local.
        if (servantObject == null)
          continue;
        try {
          XProviderSubscribeData xProviderSubscribeDataCopy =
            (XProviderSubscribeData)Util.copyObject(xProviderSubscribeData,
                                                            this._orb());
          ((XProviderRequestCompletionListener)servantObject.servant).onRequestCompleted(xProviderSubscribeDataCopy,
                                                                                       status);
          return;
        } catch (Throwable throwable) {
          // The servant's throwable is copied through the ORB before Util.wrapException maps it to
          // the exception thrown to the caller, as a remote call would report it.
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
