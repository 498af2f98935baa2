/*
 * Describes a selection property: the options a user picks from, the values stored behind them,
 * how many picks are allowed and how the choice is drawn. Every setting lives in the inherited
 * attribute store under the private string keys, and each getter casts what getAttribute returns;
 * callers here treat null as unset. calculateLayout and generateOptionsAndValueString pair options
 * and values by array index. validateTemplate checks the configured limits against each other and,
 * for hidden properties only, then runs validate on the value.
 */
package com.selmevio.pluto.presentation;

import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Locale;
import java.util.logging.Logger;

public class SelectionPropertyTemplate extends AbstractPropertyTemplate {

    protected static final Logger s_log = WCMLogger.getLogger(SelectionPropertyTemplate.class);

    /**
     * Layout codes for setLayout; AUTOMATIC, also assumed when no layout is stored, lets
     * calculateLayout choose from the option count.
     */
    public static int AUTOMATIC = 0;
    public static int CHECKBOXES_OR_RADIOBUTTONS = 1;
    public static int LISTBOX = 2;
    public static int PAGINGTABLE = 3;
    public static int PAGINGTABLE_WITH_DESCENDENTS = 4;

    /**
     * Attribute keys; each setter and getter pair shares one key, so changing a key string stops
     * these accessors finding values stored under the old one.
     */
    private static final String MIN_SELECTION = "MIN_SELECTION";
    private static final String MAX_SELECTION = "MAX_SELECTION";
    private static final String LAYOUT = "LAYOUT";
    private static final String SIZE = "SIZE";
    private static final String OPTIONS = "OPTIONS";
    private static final String VALUES = "VALUES";
    private static final String SINGLE_SELECTION = "SINGLE_SELECTION";

    /**
     * Values for setOptionSelectionType; SINGLE_OPTION is what getOptionSelectionType reports and
     * stores when nothing is set.
     */
    public static final int SINGLE_OPTION = 0;
    public static final int MULTIPLE_OPTION = 1;
    private static final String OPTION_SELECTION_TYPE = "OPTION_SELECTION_TYPE";

    public static final int USER_DEFINED = 0;
    public static final int USE_TAXONOMY = 1;
    public static final int USE_ALL_CATEGORIES = 0;
    public static final int USE_SELECTED_CATEGORIES = 1;
    private static final String ALL_CATEGORIES = "ALL_CATEGORIES";

    // -- Layout thresholds -----------------------------------------------------------------------------------------

    public static final int LIST_THRESHOLD = 5;
    /**
     * Both thresholds use a strict greater-than in calculateLayout: 5 options still get checkboxes
     * or radio buttons, 6 to 20 a list box, and 21 or more a paging table.
     */
    public static final int PAGING_TABLE_THRESHOLD = 20;

    private static final String ADD_TO_PROFILE = "ADD_TO_PROFILE";

    private static final String OPTION_TEXT_PROVIDER = "OPTION_TEXT_PROVIDER";

    public SelectionPropertyTemplate() {}

    protected SelectionPropertyTemplate(PersistencyConstructorArgument persistArg) {
        super(persistArg);
    }

    // -- Layout ----------------------------------------------------------------------------------------------------

    public Integer getLayout() {
        return (Integer) getAttribute(LAYOUT);
    }

    public void setLayout(Integer i) {
        setAttribute(LAYOUT, i);
    }

    /**
     * An explicit layout other than AUTOMATIC is returned as stored; AUTOMATIC or null is replaced
     * by one of three layouts chosen from the option count, with null options counted as zero.
     */
    public int calculateLayout() {

        int layout = getLayout() == null ? AUTOMATIC : getLayout().intValue();

        if (layout == AUTOMATIC) {
            int nOptions = (getOptions() == null) ? 0 : getOptions().length;
            if (nOptions > PAGING_TABLE_THRESHOLD) {
                layout = PAGINGTABLE;
            }
            else if (nOptions > LIST_THRESHOLD) {
                layout = LISTBOX;
            }
            else {
                layout = CHECKBOXES_OR_RADIOBUTTONS;
            }
        }

        return layout;
    }

    // -- Selection -------------------------------------------------------------------------------------------------

    /**
     * Maximum number of selections.
     */
    public Integer getMaxSelection() {
        // Null means no maximum; validate reads it as 0, which turns off every upper-limit check.
        return (Integer) getAttribute(MAX_SELECTION);
    }

    /**
     * Maximum number of selections.
     */
    public void setMaxSelection(Integer i) {
        setAttribute(MAX_SELECTION, i);
    }

    /**
     * Minimum number of selections.
     */
    public Integer getMinSelection() {
        // Null is read as 0 by validate, which turns off the lower-limit checks.
        return (Integer) getAttribute(MIN_SELECTION);
    }

    /**
     * Minimum number of selections.
     */
    public void setMinSelection(Integer i) {
        setAttribute(MIN_SELECTION, i);
    }

    // -- Options ---------------------------------------------------------------------------------------------------

    /**
     * The different options visible to end user. It is possible to provide an additional
     * set of backing values for an option using the setValues() method. In this case
     * options are user friendly display names.
     * @return array of displayable options for the user
     */
    public Object[] getOptions() {
        return (Object[]) getAttribute(OPTIONS);
    }

    /**
     * Merge the values and the given options together to a human readable form with the
     * '|' character separating the Value and the Option name when they are
     * different. Each option is on its own line.
     * 
     * eg: Value1 | Option1
     *     Option2
     *     Value3 | Option3
     *
     * @param options the options to merge with the values
     * @return the merged string, or null if there are no options
     */
    public String generateOptionsAndValueString(Object[] options) {
    	
    	// Stays null, and is returned as null, when options is null or empty.
    	String options_values = null;
    	
    	// Values come from the stored attribute while options come from the argument, so a caller
    	// can pass an edited option list and still pair it with the stored values by index.
    	String[] values = getValues();
    	if (options != null && options.length > 0){

        		StringBuilder objBuilder = new StringBuilder();
                for(int index = 0; index < options.length; index++){
                	
                	// A value is prefixed only when one exists at this index, is non-null and
                	// differs from the option; String.equals is false for a non-String option.
                	// Options {"Red","Blue","Green"} with values {"r","Blue"} give "r | Red",
                	// "Blue" and "Green" on separate lines, with no trailing line break.
                	if (values != null && values.length > 0 && values.length > index && values[index] != null && !values[index].equals(options[index])) {
	        			objBuilder.append(values[index]);
	        			objBuilder.append(" | ");
                	}
	                objBuilder.append(options[index]);
	                if(index + 1 < options.length){
		                objBuilder.append("\n");
	                }
                }
                
                options_values = objBuilder.toString();
        }
        return options_values;
    }

    /**
     * The different options visible to end user. The value of an option can be optionally set
     * using the setValues() method. In this case
     * options are user friendly display names.
     */
    public void setOptions(Object[] options) {
        setAttribute(OPTIONS, options);
    }

    /**
     * Stored values of the options. Each entry maps to the option
     * at the same array index in getOptions().
     */
    public String[] getValues() {
        return (String[]) getAttribute(VALUES);
    }

    /**
     * Sets the system friendly values that map to the user
     * friendly options at the same array index.
     */
    public void setValues(String[] values) {
        setAttribute(VALUES, values);
    }

    public void clearOptions() {
        // Stores null rather than an empty array; calculateLayout and
        // generateOptionsAndValueString both accept null options.
        setOptions(null);
    }

    /**
     * Resets the values to an empty array.
     */
    public void clearValues() {
        // Stores an empty array, which generateOptionsAndValueString treats like null values: no
        // option gets a prefix.
        setValues(new String[0]);
    }

    public Boolean isSingleSelection() {
        return (Boolean) getAttribute(SINGLE_SELECTION);
    }

    public void setSingleSelection(Boolean singleSelection) {
        setAttribute(SINGLE_SELECTION, singleSelection);
    }

    // -- Option Selection Type ---------------------------------------------------------------------------------------

    public void setOptionSelectionType(int optionSelectionType) {
        setAttribute(OPTION_SELECTION_TYPE, Integer.valueOf(optionSelectionType));
    }

    /**
     * This read has a side effect: when no type is stored it writes SINGLE_OPTION into the
     * attributes before returning it.
     */
    public int getOptionSelectionType() {

        int optionSelectionType = SINGLE_OPTION;

        if (getAttribute(OPTION_SELECTION_TYPE) != null) {
            optionSelectionType = ((Integer) getAttribute(OPTION_SELECTION_TYPE)).intValue();
        }
        else {
            setAttribute(OPTION_SELECTION_TYPE, Integer.valueOf(SINGLE_OPTION));
        }

        return optionSelectionType;
    }

    // -- All Categories --------------------------------------------------------------------------------------------

    public boolean isAllCategories() {
        // An unset flag reads as true, so all categories apply until setAllCategories(false) is
        // called; isAddToProfile defaults the same way.
        Boolean allCategories = (Boolean) getAttribute(ALL_CATEGORIES);

        if (allCategories != null) {
            return allCategories.booleanValue();
        }

        return true;
    }

    public void setAllCategories(boolean allCategories) {
        setAttribute(ALL_CATEGORIES, new Boolean(allCategories));
    }

    // -- Add To Profile --------------------------------------------------------------------------------------------

    public boolean isAddToProfile() {
        Boolean addToProfile = (Boolean) getAttribute(ADD_TO_PROFILE);

        if (addToProfile != null) {
            return addToProfile.booleanValue();
        }

        return true;
    }

    public void setAddToProfile(boolean addToProfile) {
        setAttribute(ADD_TO_PROFILE, new Boolean(addToProfile));
    }

    // -- Size ------------------------------------------------------------------------------------------------------

    public Integer getSize() {
        // validateTemplate rejects a stored size below 1; null passes.
        return (Integer) getAttribute(SIZE);
    }

    public void setSize(Integer i) {
        setAttribute(SIZE, i);
    }

    // -- Methods ---------------------------------------------------------------------------------------------------

    @Override
    public MessageContainer validate(Object value, String displayName, Locale locale) {
        // Checks a selection count, not the selected items: value must be an Integer or the cast
        // below fails. Missing limits become 0, and a limit of 0 is off.
        MessageContainer messageContainer = new MessageContainer();

        int selectionCount = ((Integer) value).intValue();

        int minSelection = (getMinSelection() != null) ? getMinSelection().intValue() : 0;
        int maxSelection = (getMaxSelection() != null) ? getMaxSelection().intValue() : 0;

        // A count of zero only triggers the mandatory check; the range checks below need at least
        // one selection.
        if (selectionCount == 0 && isMandatory()) {
            TemplateUtils.addMandatoryError(this, messageContainer, locale, displayName);
        }

        // At most one warning is added, tested in order. Min 2, max 2, count 3 gives the
        // exact-count warning; min 3, no max, count 1 gives less-than-minimum; no min, max 4,
        // count 5 gives more-than-maximum; min 2, max 5 with count 6 or 1 gives the range warning.
        // Limit breaches are warnings, not errors.
        if (selectionCount > 0) {
            if (minSelection == maxSelection && minSelection != selectionCount && minSelection > 0 && maxSelection > 0) {
                messageContainer.warning(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation", "SERV_VALIDATION_SELECTION_EXACT", new Object[] {
                        displayName, Integer.valueOf(minSelection) }, locale));
            }
            else if (selectionCount < minSelection && maxSelection == 0 && minSelection > 0) {
                messageContainer.warning(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation", "SERV_VALIDATION_SELECTION_LESS_THAN_MIN", new Object[] {
                        displayName, Integer.valueOf(minSelection) }, locale));
            }
            else if (selectionCount > maxSelection && minSelection == 0 && maxSelection > 0) {
                messageContainer.warning(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation", "SERV_VALIDATION_SELECTION_MORE_THAN_MAX", new Object[] {
                        displayName, Integer.valueOf(maxSelection) }, locale));
            }
            else if ((selectionCount < minSelection && minSelection > 0) || (selectionCount > maxSelection && maxSelection > 0)) {
                // Arguments here are min, max, then display name, whereas the other messages put
                // the display name first.
                messageContainer.warning(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation", "SERV_VALIDATION_SELECTION_RANGE", new Object[] {
                        Integer.valueOf(minSelection), Integer.valueOf(maxSelection), displayName }, locale));
            }
        }

        return messageContainer;
    }

    // -- Option Text Provider --------------------------------------------------------------------------------------

    public String getOptionTextProvider() {
        return (String) getAttribute(OPTION_TEXT_PROVIDER);
    }

    public void setTextProvider(String textProviderClassName) {
        setAttribute(OPTION_TEXT_PROVIDER, textProviderClassName);
    }

    // -- Validation ------------------------------------------------------------------------------------------------

    @Override
    public MessageContainer validateTemplate(Object value, String displayName, Locale locale) {

        // Each check runs independently, so several configuration errors can be reported together;
        // value is examined only in the hidden case at the end.
        MessageContainer messageContainer = new MessageContainer();

        Object[] formatterValues = new Object[] { displayName };

        Integer minSelection = getMinSelection();
        if (minSelection != null && minSelection.intValue() < 0) {
            messageContainer.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation", "SERV_VALIDATION_MIN_SELECT_LT_ZERO", formatterValues, locale));
        }

        if (getMaxSelection() != null && getMaxSelection().intValue() < 0) {
            messageContainer.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation", "SERV_VALIDATION_MAX_SELECT_LT_ZERO", formatterValues, locale));
        }

        // Compared only when both limits are set; an unset maximum is not read as 0 here, unlike
        // in validate.
        if (minSelection != null && getMaxSelection() != null && minSelection.intValue() > getMaxSelection().intValue()) {
            messageContainer.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation", "SERV_VALIDATION_MIN_SELECT_GT_MAX", formatterValues, locale));
        }

        // A minimum above the option count, say minimum 4 with 3 options, can never be met; null
        // options skip this check.
        if (minSelection != null && getOptions() != null && minSelection.intValue() > getOptions().length) {
            messageContainer.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation", "SERV_VALIDATION_MIN_SELECT_GT_OPTIONS", formatterValues, locale));
        }

        // Size 0 and negatives are rejected.
        if (getSize() != null && getSize().intValue() < 1) {
            messageContainer.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation", "SERV_VALIDATION_SIZE_SELECT_LT_ZERO", formatterValues, locale));
        }

        // Runs only when the configuration has no errors; for a hidden property value must then be
        // an Integer count, since validate casts it.
        if (!messageContainer.containsErrors()) {
            if (this.isHidden()) {
                MessageContainer validationResults = this.validate(value, displayName, locale);

                // Results from validate are kept only when they contain errors, with the
                // hidden-invalid error added to them before merging.
                if (validationResults.containsErrors()) {
                    TemplateUtils.addHiddenInvalidError(validationResults, locale, displayName);
                    messageContainer.addAll(validationResults);
                }
            }
        }

        return messageContainer;

    }

}
