/*
 * Holds the common HTML attributes a tag may carry: event handler scripts, disabled, readonly,
 * style, class, id, title and alt. These are set through bean setters, one per tag attribute.
 * getStyles and getEventHandlers turn the set values into attribute text for subclasses to place
 * inside an element's start tag. Every fragment starts with a space and holds name="value", so
 * fragments can be joined straight after the tag name. A null field means that attribute is left
 * out.
 */
package com.ibm.workplace.util.portal.taglib;

/**
 * Abstract base class for all HTML taglib
 */
public abstract class LwpHtmlTag extends LwpTag
{


    /**
     * The onclick event.
     */
    private String     _onclick     = null;

    /**
     * The ondblclick event.
     */
    private String     _ondblclick  = null;

    /**
     * The onmouseover event.
     */
    private String     _onmouseover = null;

    /**
     * The onmouseout event.
     */
    private String     _onmouseout  = null;

    /**
     * The onmousemove event.
     */
    private String     _onmousemove = null;

    /**
     * The onmousedown event.
     */
    private String     _onmousedown = null;

    /**
     * The onmouseup event.
     */
    private String     _onmouseup   = null;

    /**
     * The onkeydown event.
     */
    private String     _onkeydown   = null;

    /**
     * The onkeyup event.
     */
    private String     _onkeyup     = null;

    /**
     * The onkeypress event.
     */
    private String     _onkeypress  = null;

    /**
     * The onselect event.
     */
    private String     _onselect    = null;

    /**
     * The onchange event.
     */
    private String     _onchange    = null;

    /**
     * The onblur event.
     */
    private String     _onblur    = null;
    
    /**
     * The onfocus event.
     */
    private String     _onfocus    = null;
    
    /**
     * Is the HTML field disabled? 
     */
    private boolean    _disabled    = false;

    /**
     * Is the HTML field readonly?
     */
    private boolean    _readonly    = false;

    /**
     * Style attribute to be used by this HTML element
     */
    private String     _style       = null;

    /**
     * StyleClass attribute to be used by this HTML element
     */
    private String     _clazz       = null;

    /**
     * StyleId attribute to be used by this HTML element
     */
    private String     _id          = null;

    /**
     * Alt attribute to be used by this HTML element
     */
    private String  _alt            = null;

    /**
     * Title attribute to be used by this HTML element
     */
    private String  _title          = null;


    /**
     * Each setter here is the bean property the JSP container calls for the matching tag
     * attribute, and each getter is what the builder methods below read. A subclass that overrides
     * a getter therefore changes the generated markup too.
     */
    public void setOnclick(String e)
    {
        _onclick = e;
    }
    public String getOnclick()
    {
        return _onclick;
    }

    public void setOndblclick(String e)
    {
        _ondblclick = e;
    }
    public String getOndblclick()
    {
        return _ondblclick;
    }


    public void setOnmousedown(String e)
    {
        _onmousedown = e;
    }
    public String getOnmousedown()
    {
        return _onmousedown;
    }

    public void setOnmouseup(String e)
    {
        _onmouseup = e;
    }
    public String getOnmouseup()
    {
        return _onmouseup;
    }

    public void setOnmousemove(String e)
    {
        _onmousemove = e;
    }
    public String getOnmousemove()
    {
        return _onmousemove;
    }


    public void setOnmouseover(String e)
    {
        _onmouseover = e;
    }
    public String getOnmouseover()
    {
        return _onmouseover;
    }


    public void setOnmouseout(String e)
    {
        _onmouseout = e;
    }
    public String getOnmouseout()
    {
        return _onmouseout;
    }

    public void setOnkeydown(String e)
    {
        _onkeydown = e;
    }
    public String getOnkeydown()
    {
        return _onkeydown;
    }


    public void setOnkeyup(String e)
    {
        _onkeyup = e;
    }
    public String getOnkeyup()
    {
        return _onkeyup;
    }


    public void setOnkeypress(String e)
    {
        _onkeypress = e;
    }
    public String getOnkeypress()
    {
        return _onkeypress;
    }

    public void setOnchange(String e)
    {
        _onchange = e;
    }
    public String getOnchange()
    {
        return _onchange;
    }

    public void setOnselect(String e)
    {
        _onselect = e;
    }
    public String getOnselect()
    {
        return _onselect;
    }

    public void setOnblur(String e)
    {
        _onblur = e;
    }
    public String getOnblur()
    {
        return _onblur;
    }

    public void setOnfocus(String e)
    {
        _onfocus = e;
    }
    public String getOnfocus()
    {
        return _onfocus;
    }

    /**
     * Kept as a boolean, so it is emitted only when true, and only by getFocusEvents.
     */
    public void setDisabled(boolean d)
    {
        _disabled = d;
    }
    public boolean getDisabled()
    {
        return _disabled;
    }

    /**
     * Like disabled, this is written by getFocusEvents, not by getStyles.
     */
    public void setReadonly(boolean d)
    {
        _readonly = d;
    }
    public boolean getReadonly()
    {
        return _readonly;
    }

    public void setStyle(String style)
    {
        _style = style;
    }
    public String getStyle()
    {
        return _style;
    }

    /**
     * Stored as _clazz and written as the HTML class attribute; a bean property named "class"
     * would clash with Object.getClass().
     */
    public void setStyleClass(String styleClass)
    {
        _clazz = styleClass;
    }
    public String getStyleClass()
    {
        return _clazz;
    }

    /**
     * Written as the HTML id attribute.
     */
    public void setStyleId(String id)
    {
        _id = id;
    }
    public String getStyleId()
    {
        return _id;
    }

    /**
     * Gets the alt attribute
     * @return the alt attribute
     */
    public String getAlt() {
        return _alt;
    }

    /**
     * Sets the alt attribute
     * @param alt the value to set. 
     */
    public void setAlt(String alt) {
        _alt = alt;
    }

    /**
     * Gets the title.
     * @return the title
     */
    public String getTitle() {
        return _title;
    }

    /**
     * Sets the title.
     * @param title The title to set
     */
    public void setTitle(String title) {
        _title = title;
    }

    /**
     * The attribute order is fixed: style, class, id, title, alt. For example, style "color:red"
     * and class "x", with the rest null, give ` style="color:red" class="x"`. With nothing set,
     * the result is the empty string.
     */
    public String getStyles()
    {
        StringBuffer styleBuffer = new StringBuffer();

        if ( getStyle() != null )
        {
            styleBuffer.append(" style=\"");
            styleBuffer.append(getStyle());
            styleBuffer.append("\"");
        }
        if ( getStyleClass() != null )
        {
            styleBuffer.append(" class=\"");
            styleBuffer.append(getStyleClass());
            styleBuffer.append("\"");           
        }
        if ( getStyleId() != null )
        {
            styleBuffer.append(" id=\"");
            styleBuffer.append(getStyleId());
            styleBuffer.append("\"");           
        }
        if ( getTitle() != null )
        {
            styleBuffer.append(" title=\"");
            styleBuffer.append(getTitle());
            styleBuffer.append("\"");
        }
        if ( getAlt() != null )
        {
            styleBuffer.append(" alt=\"");
            styleBuffer.append(getAlt());
            styleBuffer.append("\"");
        }
        return styleBuffer.toString();
    }

    /**
     * Joins the four groups in a fixed order: mouse, key, text, focus. The disabled and readonly
     * flags are added inside the focus group, so they appear in this result, not in getStyles. For
     * example, onclick "go()" with disabled true gives ` onclick="go()" disabled="disabled"`.
     */
    public String getEventHandlers()
    {
        StringBuffer sb = new StringBuffer();
        getMouseEvents(sb);
        getKeyEvents(sb);
        getTextEvents(sb);
        getFocusEvents(sb);

        return sb.toString();
    }

    /**
     * Protected, so a subclass can override a group to add or drop handlers; each group appends to
     * the shared buffer in its own order.
     */
    protected void getMouseEvents(StringBuffer sb)
    {
        if ( getOnclick() != null )
        {
            sb.append(" onclick=\"");
            sb.append(getOnclick());
            sb.append("\"");
        }

        if (getOndblclick() != null )
        {
            sb.append(" ondblclick=\"");
            sb.append(getOndblclick());
            sb.append("\"");
        }

        if ( getOnmouseover() != null )
        {
            sb.append(" onmouseover=\"");
            sb.append(getOnmouseover());
            sb.append("\"");
        }

        if ( getOnmouseout() != null )
        {
            sb.append(" onmouseout=\"");
            sb.append(getOnmouseout());
            sb.append("\"");
        }

        if ( getOnmousemove() != null )
        {
            sb.append(" onmousemove=\"");
            sb.append(getOnmousemove());
            sb.append("\"");
        }

        if ( getOnmousedown() != null )
        {
            sb.append(" onmousedown=\"");
            sb.append(getOnmousedown());
            sb.append("\"");
        }

        if ( getOnmouseup() != null )
        {
            sb.append(" onmouseup=\"");
            sb.append(getOnmouseup());
            sb.append("\"");
        }

    }

    /**
     * Key handlers come in the order keydown, keyup, keypress.
     */
    protected void getKeyEvents(StringBuffer sb)
    {
        if ( getOnkeydown() != null )
        {
            sb.append(" onkeydown=\"");
            sb.append(getOnkeydown());
            sb.append("\"");
        }

        if ( getOnkeyup() != null )
        {
            sb.append(" onkeyup=\"");
            sb.append(getOnkeyup());
            sb.append("\"");
        }

        if ( getOnkeypress() != null )
        {
            sb.append(" onkeypress=\"");
            sb.append(getOnkeypress());
            sb.append("\"");
        }
    }

    /**
     * Only onselect and onchange belong to this group; a subclass for an element without text
     * input may override it to append nothing.
     */
    protected void getTextEvents(StringBuffer sb)
    {                 

        if ( getOnselect() != null )
        {
            sb.append(" onselect=\"");
            sb.append(getOnselect());
            sb.append("\"");
        }

        if ( getOnchange() != null )
        {
            sb.append(" onchange=\"");
            sb.append(getOnchange());
            sb.append("\"");
        }

    }
    
    /**
     * Besides onblur and onfocus, this group also writes the disabled and readonly flags in their
     * XHTML form, name="name".
     */
    protected void getFocusEvents(StringBuffer sb)
    {
        if ( getOnblur() != null )
        {
            sb.append(" onblur=\"");
            sb.append(getOnblur());
            sb.append("\"");
        }

        if ( getOnfocus() != null )
        {
            sb.append(" onfocus=\"");
            sb.append(getOnfocus());
            sb.append("\"");
        }
        
        if ( getDisabled() )
        {
            sb.append(" disabled=\"disabled\"");
        }
        
        if ( getReadonly() ) 
        {
            sb.append(" readonly=\"readonly\"");
        }
    }
}
