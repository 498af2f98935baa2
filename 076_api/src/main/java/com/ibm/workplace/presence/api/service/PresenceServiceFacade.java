/*
 * Routes presence publish, subscribe, unpublish and unsubscribe requests to a remote presence EJB,
 * and reports the outcome as a boolean instead of throwing. A single eagerly built instance holds
 * one JNDI naming context for all calls. Each request method first calls getPresenceServices,
 * which looks up the remote home under a fixed JNDI name, narrows it and creates a remote object,
 * and then forwards the data and listeners to it. A null remote object or a RemoteException from
 * the forwarded call makes the method return false. A true result means only that the call was
 * handed off without a remote failure, because the remote methods return nothing.
 */
package com.ibm.workplace.presence.api.service;

import com.ibm.workplace.presence.api.datamodel.NotifyListener;
import com.ibm.workplace.presence.api.datamodel.PublishData;
import com.ibm.workplace.presence.api.datamodel.SubscribeData;
import com.ibm.workplace.presence.api.datamodel.UnpublishData;
import com.ibm.workplace.presence.api.datamodel.UnsubscribeData;
import com.ibm.workplace.presence.api.exceptions.InitialContextRuntimeException;
import com.ibm.workplace.presence.api.listener.RequestCompletionListener;

import java.rmi.RemoteException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class PresenceServiceFacade
{
    private static final Logger _logger = Logger.getLogger(PresenceServiceFacade.class.getName());

    /**
     * The JNDI name the remote home must be bound under; getPresenceServices looks it up again on
     * every request.
     */
    private static final String PRESENCE_SERVICE_JNDI_NAME = "ejb/com/ibm/wkplc/presence/services/PresenceServicesHome";

    /**
     * Set only by the constructor and shared by every call made through the singleton.
     */
    private Context _ctx = null;

    /**
     * Created during class initialization, so a naming failure in the constructor shows up on
     * first use of the class as an ExceptionInInitializerError wrapping the runtime exception.
     */
    private static final PresenceServiceFacade _instance = new PresenceServiceFacade();

    public static PresenceServiceFacade getInstance()
    {
        return _instance;
    }

    private PresenceServiceFacade()
    {
        try
        {
            _ctx = new InitialContext();
        } catch (NamingException e)
        {
            if (_logger.isLoggable(Level.SEVERE))
            {
                _logger.severe("error.init.context");
            }
            // Wraps the checked NamingException in an unchecked exception so the static
            // initializer can fail; the exception's text is appended to the message.
            throw new InitialContextRuntimeException("error.init.context" + e);
        }
    }

    /**
     * Returns false if no remote object could be obtained or the remote call threw
     * RemoteException, and true otherwise; other runtime exceptions propagate to the caller.
     */
    public boolean doPublish(PublishData data, RequestCompletionListener listener)
    {
        if (_logger.isLoggable(Level.FINEST))
        {
            _logger.log(Level.FINEST, "PresenceServerFacada::doPublish() - in.");
        }

        try
        {
            PresenceServices ps = getPresenceServices();
            // A null here means the lookup or the create step failed, and getPresenceServices has
            // already logged the cause at SEVERE.
            if (ps == null)
            {
                return false;
            } else
            {
                ps.doPublish(data, listener);
            }
        } catch (RemoteException e)
        {
            if ( _logger.isLoggable(Level.FINE) )
            {
                // data.toString() is evaluated only when FINE logging is enabled.
                _logger.log(Level.FINE, "Can not exceute publish on presence server , data : {0}", data.toString());
            }
            return false;
        }

        if (_logger.isLoggable(Level.FINEST))
        {
            _logger.log(Level.FINEST, "PresenceServerFacada::doPublish() - out.");
        }

        return true;
    }

    /**
     * Follows the same contract as doPublish, and also passes notifyListener through to the remote
     * subscribe.
     */
    public boolean doSubscribe(SubscribeData data, RequestCompletionListener listener, NotifyListener notifyListener)
    {
        if (_logger.isLoggable(Level.FINEST))
        {
            _logger.log(Level.FINEST, "in.");
        }

        try
        {
            PresenceServices ps = getPresenceServices();
            if (ps == null)
            {
                return false;
            } else
            {
                ps.doSubscribe(data, listener, notifyListener);
            }
        } catch (RemoteException e)
        {
            if ( _logger.isLoggable(Level.FINE) )
            {
                _logger.log(Level.FINE, "Can not exceute subscribe on presence server , data : {0}", data.toString());
            }

            return false;
        }

        if (_logger.isLoggable(Level.FINEST))
        {
            _logger.log(Level.FINEST, "out.");
        }

        return true;
    }

    /**
     * Follows the same false/true contract as doPublish, but logs only on entry.
     */
    public boolean doUnpublish(UnpublishData data, RequestCompletionListener listener)
    {
        if (_logger.isLoggable(Level.FINEST))
        {
            _logger.log(Level.FINEST, "in.");
        }

        try
        {
            PresenceServices ps = getPresenceServices();
            if (ps == null)
            {
                return false;
            } else
            {
                ps.doUnpublish(data, listener);
            }
        } catch (RemoteException e)
        {
            if ( _logger.isLoggable(Level.FINE) )
            {
                _logger.log(Level.FINE, "Can not exceute unpublish on presence server , data : {0}", data.toString());
            }
            return false;
        }

        return true;
    }

    /**
     * Follows the same false/true contract as doPublish for unsubscribe requests.
     */
    public boolean doUnsubscribe(UnsubscribeData data, RequestCompletionListener listener)
    {
        if (_logger.isLoggable(Level.FINEST))
        {
            _logger.log(Level.FINEST, "in.");
        }

        try
        {
            PresenceServices ps = getPresenceServices();
            if (ps == null)
            {
                return false;
            } else
            {
                ps.doUnsubscribe(data, listener);
            }
        } catch (RemoteException e)
        {
            if ( _logger.isLoggable(Level.FINE) )
            {
                _logger.log(Level.FINE, "Can not exceute un-subscribe on presence server , data : {0}", data.toString());
            }

            return false;
        }

        if (_logger.isLoggable(Level.FINEST))
        {
            _logger.log(Level.FINEST, "out.");
        }

        return true;
    }

    /**
     * Nothing is cached, so each call does a fresh JNDI lookup and home.create() and every request
     * gets its own remote object. Returns null after logging if any of the three checked failures
     * occurs; a ClassCastException from narrow is not caught.
     */
    private PresenceServices getPresenceServices()
    {
        if (_logger.isLoggable(Level.FINEST))
        {
            _logger.finest("PresenceServerFacada::getPresenceServices() - in ");
        }

        PresenceServices res = null;
        try
        {
            Object obj = _ctx.lookup(PRESENCE_SERVICE_JNDI_NAME);
            // Guards against a name that is bound to null; an unbound name instead throws a
            // NamingException, which is caught below.
            if (obj == null)
            {
                if (_logger.isLoggable(Level.SEVERE))
                {
                    _logger.log(Level.SEVERE, "error.unable.to.locate.ejb", PRESENCE_SERVICE_JNDI_NAME);
                }
                return null;
            }

            // Uses narrow instead of a plain cast because RMI-IIOP stubs may not be directly
            // castable to the home interface.
            PresenceServicesHome home = (PresenceServicesHome)PortableRemoteObject.narrow(obj, PresenceServicesHome.class);
            res = home.create();
        } catch (RemoteException e)
        {
            if (_logger.isLoggable(Level.SEVERE))
            {
                _logger.log(Level.SEVERE, "error.remote.exception", new Object[]
                                                               { e, PRESENCE_SERVICE_JNDI_NAME });
            }
        } catch (CreateException e)
        {
            if (_logger.isLoggable(Level.SEVERE))
            {
                _logger.log(Level.SEVERE, "error.create.local.ejb", new Object[]
                                                               { PRESENCE_SERVICE_JNDI_NAME, e });
            }
        } catch (NamingException e)
        {
            if (_logger.isLoggable(Level.SEVERE))
            {
                _logger.log(Level.SEVERE, "error.naming.exception.ejb", new Object[]
                                                               { e, PRESENCE_SERVICE_JNDI_NAME });
            }
        }

        if (_logger.isLoggable(Level.FINEST))
        {
            _logger.finest("PresenceServerFacada::getPresenceServices() - out ");
        }

        // Stays null if any of the catch blocks ran.
        return res;
    }

}
