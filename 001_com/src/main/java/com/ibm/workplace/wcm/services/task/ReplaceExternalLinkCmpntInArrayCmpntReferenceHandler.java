/*
 * Handles a reference from an item to an external item by rewriting it when the referring property
 * sits under an ArrayCmpnt. In that case it loads the whole top-level item holding the array,
 * walks its syndication references, and replaces each link component that owns a reference to the
 * same ID with plain content: the link's body, or a TextCmpnt built from its link text. The
 * changed item is saved once, after the walk. References from any other kind of parent go to the
 * inherited default handling.
 */
package com.ibm.workplace.wcm.services.task;

import com.selmevio.deployment.subscriber.SyndicationReferenceResolver;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.LinkCmpnt;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 * Replaces LinkCmpnts within ArrayCmpnts with their text content.
 * 
 */
public class ReplaceExternalLinkCmpntInArrayCmpntReferenceHandler extends
		DefaultReferenceHandlerStrategy 
{
	private static final long serialVersionUID = 1L;
	
	private static final Logger s_log = WCMLogger.getLogger(ReplaceExternalLinkCmpntInArrayCmpntReferenceHandler.class);
	
	private ArrayList clearedReferences = new ArrayList();
	
	/**
	 * {@inheritDoc}
	 */
	protected boolean handleExternalReference(IdentityReference externalRef,
			Property property, String sourceToken, String token)
			throws RepositoryException 
	{
		boolean dirty = false;
		Node parentNode = property.getParent();
        Class parentClass = DataLayerManager.getTransformerUtils().getWCMClassForNode(parentNode);
        
        // isAssignableFrom also accepts subclasses of ArrayCmpnt; the WCM class of the property's
        // parent node decides which branch runs.
        if (ArrayCmpnt.class.isAssignableFrom(parentClass)) 
        {
            Node topLevelParentNode = findNodeForParentWCMItem(parentNode);
            // If no owning item node is found, nothing is changed and the method returns false.
            if (topLevelParentNode != null) 
            {
                // The item is transformed into a Controllable because the reference resolver and
                // the owner replacement both work on that object, not on the node.
                Controllable topLevelParentControllable = (Controllable) DataLayerManager.getTransformerUtils().transformNode(topLevelParentNode, true);
                IdentityReference topLevelParentReference = topLevelParentControllable.extractReference();
                
                boolean changed = false;
                
                List resolvedRefs = SyndicationReferenceResolver.getReferences(topLevelParentControllable);
                
                for ( Iterator iter = resolvedRefs.iterator();iter.hasNext(); )
                {
                    SyndicationReferenceResolver.Reference rossInfo = (SyndicationReferenceResolver.Reference)iter.next();
                    
                    // Only extended references can report and replace their owner; matching is by
                    // ID alone, so every reference to the external item within this item is
                    // handled, not only the property passed in.
                    if ( (rossInfo instanceof SyndicationReferenceResolver.ExtendedReference) && rossInfo.getReference().getID().equals(externalRef.getID()) )
                    {
                        SyndicationReferenceResolver.ExtendedReference eRoss = (SyndicationReferenceResolver.ExtendedReference)rossInfo;
                        
                        Controllable referenceOwner = eRoss.getReferenceOwner(topLevelParentControllable);
                        
                        if ( referenceOwner instanceof LinkCmpnt)
                        {
                            if ( s_log.isLoggable(Level.FINER) )
                            {
                                s_log.log(Level.FINER, "Replacing reference from " + topLevelParentReference + " to " + externalRef);
                            }
                            
                            LinkCmpnt linkCmpnt = (LinkCmpnt)referenceOwner;
                            
                            Cmpnt replacementCmpnt = linkCmpnt.getBody();
                            // A link with no body falls back to a TextCmpnt of its link text, so
                            // the visible text is kept after the replacement.
                            if ( replacementCmpnt == null )
                            {
                                replacementCmpnt = new TextCmpnt(linkCmpnt.getLinkText());
                            }
                            
                            eRoss.replaceReferenceOwner(topLevelParentControllable, replacementCmpnt);
                            
                            changed = true;
                        }
                    }
                }
                
                // Saving happens once after the loop and only if at least one link was replaced;
                // dirty then takes saveControllable's result.
                if( changed )
                {
                    dirty = saveControllable(topLevelParentReference, topLevelParentControllable);    
                }
                
            }
            
        }
        else {
            if ( s_log.isLoggable(Level.FINER) )
            {
                s_log.log(Level.FINER, "Reference to " + externalRef + " not from ArrayCmpnt could not be cleared.");
            }
            
            // Non-array parents keep the inherited behaviour, and its result is returned
            // unchanged.
            dirty = super.handleExternalReference(externalRef, property, sourceToken, token);
        }
        
		return dirty;
		
	}

    /**
	 * @return A list of the cleared references
	 */
	public List getClearedReferences() 
	{
		// Returns the field itself, not a copy.
		return clearedReferences;
	}

}
