/*
 * Stand-in for the RCP platform's self-drawn tool bar (com.ibm.rcp.swt.swidgets.SToolItem): one
 * item of an SToolBar; a SEPARATOR item may hold a control (a combo box...) of the given width.
 */
package com.ibm.rcp.swt.swidgets;

import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;

public class SToolItem extends Item
{
    private final SToolBar _parent;

    private Control _control;

    private int _width = -1;

    public SToolItem(SToolBar parent, int style, int index)
    {
        super(parent, style);
        _parent = parent;
        parent.addItem(this, index);
    }

    public SToolBar getParent()
    {
        return _parent;
    }

    public void setControl(Control control)
    {
        _control = control;
        if (_width != -1)
        {
            setWidth(_width);
        }
    }

    public Control getControl()
    {
        return _control;
    }

    public void setWidth(int width)
    {
        _width = width;
        if (_control != null && !_control.isDisposed())
        {
            _control.setLayoutData(new RowData(width, -1));
            _parent.layout(true);
        }
    }

    /**
     * The item's bounds in its tool bar (those of its control).
     */
    public Rectangle getBounds()
    {
        if (_control != null && !_control.isDisposed())
        {
            return _control.getBounds();
        }
        return new Rectangle(0, 0, Math.max(_width, 0), 0);
    }

    public void dispose()
    {
        _parent.removeItem(this);
        super.dispose();
    }
}
