/*
 * Holds the display and filtering settings for one typeahead popup, plus three static settings
 * shared by every instance. Instance fields start with defaults that the eight-argument
 * constructor or the setters overwrite. The static suffix list, prefix list and mail-preference
 * sort name type are shared across the process, so setting one changes what every instance's
 * getter returns. getSortNameType joins the two levels: an instance's own sort name type wins, and
 * otherwise the shared one is used.
 */
package com.ibm.workplace.typeahead.ui;

/**
 * Type Ahead options
 */
public class TypeaheadOptions {

	/**
	 * Candidate string values for the sort name type fields below; no setter here checks that a
	 * value is one of them.
	 */
	public static final String FL_SORT_NAME = "1";
	public static final String LCF_SORT_NAME = "2";
	public static final String LF_SORT_NAME = "3";
	public static final String LSCF_SORT_NAME = "4";

	/**
	 * Static and null until setSuffixList runs; the getter hands back the same array reference, so
	 * element changes made by any caller are seen everywhere.
	 */
	private static String[] _sSuffixList = null;

	private static String[] _sExpPreLast = null;
	
	
	private static String _sMailPrefSortNameType = null;

	/**
	 * Both this and _limitWidth default to -1 when the no-argument constructor is used; nothing in
	 * this class interprets the value.
	 */
	private int _maxLines = -1;

	private int _limitWidth = -1;

	private boolean _initialSelection = true;

	private boolean _commonNameOnly = false;

	private boolean _excludeGroupsInList = false;

	private boolean _excludeAwarenessIcon = false;

	private boolean _excludeSearchInDir = false;

	private boolean _drawEmptyList = true;
	
	private boolean _simpleTypeahead = false;
	
	private String _sortNameType = null;

	/**
	 * No initializer, so multiple results stay off until setDisplayMultipleResults(true) is
	 * called.
	 */
	private boolean _bDisplayMultiResults;
	
	
	private boolean isNativeSearchBar = false;
	

	/**
	 * Check if the popup is of type of native search bar
	 * @return the isNativeSearchBar
	 */
	public boolean isNativeSearchBar() {
		return isNativeSearchBar;
	}


	/**
	 * @param isNativeSearchBar the isNativeSearchBar to set
	 */
	public void setNativeSearchBar(boolean isNativeSearchBar) {
		this.isNativeSearchBar = isNativeSearchBar;
	}


	public TypeaheadOptions() {
	}
	
	/**
	 * Sets only these eight fields; simpleTypeahead, the sort name type, multiple results and
	 * native search bar keep their defaults.
	 */
	public TypeaheadOptions(int maxLines, int limitWidth,
			boolean initialSelecton, boolean commonNameOnly,
			boolean excludeGroupsInList, boolean excludeAwarenessIcon,
			boolean excludeSearchInDir, boolean drawEmptyList) {
		_maxLines = maxLines;
		_limitWidth = limitWidth;
		_initialSelection = initialSelecton;
		_commonNameOnly = commonNameOnly;
		_excludeGroupsInList = excludeGroupsInList;
		_excludeAwarenessIcon = excludeAwarenessIcon;
		_excludeSearchInDir = excludeSearchInDir;
		_drawEmptyList = drawEmptyList;
	}

	public int getMaxLines() {
		return _maxLines;
	}

	public void setMaxLines(int maxLines) {
		_maxLines = maxLines;
	}

	public boolean isSimpleTypeahead() {
		return _simpleTypeahead;
	}

	public void setSimpleTypeahead(boolean simpleTypeahead) {
		this._simpleTypeahead = simpleTypeahead;
	}

	public int getLimitWidth() {
		return _limitWidth;
	}

	public void setLimitWidth(int limitWidth) {
		_limitWidth = limitWidth;
	}

	public boolean isInitialSelection() {
		return _initialSelection;
	}

	/**
	 * The boxed Boolean is unboxed on assignment, so passing null throws a NullPointerException;
	 * the other Boolean setters below behave the same way.
	 */
	public void setInitialSelection(Boolean initialSelection) {
		_initialSelection = initialSelection;
	}

	public boolean isCommonNameOnly() {
		return _commonNameOnly;
	}

	public void setCommonNameOnly(Boolean commonNameOnly) {
		_commonNameOnly = commonNameOnly;
	}

	public boolean isExcludeGroupsInList() {
		return _excludeGroupsInList;
	}

	public void setExcludeGroupsInList(Boolean excludeGroupsInList) {
		_excludeGroupsInList = excludeGroupsInList;
	}

	public boolean isExcludeAwarenessIcon() {
		return _excludeAwarenessIcon;
	}

	public void setExcludeAwarenessIcon(Boolean excludeAwarenessIcon) {
		_excludeAwarenessIcon = excludeAwarenessIcon;
	}

	public boolean isExcludeSearchInDir() {
		return _excludeSearchInDir;
	}

	public void setExcludeSearchInDir(Boolean excludeSearchInDir) {
		_excludeSearchInDir = excludeSearchInDir;
	}

	public boolean isDrawEmptyList() {
		return _drawEmptyList;
	}

	public void setDrawEmptyList(boolean drawEmptyList) {
		_drawEmptyList = drawEmptyList;
	}

	/**
	 * @return the _sSuffixList
	 */
	public static String[] getSuffixList() {
		return _sSuffixList;
	}

	/**
	 * @param suffixList the _sSuffixList to set
	 */
	public static void setSuffixList(String[] suffixList) {
		_sSuffixList = suffixList;
	}

	/**
	 * @return the _sExpPreLast
	 */
	public static String[] getExpPreLast() {
		return _sExpPreLast;
	}

	/**
	 * @param expPreLast the _sExpPreLast to set
	 */
	public static void setExpPreLast(String[] expPreLast) {
		_sExpPreLast = expPreLast;
	}

	/**
	 * @return the _sMailPrefSortNameType
	 */
	public static String getMailPrefSortNameType() {
		return _sMailPrefSortNameType;
	}

	/**
	 * @param mailPrefSortNameType the _sMailPrefSortNameType to set
	 */
	public static void setMailPrefSortNameType(String mailPrefSortNameType) {
		_sMailPrefSortNameType = mailPrefSortNameType;
	}
	
	/**
	 * @return the _sortNameType
	 */
	public String getOptionSortNameType() {
		return _sortNameType;
	}

	/**
	 * @param sortNameType the _sortNameType to set
	 */
	public void setOptionSortNameType(String sortNameType) {
		_sortNameType = sortNameType;
	}

	/**
	 * will return the sortNameType used for this typeahead
	 * @return sort name type from member level or mail preference level.
	 */
	public String getSortNameType() {
		// Example: with the instance value null and the shared value "2", this returns "2"; after
		// setOptionSortNameType("4") it returns "4" whatever the shared value is.
		return _sortNameType != null ? _sortNameType : _sMailPrefSortNameType;
	}
	/**
	 * set if this typeahead can select multiple results
	 */
	public void setDisplayMultipleResults(boolean displayMultipleResults){
		_bDisplayMultiResults = displayMultipleResults;
	}
	
	public boolean isDisplayMultiResults(){
		return _bDisplayMultiResults;
	}
}
