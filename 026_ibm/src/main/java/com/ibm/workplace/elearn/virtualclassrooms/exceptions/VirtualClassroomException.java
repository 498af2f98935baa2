package com.ibm.workplace.elearn.virtualclassrooms.exceptions;

/**
 * Base class for VC checked exceptions.
 */
public abstract class VirtualClassroomException extends Exception {

}
