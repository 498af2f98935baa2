package com.ibm.workplace.elearn.action;

import java.io.Serializable;

/**
 * Marker interface for serializable wizard objects.
 */
public interface Wizard extends Serializable
{

}
