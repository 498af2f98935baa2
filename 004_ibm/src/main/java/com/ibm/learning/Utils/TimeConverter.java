/*
 * Formats Date values as display text and parses epoch-millisecond text back into Dates, the same
 * way DateConvert does, but with short style and "both" as the default type. It does not implement
 * StateHolder.
 */
package com.ibm.learning.Utils;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class TimeConverter  implements Converter {
	
  
    /**
     * Short style is passed to DisplayDate together with the locale and time zone taken from
     * LocaleBean.
     */
    private int style = DateFormat.SHORT;
    private String type;
    private String pattern = "HH:mm:ss a zzzz";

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
		
		// No setter exists here, so on the first call type is set to "both" and that value is
		// reused afterwards.
		if (type == null)		
			type = "both";
		
		return DisplayDate.displayStringDate(date, locale, timeZone, style, type, pattern);	
			
    }

	
    public Object getAsObject(FacesContext context, UIComponent component, String value)throws ConverterException {
        Object convertUserInputToObject = null;
		
        if (value == null) {
            throw new ConverterException();
        }
		
			// Expects epoch milliseconds. Non-numeric text is reported as a ConverterException.
			try {
				convertUserInputToObject = new Date(Long.parseLong(value));
			} catch (NumberFormatException e) {
				throw new ConverterException(e);
			}
		return convertUserInputToObject;
    }

  
}
