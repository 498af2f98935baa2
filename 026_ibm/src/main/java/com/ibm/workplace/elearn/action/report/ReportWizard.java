package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.action.Wizard;
import com.ibm.workplace.elearn.action.search.BaseSearchComponent;
import com.ibm.workplace.elearn.action.search.LocationSearchComponent;
import com.ibm.workplace.elearn.action.search.PopupLocationSearch;
import com.ibm.workplace.elearn.action.search.PopupVendorSearch;
import com.ibm.workplace.elearn.action.search.UserSearchComponent;
import com.ibm.workplace.elearn.action.search.UserSearchWizard;
import com.ibm.workplace.elearn.action.search.VendorSearchComponent;
import com.ibm.workplace.elearn.action.system.ImmediateReport;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.MetaDataTreeNodeHelper;
import com.ibm.workplace.elearn.model.ReportSelectionBean;
import com.ibm.workplace.elearn.model.ScheduledReportHelper;
import com.ibm.workplace.elearn.reporter.CategoryBean;
import com.ibm.workplace.elearn.reporter.ReportBean;
import com.ibm.workplace.elearn.reporter.ReportCriterionBean;
import com.ibm.workplace.elearn.reporter.ReportFileEntry;
import com.ibm.workplace.elearn.view.CalendarData;
import com.ibm.workplace.elearn.view.CalendarDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the report wizard's state between requests. mCurrentStep indexes the report's selection
 * criteria. The search and popup interfaces let search actions store their results here. The
 * ImmediateReport members carry a finished run's results back to the page.
 */
public class ReportWizard implements Wizard, CalendarData, ImmediateReport, UserSearchWizard, PopupLocationSearch, PopupVendorSearch {

	private final static long serialVersionUID = -4813189205363846842L;

	/**
	 * Date Range Types
	 */
	public final static String DATE_RANGE_ABSOLUTE = "absolute";
	public final static String DATE_RANGE_RELATIVE_FIXED_LENGTH = "relativeFixed";
	public final static String DATE_RANGE_RELATIVE_VARIABLE_LENGTH = "relativeVariable";

// Enumeration of possible ways to terminate a recurring event
	public final static String TERMINATE_NEVER = "never";
	public final static String TERMINATE_BY_DATE = "date";
	public final static String TERMINATE_BY_REPETITION = "repetition";

	private List mAvailableObjectsList = null;
	private PageIterator mAvailableObjectsPaged = null;
	private CategoryBean mCategory = null;
	/**
	 * -1 means the wizard is before the first criterion. getNextSelectionNavKey increments before
	 * it reads, so its first call lands on index 0.
	 */
	private int mCurrentStep = -1;
	private ScheduledReportHelper mScheduledReport = null;
	private BaseSearchComponent mSearchComponent = null;
	private MasterHelper mMasterHelper = null;
	private MetaDataTreeNodeHelper mActivityTree = null;
	private List mAllInstructorGroups = null;
	private List mAllZones = null;
	private List mAllSkills = null;
	private VendorSearchComponent	mVendorSearchComponent = null;
	private LocationSearchComponent mLocationSearchComponent = null;
	private List					mCustomFields = null;

	private CalendarDataBean mCalendarDataBean;

	/**
	 * Returns the list of available objects in a search
	 */
	public List getAvailableObjectsList() {
		return mAvailableObjectsList;
	}


	/**
	 * Returns the list of available objects in a search
	 */
	public PageIterator getAvailableObjectsPaged() {
		return mAvailableObjectsPaged;
	}

	/**
	 * Returns the current category in a search
	 */
	public CategoryBean getCategory() {
		return mCategory;
	}

	/**
	 * Returns the activity tree
	 * only valid for activity searches
	 */
	public MetaDataTreeNodeHelper getCurrentActivityTree() {
		return mActivityTree;
	}

	/**
	 * Flattens the activity tree depth-first, each parent before its children. Example: root with
	 * children A (child A1) and B gives [root, A, A1, B]. With no tree the list is empty, never
	 * null.
	 */
	public List getActivityTreeList() {
		ArrayList list = new ArrayList();
		if(mActivityTree != null) {
			list.add(mActivityTree);
			addChildren(list, mActivityTree);
		}
		return list;
	}

	/**
	 * Recurses once per tree level and expects getChildren to return a list, even an empty one.
	 */
	private void addChildren(List list, MetaDataTreeNodeHelper current) {
		List children = current.getChildren();
		for(int i=0; i<children.size(); i++){
			MetaDataTreeNodeHelper node = (MetaDataTreeNodeHelper)children.get(i);
			list.add(node);
			addChildren(list, node);
		}

	}

	/**
	 * Returns the master help object for this search
	 */
	public MasterHelper getCurrentMasterHelper() {
		return mMasterHelper;
	}

	/**
	 * Returns the current wizard step
	 */
	public int getCurrentStep() {
		return mCurrentStep;
	}

	/**
	 * Gets the selection condition for the current step of the wizard
	 * 
	 * @return The selection bean for this step of our search, or null if no search is required
	 */
	public ReportCriterionBean getCurrentSelectionBean()
	{
		// Unlike getName and getDescription, this assumes a scheduled report is set and throws if
		// it is null.
		List reportSelections = mScheduledReport.getReport().getSelectionCriteria();
		int max = reportSelections.size() - 1;

		ReportCriterionBean anSelection = null;

		// Returns null before the first step (-1) and after the last one. An empty criteria list
		// gives max -1, so it always returns null.
		if (mCurrentStep >= 0 && mCurrentStep <= max)
		{
			anSelection = (ReportCriterionBean) reportSelections.get(mCurrentStep);
		}

		return anSelection;
	}

	/**
	 * Gets the action NavKey for the selection condition for the current step of the wizard
	 * 
	 * @return The action NavKey for this step of the wizard, or null if there is no action for this step
	 */
	public String getCurrentSelectionNavKey()
	{
		String aNavKey = null;
		ReportCriterionBean anSelection = getCurrentSelectionBean();

		if (anSelection != null)
		{
			aNavKey = ReportUtil.createNavKeyFromCriterion(anSelection);
		}
		return aNavKey;
	}

	/**
	 * Returns the description of the current report
	 */
	public String getDescription() {
		String theReportDescription = null;

		if (mScheduledReport != null)
		{
			theReportDescription = mScheduledReport.getReport().getDescription();
		}

		return theReportDescription;
	}

	/**
	 * Returns whether the current report is localized
	 */
	public boolean getLocalize() {
		boolean theReportLocalize = false;

		if (mScheduledReport != null)
		{
			theReportLocalize = mScheduledReport.getReport().isLocalize();
		}

		return theReportLocalize;
	}

	/**
	 * Returns the name of the current report
	 */
	public String getName() {
		String theReportName = null;

		if (mScheduledReport != null)
		{
			theReportName = mScheduledReport.getReport().getName();
		}

		return theReportName;
	}

	/**
	 * Gets the action NavKey for next selection condition for this wizard
	 * 
	 * This function also increments the current step counter to the next step
	 * 
	 * @return The action NavKey for the next selection step of the wizard, or null if there is no next step
	 */
	public String getNextSelectionNavKey()
	{
		String aNavKey = null;

		// step through the while loop until you either override the navKey or hit the end of the step list
		List reportSelections = mScheduledReport.getReport().getSelectionCriteria();
		int max = reportSelections.size() - 1;

		boolean doContinue = true;

		while (doContinue)
		{
			if (mCurrentStep < max)
			{
				// can increment the current step
				mCurrentStep++;

				// get the selection for this step
				ReportCriterionBean anSelection = (ReportCriterionBean) reportSelections.get(mCurrentStep);
				// The type is compared with equals, so a criterion with a null type throws here.
				String aSelectionType = anSelection.getType();

				// add a new SelectionBean to the scheduled report if it is a "locale" selection
				if (aSelectionType.equals("locale"))
				{
					ReportSelectionBean selection = new ReportSelectionBean();
					selection.setSelectionType(aSelectionType);

					// copy the criterion parameter into the selection
					selection.setParameter(anSelection.getParameter());

					mScheduledReport.getReportSelections().add(selection);
				}

				// only display the step, if the type is not "label"
				if (!(aSelectionType.equals("label")))
				{
					// This builds the key from the type string, whereas getCurrentSelectionNavKey
					// passes the whole criterion.
					aNavKey = ReportUtil.createNavKeyFromCriterion(aSelectionType);

					// end the while loop
					doContinue = false;
				}
			}
			else
			{
				// we are at max, we are done
				doContinue = false;
			}
		}

		return aNavKey;
	}


	/**
	 * Returns the current scheduled report object
	 */
	public ScheduledReportHelper getScheduledReport() {
		return mScheduledReport;
	}

	/**
	 * Returns the search component
	 */
	public BaseSearchComponent getSearchComponent() {
		return mSearchComponent;
	}

	/**
	 * Resets the wizard for the given report
	 */
	public void initializeWizard(ReportBean reportBean) {
		// Starts a new report with a fresh helper at step -1. The ready flag and results entry are
		// cleared so output from an earlier run is not shown for this one. Search components and
		// lists are kept.
		mScheduledReport = new ScheduledReportHelper();
		mScheduledReport.setReport(reportBean);

		mCurrentStep = -1;

		mIsReportReady = false;
		mResultsFileEntry = null;
	}

	/**
	 * Sets the list of available objects in a search
	 */
	public void setAvailableObjectsList(List availableObjectsList) {
		mAvailableObjectsList = availableObjectsList;
	}

	/**
	 * Sets the list of available objects in a search
	 */
	public void setAvailableObjectsPaged(PageIterator availableObjectsPaged) {
		mAvailableObjectsPaged = availableObjectsPaged;

	}

	/**
	 * Sets the current category in a search
	 */
	public void setCategory(CategoryBean category) {
		mCategory = category;
	}

	/**
	 * Sets the current wizard step
	 */
	public void setCurrentStep(int step) {
		// -1 restarts the wizard. Any value at or past the last index makes both
		// getCurrentSelectionBean and getNextSelectionNavKey return null.
		mCurrentStep = step;
	}

	/**
	 * Sets the current scheduled report object
	 */
	public void setScheduledReport(ScheduledReportHelper report) {
		mScheduledReport = report;
	}

	/**
	 * Sets the search component
	 */
	public void setSearchComponent(BaseSearchComponent search) {
		mSearchComponent = search;
	}

	/**
	 * @return Returns the calendarDataBean.
	 */
	public CalendarDataBean getCalendarDataBean()
	{
		return mCalendarDataBean;
	}

	/**
	 * @param calendarDataBean
	 *                The calendarDataBean to set.
	 */
	public void setCalendarDataBean(CalendarDataBean calendarDataBean)
	{
		mCalendarDataBean = calendarDataBean;
	}

	/**
	 * Set through the ImmediateReport interface; initializeWizard clears both.
	 */
	private boolean mIsReportReady = false;
	private ReportFileEntry mResultsFileEntry = null;

	public boolean getIsReportReady()
	{
		return mIsReportReady;
	}

	public ReportFileEntry getResultsFileEntry()
	{
		return mResultsFileEntry;
	}

	public void setIsReportReady(boolean newIsReportReady)
	{
		mIsReportReady = newIsReportReady;
	}

	public void setResultsFileEntry(ReportFileEntry newResultsFileEntry)
	{
		mResultsFileEntry = newResultsFileEntry;
	}

	
	// user search fields
	private String mFormName = null;
	private List mSelectedUsers = null;
	private UserSearchComponent mUserSearchComponent = null;
	
	public String getFormName() {
		return mFormName;
	}
	/**
	 * This wizard keeps no search id: the getter always returns null and setSearchId ignores its
	 * argument.
	 */
	public String getSearchId() {
		return null;
	}
	


	public List getSelectedUsers() {
		return mSelectedUsers;
	}

	public UserSearchComponent getUserSearchComponent()
	{
		return mUserSearchComponent;
	}

	public void setCurrentMasterHelper(MasterHelper masterHelper) {
		mMasterHelper = masterHelper;		
	}


	public void setCurrentActivityTree(MetaDataTreeNodeHelper node) {
		mActivityTree = node;		
	}
	
	public void setFormName(String formName)
	{
		mFormName = formName;
	}
	public void setSearchId(String searchId)
	{
		
	}

	public void setSelectedUsers(List users)
	{
		mSelectedUsers = users;
	}

	/**
	 * Sets the UserSearchComponent for this Wizard.
	 */
	public void setUserSearchComponent(UserSearchComponent aUserSearchComponent)
	{
		mUserSearchComponent = aUserSearchComponent;
	}


	public List getAllInstructorGroups() {
		return mAllInstructorGroups;
	}

	public List getAllSkills() {
		return mAllSkills;
	}

	public List getAllZones() {
		return mAllZones;
	}


	public void setAllInstructorGroups(List all) {
		mAllInstructorGroups = all;
	}


	public void setAllSkills(List all) {
		mAllSkills = all;
		
	}


	public void setAllZones(List all) {
		mAllZones = all;
		
	}
	
    public VendorSearchComponent	getVendorSearchComponent(){
    	return mVendorSearchComponent;
    }
    public void setVendorSearchComponent(VendorSearchComponent comp){
    	mVendorSearchComponent = comp;
    }
    
	public LocationSearchComponent	getLocationSearchComponent(){
		return mLocationSearchComponent;
	}
	
	public void setLocationSearchComponent(LocationSearchComponent comp){
		mLocationSearchComponent = comp;
	}
	public List getCustomFields() {
		return mCustomFields;
	}
	
	public void setCustomFields(List fields) {
		mCustomFields = fields;	
	}

}
