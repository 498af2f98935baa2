package com.ibm.workplace.elearn.delivery.tools;

/**
 * The base class for course related tools.
 * 
 */
public class CourseTool extends DeliveryTool {

}
