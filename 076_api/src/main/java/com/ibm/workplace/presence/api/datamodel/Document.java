/*
 * Holds a content type and a content string as one serializable pair. PresentityData extends it to
 * add presence identity, and PublishEvent copies both values out of it. The content can be
 * replaced later through setContent, while the type stays as constructed.
 */
package com.ibm.workplace.presence.api.datamodel;

import java.io.Serializable;

/** Document.java
 *  Holds document content information
 */

public class Document implements Serializable{

	private String _contentType;
	private String _content;

	private static final long serialVersionUID = 3993572260841105318L;
	
	/**
	 * Ctor
	 * @param contentType
	 * @param content
	 */
	public Document(String contentType, String content){
		_content = content;
		_contentType = contentType;
	}

	public String getContentType() 
	{
		return _contentType;
	}
	
	public String getContent() 
	{
		return _content;
	}
	
	public void setContent(String content)
	{
		_content = content;
	}
	
	/**
	 * Builds a short debugging form of the content type and the content; a null field prints as
	 * "null", because StringBuffer.append(String) writes null that way.
	 */
	public String toString() {
		StringBuffer res = new StringBuffer();

		res.append("ct:\"");
		res.append(_contentType);
		res.append("\" ,c:\"");
		res.append(_content);
		res.append('\\');
		
		return res.toString();
	}
}
