/*
 * Client-side RMI-IIOP stub for RequestCompletionListener. onRequestCompleted either marshals the
 * call through the ORB or, when the servant lives in the same process, calls it directly on copied
 * arguments. Both paths report failures as RemoteException types. The static Class fields are
 * filled lazily by classForName and shared by all calls.
 */
package com.ibm.workplace.presence.api.listener;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.Map;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

public class _RequestCompletionListener_Stub extends Stub
implements RequestCompletionListener, Remote
{
    private static final String _type_ids[] = {
    "RMI:com.ibm.workplace.presence.api.listener.RequestCompletionListener:0000000000000000"
    };

    public String[] _ids()
    {
        return _type_ids;
    }


    public boolean onRequestCompleted(String requestId, int resultCode, Map properties)
        throws RemoteException
    {
        if(!Util.isLocal(this))
        {
            InputStream in = null;
            try
            {
                OutputStream out = (OutputStream)_request("onRequestCompleted", true);
                out.write_value(requestId, (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")));
                out.write_long(resultCode);
                // properties must be Serializable at runtime, or this cast throws
                // ClassCastException before the request is sent.
                out.write_value((Serializable) properties, (mapClass != null) ? mapClass : (mapClass = classForName("java.util.Map")));
                in = (InputStream)_invoke(out);
                boolean $result = in.read_boolean();
                return $result;
            }
            catch(ApplicationException ex)
            {
                in = (InputStream)ex.getInputStream();
                String id = in.read_string();
                // The interface declares no application exceptions, so the server's exception is
                // reported only by its repository ID.
                throw new UnexpectedException(id);
            }
            catch(RemarshalException _ex)
            {
                // The ORB asked for the request to be sent again, so the whole call is repeated.
                return onRequestCompleted(requestId, resultCode, properties);
            }
            catch(SystemException ex)
            {
                throw Util.mapSystemException(ex);
            }
            finally
            {
                _releaseReply(in);
            }
        } else
        {
            ServantObject _so = _servant_preinvoke("onRequestCompleted", (requestCompletionListenerClass != null) ? requestCompletionListenerClass : (requestCompletionListenerClass = classForName("com.ibm.workplace.presence.api.listener.RequestCompletionListener")));
            // Without a local servant the method starts over, and Util.isLocal decides the path
            // again.
            if(_so == null)
                return onRequestCompleted(requestId, resultCode, properties);
            String requestId$ = requestId;
            Map properties$ = properties;

            try
            {
                Object _arguments[] = {
                    requestId$, properties$
                };
                // The copies keep pass-by-value semantics, so changes the servant makes to the Map
                // do not reach the caller; resultCode is a primitive and needs no copy.
                Object _arguments_copy[] = Util.copyObjects(_arguments, _orb());
                requestId$ = (String)_arguments_copy[0];
                properties$ = (Map)_arguments_copy[1];
                boolean boolean1 = ((RequestCompletionListener)_so.servant).onRequestCompleted(requestId$, resultCode, properties$);
                return boolean1;
            }
            catch(Throwable ex)
            {
                // The exception is copied for the same reason, then turned by Util.wrapException
                // into the exception the caller receives.
                Throwable exCopy = (Throwable)Util.copyObject(ex, _orb());
                throw Util.wrapException(exCopy);
            }
            finally
            {
                _servant_postinvoke(_so);
            }
        }
    }

    static Class stringClass;
    static Class mapClass;
    static Class requestCompletionListenerClass;

    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException ex)
        {
            // Turns the checked exception into an Error, so the lazy field initializers need no
            // try block.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
