package com.ibm.workplace.presence.glm.XcapDiff;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Reads an xcap-diff document (RFC 5874): the XCAP root and the selector of the changed
 * document, and whether that document is new or unchanged, modified, or deleted (judged by its
 * previous-etag and new-etag). Only the first document element is read.
 */
public class XcapDiffParser {

	public static final int DOCUMENT_MODIFIED = 2;
	/**
	 * First notification (no previous etag) or an unchanged document.
	 */
	public static final int DOCUMENT_UNCHANGED = 3;
	public static final int DOCUMENT_DELETED = 4;

	private int _documentState;
	private String _xcapRoot;
	private String _docSelector;

	XcapDiffParser() {
	}

	/**
	 * @return false when the text is no xcap-diff document with a document selector
	 */
	public boolean parse(String xml) {
		_documentState = 0;
		_xcapRoot = null;
		_docSelector = null;
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
		} catch (Exception e) {
			return false;
		}
		if (!"xcap-diff".equals(root.getLocalName())) {
			return false;
		}
		Element document = null;
		for (Node node = root.getFirstChild(); node != null && document == null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE && "document".equals(node.getLocalName())) {
				document = (Element) node;
			}
		}
		if (document == null) {
			return false;
		}
		_docSelector = document.hasAttribute("sel") ? document.getAttribute("sel") : document.getAttribute("doc-selector");
		if (_docSelector.length() == 0) {
			return false;
		}
		_xcapRoot = root.getAttribute("xcap-root");
		// the XCAP URI is the root, '/', then the selector
		if (_xcapRoot.endsWith("/")) {
			_xcapRoot = _xcapRoot.substring(0, _xcapRoot.length() - 1);
		}
		String newEtag = document.getAttribute("new-etag");
		String previousEtag = document.getAttribute("previous-etag");
		if (newEtag.length() == 0) {
			_documentState = DOCUMENT_DELETED;
		} else if (previousEtag.length() == 0 || previousEtag.equals(newEtag)) {
			_documentState = DOCUMENT_UNCHANGED;
		} else {
			_documentState = DOCUMENT_MODIFIED;
		}
		return true;
	}

	public int getDocumentState() {
		return _documentState;
	}

	/**
	 * @return the XCAP root, without a trailing '/'
	 */
	public String getXcapRoot() {
		return _xcapRoot;
	}

	public String getDocSelector() {
		return _docSelector;
	}
}
