/*
 * Adds to the customization-set form a lookup from a numeric match type to its label in the
 * preference store, calling prepopulate first so the store is loaded.
 */
package com.ibm.workplace.elearn.action.settings;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class SettingsCustomizationSetRemoveForm extends
    SettingsCustomizationSetForm {
  private static final long serialVersionUID = 1L;

  public String getMatchTypeString(int matchType, HttpServletRequest request) {
    String returnValue = null;
    // The int becomes its decimal string, e.g. 2 becomes "2", which is compared case-insensitively
    // with index 0 of each store entry.
    String matchTypeFind = Integer.toString(matchType);

    // Loads the store if no earlier call has; otherwise this does nothing.
    prepopulate(request);

    ArrayList locTypes = mPreferenceStore.getMatchTypes();
    for (int i = 0; i < locTypes.size(); i++) {
      String value = ((String[]) locTypes.get(i))[0];
      if (matchTypeFind.equalsIgnoreCase(value)) {
        returnValue = ((String[]) locTypes.get(i))[1];
        break;
      }
    }

    // Label of the first matching entry, or null when no entry matches.
    return returnValue;
  }
}
