package com.ibm.learning.test.model;

import java.io.Serializable;

/**
 * One category of the browse trail: its id, its name and the id of its parent ("-1" for the root).
 */
public class BreadCrumbBean implements Serializable {
	private String catId;
	private String name;
	private String parentId;

	public BreadCrumbBean(String catId, String name, String parentId) {
		this.catId = catId;
		this.name = name;
		this.parentId = parentId;
	}

	public String getCatId() {
		return catId;
	}

	public String getName() {
		return name;
	}

	public String getParentId() {
		return parentId;
	}
}
