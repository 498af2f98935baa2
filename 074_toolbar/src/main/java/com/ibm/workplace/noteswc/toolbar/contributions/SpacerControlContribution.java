package com.ibm.workplace.noteswc.toolbar.contributions;

import com.ibm.workplace.noteswc.toolbar.ToolbarPlugin;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarItem;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class SpacerControlContribution extends ControlSetControlContribution {

  /**
   * Spacer width comes from the toolbar item.
   */
  protected Control createControl(Composite parent) {
    Spacer spacer= new Spacer(parent, SWT.NONE);
    // Set a Spacer Item from the IToolbar description
    String id = getId();
    ToolbarItem item = ToolbarPlugin.getToolbarInfo().getToolbarItem(id);
    if (item.getSpacerWidth() > 0){
      spacer.setWidth(item.getSpacerWidth());
    }
    else {
      // Spacer treats a width of 0 as its default of 8, so an item without a width gets 1 instead.
      spacer.setWidth(1);  //if spacer width is not defined by this item, we need to set it with 1. otherwise, spacerWidth will be 8 ( default) which is defined in Spacer.java 
    }
    return spacer;
  }
  
  public boolean isSeparator() {
    return true;
  }

}
