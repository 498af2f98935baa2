package com.ibm.learning.test.model;

import com.ibm.learning.catalog.AdvancedSearchByCourse;

import java.util.List;

/**
 * The managed bean pc_CustomFieldHandler: the catalog's custom fields, read from the course
 * catalog service once per bean.
 */
public class CustomFieldHandler {
	private List customFieldBeans;

	public List getCustomFieldBeans() {
		if (customFieldBeans == null) {
			customFieldBeans = new AdvancedSearchByCourse().getCustomFieldsFromWebService();
		}
		return customFieldBeans;
	}
}
