package com.selmevio.pluto.presentation;

import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds a text field's display size, character and word limits and auto fill settings as named
 * attributes. It checks both entered values and the settings themselves. A limit that is unset is
 * null and imposes no check.
 */
public class TextPropertyTemplate extends AbstractPropertyTemplate
{
    private static final long serialVersionUID = 1L;

    protected final static Logger s_log = WCMLogger.getLogger(TextPropertyTemplate.class);

    public static final int DEFAULT_WIDTH = 50;
    public static final int DEFAULT_HEIGHT = 1;
    public static final int DEFAULT_HTML_HEIGHT = 15;
    public static final int DEFAULT_HTML_WIDTH = 85;
    public static final int DEFAULT_AUTO_FILL_LENGTH = 250;

    private static final String MIN_CHARS = "MIN_CHARS";
    private static final String MAX_CHARS = "MAX_CHARS";
    private static final String MIN_WORDS = "MIN_WORDS";
    private static final String MAX_WORDS = "MAX_WORDS";
    private static final String WIDTH = "WIDTH";
    private static final String HEIGHT = "HEIGHT";

    // Legacy auto fill flag, read only when AUTO_FILL_FIELD is not set
    private static final String GENERAL_BOOL_1 = "GENERAL_BOOL_1";

    private static final String AUTO_FILL_FIELD = "AUTO_FILL_FIELD";

    /**
     * Select the option of the field's value that are used for auto filling
     */
    private static final String AUTO_FILL_OPTION = "AUTO_FILL_OPTION";

    /**
     * Indicates auto fill is by field's name
     */
    public static final String AUTO_FILL_OPTION_NAME = "NAME";

    /**
     * Indicates auto fill is by field's title
     */
    public static final String AUTO_FILL_OPTION_TITLE = "TITLE";

    /**
     * Indicates auto fill is by a field's other value
     */
    public static final String AUTO_FILL_OPTION_ELEMENT = "ELEMENT";

    private static final String CRETURN = "\r\n";

    /**
     * These are the only values setAutoFillOption stores; anything else, including null, is
     * replaced by NAME.
     */
    private static final Set<String> s_autoFillOptions = new HashSet<String>(3);
    static {
        s_autoFillOptions.add(AUTO_FILL_OPTION_NAME);
        s_autoFillOptions.add(AUTO_FILL_OPTION_TITLE);
        s_autoFillOptions.add(AUTO_FILL_OPTION_ELEMENT);
    }

    /**
     * The name of the other field whose value is to be used for auto filling the
     * text field
     */
    private static final String AUTO_FILL_SOURCE_ELEMENT = "AUTO_FILL_SOURCE_ELEMENT";

    /**
     * The maximum number of characters that will be auto filled
     */
    private static final String AUTO_FILL_CHAR_COUNT = "AUTO_FILL_CHAR_COUNT";

    public TextPropertyTemplate()
    {
    }

    protected TextPropertyTemplate(PersistencyConstructorArgument arg)
    {
        super(arg);
    }

    public Integer getHeight()
    {
        return (Integer) getAttribute(HEIGHT);
    }

    public void setHeight(Integer integer)
    {
        setAttribute(HEIGHT, integer);
    }

    public Integer getWidth()
    {
        return (Integer) getAttribute(WIDTH);
    }

    public void setWidth(Integer integer)
    {
        setAttribute(WIDTH, integer);
    }

    public Integer getMaxChars()
    {
        return (Integer) getAttribute(MAX_CHARS);
    }

    public void setMaxChars(Integer integer)
    {
        if (s_log.isLoggable(Level.FINEST))
            s_log.log(
                Level.FINEST,
                "setMaxChars() to "
                    + integer);

        setAttribute(MAX_CHARS, integer);
    }

    public Integer getMaxWords()
    {
        return (Integer) getAttribute(MAX_WORDS);
    }

    public void setMaxWords(Integer integer)
    {
        setAttribute(MAX_WORDS, integer);
    }

    public Integer getMinChars()
    {
        return (Integer) getAttribute(MIN_CHARS);
    }

    public void setMinChars(Integer integer)
    {
        setAttribute(MIN_CHARS, integer);
    }

    public Integer getMinWords()
    {
        return (Integer) getAttribute(MIN_WORDS);
    }

    public void setMinWords(Integer integer)
    {
        setAttribute(MIN_WORDS, integer);
    }

    /**
     * Returns the maximum number of characters that will be auto filled, or the
     * default when not set
     * @return int Auto fill count
     */
    public int getAutoFillLength() {
    	// A missing attribute means unset, so the default of 250 is returned;
    	// checkEmptyAutoCharCount is the way to tell the two cases apart.
    	if (getAttribute(AUTO_FILL_CHAR_COUNT) == null )
    		return DEFAULT_AUTO_FILL_LENGTH;
        return ((Integer) getAttribute(AUTO_FILL_CHAR_COUNT)).intValue();
    }

    public void setAutoFillLength(int autoFillCount)
    {
        if (s_log.isLoggable(Level.FINEST))
            s_log.log(
                Level.FINEST,
                "setAutoFillLength()"
                    + " autofill count = "
                    + autoFillCount);

        // The int is autoboxed to an Integer, which matches the cast in getAutoFillLength.
        setAttribute(AUTO_FILL_CHAR_COUNT, autoFillCount);
    }

    /**
     * True only when no auto fill length has been stored, even though getAutoFillLength then
     * reports 250.
     */
    public boolean checkEmptyAutoCharCount(){
    	boolean isEmpty = false;
    	if (getAttribute(AUTO_FILL_CHAR_COUNT) == null)
    		isEmpty = true;
    	return isEmpty;
    }
    /**
     * Returns whether the text field is an auto-filled field
     *
     * @return True if the text field is auto-filled otherwise False
     */
    public boolean isAutoFillField()
    {
        // AUTO_FILL_FIELD wins whenever it is set. GENERAL_BOOL_1 is consulted only when
        // AUTO_FILL_FIELD was never stored, and with neither set the field is not auto filled.
        if (getAttribute(AUTO_FILL_FIELD) == null)
        {
            if (s_log.isLoggable(Level.FINEST))
                s_log.log(
                    Level.FINEST,
                    "isAutoFillField() AUTO_FILL_FIELD is null");

            if (getAttribute(GENERAL_BOOL_1) == null)
            {
                if (s_log.isLoggable(Level.FINEST))
                    s_log.log(
                        Level.FINEST,
                        "isAutoFillField() GENERAL_BOOL_1 is null");

                return false;
            }
            else
            {
                if (s_log.isLoggable(Level.FINEST))
                    s_log.log(
                        Level.FINEST,
                        "isAutoFillField() returning GENERAL_BOOL_1");

                return ((Boolean) getAttribute(GENERAL_BOOL_1)).booleanValue();
            }
        }
        else
        {
            if (s_log.isLoggable(Level.FINEST))
                s_log.log(
                    Level.FINEST,
                    "isAutoFillField() returning AUTO_FILL_FIELD");

            return ((Boolean) getAttribute(AUTO_FILL_FIELD)).booleanValue();
        }
    }

    /**
     * Used to denote whether the text field value will be auto-generated from
     * either its name, title or some other field's value
     *
     * @param autoFill
     */
    public void setFieldAutoFill(boolean autoFill)
    {
        if (s_log.isLoggable(Level.FINEST))
            s_log.log(
                Level.FINEST,
                "setAutoFillField() to "
                    + autoFill);

        // This always writes AUTO_FILL_FIELD, so GENERAL_BOOL_1 is ignored from then on for this
        // template.
        setAttribute(AUTO_FILL_FIELD, new Boolean(autoFill));
    }

    /**
     * Returns the option of the field's attribute that is used for generating
     * its value
     * @return String Name of the attribute from which the field's value is generated
     */
    public String getAutoFillOption()
    {
        String option = (String) getAttribute(AUTO_FILL_OPTION);

        // An unset option reads as NAME, the same value setAutoFillOption stores for unknown
        // input.
        if (option == null)
        {
            option = AUTO_FILL_OPTION_NAME;
        }

        if (s_log.isLoggable(Level.FINEST))
            s_log.log(
                Level.FINEST,
                "getAutoFillOption() returning "
                    + option);

        return option;
    }

    public void setAutoFillOption(String p_option)
    {
        if (s_log.isLoggable(Level.FINEST))
            s_log.log(
                Level.FINEST,
                "setAutoFillOption()"
                    + " p_option = "
                    + p_option);

        // If the input string is not NAME, TITLE or ELEMENT,
        // ensure that the new auto fill option is set to NAME
        if (!s_autoFillOptions.contains(p_option))
        {
            p_option = AUTO_FILL_OPTION_NAME;
        }

        if (s_log.isLoggable(Level.FINEST))
            s_log.log(
                Level.FINEST,
                "setAutoFillOption()"
                    + " setting AUTO_FILL_OPTION as p_option = "
                    + p_option);

        setAttribute(AUTO_FILL_OPTION, p_option);
    }

    /**
    * Returns the name of the text field, the value of which is used for
    * auto filling the text field
     */
    public String getAutoFillSourceElementName() {
        if (s_log.isLoggable(Level.FINEST))
            s_log.log(
                Level.FINEST,
                "getAutoFillSourceElementName() returning "
                    + getAttribute(AUTO_FILL_SOURCE_ELEMENT));

        // Null when no source element was stored. Changing the option away from ELEMENT does not
        // clear this value.
        return (String) getAttribute(AUTO_FILL_SOURCE_ELEMENT);

    }

    /**
    * Sets the name of the text field, the value of which is used for
    * auto filling the text field
     */
    public void setAutoFillSourceElementName(String elementName) {
        if (s_log.isLoggable(Level.FINEST))
            s_log.log(
                Level.FINEST,
                "setAutoFillSourceElementName()"
                    + " setting AUTO_FILL_SOURCE_ELEMENT as = "
                    + elementName);

        setAttribute(AUTO_FILL_SOURCE_ELEMENT, elementName);
    }

    /**
     * Counts the given word's tokens
     *
     * @param text
     * @return int
     */
    protected int countWords(String text)
    {
        // Words are runs separated by StringTokenizer's default delimiters: space, tab, newline,
        // carriage return and form feed. "one  two\nthree" counts 3, and an all-blank string
        // counts 0.
        return new StringTokenizer(text).countTokens();
    }

    /**
     * Validates the value against the mandatory flag and the character and
     * word limits.
     *
     * @param value Object
     * @param key String
     * @param locale Locale
     * @return MessageContainer
     */
    public MessageContainer validate(Object value, String key, Locale locale)
    {
        MessageContainer messageContainer = new MessageContainer();
        // The value must be a String or null; any other type fails this cast.
        String stringValue = (String) value;

        // A null or blank value on a mandatory field gets only the mandatory error, and the length
        // limits are not checked.
        if ((stringValue == null || stringValue.trim().length() <= 0) && isMandatory())
        {
            TemplateUtils.addMandatoryError(this, messageContainer, locale, key);
            return messageContainer;
        }

        int charCount = 0;
        int wordCount = 0;
        if (stringValue != null)
        {
            // Each CRLF pair counts as one character, so "a\r\nb" counts 3, not 4. A lone CR or LF
            // still counts as one.
            charCount = stringValue.replaceAll(CRETURN, "\n").length();
            wordCount = countWords(stringValue);
        }
        // A null value leaves both counts at 0. That skips the minimum checks below, but the
        // maximum checks still run.
        validateValueLength(messageContainer, locale, key, charCount, wordCount);

        return messageContainer;
    }

/**
 * Adds warnings, never errors, for counts outside the configured limits. At most one character
 * warning and one word warning are added. When both could apply, the minimum check takes
 * precedence.
 */
protected void validateValueLength(
        MessageContainer messageContainer,
        Locale locale,
        String key,
        int charCount,
        int wordCount)
    {
        int minChars = 0;
        int maxChars = Integer.MAX_VALUE;
        boolean hasMinChars = false;
        boolean hasMaxChars = true;
        boolean minAndMaxChars = false;
        boolean isAutoFillField = isAutoFillField();

        // Handle the autofill case, where we impose a maximum count
        if (isAutoFillField)
        {
            maxChars = getAutoFillLength();
            hasMaxChars = true;
        }
        else
        {
            hasMinChars = (getMinChars() != null);
            if (hasMinChars)
            {
                minChars = getMinChars().intValue();
            }

            hasMaxChars = (getMaxChars() != null);
            if (hasMaxChars)
            {
                maxChars = getMaxChars().intValue();
            }

            minAndMaxChars = hasMinChars && hasMaxChars;
        }

        // First check character counts and limits
        if (charCount != 0 && hasMinChars && charCount < minChars)
        {
            // When both limits are set, a single "between" message covers either side.
            if (minAndMaxChars)
            {
                messageContainer.warning(
                ResourceBundleUtils.getFormattedString(
                "com.selmevio.pluto.presentation.validation",
                "SERV_VALIDATION_TEXT_BETWEEN_CHARS",
                new Object[] { key, getMinChars(), getMaxChars(), Integer.valueOf(
                charCount)}, locale));
            }
            else
            {
                messageContainer.warning(
                ResourceBundleUtils.getFormattedString(
                "com.selmevio.pluto.presentation.validation",
                "SERV_VALIDATION_TEXT_LESS_THAN_MIN_CHARS",
                new Object[] { key, getMinChars(), Integer.valueOf(
                charCount)}, locale));
            }
        }
        else if (hasMaxChars && charCount > maxChars)
        {
            if (minAndMaxChars)
            {
                messageContainer.warning(
                ResourceBundleUtils.getFormattedString(
                "com.selmevio.pluto.presentation.validation",
                "SERV_VALIDATION_TEXT_BETWEEN_CHARS",
                new Object[] { key, getMinChars(), getMaxChars(), Integer.valueOf(
                charCount)}, locale));
            }
            else
            {
                messageContainer.warning(
                ResourceBundleUtils.getFormattedString(
                "com.selmevio.pluto.presentation.validation",
                "SERV_VALIDATION_TEXT_MORE_THAN_MAX_CHARS",
                new Object[] { key, getMaxChars(), Integer.valueOf(
                charCount)}, locale));
            }
        }

        if (!isAutoFillField)
        {
            // Do the same for words, flagging errors where necessary
            boolean minAndMaxWords = (getMinWords() != null) && (getMaxWords() != null);
            // As with characters, zero words (blank text) is exempt from the minimum.
            if (wordCount != 0 && getMinWords() != null && wordCount < getMinWords().intValue())
            {
                if (minAndMaxWords)
                {
                    messageContainer.warning(
                    ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.presentation.validation",
                    "SERV_VALIDATION_TEXT_BETWEEN_WORDS",
                    new Object[] { key, getMinWords(), getMaxWords(), Integer.valueOf(
                    wordCount)}, locale));
                }
                else
                {
                    messageContainer.warning(
                    ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.presentation.validation",
                    "SERV_VALIDATION_TEXT_LESS_THAN_MIN_WORDS",
                    new Object[] { key, getMinWords(), Integer.valueOf(
                    wordCount)}, locale));
                }
            }
            else if (getMaxWords() != null && wordCount > getMaxWords().intValue())
            {
                if (minAndMaxWords)
                {
                    messageContainer.warning(
                    ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.presentation.validation",
                    "SERV_VALIDATION_TEXT_BETWEEN_WORDS",
                    new Object[] { key, getMinWords(), getMaxWords(), Integer.valueOf(
                    wordCount)}, locale));
                }
                else
                {
                    messageContainer.warning(
                    ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.presentation.validation",
                    "SERV_VALIDATION_TEXT_MORE_THAN_MAX_WORDS",
                    new Object[] { key, getMaxWords(), Integer.valueOf(
                    wordCount)}, locale));
                }
            }
        }
    }

    /**
     * Checks the template's own settings and returns errors. When the field is hidden and not auto
     * filled, comp is also validated as the field's current value.
     */
    public MessageContainer validateTemplate(
        Object comp,
        String key,
        Locale locale)
    {
        final String methodName = "TextPropertyTemplate[validateTemplate] ";

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest(
                methodName
                    + "===>");
            s_log.finest(
                methodName
                    + "fieldName: "
                    + key);
            s_log.finest(
                methodName
                    + "mandatory: "
                    + isMandatory());
        }

        MessageContainer retVal = new MessageContainer();
        Object[] args = { key };

        // Check that the height is greater than zero if set
        if (getHeight() != null && getHeight().intValue() < 1)
        {
            retVal.error(
                ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.presentation.validation",
                    "SERV_VALIDATION_TEXT_FIELD_HEIGHT_ZERO",
                    args,
                    locale));
        }
        // Check that the width is greater than zero if set
        if (getWidth() != null && getWidth().intValue() < 1)
        {
            retVal.error(
                ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.presentation.validation",
                    "SERV_VALIDATION_TEXT_FIELD_WIDTH_ZERO",
                    args,
                    locale));
        }
        // Check that min/max chars are at least one for mandatory fields
        Integer min = getMinChars();
        // For mandatory fields a limit of 0 is rejected too. A negative limit is also caught by
        // the non-negative checks below, so a mandatory field with -1 gets two errors.
        if (min != null && min.intValue() < 1 && isMandatory())
        {
            retVal.error(
                ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.presentation.validation",
                    "SERV_VALIDATION_TEXT_MIN_CHARS_ONE",
                    args,
                    locale));
        }
        Integer max = getMaxChars();
        if (max != null && max.intValue() < 1 && isMandatory())
        {
            retVal.error(
                ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.presentation.validation",
                    "SERV_VALIDATION_TEXT_MAX_CHARS_ONE",
                    args,
                    locale));
        }
        // Check that min is not negative
        if (getMinChars() != null && getMinChars().intValue() < 0)
        {
            retVal.error(
                ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.presentation.validation",
                    "SERV_VALIDATION_TEXT_MIN_CHARS_ZERO",
                    args,
                    locale));
        }
        // Check that max is not negative
        if (getMaxChars() != null && getMaxChars().intValue() < 0)
        {
            retVal.error(
                ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.presentation.validation",
                    "SERV_VALIDATION_TEXT_MAX_CHARS_ZERO",
                    args,
                    locale));
        }
        // Check that min is less than or equal to max
        if (getMinChars() != null
            && getMaxChars() != null
            && getMinChars().intValue() > getMaxChars().intValue())
        {
            retVal.error(
                ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.presentation.validation",
                    "SERV_VALIDATION_TEXT_MIN_CHARS_GT_MAX",
                    args,
                    locale));
        }
        // Check that min/max words are at least one for mandatory fields
        min = getMinWords();
        if (min != null && min.intValue() < 1 && isMandatory())
        {
            retVal.error(
                ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.presentation.validation",
                    "SERV_VALIDATION_TEXT_MIN_WORDS_ONE",
                    args,
                    locale));
        }
        max = getMaxWords();
        if (max != null && max.intValue() < 1 && isMandatory())
        {
            retVal.error(
                ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.presentation.validation",
                    "SERV_VALIDATION_TEXT_MAX_WORDS_ONE",
                    args,
                    locale));
        }
        // Check that min is not negative
        if (getMinWords() != null && getMinWords().intValue() < 0)
        {
            retVal.error(
                ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.presentation.validation",
                    "SERV_VALIDATION_TEXT_MIN_WORDS_ZERO",
                    args,
                    locale));
        }
        // Check that max is not negative
        if (getMaxWords() != null && getMaxWords().intValue() < 0)
        {
            retVal.error(
                ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.presentation.validation",
                    "SERV_VALIDATION_TEXT_MAX_WORDS_ZERO",
                    args,
                    locale));
        }
        // Check that min is less than or equal to max
        if (getMinWords() != null
            && getMaxWords() != null
            && getMinWords().intValue() > getMaxWords().intValue())
        {
            retVal.error(
                ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.presentation.validation",
                    "SERV_VALIDATION_TEXT_MIN_WORDS_GT_MAX",
                    args,
                    locale));
        }

        // Check that max chars can hold the minimum number of words
        if (getMinWords() != null
            && getMaxChars() != null)
        {
        	int minWords = getMinWords().intValue();
        	if (getMaxChars().intValue() < (2 * minWords - 1))
        	{
        		retVal.error(
        				ResourceBundleUtils.getFormattedString(
        						"com.selmevio.pluto.presentation.validation",
        						"SERV_VALIDATION_TEXT_MIN_WORDS_GT_MAX_CHARS",
        						args,
        						locale));
        	}
        }
        
        // A hidden, non auto-filled field must still hold a valid value
        if (! retVal.containsErrors()
            && this.isHidden()
            && !this.isAutoFillField())
        {
            // Validate the current value
            MessageContainer templateCheck = validate(comp, key, locale);

            if (templateCheck.containsErrors())
            {
                // Add the error message to the returned messages.
                TemplateUtils.addHiddenInvalidError(retVal, locale, key);
                retVal.addAll(templateCheck);
            }
        }

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest(
                methodName
                    + "<===");
        }

        return retVal;
    }
}
