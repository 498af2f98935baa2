/*
 * Client-side proxy for the Creator remote interface over RMI-IIOP. Each method first asks
 * Util.isLocal whether the target lives in this ORB. If it does, it borrows the servant through
 * _servant_preinvoke and calls it directly, copying arguments, results and exceptions with
 * Util.copyObject, and gives the servant back in finally through _servant_postinvoke. Otherwise it
 * marshals a request by operation name, reads the reply, and maps declared user exceptions by
 * repository id, retrying on RemarshalException and converting SystemException with
 * Util.mapSystemException. Static Class fields cache the types these calls need; loadClass fills
 * them on first use.
 */
package com.ibm.workplace.interfaces.service;

import com.ibm.workplace.interfaces.exception.LifecycleException;
import com.ibm.workplace.interfaces.value.CreateCriteriaVo;
import com.ibm.workplace.interfaces.value.PropertyVo;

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

/**
 * Stub supplies the ObjectImpl delegate plumbing, so every call here goes through the inherited
 * _request, _invoke, _releaseReply and servant hooks rather than any field of this class.
 */
public class _Creator_Stub extends Stub
    implements Creator
{
    /**
     * The interface and its supertypes, most derived first; _ids hands these to the ORB for type
     * checks on this reference.
     */
    private static final String[] _type_ids = {
        "RMI:com.ibm.workplace.interfaces.service.Creator:0000000000000000", "RMI:com.ibm.workplace.interfaces.service.ServiceEjb:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000"
    }

;

    /**
     * Keeps no state; the object reference is attached later through the inherited delegate, so
     * the stub is usable only once the ORB has connected it.
     */
    public _Creator_Stub()
    {
    }

    /**
     * Returns the shared static array itself, so a caller that writes into it changes the ids for
     * every instance.
     */
    public String[] _ids()
    {
        return _type_ids;
    }

    /**
     * Operation name "_get_EJBHome" is the attribute-getter form, and it must match what the
     * server side dispatches on.
     */
    public EJBHome getEJBHome()
        throws RemoteException
    {
        // Colocated target: skip marshalling and call the servant in-process, but keep by-value
        // semantics through explicit copies.
        if(Util.isLocal(this))
        {
            // The expected type is resolved once through the ternary, then reused from the static
            // field; the ORB uses it to check the servant it hands back.
            ServantObject so = ((ObjectImpl)this)._servant_preinvoke("_get_EJBHome", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = com.ibm.workplace.interfaces.service._Creator_Stub.loadClass("javax.ejb.EJBObject")));
            // A null ServantObject means the servant cannot be used locally right now; calling
            // again re-runs isLocal so the call can take the remote path.
            if(so == null)
                return getEJBHome();
            try
            {
                EJBObject servant = (EJBObject)so.servant;
                EJBHome result = servant.getEJBHome();
                // The result is copied so the caller holds no reference into servant state, as it
                // would after a real remote call.
                return (EJBHome)Util.copyObject(result, ((ObjectImpl)this)._orb());
            }
            catch(Throwable ex)
            {
                // The exception is copied before it leaves, then wrapped into a form this method
                // may throw, since getEJBHome declares only RemoteException.
                Throwable exCopy = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                ((ObjectImpl)this)._servant_postinvoke(so);
            }
        }
        // Remote path; the outer try only converts CORBA system exceptions, the inner one handles
        // the reply.
        try
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                // The true flag asks for a response, so _invoke below waits for the reply stream.
                org.omg.CORBA.portable.OutputStream $out = ((ObjectImpl)this)._request("_get_EJBHome", true);
                $in = ((ObjectImpl)this)._invoke($out);
                // Reading with the EJBHome class lets the ORB return a reference of the expected
                // interface type.
                EJBHome $result = (EJBHome)$in.read_Object(ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = com.ibm.workplace.interfaces.service._Creator_Stub.loadClass("javax.ejb.EJBHome")));
                return $result;
            }
            catch(ApplicationException $ex)
            {
                // A user exception reply starts with its repository id; getEJBHome declares none,
                // so every id becomes UnexpectedException.
                $in = $ex.getInputStream();
                String _id = $in.read_string();
                throw new UnexpectedException(_id);
            }
            catch(RemarshalException _ex)
            {
                // RemarshalException tells the stub to send the request again, for example after
                // the ORB was redirected, so the whole method is retried.
                return getEJBHome();
            }
            finally
            {
                ((ObjectImpl)this)._releaseReply($in);
            }
        }
        catch(SystemException $ex)
        {
            // Turns the CORBA system exception into the matching RemoteException subclass for RMI
            // callers.
            throw Util.mapSystemException($ex);
        }
    }

    public Handle getHandle()
        throws RemoteException
    {
        // Same local-or-remote split as getEJBHome, for the handle attribute.
        if(Util.isLocal(this))
        {
            ServantObject so = ((ObjectImpl)this)._servant_preinvoke("_get_handle", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = com.ibm.workplace.interfaces.service._Creator_Stub.loadClass("javax.ejb.EJBObject")));
            if(so == null)
                return getHandle();
            try
            {
                EJBObject servant = (EJBObject)so.servant;
                Handle result = servant.getHandle();
                return (Handle)Util.copyObject(result, ((ObjectImpl)this)._orb());
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                ((ObjectImpl)this)._servant_postinvoke(so);
            }
        }
        try
        {
            // The CORBA_2_3 stream type is needed because read_abstract_interface exists only
            // there.
            org.omg.CORBA_2_3.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = ((ObjectImpl)this)._request("_get_handle", true);
                $in = (org.omg.CORBA_2_3.portable.InputStream)((ObjectImpl)this)._invoke($out);
                // A Handle travels as an abstract interface, so the reply may carry either a value
                // or an object reference and this call decodes either.
                Handle $result = (Handle)$in.read_abstract_interface(handleClass != null ? handleClass : (handleClass = com.ibm.workplace.interfaces.service._Creator_Stub.loadClass("javax.ejb.Handle")));
                return $result;
            }
            catch(ApplicationException $ex)
            {
                $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
                String _id = $in.read_string();
                throw new UnexpectedException(_id);
            }
            catch(RemarshalException _ex)
            {
                return getHandle();
            }
            finally
            {
                ((ObjectImpl)this)._releaseReply($in);
            }
        }
        catch(SystemException $ex)
        {
            throw Util.mapSystemException($ex);
        }
    }

    /**
     * The primary key type is not fixed by the interface, so the result is read as an any.
     */
    public Object getPrimaryKey()
        throws RemoteException
    {
        if(Util.isLocal(this))
        {
            ServantObject so = ((ObjectImpl)this)._servant_preinvoke("_get_primaryKey", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = com.ibm.workplace.interfaces.service._Creator_Stub.loadClass("javax.ejb.EJBObject")));
            if(so == null)
                return getPrimaryKey();
            try
            {
                EJBObject servant = (EJBObject)so.servant;
                Object result = servant.getPrimaryKey();
                // Copying keeps the local path by-value, matching what readAny yields on the
                // remote path.
                return Util.copyObject(result, ((ObjectImpl)this)._orb());
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                ((ObjectImpl)this)._servant_postinvoke(so);
            }
        }
        try
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = ((ObjectImpl)this)._request("_get_primaryKey", true);
                $in = ((ObjectImpl)this)._invoke($out);
                // readAny decodes whatever type the server wrote, which is why the result is typed
                // Object.
                Object $result = Util.readAny($in);
                return $result;
            }
            catch(ApplicationException $ex)
            {
                $in = $ex.getInputStream();
                String _id = $in.read_string();
                throw new UnexpectedException(_id);
            }
            catch(RemarshalException _ex)
            {
                return getPrimaryKey();
            }
            finally
            {
                ((ObjectImpl)this)._releaseReply($in);
            }
        }
        catch(SystemException $ex)
        {
            throw Util.mapSystemException($ex);
        }
    }

    /**
     * The one business operation here; unlike the EJBObject methods it passes a value argument and
     * may throw LifecycleException.
     */
    public PropertyVo[] instantiateDomainObject(CreateCriteriaVo ref)
        throws RemoteException, LifecycleException
    {
        if(Util.isLocal(this))
        {
            // Checks the servant against Creator rather than EJBObject, since this operation
            // exists only on Creator.
            ServantObject so = ((ObjectImpl)this)._servant_preinvoke("instantiateDomainObject", creatorClass != null ? creatorClass : (creatorClass = com.ibm.workplace.interfaces.service._Creator_Stub.loadClass("com.ibm.workplace.interfaces.service.Creator")));
            if(so == null)
                return instantiateDomainObject(ref);
            try
            {
                // The argument is copied before the servant sees it, so any change the servant
                // makes to the criteria never reaches the caller's object.
                CreateCriteriaVo refCopy = (CreateCriteriaVo)Util.copyObject(ref, ((ObjectImpl)this)._orb());
                Creator servant = (Creator)so.servant;
                PropertyVo result[] = servant.instantiateDomainObject(refCopy);
                return (PropertyVo[])Util.copyObject(result, ((ObjectImpl)this)._orb());
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
                // LifecycleException is declared, so it is rethrown as is; any other throwable is
                // wrapped.
                if(exCopy instanceof LifecycleException)
                    throw (LifecycleException)exCopy;
                else
                    throw Util.wrapException(exCopy);
            }
            finally
            {
                ((ObjectImpl)this)._servant_postinvoke(so);
            }
        }
        try
        {
            org.omg.CORBA_2_3.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA_2_3.portable.OutputStream $out = (org.omg.CORBA_2_3.portable.OutputStream)((ObjectImpl)this)._request("instantiateDomainObject", true);
                // The criteria is written as a value type; the class lets the stream encode it
                // against the expected type.
                $out.write_value(ref, createCriteriaVoClass != null ? createCriteriaVoClass : (createCriteriaVoClass = com.ibm.workplace.interfaces.service._Creator_Stub.loadClass("com.ibm.workplace.interfaces.value.CreateCriteriaVo")));
                $in = (org.omg.CORBA_2_3.portable.InputStream)((ObjectImpl)this)._invoke($out);
                // The class is loaded by array descriptor name so read_value can rebuild a
                // PropertyVo array.
                com.ibm.workplace.interfaces.value.PropertyVo $result[] = (com.ibm.workplace.interfaces.value.PropertyVo[])$in.read_value(propertyVoArrayClass != null ? propertyVoArrayClass : (propertyVoArrayClass = com.ibm.workplace.interfaces.service._Creator_Stub.loadClass("[Lcom.ibm.workplace.interfaces.value.PropertyVo;")));
                return $result;
            }
            catch(ApplicationException $ex)
            {
                $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
                String _id = $in.read_string();
                // Only this exact repository id maps back to LifecycleException; renaming that
                // class or its package on the server would make it arrive as UnexpectedException.
                if(_id.equals("IDL:com/ibm/workplace/interfaces/_exception/LifecycleEx:1.0"))
                    throw (LifecycleException)$in.read_value(lifecycleExceptionClass != null ? lifecycleExceptionClass : (lifecycleExceptionClass = com.ibm.workplace.interfaces.service._Creator_Stub.loadClass("com.ibm.workplace.interfaces.exception.LifecycleException")));
                else
                    throw new UnexpectedException(_id);
            }
            catch(RemarshalException _ex)
            {
                return instantiateDomainObject(ref);
            }
            finally
            {
                ((ObjectImpl)this)._releaseReply($in);
            }
        }
        catch(SystemException $ex)
        {
            throw Util.mapSystemException($ex);
        }
    }

    public boolean isIdentical(EJBObject ejbobject)
        throws RemoteException
    {
        // Identity test; the local path still copies its argument so the servant sees it as if it
        // had been unmarshalled.
        if(Util.isLocal(this))
        {
            ServantObject so = ((ObjectImpl)this)._servant_preinvoke("isIdentical", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = com.ibm.workplace.interfaces.service._Creator_Stub.loadClass("javax.ejb.EJBObject")));
            if(so == null)
                return isIdentical(ejbobject);
            try
            {
                EJBObject ejbobjectCopy = (EJBObject)Util.copyObject(ejbobject, ((ObjectImpl)this)._orb());
                EJBObject servant = (EJBObject)so.servant;
                boolean result = servant.isIdentical(ejbobjectCopy);
                // A boolean needs no copy, so it is returned directly.
                return result;
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                ((ObjectImpl)this)._servant_postinvoke(so);
            }
        }
        try
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = ((ObjectImpl)this)._request("isIdentical", true);
                // The argument is written as a remote object reference, so the server compares
                // references rather than object state.
                Util.writeRemoteObject($out, ejbobject);
                $in = ((ObjectImpl)this)._invoke($out);
                // The reply holds only the boolean, so no class lookup is needed.
                boolean $result = $in.read_boolean();
                return $result;
            }
            catch(ApplicationException $ex)
            {
                $in = $ex.getInputStream();
                String _id = $in.read_string();
                throw new UnexpectedException(_id);
            }
            catch(RemarshalException _ex)
            {
                return isIdentical(ejbobject);
            }
            finally
            {
                ((ObjectImpl)this)._releaseReply($in);
            }
        }
        catch(SystemException $ex)
        {
            throw Util.mapSystemException($ex);
        }
    }

    /**
     * Void operation, so each path returns without reading a result.
     */
    public void remove()
        throws RemoteException, RemoveException
    {
        if(Util.isLocal(this))
        {
            ServantObject so = ((ObjectImpl)this)._servant_preinvoke("remove", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = com.ibm.workplace.interfaces.service._Creator_Stub.loadClass("javax.ejb.EJBObject")));
            // No result to hand back, so the retry is a plain call followed by return.
            if(so == null)
            {
                remove();
                return;
            }
            try
            {
                EJBObject servant = (EJBObject)so.servant;
                servant.remove();
                return;
            }
            catch(Throwable ex)
            {
                Throwable exCopy = (Throwable)Util.copyObject(ex, ((ObjectImpl)this)._orb());
                // RemoveException is declared and passes through unwrapped; everything else is
                // wrapped.
                if(exCopy instanceof RemoveException)
                    throw (RemoveException)exCopy;
                else
                    throw Util.wrapException(exCopy);
            }
            finally
            {
                ((ObjectImpl)this)._servant_postinvoke(so);
            }
        }
        try
        {
            org.omg.CORBA_2_3.portable.InputStream $in = null;
            try
            {
                // remove sends no arguments; the reply body is not read because a normal reply
                // carries nothing.
                org.omg.CORBA.portable.OutputStream $out = ((ObjectImpl)this)._request("remove", true);
                ((ObjectImpl)this)._invoke($out);
                return;
            }
            catch(ApplicationException $ex)
            {
                $in = (org.omg.CORBA_2_3.portable.InputStream)$ex.getInputStream();
                String _id = $in.read_string();
                // Only this repository id maps to RemoveException; every other user exception
                // becomes UnexpectedException.
                if(_id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                    throw (RemoveException)$in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = com.ibm.workplace.interfaces.service._Creator_Stub.loadClass("javax.ejb.RemoveException")));
                else
                    throw new UnexpectedException(_id);
            }
            catch(RemarshalException _ex)
            {
                // Retry after a remarshal request, mirroring the value-returning methods.
                remove();
                return;
            }
            finally
            {
                ((ObjectImpl)this)._releaseReply($in);
            }
        }
        catch(SystemException $ex)
        {
            throw Util.mapSystemException($ex);
        }
    }

    /**
     * Turns a missing class into an unchecked NoClassDefFoundError, so the lazy lookups inside
     * expressions at call sites need no try block.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Class cache fields shared by every stub instance; each stays null until its first use fills
     * it through loadClass.
     */
    static Class ejbHomeClass;

    static Class ejbObjectClass;

    static Class removeExceptionClass;

    static Class handleClass;

    static Class createCriteriaVoClass;

    /**
     * Holds the PropertyVo array class, resolved from its array descriptor rather than from the
     * element class.
     */
    static Class propertyVoArrayClass;

    static Class lifecycleExceptionClass;

    static Class creatorClass;

}
