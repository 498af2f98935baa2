/*
 * Stand-in for the RCP platform's self-drawn tool bar (com.ibm.rcp.swt.swidgets.SToolBar): a
 * composite whose items (SToolItem) are laid out in one row.
 */
package com.ibm.rcp.swt.swidgets;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;

public class SToolBar extends Composite
{
    private final List _items = new ArrayList();

    private SToolItem _hoverItem;

    public SToolBar(Composite parent, int style)
    {
        super(parent, style);
        setLayout(new RowLayout());
    }

    void addItem(SToolItem item, int index)
    {
        if (index < 0 || index > _items.size())
        {
            _items.add(item);
        }
        else
        {
            _items.add(index, item);
        }
    }

    void removeItem(SToolItem item)
    {
        _items.remove(item);
    }

    /**
     * The item drawn as hovered (null for none).
     */
    public void setHoverItem(SToolItem item)
    {
        _hoverItem = item;
        redraw();
    }
}
