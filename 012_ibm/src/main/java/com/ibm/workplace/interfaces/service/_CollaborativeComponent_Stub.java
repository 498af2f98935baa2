/*
 * A client proxy for a remote CollaborativeComponent EJB over RMI-IIOP. It combines membership,
 * lifecycle, sensor, transactional and the standard EJBObject operations. Each business method
 * picks one of two paths. If the target is remote, it marshals the arguments into a CORBA request,
 * sends it, and unmarshals either the result or a user exception. If the target runs in the same
 * ORB, it calls the servant directly and copies the arguments, results and exceptions to keep
 * pass-by-value semantics. Class objects for marshalling are resolved through loadClass and cached
 * lazily in static fields that all methods share.
 */
package com.ibm.workplace.interfaces.service;

import com.ibm.workplace.interfaces.exception.LifecycleException;
import com.ibm.workplace.interfaces.exception.MembershipException;
import com.ibm.workplace.interfaces.exception.SensorException;
import com.ibm.workplace.interfaces.value.CreateCriteriaVo;
import com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo;
import com.ibm.workplace.interfaces.value.MemberRoleVo;
import com.ibm.workplace.interfaces.value.RoleVo;
import com.ibm.workplace.interfaces.value.SensorValueVo;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Inherits request creation, invocation, reply release and local-servant lookup from
 * javax.rmi.CORBA.Stub. It must implement every CollaborativeComponent method with the same
 * two-path pattern.
 */
public class _CollaborativeComponent_Stub
   extends Stub
   implements CollaborativeComponent
{

    /**
     * The ORB uses these repository ids to decide which interfaces this reference supports, for
     * example when narrowing. The returned array is the static field itself, not a copy.
     */
    public String[] _ids()
    {
        return _type_ids;
    }

    /**
     * Sends the target identifier and the member roles to the Membership servant. Nothing is
     * returned, so success is simply the absence of an exception.
     */
    public void addMembers(DomainObjectIdentifierVo domainObjectId, MemberRoleVo memberRoles[])
        throws RemoteException, MembershipException
    {
        // Util.isLocal is false when the object lives in another ORB or process, so the full IIOP
        // marshalling path is needed.
        if(!Util.isLocal(this)) {
            try {
                InputStream in = null;
                OutputStream out = null;
                try {
                    // The true flag asks for a reply. Even a void operation must wait, because the
                    // server may answer with an exception.
                    out = (OutputStream) _request("addMembers",true);
                    // The expected class is resolved once and stored in a static field. Later
                    // calls in any method that writes this type reuse the cached value.
                    out.write_value(domainObjectId, domainObjectIdentifierVoClass != null ? domainObjectIdentifierVoClass : (domainObjectIdentifierVoClass = loadClass("com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo")));
                    // The array is marshalled as a single value typed by the JVM binary name of
                    // MemberRoleVo[]. Class.forName accepts that name form.
                    out.write_value(toSerializable(memberRoles), memberRoleVoArrayClass != null ? memberRoleVoArrayClass : (memberRoleVoArrayClass = loadClass("[Lcom.ibm.workplace.interfaces.value.MemberRoleVo;")));
                    // The reply stream is ignored because a void operation carries no return
                    // value, which is why in stays null on success.
                    _invoke(out);
                    return;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    // A user-exception reply starts with the repository id of the exception, and
                    // that id selects which class to unmarshal.
                    String id = in.read_string();
                    // Only the declared checked exception is rebuilt from the stream. Any other id
                    // has no matching throws clause and becomes UnexpectedException, which is a
                    // RemoteException.
                    if(id.equals("IDL:com/ibm/workplace/interfaces/_exception/MembershipEx:1.0"))
                        throw (MembershipException)in.read_value(membershipExceptionClass != null ? membershipExceptionClass : (membershipExceptionClass = loadClass("com.ibm.workplace.interfaces.exception.MembershipException")));
                    throw new UnexpectedException(id);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    // The ORB asks for the request to be sent again, so the whole call repeats.
                    // Because the method is void, control then runs the finally block and returns
                    // normally.
                    addMembers(domainObjectId, memberRoles);
                } finally {
                    // Runs on success, on exception and after a retry, so the reply stream
                    // obtained in the catch block is handed back to the ORB.
                    _releaseReply(in);
                }
            } catch(SystemException ex) {
                // CORBA system exceptions are unchecked. They are translated into RemoteException
                // subclasses so callers see standard RMI failures.
                throw Util.mapSystemException(ex);
            }
        } else {
            // Asks the ORB for the colocated servant and names Membership as the type the
            // operation belongs to. Without this, the direct cast below could fail.
            ServantObject so = _servant_preinvoke("addMembers", membershipClass != null ? membershipClass : (membershipClass = loadClass("com.ibm.workplace.interfaces.service.Membership")));
            // A null result means a direct call is not possible right now, so the method calls
            // itself again, and the next attempt may take the remote path.
            if(so == null) {
                addMembers(domainObjectId, memberRoles);
                return;
            }
            try {
                // Both arguments are copied in one call so that aliasing between them is kept. If
                // an element of memberRoles refers to the same object as domainObjectId, the
                // copies share it too, and the servant can never change the caller's objects.
                Object args[] = Util.copyObjects(new Object[] {
                    domainObjectId, memberRoles
                }, _orb());
                DomainObjectIdentifierVo domainObjectId_copy = (DomainObjectIdentifierVo)args[0];
                MemberRoleVo memberRoles_copy[] = (MemberRoleVo[])args[1];
                ((Membership)so.servant).addMembers(domainObjectId_copy, memberRoles_copy);
                return;
            } catch(Throwable ex) {
                // The thrown exception is copied as well, so the caller cannot share mutable state
                // with the servant through the exception.
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                if(exCopy instanceof MembershipException)
                    throw (MembershipException)exCopy;
                // Anything not declared in the throws clause goes through Util.wrapException.
                // Checked and remote failures arrive as RemoteException, while unchecked ones are
                // rethrown.
                throw Util.wrapException(exCopy);
            } finally {
                // Releases the servant obtained from _servant_preinvoke. The finally block makes
                // this happen even when the call throws.
                _servant_postinvoke(so);
            }
        }
    }

    // Lets an array be passed where write_value expects a Serializable.
    private Serializable toSerializable(Object obj)
    {
        return (Serializable)obj;
    }

    /**
     * Resolves a class by name for the marshalling calls. Array classes need the binary form, for
     * example the leading bracket and L prefix used for MemberRoleVo[].
     */
    static Class loadClass(String name)
    {
        Class clazz;
        try
        {
            clazz = Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            // Converting to an unchecked error lets every caller use the cache-or-load expression
            // inline without declaring ClassNotFoundException.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return clazz;
    }

    /**
     * Sends creation criteria to the Lifecycle servant and returns the identifier of the new
     * object. Failures declared by the servant arrive as LifecycleException.
     */
    public DomainObjectIdentifierVo createDomainObject(CreateCriteriaVo criteria)
        throws RemoteException, LifecycleException
    {
        if(!Util.isLocal(this)) {
            try {
                InputStream in = null;
                OutputStream out = null;
                try {
                    out = (OutputStream) _request("createDomainObject",true);
                    out.write_value(criteria, createCriteriaVoClass != null ? createCriteriaVoClass : (createCriteriaVoClass = loadClass("com.ibm.workplace.interfaces.value.CreateCriteriaVo")));
                    in = (InputStream) _invoke(out);
                    // The result is read as a value of the cached DomainObjectIdentifierVo class.
                    // It is the same class field that addMembers and the other identifier-taking
                    // methods use for writing.
                    DomainObjectIdentifierVo vo = (DomainObjectIdentifierVo)in.read_value(domainObjectIdentifierVoClass != null ? domainObjectIdentifierVoClass : (domainObjectIdentifierVoClass = loadClass("com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo")));
                    return vo;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    if(id.equals("IDL:com/ibm/workplace/interfaces/_exception/LifecycleEx:1.0"))
                        throw (LifecycleException)in.read_value(lifecycleExceptionClass != null ? lifecycleExceptionClass : (lifecycleExceptionClass = loadClass("com.ibm.workplace.interfaces.exception.LifecycleException")));
                    throw new UnexpectedException(id);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    // A retry after RemarshalException returns the result of the repeated call.
                    // Each further remarshal adds another level of recursion.
                    return createDomainObject(criteria);
                } finally {
                    _releaseReply(in);
                }
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            // Colocated calls are dispatched as Lifecycle, which is also the servant type that
            // removeDomainObject uses.
            ServantObject so = _servant_preinvoke("createDomainObject", lifecycleClass != null ? lifecycleClass : (lifecycleClass = loadClass("com.ibm.workplace.interfaces.service.Lifecycle")));
            if(so == null)
                return createDomainObject(criteria);
            try {
                // Only one argument exists, so copyObject is enough here. copyObjects is used only
                // for the methods with two arguments.
                CreateCriteriaVo criteria_copy = (CreateCriteriaVo)Util.copyObject(criteria, _orb());
                DomainObjectIdentifierVo _result = ((Lifecycle)so.servant).createDomainObject(criteria_copy);
                // The returned identifier is copied before it reaches the caller. Later changes on
                // either side then stay invisible to the other.
                return (DomainObjectIdentifierVo)Util.copyObject(_result, _orb());
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                if(exCopy instanceof LifecycleException)
                    throw (LifecycleException)exCopy;
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns the home of this bean through the standard EJBObject accessor. It declares no
     * application exception, so any user exception counts as unexpected.
     */
    public EJBHome getEJBHome()
        throws RemoteException
    {
        if(!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    // A Java getter maps to an IDL attribute read, so the operation is sent as
                    // _get_EJBHome rather than the method name.
                    out = (org.omg.CORBA.portable.OutputStream) _request("_get_EJBHome",true);
                    in = (org.omg.CORBA.portable.InputStream) _invoke(out);
                    // EJBHome is a remote interface, so it travels as an object reference via
                    // read_Object rather than as a serialized value.
                    EJBHome __ret = (EJBHome)in.read_Object(ejbHomeClass != null ? ejbHomeClass : (ejbHomeClass = loadClass("javax.ejb.EJBHome")));
                    return __ret;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA.portable.InputStream) ex.getInputStream();
                    String id = in.read_string();
                    // No exception apart from RemoteException is declared, so every user-exception
                    // id ends here.
                    throw new UnexpectedException(id);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    return getEJBHome();
                } finally {
                    _releaseReply(in);
                }
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            // The EJBObject methods (getEJBHome, getHandle, getPrimaryKey, isIdentical, remove)
            // all expect the servant to be an EJBObject.
            ServantObject so = _servant_preinvoke("_get_EJBHome", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if(so == null)
                return getEJBHome();
            try {
                EJBHome _result = ((EJBObject)so.servant).getEJBHome();
                // The home is passed through Util.copyObject like any other result. This keeps the
                // same copy-on-return rule that the value results follow.
                return (EJBHome)Util.copyObject(_result, _orb());
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Returns a handle for the bean. The handle is read through the abstract-interface mapping
     * used for javax.ejb.Handle.
     */
    public Handle getHandle()
        throws RemoteException
    {
        if(!Util.isLocal(this)) {
            try {
                InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = (org.omg.CORBA.portable.OutputStream) _request("_get_handle",true);
                    in = (InputStream) _invoke(out);
                    // read_abstract_interface lets the server send either an object reference or a
                    // serialized value, and the stream chooses based on what was written.
                    Handle __ret = (Handle)in.read_abstract_interface(handleClass != null ? handleClass : (handleClass = loadClass("javax.ejb.Handle")));
                    return __ret;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    return getHandle();
                } finally {
                    _releaseReply(in);
                }
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            ServantObject so = _servant_preinvoke("_get_handle", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if(so == null)
                return getHandle();
            try {
                // No argument needs copying because the accessor takes none. Only the returned
                // handle is copied.
                Handle _result = ((EJBObject)so.servant).getHandle();
                return (Handle)Util.copyObject(_result, _orb());
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * The primary key has the static type Object, so its wire form cannot be fixed in advance.
     */
    public Object getPrimaryKey()
        throws RemoteException
    {
        if(!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = (org.omg.CORBA.portable.OutputStream) _request("_get_primaryKey",true);
                    in = (org.omg.CORBA.portable.InputStream) _invoke(out);
                    // Util.readAny reads a self-describing any, so the key can be any marshallable
                    // type chosen by the server.
                    Object __ret = Util.readAny(in);
                    return __ret;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA.portable.InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    return getPrimaryKey();
                } finally {
                    _releaseReply(in);
                }
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            ServantObject so = _servant_preinvoke("_get_primaryKey", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if(so == null)
                return getPrimaryKey();
            try {
                Object _result = ((EJBObject)so.servant).getPrimaryKey();
                // The key is copied before return. A mutable key object therefore cannot be shared
                // between the caller and the servant.
                return Util.copyObject(_result, _orb());
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Asks the Membership servant which roles exist for the given identifier and returns them as a
     * RoleVo array.
     */
    public RoleVo[] getRoles(DomainObjectIdentifierVo domainObjectId)
        throws RemoteException, MembershipException
    {
        if(!Util.isLocal(this)) {
            try {
                InputStream in = null;
                OutputStream out = null;
                try {
                    out = (OutputStream) _request("getRoles",true);
                    out.write_value(domainObjectId, domainObjectIdentifierVoClass != null ? domainObjectIdentifierVoClass : (domainObjectIdentifierVoClass = loadClass("com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo")));
                    in = (InputStream) _invoke(out);
                    // The whole array is read as one value using the cached class of RoleVo[], and
                    // the cast is to the array type, not to single elements.
                    RoleVo __ret[] = (RoleVo[])in.read_value(roleVoArrayClass != null ? roleVoArrayClass : (roleVoArrayClass = loadClass("[Lcom.ibm.workplace.interfaces.value.RoleVo;")));
                    return __ret;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    if(id.equals("IDL:com/ibm/workplace/interfaces/_exception/MembershipEx:1.0"))
                        throw (MembershipException)in.read_value(membershipExceptionClass != null ? membershipExceptionClass : (membershipExceptionClass = loadClass("com.ibm.workplace.interfaces.exception.MembershipException")));
                    throw new UnexpectedException(id);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    return getRoles(domainObjectId);
                } finally {
                    _releaseReply(in);
                }
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            ServantObject so = _servant_preinvoke("getRoles", membershipClass != null ? membershipClass : (membershipClass = loadClass("com.ibm.workplace.interfaces.service.Membership")));
            if(so == null)
                return getRoles(domainObjectId);
            try {
                DomainObjectIdentifierVo domainObjectId_copy = (DomainObjectIdentifierVo)Util.copyObject(domainObjectId, _orb());
                RoleVo _result[] = ((Membership)so.servant).getRoles(domainObjectId_copy);
                // The returned array is copied as a whole, elements included, before the caller
                // receives it.
                return (RoleVo[])Util.copyObject(_result, _orb());
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                if(exCopy instanceof MembershipException)
                    throw (MembershipException)exCopy;
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Fetches the current sensor value for an identifier from the Sensor servant. Declared
     * failures arrive as SensorException.
     */
    public SensorValueVo getSensorValue(DomainObjectIdentifierVo domainObjectId)
        throws RemoteException, SensorException
    {
        if(!Util.isLocal(this)) {
            try {
                InputStream in = null;
                OutputStream out = null;
                try {
                    out = (OutputStream) _request("getSensorValue",true);
                    out.write_value(domainObjectId, domainObjectIdentifierVoClass != null ? domainObjectIdentifierVoClass : (domainObjectIdentifierVoClass = loadClass("com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo")));
                    in = (InputStream) _invoke(out);
                    SensorValueVo vo = (SensorValueVo)in.read_value(sensorValueVoClass != null ? sensorValueVoClass : (sensorValueVoClass = loadClass("com.ibm.workplace.interfaces.value.SensorValueVo")));
                    return vo;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    // Only the sensor exception id is matched here, so a membership or lifecycle
                    // id would also produce UnexpectedException.
                    if(id.equals("IDL:com/ibm/workplace/interfaces/_exception/SensorEx:1.0"))
                        throw (SensorException)in.read_value(sensorExceptionClass != null ? sensorExceptionClass : (sensorExceptionClass = loadClass("com.ibm.workplace.interfaces.exception.SensorException")));
                    throw new UnexpectedException(id);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    return getSensorValue(domainObjectId);
                } finally {
                    _releaseReply(in);
                }
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            // The operation belongs to Sensor, so that type is requested for the colocated servant
            // and used in the cast below.
            ServantObject so = _servant_preinvoke("getSensorValue", sensorClass != null ? sensorClass : (sensorClass = loadClass("com.ibm.workplace.interfaces.service.Sensor")));
            if(so == null)
                return getSensorValue(domainObjectId);
            try {
                DomainObjectIdentifierVo domainObjectId_copy = (DomainObjectIdentifierVo)Util.copyObject(domainObjectId, _orb());
                SensorValueVo _result = ((Sensor)so.servant).getSensorValue(domainObjectId_copy);
                return (SensorValueVo)Util.copyObject(_result, _orb());
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                if(exCopy instanceof SensorException)
                    throw (SensorException)exCopy;
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Asks the bean whether another EJB reference denotes the same object. Only a boolean comes
     * back.
     */
    public boolean isIdentical(EJBObject obj)
        throws RemoteException
    {
        if(!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = (org.omg.CORBA.portable.OutputStream) _request("isIdentical",true);
                    // The argument is an EJBObject, so it is written as a remote object reference
                    // rather than as a serialized value.
                    Util.writeRemoteObject(out, obj);
                    in = (org.omg.CORBA.portable.InputStream) _invoke(out);
                    boolean __ret = in.read_boolean();
                    return __ret;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA.portable.InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    return isIdentical(obj);
                } finally {
                    _releaseReply(in);
                }
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            ServantObject so = _servant_preinvoke("isIdentical", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if(so == null)
                return isIdentical(obj);
            try {
                // Even a reference argument is copied in the colocated case, which matches the
                // remote path where the servant gets its own reference.
                EJBObject obj_copy = (EJBObject)Util.copyObject(obj, _orb());
                boolean _result = ((EJBObject)so.servant).isIdentical(obj_copy);
                return _result;
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Reports the boolean flag of the Transactional interface. It has no arguments and no declared
     * application exceptions.
     */
    public boolean isTransactional()
        throws RemoteException
    {
        if(!Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    // A boolean getter starting with is maps to the attribute accessor
                    // _get_transactional.
                    out = (org.omg.CORBA.portable.OutputStream) _request("_get_transactional",true);
                    in = (org.omg.CORBA.portable.InputStream) _invoke(out);
                    boolean __ret = in.read_boolean();
                    return __ret;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA.portable.InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    return isTransactional();
                } finally {
                    _releaseReply(in);
                }
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            ServantObject so = _servant_preinvoke("_get_transactional", transactionalClass != null ? transactionalClass : (transactionalClass = loadClass("com.ibm.workplace.interfaces.service.Transactional")));
            if(so == null)
                return isTransactional();
            try {
                // A primitive boolean needs no copying, so the servant result is returned
                // directly.
                boolean _result = ((Transactional)so.servant).isTransactional();
                return _result;
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Asks the bean to remove itself. RemoveException is the only declared application exception.
     */
    public void remove()
        throws RemoteException, RemoveException
    {
        if(!Util.isLocal(this)) {
            try {
                InputStream in = null;
                org.omg.CORBA.portable.OutputStream out = null;
                try {
                    out = (org.omg.CORBA.portable.OutputStream) _request("remove",true);
                    // As in the other void operations, the reply body is empty and is left unread.
                    _invoke(out);
                    return;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    // The RemoveException id is matched before the generic fallback so that the
                    // caller receives the checked exception it declared.
                    if(id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                        throw (RemoveException)in.read_value(removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = loadClass("javax.ejb.RemoveException")));
                    throw new UnexpectedException(id);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    // After the repeated call, control falls through to finally and leaves the
                    // void method without a return value.
                    remove();
                } finally {
                    _releaseReply(in);
                }
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            // No argument needs copying because remove takes none. Only the exception path uses
            // copyObject.
            ServantObject so = _servant_preinvoke("remove", ejbObjectClass != null ? ejbObjectClass : (ejbObjectClass = loadClass("javax.ejb.EJBObject")));
            if(so == null) {
                remove();
                return;
            }
            try {
                ((EJBObject)so.servant).remove();
                return;
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                if(exCopy instanceof RemoveException)
                    throw (RemoveException)exCopy;
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Deletes the domain object with the given identifier through the Lifecycle servant. Declared
     * failures arrive as LifecycleException.
     */
    public void removeDomainObject(DomainObjectIdentifierVo domainObjectId)
        throws RemoteException, LifecycleException
    {
        if(!Util.isLocal(this)) {
            try {
                InputStream in = null;
                OutputStream out = null;
                try {
                    out = (OutputStream) _request("removeDomainObject",true);
                    out.write_value(domainObjectId, domainObjectIdentifierVoClass != null ? domainObjectIdentifierVoClass : (domainObjectIdentifierVoClass = loadClass("com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo")));
                    _invoke(out);
                    return;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    if(id.equals("IDL:com/ibm/workplace/interfaces/_exception/LifecycleEx:1.0"))
                        throw (LifecycleException)in.read_value(lifecycleExceptionClass != null ? lifecycleExceptionClass : (lifecycleExceptionClass = loadClass("com.ibm.workplace.interfaces.exception.LifecycleException")));
                    throw new UnexpectedException(id);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    // The retried call runs to completion before this frame releases its own reply
                    // stream in finally.
                    removeDomainObject(domainObjectId);
                } finally {
                    _releaseReply(in);
                }
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            ServantObject so = _servant_preinvoke("removeDomainObject", lifecycleClass != null ? lifecycleClass : (lifecycleClass = loadClass("com.ibm.workplace.interfaces.service.Lifecycle")));
            if(so == null) {
                removeDomainObject(domainObjectId);
                return;
            }
            try {
                // The identifier is copied so that the servant can never change the caller's
                // instance.
                DomainObjectIdentifierVo domainObjectId_copy = (DomainObjectIdentifierVo)Util.copyObject(domainObjectId, _orb());
                ((Lifecycle)so.servant).removeDomainObject(domainObjectId_copy);
                return;
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                if(exCopy instanceof LifecycleException)
                    throw (LifecycleException)exCopy;
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * The counterpart of addMembers: it sends the same two arguments in the same order to the
     * Membership servant's removeMembers.
     */
    public void removeMembers(DomainObjectIdentifierVo domainObjectId, MemberRoleVo memberRoles[])
        throws RemoteException, MembershipException
    {
        if(!Util.isLocal(this)) {
            try {
                InputStream in = null;
                OutputStream out = null;
                try {
                    out = (OutputStream) _request("removeMembers",true);
                    out.write_value(domainObjectId, domainObjectIdentifierVoClass != null ? domainObjectIdentifierVoClass : (domainObjectIdentifierVoClass = loadClass("com.ibm.workplace.interfaces.value.DomainObjectIdentifierVo")));
                    // The argument order and types on the wire must match what the servant reads.
                    // That means the identifier first, then the MemberRoleVo[] value.
                    out.write_value(toSerializable(memberRoles), memberRoleVoArrayClass != null ? memberRoleVoArrayClass : (memberRoleVoArrayClass = loadClass("[Lcom.ibm.workplace.interfaces.value.MemberRoleVo;")));
                    _invoke(out);
                    return;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    in = (InputStream) ex.getInputStream();
                    String id = in.read_string();
                    if(id.equals("IDL:com/ibm/workplace/interfaces/_exception/MembershipEx:1.0"))
                        throw (MembershipException)in.read_value(membershipExceptionClass != null ? membershipExceptionClass : (membershipExceptionClass = loadClass("com.ibm.workplace.interfaces.exception.MembershipException")));
                    throw new UnexpectedException(id);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    removeMembers(domainObjectId, memberRoles);
                } finally {
                    _releaseReply(in);
                }
            } catch(SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        } else {
            ServantObject so = _servant_preinvoke("removeMembers", membershipClass != null ? membershipClass : (membershipClass = loadClass("com.ibm.workplace.interfaces.service.Membership")));
            if(so == null) {
                removeMembers(domainObjectId, memberRoles);
                return;
            }
            try {
                // As in addMembers, both arguments are copied together so that any references
                // shared between the identifier and the array elements stay shared in the copies.
                Object args[] = Util.copyObjects(new Object[] {
                    domainObjectId, memberRoles
                }, _orb());
                DomainObjectIdentifierVo domainObjectId_copy = (DomainObjectIdentifierVo)args[0];
                MemberRoleVo memberRoles_copy[] = (MemberRoleVo[])args[1];
                ((Membership)so.servant).removeMembers(domainObjectId_copy, memberRoles_copy);
                return;
            } catch(Throwable ex) {
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                if(exCopy instanceof MembershipException)
                    throw (MembershipException)exCopy;
                throw Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * The ORB or a narrow operation creates instances and attaches a delegate later. A stub
     * without a delegate cannot make calls.
     */
    public _CollaborativeComponent_Stub()
    {
    }

    /**
     * Seven repository ids, listed with CollaborativeComponent first and followed by every
     * interface the remote type extends. Each id uses the RMI: prefix of the Java-to-IDL mapping.
     */
    private static final String _type_ids[] = {
        "RMI:com.ibm.workplace.interfaces.service.CollaborativeComponent:0000000000000000", "RMI:com.ibm.workplace.interfaces.service.Membership:0000000000000000", "RMI:com.ibm.workplace.interfaces.service.Transactional:0000000000000000", "RMI:com.ibm.workplace.interfaces.service.ServiceEjb:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000", "RMI:com.ibm.workplace.interfaces.service.Lifecycle:0000000000000000", 
        "RMI:com.ibm.workplace.interfaces.service.Sensor:0000000000000000"
    };
    /**
     * Each of these Class fields starts as null and is filled on first use by the cache-or-load
     * expressions in the methods. There is no locking, so concurrent first calls may each run
     * loadClass before one value remains.
     */
    static Class ejbHomeClass;
    static Class ejbObjectClass;
    static Class removeExceptionClass;
    static Class handleClass;
    static Class transactionalClass;
    static Class domainObjectIdentifierVoClass;
    /**
     * Holds the class of MemberRoleVo[] rather than of MemberRoleVo itself. Both addMembers and
     * removeMembers use it to marshal the role array.
     */
    static Class memberRoleVoArrayClass;
    static Class membershipExceptionClass;
    static Class membershipClass;
    static Class roleVoArrayClass;
    static Class createCriteriaVoClass;
    static Class lifecycleExceptionClass;
    static Class lifecycleClass;
    static Class sensorValueVoClass;
    static Class sensorExceptionClass;
    static Class sensorClass;

}
