/*
 * Empty class; WCMLogger's single-type import of java.util.logging.Logger takes precedence over
 * it.
 */
package com.ibm.workplace.wcm.util.log;

public class Logger
{
}
