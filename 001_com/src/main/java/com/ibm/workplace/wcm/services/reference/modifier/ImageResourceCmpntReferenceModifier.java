package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reference modifier for rendering ImageResourceCmpnt.
 * <p>
 * Inherits from AbstractReferenceModifier.
 */
public class ImageResourceCmpntReferenceModifier
    extends AbstractReferenceModifier
{
    private static final long   serialVersionUID = 1L;
    private static Logger       s_log =  WCMLogger.getLogger(ImageResourceCmpntReferenceModifier.class,
                                                             "com.ibm.workplace.wcm.services.reference.reference");


    /**
     * Construct new instance of this class with specified
     * ReferenceLineage and child ReferenceModifier implementation.
     *
     * @param p_lineage        A ReferenceLineage implementation that
     *                           preserves the hierarchy of the ReferenceModifier
     *                           implementations.
     * @param p_refHandler     A ReferenceModifier implementation.
     */
    public ImageResourceCmpntReferenceModifier(ReferenceLineage p_lineage,
                                               ReferenceModifier p_refHandler)
    {
        super(p_lineage, p_refHandler);
    }


    /**
     * Determines if the reference modifier handles the property defined by the ReferenceLineage.
     * If it does, it resets the reference by calling the <code>setLibraryCmpntIDR</code>
     * with null value and returns true. Otherwise, it returns false.
     */
    public boolean doClear(ControllableReference p_ref, Object p_obj)
        throws Exception
    {
        debugClear(this, p_ref, p_obj);

        boolean                 booReturn = false;
        ImageResourceCmpnt      imageResourceCmpnt;

        // Only libraryResourceCmpnt is handled. The property name and the setter name differ
        // (libraryResourceCmpnt versus setLibraryCmpntIDR), so a rename on either side must be
        // matched by hand.
        if (getPropertyName().equals("ibmcontentwcm:libraryResourceCmpnt"))
        {
            // A matching property with a p_obj that is not an ImageResourceCmpnt throws
            // ClassCastException before anything changes.
            imageResourceCmpnt = (ImageResourceCmpnt) p_obj;

            // Test mode prints the call instead of making it. Logging and the true result are
            // unchanged.
            if (isTestMode())
            {
                debugOut("                imageResourceCmpnt.setLibraryCmpntIDR(null);");
            }
            else
            {
                imageResourceCmpnt.setLibraryCmpntIDR(null);
            }

            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, MenuCmpntReferenceModifier.class.getName(),
                                       "doClear",
                                       "MSG_CLEARING_CONTROLLABLE_REFERENCE_3",
                                       new Object[] {"libraryResourceCmpnt", imageResourceCmpnt.getClass().getName(), imageResourceCmpnt.getName()});
            }

            // true means the library component reference was cleared on this image resource.
            booReturn = true;
        }
        return booReturn;
    }


    /**
     * Determines if the reference modifier handles the property defined by the ReferenceLineage.
     * If it does, it modifies the reference by calling the <code>setLibraryCmpntIDR</code>
     * with the replacement object. Otherwise, it returns false and no changes are made.
     */
    public boolean doReplace(ControllableReference p_ref, Object p_obj, Controllable p_ctrl)
        throws Exception
    {
        debugReplace(this, p_ref, p_obj, p_ctrl);

        boolean                     booReturn = false;
        ImageResourceCmpnt          imageResourceCmpnt;

        if (getPropertyName().equals("ibmcontentwcm:libraryResourceCmpnt"))
        {
            // Same cast rule as doClear: the object must be an ImageResourceCmpnt when the
            // property matches.
            imageResourceCmpnt = (ImageResourceCmpnt) p_obj;

            // p_ctrl.extractReference() runs only outside test mode.
            if (isTestMode())
            {
                debugOut("                imageResourceCmpnt.setLibraryCmpntIDR(p_ctrl.extractReference());");
            }
            else
            {
                imageResourceCmpnt.setLibraryCmpntIDR(p_ctrl.extractReference());
            }

            if (s_log.isLoggable(Level.FINE))
            {
                s_log.logp(Level.FINE, MenuCmpntReferenceModifier.class.getName(),
                                       "doReplace",
                                       "MSG_REPLACING_CONTROLLABLE_REFERENCE_3",
                                       new Object[] {"libraryResourceCmpnt", imageResourceCmpnt.getClass().getName(), imageResourceCmpnt.getName()});
            }

            // true is returned whatever extractReference() yields. Only the property name decides
            // the result.
            booReturn = true;
        }

        return booReturn;
    }

}
