/*
 * Marker type for the delete-content-server wizard; it adds nothing to Wizard.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.Wizard;

public interface DeleteContentServerWizard extends Wizard {

}
