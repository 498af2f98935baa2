/*
 * Client-side proxy for XProviderNotifyListener that forwards onNotify either over RMI-IIOP or
 * directly to a servant in the same ORB. Each call loops until it returns or throws. Util.isLocal
 * picks the path: the remote path marshals the data as a value and reads back a boolean, and the
 * local path hands the servant an ORB copy of the argument. The static Class fields are filled
 * lazily through loadClass the first time either path needs them.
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

public class _XProviderNotifyListener_Stub
  extends Stub
  implements XProviderNotifyListener, Remote {
  /**
   * Repository ID the ORB reports for this stub through _ids.
   */
  private static final String[] _type_ids = new String[] {
    "RMI:com.ibm.workplace.presence.api.xprovider.XProviderNotifyListener:0000000000000000"
  };

  public String[] _ids() {
    return _type_ids;
  }

  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked error, so the lazy lookups in
   * onNotify need no checked-exception handling.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  static Class xProviderNotifyDataClass;
  static Class xProviderNotifyListenerClass;

  public boolean onNotify(XProviderNotifyData xProviderNotifyData) throws RemoteException {
    while (true) {
      if (!Util.isLocal(this)) {
        InputStream inputStream = null;
        try {
          OutputStream outputStream = 
            (OutputStream)this._request("onNotify", true);
          outputStream.write_value(
            xProviderNotifyData,
            xProviderNotifyDataClass == null ?
                          (xProviderNotifyDataClass =
                               loadClass("com.ibm.workplace.presence.api.xprovider.XProviderNotifyData")) :
                          xProviderNotifyDataClass);
          inputStream = (InputStream)this._invoke(outputStream);

          // The boolean is read before the finally block releases the reply stream, so the result
          // is already taken when _releaseReply runs.
          return inputStream.read_boolean();
        } catch (ApplicationException applicationException) {
          try {
            // A declared-exception reply begins with the exception's repository ID. Since onNotify
            // declares nothing beyond RemoteException, any such reply becomes an
            // UnexpectedException carrying that ID.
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
          this._servant_preinvoke("onNotify",
                                  (xProviderNotifyListenerClass == null ?
                       (xProviderNotifyListenerClass =
                            loadClass("com.ibm.workplace.presence.api.xprovider.XProviderNotifyListener")) :
                       xProviderNotifyListenerClass));
        // A null servant means the local call cannot go ahead, so the loop re-checks Util.isLocal
        // and may then take the remote path.
        if (servantObject == null)
          continue;
        try {
          XProviderNotifyData xProviderNotifyDataCopy =
            (XProviderNotifyData)Util.copyObject(xProviderNotifyData,
                                                         this._orb());
          return ((XProviderNotifyListener)servantObject.servant).onNotify(xProviderNotifyDataCopy);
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
