/*
 * Supplies a label's text as the name of the toolbar item registered under this contribution's id.
 */
package com.ibm.workplace.noteswc.toolbar.contributions;

import com.ibm.workplace.noteswc.toolbar.ToolbarPlugin;
import com.ibm.workplace.noteswc.toolbar.types.ToolbarItem;

public class LabelContribution extends ControlSetLabelContribution {

	
	protected String createText() {
		// Get toolbar object.
		String id = this.getId();
		ToolbarItem toolbarItem = ToolbarPlugin.getToolbarInfo().getToolbarItem(
				id);
		return toolbarItem.getName();
	}
}
