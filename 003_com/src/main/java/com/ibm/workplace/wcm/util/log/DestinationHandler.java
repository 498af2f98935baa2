/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.ibm.workplace.wcm.util.log;

public class DestinationHandler
{
}
