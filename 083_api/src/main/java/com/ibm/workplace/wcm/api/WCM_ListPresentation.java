/*
 * Adapts a formatter component to the list presentation interfaces by reading paging options, list
 * layouts, the no-results design and the leaf design from that formatter and writing them back to
 * it. Paging options, the first layout and the layout container are built lazily under a
 * double-checked lock on this object and then cached in fields. Replacing the formatter clears all
 * three caches. Design text is converted to and from array components through the SXML codec,
 * using the parent controllable as context. Getters log conversion failures and return an empty
 * string, while setters wrap them in OperationFailedException.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.ListDesign;
import com.selmevio.pluto.cmpnt.PagingOptions;
import com.selmevio.pluto.cmpnt.codec.SXMLCodec;
import com.selmevio.pluto.cmpnt.codec.SXMLException;
import com.selmevio.pluto.cmpnt.formatter.FormatterCmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.util.ArrayComponentContentUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.StringReader;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

class WCM_ListPresentation
    implements HierachicalListPresentation, FlatListPresentation
{
    /**
     * Used only to report SXML conversion failures in the design getters.
     */
    private static Logger s_log = WCMLogger.getLogger( WCM_ListPresentation.class );
    private Controllable m_parentControllable;
    private FormatterCmpnt m_formatter;
    /**
     * The three wrappers below stay null until their getter first runs, and setFormatterCmpnt
     * resets them to null.
     */
    private ListPagingOptions m_pagingOptions = null;
    private ListLayout m_listLayout = null;
    private ListLayoutContainer m_listLayoutContainer = null;

    WCM_ListPresentation( Controllable p_parentControllable,
                          FormatterCmpnt p_formatter )
    {
        m_parentControllable = p_parentControllable;
        m_formatter = p_formatter;
    }

    FormatterCmpnt getFormatterCmpnt()
    {
        return m_formatter;
    }

    void setFormatterCmpnt( FormatterCmpnt p_formatterCmpnt )
    {
        m_formatter = p_formatterCmpnt;
        // Clearing the caches makes the next getter wrap the new formatter instead of returning
        // wrappers built over the old one.
        m_pagingOptions = null;
        m_listLayout = null;
        m_listLayoutContainer = null;
    }

    Controllable getParentControllable()
    {
        return m_parentControllable;
    }

    void setParentControllable( Controllable p_parentControllable )
    {
        // No cache depends on the controllable, because every codec call reads it again, so
        // nothing is reset here.
        m_parentControllable = p_parentControllable;
    }

    public ListPagingOptions getPagingOptions()
    {
        // The check runs once without the lock for the common case and again inside it, so threads
        // racing on the first call build only one wrapper.
        if( m_pagingOptions == null )
        {
            synchronized( this )
            {
                if( m_pagingOptions == null )
                {
                    PagingOptions options = getFormatterCmpnt().getPagingOptions();
                    m_pagingOptions = new WCM_ListPagingOptions( options );
                }

            }

        }

        return m_pagingOptions;
    }

    public ListLayout getLayout()
    {
        if( m_listLayout == null )
        {
            synchronized( this )
            {
                if( m_listLayout == null )
                {
                    List internalListDesigns = getFormatterCmpnt().getListFormatters();
                    // Only the first list formatter is exposed as the layout, and an empty list
                    // makes get(0) throw IndexOutOfBoundsException.
                    ListDesign design = (ListDesign)internalListDesigns.get( 0 );
                    m_listLayout = new WCM_ListLayout( this, design );
                }

            }

        }

        return m_listLayout;
    }

    public void setLayout( ListLayout p_layout )
    {
        if( p_layout == null )
        {
            throw new NullPointerException( "p_layout can not be null" );
        }

        synchronized( this )
        {
            FormatterCmpnt formatterCmpnt = getFormatterCmpnt();
            List listFormatters = formatterCmpnt.getListFormatters();
            // The argument must be a WCM_ListLayout, otherwise the cast throws ClassCastException.
            WCM_ListLayout layout = (WCM_ListLayout)p_layout;
            ListDesign design = layout.getInternalListDesign().clone();
            // The clone of the caller's design takes slot 0, which is the slot that getLayout
            // reads.
            listFormatters.set( 0, design );
            // Dropping the cached layout makes the next getLayout wrap the design now at index 0
            // rather than the one it replaced.
            m_listLayout = null;
        }

    }

    public ListLayoutContainer getLayouts()
    {
        if( m_listLayoutContainer == null )
        {
            synchronized( this )
            {
                if( m_listLayoutContainer == null )
                {
                    FormatterCmpnt formatterCmpnt = getFormatterCmpnt();
                    List listFormatters = formatterCmpnt.getListFormatters();
                    m_listLayoutContainer = new WCM_ListLayoutContainer( this, listFormatters );
                }

            }

        }

        return m_listLayoutContainer;
    }

    public void setLayouts( ListLayoutContainer p_layouts )
    {
        if( p_layouts == null )
        {
            throw new NullPointerException( "p_layouts can not be null" );
        }

        // Calling getLayouts makes sure this presentation's container exists, and the replacement
        // is then done on that container in place.
        WCM_ListLayoutContainer internalThis = (WCM_ListLayoutContainer)getLayouts();
        WCM_ListLayoutContainer internalParam = (WCM_ListLayoutContainer)p_layouts;
        internalThis.replaceLayouts( internalParam );
    }

    public String getNoResultsDesign()
    {
        // If conversion throws, the value stays empty, so callers get an empty string rather than
        // an exception.
        String html = "";
        try
        {
            ArrayCmpnt noResultsDesign = (ArrayCmpnt) getFormatterCmpnt().getNoResultsDesign();
            Controllable parentControllable = getParentControllable();
            html = SXMLCodec.toSXMLString( noResultsDesign, parentControllable );
            // The context path is inserted after serialization, so the returned text differs from
            // the raw codec output.
            html = ArrayComponentContentUtils.insertContextPath( html );
        }
        catch( SXMLException e )
        {
            if( s_log.isLoggable( Level.WARNING ) )
            {
                s_log.log( Level.WARNING, ResourceBundleUtils.getString( "com.ibm.workplace.wcm.api.api", "SXML_EXCEPTION_CONVERSION" ), e );
            }

        }

        return html;
    }

    public void setNoResultsDesign( String p_html )
        throws OperationFailedException
    {
        try
        {
            // Null or empty input takes the else branch, which simply clears the design.
            if( p_html != null && p_html.length() != 0 )
            {
                StringReader reader = new StringReader( p_html );
                Controllable parentControllable = getParentControllable();
                Cmpnt c = SXMLCodec.toCmpnt( reader, parentControllable );
                // A parse result that is not an ArrayCmpnt leaves the existing design untouched
                // without any error.
                if( c != null && c instanceof ArrayCmpnt )
                {
                    // Clean up existing markup and add user data
                    ArrayCmpnt noResultsDesign = (ArrayCmpnt) getFormatterCmpnt().getNoResultsDesign();
                    // The formatter's own design object is emptied and refilled, so it keeps the
                    // same instance.
                    noResultsDesign.clear();
                    ArrayCmpnt parsedDesign = (ArrayCmpnt)c;
                    noResultsDesign.addAll( parsedDesign );
                }

            }
            else
            {
                // Clean up existing markup
                ArrayCmpnt noResultsDesign = (ArrayCmpnt) getFormatterCmpnt().getNoResultsDesign();
                noResultsDesign.clear();
            }

        }
        catch( SXMLException e )
        {
            // The codec message and cause are both kept in the wrapped exception.
            throw new OperationFailedException( e.getMessage(), e );
        }

    }

    public boolean hasNoResultsDesign()
    {
        FormatterCmpnt formatterCmpnt = getFormatterCmpnt();
        ArrayCmpnt cmpnt = (ArrayCmpnt) formatterCmpnt.getNoResultsDesign();
        // A design that is present but empty counts as having no design.
        if( cmpnt != null && !cmpnt.isEmpty() )
        {
            return true;
        }

        return false;
    }

    public String getLeafDesign()
    {
        String html = "";
        try
        {
            ArrayCmpnt leafDesign = (ArrayCmpnt) getFormatterCmpnt().getLeafDesign();
            Controllable parentControllable = getParentControllable();
            html = SXMLCodec.toSXMLString( leafDesign, parentControllable );
            html = ArrayComponentContentUtils.insertContextPath( html );
        }
        catch( SXMLException e )
        {
            if( s_log.isLoggable( Level.WARNING ) )
            {
                s_log.log( Level.WARNING, ResourceBundleUtils.getString( "com.ibm.workplace.wcm.api.api", "SXML_EXCEPTION_CONVERSION" ), e );
            }

        }

        return html;
    }

    public void setLeafDesign( String p_html )
        throws OperationFailedException
    {
        try
        {
            if( p_html != null && p_html.length() != 0 )
            {
                StringReader reader = new StringReader( p_html );
                Controllable parentControllable = getParentControllable();
                Cmpnt c = SXMLCodec.toCmpnt( reader, parentControllable );
                // As in setNoResultsDesign, a non-array parse result changes neither the design
                // nor the leaf flag.
                if( c != null && c instanceof ArrayCmpnt )
                {
                    ArrayCmpnt newLeafDesign = (ArrayCmpnt)c;
                    // cleanup existing one
                    ArrayCmpnt leafDesign = (ArrayCmpnt) getFormatterCmpnt().getLeafDesign();
                    leafDesign.clear();
                    leafDesign.addAll( newLeafDesign );
                    // The leaf flag follows whether the new design has content. For example, text
                    // that parses to an empty array stores nothing and sets the flag to false.
                    if( newLeafDesign.isEmpty() )
                    {
                        getFormatterCmpnt().setDistinguishLeaves( false );
                    }
                    else
                    {
                        getFormatterCmpnt().setDistinguishLeaves( true );
                    }

                }

            }
            else
            {
                ArrayCmpnt leafDesign = (ArrayCmpnt) getFormatterCmpnt().getLeafDesign();
                leafDesign.clear();
                // Clearing the leaf design also turns off leaf distinguishing, so the flag and the
                // design stay consistent.
                getFormatterCmpnt().setDistinguishLeaves( false );
            }

        }
        catch( SXMLException e )
        {
            throw new OperationFailedException( e.getMessage(), e );
        }

    }

    public boolean hasLeafDesign()
    {
        FormatterCmpnt formatterCmpnt = getFormatterCmpnt();
        ArrayCmpnt cmpnt = (ArrayCmpnt) formatterCmpnt.getLeafDesign();
        // This uses the same emptiness rule as hasNoResultsDesign. It does not read the
        // distinguish-leaves flag.
        if( cmpnt != null && !cmpnt.isEmpty() )
        {
            return true;
        }

        return false;
    }

    public boolean isDefiningAllFieldsPerLayout()
    {
        FormatterCmpnt formatterCmpnt = getFormatterCmpnt();
        // The API's "all fields per layout" setting is stored as the formatter's flag for
        // including all design fields per micro template.
        return formatterCmpnt.isIncludeAllDesignFieldsPerMicroTemplate();
    }

    public void setDefiningAllFieldsPerLayout( boolean p_definingAllFieldsPerLayout )
    {
        FormatterCmpnt formatterCmpnt = getFormatterCmpnt();
        // Writes straight through to the formatter without touching any cached wrapper.
        formatterCmpnt.setIncludeAllDesignFieldsPerMicroTemplate( p_definingAllFieldsPerLayout );
    }

}
