/*
 * Stand-in for the RCP platform's self-drawn push button (com.ibm.rcp.swt.swidgets.SButton): a
 * canvas that reports a click, or Space or Enter while it has focus, as a selection.
 */
package com.ibm.rcp.swt.swidgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TypedListener;

public class SButton extends Canvas
{
    private int _alignment = SWT.LEFT;

    public SButton(Composite parent, int style)
    {
        super(parent, style);
        Listener listener = new Listener() {
            public void handleEvent(Event e)
            {
                if (e.type == SWT.MouseUp && e.button == 1 && getClientArea().contains(e.x, e.y)
                        || e.type == SWT.KeyDown && (e.character == ' ' || e.character == SWT.CR))
                {
                    notifyListeners(SWT.Selection, new Event());
                }
            }
        };
        addListener(SWT.MouseUp, listener);
        addListener(SWT.KeyDown, listener);
    }

    /**
     * This stub adds no paint listener, so the alignment is stored and redraw runs but nothing is
     * drawn, unlike the platform's SButton, which draws its own face.
     */
    public void setAlignment(int alignment)
    {
        checkWidget();
        _alignment = alignment;
        redraw();
    }

    public int getAlignment()
    {
        return _alignment;
    }

    public void addSelectionListener(SelectionListener listener)
    {
        checkWidget();
        TypedListener typed = new TypedListener(listener);
        addListener(SWT.Selection, typed);
        addListener(SWT.DefaultSelection, typed);
    }
}
