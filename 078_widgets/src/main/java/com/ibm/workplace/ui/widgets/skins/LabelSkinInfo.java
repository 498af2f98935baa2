/*
 * Per-paint state for LabelSkin: hover, focus and an optional trailing image.
 */
package com.ibm.workplace.ui.widgets.skins;

import org.eclipse.swt.graphics.Image;

public class LabelSkinInfo extends AbstractSkinInfo {
	public boolean isHover = false;
	public boolean isFocus = false;
	public Image image = null;
}
