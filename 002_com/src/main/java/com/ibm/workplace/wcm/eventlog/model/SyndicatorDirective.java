/*
 * Instruction held on a SyndicatorEntry: either none or reschedule.
 */
package com.ibm.workplace.wcm.eventlog.model;

public enum SyndicatorDirective {
   NONE,
   RESCHEDULE;
}
