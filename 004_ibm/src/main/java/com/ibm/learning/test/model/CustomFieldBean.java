package com.ibm.learning.test.model;

import java.util.ArrayList;

import javax.faces.model.SelectItem;

/**
 * A custom field of the catalog for the advanced search: its name, its type (1: text, 2: list of
 * values) and, for a list, its values as select items.
 */
public class CustomFieldBean {
	private String name;
	private ArrayList values;
	private int type;

	public CustomFieldBean(String name, int type) {
		this(name, new ArrayList(), type);
	}

	public CustomFieldBean(String name, ArrayList values, int type) {
		this.name = name;
		this.values = values;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public ArrayList getValues() {
		return values;
	}

	public int getType() {
		return type;
	}

	/**
	 * @return the value of the first item of a list field, else ""
	 */
	public String getDefaultValue() {
		if (values == null || values.isEmpty()) {
			return "";
		}
		return (String) ((SelectItem) values.get(0)).getValue();
	}
}
