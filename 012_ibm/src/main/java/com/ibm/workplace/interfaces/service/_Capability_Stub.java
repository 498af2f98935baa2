/*
 * Acts as the client-side proxy for the Capability remote interface over RMI-IIOP. Each method
 * either sends a request to the remote object or, when the target is in the same ORB, calls the
 * servant directly. A remote call opens a request by operation name, writes its arguments, invokes
 * it, reads the reply and releases the reply stream in finally. Failures reported in the reply
 * arrive as a repository id and are mapped to checked exceptions, while CORBA system exceptions
 * become RemoteException through Util.mapSystemException. A local call sits between
 * _servant_preinvoke and _servant_postinvoke and passes objects and thrown exceptions through
 * Util.copyObject, and a remarshal request or a refused servant makes the method call itself
 * again.
 */
package com.ibm.workplace.interfaces.service;

public class _Capability_Stub extends javax.rmi.CORBA.Stub implements com.ibm.workplace.interfaces.service.Capability 
{
    /**
     * Repository ids of the interfaces this stub stands for, most derived first; _ids hands out
     * this shared array itself, so callers must not modify it.
     */
    private static final java.lang.String[] _type_ids = {
        "RMI:com.ibm.workplace.interfaces.service.Capability:0000000000000000",
        "RMI:com.ibm.workplace.interfaces.service.ServiceEjb:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    public java.lang.String[] _ids() { return _type_ids; }

    /**
     * Turns a missing class into the unchecked NoClassDefFoundError, so the stub methods need not
     * declare ClassNotFoundException.
     */
    private static java.lang.Class loadClass (java.lang.String name)
    {
        try {
            return java.lang.Class.forName (name);
        } catch (java.lang.ClassNotFoundException ex) {
            throw new java.lang.NoClassDefFoundError (ex.getMessage());
        }
    }

    /**
     * The target does the comparison; this method only carries arg0 there and brings the boolean
     * back.
     */
    public boolean isIdentical(javax.ejb.EJBObject arg0) throws java.rmi.RemoteException
    {
        // isLocal is checked on each call rather than cached, so a retry may take either path.
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("isIdentical", true);
                    // arg0 is written as an object reference, not as a serialized value, so the
                    // server receives a reference to the same bean.
                    javax.rmi.CORBA.Util.writeRemoteObject(_out, arg0);
                    in = (org.omg.CORBA.portable.InputStream)_invoke(_out);
                    return in.read_boolean();
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA.portable.InputStream)ex.getInputStream();
                    java.lang.String id = in.read_string();
                    // isIdentical declares no exception beyond RemoteException, so any exception
                    // id in the reply becomes UnexpectedException carrying that id.
                    throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // RemarshalException means the ORB wants the request sent again; the recursive
                    // call restarts from the isLocal check.
                    return isIdentical(arg0);
                } finally {
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                // Covers the whole remote path, so ORB and transport failures reach the caller as
                // RemoteException rather than unchecked CORBA exceptions.
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // The servant is checked against EJBObject because that interface declares
            // isIdentical; null means no local servant can take the call.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke
                ("isIdentical",loadClass("javax.ejb.EJBObject"));
            if (so == null) {
               return isIdentical(arg0);
            }
            try {
                // The argument passes through Util.copyObject before the servant sees it, so local
                // calls keep the pass-by-value behaviour of remote ones.
                arg0 = (javax.ejb.EJBObject)javax.rmi.CORBA.Util.copyObject(arg0,_orb());
                return ((javax.ejb.EJBObject) so.servant).isIdentical(arg0);
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex,_orb());
                // Exceptions are copied too, then Util.wrapException turns them into what the
                // caller receives.
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                // Runs on every exit after a successful preinvoke, including exceptions, so the
                // ORB's per-call servant state is released.
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * remove is the only method with a declared application exception, RemoveException, so both of
     * its paths single it out.
     */
    public void remove() throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("remove", true);
                    _invoke(_out);
                    return;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    java.lang.String id = in.read_string();
                    // Only the RemoveException id is unmarshalled as a value of that class; every
                    // other id becomes UnexpectedException.
                    if (id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                        throw (javax.ejb.RemoveException)in.read_value(loadClass("javax.ejb.RemoveException"));
                    throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // The retried call's outcome is final; this invocation then only releases its
                    // own reply and ends.
                    remove();
                } finally {
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke
                ("remove",loadClass("javax.ejb.EJBObject"));
            if (so == null) {
               // The return stops the servant path from running after the retry has finished.
               remove();
	       return;
            }
            try {
                ((javax.ejb.EJBObject) so.servant).remove();
                return;
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex,_orb());
                // A RemoveException is rethrown as itself, so local and remote callers see the
                // same checked exception.
                if (exCopy instanceof javax.ejb.RemoveException)
                    throw (javax.ejb.RemoveException)exCopy;
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    public javax.ejb.Handle getHandle() throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    // The operation name uses the attribute-getter form, _get_handle, as do
                    // _get_EJBHome and _get_primaryKey.
                    org.omg.CORBA.portable.OutputStream _out = _request("_get_handle", true);
                    in = (org.omg.CORBA_2_3.portable.InputStream)_invoke(_out);
                    // Handle is an abstract interface, so the reply may hold either an object
                    // reference or a value, and read_abstract_interface reads whichever the stream
                    // carries.
                    return (javax.ejb.Handle)in.read_abstract_interface(loadClass("javax.ejb.Handle"));
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                    java.lang.String id = in.read_string();
                    throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    return getHandle();
                } finally {
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke
                ("_get_handle",loadClass("javax.ejb.EJBObject"));
            if (so == null) {
               return getHandle();
            }
            try {
                // The handle returned by the servant passes through Util.copyObject before the
                // caller gets it.
                return (javax.ejb.Handle)javax.rmi.CORBA.Util.copyObject(((javax.ejb.EJBObject) so.servant).getHandle(),_orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex,_orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    public javax.ejb.EJBHome getEJBHome() throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("_get_EJBHome", true);
                    in = (org.omg.CORBA.portable.InputStream)_invoke(_out);
                    // Passing EJBHome.class lets read_Object give back a reference of that type
                    // for the cast.
                    return (javax.ejb.EJBHome)in.read_Object(javax.ejb.EJBHome.class);
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA.portable.InputStream)ex.getInputStream();
                    java.lang.String id = in.read_string();
                    throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    return getEJBHome();
                } finally {
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke
                ("_get_EJBHome",loadClass("javax.ejb.EJBObject"));
            if (so == null) {
               return getEJBHome();
            }
            try {
                return (javax.ejb.EJBHome)javax.rmi.CORBA.Util.copyObject(((javax.ejb.EJBObject) so.servant).getEJBHome(),_orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex,_orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    public java.lang.Object getPrimaryKey() throws java.rmi.RemoteException
    {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("_get_primaryKey", true);
                    in = (org.omg.CORBA.portable.InputStream)_invoke(_out);
                    // The key's type is not fixed by the interface, so it travels as a CORBA any
                    // and Util.readAny reads it back.
                    return (java.lang.Object)javax.rmi.CORBA.Util.readAny(in);
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA.portable.InputStream)ex.getInputStream();
                    java.lang.String id = in.read_string();
                    throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    return getPrimaryKey();
                } finally {
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke
                ("_get_primaryKey",loadClass("javax.ejb.EJBObject"));
            if (so == null) {
               return getPrimaryKey();
            }
            try {
                // The key goes through Util.copyObject like the other local object results.
                return (java.lang.Object)javax.rmi.CORBA.Util.copyObject(((javax.ejb.EJBObject) so.servant).getPrimaryKey(),_orb());
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable)javax.rmi.CORBA.Util.copyObject(ex,_orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
    }

    /**
     * Takes no arguments and returns a primitive, so its local path copies neither arguments nor
     * result.
     */
    public boolean supportWmmSoftGroups() throws java.rmi.RemoteException {
        if (!javax.rmi.CORBA.Util.isLocal(this)) {
            try {
                org.omg.CORBA.portable.InputStream in = null;
                try {
                    org.omg.CORBA.portable.OutputStream _out = _request("supportWmmSoftGroups", true);
                    in = (org.omg.CORBA.portable.InputStream)_invoke(_out);
                    return in.read_boolean();
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    in = (org.omg.CORBA.portable.InputStream)ex.getInputStream();
                    java.lang.String id = in.read_string();
                    throw new java.rmi.UnexpectedException(id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    return supportWmmSoftGroups();
                } finally {
                    _releaseReply(in);
                }
            } catch (org.omg.CORBA.SystemException ex) {
                throw javax.rmi.CORBA.Util.mapSystemException(ex);
            }
        } else {
            // The servant is checked against Capability rather than EJBObject because Capability
            // declares this operation.
            org.omg.CORBA.portable.ServantObject so = _servant_preinvoke ("supportWmmSoftGroups", loadClass("com.ibm.workplace.interfaces.service.Capability"));
            if (so == null) {
               return supportWmmSoftGroups();
            }
            try {
                return ((com.ibm.workplace.interfaces.service.Capability) so.servant).supportWmmSoftGroups();
            } catch (java.lang.Throwable ex) {
                java.lang.Throwable exCopy = (java.lang.Throwable) javax.rmi.CORBA.Util.copyObject(ex, _orb());
                throw javax.rmi.CORBA.Util.wrapException(exCopy);
            } finally {
                _servant_postinvoke(so);
            }
        }
        
    }
}
