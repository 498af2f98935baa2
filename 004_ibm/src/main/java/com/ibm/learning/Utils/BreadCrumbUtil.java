/*
 * Builds the breadcrumb list for a catalog category. It looks up the category's crumb bean, gets
 * its trail of crumb beans, converts each one into a path-bar link back to the catalog view, and
 * puts the list in request scope as "breadCrumbs". Nothing is stored when the id finds no bean.
 */
package com.ibm.learning.Utils;

import com.ibm.faces.util.PathBarBean;
import com.ibm.learning.catalog.CourseCatalogJSFBean;
import com.ibm.learning.test.model.BreadCrumbBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BreadCrumbUtil extends CourseCatalogJSFBean {
		
	private static final String PATH = "/html/view/catalog/CourseCatalogView.jsp?clearAll=clear&categoryId=";

	public void updateTrail(String categoryId) {
		
		// Fully qualified because this package has its own BreadCrumbHelper class.
		com.ibm.learning.test.model.BreadCrumbHelper crumbHelper = new com.ibm.learning.test.model.BreadCrumbHelper();
		BreadCrumbBean bcb;
		
		bcb = crumbHelper.findBreadCrumbBean(categoryId);
		if( bcb != null){
			List pathList = crumbHelper.getTrail(bcb);
			
			pathList = updateNodes(pathList);

			requestScope.put("breadCrumbs", pathList);

		}
	}
	
	/**
	 * Keeps the trail's order. Category id 42 with label Java gives PATH plus
	 * "42&categoryName=Java".
	 */
	private List updateNodes(List nodes){
		Iterator nodeIter = nodes.iterator();
		
		List returnList = new ArrayList();
		while(nodeIter.hasNext()){

			BreadCrumbBean currBean = (BreadCrumbBean)nodeIter.next();
			
			String label = currBean.getName();
			// The root crumb shows the bundle's "root" text, and that text also goes into its
			// path.
			if(label.equals("All")){
				label = getResourceBundle().getString("root");
			}
			PathBarBean currPathBar = new PathBarBean();
			currPathBar.setPath(new StringBuffer().append(PATH)
					.append(currBean.getCatId())
					.append("&categoryName=")
					.append(label).toString());
			currPathBar.setLabel(label);
			returnList.add(currPathBar);
		}
		return returnList;
	}

}
