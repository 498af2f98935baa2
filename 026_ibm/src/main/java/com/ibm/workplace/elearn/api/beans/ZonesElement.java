/*
 * Holds the list of "Zone" children of a "Zones" element, registered under
 * ZoneElement.ELEMENT_ZONE with the type ZoneElement. Entries are read or written by index,
 * replaced or copied out as a whole array, or counted by the size of that list.
 */
package com.ibm.workplace.elearn.api.beans;

import java.util.List;

public class ZonesElement extends BaseElement {
	private static final long serialVersionUID = 0x1L;
	public static final String ELEMENT_ZONES = "Zones";
	static Class class$com$ibm$workplace$elearn$api$beans$ZoneElement;
	
	public ZonesElement() {
		this.changeLocalName(ELEMENT_ZONES);
		// Unlike VendorsElement, this registration passes a third argument, -1.
		this.addElement(ZoneElement.ELEMENT_ZONE, (ZonesElement.class$com$ibm$workplace$elearn$api$beans$ZoneElement == null) ? (ZonesElement.class$com$ibm$workplace$elearn$api$beans$ZoneElement = ZonesElement.class$("com.ibm.workplace.elearn.api.beans.ZoneElement")) : ZonesElement.class$com$ibm$workplace$elearn$api$beans$ZoneElement, -1);
	}
	
	public ZoneElement getZoneElement(final int index) {
		return (ZoneElement) this.basicGet(ZoneElement.ELEMENT_ZONE, index);
	}
	
	public void setZoneElement(final int index, final ZoneElement zoneElement) {
		this.basicSet(ZoneElement.ELEMENT_ZONE, index, zoneElement);
	}
	
	public ZoneElement[] getZoneElement() {
		final List list = this.basicGet(ZoneElement.ELEMENT_ZONE);
		// The array length comes from the list that fills it, so it matches getZoneElementCount at
		// the moment of the call.
		return (ZoneElement[]) this.basicToArray(list, new ZoneElement[list.size()]);
	}
	
	public void setZoneElement(final ZoneElement[] array) {
		// Replaces every current entry with the contents of the given array.
		this.basicSet(ZoneElement.ELEMENT_ZONE, this.basicToList(array));
	}
	
	public int getZoneElementCount() {
		return this.basicGet(ZoneElement.ELEMENT_ZONE).size();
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
