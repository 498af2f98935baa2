/*
 * Each new bean adds itself to a list under "requestBeans" in the request map, created by the
 * first bean of that request.
 */
package com.ibm.learning.catalog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractRequestJSFBean extends AbstractJSFBean {
	public AbstractRequestJSFBean() {
		Map requestMap = facesContext.getExternalContext().getRequestMap();
		List list = (List) requestMap.get("requestBeans");
		if (list == null) {
			list = new ArrayList();
			requestMap.put("requestBeans", list);
		}
		list.add(this);
	}
}
