/*
 * Stand-in for the forms viewer's API (com.PureEdge), which no registry serves.
 * Called members only; the viewer itself supplies the real objects.
 */
package com.PureEdge.xfdl;

import com.PureEdge.error.UWIException;

/** A node of a loaded form: page, item, option or argument. */
public interface FormNodeP {

	FormNodeP dereferenceEx(String theScheme, String theReference, int theReferenceCode,
			int theOperationCode, FormNodeP theCharacteristic) throws UWIException;

	String getAttribute(String theNamespaceURI, String theAttribute) throws UWIException;

	void setAttribute(String theNamespaceURI, String theAttribute, String theValue) throws UWIException;

	FormNodeP getChildren() throws UWIException;

	FormNodeP getNext() throws UWIException;

	FormNodeP getParent() throws UWIException;

	String getIdentifier() throws UWIException;

	int getNodeType() throws UWIException;

	int getFormVersion() throws UWIException;

	String getLiteralEx(String theScheme) throws UWIException;

	void setLiteral(String theLiteral) throws UWIException;

	void setLiteralEx(String theScheme, String theLiteral) throws UWIException;
}
