/*
 * Stores entry properties in a string-keyed attribute map; getAttribute returns null for absent
 * keys, while containsAttribute tells absent keys from null values.
 */
package com.ibm.workplace.util.portal.bean;

import java.util.HashMap;

public class ListEntryBean extends BaseBean {

	final int ATTRIBUTE_LIST_INITIAL_SIZE = 8;

	public ListEntryBean() {
	}

	public Object getAttribute(String key) {
		return _attributes.get(key);
	}

	public void setAttribute(String key, Object value) {
		_attributes.put(key, value);
	}

	public boolean containsAttribute(String key){
		return _attributes.containsKey(key);
	}
	
	private HashMap _attributes = new HashMap(ATTRIBUTE_LIST_INITIAL_SIZE);
}
