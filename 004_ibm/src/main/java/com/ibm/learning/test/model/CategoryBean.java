package com.ibm.learning.test.model;

/**
 * A catalog category as listed by the browse views.
 */
public class CategoryBean {
	private String name;

	public CategoryBean(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
