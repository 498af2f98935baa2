/*
 * Converts between Date values and display text for JSF components. getAsString formats a Date
 * using the locale and time-zone ID held by the LocaleBean instance, and passes style, type and
 * pattern on to DisplayDate.displayStringDate. getAsObject reads epoch-millisecond text. A null
 * value in either direction raises ConverterException. Only type goes through saveState and
 * restoreState; style and pattern keep their field values.
 */
package com.ibm.learning.Utils;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.faces.component.StateHolder;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class DateConvert  implements Converter, StateHolder {
	
	/**
	 * Medium style is handed to DisplayDate; no setter changes it.
	 */
	private int style = DateFormat.MEDIUM;
	private String type;
	private String pattern = "HH:mm:ss a zzzz";
	private boolean transientFlag = false;

	public String getAsString(FacesContext context, UIComponent component, Object value) throws ConverterException {
		
		LocaleBean instance = LocaleBean.getInstance();
		Locale locale = instance.getLocale();
		TimeZone timeZone = TimeZone.getTimeZone(instance.getTimeZoneID());
		
		Date date = null;
		
		if (value == null) {
			throw new ConverterException();
		}
		
		if (value instanceof Date) 
			date = (Date) value;
		
		// A null type becomes "date" on the first format call and stays in the field, so a later
		// saveState stores "date" rather than null.
		if (type == null)		
			type = "date";
		
		return DisplayDate.displayStringDate(date, locale, timeZone, style, type, pattern);	
			
	}

	
	public Object getAsObject(FacesContext context, UIComponent component, String value)throws ConverterException {
		Object convertUserInputToObject = null;
		
		if (value == null) {
			throw new ConverterException();
		}
		
		// The input must be epoch milliseconds as a decimal long. Other text is reported as a
		// ConverterException.
		try {
			convertUserInputToObject = new Date(Long.parseLong(value));
		} catch (NumberFormatException e) {
			throw new ConverterException(e);
		}
		return convertUserInputToObject;
	}


	/**
	 * @return Returns the type.
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param type The type to set.
	 */
	public void setType(String type) {
		this.type = type;
	}
	

	/**
	 * @return Returns the transientFlag
	 */
	public boolean isTransient() {
		return transientFlag;
	}

	/**
	 * @param transientFlag The transientFlag to set.
	 */
	public void setTransient(boolean transientFlag) {
		this.transientFlag = transientFlag;
	}

	public Object saveState(FacesContext context) {
	
		Object state = new Object();
		// The saved state is only the type string, and restoreState casts it back to String.
		state = type;
		return state;
	}
	
	public void restoreState(FacesContext context, Object state) {
        type = (String) state;
	}
}
