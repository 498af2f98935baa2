package com.ibm.workplace.elearn.action.home;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.action.Prepopulate;
import com.ibm.workplace.elearn.module.SettingsModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import javax.servlet.http.HttpServletRequest;

public class StudentHomeNavForm extends LMSActionForm implements Prepopulate {
    private static final long serialVersionUID = 1L;

    // -----------------------------------------------------------
    // Member variables
    // -----------------------------------------------------------

    private boolean mDisplayKmLink = false;
    private boolean mDisplayOfflineLink = false;

    // -----------------------------------------------------------
    // Individual Accessors/Mutators
    // -----------------------------------------------------------

    /**
     * Getter for property displayKmLink
     * 
     * @return Value of property displayKmLink
     */
    public boolean getDisplayKmLink() {
        return mDisplayKmLink;
    }

    /**
     * Getter for property displayOfflineLink
     * 
     * @return Value of property displayOfflineLink
     */
    public boolean getDisplayOfflineLink() {
        return mDisplayOfflineLink;
    }

    /**
     * @see com.ibm.workplace.elearn.action.Prepopulate#prepopulate(HttpServletRequest)
     */
    public void prepopulate(HttpServletRequest request) {
        try {
            SettingsModule sm = (SettingsModule) ServiceLocator.getService(SettingsModule.SERVICE_NAME);

            // see if to display KM link
            String kmLocation = sm.getSettingManagerSetting("knowledgemgmt@discoveryServerURL");
            mDisplayKmLink = ((kmLocation != null) && !kmLocation.equals(""));

            // see if to display Offline link
            String duc = sm.getSettingManagerSetting("ducdownload@href");
            mDisplayOfflineLink = ((duc != null) && !duc.equals(""));
        } catch (Exception e) {
            // the settings could not be read, so the KM link is hidden
            mDisplayKmLink = false;
        }
    }
}
