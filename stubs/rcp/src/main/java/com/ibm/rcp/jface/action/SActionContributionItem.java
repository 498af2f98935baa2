/*
 * Stand-in for the RCP platform's styled actions (com.ibm.rcp.jface.action): an action shown as a
 * push button of a self-drawn tool bar, or as a menu item. Also the platform's tool bar icon size
 * and the scaling of icons to it.
 */
package com.ibm.rcp.jface.action;

import com.ibm.rcp.swt.swidgets.SCoolBar;
import com.ibm.rcp.swt.swidgets.SMenu;
import com.ibm.rcp.swt.swidgets.SToolBar;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;

public class SActionContributionItem extends ContributionItem implements ISContributionItem
{
    /** the size in pixels of tool bar icons */
    public static int iconSize = 16;

    private IAction _action;

    private int _mode = 0;

    /**
     * For subclasses that make their action later.
     */
    protected SActionContributionItem()
    {
    }

    public SActionContributionItem(IAction action)
    {
        super(action.getId());
        _action = action;
    }

    public IAction getAction()
    {
        return _action;
    }

    /** ActionContributionItem.MODE_FORCE_TEXT or 0 */
    public int getMode()
    {
        return _mode;
    }

    public void setMode(int mode)
    {
        _mode = mode;
    }

    private ActionContributionItem plain()
    {
        ActionContributionItem item = new ActionContributionItem(getAction());
        item.setMode(_mode);
        return item;
    }

    public void fill(Menu parent, int index)
    {
        plain().fill(parent, index);
    }

    public void fill(ToolBar parent, int index)
    {
        plain().fill(parent, index);
    }

    /**
     * The icon scaled to the size, or the icon itself when it is null or already that size.
     */
    public static ImageDescriptor scale(ImageDescriptor descriptor, int width, int height)
    {
        if (descriptor == null)
        {
            return null;
        }
        ImageData data = descriptor.getImageData(100);
        if (data == null || data.width == width && data.height == height)
        {
            return descriptor;
        }
        return ImageDescriptor.createFromImageDataProvider(zoom -> zoom == 100 ? data.scaledTo(width, height) : null);
    }

    /**
     * Adds a push button that runs the action, with the action's icon or text and tool tip.
     */
    public void fill(SToolBar parent, int index)
    {
        final IAction action = getAction();
        final Button button = new Button(parent, SWT.PUSH | SWT.FLAT);
        ImageDescriptor descriptor = action.getImageDescriptor();
        if (descriptor != null)
        {
            final Image image = descriptor.createImage();
            button.setImage(image);
            button.addListener(SWT.Dispose, new Listener() {
                public void handleEvent(Event e)
                {
                    image.dispose();
                }
            });
        }
        else
        {
            button.setText(action.getText() == null ? "" : action.getText()); //$NON-NLS-1$
        }
        button.setToolTipText(action.getToolTipText());
        button.setEnabled(action.isEnabled());
        button.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event e)
            {
                action.runWithEvent(e);
            }
        });
        if (index >= 0 && index < parent.getChildren().length - 1)
        {
            button.moveAbove(parent.getChildren()[index]);
        }
        parent.layout(true);
    }

    public void fill(SCoolBar parent, int index)
    {
    }

    public void fill(SMenu parent, int index)
    {
        fill(parent.getMenu(), index);
    }
}
