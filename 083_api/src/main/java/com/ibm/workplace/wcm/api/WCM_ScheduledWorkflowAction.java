package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.workflow.actions.ScheduledAction;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * WCM Scheduled Workflow Action implementation.
 * Wraps a backend scheduled action and maps its internal date types
 * to the API date types.
 * <p>
 * Every public method is routed through the {@link WCMAPIWorkspaceAspect}
 * unless the call already runs within the aspect's control flow.
 * </p>
 */
public class WCM_ScheduledWorkflowAction extends WCM_WorkflowAction implements ScheduledWorkflowAction
{
	/**
	 * One static join point part per advised public method; all five are filled once by
	 * ajc$preClinit when the class is initialized.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static JoinPoint.StaticPart ajc$tjp_3;
	private static JoinPoint.StaticPart ajc$tjp_4;

	/**
	 * Returns the date type to be used for calculating the mapped date to offset.
	 * A mapped date can be a standard date like live date etc. as well as a custom date.
	 * The internal date type of the backend action is mapped to an API date type;
	 * if the action has no date type or it is not known, the date entered stage
	 * is returned.
	 * @return a date type representing the mapped date reference object.
	 */
	public DateType getDateType()
	{
		// The join point is built on every call, even when the aspect is bypassed, because the
		// body receives it either way.
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
		// advise through the aspect unless already within its control flow
		if(!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// The order here (this, then the join point) must match the indexes AjcClosure1 reads
			// back.
			Object[] state = new Object[] { this, point };
			return (DateType)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ScheduledWorkflowAction$AjcClosure1(state), point);
		}
		return getDateType_aroundBody0(this, point);
	}

	/**
	 * Body of {@link #getDateType()}.
	 */
	static final DateType getDateType_aroundBody0(WCM_ScheduledWorkflowAction self, JoinPoint point)
	{
		// Stays null unless the backend key is present and also mapped; the fallback below then
		// takes over.
		DateType returnDateType = null;
		
		Controllable controllable;
		// Raising the counter marks this backend call as inside the aspect's control flow, so API
		// methods reached from it skip the advice. The finally lowers it again even on an
		// exception; otherwise the counter would stay raised and later calls would skip the
		// advice.
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			controllable = self.getControllable();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		// Throws ClassCastException if the wrapped controllable is not a ScheduledAction; every
		// accessor in this class relies on the same cast.
		final ScheduledAction action = (ScheduledAction)controllable;
		String intDateType;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			intDateType = action.getDateType();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		
		// A null key and a key with no entry in s_dateTypeMap both end in the fallback. For
		// example, "Custom Date" gives CUSTOM_ACTION_DATE, but an unlisted string gives
		// DATE_ENTERED_STAGE.
		if(intDateType != null)
		{
			DateType dateTypeFromInternal;
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
			try
			{
				dateTypeFromInternal = s_dateTypeMap.get(intDateType);
			}
			finally
			{
				WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
			}
			if(dateTypeFromInternal != null)
			{
				returnDateType = dateTypeFromInternal;
			}
		}

		if(returnDateType == null)
		{
			//
			// default fallback to date entered stage
			//
			returnDateType = DateType.DATE_ENTERED_STAGE;
		}
	
		return returnDateType;
	}

	/*
	 * Returns the internal date type key for the given API date type,
	 * or null if none is mapped.
	 */
	String getInternalDateType(DateType p_dateType)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// Returns null for a date type with no entry. For EFFECTIVE_DATE and EXPIRY_DATE,
			// which key comes back depends on how the reverse map was filled.
			return s_reverseDateTypeMap.get(p_dateType);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	
	/**
	 * Should be true any offset should be calculated for the mapped date type.
	 * This is either the case, if an offset of a couple of days etc. should be added
	 * to a given date (such as live date or an underlying documents custom date), or
	 * an actual date is mapped, e.g. as offset 0 days from a static date.
	 * @return true, if an offset should be calculated.
	 */
	public boolean isOffsetEnabled()
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
		// Same rule as getDateType: if either counter is valid, the body runs directly without the
		// advice.
		if(!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, point };
			// The advice returns Object, so its boxed Boolean is unboxed here; AjcClosure3 does
			// the boxing.
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ScheduledWorkflowAction$AjcClosure3(state), point));
		}
		return isOffsetEnabled_aroundBody2(this, point);
	}

	/**
	 * Body of {@link #isOffsetEnabled()}.
	 */
	static final boolean isOffsetEnabled_aroundBody2(WCM_ScheduledWorkflowAction self, JoinPoint point)
	{
		Controllable controllable;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			controllable = self.getControllable();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		final ScheduledAction action = (ScheduledAction)controllable;		

		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return action.isOffsetEnabled();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Return the offset object calculated from the backend scheduling object.
	 * As for every API wrapper instance, the returned object might be
	 * a different one every time it is returned.
	 */
	public ScheduledWorkflowActionOffset getOffset()
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
		if(!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, point };
			return (ScheduledWorkflowActionOffset)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ScheduledWorkflowAction$AjcClosure5(state), point);
		}
		return getOffset_aroundBody4(this, point);
	}

	/**
	 * Body of {@link #getOffset()}.
	 */
	static final ScheduledWorkflowActionOffset getOffset_aroundBody4(WCM_ScheduledWorkflowAction self, JoinPoint point)
	{
		Controllable controllable;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			controllable = self.getControllable();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		final ScheduledAction action = (ScheduledAction)controllable;
		
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// A new offset wrapper is built on every call, so callers must not rely on getting the
			// same instance twice.
			return new WCM_ScheduledWorkflowActionOffset(action);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Returns true if in case of the mapped date being in the past at the execution time,
	 * the workflow action should be blocked from execution and disabled in the UI.
	 */
	public boolean isDisabledIfExecuteDatePast()
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this);
		if(!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, point };
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ScheduledWorkflowAction$AjcClosure7(state), point));
		}
		return isDisabledIfExecuteDatePast_aroundBody6(this, point);
	}

	/**
	 * Body of {@link #isDisabledIfExecuteDatePast()}.
	 */
	static final boolean isDisabledIfExecuteDatePast_aroundBody6(WCM_ScheduledWorkflowAction self, JoinPoint point)
	{
		Controllable controllable;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			controllable = self.getControllable();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		final ScheduledAction action = (ScheduledAction)controllable;
		
		boolean executeImmediately;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			executeImmediately = action.isExecuteImmediatlyIfPastOffsetDate();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		// The backend flag is inverted. An action that executes immediately when its offset date
		// is past is not disabled, and one that does not execute immediately is disabled.
		return !executeImmediately;
	}

	/**
	 * Gets the execute date of the scheduled workflow action for a given document.
	 * This date is calculated from the mapped date and offset calculation as set in
	 * the backend configuration, relative to a given document.
	 * @param p_document the document to receive the execution date.
	 * @return the execution date of the scheduled action, already
	 * 	taking into consideration the calculated offset and baseddate settings. 
	 */
	public Date getExecuteDate(WorkflowedDocument p_document)
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, p_document);
		if(!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] state = new Object[] { this, p_document, point };
			// p_document sits at index 1, between this and the join point, matching what
			// AjcClosure9 reads.
			return (Date)aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_ScheduledWorkflowAction$AjcClosure9(state), point);
		}
		return getExecuteDate_aroundBody8(this, p_document, point);
	}

	/**
	 * Body of {@link #getExecuteDate(WorkflowedDocument)}.
	 */
	static final Date getExecuteDate_aroundBody8(WCM_ScheduledWorkflowAction self, WorkflowedDocument p_document, JoinPoint point)
	{
		Controllable controllable;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			controllable = self.getControllable();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		final ScheduledAction action = (ScheduledAction)controllable;
		// Only WCM_AEditableWorkflowDocument is accepted; any other WorkflowedDocument throws
		// ClassCastException. A null document passes the cast but fails at getControllable.
		WCM_AEditableWorkflowDocument document = (WCM_AEditableWorkflowDocument)p_document;
		Controllable documentControllable;
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			documentControllable = document.getControllable();
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
		
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			// The mapped date and the offset are both applied by the backend action, not in this
			// class.
			return action.getDateForDocument(documentControllable);
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}

	/**
	 * Creates the static join point parts of the advised methods.
	 */
	private static void ajc$preClinit()
	{
		// The method names and type strings must match the declared signatures, or the join points
		// describe the wrong methods.
		Factory factory = new Factory("WCM_ScheduledWorkflowAction.java", WCM_ScheduledWorkflowAction.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getDateType", "com.ibm.workplace.wcm.api.WCM_ScheduledWorkflowAction", "",
				"", "", "com.ibm.workplace.wcm.api.ScheduledWorkflowAction$DateType"), 68);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "isOffsetEnabled", "com.ibm.workplace.wcm.api.WCM_ScheduledWorkflowAction",
				"", "", "", "boolean"), 87);
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getOffset", "com.ibm.workplace.wcm.api.WCM_ScheduledWorkflowAction", "", "",
				"", "com.ibm.workplace.wcm.api.ScheduledWorkflowActionOffset"), 95);
		ajc$tjp_3 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "isDisabledIfExecuteDatePast",
				"com.ibm.workplace.wcm.api.WCM_ScheduledWorkflowAction", "", "", "", "boolean"), 103);
		ajc$tjp_4 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getExecuteDate", "com.ibm.workplace.wcm.api.WCM_ScheduledWorkflowAction",
				"com.ibm.workplace.wcm.api.WorkflowedDocument", "p_document", "", "java.util.Date"), 111);
	}
	
	/**
	 * The map that maps the internal date types to the API date types.
	 */
	private static Map<String, DateType> s_dateTypeMap = new HashMap<String, DateType>();;
	/**
	 * Reverse map that maps from the API date type back to the internal base type, e.g. the DE.
	 */
	private static Map<DateType, String> s_reverseDateTypeMap = new HashMap<DateType, String>();

	static {
		// Must run first so the join point parts exist before any advised method is called. The
		// maps are created by their field initializers, which run before this block.
		ajc$preClinit();
		s_dateTypeMap.put("Live Date", DateType.EFFECTIVE_DATE);
		s_dateTypeMap.put("::IWK_ACTUAL_LIVE_DATE::", DateType.EFFECTIVE_DATE);
		s_dateTypeMap.put("Expiry Date", DateType.EXPIRY_DATE);
		s_dateTypeMap.put("::IWK_ACTUAL_EXPIREY_DATE::", DateType.EXPIRY_DATE);
		s_dateTypeMap.put("General Date One", DateType.GENERAL_DATE_ONE);
		s_dateTypeMap.put("General Date Two", DateType.GENERAL_DATE_TWO);
		s_dateTypeMap.put("::IWK_ENTER_STAGE_DATE::", DateType.DATE_ENTERED_STAGE);
		s_dateTypeMap.put("Custom Date", DateType.CUSTOM_ACTION_DATE);
		s_dateTypeMap.put("Select Date Below", DateType.SELECTED_DATE);
		
		// Built only after the forward map is complete. Two keys map to EFFECTIVE_DATE and two to
		// EXPIRY_DATE, so nine entries collapse to seven, and for those two types the key that is
		// kept depends on HashMap iteration order.
		for(String dateTypeKey : s_dateTypeMap.keySet())
		{
			s_reverseDateTypeMap.put(s_dateTypeMap.get(dateTypeKey), dateTypeKey);
		}
	}
}
