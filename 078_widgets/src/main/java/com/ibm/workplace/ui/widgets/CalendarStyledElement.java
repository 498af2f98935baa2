/*
 * Holds the element name, CSS class, pseudoclass and parent that a style engine reads to match
 * rules to a widget, and receives the matched styles through setStyles. The id is read from the
 * widget's "id" data on every call, while the other values come from the constructors and setters.
 * setStyles does nothing here, so users such as SLabel subclass it anonymously to push the styles
 * into a skin.
 */
package com.ibm.workplace.ui.widgets;

import com.ibm.rcp.swt.swidgets.CachedStyledElement;
import com.ibm.rcp.swt.swidgets.StyledElement;

import java.util.Map;

public class CalendarStyledElement  implements CachedStyledElement 
{
    private SWidget          _widget;

    private String           _element;

    private String           _class;

    private String           _pseudoclass;

    private StyledElement    _parent;

    /**
     * With no widget, getId returns null for the life of this element, since the widget cannot be
     * set later.
     */
    public CalendarStyledElement() 
    {
        this( null, null, null );
    }

    public CalendarStyledElement( SWidget widget, String element ) 
    {
        this( widget, element, null );
    }

    public CalendarStyledElement( SWidget widget, String element, String clas ) 
    {
        _widget = widget;
        _element = element;
        _class = clas;
        _parent = null;
    }

    public void setPseudoclass( String pseudoclass ) 
    {
        _pseudoclass = pseudoclass;
    }

    public String getPseudoClassName() 
    {
        return _pseudoclass;
    }

    public void setClass( String clas ) 
    {
        _class = clas;
    }

    public String getClassName() 
    {
        return _class;
    }

    public void setParent( StyledElement element ) 
    {
        _parent = element;
    }

    public String getElementName() 
    {
        return _element;
    }

    /**
     * Reading data from a disposed SWT widget throws, so a disposed widget yields a null id
     * instead.
     */
    public String getId() 
    {
        return ( _widget == null || _widget.isDisposed() ) ? null
                : (String) _widget.getData( "id" );
    }

    public StyledElement getParentElement() 
    {
        return _parent;
    }

    public String getPseudoElementName() 
    {
        // there are no pseudo-elements in the calendar widget
        return null;
    }

    public void setStyles( Map styles ) 
    {

    }

}
