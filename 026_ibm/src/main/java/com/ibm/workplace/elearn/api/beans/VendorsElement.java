/*
 * Holds a list of vendor entries under the name "Vendors", each registered under
 * VendorElement.ELEMENT_VENDOR with the type VendorElement. Callers read or write one entry by
 * index, replace or copy out the whole list as an array, or ask for the count, which is the size
 * of the same list.
 */
package com.ibm.workplace.elearn.api.beans;

import java.util.List;

public class VendorsElement extends BaseElement {
	private static final long serialVersionUID = 0x1L;
	public static final String ELEMENT_VENDORS = "Vendors";
	/**
	 * Cached Class for VendorElement, filled by class$ when the first instance is constructed.
	 */
	static Class class$com$ibm$workplace$elearn$api$beans$VendorElement;
	
	public VendorsElement() {
		this.changeLocalName(ELEMENT_VENDORS);
		this.addElement(VendorElement.ELEMENT_VENDOR, (VendorsElement.class$com$ibm$workplace$elearn$api$beans$VendorElement == null) ? (VendorsElement.class$com$ibm$workplace$elearn$api$beans$VendorElement = VendorsElement.class$("com.ibm.workplace.elearn.api.beans.VendorElement")) : VendorsElement.class$com$ibm$workplace$elearn$api$beans$VendorElement);
	}
	
	public VendorElement getVendorElement(final int index) {
		return (VendorElement) this.basicGet(VendorElement.ELEMENT_VENDOR, index);
	}
	
	public void setVendorElement(final int index, final VendorElement vendorElement) {
		this.basicSet(VendorElement.ELEMENT_VENDOR, index, vendorElement);
	}
	
	public VendorElement[] getVendorElement() {
		final List list = this.basicGet(VendorElement.ELEMENT_VENDOR);
		// The array is sized from the same list it is filled from, so its length equals the count
		// at the time of the call; an empty list yields a zero-length array.
		return (VendorElement[]) this.basicToArray(list, new VendorElement[list.size()]);
	}
	
	public void setVendorElement(final VendorElement[] array) {
		// Replaces all existing entries with the array's contents, after basicToList turns the
		// array into a list.
		this.basicSet(VendorElement.ELEMENT_VENDOR, this.basicToList(array));
	}
	
	public int getVendorElementCount() {
		return this.basicGet(VendorElement.ELEMENT_VENDOR).size();
	}
	
	static Class class$(final String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
