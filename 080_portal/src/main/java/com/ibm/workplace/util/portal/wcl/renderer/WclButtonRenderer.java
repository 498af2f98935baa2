/*
 * Portal button renderer re-exported under this package name without added behaviour.
 */
package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.wps.psw.renderers.WpsButtonRenderer;

public class WclButtonRenderer extends WpsButtonRenderer {
	/**
	 * Default constructor
	 */
	public WclButtonRenderer() {
		super();
	}
}
