/*
 * Converts e-learning model beans to and from ValuesList row sets in both directions. Two static
 * maps are filled when the class initializes, and both are keyed by exact bean class. class2def
 * gives the column definitions used to build a ValuesList. bfactory gives a BeanFactory whose
 * readBean and writeBean copy fields by fixed column index. makeVL looks both up from the first
 * bean's class and writes each bean into a new row, while makeBL walks an existing ValuesList from
 * its first row and collects beans built by a factory that getBeanFactory supplies.
 */
package com.ibm.workplace.elearn.learningapi;

import com.ibm.workplace.db.persist.FieldInfo;
import com.ibm.workplace.db.persist.ValuesList;
import com.ibm.workplace.elearn.model.AttemptBean;
import com.ibm.workplace.elearn.model.EnrollmentHelper;
import com.ibm.workplace.elearn.model.InteractionBean;
import com.ibm.workplace.elearn.model.ObjectiveBean;
import com.ibm.workplace.elearn.model.ProgressBean;
import com.ibm.workplace.elearn.model.TrackingRemarkBean;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.model.UserHelper;
import com.ibm.workplace.elearn.model.UserObjectiveBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BeanUtil {

	/**
	 * Cached Class objects, all starting null. The first ternary that needs one loads it by name
	 * through loadClass, and later uses reuse the stored value.
	 */
	static Class progressBeanClass = null;
	static Class attemptBeanClass = null;
	static Class interactionBeanClass = null;
	static Class trackingRemarkBeanClass = null;
	static Class objectiveBeanClass = null;
	static Class userObjectiveBeanClass = null;
	static Class userBeanClass = null;
	static Class enrollmentHelperClass = null;
	static Class stringClass = null;
	static Class booleanClass = null;
	static Class integerClass = null;
	static Class dateClass = null;
	static Class userHelperClass = null;

	/**
	 * Maps a bean Class to the FieldInfo[] column definition that makeVL passes to the ValuesList
	 * constructor. The null initializer runs in textual order before the static block below, so
	 * the block's assignment is the one that stays; moving this declaration below the block would
	 * reset the map to null.
	 */
	private static HashMap class2def = null;
	static {
		class2def = new HashMap();
		// Most classes take a shared definition from DBDefConst. The definition registered for a
		// class must list its columns in the same order as the indices its factory uses further
		// down.
		class2def.put(progressBeanClass == null ? progressBeanClass = loadClass("com.ibm.workplace.elearn.model.ProgressBean") : progressBeanClass, DBDefConst.DBDEF_PROGRESS);
		class2def.put(attemptBeanClass == null ? attemptBeanClass = loadClass("com.ibm.workplace.elearn.model.AttemptBean") : attemptBeanClass, DBDefConst.DBDEF_ATTEMPT);
		class2def.put(interactionBeanClass == null ? interactionBeanClass = loadClass("com.ibm.workplace.elearn.model.InteractionBean") : interactionBeanClass, DBDefConst.DBDEF_INTERACTION);
		class2def.put(trackingRemarkBeanClass == null ? trackingRemarkBeanClass = loadClass("com.ibm.workplace.elearn.model.TrackingRemarkBean") : trackingRemarkBeanClass, DBDefConst.DBDEF_TRACKING_REMARK);
		class2def.put(objectiveBeanClass == null ? objectiveBeanClass = loadClass("com.ibm.workplace.elearn.model.ObjectiveBean") : objectiveBeanClass, DBDefConst.DBDEF_OBJECTIVE);
		class2def.put(userObjectiveBeanClass == null ? userObjectiveBeanClass = loadClass("com.ibm.workplace.elearn.model.UserObjectiveBean") : userObjectiveBeanClass, DBDefConst.DBDEF_USER_OBJECTIVE);
		class2def.put(userBeanClass == null ? userBeanClass = loadClass("com.ibm.workplace.elearn.model.UserBean") : userBeanClass, DBDefConst.DBDEF_USR);
		// EnrollmentHelper gets a seven-column definition inline. Positions 0 to 6 are the indices
		// its factory reads and writes; for example, ENROLL_DATE is position 6 and is read with
		// getDate(6). The first entry loads String once, and the next two entries reuse
		// stringClass.
		class2def.put(enrollmentHelperClass == null ? enrollmentHelperClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentHelper") : enrollmentHelperClass,
				new FieldInfo[]{
						new FieldInfo("ENROLLMENT_OID", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass),
						new FieldInfo("USER_OID", stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass),
						new FieldInfo("OFFERING_OID", stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass),
						new FieldInfo("IS_FOR_CREDIT", booleanClass == null ? booleanClass = loadClass("java.lang.Boolean") : booleanClass),
						new FieldInfo("FORCE_ONLINE_COUNTER", integerClass == null ? integerClass = loadClass("java.lang.Integer") : integerClass),
						new FieldInfo("STATUS", integerClass == null ? integerClass = loadClass("java.lang.Integer")	: integerClass),
						new FieldInfo("ENROLL_DATE", dateClass == null ? dateClass = loadClass("java.util.Date") : dateClass), });
		// UserHelper shares the user definition with UserBean, so both factories address the same
		// column positions, though the UserHelper factory touches only a subset of them.
		class2def.put(userHelperClass == null ? userHelperClass = loadClass("com.ibm.workplace.elearn.model.UserHelper") : userHelperClass, DBDefConst.DBDEF_USR);
	}

	/**
	 * Maps a bean Class to the BeanFactory that copies it to and from the current row. Like
	 * class2def, its null initializer must stay above the block that fills it.
	 */
	private static HashMap bfactory = null;
	static {
		bfactory = new HashMap();
		// The previous block already set every class field used here, so each ternary in this
		// block takes the cached branch instead of loading again.
		bfactory.put(progressBeanClass == null ? progressBeanClass = loadClass("com.ibm.workplace.elearn.model.ProgressBean") : progressBeanClass, new BeanFactory(){
			// Reads the row the ValuesList is positioned on, using indices that follow the column
			// order of the definition registered for ProgressBean.
			Object readBean(ValuesList vl) {
				ProgressBean b = new ProgressBean();
				b.setOid(vl.getString(0));
				b.setEnrollmentOid(vl.getString(1));
				b.setMetadataTreeOid(vl.getString(2));
				b.setModifiedState(vl.getShort(3));
				b.setAttemptCount(vl.getInt(4));
				b.setStarttime(vl.getDate(5));
				b.setEndtime(vl.getDate(6));
				// The primitive getDouble results are boxed because these setters are given Double
				// objects; the writer passes the same Double objects back unchanged.
				b.setDuration(new Double(vl.getDouble(7)));
				b.setCompletionAmount(new Double(vl.getDouble(8)));
				b.setTimesAccessed(vl.getInt(9));
				return b;
			}
			// Writes into the current row in the same index order readBean uses, boxing primitive
			// getters (short, int) into wrapper objects for setObject.
			void writeBean(ValuesList vl, Object _b) {
				ProgressBean b = (ProgressBean)_b;
				vl.setObject(0, b.getOid());
				vl.setObject(1, b.getEnrollmentOid());
				vl.setObject(2, b.getMetadataTreeOid());
				vl.setObject(3, new Short(b.getModifiedState()));
				vl.setObject(4, new Integer(b.getAttemptCount()));
				vl.setObject(5, b.getStarttime());
				vl.setObject(6, b.getEndtime());
				vl.setObject(7, b.getDuration());
				vl.setObject(8, b.getCompletionAmount());
				vl.setObject(9, new Integer(b.getTimesAccessed()));
			}
		});
		// Twenty columns, 0 to 19, with the progress OID at index 2 and the reader and writer kept
		// index for index.
		bfactory.put(attemptBeanClass == null ? attemptBeanClass = loadClass("com.ibm.workplace.elearn.model.AttemptBean") : attemptBeanClass, new BeanFactory(){
			Object readBean(ValuesList vl) {
				AttemptBean b = new AttemptBean();
				b.setOid(vl.getString(0));
				b.setModifiedState(vl.getShort(1));
				b.setProgressOid(vl.getString(2));
				b.setAttemptCount(vl.getInt(3));
				b.setStarttime(vl.getDate(4));
				b.setEndtime(vl.getDate(5));
				b.setSessionTime(new Double(vl.getDouble(6)));
				b.setSessionStart(vl.getDate(7));
				b.setDuration(new Double(vl.getDouble(8)));
				b.setCompletionAmount(new Double(vl.getDouble(9)));
				// Column 10 is cast from getObject rather than read with getBoolean, and the
				// writer stores the bean's Boolean object at the same index. Column 18 instead
				// goes through the primitive getBoolean and is boxed on write.
				b.setIsSatisfied((Boolean)vl.getObject(10));
				b.setRawScore(new Double(vl.getDouble(11)));
				b.setMaxScore(new Double(vl.getDouble(12)));
				b.setMinScore(new Double(vl.getDouble(13)));
				b.setRuntimeStatus(vl.getInt(14));
				b.setEntryStatus(vl.getInt(15));
				// Exit status is boxed to Integer on read and passed through as an object on
				// write, while runtime and entry status at 14 and 15 stay primitive ints and are
				// boxed only on write.
				b.setExitStatus(new Integer(vl.getInt(16)));
				b.setLocation(vl.getString(17));
				b.setIsSuspended(vl.getBoolean(18));
				b.setSuspendData(vl.getString(19));
				return b;
			}
			void writeBean(ValuesList vl, Object _b) {
				AttemptBean b = (AttemptBean)_b;
				vl.setObject(0, b.getOid());
				vl.setObject(1, new Short(b.getModifiedState()));
				vl.setObject(2, b.getProgressOid());
				vl.setObject(3, new Integer(b.getAttemptCount()));
				vl.setObject(4, b.getStarttime());
				vl.setObject(5, b.getEndtime());
				vl.setObject(6, b.getSessionTime());
				vl.setObject(7, b.getSessionStart());
				vl.setObject(8, b.getDuration());
				vl.setObject(9, b.getCompletionAmount());
				vl.setObject(10, b.getIsSatisfied());
				vl.setObject(11, b.getRawScore());
				vl.setObject(12, b.getMaxScore());
				vl.setObject(13, b.getMinScore());
				vl.setObject(14, new Integer(b.getRuntimeStatus()));
				vl.setObject(15, new Integer(b.getEntryStatus()));
				vl.setObject(16, b.getExitStatus());
				vl.setObject(17, b.getLocation());
				vl.setObject(18, new Boolean(b.getIsSuspended()));
				vl.setObject(19, b.getSuspendData());
			}
		});
		bfactory.put(interactionBeanClass == null ? interactionBeanClass = loadClass("com.ibm.workplace.elearn.model.InteractionBean") : interactionBeanClass, new BeanFactory(){
			Object readBean(ValuesList vl) {
				InteractionBean b = new InteractionBean();
				b.setOid(vl.getString(0));
				b.setAttemptOid(vl.getString(1));
				b.setModifiedState(vl.getShort(2));
				b.setInteractionId(vl.getString(3));
				b.setObjectiveId(vl.getString(4));
				b.setInteractionTime(vl.getDate(5));
				b.setType(vl.getString(6));
				b.setCorrectResponse(vl.getString(7));
				b.setStudentResponse(vl.getString(8));
				b.setWeighting(new Double(vl.getDouble(9)));
				b.setResult(vl.getString(10));
				b.setLatency(new Double(vl.getDouble(11)));
				return b;
			}
			void writeBean(ValuesList vl, Object _b) {
				InteractionBean b = (InteractionBean)_b;
				vl.setObject(0, b.getOid());
				vl.setObject(1, b.getAttemptOid());
				vl.setObject(2, new Short(b.getModifiedState()));
				vl.setObject(3, b.getInteractionId());
				vl.setObject(4, b.getObjectiveId());
				vl.setObject(5, b.getInteractionTime());
				vl.setObject(6, b.getType());
				vl.setObject(7, b.getCorrectResponse());
				vl.setObject(8, b.getStudentResponse());
				vl.setObject(9, b.getWeighting());
				vl.setObject(10, b.getResult());
				vl.setObject(11, b.getLatency());
			}
		});
		bfactory.put(trackingRemarkBeanClass == null ? trackingRemarkBeanClass = loadClass("com.ibm.workplace.elearn.model.TrackingRemarkBean") : trackingRemarkBeanClass, new BeanFactory(){
			Object readBean(ValuesList vl) {
				TrackingRemarkBean b = new TrackingRemarkBean();
				b.setOid(vl.getString(0));
				b.setProgressOid(vl.getString(1));
				b.setModifiedState(vl.getShort(2));
				b.setLocation(vl.getString(3));
				b.setRemark(vl.getString(4));
				return b;
			}
			void writeBean(ValuesList vl, Object _b) {
				TrackingRemarkBean b = (TrackingRemarkBean)_b;
				vl.setObject(0, b.getOid());
				vl.setObject(1, b.getProgressOid());
				vl.setObject(2, new Short(b.getModifiedState()));
				vl.setObject(3, b.getLocation());
				vl.setObject(4, b.getRemark());
			}
		});
		bfactory.put(objectiveBeanClass == null ? objectiveBeanClass = loadClass("com.ibm.workplace.elearn.model.ObjectiveBean") : objectiveBeanClass, new BeanFactory(){
			Object readBean(ValuesList vl) {
				ObjectiveBean b = new ObjectiveBean();
				b.setOid(vl.getString(0));
				b.setMetadataTreeOid(vl.getString(1));
				b.setObjId(vl.getString(2));
				b.setModifiedState(vl.getShort(3));
				// isPrimary is a primitive boolean, boxed only on write. satisfiedByMeasure is
				// boxed on read and written back as the bean's Boolean object.
				b.setIsPrimary(vl.getBoolean(4));
				b.setSatisfiedByMeasure(new Boolean(vl.getBoolean(5)));
				b.setMinSatisfiedMeasure(new Double(vl.getDouble(6)));
				return b;
			}
			void writeBean(ValuesList vl, Object _b) {
				ObjectiveBean b = (ObjectiveBean)_b;
				vl.setObject(0, b.getOid());
				vl.setObject(1, b.getMetadataTreeOid());
				vl.setObject(2, b.getObjId());
				vl.setObject(3, new Short(b.getModifiedState()));
				vl.setObject(4, new Boolean(b.getIsPrimary()));
				vl.setObject(5, b.getSatisfiedByMeasure());
				vl.setObject(6, b.getMinSatisfiedMeasure());
			}
		});
		bfactory.put(userObjectiveBeanClass == null ? userObjectiveBeanClass = loadClass("com.ibm.workplace.elearn.model.UserObjectiveBean") : userObjectiveBeanClass, new BeanFactory(){
			Object readBean(ValuesList vl) {
				UserObjectiveBean b = new UserObjectiveBean();
				b.setOid(vl.getString(0));
				b.setUserOid(vl.getString(1));
				b.setObjectiveOid(vl.getString(2));
				b.setEnrollmentOid(vl.getString(3));
				b.setModifiedState(vl.getShort(4));
				b.setRuntimeStatus(vl.getInt(5));
				// Columns 6 to 10 are cast straight from getObject to Boolean and Double. The
				// stored object must already be of that type, or the cast throws
				// ClassCastException.
				b.setIsSatisfied((Boolean)vl.getObject(6));
				b.setNormalizedScore((Double)vl.getObject(7));
				b.setRawScore((Double)vl.getObject(8));
				b.setMaxScore((Double)vl.getObject(9));
				b.setMinScore((Double)vl.getObject(10));
				return b;
			}
			void writeBean(ValuesList vl, Object _b) {
				UserObjectiveBean b = (UserObjectiveBean)_b;
				vl.setObject(0, b.getOid());
				vl.setObject(1, b.getUserOid());
				vl.setObject(2, b.getObjectiveOid());
				vl.setObject(3, b.getEnrollmentOid());
				vl.setObject(4, new Short(b.getModifiedState()));
				vl.setObject(5, new Integer(b.getRuntimeStatus()));
				vl.setObject(6, b.getIsSatisfied());
				vl.setObject(7, b.getNormalizedScore());
				vl.setObject(8, b.getRawScore());
				vl.setObject(9, b.getMaxScore());
				vl.setObject(10, b.getMinScore());
			}
		});
		// Forty-four columns, 0 to 43. The non-string ones use typed accessors: booleans at 4, 30
		// and 38, ints at 29 and 42, and timestamps at 40, 41 and 43.
		bfactory.put(userBeanClass == null ? userBeanClass = loadClass("com.ibm.workplace.elearn.model.UserBean") : userBeanClass, new BeanFactory(){
			Object readBean(ValuesList vl) {
				UserBean b = new UserBean();
				b.setOid(vl.getString(0));
				b.setDistinguishedName(vl.getString(1));
				b.setLdapId(vl.getString(2));
				b.setUserId(vl.getString(3));
				b.setActive(vl.getBoolean(4));
				b.setBusinessCategory(vl.getString(5));
				b.setCommonName(vl.getString(6));
				b.setDepartmentNumber(vl.getString(7));
				b.setDescription(vl.getString(8));
				b.setDisplayName(vl.getString(9));
				b.setEmailAddress(vl.getString(10));
				b.setEmployeeNumber(vl.getString(11));
				b.setEmployeeType(vl.getString(12));
				b.setFirstName(vl.getString(13));
				b.setFirstNameLower(vl.getString(14));
				b.setLastName(vl.getString(15));
				b.setLastNameLower(vl.getString(16));
				b.setInitials(vl.getString(17));
				b.setManager(vl.getString(18));
				b.setOrganization(vl.getString(19));
				b.setOrganizationalUnit(vl.getString(20));
				b.setSecondLastName(vl.getString(21));
				b.setSecondLastNameLower(vl.getString(22));
				b.setSecondName(vl.getString(23));
				b.setSecondNameLower(vl.getString(24));
				b.setTitle(vl.getString(25));
				b.setLanguagePreference(vl.getString(26));
				b.setLocalePreference(vl.getString(27));
				b.setCalendarStatePreference(vl.getString(28));
				b.setRecordsPerPagePreference(vl.getInt(29));
				b.setTooltipsPreference(vl.getBoolean(30));
				b.setPrimaryCalendarPreference(vl.getString(31));
				b.setSecondaryCalendarPreference(vl.getString(32));
				b.setDatepickerCalendarPreference(vl.getString(33));
				b.setStartDayPreference(vl.getString(34));
				b.setTimezonePreference(vl.getString(35));
				b.setEmailTypePreference(vl.getString(36));
				b.setDisconnectedPassword(vl.getString(37));
				b.setIsManager(vl.getBoolean(38));
				b.setSearchBase(vl.getString(39));
				b.setCreatedate(vl.getTimestamp(40));
				b.setUpdatetime(vl.getTimestamp(41));
				b.setNumberOfLogons(vl.getInt(42));
				b.setLastLogon(vl.getTimestamp(43));
				return b;
			}
			// Unlike the other factories, this one writes with setBoolean, setInt and setTimestamp
			// at exactly the indices where the reader uses typed getters, so each column goes
			// through the same typed path in both directions.
			void writeBean(ValuesList vl, Object _b) {
				UserBean b = (UserBean)_b;
				vl.setObject(0, b.getOid());
				vl.setObject(1, b.getDistinguishedName());
				vl.setObject(2, b.getLdapId());
				vl.setObject(3, b.getUserId());
				vl.setBoolean(4, b.getActive());
				vl.setObject(5, b.getBusinessCategory());
				vl.setObject(6, b.getCommonName());
				vl.setObject(7, b.getDepartmentNumber());
				vl.setObject(8, b.getDescription());
				vl.setObject(9, b.getDisplayName());
				vl.setObject(10, b.getEmailAddress());
				vl.setObject(11, b.getEmployeeNumber());
				vl.setObject(12, b.getEmployeeType());
				vl.setObject(13, b.getFirstName());
				vl.setObject(14, b.getFirstNameLower());
				vl.setObject(15, b.getLastName());
				vl.setObject(16, b.getLastNameLower());
				vl.setObject(17, b.getInitials());
				vl.setObject(18, b.getManager());
				vl.setObject(19, b.getOrganization());
				vl.setObject(20, b.getOrganizationalUnit());
				vl.setObject(21, b.getSecondLastName());
				vl.setObject(22, b.getSecondLastNameLower());
				vl.setObject(23, b.getSecondName());
				vl.setObject(24, b.getSecondNameLower());
				vl.setObject(25, b.getTitle());
				vl.setObject(26, b.getLanguagePreference());
				vl.setObject(27, b.getLocalePreference());
				vl.setObject(28, b.getCalendarStatePreference());
				vl.setInt(29, b.getRecordsPerPagePreference());
				vl.setBoolean(30, b.getTooltipsPreference());
				vl.setObject(31, b.getPrimaryCalendarPreference());
				vl.setObject(32, b.getSecondaryCalendarPreference());
				vl.setObject(33, b.getDatepickerCalendarPreference());
				vl.setObject(34, b.getStartDayPreference());
				vl.setObject(35, b.getTimezonePreference());
				vl.setObject(36, b.getEmailTypePreference());
				vl.setObject(37, b.getDisconnectedPassword());
				vl.setBoolean(38, b.getIsManager());
				vl.setObject(39, b.getSearchBase());
				vl.setTimestamp(40, b.getCreatedate());
				vl.setTimestamp(41, b.getUpdatetime());
				vl.setInt(42, b.getNumberOfLogons());
				vl.setTimestamp(43, b.getLastLogon());
			}
		});
		// Uses the same positions as UserBean but skips 4, 29, 30, 37, 38 and 40 to 43. Those
		// fields keep whatever the new UserHelper holds after construction.
		bfactory.put(userHelperClass == null ? userHelperClass = loadClass("com.ibm.workplace.elearn.model.UserHelper") : userHelperClass, new BeanFactory(){
			Object readBean(ValuesList vl) {
				UserHelper b = new UserHelper();
				b.setOid(vl.getString(0));
				b.setDistinguishedName(vl.getString(1));
				b.setLdapId(vl.getString(2));
				b.setUserId(vl.getString(3));
				b.setBusinessCategory(vl.getString(5));
				b.setCommonName(vl.getString(6));
				b.setDepartmentNumber(vl.getString(7));
				b.setDescription(vl.getString(8));
				b.setDisplayName(vl.getString(9));
				b.setEmailAddress(vl.getString(10));
				b.setEmployeeNumber(vl.getString(11));
				b.setEmployeeType(vl.getString(12));
				b.setFirstName(vl.getString(13));
				b.setFirstNameLower(vl.getString(14));
				b.setLastName(vl.getString(15));
				b.setLastNameLower(vl.getString(16));
				b.setInitials(vl.getString(17));
				b.setManager(vl.getString(18));
				b.setOrganization(vl.getString(19));
				b.setOrganizationalUnit(vl.getString(20));
				b.setSecondLastName(vl.getString(21));
				b.setSecondLastNameLower(vl.getString(22));
				b.setSecondName(vl.getString(23));
				b.setSecondNameLower(vl.getString(24));
				b.setTitle(vl.getString(25));
				b.setLanguagePreference(vl.getString(26));
				b.setLocalePreference(vl.getString(27));
				b.setCalendarStatePreference(vl.getString(28));
				b.setPrimaryCalendarPreference(vl.getString(31));
				b.setSecondaryCalendarPreference(vl.getString(32));
				b.setDatepickerCalendarPreference(vl.getString(33));
				b.setStartDayPreference(vl.getString(34));
				b.setTimezonePreference(vl.getString(35));
				b.setEmailTypePreference(vl.getString(36));
				b.setSearchBase(vl.getString(39));
				return b;
			}
			// Writes only the positions the reader fills. Columns 4, 29, 30, 37, 38 and 40 to 43
			// of the row are not set by this method.
			void writeBean(ValuesList vl, Object _b) {
				UserHelper b = (UserHelper)_b;
				vl.setObject(0, b.getOid());
				vl.setObject(1, b.getDistinguishedName());
				vl.setObject(2, b.getLdapId());
				vl.setObject(3, b.getUserId());
				vl.setObject(5, b.getBusinessCategory());
				vl.setObject(6, b.getCommonName());
				vl.setObject(7, b.getDepartmentNumber());
				vl.setObject(8, b.getDescription());
				vl.setObject(9, b.getDisplayName());
				vl.setObject(10, b.getEmailAddress());
				vl.setObject(11, b.getEmployeeNumber());
				vl.setObject(12, b.getEmployeeType());
				vl.setObject(13, b.getFirstName());
				vl.setObject(14, b.getFirstNameLower());
				vl.setObject(15, b.getLastName());
				vl.setObject(16, b.getLastNameLower());
				vl.setObject(17, b.getInitials());
				vl.setObject(18, b.getManager());
				vl.setObject(19, b.getOrganization());
				vl.setObject(20, b.getOrganizationalUnit());
				vl.setObject(21, b.getSecondLastName());
				vl.setObject(22, b.getSecondLastNameLower());
				vl.setObject(23, b.getSecondName());
				vl.setObject(24, b.getSecondNameLower());
				vl.setObject(25, b.getTitle());
				vl.setObject(26, b.getLanguagePreference());
				vl.setObject(27, b.getLocalePreference());
				vl.setObject(28, b.getCalendarStatePreference());
				vl.setObject(31, b.getPrimaryCalendarPreference());
				vl.setObject(32, b.getSecondaryCalendarPreference());
				vl.setObject(33, b.getDatepickerCalendarPreference());
				vl.setObject(34, b.getStartDayPreference());
				vl.setObject(35, b.getTimezonePreference());
				vl.setObject(36, b.getEmailTypePreference());
				vl.setObject(39, b.getSearchBase());
			}
		});
		// Index order matches the inline FieldInfo list above: 0 to 2 are the OID strings, 3 is
		// the credit flag, 4 and 5 are integers, and 6 is the date.
		bfactory.put(enrollmentHelperClass == null ? enrollmentHelperClass = loadClass("com.ibm.workplace.elearn.model.EnrollmentHelper") : enrollmentHelperClass, new BeanFactory(){
			Object readBean(ValuesList vl) {
				EnrollmentHelper b = new EnrollmentHelper();
				b.setEnrollmentOid(vl.getString(0));
				b.setUserOid(vl.getString(1));
				b.setOfferingOid(vl.getString(2));
				// Booleans and ints are boxed on read because these setters take wrapper objects.
				// The writer passes those objects straight to setObject without unboxing.
				b.setIsForCredit(new Boolean(vl.getBoolean(3)));
				b.setForceOnlineCounter(new Integer(vl.getInt(4)));
                b.setStatus(new Integer(vl.getInt(5)));
				b.setEnrolldate(vl.getDate(6));
				return b;
			}
			void writeBean(ValuesList vl, Object _b) {
				EnrollmentHelper b = (EnrollmentHelper)_b;
				vl.setObject(0, b.getEnrollmentOid());
				vl.setObject(1, b.getUserOid());
				vl.setObject(2, b.getOfferingOid());
				vl.setObject(3, b.getIsForCredit());
                vl.setObject(4, b.getForceOnlineCounter());
				vl.setObject(5, b.getStatus());
				vl.setObject(6, b.getEnrolldate());
			}
		});
	}

	/**
	 * Wraps one bean in a one-element list so it takes the list path. o must not be null, because
	 * the list version calls getClass on the first element.
	 */
	public static ValuesList makeVL(Object o) {
		ArrayList l = new ArrayList();
		l.add(o);
		return makeVL(l);
	}

	/**
	 * Returns null, not an empty ValuesList, for a null or empty list. The definition and factory
	 * come from the first element's exact class only, so every element must be that same class. A
	 * different bean type later in the list makes the factory's cast throw ClassCastException, and
	 * a subclass of a registered bean finds no map entry.
	 */
	public static ValuesList makeVL(List l) {
		if (l == null || l.isEmpty())
			return null;
		Class beanClass = l.get(0).getClass();
		FieldInfo[] dbDef = (FieldInfo[]) class2def.get(beanClass);
		BeanFactory bf = (BeanFactory) bfactory.get(beanClass);
		ValuesList vl = new ValuesList(dbDef);
		for (Iterator i = l.iterator(); i.hasNext();) {
			// addRow appends a row and last moves onto it, so the writeBean calls fill the new row
			// rather than an earlier one. For example, a list of three beans yields three rows in
			// list order.
			vl.addRow();
			vl.last();
			bf.writeBean(vl, i.next());
		}
		return vl;
	}

	/**
	 * Reads every row from the first onward into a list of beans built by bf. It returns null when
	 * vl is null or first() reports no rows, so callers get null rather than an empty list. The
	 * do-while reads the row first() positioned on before next() advances, which keeps the first
	 * row from being skipped. bf must match the row layout, typically obtained from
	 * getBeanFactory.
	 */
	public static List makeBL(ValuesList vl, BeanFactory bf) {
		if (vl == null || !vl.first())
			return null;
		List l = new ArrayList();
		do
			l.add(bf.readBean(vl));

		while (vl.next());
		return l;
	}

	/**
	 * Looks up by the object's runtime class. o must not be null, and an unregistered class yields
	 * null.
	 */
	public static BeanFactory getBeanFactory(Object o) {
		return getBeanFactory(o.getClass());
	}

	/**
	 * Matches the exact Class key only, returning null for a class not registered in bfactory.
	 */
	public static BeanFactory getBeanFactory(Class c) {
		return (BeanFactory) bfactory.get(c);
	}

	/**
	 * The private constructor limits subclasses to code nested in BeanUtil, which here means the
	 * anonymous factories registered in bfactory. Both methods act on the row the ValuesList is
	 * currently positioned on, and readBean builds a new bean on each call.
	 */
	private abstract static class BeanFactory {

		abstract Object readBean(ValuesList row);

		abstract void writeBean(ValuesList row, Object bean);

		private BeanFactory() {
		}
	}

	/**
	 * Resolves a class by name for the static blocks. A static initializer cannot throw the
	 * checked ClassNotFoundException, so it is rethrown as a NoClassDefFoundError with the
	 * original as its cause, an unchecked Error that aborts class initialization.
	 */
	static Class loadClass(String classname) {
		try {
			return Class.forName(classname);
		} catch (ClassNotFoundException e) {
			NoClassDefFoundError err = new NoClassDefFoundError();
			err.initCause(e);
			throw err;
		}
	}
}
