package com.ibm.workplace.wcm.services.reference.modifier;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.IndexCmpnt;
import com.selmevio.pluto.cmpnt.ListDesign;
import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.reference.ReferenceLineage;

import java.util.List;

/**
 * ReferenceModifier for rendering components of type
 * Cmpnt.ID_INDEXCMPNT.
 * <p>This class inherits from AbstractReferenceModifier which
 * implements ReferenceModifier.
*/
public class IndexCmpntReferenceModifier
	extends AbstractReferenceModifier
{
    private static final long serialVersionUID = 1L;

    /**
     * Create new instance of this class with specified
     * ReferenceLineage and ReferenceModifier implementations.
     *
     * @param p_lineage       A ReferenceLineage implementation that
     *                        preserves the hierarchy of the ReferenceModifier
     *                        implementations.
     * @param p_refHandler    A ReferenceModifier implementation.
     */
    public IndexCmpntReferenceModifier(ReferenceLineage p_lineage,
                                       ReferenceModifier p_refHandler)
    {
        super(p_lineage, p_refHandler);
    }

    /**
     * Returns the ArrayCmpnt represented by the ReferenceLineage based on the
     * default Cmpnt implementation, its embedded list formatters, and their
     * properties.
     *
     * @param p_cmpnt IndexCmpnt representing default Cmpnt
     *
     * @return        An ArrayCmpnt or null
     */
    protected ArrayCmpnt getArrayCmpnt(IndexCmpnt p_cmpnt)
    {
        String      propertyName;
        ArrayCmpnt  returnCmpnt;
        List        listFormatters;
        int         listFormatterIndex;

        returnCmpnt = null;
        propertyName = getPropertyName();
        // The formatter index is read from the same property name. It is computed for every name,
        // even noResultsLayout, where it is not used.
        listFormatterIndex = getIndexFromName(getPropertyName());
        // Fetched before any name is tested, so an IndexCmpnt with no embedded formatter fails
        // here for every property.
        listFormatters = p_cmpnt.getEmbeddedFormatter().getListFormatters();

        // The four list layouts match by substring, so a name that holds extra text around the
        // layout name, from which the index is read, still matches. noResultsLayout must match
        // exactly and belongs to the embedded formatter, not to a ListDesign.
        if (propertyName.indexOf("ibmcontentwcm:headerLayout") != -1)
        {
            // An index outside the list throws IndexOutOfBoundsException. A stored layout that is
            // not an ArrayCmpnt throws ClassCastException.
            returnCmpnt = (ArrayCmpnt) ((ListDesign) listFormatters.get(listFormatterIndex)).getHeader();
        }
        else if (propertyName.indexOf("ibmcontentwcm:separatorLayout") != -1)
        {
            returnCmpnt = (ArrayCmpnt) ((ListDesign) listFormatters.get(listFormatterIndex)).getSeparator();
        }
        else if (propertyName.indexOf("ibmcontentwcm:footerLayout") != -1)
        {
            returnCmpnt = (ArrayCmpnt) ((ListDesign) listFormatters.get(listFormatterIndex)).getFooter();
        }
        else if (propertyName.indexOf("ibmcontentwcm:resultsLayout") != -1)
        {
            returnCmpnt = (ArrayCmpnt) ((ListDesign) listFormatters.get(listFormatterIndex)).getResultDesign();
        }
        else if (propertyName.equals("ibmcontentwcm:noResultsLayout"))
        {
            returnCmpnt = (ArrayCmpnt) p_cmpnt.getEmbeddedFormatter().getNoResultsDesign();
        }

        // null when no layout name matches. doClear and doReplace then return false without
        // calling the child.
        return returnCmpnt;
    }

    /**
     * Determines the object represented by the reference modifier. Web content
     * objects are passed to the child unchanged; otherwise the child handles the
     * layout ArrayCmpnt of the IndexCmpnt selected by the property name.
     */
    public boolean doClear(ControllableReference p_ref, Object p_obj)
        throws Exception
    {
        debugClear(this, p_ref, p_obj);

        boolean     result;
        ArrayCmpnt  arrayCmpnt;

        // For web content nodes p_obj is handed on unchanged, so no layout is looked up and the
        // child works on the content object itself.
        if (getNodeTypeName().equals("ibmcontentwcm:webContent"))
        {
            result = getChild().doClear(p_ref, p_obj);
        }
        else
        {
            // Every other node type must carry an IndexCmpnt, or the cast throws
            // ClassCastException.
            arrayCmpnt = getArrayCmpnt((IndexCmpnt) p_obj);
            if (arrayCmpnt != null)
            {
                result = getChild().doClear(p_ref, arrayCmpnt);
            }
            else
            {
                // No matching layout means nothing is cleared and the child is never reached.
                result = false;
            }
        }

        return result;
    }

    /**
     * Determines the object represented by the reference modifier. Web content
     * objects are passed to the child unchanged; otherwise the child handles the
     * layout ArrayCmpnt of the IndexCmpnt selected by the property name.
     */
    public boolean doReplace(ControllableReference  p_ref,
                             Object                 p_obj,
                             Controllable           p_ctrl)
        throws Exception
    {
        debugReplace(this, p_ref, p_obj, p_ctrl);

        boolean     result;
        ArrayCmpnt  arrayCmpnt;

        // Same routing as doClear: web content goes straight to the child, and anything else is
        // narrowed to one layout first.
        if (getNodeTypeName().equals("ibmcontentwcm:webContent"))
        {
            result = getChild().doReplace(p_ref, p_obj, p_ctrl);
        }
        else
        {
            arrayCmpnt = getArrayCmpnt((IndexCmpnt) p_obj);
            if (arrayCmpnt != null)
            {
                result = getChild().doReplace(p_ref, arrayCmpnt, p_ctrl);
            }
            else
            {
                // No matching layout: p_ctrl is never used and nothing is replaced.
                result = false;
            }
        }

        return result;
    }
}
