package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.view.JspUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Form for the step where the user chooses how an update to an existing master is applied. It
 * shows the current master next to the imported one.
 */
public class SelectUpdateOptionsForm extends MasterDetailsForm {

    private static final long serialVersionUID = 1L;
    
    /**
     * These strings are the values of the SelectOptions built in getUpdateOptions. A submitted
     * update option is expected to equal one of them.
     */
    public static final String OPTION_UPDATE_ALL = "updateAll"; //NLS-STRING-SelectUpdateOptionsForm#1
    public static final String OPTION_UPDATE_FUTURE = "updateFuture"; //NLS-STRING-SelectUpdateOptionsForm#2
    public static final String OPTION_DISCARD_UPDATE = "discardUpdate"; //NLS-STRING-SelectUpdateOptionsForm#3

	public MasterHelper getMaster(HttpServletRequest request) {
		// Not implemented for this form.
		return null;
	}
	
	/**
	 * Null until the user picks an option. mUpdateOptions starts as an empty list rather than
	 * null, so the page can iterate it before prepopulate runs.
	 */
	private String mUpdateOption = null;
	private List mUpdateOptions = new ArrayList();
	
	/**
	 * prepopulate only ever sets this to true, and only when the trail version is 2. Otherwise it
	 * keeps its false default.
	 */
	private boolean mUseImportedMaster = false;
	
	private String mImportedMasterTitle;
	private String mImportedMasterDesc;
	private String mImportedMasterPackageName;
	private String mImportedMasterPackageSize;

	public boolean getUseImportedMaster() {
		return mUseImportedMaster;
	}
	
	public void setUseImportedMaster(boolean useImportedMaster) {
		mUseImportedMaster = useImportedMaster;
	}
	
	public String getUpdateOption() {
		return mUpdateOption;
	}

	public void setUpdateOption(String updateOption) {
		mUpdateOption = updateOption;
	}

	public List getUpdateOptions() {
		return mUpdateOptions;
	}

	public void setUpdateOptions(List updateOptions) {
		mUpdateOptions = updateOptions;
	}
	
	public String getImportedMasterTitle() {
		return mImportedMasterTitle;
	}

	public void setImportedMasterTitle(String importedMasterTitle) {
		mImportedMasterTitle = importedMasterTitle;
	}

	public String getImportedMasterDescription() {
		return mImportedMasterDesc;
	}

	public void setImportedMasterDescription(String importedMasterDesc) {
		mImportedMasterDesc = importedMasterDesc;
	}

	public String getImportedMasterPackageName() {
		return mImportedMasterPackageName;
	}
	
	public String getImportedMasterPackageSize() {
		return mImportedMasterPackageSize;
	}

	public void setImportedMasterPackageName(String importedMasterPackageName) {
		mImportedMasterPackageName = importedMasterPackageName;
	}

    public void setImportedMasterPackageSize(String packageSize) {
        mImportedMasterPackageSize = packageSize;
    }


	public void prepopulate(HttpServletRequest request) {

		I18nFacade i18n = JspUtil.getFacade(request);

		// The wizard must be an UpdateMasterWizard and must have a current master. Neither the
		// cast nor the master is null-checked, so a different wizard or a missing master fails
		// here.
		UpdateMasterWizard wiz = (UpdateMasterWizard)getWizard(request);
		MasterHelper master = wiz.getCurrentMaster();
		
		// super.prepopulate() is not called; the fields are filled in here
		// directly from the wizard's current master.
		
		// Current language selected by the user for this obj.
		master.setUserPrefLang(JspUtil.getLanguageAsString(request));

		// Title, description and package info of the current master.
		setTitle(master.getTitle());
		setDescription(master.getDescription());
		setPackageName(master.getPackageName());
		// The size is formatted for display. A null size stays null and is not turned into text.
		setPackageSize(getPackageSizeInMb(i18n, master.getPackageSize()));

		// Also needed: the title, description and package of the imported version.
		if (2 == wiz.getTrailVersion()) {
		    // Trail version 2 is the only case that fills the imported fields. For any other
		    // version they stay null. getUpdateOptions adds the discard option only for version 1,
		    // so one call never gets both.
		    setUseImportedMaster(true);
			setImportedMasterTitle(wiz.getImportedMasterTitle());
			setImportedMasterDescription(wiz.getImportedMasterDescription());
			setImportedMasterPackageName(wiz.getImportedMasterPackageName());
			// This size is formatted the same way as the current master's, so null stays null.
			setImportedMasterPackageSize(getPackageSizeInMb(i18n, wiz.getImportedMasterPackageSize()));
		}
		
		// The update options.  Get these based on whether any catalog entries
		// are tied to the master object.
		setUpdateOptions(getUpdateOptions(master, request, wiz));
		
	}

    private String getPackageSizeInMb(I18nFacade i18n, String packageSize) {
        // Returns null for a null size. Otherwise the size string goes unchanged into argument 0
        // of the localized pattern; it is not parsed or converted here. MessageFormat treats
        // single quotes in the pattern as escapes.
        String value = null;
        if (null != packageSize) {
            value = MessageFormat.format(i18n.getString("catalog.attrib.course.pkgSizeInMb"),  //NLS-CATALOG_ATTRIB_COURSE_PKGSIZEINMB-XHFL
                    new String[] { packageSize });
        }
        return value;
    }

	/**
	 * Returns a list of SelectOption objects, one per update option we
	 * give the user.  Depending on the circumstances, 1, 2, or 3 objects will
	 * be created and returned in this list.  The "update future offerings"
	 * option will always be returned; the "update all offerings" option will
	 * only be returned if there are active catalog entries pointing at the
	 * LRM master object currently being edited; the "discard update" option
	 * only for the matching trail version.
	 * 
	 * @param master The LRM master being edited by the caller.
	 * @param request The servlet's request object.
	 * @param wiz The UpdateMasterWizard object; used to retrieve/examine 
	 *        some of the attributes of the wizard used to update this master
	 *        instance.
	 * @return List List of SelectOption objects representing this object's 
	 *         update options.
	 */
	protected List getUpdateOptions(MasterHelper master, HttpServletRequest request, UpdateMasterWizard wiz) {

		// Insertion order is the list order: updateAll, then updateFuture, then discardUpdate.
		ArrayList options = new ArrayList(4);
		SelectOption option = null;
		
		// We give the "update all" option only if the master object is 
		// associated with at least one active catalog entry, and if it is
		// not schedulable or has a content update available.
		if ((!master.getIsSchedulable()) || (master.getContentUpdateAvail())) {
			// The option object is always created here but added only when active catalog entries
			// exist. If none exist, the list starts with updateFuture.
			option = new SelectOption();
			if (wiz.getMasterHasActiveCatalogEntries()) {
				option.setName(JspUtil.getLocalizedString(request,"catalog.updateMaster.updateOptions.option.updateAllOfferings"));
				option.setValue(OPTION_UPDATE_ALL);
				options.add(option);
			}
		}
		
		// The "update future offerings" option is always shown.
		option = new SelectOption();
		option.setName(JspUtil.getLocalizedString(request,"catalog.updateMaster.updateOptions.option.updateFutureOfferings"));
		// Present in every result, so the list is never empty.
		option.setValue(OPTION_UPDATE_FUTURE);
		options.add(option);
		
		// Variant of update where we discard the imported title,
		// desc. and package.
		if (1 == wiz.getTrailVersion()) {
			// Added only for trail version 1. It appears after updateFuture.
			option = new SelectOption();
			option.setName(JspUtil.getLocalizedString(request,"catalog.updateMaster.updateOptions.option.discardUpdate"));
			option.setValue(OPTION_DISCARD_UPDATE);
			options.add(option);
		}
		
		return options;
		
	}

}
