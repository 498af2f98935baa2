/*
 * Holds ListEntryBean items in insertion order in a Vector.
 */
package com.ibm.workplace.util.portal.bean;

import java.util.Vector;

public class ListBean extends BaseBean {

	public ListBean() {
		// Override hook for subclasses; _entries is already built when this runs.
		init();
	}

	public Vector getEntries() {
		return _entries;
	}

	public int getSize() {
		return _entries.size();
	}

	public void addEntry(ListEntryBean entry) {
		_entries.addElement(entry);
	}

	protected void init() {
	}

	final int LIST_INITIAL_SIZE_DEFAULT = 8;
	protected Vector _entries = new Vector(LIST_INITIAL_SIZE_DEFAULT);
}
