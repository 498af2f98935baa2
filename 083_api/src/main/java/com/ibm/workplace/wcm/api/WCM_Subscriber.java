/*
 * Wraps a PlutoSubscriber, fetched through getControllable(), as an editable Subscriber document.
 * Name, status and toString read straight from that subscriber. setEnabled changes its enabled
 * flag, sends a subscribe request when enabling with no current subscription, and then saves this
 * document through the given workspace. update and rebuild both send an update request, differ
 * only in the boolean passed, and turn deployment and not-enabled failures into the API's own
 * exceptions. isEnabled, setEnabled, update and rebuild treat a null controllable as deleted and
 * return early, while getStatus, getName and toString cast it without that check.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.deployment.DeploymentException;
import com.selmevio.deployment.subscriber.PlutoSubscriber;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.syndication.IceException;
import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.DocumentSaveException;
import com.ibm.workplace.wcm.api.exceptions.DuplicateChildException;
import com.ibm.workplace.wcm.api.exceptions.SyndicationDeploymentException;
import com.ibm.workplace.wcm.api.exceptions.SyndicationNotEnabledException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * @see Subscriber
 */
public class WCM_Subscriber
extends WCM_AEditableDocument
implements Subscriber
{
    /**
     * Allow access to the Subscriber.
     */
    WCM_Subscriber()
    {
        super();
    }

    /**
     * @see Subscriber#getStatus()
     */
    public SyndicationStatus getStatus()
    {
        PlutoSubscriber subscriber = (PlutoSubscriber)getControllable();
        
        // A new WCM_SyndicationStatus wrapping the current subscriber is built on each call, so
        // repeated calls do not share one status object.
        return new WCM_SyndicationStatus(subscriber);
    }
    
    /**
     * @see Subscriber#isEnabled()
     */
    public boolean isEnabled()
    {
        boolean enabled = false;
        
        //  Check if this controllable has been deleted.
        Controllable controllable = getControllable();
        // A deleted subscriber reports false rather than failing on the cast below.
        if (controllable ==  null)
            return false;

        PlutoSubscriber subscriber = (PlutoSubscriber)getControllable();
        enabled = subscriber.isEnabled();
        
        return enabled;
    }
    
    /**
     * @see Subscriber#setEnabled(boolean, Workspace)
     */
    public void setEnabled(boolean p_enabled, Workspace p_workspace)
    {
        //  Check if this controllable has been deleted.
        Controllable controllable = getControllable();
        if (controllable ==  null)
            return;
        
        try
        {
            PlutoSubscriber subscriber = (PlutoSubscriber)getControllable();
            // The flag is set before the subscription check, so disabling only changes the flag,
            // which the save below then persists.
            subscriber.setEnabled(p_enabled);
            // The subscribe request is sent only when enabling while no subscription exists,
            // so toggling an already subscribed subscriber sends nothing.
            if (p_enabled && subscriber.getSubscription() == null)
            {
                // Not previously subscribed to any publication.
                subscriber.sendSubscribeRequest();
                // The log text is built only when FINE logging is on, which avoids the name
                // lookups otherwise.
                if (s_log.isLoggable(Level.FINE))
                    s_log.fine("Successfully subscribed from " + subscriber.getName() + " to " + subscriber.getSyndicator().getName());
            }
            
            //  Persist the new state.
            p_workspace.save(this);
        }
        catch (DeploymentException de)
        {
            // Every failure in setEnabled is logged and swallowed, so callers get no signal. If
            // the subscribe request throws, the workspace save is skipped and the new flag is not
            // persisted by this call.
            s_log.log(Level.SEVERE,
                    de.getMessage(),
                    de);
        }
        catch (IceException ie)
        {
            s_log.log(Level.SEVERE,
                    ie.getMessage(),
                    ie);
        }
        catch (DocumentSaveException dse)
        {
            s_log.log(Level.SEVERE,
                    dse.getMessage(),
                    dse);
        }
        catch (AuthorizationException ae)
        {
            s_log.log(Level.SEVERE,
                    ae.getMessage(),
                    ae);
        }
        catch (DuplicateChildException dce)
        {
            s_log.log(Level.SEVERE,
                    dce.getMessage(),
                    dce);
        }
    }
    
    @Override
    public String getName()
    {
        // Unlike the methods above, this casts without a deletion check.
        PlutoSubscriber subscriber = (PlutoSubscriber)getControllable();
        
        return subscriber.getName();
    }
    
    /**
     * @see Subscriber#update()
     */
    public void update()
    throws SyndicationNotEnabledException, SyndicationDeploymentException
    {
        try
        {
            //  Check if this controllable has been deleted.
            Controllable controllable = getControllable();
            if (controllable ==  null)
                return;
    
            PlutoSubscriber subscriber = (PlutoSubscriber)getControllable();
            // Passing false selects a plain update. rebuild below sends the same request with
            // true.
            subscriber.sendUpdateRequest(false);
        }
        catch (DeploymentException de)
        {
            // The syndication failure is rethrown as the API exception with the original as its
            // cause, so callers only see API types.
            throw new SyndicationDeploymentException(de.getMessage(), de);
        }
        catch (com.selmevio.syndication.data.SyndicationNotEnabledException snee)
        {
            // The syndication-layer exception shares its simple name with the API one, so it is
            // written fully qualified to tell the two apart.
            throw new SyndicationNotEnabledException(snee.getMessage(), snee);
        }
        catch (IceException ie)
        {
            // An IceException is only logged, so update returns normally even though the request
            // failed.
            s_log.log(Level.SEVERE,
                    ie.getMessage(),
                    ie);
        }
    }
    
    /**
     * @see Subscriber#rebuild()
     */
    public void rebuild()
    throws SyndicationNotEnabledException, SyndicationDeploymentException
    {
        try
        {
            //  Check if this controllable has been deleted.
            Controllable controllable = getControllable();
            if (controllable ==  null)
                return;
    
            PlutoSubscriber subscriber = (PlutoSubscriber)getControllable();
            // Passing true selects a rebuild. Otherwise it shares update's deletion check and
            // exception mapping.
            subscriber.sendUpdateRequest(true);
        }
        catch (DeploymentException de)
        {
            throw new SyndicationDeploymentException(de.getMessage(), de);
        }
        catch (com.selmevio.syndication.data.SyndicationNotEnabledException snee)
        {
            throw new SyndicationNotEnabledException(snee.getMessage(), snee);
        }
        catch (IceException ie)
        {
            s_log.log(Level.SEVERE,
                    ie.getMessage(),
                    ie);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.Subscriber#toString()
     */
    @Override
    public String toString()
    {
        // The result has the form "Name: <name> Uuid: <id>", with the id taken from the
        // subscriber's extracted reference.
        StringBuilder out = new StringBuilder("Name: ");
        out.append(((PlutoSubscriber)getControllable()).getName());
        out.append(" Uuid: ");
        out.append(((PlutoSubscriber)getControllable()).extractReference().getID());

        return out.toString();
    }
    
    /** Logger for all static/instance methods. */
    private static Logger s_log = WCMLogger.getLogger(WCM_Subscriber.class);
}
