package com.ibm.workplace.elearn.taglib.delivery;

import javax.servlet.jsp.JspException;

/**
 * Interface for a tag that uses the contents of nested FrameTags to
 * construct a frameset.
 */
public interface FrameContainerTag {
	
	/**
	 * Handle a FrameTag nested within this tag.
	 * @param frameTag The FrameTag.
	 */
	public void handleFrameTag(FrameTag frameTag)
	throws JspException;
}
