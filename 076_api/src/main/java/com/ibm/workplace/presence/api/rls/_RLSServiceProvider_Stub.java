/*
 * Client-side RMI-IIOP stub for RLSServiceProvider that sends doSubscribe and doUnsubscribe either
 * to a remote object or to a servant in the same process. Each method first asks Util.isLocal
 * which path to take. On the remote path it writes the arguments in a fixed order into a request
 * stream, invokes it, and maps CORBA failures to Java RMI exceptions. On the local path it copies
 * the arguments, calls the servant directly and wraps whatever it throws. The two static Class
 * fields are resolved lazily through classForName and shared by both methods.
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

public class _RLSServiceProvider_Stub extends Stub implements RLSServiceProvider, Remote
{
  /**
   * Repository ids the ORB uses to match this stub's interface; _ids hands back this same array.
   */
  private static final String[] _type_ids = {
    "RMI:com.ibm.workplace.presence.api.rls.RLSServiceProvider:0000000000000000"
  };

  /**
   * Filled on first use by either method and reused on later calls instead of looking the class up
   * again.
   */
  static Class subscribeDataClass;
  static Class providerClass;

  public String[] _ids()
  {
    return _type_ids;
  }

  /**
   * Turns the checked ClassNotFoundException into an Error, because the calling methods may only
   * declare RemoteException.
   */
  static Class classForName(String className)
  {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  public void doSubscribe(RLSServiceSubscribeData subscribeData, RLSRequestCompletionListener completionListener, RLSNotifyListener notifyListener)
    throws RemoteException
  {
    if (!Util.isLocal(this)) {
      InputStream in = null;
      try
      {
        // The true flag asks for a reply, so _invoke returns only after the call completes or
        // fails.
        OutputStream out = (OutputStream)_request("doSubscribe", true);

        // The write order here must match the order the receiving side reads: data value first,
        // then completion listener, then notify listener.
        out.write_value(subscribeData, subscribeDataClass != null ? subscribeDataClass : (subscribeDataClass = classForName("com.ibm.workplace.presence.api.rls.RLSServiceSubscribeData")));

        // Written as an abstract object, so the listener travels as a remote reference or as a
        // value depending on its runtime type.
        Util.writeAbstractObject(out, completionListener);

        Util.writeAbstractObject(out, notifyListener);

        _invoke(out);
      }
      catch (ApplicationException appEx)
      {
        try
        {
          in = (InputStream)appEx.getInputStream();

          // The reply starts with the repository id of the thrown exception. Since only
          // RemoteException is declared, any such id is reported as an UnexpectedException.
          String id = in.read_string();

          throw new UnexpectedException(id);
        }
        catch (SystemException sysEx)
        {
          throw Util.mapSystemException(sysEx);
        }
      }
      catch (RemarshalException remarshalEx)
      {
        // the ORB asked for the request to be sent again
        doSubscribe(subscribeData, completionListener, notifyListener);
      }
      catch (SystemException sysEx)
      {
        throw Util.mapSystemException(sysEx);
      }
      finally
      {
        // in stays null unless an ApplicationException reply was opened.
        _releaseReply(in);
      }
    }
    else {
      // A null result means the servant cannot be used in process, so the call starts over from
      // the isLocal check.
      ServantObject so = _servant_preinvoke("doSubscribe", providerClass != null ? providerClass : (providerClass = classForName("com.ibm.workplace.presence.api.rls.RLSServiceProvider")));

      if (so == null) {
        doSubscribe(subscribeData, completionListener, notifyListener);
        return;
      }

      try
      {
        // Copies the arguments through the ORB so the servant works on copies, as it would across
        // the wire.
        Object[] copies = Util.copyObjects(new Object[] { subscribeData, completionListener, notifyListener }, _orb());

        subscribeData = (RLSServiceSubscribeData)copies[0];

        completionListener = (RLSRequestCompletionListener)copies[1];

        notifyListener = (RLSNotifyListener)copies[2];

        ((RLSServiceProvider)so.servant).doSubscribe(subscribeData, completionListener, notifyListener);
      }
      catch (Throwable thrown)
      {
        Throwable exCopy = thrown;

        // The exception is copied as well, then wrapException turns it into the client-side
        // exception that is thrown to the caller.
        exCopy = (Throwable)Util.copyObject(exCopy, _orb());

        throw Util.wrapException(exCopy);
      } finally {
        // Always pairs with the _servant_preinvoke above, even when the servant throws.
        _servant_postinvoke(so);
      }
    }
  }

  public void doUnsubscribe(RLSServiceSubscribeData subscribeData, RLSRequestCompletionListener completionListener)
    throws RemoteException
  {
    if (!Util.isLocal(this)) {
      InputStream in = null;
      try
      {
        OutputStream out = (OutputStream)_request("doUnsubscribe", true);

        // Same write order as doSubscribe, minus the notify listener: data value, then completion
        // listener.
        out.write_value(subscribeData, subscribeDataClass != null ? subscribeDataClass : (subscribeDataClass = classForName("com.ibm.workplace.presence.api.rls.RLSServiceSubscribeData")));

        Util.writeAbstractObject(out, completionListener);

        _invoke(out);
      }
      catch (ApplicationException appEx)
      {
        try
        {
          in = (InputStream)appEx.getInputStream();

          // As in doSubscribe, any application exception id becomes an UnexpectedException.
          String id = in.read_string();

          throw new UnexpectedException(id);
        }
        catch (SystemException sysEx)
        {
          throw Util.mapSystemException(sysEx);
        }
      }
      catch (RemarshalException remarshalEx)
      {
        // the ORB asked for the request to be sent again
        doUnsubscribe(subscribeData, completionListener);
      }
      catch (SystemException sysEx)
      {
        throw Util.mapSystemException(sysEx);
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else {
      // A null result leads back to the top of doUnsubscribe, which checks isLocal again.
      ServantObject so = _servant_preinvoke("doUnsubscribe", providerClass != null ? providerClass : (providerClass = classForName("com.ibm.workplace.presence.api.rls.RLSServiceProvider")));

      if (so == null) {
        doUnsubscribe(subscribeData, completionListener);
        return;
      }

      try
      {
        // Only two arguments are copied here, and copies[0] and copies[1] keep their order.
        Object[] copies = Util.copyObjects(new Object[] { subscribeData, completionListener }, _orb());

        subscribeData = (RLSServiceSubscribeData)copies[0];

        completionListener = (RLSRequestCompletionListener)copies[1];

        ((RLSServiceProvider)so.servant).doUnsubscribe(subscribeData, completionListener);
      }
      catch (Throwable thrown)
      {
        Throwable exCopy = thrown;

        exCopy = (Throwable)Util.copyObject(exCopy, _orb());

        throw Util.wrapException(exCopy);
      } finally {
        _servant_postinvoke(so);
      }
    }
  }
}
