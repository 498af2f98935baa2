package com.ibm.workplace.elearn.user;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.model.AutoRosterCriteriaBean;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.util.BaseModule;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * User module on top of BaseModule. Besides user updates, it keeps the auto-roster criteria in a
 * list that is loaded lazily and reloaded after any create, update or delete made through this
 * class.
 */
public class UserModuleImpl 
extends BaseModule
implements UserModule
{    
    private boolean mVerboseLogging = false;
    private List mAutoRosterCriteriaCache = null;
    /**
     * Starts dirty so the first read of the auto-roster cache loads it from the database.
     */
    private boolean mAutoRosterCriteriaCacheDirty = true;
    
    protected UserMgr mUserManager = null;
    protected PersistenceModule mPersistenceModule = null;

    private MatchService mMatchService = null;

    public UserRosterResults unrosterUsersByGroup(Group group)
            throws SystemBusinessException, MethodCheckException {
		String groupName = (group == null) ? null : group
				.getDistinguishedName();
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(
					"com.ibm.workplace.elearn.user.UserModuleImpl",
					"unrosterUsersByGroup", new Object[] { groupName });
		}
		// The permission check runs before any user is touched, so a MethodCheckException leaves
		// every record unchanged.
		mMethodChecker
				.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.unrosterUsersByGroup");
		UserRosterResults results = new UserRosterResults();
		// A null group gives empty results and writes no bulk begin or end log entries.
		if (group != null) {
			logBulkRosterBegin("info_ldif_bulk_unroster_group_started");
			GroupIterator iterator = group.iterator();
			while (iterator.hasNext()) {
				String distinguishedName = (String) iterator.next();
				if(distinguishedName != null){
					UserBean user = this.getUserBeanByDistinguishedName(distinguishedName);
					if(user != null){
						
						
						User userObj = this.getUserFromUserBean(user);
	
						  // In strict partitioning mode a user outside the caller's partition
						  // aborts the whole run with an exception, not a counted failure. Users
						  // already deactivated earlier in the loop stay saved, and no results are
						  // returned.
						  if (getPartitioningSetting().equalsIgnoreCase("strict"))
	                        {
	                            if(userObj != null)
	                            {
	                                if (!isUserInSamePartition(userObj)){
	                                    throw new UserSystemBusinessException("err_usermod_partition_violation");
	                                }
	                            }
	                        }
	                    
						boolean success;
						// Only names that resolve to a stored user count as attempts. Null names
						// and unknown users are skipped without counting as attempts or failures.
						results.incrementNumberOfAttempts();
						success = false;
	                    {
	                        try {
	                            user.setActive(false);
	                            Timestamp updateTime = mPersistenceModule.getDBSystemTime();
	                            user.setUpdatetime(updateTime);
	                            mPersistenceModule.saveObject(user);
	                            // Success is set before the update event, and the event is sent
	                            // only after the save has returned.
	                            success = true;
	                            sendUserUpdateEvent(user);
	                        }
	                        catch (MappingException e ) {
	                            if (_logger.isErrorEnabled()) {
	                                _logger.error("err_usermod_unable_deroster_user_mapexc", "Configure", (Object[]) null, e);
	                            }
	                        } catch (SQLException e) {
	                            if (_logger.isErrorEnabled()) {
	                                _logger.error("err_usermod_unable_deroster_user_sqlexc", "Configure", (Object[]) null, e);
	                            }
	                        }
	                    }
	    
	                    if (success) {
						    results.incrementNumberOfSuccesses();
	                    } else {
	                    	results.addFailure(distinguishedName);
	                    	logBulkRosterFailedEntry(distinguishedName);    
	                    }
	                    logBulkRosterProgress(results);
					}
				}
			}
			logBulkRosterEnd(results);
		}
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl",
					"unrosterUsersByGroup");
		}
		return results;
	}

    /**
     * Always stamps lastReconciled and saves the bean, even when nothing changed. updatetime moves
     * only when reconcileUserBean reports a change. An unknown oid is a silent no-op, and no
     * update event is sent here.
     */
    private void updateAttributes(User user, Map attributes)
            throws SystemBusinessException {
		boolean accountControlValue = false;
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(
					"com.ibm.workplace.elearn.user.UserModuleImpl",
					"updateAttributes", new Object[] { user });
		}
		UserBean user_bean = getUserBeanByOid(user.getOid());
		if (user_bean != null) {
            try {
                boolean modified = reconcileUserBean(user_bean, user,
						attributes);
                Timestamp lastReconciled = mPersistenceModule.getDBSystemTime();
                user_bean.setLastReconciled(lastReconciled);
                if (modified) {
                    // The same database timestamp is used for both fields, so a changed user has
                    // updatetime equal to lastReconciled.
                    user_bean.setUpdatetime(lastReconciled);
                }
				mPersistenceModule.saveObject(user_bean);
			} catch (MappingException e) {
				if (_logger.isErrorEnabled()) {
					_logger.error(
							"err_usermod_update_user_prefs_mapexc",
							"Configure", (Object[]) null, e);
				}
				throw new UserSystemBusinessException(
						"err_usermod_update_user_prefs_mapexc", e);
			} catch (SQLException e) {
				if (_logger.isErrorEnabled()) {
					_logger.error("err_usermod_update_user_prefs_sqlexc",
							"Configure", (Object[]) null, e);
				}
				throw new UserSystemBusinessException(
						"err_usermod_update_user_prefs_sqlexc", e);
			}
		}
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl",
					"updateAttributes");
		}
    }

    /**
     * Copies only the preference fields from the given user onto the stored bean. Every other
     * field of the argument is ignored. A null user or an unknown oid saves nothing and sends no
     * event.
     */
    public void updatePreferences(User user) throws SystemBusinessException {
            UserBean user_bean;
            if (_logger.isTraceEntryExitEnabled()) {
                _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "updatePreferences", new Object[] {
                    user
                });
            }
            
            // The partitioning setting is compared case-insensitively and must not be null, or
            // this line throws a NullPointerException. The check runs before the stored bean is
            // loaded, so a violation changes nothing.
            if (getPartitioningSetting().equalsIgnoreCase("strict"))
            {
                if(user != null)
                {
                    if (!isUserInSamePartition(user)){
                        throw new UserSystemBusinessException("err_usermod_partition_violation");
                    }
                }
            }
            
            if (user != null) {
                user_bean = getUserBeanByOid(user.getOid());
                if (user_bean != null) {
                user_bean.setCalendarStatePreference(user.getCalendarStatePreference());
                user_bean.setDatepickerCalendarPreference(user.getDatepickerCalendarPreference());
                user_bean.setLanguagePreference(user.getLanguagePreference());
                user_bean.setLocalePreference(user.getLocalePreference());
                user_bean.setPrimaryCalendarPreference(user.getPrimaryCalendarPreference());
                user_bean.setRecordsPerPagePreference(user.getRecordsPerPagePreference());
                user_bean.setSecondaryCalendarPreference(user.getSecondaryCalendarPreference());
                user_bean.setStartDayPreference(user.getStartDayPreference());
                user_bean.setTimezonePreference(user.getTimezonePreference());
                user_bean.setTooltipsPreference(user.getTooltipsPreference());
                try {
                    // Times come from the database rather than the local clock, so all writers
                    // stamp with the same clock.
                    Timestamp updateTime = mPersistenceModule.getDBSystemTime();
                    user_bean.setUpdatetime(updateTime);
                    mPersistenceModule.saveObject(user_bean);
                    sendUserUpdateEvent(user_bean);
                } catch(MappingException e) {
                    if (_logger.isErrorEnabled()) {
                        _logger.error("err_usermod_update_user_prefs_mapexc", "Configure", (Object[]) null, ((Throwable) (e)));
                    }
                    throw new UserSystemBusinessException("err_usermod_update_user_prefs_mapexc", e);
                } catch(SQLException e) {
                    if (_logger.isErrorEnabled()) {
                        _logger.error("err_usermod_update_user_prefs_sqlexc", "Configure", (Object[]) null, ((Throwable) (e)));
                    }
                    throw new UserSystemBusinessException("err_usermod_update_user_prefs_sqlexc", e);
                }
                }
            }
            if (_logger.isTraceEntryExitEnabled()) {
                _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "updatePreferences");
            }    
    }
    
    /**
     * The permission check runs before the flag changes, so a refused caller leaves the old value
     * in place.
     */
    public void setVerboseLogging(boolean verbose) throws MethodCheckException {
        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.setVerboseLogging");
        mVerboseLogging = verbose;
    }


    public AutoRosterCriteriaBean getAutoRosterCriteriaByOid(String oid)
            throws SystemBusinessException {
		AutoRosterCriteriaBean autoRosterCriteria = null;
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.user.UserModuleImpl",
							"getAutoRosterCriteriaByOid", new Object[] { oid });
		}
		// Mapping and SQL errors are logged, then rethrown as UserSystemBusinessException with the
		// same message key.
		try {
			autoRosterCriteria = (AutoRosterCriteriaBean) mPersistenceModule
					.findByKey(
							AutoRosterCriteriaBean.class,
							oid);
		} catch (MappingException e) {
			if (_logger.isErrorEnabled()) {
				_logger
						.error(
								"err_usermod_unable_find_autoroster_criteria_mapexc",
								"Configure", (Object[]) null, e);
			}
			throw new UserSystemBusinessException(
					"err_usermod_unable_find_autoroster_criteria_mapexc", e);
		} catch (SQLException e) {
			if (_logger.isErrorEnabled()) {
				_logger
						.error(
								"err_usermod_unable_find_autoroster_criteria_sqlexc",
								"Configure", (Object[]) null, e);
			}
			throw new UserSystemBusinessException(
					"err_usermod_unable_find_autoroster_criteria_sqlexc", e);
		}
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl",
					"getAutoRosterCriteriaByOid");
		}
		return autoRosterCriteria;
    }

    
    public List getAllAutoRosterCriteria() 
    	throws SystemBusinessException 
    {
        // Stays null only if an exception is thrown, and in that case the method rethrows instead
        // of returning.
        List autoRosterCriteria = null;
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "getAllAutoRosterCriteria");
        }
        try {
            TableInfo info = mPersistenceModule.getTableInfo(AutoRosterCriteriaBean.class);
            // The query is built from the table info alone with no conditions added, so it returns
            // every auto-roster criteria row.
            SQLQuery query = new SQLQuery(info);
            autoRosterCriteria = mPersistenceModule.getListOfObjects(AutoRosterCriteriaBean.class, query);
        } catch(MappingException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_autoroster_criteria_mapexc", "Configure", (Object[]) null, ((Throwable) (e)));
            }
            throw new UserSystemBusinessException("err_usermod_unable_find_autoroster_criteria_mapexc", e);
        } catch(SQLException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_find_autoroster_criteria_sqlexc", "Configure", (Object[]) null, ((Throwable) (e)));
            }
            throw new UserSystemBusinessException("err_usermod_unable_find_autoroster_criteria_sqlexc", e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "getAllAutoRosterCriteria");
        }        
        return autoRosterCriteria;
	}

	public void createAutoRosterCriteria(AutoRosterCriteriaBean autoRosterCriteria)
		throws SystemBusinessException,
		       MethodCheckException
    {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "createAutoRosterCriteria", new Object[] {
                autoRosterCriteria
            });
        }
        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.createAutoRosterCriteria");
        try {
            mPersistenceModule.saveObject(autoRosterCriteria);
            // The cache is marked dirty only after the save returns, so a failed save leaves the
            // cached list as it was.
            mAutoRosterCriteriaCacheDirty = true;
        } catch(MappingException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_create_autoroster_mapexc", "Configure", (Object[]) null, ((Throwable) (e)));
            }
            throw new UserSystemBusinessException("err_usermod_unable_create_autoroster_mapexc", e);
        } catch(SQLException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_create_autoroster_sqlexc", "Configure", (Object[]) null, ((Throwable) (e)));
            }
            throw new UserSystemBusinessException("err_usermod_unable_create_autoroster_sqlexc", e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "createAutoRosterCriteria");
        }
    }

	public void updateAutoRosterCriteria(AutoRosterCriteriaBean autoRosterCriteria)
		throws SystemBusinessException,
		       MethodCheckException
    {
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "updateAutoRosterCriteria", new Object[] {
                autoRosterCriteria
            });
        }
        // Same save call as create. Either way, on success the cache is marked dirty so the next
        // match sees the change.
        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.updateAutoRosterCriteria");
        try {
            mPersistenceModule.saveObject(autoRosterCriteria);
            mAutoRosterCriteriaCacheDirty = true;
        } catch(MappingException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_update_autoroster_mapexc", "Configure", (Object[]) null, ((Throwable) (e)));
            }
            throw new UserSystemBusinessException("err_usermod_unable_update_autoroster_mapexc", e);
        } catch(SQLException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_update_autoroster_sqlexc", "Configure", (Object[]) null, ((Throwable) (e)));
            }
            throw new UserSystemBusinessException("err_usermod_unable_update_autoroster_sqlexc", e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "updateAutoRosterCriteria");
        }
    }


    public void deleteAutoRosterCriteria(String oid) 
    	throws SystemBusinessException, MethodCheckException 
	{
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceEntry("com.ibm.workplace.elearn.user.UserModuleImpl", "deleteAutoRosterCriteria", new Object[] {
                oid
            });
        }
        mMethodChecker.doCheck("com.ibm.workplace.elearn.user.UserModuleImpl.deleteAutoRosterCriteria");
        try {
            // Deletion is by oid alone. On success the cache is marked dirty.
            mPersistenceModule.deleteByOID(AutoRosterCriteriaBean.class, oid);
            mAutoRosterCriteriaCacheDirty = true;
        } catch(MappingException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_delete_autoroster_criteria_mapexc", "Configure", (Object[]) null, ((Throwable) (e)));
            }
            throw new UserSystemBusinessException("err_usermod_unable_delete_autoroster_criteria_mapexc", e);
        } catch(SQLException e) {
            if (_logger.isErrorEnabled()) {
                _logger.error("err_usermod_unable_delete_autoroster_criteria_sqlexc", "Configure", (Object[]) null, ((Throwable) (e)));
            }
            throw new UserSystemBusinessException("err_usermod_unable_delete_autoroster_criteria_sqlexc", e);
        }
        if (_logger.isTraceEntryExitEnabled()) {
            _logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl", "deleteAutoRosterCriteria");
        }
    }

    /**
     * Returns the shared cached list itself, so callers see whatever the last reload produced.
     */
    private List getAutoRosterCriteriaCache()
            throws SystemBusinessException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.user.UserModuleImpl",
							"getAutoRosterCriteriaCache");
		}
		// Reload only when create, update or delete has marked the list dirty. If the reload
		// throws, the flag stays true and the old list is kept, so the next call tries again.
		if (mAutoRosterCriteriaCacheDirty) {
			mAutoRosterCriteriaCache = getAllAutoRosterCriteria();
			mAutoRosterCriteriaCacheDirty = false;
		}
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl",
							"getAutoRosterCriteriaCache");
		}
		return mAutoRosterCriteriaCache;
    }

    private boolean matchesAutoRosterCriteria(User user)
            throws SystemBusinessException {
		boolean autoRosterCriteriaMatched = false;
		if (_logger.isTraceEntryExitEnabled()) {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.user.UserModuleImpl",
							"matchesAutoRosterCriteria", new Object[] { user });
		}
		// Reads through the cache, so criteria saved through this module take effect on the next
		// call without a full reload here.
		List criteriaList = getAutoRosterCriteriaCache();
		// With no criteria defined, every user matches
		if (criteriaList == null || criteriaList.isEmpty()) {
			autoRosterCriteriaMatched = true;
		} else {
			Iterator iter = criteriaList.iterator();
			while (iter.hasNext()) {
				AutoRosterCriteriaBean autoRosterCriteria = (AutoRosterCriteriaBean) iter
						.next();
				// Criteria are tried in list order and the first match ends the loop, so one
				// matching criterion is enough.
				boolean match = mMatchService.checkMatch(autoRosterCriteria,
						user);
				if (match) {
					autoRosterCriteriaMatched = true;
					break;
				}
			}

		}
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceExit("com.ibm.workplace.elearn.user.UserModuleImpl",
					"matchesAutoRosterCriteria");
		}
		return autoRosterCriteriaMatched;
    }

	/**
	 * Sets lastLogon and updatetime from one database timestamp and raises the logon count by one,
	 * for example 41 becomes 42. The passed bean is changed before updateUser runs, so it keeps
	 * the new values even if the update throws.
	 */
	public void incrementLoginCount(UserBean user)
			throws SystemBusinessException {
		try {
			Timestamp loginDate = mPersistenceModule.getDBSystemTime();
			int numberOfLogons = user.getNumberOfLogons();

			user.setLastLogon(loginDate);
			user.setUpdatetime(loginDate);
			user.setNumberOfLogons(++numberOfLogons);
			mUserManager.updateUser(user);			 
		} catch (MappingException e) {
			if (_logger.isErrorEnabled())
				_logger.error("err_usermod_unable_increment_count_mapexc",
						"Configure", (Object[]) null, e);
			throw new UserSystemBusinessException(
					"err_usermod_unable_increment_count_mapexc", e);
		} catch (SQLException e) {
			if (_logger.isErrorEnabled())
				_logger.error("err_usermod_partition_violation", "Configure",
						(Object[]) null, e);
			throw new UserSystemBusinessException(
					"err_usermod_partition_violation", e);
		}
	}

    public List searchUsersByName(String name) throws MethodCheckException,
            SystemBusinessException {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry(
					"com.ibm.workplace.elearn.user.UserModuleImpl",
					"searchUsersByName", new Object[] { name });
		}

		try {
			_logger
					.traceEntry(
							"com.ibm.workplace.elearn.user.UserModuleImpl",
							"searchUsersByName\\(searchCriteria\\)");
			// Errors from the search are wrapped in SystemBusinessException without being logged
			// here.
			List users = mUserManager.searchUsersByName(name);
			_logger
					.traceExit(
							"enclosing_package.enclosing_type",
							"enclosing_method\\(enclosing_method_arguments\\)");
			return users;
		} catch (MappingException e) {
			throw new SystemBusinessException("error.CATENTRY_SEARCH_FAILURE",
					"Failed to find category based on search criteria because of MappingException", e);
		} catch (SQLException e) {
			throw new SystemBusinessException("error.CATENTRY_SEARCH_FAILURE",
					"Failed to find category based on search criteria because of SQLException", e);
		}
    }
}
