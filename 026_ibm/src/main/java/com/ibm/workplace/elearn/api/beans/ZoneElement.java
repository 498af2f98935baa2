/*
 * Maps one zone between the ZoneBean model object and a "Zone" element holding an Id attribute
 * plus Name and Description String children. The VendorBean-style constructor runs the empty
 * constructor first to register those three names, then copies the bean's values in, and
 * getZoneBean copies them back out. Each getter and setter works on slot 0 of its name.
 */
package com.ibm.workplace.elearn.api.beans;

import com.ibm.workplace.elearn.model.ZoneBean;

import java.util.Locale;

public class ZoneElement extends BaseElement 
{
	private static final long serialVersionUID = 0x1L;
	public static final String ELEMENT_ZONE = "Zone";
	private static final String ZONE_ID = "Id";
	private static final String ZONE_NAME = "Name";
	private static final String ZONE_DESCRIPTION = "Description";
	/**
	 * Cached Class for String, filled by class$ on the first registration and reused afterwards.
	 */
	static Class class$java$lang$String;
	
	public ZoneElement() {
		this.changeLocalName(ELEMENT_ZONE);
		this.addAttribute(ZONE_ID, (ZoneElement.class$java$lang$String == null) ? (ZoneElement.class$java$lang$String = ZoneElement.class$("java.lang.String")) : ZoneElement.class$java$lang$String);
		this.addElement(ZONE_NAME, (ZoneElement.class$java$lang$String == null) ? (ZoneElement.class$java$lang$String = ZoneElement.class$("java.lang.String")) : ZoneElement.class$java$lang$String);
		this.addElement(ZONE_DESCRIPTION, (ZoneElement.class$java$lang$String == null) ? (ZoneElement.class$java$lang$String = ZoneElement.class$("java.lang.String")) : ZoneElement.class$java$lang$String);
	}
	
	public ZoneElement(final ZoneBean zoneBean) {
		// this() registers the names that the setters below write to; a null zoneBean fails at
		// getOid with NullPointerException.
		this();
		this.setId(zoneBean.getOid());
		this.setName(zoneBean.getName());
		// Only Description passes through notnull on the way in; Id and Name are copied unchanged.
		this.setDescription(this.notnull(zoneBean.getDescription()));
	}
	
	public ZoneBean getZoneBean(final Locale locale) {
		return this.getZoneBean(new ZoneBean(), locale);
	}
	
	/**
	 * Fills and returns the caller's bean; unlike the constructor, Description is copied back
	 * without notnull, so whatever getDescription returns is stored as it is.
	 */
	public ZoneBean getZoneBean(final ZoneBean zoneBean, final Locale locale) {
		zoneBean.setOid(this.getId());
		zoneBean.setName(this.getName());
		zoneBean.setDescription(this.getDescription());
		return zoneBean;
	}
	
	public String getId() {
		return (String) this.basicGet(ZONE_ID, 0);
	}
	
	public void setId(final String id) {
		this.basicSet(ZONE_ID, 0, id);
	}
	
	public String getName() {
		return (String) this.basicGet(ZONE_NAME, 0);
	}
	
	public void setName(final String name) {
		this.basicSet(ZONE_NAME, 0, name);
	}
	
	public String getDescription() {
		return (String) this.basicGet(ZONE_DESCRIPTION, 0);
	}
	
	public void setDescription(final String description) {
		this.basicSet(ZONE_DESCRIPTION, 0, description);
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
