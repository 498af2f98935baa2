package com.ibm.workplace.ui.widgets.statusbar;

/**
 * Supplies the texts and description for one line the bar can show.
 */
public interface IMultiStatusLine {
    // Return an array with the more- to less-verbose strings for the given context;
    // the widget will display the first one that fits in the length of
    // the status bar
    public String[] getTexts(Object context);
    
    // A descriptor string for the full line
    public String getDescription(Object context);
}
