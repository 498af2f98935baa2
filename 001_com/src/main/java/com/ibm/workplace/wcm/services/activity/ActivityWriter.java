/*
 * Contract for rendering one page activity tree to a PrintWriter, with or without debug-only
 * content.
 */
package com.ibm.workplace.wcm.services.activity;

import com.ibm.workplace.wcm.data.activity.PageActivityEvent;

import java.io.PrintWriter;

public interface ActivityWriter {
	
	public void write(PrintWriter pw, PageActivityEvent pae, boolean isDebugOn);
}
