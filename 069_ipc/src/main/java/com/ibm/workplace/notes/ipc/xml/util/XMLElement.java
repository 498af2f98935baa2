package com.ibm.workplace.notes.ipc.xml.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One element of an IPC message: its name, its attributes in the order they were added, its
 * child elements and its text.
 */
public class XMLElement {

	private String _name;

	private LinkedHashMap _attrs = new LinkedHashMap();

	private List _children = new ArrayList();

	private StringBuffer _text = new StringBuffer();

	public XMLElement(String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}

	/**
	 * Adds a new child element and returns it.
	 */
	public XMLElement addChild(String name) {
		XMLElement child = new XMLElement(name);
		_children.add(child);
		return child;
	}

	/**
	 * Sets an attribute; an attribute of the same name is replaced, a null value leaves it out.
	 */
	public void addAttr(String name, String value) {
		if (value == null) {
			_attrs.remove(name);
		} else {
			_attrs.put(name, value);
		}
	}

	/**
	 * The attributes, by name.
	 */
	public HashMap getAttrMap() {
		return _attrs;
	}

	/**
	 * The first child of this name, or null.
	 */
	public XMLElement getChild(String name) {
		for (int i = 0; i < _children.size(); i++) {
			XMLElement child = (XMLElement) _children.get(i);
			if (child.getName().equals(name)) {
				return child;
			}
		}
		return null;
	}

	public List getChildren() {
		return _children;
	}

	public void addText(String text) {
		_text.append(text);
	}

	public String getText() {
		return _text.toString();
	}

	void setText(String text) {
		_text.setLength(0);
		_text.append(text);
	}

	protected void write(StringBuffer sb) {
		sb.append('<').append(_name);
		for (java.util.Iterator iter = _attrs.keySet().iterator(); iter.hasNext();) {
			String key = (String) iter.next();
			sb.append(' ').append(key).append("=\"").append(Util.XMLEscape((String) _attrs.get(key), true)).append('"'); //$NON-NLS-1$
		}
		if (_children.isEmpty() && _text.length() == 0) {
			sb.append("/>"); //$NON-NLS-1$
			return;
		}
		sb.append('>');
		sb.append(Util.XMLEscape(_text.toString(), false));
		for (int i = 0; i < _children.size(); i++) {
			((XMLElement) _children.get(i)).write(sb);
		}
		sb.append("</").append(_name).append('>'); //$NON-NLS-1$
	}

	/**
	 * The element as XML text.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		write(sb);
		return sb.toString();
	}
}
