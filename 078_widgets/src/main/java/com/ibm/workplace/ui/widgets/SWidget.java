/*
 * Provides an SWT canvas that paints through a replaceable Skin and owns it: the skin is disposed
 * when replaced and when the widget is disposed. Setting a skin lays out the parent and repaints.
 */
package com.ibm.workplace.ui.widgets;

import com.ibm.workplace.ui.widgets.skins.Skin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class SWidget extends Canvas
{

    // skin object used to render the appearance of the widget
    private Skin _skin;

    public SWidget( Composite parent, int style ) 
    {
        super( parent, style );

        this.addListener( SWT.Dispose, new Listener()
        {
            public void handleEvent( Event event ) 
            {
                if ( _skin != null ) 
                {
                    _skin.dispose();
                }
            }
        } );
    }

    /**
     * The parent is laid out again because a new skin can change the size this widget computes,
     * then the widget repaints.
     */
    protected void skinChanged() 
    {
        this.getParent().layout();
        this.redraw();
    }

    /**
     * Any current skin is disposed first, so the previous skin must not be used after replacing
     * it.
     */
    public final void setSkin( Skin skin ) 
    {
        if ( _skin != null ) 
        {
            _skin.dispose();
            _skin = null;
        }
        _skin = skin;
        skinChanged();
    }

    public final Skin getSkin() 
    {
        return _skin;
    }
}
