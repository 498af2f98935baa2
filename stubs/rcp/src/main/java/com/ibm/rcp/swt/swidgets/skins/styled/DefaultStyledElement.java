/*
 * Stand-in for the RCP platform's default styled element (com.ibm.rcp.swt.swidgets.skins.styled):
 * only its conversion of style-sheet lengths, given in device-independent pixels (96 to the
 * inch), into pixels of the current display.
 */
package com.ibm.rcp.swt.swidgets.skins.styled;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

public class DefaultStyledElement
{
    private static final int DIP_PER_INCH = 96;

    public static int DIP2DDP(int dip)
    {
        Display display = Display.getCurrent();
        if (display == null)
        {
            return dip;
        }
        Point dpi = display.getDPI();
        return Math.round((float) dip * dpi.x / DIP_PER_INCH);
    }
}
