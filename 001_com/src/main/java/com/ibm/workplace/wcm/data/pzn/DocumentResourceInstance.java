/*
 * A CmResource wrapper that can also carry a ContentInformation object; the two-argument
 * constructor stores it only after the parent has checked the resource.
 */
package com.ibm.workplace.wcm.data.pzn;

import com.ibm.workplace.wcm.data.content.ContentInformation;

public class DocumentResourceInstance extends CmResourceInstance {
	
	/**
	 * Stays null unless set by the two-argument constructor or by setContentInfo.
	 */
	ContentInformation m_contentInfo;

	public DocumentResourceInstance( Object resourceObj ) {
		super( resourceObj );
	}

	public DocumentResourceInstance( Object resourceObj, ContentInformation contentInfo ) {
		super( resourceObj );
		setContentInfo( contentInfo );
	}
	
	public ContentInformation getContentInfo() {
		return m_contentInfo;
	}
	
	public void setContentInfo(ContentInformation m_contentInfo) {
		this.m_contentInfo = m_contentInfo;
	}

}
