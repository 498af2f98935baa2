/*
 * Models a "CourseMaster" element with an Id attribute and DetailsURL, Code, Title and
 * DeliveryMedium text children, each read and written at index 0 through the BaseElement
 * basicGet/basicSet store. The first instance built fills the shared deliveryMediumString table by
 * resolving each key in deliveryMediumSymbols with getResourceString. setDeliveryMediumAsInteger
 * then finds a numeric code in deliveryMediumInteger and stores the label at the same index of
 * that table. The three static arrays are matched by position, so they must keep the same length
 * and order.
 */
package com.ibm.workplace.elearn.api.beans;

public class CourseMasterElement extends BaseElement {

    private static final long serialVersionUID = 1L;



    /*************************************************************************
     * Public Element Constants
     ************************************************************************/

    public static final String ELEMENT_COURSEMASTER = "CourseMaster";



    /*************************************************************************
     * Private Element Constants
     ************************************************************************/

    private static final String COURSEMASTER_ID  			= "Id";
    private static final String COURSEMASTER_DETAILSURL  	= "DetailsURL";
    private static final String COURSEMASTER_CODE         	= "Code";
    private static final String COURSEMASTER_TITLE        	= "Title";
    public static final String COURSEMASTER_DELIVERYMEDIUM  = "DeliveryMedium";
    
    public static final String COURSEMASTER_NAV = "/courseDetails.do?catOid=";

    // Delivery medium codes for physical, virtual and blended, in the order of deliveryMediumSymbols
    public static int[] deliveryMediumInteger = { 2,
      									   		  1,
      									   		  3 };

    /**
     * Resource keys, one per code in deliveryMediumInteger at the same position; the constructor
     * turns them into the labels held in deliveryMediumString.
     */
    public static String[] deliveryMediumSymbols =
    									 { "catalog.attrib.course.deliveryMedium.physical",
										   "catalog.attrib.course.deliveryMedium.virtual",
										   "catalog.attrib.course.deliveryMedium.blended" };

    /**
     * Resolved labels shared by every instance; null until the first constructor call fills it,
     * then reused without further lookups.
     */
    public static String[] deliveryMediumString;



    /*************************************************************************
     * Constructor
     ************************************************************************/

    public CourseMasterElement() {
        super();
        changeLocalName(CourseMasterElement.ELEMENT_COURSEMASTER);
        addAttribute(CourseMasterElement.COURSEMASTER_ID, String.class);
        addElement(CourseMasterElement.COURSEMASTER_DETAILSURL, String.class);
        addElement(CourseMasterElement.COURSEMASTER_CODE, String.class);
        addElement(CourseMasterElement.COURSEMASTER_TITLE, String.class);
        addElement(CourseMasterElement.COURSEMASTER_DELIVERYMEDIUM, String.class);
        // Only the first construction looks the labels up, so any later change to the resource
        // text is not picked up by this table.
        if(deliveryMediumString == null)
        {
            // The labels are built in a local array and published in one assignment, so other code
            // never sees a partly filled table.
            String[] strings = new String[deliveryMediumSymbols.length];
            for (int i = 0; i < deliveryMediumSymbols.length; i++)
            {
                strings[i] =
                    getResourceString(deliveryMediumSymbols[i]); 
            }
            deliveryMediumString = strings;
        }
        
    }

    /*************************************************************************
     * Get/Set Methods
     ************************************************************************/

    public String getId() {
        // Id was registered with addAttribute, so it is an attribute of the element rather than a
        // child, but it is read through the same index-0 store.
        return (String) basicGet(CourseMasterElement.COURSEMASTER_ID, 0);
    }


    public void setId(String value) {
        basicSet(CourseMasterElement.COURSEMASTER_ID, 0, value);
    }

    public String getDetailsURL() {
        return (String) basicGet(CourseMasterElement.COURSEMASTER_DETAILSURL, 0);
    }

    public void setDetailsURL(String value) {
        basicSet(CourseMasterElement.COURSEMASTER_DETAILSURL, 0, value);
    }

    public String getCode(){
        return (String) basicGet(CourseMasterElement.COURSEMASTER_CODE, 0);
    }
    public void setCode(String value){
        basicSet(CourseMasterElement.COURSEMASTER_CODE,0,value);
    }

    public String getTitle(){
        return (String) basicGet(CourseMasterElement.COURSEMASTER_TITLE, 0);
    }
    public void setTitle(String value){
        basicSet(CourseMasterElement.COURSEMASTER_TITLE,0,value);
    }


    public String getDeliveryMedium() {
        return (String) basicGet(CourseMasterElement.COURSEMASTER_DELIVERYMEDIUM, 0);
    }
    public void setDeliveryMedium(String value){
        basicSet(CourseMasterElement.COURSEMASTER_DELIVERYMEDIUM,0,value);
    }


    public void setDeliveryMediumAsInteger(int deliveryMediumValue)
    {
        // Linear search of the codes. For example, 1 matches position 1, so the stored text is the
        // label resolved from the ".virtual" key. Any code other than 2, 1 or 3 falls through to
        // the exception and leaves the current value unchanged. This is an instance method, so a
        // constructor has already run and deliveryMediumString is filled.
        for (int i = 0; i < deliveryMediumInteger.length; i++)
        {
            if (deliveryMediumInteger[i] == deliveryMediumValue)
            {
                setDeliveryMedium(
                    deliveryMediumString[i]);
                return;
            }
        }
        
        throw new IllegalArgumentException(
                "Invalid value for DeliveryMedium : " + deliveryMediumValue);
        

    }

}
