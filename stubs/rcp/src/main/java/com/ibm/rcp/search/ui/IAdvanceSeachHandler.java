/*
 * Stand-in for the RCP platform's search bar (com.ibm.rcp.search.ui): a plug-in that gives the
 * search bar its type-ahead text field.
 */
package com.ibm.rcp.search.ui;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;

public interface IAdvanceSeachHandler
{
    public StyledText getTypeaheadTextField(Composite searchComposite, int style);

    public int selectedType();

    public boolean isPIMApplication(String searchApp);
}
