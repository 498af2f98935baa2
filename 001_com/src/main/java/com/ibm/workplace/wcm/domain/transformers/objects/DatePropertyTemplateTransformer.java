/*
 * Maps a date property template's start and end settings onto JCR node properties and back.
 * explode runs the parent mapping and writes a classification string derived from the object's
 * runtime class. It then handles ten fields in a fixed order: date type, day, hour and minute
 * offsets, and an absolute date, first for the start and then for the end. Each non-null field is
 * written as a long or a Calendar, and each null field removes its property, so a re-export leaves
 * no stale value behind. implode reverses this, treating a missing property as an unset field.
 * Both methods log repository errors at WARNING instead of throwing.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.presentation.DatePropertyTemplate;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class DatePropertyTemplateTransformer extends
		AbstractPropertyTemplateTransformer {
	private static Logger s_log = WCMLogger.getLogger(DatePropertyTemplateTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

	/**
	 * The parent's explode runs before anything here, and obj must be a DatePropertyTemplate. The
	 * classification uses obj.getClass(), so a subclass instance is classified by its own class
	 * rather than by DatePropertyTemplate.
	 */
	public Node explode(Node node, Object obj) {
		super.explode(node, obj);

		DatePropertyTemplate dpt = (DatePropertyTemplate) obj;

		// One try covers every field, so a RepositoryException at any step skips all later fields.
		// Fields already written stay on the node, and the node is returned as usual.
		try {
			String classificationForWCMClass = DataLayerManager
					.getTransformerUtils().getClassificationForWCMClass(
							obj.getClass());

			// The FINEST guards skip building the concatenated message when that level is off.
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Setting 'classification' = "
						+ classificationForWCMClass);
			}
			// This is written on every explode, before any field, so a failure among the later
			// fields still leaves the classification set.
			node.setProperty("ibmcontentwcm:classification",
					classificationForWCMClass);

			Integer startDateType = dpt.getStartDateType();
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Setting 'startDateType' = " + startDateType);
			}
			// JCR stores integers as long, so the Integer is widened here; implode narrows it back
			// with an int cast.
			if (startDateType != null) {
				node.setProperty("ibmcontentwcm:startDateType", startDateType
						.longValue());
			} else {
				// Clearing the property on null stops implode from reading back a value left by an
				// earlier explode. The hasProperty check avoids touching a property that is not
				// there. The same set-or-clear pattern repeats for every field below.
				if (node.hasProperty("ibmcontentwcm:startDateType") ) {
					node.remove("ibmcontentwcm:startDateType");
				}
			}

			Integer startOffsetDays = dpt.getStartOffsetDays();
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Setting 'startOffsetDays' = " + startOffsetDays);
			}
			if (startOffsetDays != null) {
				node.setProperty("ibmcontentwcm:startOffsetDays", startOffsetDays
						.longValue());
			} else {
				if ( node.hasProperty("ibmcontentwcm:startOffsetDays") ) {
					node.remove("ibmcontentwcm:startOffsetDays");
				}
			}

			Integer startOffsetHours = dpt.getStartOffsetHours();
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Setting 'startOffsetHours' = "
						+ startOffsetHours);
			}
			if (startOffsetHours != null) {
				node.setProperty("ibmcontentwcm:startOffsetHours", startOffsetHours
						.longValue());
			} else {
				if ( node.hasProperty("ibmcontentwcm:startOffsetHours") ) {
					node.remove("ibmcontentwcm:startOffsetHours");
				}
			}

			Integer startOffsetMinutes = dpt.getStartOffsetMinutes();
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Setting 'startOffsetMinutes' = "
						+ startOffsetMinutes);
			}
			if (startOffsetMinutes != null) {
				node.setProperty("ibmcontentwcm:startOffsetMinutes",
						startOffsetMinutes.longValue());
			} else {
				if (node.hasProperty("ibmcontentwcm:startOffsetMinutes") ) {
					node.remove("ibmcontentwcm:startOffsetMinutes");
				}
			}

			java.util.Date startDate = dpt.getStartDate();
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Setting 'startDate' = " + startDate);
			}
			// One Calendar variable serves both dates, but a fresh instance is created for the end
			// date rather than the start date's instance being changed. Calendar.getInstance uses
			// the default time zone, and the stored instant equals the Date's milliseconds.
			Calendar calendar = null;
			if (startDate != null) {
				calendar = Calendar.getInstance();
				calendar.setTime(startDate);
				node.setProperty("ibmcontentwcm:startDate", calendar);
			} else {
				if (node.hasProperty("ibmcontentwcm:startDate") ) {
					node.remove("ibmcontentwcm:startDate");
				}
			}

			Integer endDateType = dpt.getEndDateType();
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Setting 'endDateType' = " + endDateType);
			}
			if (endDateType != null) {
				node.setProperty("ibmcontentwcm:endDateType", endDateType.longValue());
			} else {
				if ( node.hasProperty("ibmcontentwcm:endDateType") )	{
					node.remove("ibmcontentwcm:endDateType");
				}
			}

			Integer endOffsetDays = dpt.getEndOffsetDays();
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Setting 'endOffsetDays' = " + endOffsetDays);
			}
			if (endOffsetDays != null) {
				node.setProperty("ibmcontentwcm:endOffsetDays", endOffsetDays.longValue());
			} else {
				if ( node.hasProperty("ibmcontentwcm:endOffsetDays") )	{
					node.remove("ibmcontentwcm:endOffsetDays");
				}
			}

			Integer endOffsetHours = dpt.getEndOffsetHours();
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Setting 'endOffsetHours' = " + endOffsetHours);
			}
			if (endOffsetHours != null) {
				node.setProperty("ibmcontentwcm:endOffsetHours", endOffsetHours.longValue());
			} else {
				if ( node.hasProperty("ibmcontentwcm:endOffsetHours") )	{
					node.remove("ibmcontentwcm:endOffsetHours");
				}
			}

			Integer endOffsetMinutes = dpt.getEndOffsetMinutes();
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Setting 'endOffsetMinutes' = "
						+ endOffsetMinutes);
			}
			if (endOffsetMinutes != null) {
				node.setProperty("ibmcontentwcm:endOffsetMinutes", endOffsetMinutes
						.longValue());
			} else {
				if ( node.hasProperty("ibmcontentwcm:endOffsetMinutes") )	{
					node.remove("ibmcontentwcm:endOffsetMinutes");
				}
			}

			java.util.Date endDate = dpt.getEndDate();
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Setting 'endDate' = " + endDate);
			}
			if (endDate != null) {
				calendar = Calendar.getInstance();
				calendar.setTime(endDate);
				node.setProperty("ibmcontentwcm:endDate", calendar);
			} else {
				if ( node.hasProperty("ibmcontentwcm:endDate") )	{
					node.remove("ibmcontentwcm:endDate");
				}
			}

		} catch (ItemExistsException e) {
			if ( s_log.isLoggable( Level.WARNING ) ) {
				s_log.log( Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] { e.getMessage() } );
				s_log.log( Level.WARNING, "", e );
			}
		} catch (PathNotFoundException e) {
			if ( s_log.isLoggable( Level.WARNING ) ) {
				s_log.log( Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { e.getMessage() } );
				s_log.log( Level.WARNING, "", e );
			}
		} catch (NoSuchNodeTypeException e) {
			if ( s_log.isLoggable( Level.WARNING ) ) {
				s_log.log( Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] { e.getMessage() } );
				s_log.log( Level.WARNING, "", e );
			}
		} catch (RepositoryException e) {
			if ( s_log.isLoggable( Level.WARNING ) ) {
				s_log.log( Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() } );
				s_log.log( Level.WARNING, "", e );
			}
		}

		return node;
	}

	/**
	 * The returned class is looked up per node by the transformer utilities rather than being
	 * fixed, as it is in the date element transformer.
	 */
	public Class getObjectClass(Node node) {
		return DataLayerManager.getTransformerUtils().getWCMClassForNode(node);
	}

	public Object implode(Node node) {

		DatePropertyTemplate dpt = null;
		// calV is shared across all reads and overwritten by each one. The null check on each
		// value is the only guard besides the per-field catch.
		Value calV = null;

		// The parent's implode creates the object, which must be a DatePropertyTemplate or this
		// cast throws a ClassCastException.
		dpt = (DatePropertyTemplate) super.implode(node);

		// Other errors, such as a value of the wrong type, raise a RepositoryException that the
		// inner catches do not handle. It lands in the outer handler and skips every remaining
		// field.
		try {
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Getting 'startDateType'");
			}
			// Each property read has its own try, so a PathNotFoundException from an absent
			// property skips only that field. The field keeps the value the parent gave it, and
			// reading goes on with the next property.
			try {
				Property p = node.getProperty("ibmcontentwcm:startDateType");
				calV = p.getValue();
				if (calV != null) {
					// The long is cast to int, which keeps only the low 32 bits: a stored
					// 4294967301 becomes 5. Values written by explode came from Integers, so they
					// round-trip unchanged.
					long v = calV.getLong();
					dpt.setStartDateType((int) v);
				}
			} catch (PathNotFoundException e) {
			}

			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Getting 'startOffsetDays'");
			}
			try {
				Property p = node.getProperty("ibmcontentwcm:startOffsetDays");
				calV = p.getValue();
				if (calV != null) {
					long v = calV.getLong();
					dpt.setStartOffsetDays((int) v);
				}
			} catch (PathNotFoundException e) {
			}

			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Getting 'startOffsetHours'");
			}
			try {
				Property p = node.getProperty("ibmcontentwcm:startOffsetHours");
				calV = p.getValue();
				if (calV != null) {
					long v = calV.getLong();
					dpt.setStartOffsetHours((int) v);
				}
			} catch (PathNotFoundException e) {
			}

			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Getting 'startOffsetMinutes'");
			}
			try {
				Property p = node.getProperty("ibmcontentwcm:startOffsetMinutes");
				calV = p.getValue();
				if (calV != null) {
					long v = calV.getLong();
					dpt.setStartOffsetMinutes((int) v);
				}
			} catch (PathNotFoundException e) {
			}

			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Getting 'startDate'");
			}
			try {
				Property p = node.getProperty("ibmcontentwcm:startDate");
				calV = p.getValue();
				if (calV != null) {
					// The Calendar is turned back into a Date through its milliseconds, so the
					// time zone used on write does not change the instant.
					Calendar calendar = calV.getDate();
					java.util.Date startDate = new java.util.Date(calendar
							.getTimeInMillis());
					dpt.setStartDate(startDate);
				}
			} catch (PathNotFoundException e) {
			}

			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Getting 'endDateType'");
			}
			try {
				Property p = node.getProperty("ibmcontentwcm:endDateType");
				calV = p.getValue();
				if (calV != null) {
					long v = calV.getLong();
					dpt.setEndDateType((int) v);
				}
			} catch (PathNotFoundException e) {
			}

			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Getting 'endOffsetDays'");
			}
			try {
				Property p = node.getProperty("ibmcontentwcm:endOffsetDays");
				calV = p.getValue();
				if (calV != null) {
					long v = calV.getLong();
					dpt.setEndOffsetDays((int) v);
				}
			} catch (PathNotFoundException e) {
			}

			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Getting 'endOffsetHours'");
			}
			try {
				Property p = node.getProperty("ibmcontentwcm:endOffsetHours");
				calV = p.getValue();
				if (calV != null) {
					long v = calV.getLong();
					dpt.setEndOffsetHours((int) v);
				}
			} catch (PathNotFoundException e) {
			}

			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Getting 'endOffsetMinutes'");
			}
			try {
				Property p = node.getProperty("ibmcontentwcm:endOffsetMinutes");
				calV = p.getValue();
				if (calV != null) {
					long v = calV.getLong();
					dpt.setEndOffsetMinutes((int) v);
				}
			} catch (PathNotFoundException e) {
			}

			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Getting 'endDate'");
			}
			try {
				Property p = node.getProperty("ibmcontentwcm:endDate");
				calV = p.getValue();
				if (calV != null) {
					Calendar calendar = calV.getDate();
					java.util.Date endDate = new java.util.Date(calendar
							.getTimeInMillis());
					dpt.setEndDate(endDate);
				}
			} catch (PathNotFoundException e) {
			}
		} catch (PathNotFoundException e) {
			if ( s_log.isLoggable( Level.WARNING ) ) {
				s_log.log( Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { e.getMessage() } );
				s_log.log( Level.WARNING, "", e );
			}
		} catch (RepositoryException e) {
			if ( s_log.isLoggable( Level.WARNING ) ) {
				s_log.log( Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() } );
				s_log.log( Level.WARNING, "", e );
			}
		}

		// The object is returned even after a failure, possibly with only some of its fields
		// filled.
		return dpt;
	}
}
