/*
 * Models a Locations XML element as a list of LocationElement children stored under the Location
 * key. The constructor names the element and registers the child class with a -1 argument. The
 * accessors read or replace one entry by index, read or replace all entries as an array, or count
 * them.
 */
package com.ibm.workplace.elearn.api.beans;

import java.util.List;

public class LocationsElement extends BaseElement {
	
	private static final long serialVersionUID = 1L;
	
	public static final String ELEMENT_LOCATIONS = "Locations";
	
	/**
	 * Resolved once on the first construction and reused afterwards.
	 */
	static Class locationElementClass;
	
	public LocationsElement() {
        changeLocalName(ELEMENT_LOCATIONS);
        if (locationElementClass == null) {
        	locationElementClass = loadClass("com.ibm.workplace.elearn.api.beans.LocationElement");
        }
        // The child key is LocationElement.ELEMENT_LOCATION, so every accessor below reaches the
        // list through that same constant.
        addElement(LocationElement.ELEMENT_LOCATION, locationElementClass, -1);
    }
	
	public  LocationElement getLocationElement(int i) {
        return (LocationElement)this.basicGet(LocationElement.ELEMENT_LOCATION, i);
    }

    public void setLocationElement(int i, LocationElement value) {
        this.basicSet(LocationElement.ELEMENT_LOCATION, i, value);
    }

    /**
     * An empty list yields a zero-length array.
     */
    public  LocationElement[] getLocationElement() {
        List<LocationElement> list = this.basicGet(LocationElement.ELEMENT_LOCATION);
        return (LocationElement[])this.basicToArray(list, new LocationElement[list.size()]);
    }

    public void setLocationElement(LocationElement[] values) {
        this.basicSet(LocationElement.ELEMENT_LOCATION, this.basicToList(values));
    }

    public int getLocationElementCount() {
        return this.basicGet(LocationElement.ELEMENT_LOCATION).size();
    }

    // Resolves a class by name; a missing class is reported as NoClassDefFoundError.
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
