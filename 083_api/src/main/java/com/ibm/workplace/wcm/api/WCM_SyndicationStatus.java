/*
 * A syndication status for one subscriber or syndicator, captured when the object is built. It
 * holds a running flag from the matching task manager, and the start date plus a wrapped result
 * from the summary that the report service returns. Each getter routes through
 * WCMAPIWorkspaceAspect's around advice by way of an AjcClosure unless a workspace cflow counter
 * is already active, and the body reads the stored field inside an inc/dec of counter 0. Only the
 * constructors assign the fields, so a status does not follow later runs.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.deployment.SyndicationReportService;
import com.selmevio.deployment.SyndicationSummary;
import com.selmevio.deployment.subscriber.PlutoSubscriber;
import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.syndication.business.subscriber.SubscriberTaskManager;
import com.selmevio.syndication.business.syndicator.SyndicatorTaskManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Date;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Concrete class to implement the SyndicationStatus interface.
 */
public class WCM_SyndicationStatus implements SyndicationStatus
{
	private static final Logger s_log = WCMLogger.getLogger(WCM_SyndicationStatus.class);
	
	/**
	 * The date and the result stay null when the report service had no summary at construction.
	 */
	private boolean m_isRunning = false;
	private Date m_lastRunDate = null;
	private SyndicationResult m_syndResult = null;
	
	/**
	 * One static join-point part for each getter, built in ajc$preClinit before any getter can
	 * run.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	
	static
	{
		ajc$preClinit();
	}
	
	/**
	 * Subscriber constructor
	 * 
	 *@param p_subscriber
	 */
	WCM_SyndicationStatus(PlutoSubscriber p_subscriber) 
	{
		// True when the subscriber task manager reports an existing update keyed by this
		// subscriber's reference ID.
		m_isRunning = 
			com.selmevio.syndication.business.subscriber.SubscriberTaskManager.getInstance().isExistingUpdate(
				p_subscriber.extractReference().getID());
		
		// The report service is asked for the summary here, again for the date, and once more
		// below; a null answer here leaves the date null.
		if(WCMServiceManager.getService(SyndicationReportService.class).getSyndicationSummaryForSynOrSub(p_subscriber)==null)
		{
			m_lastRunDate=null;
		}
		else
		m_lastRunDate = WCMServiceManager.getService(SyndicationReportService.class).getSyndicationSummaryForSynOrSub(p_subscriber).getStartDate();
	
		SyndicationSummary a_summary = 
			WCMServiceManager.getService(SyndicationReportService.class).getSyndicationSummaryForSynOrSub(p_subscriber);
		
		// The result wraps the same summary whose start date became the last run date; with no
		// summary, both stay null.
		if (a_summary != null)
			m_syndResult = new WCM_SyndicationResult(a_summary);
		else
			m_syndResult = null;
	}
	
	/**
	 * Syndicator constructor
	 * 
	 *@param p_syndicator
	 */
	WCM_SyndicationStatus(PlutoSyndicatorImpl p_syndicator)
	{
		// Same as the subscriber constructor, but the flag comes from the syndicator task manager
		// and the syndicator's reference ID.
		m_isRunning = 
			com.selmevio.syndication.business.syndicator.SyndicatorTaskManager.getInstance().isExistingUpdate(
				p_syndicator.extractReference().getID());
		
		
		// A null summary leaves the date null; otherwise its start date is used.
		if(WCMServiceManager.getService(SyndicationReportService.class).getSyndicationSummaryForSynOrSub(p_syndicator)==null)
		{
			m_lastRunDate=null;
		}
		else
		m_lastRunDate = WCMServiceManager.getService(SyndicationReportService.class).getSyndicationSummaryForSynOrSub(p_syndicator).getStartDate();
	
		
		SyndicationSummary a_summary = 
			WCMServiceManager.getService(SyndicationReportService.class).getSyndicationSummaryForSynOrSub(p_syndicator);
		
		// With no summary the result stays null, matching the null date.
		if (a_summary != null)
			m_syndResult = new WCM_SyndicationResult(a_summary);
		else
			m_syndResult = null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.SyndicationStatus#getLastRunDate()
	 */
	public Date getLastRunDate() 
	{
		// The JoinPoint is built on both paths, because the direct call also passes it to the
		// body.
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
		// run through the workspace aspect unless already inside its control flow
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			// State order, this object then the join point, must match what AjcClosure1.run reads
			// back.
			Object[] os = new Object[2];
			os[0] = this;
			os[1] = point;
			return (Date) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
				new WCM_SyndicationStatus$AjcClosure1(os), point);
		}
		// Reached when a workspace cflow counter is already active, so the field is read without a
		// second pass through the advice.
		return getLastRunDate_aroundBody0(this, point);
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.SyndicationStatus#isRunning()
	 */
	public boolean isRunning() 
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] os = new Object[2];
			os[0] = this;
			os[1] = point;
			// The advice returns Object; the closure boxed the boolean, and
			// Conversions.booleanValue unboxes it here.
			return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
				new WCM_SyndicationStatus$AjcClosure3(os), point));
		}
		return isRunning_aroundBody2(this, point);
	}

	/* (non-Javadoc)
	 * @see com.ibm.workplace.wcm.api.SyndicationStatus#getSyndicationResult()
	 */
	public SyndicationResult getSyndicationResult() 
	{
		JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
		if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
		{
			WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
			Object[] os = new Object[2];
			os[0] = this;
			os[1] = point;
			// Same dispatch with AjcClosure5; the result is cast back from Object.
			return (SyndicationResult) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
				new WCM_SyndicationStatus$AjcClosure5(os), point);
		}
		return getSyndicationResult_aroundBody4(this, point);
	}
	
	/**
	 * Returns the stored date, which may be null, inside a counter-0 bracket that the finally
	 * always closes.
	 */
	static final Date getLastRunDate_aroundBody0(WCM_SyndicationStatus ajc$this, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return ajc$this.m_lastRunDate;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	
	/**
	 * Returns the running flag captured by the constructor, which is not refreshed.
	 */
	static final boolean isRunning_aroundBody2(WCM_SyndicationStatus ajc$this, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return ajc$this.m_isRunning;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	
	/**
	 * Returns the stored WCM_SyndicationResult, or null when no summary existed at construction.
	 */
	static final SyndicationResult getSyndicationResult_aroundBody4(WCM_SyndicationStatus ajc$this, JoinPoint point)
	{
		WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
		try
		{
			return ajc$this.m_syndResult;
		}
		finally
		{
			WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
		}
	}
	
	/**
	 * Runs once from the static initializer and records a method-execution signature for each of
	 * the three getters, all public with no parameters or exceptions.
	 */
	private static void ajc$preClinit()
	{
		Factory factory = new Factory("WCM_SyndicationStatus.java", WCM_SyndicationStatus.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
			factory.makeMethodSig("1", "getLastRunDate", "com.ibm.workplace.wcm.api.WCM_SyndicationStatus", "", "",
			"", "java.util.Date"), 119);
		ajc$tjp_1 = factory.makeSJP("method-execution",
			factory.makeMethodSig("1", "isRunning", "com.ibm.workplace.wcm.api.WCM_SyndicationStatus", "", "", "",
			"boolean"), 131);
		ajc$tjp_2 = factory.makeSJP("method-execution",
			factory.makeMethodSig("1", "getSyndicationResult", "com.ibm.workplace.wcm.api.WCM_SyndicationStatus",
			"", "", "", "com.ibm.workplace.wcm.api.SyndicationResult"), 141);
	}

}
