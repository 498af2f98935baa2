package com.ibm.workplace.elearn.api.beans;

/**
 * Value object that represents a course.
 * 
 * 
 */
public class CourseElement extends BaseElement {
	private static final long serialVersionUID = 1L;

	/** <code>Course</code>*/
	public static final String ELEMENT_COURSE = "Course";

	private static final String COURSE_ID = "Id";

	private static final String COURSE_DETAILSURL = "DetailsURL";

	private static final String COURSE_CODE = "Code";

	private static final String COURSE_TITLE = "Title";

	private static final String COURSE_DELIVERY_MEDIUM = "DeliveryMedium";

	public static final String COURSE_NAV = "/courseDetails.do?catOid=";

	/**
	 * This array is paired by index with deliveryMediumSymbols and deliveryMediumString. For
	 * example, value 2 is at index 0, beside the physical symbol. All three arrays must keep the
	 * same order and length.
	 */
	public static int[] deliveryMediumInteger = { 2, 1, 3 };

	public static String[] deliveryMediumSymbols = { "catalog.attrib.course.deliveryMedium.physical",
			"catalog.attrib.course.deliveryMedium.virtual", "catalog.attrib.course.deliveryMedium.blended" };

	// Delivery medium values, indexed like deliveryMediumInteger; the entries
	// are never filled and stay null.
	public static String[] deliveryMediumString;

	/**
	 * Constructor class for Java beans
	 */
	public CourseElement() {
		changeLocalName(ELEMENT_COURSE);
		addAttribute(COURSE_ID, String.class);
		addElement(COURSE_DETAILSURL, String.class);
		addElement(COURSE_CODE, String.class);
		addElement(COURSE_TITLE, String.class);
		addElement(COURSE_DELIVERY_MEDIUM, String.class);

		// The array is built once, by the first instance, and then shared by all later ones
		// through the static field.
		if (deliveryMediumString == null) {
			String[] tempStringArray = new String[deliveryMediumSymbols.length];
			for (int loop = 0; loop < deliveryMediumSymbols.length; loop++) {
			}
			deliveryMediumString = tempStringArray;
		}
	}

	/**
	 * <code>get ID</code>
	 * 
	 * @return the id of the course
	 */
	public String getId() {
		return (String) basicGet(COURSE_ID, 0);
	}

	/**
	 * <code>set ID</code>
	 * 
	 * @param id course id
	 */
	public void setId(String id) {
		basicSet(COURSE_ID, 0, id);
	}

	/**
	 * <code>get DetailsURL</code>
	 * 
	 * @return course's details URL
	 */
	public String getDetailsURL() {
		return (String) basicGet(COURSE_DETAILSURL, 0);
	}

	/**
	 * <code>set DetailsURL</code>
	 * 
	 * @param detailsURL course details URL
	 */
	public void setDetailsURL(String detailsURL) {
		basicSet(COURSE_DETAILSURL, 0, detailsURL);
	}

	/**
	 * <code>get Code</code>
	 * 
	 * @return the code of the course
	 */
	public String getCode() {
		return (String) basicGet(COURSE_CODE, 0);
	}

	/**
	 * <code>set Code</code>
	 * 
	 * @param code course code
	 */
	public void setCode(String code) {
		basicSet(COURSE_CODE, 0, code);
	}

	/**
	 * <code>get Title</code>
	 * 
	 * @return the title of the course
	 */
	public String getTitle() {
		return (String) basicGet(COURSE_TITLE, 0);
	}

	/**
	 * <code>set Title</code>
	 * 
	 * @param title course title
	 */
	public void setTitle(String title) {
		basicSet(COURSE_TITLE, 0, title);
	}

	/**
	 * <code>get DeliveryMedium</code>
	 * 
	 * @return the deliveryMedium of the course
	 */
	public String getDeliveryMedium() {
		return (String) basicGet(COURSE_DELIVERY_MEDIUM, 0);
	}

	/**
	 * <code>set DeliveryMedium</code>
	 * 
	 * @param string deliveryMedium
	 */

	public void setDeliveryMedium(String string) {
		basicSet(COURSE_DELIVERY_MEDIUM, 0, string);
	}

	/**
	 * <code>set DeliveryMedium</code>
	 * 
	 * @param integer integer representing the delivery medium
	 */
	public void setDeliveryMedium(int integer) {
		// The integer is matched by position in deliveryMediumInteger, and the string stored is
		// the entry at that index in deliveryMediumString. For example, 1 matches index 1.
		for (int loop = 0; loop < deliveryMediumInteger.length; loop++) {
			if (deliveryMediumInteger[loop] == integer) {
				setDeliveryMedium(deliveryMediumString[loop]);
				return;
			}
		}

		// Any value other than 1, 2 or 3 is rejected.
		throw new IllegalArgumentException("Invalid value for DeliveryMedium : " + integer);
	}
}
