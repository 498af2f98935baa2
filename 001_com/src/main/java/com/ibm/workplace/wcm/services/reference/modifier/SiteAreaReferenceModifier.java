/*
 * Clears or replaces a reference held by a site area, choosing the action by the JCR property name
 * that holds the reference. Element references are passed to the child modifier together with the
 * site area component named by the child's node name. Default content, style map, category and
 * hierarchical prototype workflow references are changed directly on the site area or on one of
 * its controls. The constructor resolves the authoring template that a style map entry belongs to,
 * and doReplace uses it to find which style pair to swap. In test mode most branches print the
 * intended change through debugOut instead of making it.
 */
package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.taxonomy.ProfileControl;
import com.selmevio.pluto.workflow.Workflow;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;
import com.ibm.workplace.wcm.services.reference.StyleMapReference;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Value;

public class SiteAreaReferenceModifier
    extends AbstractReferenceModifier
{
    private static final long serialVersionUID = 1L;

    private static Logger s_log = WCMLogger.getLogger(SiteAreaReferenceModifier.class,
                                                      "com.ibm.workplace.wcm.services.reference.reference");

    /**
     * Authoring template key of the style map pair this reference sits in. It is set only for the
     * two style map properties, and it stays null for a presentation entry whose value does not
     * match the referee.
     */
    protected IdentityReference m_authoringTemplateRef;

    public SiteAreaReferenceModifier(ReferenceLineage p_lineage, ReferenceModifier p_child)
        throws PathNotFoundException, RepositoryException
    {
        super(p_lineage, p_child);
        String propertyName = getPropertyName();
        // For the authoring map the referee is the template itself, so its identity is the key.
        if (propertyName.equals("ibmcontentwcm:authoringStyleMap"))
            m_authoringTemplateRef = p_lineage.getRefereeSummary().getIdentityReference();
        else if (propertyName.equals("ibmcontentwcm:presentationStyleMap"))
        {
            // The presentation and authoring maps are read as parallel arrays, so the style at
            // index i pairs with the template at index i. For example, with presentation values
            // [S1, S2], authoring values [T1, T2] and referee S2, the match is at i = 1 and gives
            // T2. The authoring array must therefore have an entry at each matching index.
            String refereeId = p_lineage.getRefereeSummary().getIdentityReference().getID();
            Value[] values = p_lineage.getReferenceProperty().getValues();
            Value[] templateRefList = p_lineage.getPropertyParent()
                .getProperty("ibmcontentwcm:authoringStyleMap").getValues();
            for (int i = 0; i < values.length; i++)
            {
                if (values[i].getString().equals(refereeId))
                {
                    m_authoringTemplateRef = new IdentityReference(templateRefList[i]
                        .getString(), Template.class.getName());
                    // Only the first matching entry is used.
                    break;
                }
            }
        }
    }

    /**
     * Returns true when the reference was cleared, or when the child did so for an element
     * reference. It returns false for an unknown property, a missing component or a non-prototype
     * workflow.
     */
    public boolean doClear(ControllableReference p_ctrlRef, Object p_obj) throws Exception
    {
        debugClear(this, p_ctrlRef, p_obj);

        boolean handled = false;
        SiteArea siteArea = (SiteArea)p_obj;
        String propertyName = getPropertyName();
        // If clearing a component, then delegate to the containing component of
        // the site area.
        if (propertyName.startsWith("ibmcontentwcm:elements"))
        {
            // Retrieve the component that contains the reference to be cleared.
            String compName = getChild().getNodeName();
            // The component is found by the child modifier's node name, which ties the child to
            // one named element of this site area.
            Cmpnt cmpnt = siteArea.getCmpnt(compName);
            // When the component is missing, nothing is cleared, handled stays false and the case
            // is only logged.
            if (cmpnt != null)
            {
                // Do clear.
                handled = getChild().doClear(p_ctrlRef, cmpnt);
            }
            else
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.logp(Level.INFO, this.getClass().getName(), "doClear",
                               "Unable to find component " + compName + " in site area "
                                   + siteArea.getName());
                }
            }
        }
        else if (propertyName.equals("ibmcontentwcm:defaultContent"))
        {
            // Test mode only prints the change; the default content reference is set to null only
            // outside test mode.
            if (isTestMode())
            {
                debugOut("                siteArea.setLaunch(null);");
            }
            else
                siteArea.setDefaultContentIdRef(null);

            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, this.getClass().getName(), "doClear",
                           "MSG_CLEARING_CONTROLLABLE_REFERENCE_3", new Object[]{
                               "defaultContent", siteArea.getClass().getName(),
                               siteArea.getName()});
            }
            handled = true;
        }
        else if (propertyName.equals("ibmcontentwcm:authoringStyleMap")
                 || propertyName.equals("ibmcontentwcm:presentationStyleMap"))
        {
            // The style pair is removed by its authoring template key. This cast requires the
            // reference to be a StyleMapReference for both style map properties.
            if (isTestMode())
            {
                debugOut("                siteArea.removeStyle(((StyleMapReference)p_ctrlRef).getAuthoringTemplateIdentityReference());");
            }
            else
                siteArea.removeStyle(
                                     ((StyleMapReference)p_ctrlRef).getAuthoringTemplateIdentityReference());

            // Splitting on the colon drops the namespace prefix, so
            // "ibmcontentwcm:authoringStyleMap" logs as "authoringStyleMap".
            String[] s = propertyName.split(":");
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, this.getClass().getName(), "doClear",
                           "MSG_CLEARING_CONTROLLABLE_REFERENCE_3", new Object[]{
                               s[1], siteArea.getClass().getName(), siteArea.getName()});
            }
            handled = true;
        }
        else if (propertyName.equals("icm:categories"))
        {
            // The control is fetched even in test mode, but it is used only outside it.
            ProfileControl control = siteArea.getControl(ProfileControl.class);
            if (isTestMode())
            {
                debugOut("                profileControl.removeCategory(p_ctrlRef.getRefereeID());");
            }
            else
            {
                IdentityReference catRef = p_ctrlRef.getRefereeID();
                // The category is removed from whichever list holds it: the explicit list if it is
                // there, otherwise the general category list.
                if(control.containsExplicitCategory(catRef))
                {
                    control.removeExplicitCategory(catRef);
                }
                else
                {
                    control.removeCategory(catRef);
                }
            }
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, this.getClass().getName(), "doClear",
                           "MSG_CLEARING_CONTROLLABLE_REFERENCE_3", new Object[]{
                               "categories", siteArea.getClass().getName(),
                               siteArea.getName()});
            }
            handled = true;
        }
        else if(propertyName.equals("ibmcontentwcm:workflow"))
        {
        	// Only a reference held on the hierarchical prototype node is handled; any other
        	// workflow reference leaves handled false.
        	if(this.getJcrNodeName().equals("ibmcontentwcm:hierarchicalPrototype"))
        	{
        		WorkflowControl control = siteArea.getControl(WorkflowControl.class);
	            if (isTestMode())
	            {
	                debugOut("                profileControl.removeCategory(p_ctrlRef.getRefereeID());");
	            }
	            else
	            {
	            		// The whole workflow setting is cleared, whatever the referee was.
	            		control.clearWorkflow();
	            }
	            if (s_log.isLoggable(Level.FINE))
	            {
	                s_log.logp(Level.FINE, this.getClass().getName(), "doClear",
	                           "MSG_CLEARING_CONTROLLABLE_REFERENCE_3", new Object[]{
	                               "workflow", siteArea.getClass().getName(),
	                               siteArea.getName()});
	            }	
	            handled = true;
        	}
        	else
        	{
        		// non-prototype workflow references are not supposed to occur and
        		// so should not be dealt with
        		if(s_log.isLoggable(Level.FINE))
        		{
        			s_log.fine(SiteAreaReferenceModifier.class.getName()+".doClear(): can not clear non-prototype workflow");
        		}
        	}
        }
        return handled;
    }

    /**
     * Mirrors doClear property by property, but installs the reference extracted from p_ctrl in
     * place of the old one. It returns true on the same branches.
     */
    public boolean doReplace(ControllableReference p_ctrlRef, Object p_ctrlObj,
                             Controllable p_ctrl) throws Exception
    {
        debugReplace(this, p_ctrlRef, p_ctrlObj, p_ctrl);

    	
        boolean handled = false;
        SiteArea siteArea = (SiteArea)p_ctrlObj;
        String propertyName = getPropertyName();        
        if (propertyName.startsWith("ibmcontentwcm:elements"))
        {
            // Retrieve the component that contains the reference to be replaced.
            String compName = getChild().getNodeName();
            // Same lookup as in doClear. A missing component means nothing is replaced and false
            // is returned.
            Cmpnt cmpnt = siteArea.getCmpnt(compName);
            if (cmpnt != null)
            {
                // Do replace.
                handled = getChild().doReplace(p_ctrlRef, cmpnt, p_ctrl);
            }
            else
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.logp(Level.INFO, this.getClass().getName(), "doReplace",
                               "Unable to find component " + compName + " in site area "
                                   + siteArea.getName());
                }
            }
        }
        else if (propertyName.equals("ibmcontentwcm:defaultContent"))
        {
            // The new default content is the reference extracted from the replacement
            // controllable.
            if (isTestMode())
            {
                debugOut("                siteArea.setLaunch(p_ctrl.extractReference());");
            }
            else
                siteArea.setDefaultContentIdRef(p_ctrl.extractReference());

            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, this.getClass().getName(), "doReplace",
                           "MSG_REPLACING_CONTROLLABLE_REFERENCE_3", new Object[]{
                               "defaultContent", siteArea.getClass().getName(),
                               siteArea.getName()});
            }
            handled = true;
        }
        else if (propertyName.equals("ibmcontentwcm:authoringStyleMap")
                 || propertyName.equals("ibmcontentwcm:presentationStyleMap"))
        {
            // If the style being replaced has a valid authoring template
            // reference then use it. Otherwise, the replace is being
            // initiated for the site area and not a style, in which case use
            // the authoring template reference in the StyleMapReference object.
        	IdentityReference template = null;
            // The constructor's value wins; the StyleMapReference is cast only when that value is
            // null.
            if(m_authoringTemplateRef != null)
            	template = m_authoringTemplateRef; 
            else
            	template = ((StyleMapReference)p_ctrlRef).getAuthoringTemplateIdentityReference(); 
            
            // Remove the existing style.
            IdentityReference siteStyle = siteArea.getStyle(template);
            // The existing style was read under the old key before removal, so it can be paired
            // again below.
            if (isTestMode())
            {
                debugOut("                siteArea.removeStyle(template);");
            }
            else
                siteArea.removeStyle(template);

            // Replace with the new style.
            if (p_ctrl instanceof Template)
                template = p_ctrl.extractReference();
            else if (p_ctrl instanceof Style)
                siteStyle = p_ctrl.extractReference();
            
            
            // The pair is rebuilt so that only one side changes. A new Template keeps the old
            // style under the new key, and a new Style keeps the old key with the new style. Any
            // other type puts the original pair back unchanged.
            if (isTestMode())
            {
                debugOut("                siteArea.setStyle(template, style);");
            }
            else
                siteArea.setStyle(template, siteStyle);

            // As in doClear, the part after the colon names the property in the log message.
            String[] s = propertyName.split(":");
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, this.getClass().getName(), "doReplace",
                           "MSG_REPLACING_CONTROLLABLE_REFERENCE_3", new Object[]{
                               s[1], siteArea.getClass().getName(), siteArea.getName()});
            }
            handled = true;
        }
        else if (propertyName.equals("icm:categories"))
        {
            // The replacement goes into the same list, explicit or general, that held the old
            // category, so its kind is kept.
            ProfileControl control = siteArea.getControl(ProfileControl.class);
            if (isTestMode())
            {
                debugOut("                profileControl.removeCategory(p_ctrlRef.getRefereeID());");
                debugOut("                profileControl.addCategory(p_ctrl.extractReference()));");
            }
            else
            {
                IdentityReference catRef = p_ctrlRef.getRefereeID();
                if(control.containsExplicitCategory(catRef))
                {
                    control.removeExplicitCategory(catRef);
                    control.addExplicitCategory(p_ctrl.extractReference());
                }
                else
                {
                    control.removeCategory(catRef);
                    control.addCategory(p_ctrl.extractReference());
                }
            }
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, this.getClass().getName(), "doReplace",
                           "MSG_REPLACING_CONTROLLABLE_REFERENCE_3", new Object[]{
                               "categories", siteArea.getClass().getName(),
                               siteArea.getName()});
            }
            handled = true;
        }
        else if(propertyName.equals("ibmcontentwcm:workflow"))
        {
        	// As in doClear, only the hierarchical prototype node is handled.
        	if(this.getJcrNodeName().equals("ibmcontentwcm:hierarchicalPrototype"))
        	{
        		WorkflowControl control = siteArea.getControl(WorkflowControl.class);
	            if (isTestMode())
	            {
	                debugOut("                profileControl.removeCategory(p_ctrlRef.getRefereeID());");
	            }
	            else
	            {
	            		// A replacement that is not a Workflow changes nothing, yet handled is
	            		// still set to true below.
	            		if(p_ctrl instanceof Workflow)
	            			control.setWorkflow((Workflow)p_ctrl);
	            }
	            if (s_log.isLoggable(Level.FINE))
	            {
	                s_log.logp(Level.FINE, this.getClass().getName(), "doPlace",
	                           "MSG_CLEARING_CONTROLLABLE_REFERENCE_3", new Object[]{
	                               "workflow", siteArea.getClass().getName(),
	                               siteArea.getName()});
	            }	
	            handled = true;
        	}
        	else
        	{
        		// non-prototype workflow references are not supposed to occur and
        		// so should not be dealt with
        		if(s_log.isLoggable(Level.FINE))
        		{
        			s_log.fine(SiteAreaReferenceModifier.class.getName()+".doReplace(): can not replace non-prototype workflow");
        		}
        	}
        }
        // False here means no branch applied, so the caller knows the reference was not changed.
        return handled;
    }
}
