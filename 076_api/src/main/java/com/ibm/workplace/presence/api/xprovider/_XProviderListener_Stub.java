package com.ibm.workplace.presence.api.xprovider;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ServantObject;

/**
 * Client-side RMI-IIOP stub for XProviderListener. Every method works the same way: if the target
 * servant lives in this ORB, it calls the servant directly. Otherwise it marshals a request, sends
 * it and unmarshals the reply. Both paths must keep the same by-value semantics, so a caller
 * cannot tell which one ran.
 */
public class _XProviderListener_Stub
    extends javax.rmi.CORBA.Stub
    implements com.ibm.workplace.presence.api.xprovider.XProviderListener
{

    // Stub's type IDs..
    private static final String[] _type_ids = {
        "RMI:com.ibm.workplace.presence.api.xprovider.XProviderListener:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000",
        "RMI:com.ibm.workplace.presence.api.xprovider.XProviderRequestCompletionListener:0000000000000000",
        "RMI:com.ibm.workplace.presence.api.xprovider.XProviderNotifyListener:0000000000000000"
    };

    /**
     * The first ID is the most-derived interface, followed by the interfaces it extends. The ORB's
     * _is_a and narrowing checks compare against this list, so entries must not be removed or
     * renamed.
     */
    public String[] _ids()
    {
        return _type_ids;
    }

    /**
     * These Class fields are resolved lazily by the ternaries below. They are not synchronized,
     * but a race only loads the same class twice, which is harmless.
     */
    static Class ejbHomeClass;
    static Class ejbObjectClass;
    static Class removeExceptionClass;
    static Class handleClass;
    static Class subscribeDataClass;
    static Class requestCompletionListenerClass;
    static Class notifyDataClass;
    static Class notifyListenerClass;

    /**
     * Turns the checked ClassNotFoundException into an Error so this call can sit inside the
     * inline ternaries below. The error message keeps only the name that was not found.
     */
    static Class loadClass( String name )
    {
        try {
            return Class.forName( name );
        } catch ( ClassNotFoundException ex ) {
            throw new NoClassDefFoundError( ex.getMessage( ));
        }
    }

    /**
     * The "_get_EJBHome" operation name must match exactly what the server side expects for this
     * getter.
     */
    public javax.ejb.EJBHome getEJBHome() throws java.rmi.RemoteException
    {
        if ( Util.isLocal( this )) {
            // look up the servant and invoke method on it directly
            ServantObject servantObj = _servant_preinvoke( "_get_EJBHome", ejbObjectClass == null ? ( ejbObjectClass = loadClass( "javax.ejb.EJBObject" )) : ejbObjectClass );
            if ( servantObj == null )
                // if we couldn't get a servant, don't try to invoke
                // directly, we'll translate the local method to remote form
                // and go through the usual remote path instead
                return getEJBHome();
            try {
                javax.ejb.EJBHome result =
                    ((javax.ejb.EJBObject)servantObj.servant).getEJBHome();

                // copy result to prevent aliasing (if appropriate)
                return (javax.ejb.EJBHome) Util.copyObject( result, _orb() );
            } catch (Throwable t) {
                // copy throwable to prevent aliasing (if appropriate)
                Throwable tCopy = (Throwable) Util.copyObject( t, _orb() );
                // The copied Throwable is rethrown as a RemoteException, the only checked
                // exception this method declares.
                throw Util.wrapException( tCopy );
            } finally {
                // This must run on every exit from the local call, including when an exception is
                // thrown, to pair with _servant_preinvoke.
                _servant_postinvoke( servantObj );
            }
        }

        InputStream inputStream = null;
        try {
            org.omg.CORBA.portable.OutputStream out =
                _request( "_get_EJBHome", true );
            inputStream = _invoke( out );

            // Unmarshal the output
            return (javax.ejb.EJBHome) inputStream.read_Object( ejbHomeClass == null ? ( ejbHomeClass = loadClass( "javax.ejb.EJBHome" )) : ejbHomeClass );
        } catch ( org.omg.CORBA.portable.ApplicationException ex ) { 
            // The reply carries a user exception, identified first by its repository ID string.
            // This method declares no such exception, so every ID becomes UnexpectedException.
            try {
                inputStream = ex.getInputStream();
                String exId = inputStream.read_string();
                throw new java.rmi.UnexpectedException( exId );
            } catch ( org.omg.CORBA.SystemException sysEx ) {
                throw Util.mapSystemException( sysEx );
            }
        } catch ( org.omg.CORBA.portable.RemarshalException ex ) { 
            // The ORB asked for the request to be resent, so the whole call is redone from the
            // start, including the local check and marshalling.
            return getEJBHome( );

        } catch ( org.omg.CORBA.SystemException ex ) { 
            throw Util.mapSystemException( ex );

        } finally {
            // This runs on every exit path. inputStream is still null if no reply or exception
            // stream was obtained.
            _releaseReply( inputStream );

        }
    }

    public javax.ejb.Handle getHandle() throws java.rmi.RemoteException
    {
        if ( Util.isLocal( this )) {
            // look up the servant and invoke method on it directly
            ServantObject servantObj = _servant_preinvoke( "_get_handle", ejbObjectClass == null ? ( ejbObjectClass = loadClass( "javax.ejb.EJBObject" )) : ejbObjectClass );
            if ( servantObj == null )
                // if we couldn't get a servant, don't try to invoke
                // directly, we'll translate the local method to remote form
                // and go through the usual remote path instead
                return getHandle();
            try {
                javax.ejb.Handle result =
                    ((javax.ejb.EJBObject)servantObj.servant).getHandle();

                // copy result to prevent aliasing (if appropriate)
                return (javax.ejb.Handle) Util.copyObject( result, _orb() );
            } catch (Throwable t) {
                // copy throwable to prevent aliasing (if appropriate)
                Throwable tCopy = (Throwable) Util.copyObject( t, _orb() );
                throw Util.wrapException( tCopy );
            } finally {
                _servant_postinvoke( servantObj );
            }
        }

        org.omg.CORBA_2_3.portable.InputStream inputStream = null;
        try {
            org.omg.CORBA.portable.OutputStream out =
                _request( "_get_handle", true );
            inputStream = (org.omg.CORBA_2_3.portable.InputStream)_invoke( out );

            // Unmarshal the output
            return (javax.ejb.Handle) inputStream.read_abstract_interface( handleClass == null ? ( handleClass = loadClass( "javax.ejb.Handle" )) : handleClass );
        } catch ( org.omg.CORBA.portable.ApplicationException ex ) { 
            try {
                inputStream = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                String exId = inputStream.read_string();
                throw new java.rmi.UnexpectedException( exId );
            } catch ( org.omg.CORBA.SystemException sysEx ) {
                throw Util.mapSystemException( sysEx );
            }
        } catch ( org.omg.CORBA.portable.RemarshalException ex ) { 
            return getHandle( );

        } catch ( org.omg.CORBA.SystemException ex ) { 
            throw Util.mapSystemException( ex );

        } finally {
            _releaseReply( inputStream );

        }
    }


    public java.lang.Object getPrimaryKey() throws java.rmi.RemoteException
    {
        if ( Util.isLocal( this )) {
            // look up the servant and invoke method on it directly
            ServantObject servantObj = _servant_preinvoke( "_get_primaryKey", ejbObjectClass == null ? ( ejbObjectClass = loadClass( "javax.ejb.EJBObject" )) : ejbObjectClass );
            if ( servantObj == null )
                // if we couldn't get a servant, don't try to invoke
                // directly, we'll translate the local method to remote form
                // and go through the usual remote path instead
                return getPrimaryKey();
            try {
                java.lang.Object result =
                    ((javax.ejb.EJBObject)servantObj.servant).getPrimaryKey();

                // copy result to prevent aliasing (if appropriate)
                return Util.copyObject( result, _orb() );
            } catch (Throwable t) {
                // copy throwable to prevent aliasing (if appropriate)
                Throwable tCopy = (Throwable) Util.copyObject( t, _orb() );
                throw Util.wrapException( tCopy );
            } finally {
                _servant_postinvoke( servantObj );
            }
        }

        InputStream inputStream = null;
        try {
            org.omg.CORBA.portable.OutputStream out =
                _request( "_get_primaryKey", true );
            inputStream = _invoke( out );

            // Unmarshal the output
            return Util.readAny( inputStream );
        } catch ( org.omg.CORBA.portable.ApplicationException ex ) { 
            try {
                inputStream = ex.getInputStream();
                String exId = inputStream.read_string();
                throw new java.rmi.UnexpectedException( exId );
            } catch ( org.omg.CORBA.SystemException sysEx ) {
                throw Util.mapSystemException( sysEx );
            }
        } catch ( org.omg.CORBA.portable.RemarshalException ex ) { 
            return getPrimaryKey( );

        } catch ( org.omg.CORBA.SystemException ex ) { 
            throw Util.mapSystemException( ex );

        } finally {
            _releaseReply( inputStream );

        }
    }


    public boolean isIdentical( javax.ejb.EJBObject arg1 ) throws java.rmi.RemoteException
    {
        if ( Util.isLocal( this )) {
            // look up the servant and invoke method on it directly
            ServantObject servantObj = _servant_preinvoke( "isIdentical", ejbObjectClass == null ? ( ejbObjectClass = loadClass( "javax.ejb.EJBObject" )) : ejbObjectClass );
            if ( servantObj == null )
                // if we couldn't get a servant, don't try to invoke
                // directly, we'll translate the local method to remote form
                // and go through the usual remote path instead
                return isIdentical(arg1);
            try {
                // copy arg1 to prevent aliasing (if appropriate)
                arg1 = (javax.ejb.EJBObject) Util.copyObject( arg1, _orb() );

                boolean result =
                    ((javax.ejb.EJBObject)servantObj.servant).isIdentical(arg1);

                // The boolean result is a primitive, so unlike object results it needs no copy.
                return result;
            } catch (Throwable t) {
                // copy throwable to prevent aliasing (if appropriate)
                Throwable tCopy = (Throwable) Util.copyObject( t, _orb() );
                throw Util.wrapException( tCopy );
            } finally {
                _servant_postinvoke( servantObj );
            }
        }

        InputStream inputStream = null;
        try {
            org.omg.CORBA.portable.OutputStream out =
                _request( "isIdentical", true );

            // arg1 is written as an object reference, not by value, so the server compares the
            // same remote identity.
            Util.writeRemoteObject( out, arg1 );

            inputStream = _invoke( out );

            // Unmarshal the output
            return inputStream.read_boolean();
        } catch ( org.omg.CORBA.portable.ApplicationException ex ) { 
            try {
                inputStream = ex.getInputStream();
                String exId = inputStream.read_string();
                throw new java.rmi.UnexpectedException( exId );
            } catch ( org.omg.CORBA.SystemException sysEx ) {
                throw Util.mapSystemException( sysEx );
            }
        } catch ( org.omg.CORBA.portable.RemarshalException ex ) { 
            return isIdentical( arg1 );

        } catch ( org.omg.CORBA.SystemException ex ) { 
            throw Util.mapSystemException( ex );

        } finally {
            _releaseReply( inputStream );

        }
    }


    public boolean onNotify( com.ibm.workplace.presence.api.xprovider.XProviderNotifyData arg1 ) throws java.rmi.RemoteException
    {
        if ( Util.isLocal( this )) {
            // look up the servant and invoke method on it directly
            ServantObject servantObj = _servant_preinvoke( "onNotify", notifyListenerClass == null ? ( notifyListenerClass = loadClass( "com.ibm.workplace.presence.api.xprovider.XProviderNotifyListener" )) : notifyListenerClass );
            if ( servantObj == null )
                // if we couldn't get a servant, don't try to invoke
                // directly, we'll translate the local method to remote form
                // and go through the usual remote path instead
                return onNotify(arg1);
            try {
                // copy arg1 to prevent aliasing (if appropriate)
                arg1 = (com.ibm.workplace.presence.api.xprovider.XProviderNotifyData) Util.copyObject( arg1, _orb() );

                boolean result =
                    ((com.ibm.workplace.presence.api.xprovider.XProviderNotifyListener)servantObj.servant).onNotify(arg1);

                return result;
            } catch (Throwable t) {
                // copy throwable to prevent aliasing (if appropriate)
                Throwable tCopy = (Throwable) Util.copyObject( t, _orb() );
                throw Util.wrapException( tCopy );
            } finally {
                _servant_postinvoke( servantObj );
            }
        }

        org.omg.CORBA_2_3.portable.InputStream inputStream = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out =
                (org.omg.CORBA_2_3.portable.OutputStream)_request( "onNotify", true );

            // The notify data is sent by value with its declared class, which needs the CORBA_2_3
            // stream cast on the line above.
            out.write_value( arg1, notifyDataClass == null ? ( notifyDataClass = loadClass( "com.ibm.workplace.presence.api.xprovider.XProviderNotifyData" )) : notifyDataClass);

            inputStream = (org.omg.CORBA_2_3.portable.InputStream)_invoke( out );

            // Unmarshal the output
            return inputStream.read_boolean();
        } catch ( org.omg.CORBA.portable.ApplicationException ex ) { 
            try {
                inputStream = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                String exId = inputStream.read_string();
                throw new java.rmi.UnexpectedException( exId );
            } catch ( org.omg.CORBA.SystemException sysEx ) {
                throw Util.mapSystemException( sysEx );
            }
        } catch ( org.omg.CORBA.portable.RemarshalException ex ) { 
            return onNotify( arg1 );

        } catch ( org.omg.CORBA.SystemException ex ) { 
            throw Util.mapSystemException( ex );

        } finally {
            _releaseReply( inputStream );

        }
    }


    public void onRequestCompleted( com.ibm.workplace.presence.api.xprovider.XProviderSubscribeData arg1, int arg2 ) throws java.rmi.RemoteException
    {
        if ( Util.isLocal( this )) {
            // look up the servant and invoke method on it directly
            ServantObject servantObj = _servant_preinvoke( "onRequestCompleted", requestCompletionListenerClass == null ? ( requestCompletionListenerClass = loadClass( "com.ibm.workplace.presence.api.xprovider.XProviderRequestCompletionListener" )) : requestCompletionListenerClass );
            if ( servantObj == null ) {
                // if we couldn't get a servant, don't try to invoke
                // directly, we'll translate the local method to remote form
                // and go through the usual remote path instead
                onRequestCompleted(arg1, arg2);
                return;
            }
            try {
                // copy arg1 to prevent aliasing (if appropriate)
                arg1 = (com.ibm.workplace.presence.api.xprovider.XProviderSubscribeData) Util.copyObject( arg1, _orb() );

                ((com.ibm.workplace.presence.api.xprovider.XProviderRequestCompletionListener)servantObj.servant).onRequestCompleted(arg1, arg2);

                return;
            } catch (Throwable t) {
                // copy throwable to prevent aliasing (if appropriate)
                Throwable tCopy = (Throwable) Util.copyObject( t, _orb() );
                throw Util.wrapException( tCopy );
            } finally {
                _servant_postinvoke( servantObj );
            }
        }

        org.omg.CORBA_2_3.portable.InputStream inputStream = null;
        try {
            org.omg.CORBA_2_3.portable.OutputStream out =
                (org.omg.CORBA_2_3.portable.OutputStream)_request( "onRequestCompleted", true );

            // Arguments must be written in declaration order, because the server reads them in
            // that same sequence.
            out.write_value( arg1, subscribeDataClass == null ? ( subscribeDataClass = loadClass( "com.ibm.workplace.presence.api.xprovider.XProviderSubscribeData" )) : subscribeDataClass);
            // A Java int maps to an IDL long, which is 32 bits. For example, a value of 7 is
            // written as four bytes.
            out.write_long( arg2 );

            // The method returns void, so the reply body is not read. Only exceptions are carried
            // back.
            _invoke( out );

        } catch ( org.omg.CORBA.portable.ApplicationException ex ) { 
            try {
                inputStream = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                String exId = inputStream.read_string();
                throw new java.rmi.UnexpectedException( exId );
            } catch ( org.omg.CORBA.SystemException sysEx ) {
                throw Util.mapSystemException( sysEx );
            }
        } catch ( org.omg.CORBA.portable.RemarshalException ex ) { 
            // The call is retried after remarshalling, and normal completion falls through with no
            // return value.
            onRequestCompleted( arg1, arg2 );

        } catch ( org.omg.CORBA.SystemException ex ) { 
            throw Util.mapSystemException( ex );

        } finally {
            _releaseReply( inputStream );

        }
    }


    public void remove() throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        if ( Util.isLocal( this )) {
            // look up the servant and invoke method on it directly
            ServantObject servantObj = _servant_preinvoke( "remove", ejbObjectClass == null ? ( ejbObjectClass = loadClass( "javax.ejb.EJBObject" )) : ejbObjectClass );
            if ( servantObj == null ) {
                // if we couldn't get a servant, don't try to invoke
                // directly, we'll translate the local method to remote form
                // and go through the usual remote path instead
                remove();
                return;
            }
            try {
                ((javax.ejb.EJBObject)servantObj.servant).remove();

                return;
            } catch (Throwable t) {
                // copy throwable to prevent aliasing (if appropriate)
                Throwable tCopy = (Throwable) Util.copyObject( t, _orb() );
                // RemoveException is the only checked exception remove() declares besides
                // RemoteException. It is therefore rethrown as is, and everything else is wrapped.
                if (tCopy instanceof javax.ejb.RemoveException) {
                    throw (javax.ejb.RemoveException) tCopy;
                } else {
                    throw Util.wrapException( tCopy );
                }
            } finally {
                _servant_postinvoke( servantObj );
            }
        }

        org.omg.CORBA_2_3.portable.InputStream inputStream = null;
        try {
            org.omg.CORBA.portable.OutputStream out =
                _request( "remove", true );
            _invoke( out );

        } catch ( org.omg.CORBA.portable.ApplicationException ex ) { 
            try {
                inputStream = (org.omg.CORBA_2_3.portable.InputStream)ex.getInputStream();
                String exId = inputStream.read_string();
                // This is the only user exception recognised here. The ID must match exactly what
                // the server writes before the exception value, or the exception surfaces as
                // UnexpectedException instead.
                if (exId.equals("IDL:javax/ejb/RemoveEx:1.0"))
                    throw (javax.ejb.RemoveException) inputStream.read_value(removeExceptionClass == null ? ( removeExceptionClass = loadClass( "javax.ejb.RemoveException" )) : removeExceptionClass);
                throw new java.rmi.UnexpectedException( exId );
            } catch ( org.omg.CORBA.SystemException sysEx ) {
                throw Util.mapSystemException( sysEx );
            }
        } catch ( org.omg.CORBA.portable.RemarshalException ex ) { 
            remove( );

        } catch ( org.omg.CORBA.SystemException ex ) { 
            throw Util.mapSystemException( ex );

        } finally {
            _releaseReply( inputStream );

        }
    }


}
