/*
 * Works out a sort classification string for each type in
 * ItemPropertyValueUpdater.CONTROLLABLE_TYPES once, when the class loads, and stores them in a
 * map. Callers then read from that map, either as a plain string or wrapped in a JCR Value.
 * getStringValueForType picks the folder value, the site area value or the catch-all controllable
 * value.
 */
package com.ibm.workplace.wcm.services.repository;

import com.selmevio.pluto.site.SiteArea;
import com.ibm.workplace.wcm.data.folder.Folder;
import com.ibm.workplace.wcm.services.content.ItemPropertyValueUpdater;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.StringValue;
import javax.jcr.Value;

public class SortClassificationUtil {
	private static Logger s_logger = WCMLogger.getLogger(SortClassificationUtil.class);
	/**
	 * Keyed by exact Class and filled only by the static block, so it holds entries only for the
	 * types in CONTROLLABLE_TYPES.
	 */
	private static Map<Class<?>, String> VALUES_TYPES = 
		new HashMap<Class<?>, String>();

	static {
		for (int i = 0; i < ItemPropertyValueUpdater.CONTROLLABLE_TYPES.length; i++){
			final String stringValue = getStringValueForType(ItemPropertyValueUpdater.CONTROLLABLE_TYPES[i]);
			VALUES_TYPES.put(ItemPropertyValueUpdater.CONTROLLABLE_TYPES[i], stringValue);
		}//end of for
	}//end of static

	private static String getStringValueForType(final Class<?> classType){
		final String logName = "getStringValueForType ";
		String stringValue;
		if (s_logger.isLoggable(Level.FINEST)) {
			s_logger.finest(logName + "===>");
			s_logger.finest(logName + "type: " + classType);
		}
		// The check matches Folder itself or a supertype of Folder, not a subclass. Because it
		// runs first, a type that is a supertype of both Folder and SiteArea gets the folder
		// value.
		if (classType.isAssignableFrom(Folder.class)){
			stringValue = SortClassificationConstants.FOLDERS_CLASSIFICATION;
		}else if (classType.isAssignableFrom(SiteArea.class)) {
			stringValue = SortClassificationConstants.SITE_AREA_CLASSIFICACTION;
		} else {
			// For example, Folder.class gives "0_Folders", SiteArea.class gives "1_Site_Area" and
			// any other listed type gives "9_Controllable".
			stringValue = SortClassificationConstants.CONTROLLABLE_CLASSIFICACTION;
		}
		if (s_logger.isLoggable(Level.FINEST)) {
			s_logger.finest(logName + "value: " + stringValue);
			s_logger.finest(logName + "<===");
		}
		return stringValue;
	}
	/**
	 * 
	 * @param classType
	 * @return the classification value for the type, or null if unknown
	 */
	public static String getValueForType(final Class<?> classType){
		// This is an exact-key lookup, so a subclass of a listed type returns null.
		return VALUES_TYPES.get(classType);
    }
	/**
	 * 
	 * @param classType
	 * @return the classification value for the type, or null if unknown
	 */
	public static javax.jcr.Value createValueForType(final Class<?> classType){
		final String logName = "createValueForType ";
		final String stringValue = getValueForType(classType);
		Value value = null;
		// An unknown type leaves value null instead of wrapping null, so callers must check before
		// using it.
		if (stringValue != null){
			value = new StringValue(stringValue);
		}
		if (s_logger.isLoggable(Level.FINEST)) {
			s_logger.finest(logName + "value: " + value);
		}
		return value;
	}
}
