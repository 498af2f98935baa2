/*
 * Clears references from array components to an item being deleted when those references lie
 * outside the deleted tree; any other external reference goes to the base strategy, which logs it
 * and reports it as not handled. For a property on an array component, the code climbs to the
 * owning item node, loads that item, clears each of its references to the deleted ID and saves it
 * once through the base save helper. Each cleared reference is recorded in a list that
 * getClearedReferences returns.
 */
package com.ibm.workplace.wcm.services.task;

import com.selmevio.deployment.subscriber.SyndicationReferenceResolver;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 * Extends the default reference handler strategy for clearing references to external items
 * to handle references from ArrayCmpnts.
 */
public class ClearExternalLinkCmpntInArrayCmpntReferenceHandler
    extends DefaultReferenceHandlerStrategy
{
    private static final long serialVersionUID = 1L;
    private static final Logger s_log = WCMLogger.getLogger(ClearExternalLinkCmpntInArrayCmpntReferenceHandler.class); 
    /**
     * Grows across every handleExternalReference call on this instance and is never reset here, so
     * it holds the cleared references from all calls so far.
     */
    private ArrayList<SyndicationReferenceResolver.Reference> clearedReferences = new ArrayList<SyndicationReferenceResolver.Reference>();
    
    /**
     * References to external items are cleared on ArrayCmpnts containing them.
     * Other references follow the default behaviour (logged, then false is returned i.e. not updated).
     */
    @Override
    protected boolean handleExternalReference(IdentityReference componentId, Property property, String treePath, String treeName)
        throws RepositoryException
    {
        boolean result = false;

        Node propertyNode = property.getParent();
        Class wcmClass = DataLayerManager.getTransformerUtils().getWCMClassForNode(propertyNode);
        if (ArrayCmpnt.class.isAssignableFrom(wcmClass))
        {
            // The array component's node is not an item itself, so the climb finds the nearest
            // controllable ancestor, which is what gets changed and saved; if there is none, the
            // result stays false.
            Node parentNode = findNodeForParentWCMItem(propertyNode);
            if (parentNode != null)
            {
                Controllable controllable =
                    (Controllable) DataLayerManager.getTransformerUtils().transformNode(parentNode, true);

                IdentityReference controllableReference = controllable.extractReference();
                boolean cleared = false; 
                List<SyndicationReferenceResolver.Reference> refInfo =
                    SyndicationReferenceResolver.getReferences(controllable); 
                for (SyndicationReferenceResolver.Reference ref : refInfo)
                {
                    // Only IDs are compared, so all of the item's references to that ID are
                    // cleared, not just the one behind this property; an item holding two
                    // references to the same ID clears and records both, then saves once.
                    if (ref.getReference().getID().equals(componentId.getID()))
                    {
                        if (s_log.isLoggable(Level.FINER))
                        {
                            s_log.log(Level.FINER, "Clearing reference from " + controllableReference +
                                " to " + componentId);
                        }
                        ref.clear(controllable);
                        clearedReferences.add(ref);
                        cleared = true;
                    }
                } 

                // With nothing cleared no save happens and false is returned, so the reference
                // counts as not handled.
                if (cleared)
                {
                    // The result is the save outcome; a failed save returns false, yet the
                    // references cleared above stay recorded in the list.
                    result = saveControllable(controllableReference, controllable);
                }
            }
        }
        else
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "Reference to " + componentId + " not from ArrayCmpnt could not be cleared.");
            }
            // The base method only logs the reference and returns false.
            result = super.handleExternalReference(componentId, property, treePath, treeName);
        }

        return result; 
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public List getClearedReferences() 
    {
        return clearedReferences; 
    }
 }
