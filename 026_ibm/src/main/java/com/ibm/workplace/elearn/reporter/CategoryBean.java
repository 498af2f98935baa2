/*
 * Serializable holder of an id and key fixed at construction; the only constructor overwrites the
 * empty-string defaults, so null arguments stay null.
 */
package com.ibm.workplace.elearn.reporter;

import java.io.Serializable;

public class CategoryBean implements Serializable {
	private static final long serialVersionUID = -5950358319587863529L;
	private String mId = "";
	private String mKey = "";

	public CategoryBean(String id, String key) {
		mId = id;
		mKey = key;
	}

	public String getId() {
		return mId;
	}

	public String getKey() {
		return mKey;
	}
}
