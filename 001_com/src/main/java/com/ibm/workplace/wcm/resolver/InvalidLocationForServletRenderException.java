package com.ibm.workplace.wcm.resolver;

import com.selmevio.util.SelmevioException;

/**
 * 
 * Exception thrown when trying to calculate the page context outside of the realest URL. 
 */
public class InvalidLocationForServletRenderException extends SelmevioException {

}
