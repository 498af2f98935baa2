package com.ibm.learning.test.model;

import java.util.List;

import javax.faces.application.Application;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.model.DataModel;
import javax.faces.model.ListDataModel;

/**
 * Responsible for serving curriculum courses (and all the associated information) onto the page.
 */
public abstract class OfferingBookingHandler extends CustomTable {
	/** This is a Cached model for UIData */
	private DataModel model;

	/**
	 * Constructs a Bean to be used as a data source.
	 */
	public OfferingBookingHandler() {
		super(10, "rowsPerPage");
		// The number of page links is set equal to the row count fixed by the superclass.
		noOfPageLinks = noOfRows;
	}

	/**
	 * Gets upcoming offerings model.
	 */
	public DataModel getModel() {
		if (model == null) {
			model = new ListDataModel();
		}
		// The list is rewrapped on every call, so a list replaced through setCourses shows up in
		// the cached model.
		model.setWrappedData(getCourses());
		return model;
	}
	
	public abstract List getCourses();
	
	public abstract void setCourses(List list);
	
	/**
	 * Sets the upcoming offeringS model.
	 */
	public void setModel(DataModel model) {
		this.model = model;
	}
	
	/**
	 * Shares the cached model with getModel, and both rewrap the same list.
	 */
	public DataModel getSortedCourseModel(){
		if (model == null){
			model = new ListDataModel();
		}
		model.setWrappedData(getCourses());
		return model;
	}
	
	protected DetailsBean getDetails() {
		FacesContext context = FacesContext.getCurrentInstance();
		Application app = context.getApplication();
		ValueBinding vb = app.createValueBinding("#{details}");
		DetailsBean details = (DetailsBean)vb.getValue(context);
		return details;
	}
}
