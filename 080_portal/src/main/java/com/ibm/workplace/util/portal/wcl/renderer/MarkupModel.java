package com.ibm.workplace.util.portal.wcl.renderer;

import com.ibm.wps.psw.wcl.model.WpsMarkupModel;

import java.io.Serializable;

/**
 * MarkupModel is a simple model class intended to allow the storing and retrieval of the markup
 * to be rendered.
 */
public class MarkupModel extends WpsMarkupModel implements Serializable {

	private static final long serialVersionUID = -7535693359525903325L;
	
	/**
	 * Content is kept in this field, not handed to the superclass, and is null by default.
	 */
	String _content = null;
	
	public MarkupModel() {
		this(null);
	}
	
	public MarkupModel(String content) {
		super();
		_content = content;
	}
	
	public void setContent(String content) {
		_content = content;
	}
	
	public String getContent() {
		return _content;
	}
	
}
