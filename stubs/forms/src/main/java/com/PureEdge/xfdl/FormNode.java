/*
 * Stand-in for the forms viewer's API (com.PureEdge), which no registry serves.
 * A node of a form that the viewer stand-in (com.PureEdge.Viewer) opened from an XFDL file: the form
 * is the document's root element, a page a child of it, an item a child of a page, an option a
 * child of an item, an argument anything deeper. Pages and items are named by their sid, options
 * and arguments by their element; the literal of a node is its text.
 */
package com.PureEdge.xfdl;

import com.PureEdge.error.UWIException;

import java.io.File;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FormNode implements FormNodeP {
	public static final int FORM = 1;
	public static final int PAGE = 2;
	public static final int ITEM = 3;
	public static final int OPTION = 4;
	public static final int ARGUMENT = 5;

	/** Operation flag of dereferenceEx: a missing last node is created. */
	private static final int CREATE = 1;
	/** Where create puts the new node: as the last child, or after the given node. */
	private static final int CHILD = 1;
	private static final int AFTER = 2;

	/** The viewer's form interface: creates a node named by its type (an item, with the identifier as its sid) or by its identifier (an option). */
	public static final XFDL INTERFACE = new XFDL() {
		public FormNodeP create(FormNodeP theNode, int theWhere, String theType, String theLiteral,
				String theCompute, String theIdentifier) throws UWIException {
			Element at = ((FormNode) theNode).element;
			Element e = at.getOwnerDocument().createElement(theType != null ? theType : theIdentifier);
			if (theType != null)
				e.setAttribute("sid", theIdentifier);
			if (theCompute != null)
				e.setAttribute("compute", theCompute);
			if (theLiteral != null)
				e.setTextContent(theLiteral);
			if (theWhere == CHILD)
				at.appendChild(e);
			else if (theWhere == AFTER)
				at.getParentNode().insertBefore(e, at.getNextSibling());
			else
				throw new UWIException("no such position: " + theWhere);
			return new FormNode(e);
		}
	};

	private final Element element;

	private FormNode(Element element) {
		this.element = element;
	}

	public static FormNode open(File file) throws UWIException {
		try {
			return new FormNode(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement());
		} catch (Exception e) {
			throw new UWIException("cannot open the form " + file + ": " + e);
		}
	}

	public void save(File file) throws UWIException {
		try {
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(element.getOwnerDocument()), new StreamResult(file));
		} catch (Exception e) {
			throw new UWIException("cannot save the form " + file + ": " + e);
		}
	}

	/** A node outside the form holding one literal, as the viewer hands a function its arguments. */
	public FormNode newLiteral(String theLiteral) {
		Element e = element.getOwnerDocument().createElement("argument");
		e.setTextContent(theLiteral);
		return new FormNode(e);
	}

	private static FormNode of(Node n) {
		while (n != null && !(n instanceof Element))
			n = n.getNextSibling();
		return n != null ? new FormNode((Element) n) : null;
	}

	/** Follows a dotted reference ("PAGE1.NAME.value", "mimedata") down from this node. */
	public FormNodeP dereferenceEx(String theScheme, String theReference, int theReferenceCode,
			int theOperationCode, FormNodeP theCharacteristic) throws UWIException {
		FormNode node = this;
		for (StringTokenizer st = new StringTokenizer(theReference, "."); st.hasMoreTokens();) {
			String name = st.nextToken();
			FormNode child = (FormNode) node.getChildren();
			while (child != null && !name.equals(child.getIdentifier()))
				child = (FormNode) child.getNext();
			if (child == null && !st.hasMoreTokens() && (theOperationCode & CREATE) != 0)
				child = (FormNode) INTERFACE.create(node, CHILD, null, null, null, name);
			if (child == null)
				return null;
			node = child;
		}
		return node;
	}

	public String getAttribute(String theNamespaceURI, String theAttribute) {
		return element.hasAttribute(theAttribute) ? element.getAttribute(theAttribute) : null;
	}

	public void setAttribute(String theNamespaceURI, String theAttribute, String theValue) {
		element.setAttribute(theAttribute, theValue);
	}

	public FormNodeP getChildren() {
		return of(element.getFirstChild());
	}

	public FormNodeP getNext() {
		return of(element.getNextSibling());
	}

	public FormNodeP getParent() {
		return element.getParentNode() instanceof Element ? new FormNode((Element) element.getParentNode()) : null;
	}

	public String getIdentifier() {
		int type = getNodeType();
		return type == PAGE || type == ITEM ? getAttribute(null, "sid") : element.getTagName();
	}

	public int getNodeType() {
		int depth = FORM;
		for (Node n = element; n != element.getOwnerDocument().getDocumentElement(); n = n.getParentNode()) {
			if (!(n.getParentNode() instanceof Element))
				return ARGUMENT;
			depth++;
		}
		return Math.min(depth, ARGUMENT);
	}

	/** The form's version attribute "major.minor" as major and minor in the two high bytes (6.5 is 0x06050000), 0 without one. */
	public int getFormVersion() {
		String version = element.getOwnerDocument().getDocumentElement().getAttribute("version");
		int dot = version.indexOf('.');
		if (dot < 0)
			return 0;
		return Integer.parseInt(version.substring(0, dot)) << 24 | Integer.parseInt(version.substring(dot + 1)) << 16;
	}

	/** The text of a node without child elements, else null. */
	public String getLiteralEx(String theScheme) {
		return getChildren() == null ? element.getTextContent() : null;
	}

	public void setLiteral(String theLiteral) {
		element.setTextContent(theLiteral);
	}

	public void setLiteralEx(String theScheme, String theLiteral) {
		element.setTextContent(theLiteral);
	}
}
