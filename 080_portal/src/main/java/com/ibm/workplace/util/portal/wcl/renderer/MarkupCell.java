/*
 * Portal markup cell re-exported under this package name, unchanged.
 */
package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.wps.psw.layout.cell.WpsMarkupCell;

public class MarkupCell extends WpsMarkupCell
{

	/**
	 * Constructor
	 */
	public MarkupCell()
	{
		super();
	}

}
