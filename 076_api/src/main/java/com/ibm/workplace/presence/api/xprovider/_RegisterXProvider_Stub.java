/*
 * Acts as the client-side RMI-IIOP stub for the RegisterXProvider remote EJB interface. Every
 * method takes one of two paths. When Util.isLocal reports a servant in the same ORB, it brackets
 * a direct servant call with _servant_preinvoke and _servant_postinvoke and copies arguments,
 * results and exceptions with Util.copyObject. Otherwise it builds a request with _request, writes
 * the arguments, sends it with _invoke and reads the reply, mapping ORB failures to
 * RemoteException and releasing the reply in finally. The static Class fields at the end act as a
 * lazy cache that loadClass fills and that all paths share.
 */
package com.ibm.workplace.presence.api.xprovider;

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
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _RegisterXProvider_Stub extends Stub
  implements RegisterXProvider
{
  /**
   * Repository IDs this stub advertises, with the interface first and its EJBObject supertype
   * second, so the ORB can answer type checks and narrowing against either.
   */
  private static final String[] _type_ids = { 
    "RMI:com.ibm.workplace.presence.api.xprovider.RegisterXProvider:0000000000000000", 
    "RMI:javax.ejb.EJBObject:0000000000000000" };

  /**
   * The same static array is handed out on every call, so callers must not modify it.
   */
  public String[] _ids()
  {
    return _type_ids;
  }

  public EJBHome getEJBHome() throws RemoteException
  {
    if (Util.isLocal(this)) {
      // The conditional fills the static cache on first use and reuses it afterwards; EJBObject is
      // the expected servant type because this operation is declared there.
      ServantObject so = _servant_preinvoke("_get_EJBHome", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
      // A null servant means the local call cannot go ahead, so the method starts over from the
      // isLocal test.
      if (so == null) {
        return getEJBHome();
      }
      try
      {
        EJBHome $result = ((EJBObject)so.servant).getEJBHome();
        // Copying the result gives the caller pass-by-value semantics, as a remote call would,
        // instead of an object shared with the servant.
        EJBHome home = (EJBHome)Util.copyObject($result, _orb());
        return home;
      } catch (Throwable ex) {
        // The exception is copied for the same reason, and Util.wrapException turns it into the
        // exception the client is meant to see.
        Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
        throw Util.wrapException(exCopy);
      }
      finally
      {
        // Runs on every exit from the try, so each successful preinvoke is matched by exactly one
        // postinvoke.
        _servant_postinvoke(so);
      }
    }
    // Declared outside the try so the finally block can release it; it stays null if nothing was
    // read.
    InputStream $in = null;
    try {
      try {
        OutputStream $out = _request("_get_EJBHome", true);
        $in = _invoke($out);
        // Passing the EJBHome class makes the ORB return a reference typed as EJBHome rather than
        // a plain CORBA object.
        EJBHome home = (EJBHome)$in.read_Object(ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
        return home;
      } catch (ApplicationException $ex) {
        // The reply stream of an application exception starts with its repository id; this
        // operation declares none, so any id ends as an UnexpectedException that carries it.
        $in = $ex.getInputStream();
        String $id = $in.read_string();
        throw new UnexpectedException($id);
      } catch (RemarshalException remarshal) {
        return getEJBHome();
      }
    } catch (SystemException sysEx) {
      // Turns a CORBA system exception into the matching RemoteException subclass.
      throw Util.mapSystemException(sysEx);
    } finally {
      _releaseReply($in);
    }
  }

  public void remove()
    throws RemoteException, RemoveException
  {
    if (Util.isLocal(this)) {
      ServantObject so = _servant_preinvoke("remove", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
      if (so == null) {
        remove();
        return;
      }
      try
      {
        ((EJBObject)so.servant).remove();
        return;
      }
      catch (Throwable ex)
      {
        // After copying, a RemoveException is rethrown as it is because remove declares it;
        // anything else is wrapped.
        ex = (Throwable)Util.copyObject(ex, _orb());
        if ((ex instanceof RemoveException)) {
          throw ((RemoveException)ex);
        }
        throw Util.wrapException(ex);
      } finally {
        _servant_postinvoke(so);
      }
    }
    // A CORBA_2_3 stream is needed because the RemoveException body is read with read_value.
    org.omg.CORBA_2_3.portable.InputStream $in = null;
    try {
      try {
        OutputStream $out = _request("remove", true);
        // The reply has no body, so on success the stream is not kept and $in stays null.
        _invoke($out);
      } catch (ApplicationException $ex) {
        $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
        String $id = $in.read_string();

        // Only this repository id is recognised; the exception object then follows in the stream
        // as a value.
        if ($id.equals("IDL:javax/ejb/RemoveEx:1.0"))
          throw ((RemoveException)$in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException"))));
        throw new UnexpectedException($id);
      } catch (RemarshalException remarshal) {
        // No return is needed after the retry, since the method is void and control passes to
        // finally.
        remove();
      }
    } catch (SystemException sysEx) {
      throw Util.mapSystemException(sysEx);
    } finally {
      _releaseReply($in);
    }
  }

  public Handle getHandle()
    throws RemoteException
  {
    if (Util.isLocal(this)) {
      ServantObject so = _servant_preinvoke("_get_handle", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
      if (so == null) {
        return getHandle();
      }
      try
      {
        Handle $result = ((EJBObject)so.servant).getHandle();
        Handle handle = (Handle)Util.copyObject($result, _orb());
        return handle;
      } catch (Throwable ex) {
        Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
        throw Util.wrapException(exCopy);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
    org.omg.CORBA_2_3.portable.InputStream $in = null;
    try {
      try {
        OutputStream $out = _request("_get_handle", true);
        $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke($out);
        // Handle is read as an abstract interface, so the stream may hold either an object
        // reference or a value, and the ORB decides which.
        Handle handle = (Handle)$in.read_abstract_interface(handleClass != null ? handleClass : (handleClass = loadClass("javax.ejb.Handle")));
        return handle;
      } catch (ApplicationException $ex) {
        $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
        String $id = $in.read_string();
        throw new UnexpectedException($id);
      } catch (RemarshalException remarshal) {
        return getHandle();
      }
    } catch (SystemException sysEx) {
      throw Util.mapSystemException(sysEx);
    } finally {
      _releaseReply($in);
    }
  }

  public Object getPrimaryKey()
    throws RemoteException
  {
    if (Util.isLocal(this)) {
      ServantObject so = _servant_preinvoke("_get_primaryKey", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
      if (so == null) {
        return getPrimaryKey();
      }
      try
      {
        Object $result = ((EJBObject)so.servant).getPrimaryKey();
        // The key's type is not fixed, so it is copied as a plain Object.
        Object key = Util.copyObject($result, _orb());
        return key;
      } catch (Throwable ex) {
        Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
        throw Util.wrapException(exCopy);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
    InputStream $in = null;
    try {
      try {
        OutputStream $out = _request("_get_primaryKey", true);
        $in = _invoke($out);
        // Util.readAny reads the key back from a CORBA any, which carries its own type
        // information.
        Object key = Util.readAny($in);
        return key;
      } catch (ApplicationException $ex) {
        $in = $ex.getInputStream();
        String $id = $in.read_string();
        throw new UnexpectedException($id);
      } catch (RemarshalException remarshal) {
        return getPrimaryKey();
      }
    } catch (SystemException sysEx) {
      throw Util.mapSystemException(sysEx);
    } finally {
      _releaseReply($in);
    }
  }

  public boolean isIdentical(EJBObject arg0)
    throws RemoteException
  {
    if (Util.isLocal(this)) {
      ServantObject so = _servant_preinvoke("isIdentical", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
      if (so == null) {
        return isIdentical(arg0);
      }
      try
      {
        // The argument is copied before the servant sees it, so the servant cannot change the
        // caller's object.
        arg0 = (EJBObject)Util.copyObject(arg0, _orb());
        boolean $result = ((EJBObject)so.servant).isIdentical(arg0);
        boolean identical = $result;
        return identical;
      } catch (Throwable ex) {
        Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
        throw Util.wrapException(exCopy);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
    InputStream $in = null;
    try {
      try {
        OutputStream $out = _request("isIdentical", true);
        // The argument is sent as a remote object reference, not by value.
        Util.writeRemoteObject($out, arg0);
        $in = _invoke($out);
        boolean $result = $in.read_boolean();
        boolean identical = $result;
        return identical;
      } catch (ApplicationException $ex) {
        $in = $ex.getInputStream();
        String $id = $in.read_string();
        throw new UnexpectedException($id);
      } catch (RemarshalException remarshal) {
        return isIdentical(arg0);
      }
    } catch (SystemException sysEx) {
      throw Util.mapSystemException(sysEx);
    } finally {
      _releaseReply($in);
    }
  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the inline
   * cache expressions need no throws clause.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  public int registerXProvider(XProviderData arg0)
    throws RemoteException
  {
    if (Util.isLocal(this)) {
      // RegisterXProvider is the expected servant type here, and the operation name string must
      // match on the local path and the remote path, because it is the only thing the servant side
      // dispatches on.
      ServantObject so = _servant_preinvoke("registerXProvider_", registerXProviderClass != null ? registerXProviderClass : (registerXProviderClass = loadClass("com.ibm.workplace.presence.api.xprovider.RegisterXProvider")));
      if (so == null) {
        return registerXProvider(arg0);
      }
      try
      {
        // A copy of the data object goes to the servant, matching the copy that marshalling makes
        // on the remote path.
        arg0 = (XProviderData)Util.copyObject(arg0, _orb());
        int $result = ((RegisterXProvider)so.servant).registerXProvider(arg0);
        int status = $result;
        return status;
      } catch (Throwable ex) {
        Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
        throw Util.wrapException(exCopy);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
    org.omg.CORBA_2_3.portable.InputStream $in = null;
    try
    {
      try
      {
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("registerXProvider_", true);
        // Passing the class writes XProviderData as a valuetype, so its state crosses the wire
        // rather than a reference to it.
        out.write_value(arg0, xProviderDataClass != null ? xProviderDataClass : (xProviderDataClass = loadClass("com.ibm.workplace.presence.api.xprovider.XProviderData")));
        $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
        // An IDL long is 32 bits, which is exactly a Java int.
        int $result = $in.read_long();
        int status = $result;
        return status;
      } catch (ApplicationException $ex) {
        $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
        String $id = $in.read_string();
        throw new UnexpectedException($id);
      } catch (RemarshalException remarshal) {
        return registerXProvider(arg0);
      }
    } catch (SystemException sysEx) {
      throw Util.mapSystemException(sysEx);
    } finally {
      _releaseReply($in);
    }
  }

  public int unregisterXProvider(XProviderData arg0)
    throws RemoteException
  {
    if (Util.isLocal(this)) {
      // Follows the same steps as registerXProvider and differs only in the operation name it
      // sends.
      ServantObject so = _servant_preinvoke("unregisterXProvider", registerXProviderClass != null ? registerXProviderClass : (registerXProviderClass = loadClass("com.ibm.workplace.presence.api.xprovider.RegisterXProvider")));
      if (so == null) {
        return unregisterXProvider(arg0);
      }
      try
      {
        arg0 = (XProviderData)Util.copyObject(arg0, _orb());
        int $result = ((RegisterXProvider)so.servant).unregisterXProvider(arg0);
        int status = $result;
        return status;
      } catch (Throwable ex) {
        Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
        throw Util.wrapException(exCopy);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
    org.omg.CORBA_2_3.portable.InputStream $in = null;
    try
    {
      try
      {
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)_request("unregisterXProvider", true);
        // The argument is marshalled by value with the same cached XProviderData class as the
        // register call.
        out.write_value(arg0, xProviderDataClass != null ? xProviderDataClass : (xProviderDataClass = loadClass("com.ibm.workplace.presence.api.xprovider.XProviderData")));
        $in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(out);
        // The status comes back as a 32-bit IDL long.
        int $result = $in.read_long();
        int status = $result;
        return status;
      } catch (ApplicationException $ex) {
        $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
        String $id = $in.read_string();
        throw new UnexpectedException($id);
      } catch (RemarshalException remarshal) {
        return unregisterXProvider(arg0);
      }
    } catch (SystemException sysEx) {
      throw Util.mapSystemException(sysEx);
    } finally {
      _releaseReply($in);
    }
  }

  /**
   * Class caches shared by all instances and filled on first use through loadClass; the
   * assignments are not synchronized, but each one stores the result of Class.forName for the same
   * fixed name.
   */
  static Class ejbHomeClass;
  static Class ejbObjectClass;
  static Class removeExceptionClass;
  static Class handleClass;
  static Class xProviderDataClass;
  static Class registerXProviderClass;
}
