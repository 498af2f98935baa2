/*
 * Declares an empty public class with no fields or methods; it extends only Object.
 */
package com.selmevio.pluto.workflow;

public class WorkflowException {

}
