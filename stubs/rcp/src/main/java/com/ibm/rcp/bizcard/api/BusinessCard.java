/*
 * Stand-in for the RCP platform's business cards (com.ibm.rcp.bizcard.api): the card window of
 * one person. The platform fills it from the directory; this stand-in has no directory and shows
 * the person id it was given.
 */
package com.ibm.rcp.bizcard.api;

import com.ibm.rcp.bizcard.data.IBCPersonId;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class BusinessCard
{
    private final Shell _shell;

    BusinessCard(Shell parent, IBCPersonId person, BusinessCardConfig config)
    {
        _shell = new Shell(parent, SWT.ON_TOP | SWT.TOOL | SWT.NO_FOCUS);
        _shell.setLayout(new FillLayout());
        Label label = new Label(_shell, SWT.NONE);
        String name = person.get("notesId"); //$NON-NLS-1$
        label.setText(name == null ? person.toString() : name);
        _shell.pack();
    }

    public Shell getShell()
    {
        return _shell;
    }

    public boolean isDisposed()
    {
        return _shell.isDisposed();
    }

    public boolean isVisible()
    {
        return _shell.isVisible();
    }

    public void setLocation(Point location)
    {
        _shell.setLocation(location);
    }

    public void open()
    {
        _shell.open();
    }

    public void hideNow()
    {
        _shell.setVisible(false);
    }

    public void dispose()
    {
        _shell.dispose();
    }
}
