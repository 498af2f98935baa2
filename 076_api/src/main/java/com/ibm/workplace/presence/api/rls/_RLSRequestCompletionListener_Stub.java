/*
 * Client-side RMI-IIOP proxy that reports the completion of a request to a listener, passing its
 * subscribe data and an int error code. The single method follows the same loop as the notify
 * stub. A same-ORB servant gets a copy of the subscribe data; otherwise the call is marshalled and
 * sent, and it is retried on remarshal.
 */
package com.ibm.workplace.presence.api.rls;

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

public class _RLSRequestCompletionListener_Stub extends Stub
  implements RLSRequestCompletionListener, Remote
{
  private static final String[] _type_ids = {
    "RMI:com.ibm.workplace.presence.api.rls.RLSRequestCompletionListener:0000000000000000"
  };
  /**
   * These are filled on first use by the ternaries in onRequestCompleted and reused afterwards.
   */
  static Class
    rlsServiceSubscribeDataClass, rlsRequestCompletionListenerClass;

  public String[] _ids()
  {
    return _type_ids;
  }

  static Class loadClass(String className) {
    try { return Class.forName(className); } catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

  public void onRequestCompleted(RLSServiceSubscribeData subscribeData, int error)
    throws RemoteException
  {
    while (true)
    {
      if (Util.isLocal(this)) {
        // If this returns null, the loop runs again and re-tests locality, which may route the
        // call remotely.
        ServantObject so = _servant_preinvoke("onRequestCompleted", (rlsRequestCompletionListenerClass != null ? rlsRequestCompletionListenerClass : (rlsRequestCompletionListenerClass = _RLSRequestCompletionListener_Stub.loadClass("com.ibm.workplace.presence.api.rls.RLSRequestCompletionListener"))));
        if (so != null) {
          try {
            // Only the subscribe data is copied; error is a primitive and is passed as is.
            RLSServiceSubscribeData subscribeData1 = (RLSServiceSubscribeData)Util.copyObject(subscribeData, _orb());

            ((RLSRequestCompletionListener)so.servant).onRequestCompleted(subscribeData1, error);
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
            OutputStream out = (OutputStream)_request("onRequestCompleted", true);
            out.write_value(subscribeData, (rlsServiceSubscribeDataClass != null ? rlsServiceSubscribeDataClass : (rlsServiceSubscribeDataClass = _RLSRequestCompletionListener_Stub.loadClass("com.ibm.workplace.presence.api.rls.RLSServiceSubscribeData"))));
            // A CORBA long is 32 bits, matching Java int, so write_long carries the full error
            // value.
            out.write_long(error);
            _invoke(out);
            break;
          } catch (ApplicationException ex) {
            in = (InputStream)ex.getInputStream();
            // The repository id of an undeclared user exception becomes the message of an
            // UnexpectedException.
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
