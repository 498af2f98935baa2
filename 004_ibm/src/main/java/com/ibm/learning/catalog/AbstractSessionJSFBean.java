/*
 * Each new bean adds itself to a list under "sessionBeans" in the session map, so the list
 * collects beans across that session's requests.
 */
package com.ibm.learning.catalog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractSessionJSFBean extends AbstractJSFBean {
	public AbstractSessionJSFBean() {
		Map sessionMap = facesContext.getExternalContext().getSessionMap();
		List list = (List) sessionMap.get("sessionBeans");
		if (list == null) {
			list = new ArrayList();
			sessionMap.put("sessionBeans", list);
		}
		list.add(this);
	}
}
