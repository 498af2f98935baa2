/*
 * Fills in default values for site area and web content items, along two paths. Node visits add
 * properties that are absent: on site areas isPrototype, both authoring template properties and
 * renderBehaviour, and on site areas and web content includeInSearchIndex. Property visits repair
 * those same properties when they exist but hold no value. Both paths use the same defaults: false
 * for isPrototype, the system site area template id for the templates, 0 or 1 for renderBehaviour,
 * and the INCLUDE visibility value for the search index.
 */
package com.ibm.workplace.wcm.services.repository.serialization;

import com.selmevio.pluto.control.TemplatedControllable;
import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 * Visits nodes and properties (in that order) and ensures mandatory
 * properties are set.
 */
public class MandatoryPropertyVisitor extends ChainableItemVisitor
{
	private static Logger s_log = WCMLogger.getLogger(MandatoryPropertyVisitor.class);
    /**
     * {@inheritDoc}
     */
    protected void visitNode(Node p_node) throws RepositoryException 
    {
        // isNodeType also matches subtypes, unlike the exact name test used in visitProperty.
        if (p_node.isNodeType("ibmcontentwcm:siteArea")) 
        {
            // default the prototype flag to false
            if (!p_node.hasProperty("ibmcontentwcm:isPrototype")) 
            {
                p_node.setProperty("ibmcontentwcm:isPrototype", false);
            }

            // create and set a default Authoring template UUID
            if (!p_node.hasProperty("ibmcontentwcm:authoringTemplateUuid")) 
            {
                // The uuid property and the reference property below are given the same id string.
                p_node.setProperty("ibmcontentwcm:authoringTemplateUuid", SystemLibraryUtils
                        .getSystemSiteAreaTemplateId().getID());
            }
            
            // create and set default Authoring template reference
            if (!p_node.hasProperty("ibmcontentwcm:authoringTemplate")) 
            {
                p_node.setProperty("ibmcontentwcm:authoringTemplate", SystemLibraryUtils
                        .getSystemSiteAreaTemplateId().getID());
            }
            
            if (!p_node.hasProperty("ibmcontentwcm:renderBehaviour")) 
            {
                // Render behaviour depends on nesting: a site area whose parent is itself a site
                // area gets 0, and one under any other node gets 1.
                Node parent = p_node.getParent();
                if (parent.isNodeType("ibmcontentwcm:siteArea")) {
                    p_node.setProperty(
                            "ibmcontentwcm:renderBehaviour", 
                            0L);
                } else {
                    p_node.setProperty(
                            "ibmcontentwcm:renderBehaviour", 
                            1L);
                }
            }
            
        }
        
        // Site areas also pass this check, so they receive both the block above and the search
        // index default.
        if (p_node.isNodeType("ibmcontentwcm:siteArea")
                || p_node.isNodeType("ibmcontentwcm:webContent")) {
            // create and set default search index visibilty
            if (!p_node.hasProperty("ibmcontentwcm:includeInSearchIndex")) {
                p_node.setProperty("ibmcontentwcm:includeInSearchIndex",
                        TemplatedControllable.SearchIndexVisibility.INCLUDE.value());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    protected void visitProperty(Property p_property) throws RepositoryException 
    {
        //Ensure that an authoring template ID is set
        if (p_property.getName().equals("ibmcontentwcm:authoringTemplate") || 
        		p_property.getName().equals("ibmcontentwcm:authoringTemplateUuid") )
        {
            // The value is trimmed before the test, so a value made only of whitespace counts as
            // missing, just like null.
            if (p_property.getValue() == null ||  p_property.getValue().getString().trim().equals("")) 
            {
                // This is an exact primary type name test that ignores case. A blank template on
                // any other node type, such as web content, is left blank.
                if ("ibmcontentwcm:siteArea".equalsIgnoreCase(p_property.getParent().getNodeType().getName())) {
					p_property.setValue(SystemLibraryUtils
                            .getSystemSiteAreaTemplateId().getID());
                }
            }
        }
        // default the prototype flag to false
        else if (p_property.getName().equals("ibmcontentwcm:isPrototype"))
        {
            //check if the property has any value
            if (p_property.getValue() == null) 
            {
                // Only null counts as missing here. A value that is present is never replaced,
                // whatever it holds.
                p_property.setValue(false);
            }
        }
        else if (p_property.getName().equals("ibmcontentwcm:renderBehaviour"))
        {
            if (p_property.getValue() == null) {
                // The property's parent is the site area itself, so its parent is the node tested,
                // the same rule visitNode applies.
                Node parentSiteArea = p_property.getParent().getParent();
                if (parentSiteArea.isNodeType("ibmcontentwcm:siteArea")) {
                    p_property.setValue(
                            0L);
                } else {
                    p_property.setValue(
                            1L);
                }
            }
        }
        // create and set default search index visibility
        else if (p_property.getName().equals("ibmcontentwcm:includeInSearchIndex"))
        {
            if (p_property.getValue() == null) 
            {
                // Same default as in visitNode; a value that is present, whatever it is, is kept.
                p_property.setValue(TemplatedControllable.SearchIndexVisibility.INCLUDE.value());
            }
        }
    }
}
