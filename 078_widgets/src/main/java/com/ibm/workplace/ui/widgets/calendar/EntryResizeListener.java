/*
 * Callback that receives the dates set by dragging an entry's edge.
 */
package com.ibm.workplace.ui.widgets.calendar;

public interface EntryResizeListener {

	/**
	 * 
	 * @param e
	 */
	public void entryResized(EntryResizeEvent e);
}
