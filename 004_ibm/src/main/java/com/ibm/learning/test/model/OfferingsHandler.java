/*
 * Supplies the offering table with the offerings list held by the managed bean named details,
 * fetched on first access and cached until setOfferings replaces it. getModel and
 * getSortedCourseModel both wrap that list, in its current order, in one reused ListDataModel.
 */
package com.ibm.learning.test.model;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.model.DataModel;
import javax.faces.model.ListDataModel;

public class OfferingsHandler extends CustomTable{

	private DataModel offeringModel;
	private List offerings;
	
	private int noOfRows = 10;
	private int firstRowIndex = 0;
	private int noOfPageLinks = 10;
	private boolean ascending = false;

	public OfferingsHandler() {
	    // Sets the inherited noOfRows to 10; the local field of that name only shadows it.
	    super.noOfRows = noOfRows;
	}
	
	public DataModel getModel() {
		if(offeringModel == null) {
			offeringModel = new ListDataModel();
		}
		offeringModel.setWrappedData(getOfferings());
		return offeringModel;
	}
	
	public void setModel(DataModel courseModel) {
		this.offeringModel = courseModel;
	}
	
	public DataModel getSortedCourseModel() {
		if(offeringModel == null) {
			offeringModel = new ListDataModel();
		}
		
		List theOfferings = getOfferings();
		offeringModel.setWrappedData(theOfferings);
		
		return (offeringModel);
	}
	
	public List getOfferings() {
		if(offerings == null)
		{
			offerings= new ArrayList();	
			FacesContext context = FacesContext.getCurrentInstance();
			ValueBinding binding = null;
			// Resolves #{details} through the JSF application, so a DetailsBean must be registered
			// under that name; its list replaces the empty one made above.
			binding = context.getApplication().createValueBinding("#{details}");		
			DetailsBean db = (DetailsBean)binding.getValue(context);
			offerings = db.getOfferings();		
		}

		return (offerings);
	}
	
	public void setOfferings(List offerings) {
		this.offerings = offerings;
	}	
	
	private void clearAll() {
		offerings.clear();
		offeringModel = null;
	}
	
}
