package com.ibm.learning.Utils;

import com.ibm.faces.util.PathBarBean;
import com.ibm.learning.catalog.PageCodeBase;

import java.util.ArrayList;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * Manages the breadcrumb trail. Holds the actual list of
 * breadcrumbs, <code>PathBarBean</code>'s.
 */

public class BreadCrumbHelper extends PageCodeBase {



	/**
	 * Always ends with the current crumb, which has no path; earlier crumbs carry links.
	 */
	private ArrayList nodes;
	private String storedId = "";

	private static final String PATH = "/html/view/catalog/CourseCatalogView.jsp?clearAll=clear&categoryId=";

	/**
	 * This method manages the trail and determines if the next path bar should be added or
	 * whether the list should be shortened. If the label is in the trail, the list is
	 * shortened to contain all the trail crumbs up to and including the trail crumb who's
	 * label matches the one passed in.
	 * 
	 * @param categoryId
	 *            - the ID of the category
	 * @param label
	 *            - the new breadcrumb label
	 */
	public void updateTrail(String categoryId, String label) {
		FacesContext fc = FacesContext.getCurrentInstance();

		// getNodes() runs first so the list exists and holds at least the root crumb, making
		// size() - 1 never negative.
		if (((PathBarBean) getNodes().get(nodes.size() - 1)).getLabel().equals(label)) {
			return;
			// if label matches last name in list no need to do anything
		} else if (isInTrail(label) > -1) {
			// if label is in trail
			int location = isInTrail(label);
			PathBarBean trailCrumb = (PathBarBean) nodes.get(location);
			String path = trailCrumb.getPath();
			// The id between PATH and "&categoryName=" becomes the stored id again.
			String storeId = path.substring(PATH.length(), path.indexOf("&categoryName=", PATH.length()));
			setStoredId(storeId);
			// The chosen crumb becomes the last one, so it loses its link.
			trailCrumb.setPath(null);

			// Keep crumbs before the match, then the match itself; everything after it is dropped.
			ArrayList node = new ArrayList();
			for (int i = 0; i < location; i++) {
				node.add((PathBarBean) nodes.get(i));
			}

			node.add(trailCrumb);

			nodes = node;
		} else {
			// the regular add to the trail path
			PathBarBean oldTrailCrumb = (PathBarBean) getNodes().remove(nodes.size() - 1);
			// Order matters: the link is built from the stored id, which still belongs to this
			// crumb, before it is replaced. Example: stored "All", root labelled "All" gets PATH +
			// "All&categoryName=All".
			oldTrailCrumb.setPath(new StringBuffer().append(PATH).append(getStoredId()).append(
					"&categoryName=").append(oldTrailCrumb.getLabel()).toString());
			setStoredId(categoryId);

			PathBarBean newCrumb = new PathBarBean();
			newCrumb.setLabel(label);

			nodes.add(oldTrailCrumb);
			nodes.add(newCrumb);
		}

		// The trail is published both to #{trail} and to the request attribute "browseCrumbs".
		ValueBinding nodeBinder = getFacesContext().getApplication().createValueBinding(
				BackingBeanConstants.TRAIL);
		nodeBinder.setValue(fc, nodes);

		requestScope.put("browseCrumbs", nodes);

	}

	/**
	 * getNodes to get the trail nodes
	 * 
	 * @return the nodes List
	 */
	public ArrayList getNodes() {
		// Lazily seeds the trail with the root crumb "All" and stored id "All", so the trail is
		// never empty.
		if (nodes == null) {
			nodes = new ArrayList();
			PathBarBean root = new PathBarBean();

			root.setLabel("All");
			setStoredId("All");

			nodes.add(root);
		}

		return nodes;
	}

	/**
	 * Helper method to supports updateTrail, the method finds out whether the new bread
	 * crumb is already in the trail. If it is, it will return the index of it; if it isnt
	 * it returns -1.
	 * 
	 * @param label
	 *            - the new breadcrumb label
	 * 
	 * @return int position of id, -1 if bread crumb is not in trail
	 */
	public int isInTrail(String label) {
		// Returns -1 before any trail exists; on duplicate labels the first match wins.
		if (nodes != null) {
			for (int i = 0; i < nodes.size(); i++) {
				if (((PathBarBean) nodes.get(i)).getLabel().equals(label)) {
					return i;
				}
			}
		}

		return -1;
	}

	/**
	 * @return Returns the storedId.
	 */
	public String getStoredId() {
		return storedId;
	}

	/**
	 * @param storedIdParam The storedId to set.
	 */
	public void setStoredId(String storedIdParam) {
		storedId = storedIdParam;
	}

}
