/*
 * Describes one selection criterion of a report: a type string, an integer order, a parameter and
 * a key. The TYPE_ constants give named type strings, but the constructor accepts any type string
 * without checking it against them. The key is the only value that can change after construction,
 * through setKey.
 */
package com.ibm.workplace.elearn.reporter;

import java.io.Serializable;

public final class ReportCriterionBean implements Serializable {
	private static final long serialVersionUID = 7369745111135372258L;
	/**
	 * Most types come in single/multiple pairs for the same entity. singleActivity, dateRange,
	 * locale and label have no pair. Constant names do not always match their values: the
	 * INSTRUCTOR_GROUP pair maps to "multipleInstrGroup" and "singleInstrGroup". Compare against
	 * the constants rather than spelled-out names.
	 */
	public static final String TYPE_SINGLE_ACTIVITY = "singleActivity";
	public static final String TYPE_MULTIPLE_CERTIFICATE = "multipleCertificate";
	public static final String TYPE_SINGLE_CERTIFICATE = "singleCertificate";
	public static final String TYPE_MULTIPLE_COURSE = "multipleCourse";
	public static final String TYPE_SINGLE_COURSE = "singleCourse";
	public static final String TYPE_MULTIPLE_CURRICULUM = "multipleCurriculum";
	public static final String TYPE_SINGLE_CURRICULUM = "singleCurriculum";
	public static final String TYPE_DATE_RANGE = "dateRange";
	public static final String TYPE_MULTIPLE_ENROLLABLE = "multipleEnrollable";
	public static final String TYPE_SINGLE_ENROLLABLE = "singleEnrollable";
	public static final String TYPE_MULTIPLE_ENROLLED_COURSE = "multipleEnrolledCourse";
	public static final String TYPE_SINGLE_ENROLLED_COURSE = "singleEnrolledCourse";
	public static final String TYPE_MULTIPLE_ENROLLED_USER = "multipleEnrolledUser";
	public static final String TYPE_SINGLE_ENROLLED_USER = "singleEnrolledUser";
	public static final String TYPE_MULTIPLE_INSTRUCTOR = "multipleInstructor";
	public static final String TYPE_SINGLE_INSTRUCTOR = "singleInstructor";
	public static final String TYPE_MULTIPLE_INSTRUCTOR_GROUP = "multipleInstrGroup";
	public static final String TYPE_SINGLE_INSTRUCTOR_GROUP = "singleInstrGroup";
	public static final String TYPE_LOCALE = "locale";
	public static final String TYPE_MULTIPLE_LOCATION = "multipleLocation";
	public static final String TYPE_SINGLE_LOCATION = "singleLocation";
	public static final String TYPE_MULTIPLE_PROFILE = "multipleProfile";
	public static final String TYPE_SINGLE_PROFILE = "singleProfile";
	public static final String TYPE_MULTIPLE_CATEGORY = "multipleCategory";
	public static final String TYPE_SINGLE_CATEGORY = "singleCategory";
	public static final String TYPE_MULTIPLE_ROOM = "multipleRoom";
	public static final String TYPE_SINGLE_ROOM = "singleRoom";
	public static final String TYPE_MULTIPLE_USER = "multipleUser";
	public static final String TYPE_SINGLE_USER = "singleUser";
	public static final String TYPE_MULTIPLE_VENDOR = "multipleVendor";
	public static final String TYPE_SINGLE_VENDOR = "singleVendor";
	public static final String TYPE_LABEL = "label";

	/**
	 * The only constructor overwrites these defaults, so passing null leaves the field null rather
	 * than empty.
	 */
	private int mOrder = 0;
	private String mParameter = "";
	private String mType = "";
	private String mKey = "";

	/**
	 * Arguments come in the order type, order, parameter, key. Swapping the three strings still
	 * compiles, so check call sites against this order.
	 */
	public ReportCriterionBean(String type, int order, String parameter,
			String key) {
		mOrder = order;
		mParameter = parameter;
		mType = type;
		mKey = key;
	}

	public String getType() {
		return mType;
	}

	public String getParameter() {
		return mParameter;
	}

	public int getOrder() {
		return mOrder;
	}

	public String getKey() {
		return mKey;
	}

	public void setKey(String key) {
		this.mKey = key;
	}
}
