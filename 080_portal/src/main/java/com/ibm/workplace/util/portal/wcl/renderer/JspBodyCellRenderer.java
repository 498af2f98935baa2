/*
 * Portal JSP body cell renderer re-exported under this package name, adding no behaviour.
 */
package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.wps.psw.renderers.cell.WpsJspBodyCellRenderer;

public class JspBodyCellRenderer extends WpsJspBodyCellRenderer {

	
	/**
	 * Constructor
	 */
	public JspBodyCellRenderer() {
		super();
	}

}
