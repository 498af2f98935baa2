/*
 * Gives learning-plan persistence through two managers that init fetches from ServiceLocator into
 * static fields, which every instance of the class then shares. init must run before any method
 * that uses a manager, or those calls have no manager to call. updateLearningPlanItems deletes or
 * updates each item in a list. findLearningPlanByUserOid looks up a user's plan and creates an
 * empty active one if none exists. findLearningPlanItemsByLearningPlanOid lists a plan's items. In
 * these three methods, MappingException and SQLException from the managers are rethrown as
 * SystemBusinessException with an "error.LRNPLAN_..." key that names the failing step.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.manager.LearningPlanItemMgr;
import com.ibm.workplace.elearn.manager.LearningPlanMgr;
import com.ibm.workplace.elearn.model.LearningPlanBean;
import com.ibm.workplace.elearn.model.LearningPlanItemBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseModule;
import com.ibm.workplace.util.logging.LogMgr;

import java.sql.SQLException;
import java.util.List;

public class LearningPlanModuleImpl extends BaseModule
implements LearningPlanModule, ModuleConstants
{
	/**
	 * Static, so the last init call on any instance sets it for all instances; it stays null until
	 * init has run.
	 */
	private static          LearningPlanMgr    mLearningPlanMgr     = null;
	/**
	 * Fetched once when the class loads; the shared logger from ModuleLogMgr.get() is a SilentLog
	 * wrapper.
	 */
	private static          LogMgr              _logger              = ModuleLogMgr.get();
	/**
	 * Item manager used for the bulk update, delete and list calls; it is set and shared in the
	 * same way as mLearningPlanMgr.
	 */
	private static          LearningPlanItemMgr mLearningPlanItemMgr = null;

	/**
	 * required methods which get everything initialized
	 */
	public void init() throws Exception
	{
		super.init();
		// Each manager is found by its fully qualified interface name, and the cast throws
		// ClassCastException if the service registered under that name has another type.
		mLearningPlanMgr =
			(LearningPlanMgr)ServiceLocator.getService("com.ibm.workplace.elearn.manager.LearningPlanMgr");
		mLearningPlanItemMgr = (LearningPlanItemMgr)ServiceLocator.getService(
			"com.ibm.workplace.elearn.manager.LearningPlanItemMgr");
	}

	// Learning Plan Module
 	public void createLearningPlan(LearningPlanBean learningPlan)
		throws MethodCheckException,
			SystemBusinessException,
			ApplicationBusinessException
	{
		// The isTraceEntryExitEnabled guard keeps the Object[] argument array from being built
		// when entry and exit tracing is off.
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "createLearningPlan",
					new Object[]{learningPlan});
		}
		
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "createLearningPlan");
		}
	}

	public void updateLearningPlan(LearningPlanBean learningPlan)
		throws MethodCheckException,
			SystemBusinessException,
			ApplicationBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "updateLearningPlan",
					new Object[]{learningPlan});
		}
		
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "updateLearningPlan");
		}
	}

	public void deleteLearningPlan(LearningPlanBean learningPlan)
		throws MethodCheckException,
			SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "deleteLearningPlan",
					new Object[]{learningPlan});
		}
		
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "deleteLearningPlan");
		}
	}


	// Learning Plan Item Module
 	public void createLearningPlanItem(LearningPlanItemBean learningPlanItem)
		throws MethodCheckException,
			SystemBusinessException,
			ApplicationBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "createLearningPlanItem",
					new Object[]{learningPlanItem});
		}
		
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "createLearningPlanItem");
		}
	}

	public void updateLearningPlanItem(LearningPlanItemBean learningPlanItem)
		throws MethodCheckException,
			SystemBusinessException,
			ApplicationBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "updateLearningPlanItem",
					new Object[]{learningPlanItem});
		}
		
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "updateLearningPlanItem");
		}
	}

	public void updateLearningPlanItems(List learningPlanItems)
		throws MethodCheckException,
			SystemBusinessException,
			ApplicationBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "updateLearningPlanItems",
					new Object[]{learningPlanItems});
		}
		
		// Declared outside the loop and reused for each item marked for deletion.
		String oid;
		try {
			// The raw List is cast unchecked, so an element that is not a LearningPlanItemBean
			// fails with ClassCastException at that element, and a null list fails before any item
			// is touched.
			for (LearningPlanItemBean learningPlanItem : (List<LearningPlanItemBean>) learningPlanItems) 
			{
				// status 2 marks an item to be deleted
				if (learningPlanItem.getStatus()
				                    == 2) {
					oid = learningPlanItem.getOid();
					// A status-2 item whose oid is null or only whitespace, e.g. "   ", which
					// trims to "", is neither deleted nor updated; it is simply passed over.
					if ((oid != null) && !oid.trim().equals(""))
						mLearningPlanItemMgr.deleteByOid(learningPlanItem.getOid());
				} else {
					// Every status other than 2 goes to update, whatever its oid.
					mLearningPlanItemMgr.update(learningPlanItem);
				}
			}
		} catch (MappingException e) {
			// The loop stops at the first failing item, and deletes or updates already issued for
			// earlier items in the list are not undone here.
			throw new SystemBusinessException (
					"error.LRNPLAN_ITEM_UPDATE_FAILURE", 
					"Failed to update a LearningPlanItem because of MappingException",
					e);
		} catch (SQLException e) {
			throw new SystemBusinessException (
					"error.LRNPLAN_ITEM_UPDATE_FAILURE", 
					"Failed to update a LearningPlanItem because of SQLException",
					e);
		}
		// When an exception is thrown above, this exit trace is not written.
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "updateLearningPlanItems");
		}
	} 

	public void deleteLearningPlanItem(LearningPlanItemBean learningPlanItem)
		throws MethodCheckException,
			SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "deleteLearningPlanItem",
					new Object[]{learningPlanItem});
		}
		
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "deleteLearningPlanItem");
		}
	}

	public void deleteLearningPlanItemsByLearningPlanOid(String learningPlanOid)
		throws MethodCheckException,
			SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "deleteLearningPlanItemsByLearningPlanOid",
					new Object[]{learningPlanOid});
		}
		
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "deleteLearningPlanItemsByLearningPlanOid");
		}
	}


	// Find Methods - Learning Plan
	public LearningPlanBean findLearningPlanByOid(String oid)
		throws MethodCheckException,
			SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "findLearningPlanByOid",
					new Object[]{oid});
		}
		
		LearningPlanBean learningPlan = null;
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "findLearningPlanByOid");
		}
		return learningPlan;
	}

	public LearningPlanBean findLearningPlanByUserOid(String userOid)
		throws MethodCheckException,
			SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "findLearningPlanByUserOid",
					new Object[]{userOid});
		}
		
		LearningPlanBean learningPlan = null;
		try {
			// A null result means the user has no plan yet, which the block below handles.
			learningPlan =  mLearningPlanMgr.findByUserOid(userOid);
		} catch (MappingException e) {
			throw new SystemBusinessException (
					"error.LRNPLAN_LOOKUP_FAILURE", 
					"Failed to find a LearningPlan because of MappingException",
					e);
		} catch (SQLException e) {
			throw new SystemBusinessException (
					"error.LRNPLAN_LOOKUP_FAILURE", 
					"Failed to find a LearningPlan because of SQLException",
					e);
		}
		// Lazy creation: for a user "u1" with no plan, a bean with userOid "u1", name "" and
		// isActive true is passed to create and then returned, so a normal return never yields
		// null.
		if ( learningPlan == null ) {
			try {
				learningPlan = new LearningPlanBean();
				learningPlan.setUserOid(userOid);
				learningPlan.setName("");
				learningPlan.setIsActive(true);
				mLearningPlanMgr.create(learningPlan);
			} catch (MappingException e) {
				// CREATION_FAILURE, unlike the LOOKUP_FAILURE key above, tells callers that the
				// insert failed rather than the search.
				throw new SystemBusinessException (
						"error.LRNPLAN_CREATION_FAILURE", 
						"Failed to create a LearningPlan because of MappingException",
						e);
			} catch (SQLException e) {
				throw new SystemBusinessException (
						"error.LRNPLAN_CREATION_FAILURE", 
						"Failed to create a LearningPlan because of SQLException",
						e);
			}
		}
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "findLearningPlanByUserOid");
		}
		return learningPlan;
	}

	public List findLearningPlansByUserOid(String userOid)
		throws MethodCheckException,
			SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "findLearningPlansByUserOid",new Object[]{userOid});
		}
		
		List learningPlans = null;

		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "findLearningPlansByUserOid");
		}
		return learningPlans;
	}


	// Find Methods - Learning Plan Item
	public List findLearningPlanItemsByLearningPlanOid(String learningPlanOid)
		throws MethodCheckException,
			SystemBusinessException
	{
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "findLearningPlanItemsByLearningPlanOid",
					new Object[]{learningPlanOid});
		}
		
		List learningPlanItems = null;
		try {
			// The manager's list is returned as is, with no copy, filtering or null check.
			learningPlanItems =
				mLearningPlanItemMgr.findListByLearningPlanOid(learningPlanOid);
		} catch (MappingException e) {
			// Both exception types share one error key, and only the message text tells them
			// apart.
			throw new SystemBusinessException (
					"error.LRNPLAN_ITEM_LOOKUP_FAILURE", 
					"Failed to find a LearningPlanItem because of MappingException",
					e);
		} catch (SQLException e) {
			throw new SystemBusinessException (
					"error.LRNPLAN_ITEM_LOOKUP_FAILURE", 
					"Failed to find a LearningPlanItem because of SQLException",
					e);
		}
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.module.LearningPlanModuleImpl", "findLearningPlanItemsByLearningPlanOid");
		}
		return learningPlanItems;
	}
}
