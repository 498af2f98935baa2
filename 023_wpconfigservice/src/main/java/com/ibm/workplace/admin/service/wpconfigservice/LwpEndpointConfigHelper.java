/*
 * Declares an empty public class with no fields or methods.
 */
package com.ibm.workplace.admin.service.wpconfigservice;

public class LwpEndpointConfigHelper {}
