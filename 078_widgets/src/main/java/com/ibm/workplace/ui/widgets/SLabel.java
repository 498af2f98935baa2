/*
 * Draws a text label, with an optional image, entirely through a LabelSkin: the paint listener
 * hands the skin the current hover, focus and image state and lets it paint background, text and
 * border. Mouse enter and exit switch the hover state when hovering is enabled, and focus changes
 * trigger a repaint. Styling arrives through getStyledElements, whose normal and hover elements
 * copy fonts, colors and border settings into the skin. A font change made by normal styling is
 * announced to registered property change listeners.
 */
package com.ibm.workplace.ui.widgets;

import com.ibm.rcp.swt.swidgets.StyledElement;
import com.ibm.rcp.swt.swidgets.StyledWidget;
import com.ibm.workplace.ui.widgets.skins.LabelSkin;
import com.ibm.workplace.ui.widgets.skins.LabelSkinInfo;

import java.util.Map;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;

public class SLabel extends SWidget implements StyledWidget
{
    // the CSS element name of the label
    private static final String    SLABEL_CSS_NAME             = "textLabel";

    // the property change listener constant for font changes
    public static final String     LABEL_FONT_PROPERTY_NAME    = "font";       //$NON-NLS-1$

    // the text that will be displayed in the label
    protected String               _labelText;

    // list of property change listeners
    private ListenerList           _propertyChangeListeners;

    // parent composite of this label
    private Composite              _parent;

    // flag determining if we are over the label, and flag for hover mode in
    // general
    private boolean                _isHover;

    /**
     * When false, mouse enter and exit leave _isHover untouched, so the hover look is neither
     * switched on nor off.
     */
    private boolean                _isHoverable;

    // the image displayed in the label
    private Image                  _image;

    public SLabel( Composite parent, int style, String text ) 
    {
        super( parent, style );

        // parent composite
        _parent = parent;

        // set the text that should appear in the label
        setText( text );

        // The skin must exist before computeSize or painting run, because both read it without a
        // null check.
        setSkin( new LabelSkin( getDisplay() ) );

        addListeners();

        _propertyChangeListeners = new ListenerList();

        _isHover = false;
        _isHoverable = true;

        _image = null;
    }

    /**
     * Null text is turned into an empty label by setText.
     */
    public SLabel( Composite parent, int style ) 
    {
        this( parent, style, null );
    }

    public void addPropertyChangeListener( IPropertyChangeListener listener ) 
    {
        _propertyChangeListeners.add( listener );
    }

    public void removePropertyChangeListener( IPropertyChangeListener listener ) 
    {
        _propertyChangeListeners.remove( listener );
    }

    /**
     * The old value is always sent as null, so listeners only learn the new value; they are called
     * from the last added to the first.
     */
    protected void firePropertyChange( String property, Object newValue ) 
    {
        final PropertyChangeEvent event = new PropertyChangeEvent( this,
                property, null, newValue );
        Object[] listeners = _propertyChangeListeners.getListeners();
        for ( int i = listeners.length - 1; i >= 0; i-- ) 
        {
            ( (IPropertyChangeListener) listeners[i] ).propertyChange( event );
        }
    }

    // add all the listeners for the label
    private void addListeners() 
    {
        // add accessibility listener
        getAccessible().addAccessibleListener(
                new AccessibleAdapter()
                {

                    // Screen readers receive the current label text as the accessible name.
                    public void getName( AccessibleEvent e ) 
                    {
                        e.result = _labelText;
                    }
                } );

        // add focus listener
        addFocusListener( new FocusListener()
        {

            // Repainting on focus gain and loss lets the skin show or remove the focus look,
            // because isFocusControl is read during each paint.
            public void focusGained( FocusEvent event ) 
            {
                // invoke redraw
                SLabel.this.redraw();
            }

            public void focusLost( FocusEvent event ) 
            {
                // invoke redraw
                SLabel.this.redraw();
            }
        } );

        // add a traverse listener to determine which keys will be passed back
        // to the parent control
        addTraverseListener( new TraverseListener()
        {

            // Only the listed traversal details are set to doit=true so focus can move on; any
            // other detail keeps the value SWT already set.
            public void keyTraversed( TraverseEvent e ) 
            {
                // decide whether or not the SWT event should be swallowed
                // or whether to pass the event back to the parent
                switch ( e.detail ) 
                {
                    case SWT.TRAVERSE_ESCAPE:
                    case SWT.TRAVERSE_RETURN:
                    case SWT.TRAVERSE_TAB_PREVIOUS:
                    case SWT.TRAVERSE_TAB_NEXT:
                    case SWT.TRAVERSE_PAGE_PREVIOUS:
                    case SWT.TRAVERSE_PAGE_NEXT :
                    {
                        e.doit = true;
                        break;
                    }
                }

            }
        } );

        addPaintListener( new PaintListener()
        {

            // Skin info is rebuilt on every paint from the live hover, focus and image state;
            // background, text and border are drawn in that order so the border ends up on top.
            public void paintControl( PaintEvent e ) 
            {
                // dimensions for the label
                Point size = SLabel.this.getSize();
                // Bounds start at 0,0 because the GC paints in the widget's own coordinates.
                Rectangle bounds = new Rectangle( 0, 0, size.x, size.y );

                // skinnable label
                LabelSkinInfo info = new LabelSkinInfo();
                info.isHover = _isHover;
                info.isFocus = SLabel.this.isFocusControl();
                info.image = _image;
                SLabel.this.getSkin().drawBackground( e.gc, bounds, info );
                SLabel.this.getSkin().drawText( e.gc, bounds, _labelText,
                        SWT.NONE, info );
                SLabel.this.getSkin().drawBorder( e.gc, bounds, info );

            }
        } );

        addMouseTrackListener( new MouseTrackAdapter()
        {
            /*
             * (non-Javadoc)
             * 
             * @see org.eclipse.swt.events.MouseTrackAdapter#mouseEnter(org.eclipse.swt.events.MouseEvent)
             */
            public void mouseEnter( MouseEvent e ) 
            {
                // The flag is only changed while hovering is enabled, and a redraw makes the skin
                // pick up the new state.
                if ( _isHoverable ) 
                {
                    _isHover = true;
                    SLabel.this.redraw();
                }
            }

            /*
             * (non-Javadoc)
             * 
             * @see org.eclipse.swt.events.MouseTrackAdapter#mouseExit(org.eclipse.swt.events.MouseEvent)
             */
            public void mouseExit( MouseEvent e ) 
            {
                if ( _isHoverable ) 
                {
                    _isHover = false;
                    SLabel.this.redraw();
                }
            }
        } );
    }

    /**
     * Measures the text in the skin's font with a temporary GC, disposed before returning; any
     * hint other than SWT.DEFAULT replaces that measured dimension. For example, text measuring
     * 80x15 with wHint 120 and hHint DEFAULT gives 120x15. Only the text extent is measured, with
     * no room added for image or border.
     */
    public Point computeSize( int wHint, int hHint, boolean changed ) 
    {
        checkWidget();
        GC gc = new GC( this );
        gc.setFont( this.getSkin().getFont( null ) );
        Point p = gc.stringExtent( _labelText );
        gc.dispose();
        if ( wHint != SWT.DEFAULT ) 
        {
            p.x = wHint;
        }
        if ( hHint != SWT.DEFAULT ) 
        {
            p.y = hHint;
        }
        return p;
    }

    public void setText( String text ) 
    {
        // Null becomes an empty string, so getText, computeSize and the accessible name never see
        // null.
        _labelText = ( text == null ) ? ( "" ) : text; //$NON-NLS-1$
        this.redraw();
    }

    public String getText() 
    {
        return _labelText;
    }
    
    /**
     * Reports the skin's font, not the control's own, so fonts set through setFont or styles are
     * what callers see.
     */
    public Font getFont() 
    {
        return this.getSkin().getFont( null );
    }

    /**
     * The font goes only into the skin; no redraw happens and no font property change is fired
     * here.
     */
    public void setFont( Font font ) 
    {
        ( (LabelSkin) this.getSkin() ).setFont( font );
    }

    /**
     * Builds two new elements on every call, one for the normal state and one for the hover
     * pseudoclass, both named textLabel and using this widget's "class" data as the CSS class.
     */
    public StyledElement[] getStyledElements() 
    {
        String className = null;
        // Class data that is not a String is treated as no class rather than failing.
        try 
        {
            className = (String) this.getData( "class" );
        } 
        catch ( ClassCastException e ) 
        {
            className = null;
        }

        CalendarStyledElement normal = new CalendarStyledElement( SLabel.this,
                SLABEL_CSS_NAME, className )
        {
            // Null styles clear font and colors in the skin; otherwise font and foreground are
            // copied as given, null included, but the background only changes when a color is
            // present. The font is captured first and compared by identity afterwards, so
            // listeners are told only when the skin now holds a different Font object.
            public void setStyles( Map styles ) 
            {
                LabelSkin skin = (LabelSkin) SLabel.this.getSkin();
                Font prevFont = skin.getFont( null );

                if ( styles == null ) 
                {
                    skin.setFont( null );
                    skin.setForegroundColor( null );
                    skin.setBackgroundColor( null );
                } 
                else 
                {
                    skin
                            .setFont( (Font) styles
                                    .get( "FONT_PROPERTY" ) );

                    Color backgroundColor = (Color) styles
                            .get( "BACKGROUND_COLOR_PROPERTY" );
                    if ( backgroundColor != null ) 
                    {
                        skin.setBackgroundColor( backgroundColor );
                    }

                    skin
                            .setForegroundColor( (Color) styles
                                    .get( "COLOR_PROPERTY" ) );
                }

                if ( prevFont != skin.getFont( null ) ) 
                {
                    firePropertyChange( LABEL_FONT_PROPERTY_NAME, skin
                            .getFont( null ) );
                }
            }
        };

        CalendarStyledElement hover = new CalendarStyledElement( SLabel.this,
                SLABEL_CSS_NAME, className )
        {
            // Null styles clear the hover font and colors and the border color, and set the radius
            // to -1. Otherwise each value is copied as given, the top border color serves as the
            // border color, and the radius takes only the x of the Point and is left as is when
            // absent. No property change is fired for hover styles.
            public void setStyles( Map styles ) 
            {
                LabelSkin skin = (LabelSkin) SLabel.this.getSkin();

                if ( styles == null ) 
                {
                    skin.setHoverFont( null );
                    skin.setHoverForegroundColor( null );
                    skin.setHoverBackgroundColor( null );
                    skin.setBorderColor( null );
                    skin.setBorderRadius( -1 );
                } 
                else 
                {
                    skin.setHoverFont( (Font) styles
                            .get( "FONT_PROPERTY" ) );
                    skin.setHoverForegroundColor( (Color) styles
                            .get( "COLOR_PROPERTY" ) );
                    skin.setHoverBackgroundColor( (Color) styles
                            .get( "BACKGROUND_COLOR_PROPERTY" ) );
                    skin
                            .setBorderColor( (Color) styles
                                    .get( "TOP_BORDER_COLOR_PROPERTY" ) );
                    Point borderRadius = (Point) styles
                            .get( "BORDER_RADIUS_PROPERTY" );
                    if ( borderRadius != null ) 
                    {
                        skin.setBorderRadius( borderRadius.x );
                    }
                }
            }
        };
        // The hover pseudoclass is what tells this element apart from the normal one, which has
        // the same name and class.
        hover.setPseudoclass( "hover" );

        // When the parent is styled, both elements take its first styled element as their CSS
        // parent; a null or empty array leaves them without a parent.
        if ( this.getParent() instanceof StyledWidget ) 
        {
            StyledWidget parent = (StyledWidget) this.getParent();
            StyledElement[] se = parent.getStyledElements();
            if ( se != null && se.length > 0 )
            {
                normal.setParent( se[0] );
                hover.setParent( se[0] );
            }
        }

        return new StyledElement[] { normal, hover };
    }

    /**
     * Painting is done by the skin, so the control background and the skin's background color are
     * kept in step.
     */
    public void setBackground( Color color ) 
    {
        super.setBackground( color );
        LabelSkin skin = (LabelSkin) SLabel.this.getSkin();
        skin.setBackgroundColor( color );
    }

    /**
     * No redraw is triggered, so a new image shows on the next paint.
     */
    public void setImage( Image image )
    {
        _image = image;
    }
    
    public Image getImage()
    {
        return _image;
    }

    /**
     * The argument is not used; the call only lays out the parent composite again, when one is
     * set.
     */
    public void setNative( boolean forceNative )
    {
        if( null != _parent )
        {
            _parent.layout( true );
        }
    }
    
    /**
     * Turning hovering off while the pointer is over the label leaves _isHover true until hovering
     * is enabled again and the mouse leaves.
     */
    public void setHoverable( boolean hoverable )
    {
        _isHoverable = hoverable;
    }
}
