package com.ibm.workplace.elearn.model;

import com.ibm.workplace.elearn.util.ValidationUtil;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Custom Field helper class
 * <p>Contains both record data ({@link CustomFieldBean}), options list and deleted options list
 */
public class CustomFieldHelper implements DynamicField, Serializable
{
	private static final long serialVersionUID = -1423511622675404721L;
	
	/**
	 * Custom Field Bean (record)
	 */
	private CustomFieldBean mCstmFldBean = null;
	/**
	 * List of String OIDs identifying deleted options
	 * @see #getDeletedOptions()
	 */
	private List mDeletedOptionOids = new ArrayList(25);
	/**
	 * List of String OIDs identifying deleted values
	 * @see #getDeletedValues()
	 */
	private List mDeletedValueOids = new ArrayList(25);
	/**
	 * Custom field value bean for new values
	 */
	private CustomFieldValueBean mNewCstmValBean = null;

	/**
	 * Name field (VARCHAR {@value #NAME_LEN})
	 */
	public static final String NAME = "NAME";
	/**
	 * Default value field (VARCHAR {@value #DEFAULT_VAL_LEN})
	 */
	public static final String DEFAULT_VAL = "DEFAULT_VAL";
	public static final boolean NAME_REQ = true;
	/**
	 * Maximum length of custom field NAME
	 * @see #getName()
	 */
	public static final int NAME_LEN = 128;
	/**
	 * Maximum length of custom field VALUE
	 * @see #DEFAULT_VAL
	 */
	public static final int DEFAULT_VAL_LEN = 254;
	/**
	 * Maximum length of custom field VAL
	 * @see CustomFieldValueBean#getVal
	 */
	public static final int VALUE_LEN = 256;

	/**
	 * Create a new custom field bean with no OID
	 */
	public CustomFieldHelper()
	{
		super();
		// The wrapped bean is set here and only replaced through setCustomFieldBean; every
		// accessor except resetState reads it without a null check.
		mCstmFldBean = new CustomFieldBean();
	}

	/**
	 * Reset dirty state to false
	 */
	public void resetState()
	{
		// Either bean may be null here: the record after setCustomFieldBean(null), and the new
		// value until setVal creates one.
		if (null != mCstmFldBean) {
			mCstmFldBean.resetState();
		}
		if (null != mNewCstmValBean) {
			mNewCstmValBean.resetState();
		}
	}
	
	/**
	 * Get custom field bean
	 * @return mCstmFldBean
	 */
	public CustomFieldBean getCustomFieldBean()
	{
		return mCstmFldBean;
	}
	
	/**
	 * Set CustomFieldBean for this CustomFieldHelper
	 * @param cstmFldBean custom field bean to assign to this custom field
	 */
	public void setCustomFieldBean(CustomFieldBean cstmFldBean)
	{
		// Replaces only the record; the deleted OID lists and any pending new value stay as they
		// were.
		mCstmFldBean = cstmFldBean;
	}

	/**
	 * Delete an option for this custom field
	 * @param cstmFldOptOid OID of custom field option to delete
	 */
	public void deleteOptionByOid(String cstmFldOptOid)
	{
		// The OID must be non-null, since equals is called on it. Only the first matching option
		// is removed.
		List options = mCstmFldBean.getCustomFieldOptions();
		Iterator optItr = options.iterator();
		
		while (optItr.hasNext()) {
			CustomFieldOptionBean option = (CustomFieldOptionBean)optItr.next();
			if (cstmFldOptOid.equals(option.getOid())) {
				options.remove(option);
				/*
				 * Add the deleted option's OID to a list so that it can be
				 * marked as deleted later
				 */
				mDeletedOptionOids.add(option.getOid());
				// The loop must end right after remove, because the list was changed outside the
				// iterator and a further next() on a fail-fast iterator throws
				// ConcurrentModificationException.
				break;
			}
		}
	}

	/**
	 * Delete an option by a given option value
	 * @param cstmFldOptVal
	 */
	public void deleteOptionByValue(String cstmFldOptVal)
	{
		// The value must be non-null and is matched exactly, case included. Only the first match
		// is removed; later duplicates stay.
		List options = mCstmFldBean.getCustomFieldOptions();
		/*
		 * Iterate over the options looking for the first matching value.
		 */
		Iterator optItr = options.iterator();
		while (optItr.hasNext()) {
			CustomFieldOptionBean option = (CustomFieldOptionBean)optItr
					.next();

			if (cstmFldOptVal.equals(option.getVal())) {
				options.remove(option);
				/*
				 * Add the deleted option's OID (if present) to a list so
				 * that it can be marked as deleted later.
				 * A new option that has no OID yet is not marked as deleted.
				 */
				String cstmFldOptOid = option.getOid();
				if (null != cstmFldOptOid) {
					mDeletedOptionOids.add(cstmFldOptOid);
				}
				break;
			}
		}
	}

	/**
	 * Delete a value from this custom field by a given value OID.
	 * <p>Note the deleted value OIDs are not physically deleted by this method.
	 * @param cstmFldValOid OID of custom field value to delete
	 * @see #getDeletedValues
	 */
	public void deleteValueByOid(String cstmFldValOid)
	{
		// Same rules as deleteOptionByOid: the OID must be non-null, only the first match is
		// removed, and the loop stops at once after the removal.
		List values = mCstmFldBean.getCustomFieldValues();
		Iterator valItr = values.iterator();
		
		while (valItr.hasNext()) {
			CustomFieldValueBean value = (CustomFieldValueBean)valItr.next();
			if (cstmFldValOid.equals(value.getOid())) {
				values.remove(value);
				/*
				 * Add the deleted value's OID to a list so that it can be
				 * marked as deleted later
				 */
				mDeletedValueOids.add(value.getOid());
				break;
			}
		}
	}

	/**
	 * Delete a value by a given value
	 * <p> See note in @see #deleteValueByOid
	 * @param cstmFldVal
	 * @see #deleteValueByOid
	 */
	public void deleteValueByVal(String cstmFldVal)
	{
		// The value must be non-null. Only the first exact match is removed, and the loop stops at
		// once after the removal.
		List values = mCstmFldBean.getCustomFieldValues();
		/*
		 * Iterate over the values looking for the first matching value.
		 */
		Iterator valItr = values.iterator();
		while (valItr.hasNext()) {
			CustomFieldValueBean value = (CustomFieldValueBean)valItr.next();

			if (cstmFldVal.equals(value.getVal())) {
				values.remove(value);
				/*
				 * Add the deleted value's OID (if present) to a list so
				 * that it can be marked as deleted later.
				 */
				String cstmFldValOid = value.getOid();
				if (null != cstmFldValOid) {
					mDeletedValueOids.add(cstmFldValOid);
				}
				break;
			}
		}
	}

	/**
	 * Get list of deleted options as String values
	 * @return list of String OID values
	 */
	public List getDeletedOptions()
	{
		// The field itself is returned. Nothing in this class clears it, so it keeps every OID
		// recorded since construction, including the null entries added by replaceOptions.
		return mDeletedOptionOids;
	}

	/**
	 * Get list of deleted values as String values
	 * @return list of String OID values
	 */
	public List getDeletedValues()
	{
		// The field itself is returned. Nothing in this class clears it.
		return mDeletedValueOids;
	}

	/**
	 * Get Custom field value attached to this custom field
	 * @return custom field bean for newly added value
	 */
	public CustomFieldValueBean getNewCustomFieldValue()
	{
		// Null until setVal is called while the value list is empty. This bean is kept apart from
		// the value list.
		return mNewCstmValBean;
	}

	/**
	 * Get a list of all option values as Strings
	 * @return list of all option values as Strings
	 */
	public List getOptionValues()
	{
		// Builds a new list in option order, so changing the result leaves the options untouched.
		// No options gives an empty list.
		List allOptions = mCstmFldBean.getCustomFieldOptions();
		ArrayList values = new ArrayList(25);
		// put values in the list
		for (int i = 0; i < allOptions.size(); i++) {
			CustomFieldOptionBean option = (CustomFieldOptionBean)allOptions
					.get(i);
			values.add(option.getVal());
		}

		// This list will NOT be modified; shed excess capacity
		values.trimToSize();

		return values;
	}

	/**
	 * Get a parameter name for this custom field; the "uniquefy" algorithm
	 * turns the name of the custom field into a distinct set of numbers.
	 * We use Unicode so that non-English characters can also be handled.
	 * @return name modified into distinct set of numbers
	 */
	public String getParameterName()
	{
		// Each char is appended as its decimal UTF-16 code with no separator; for example, name
		// "AB" gives "6566". The name must be non-null.
		String name = mCstmFldBean.getName();
		int length = name.length();

		// This is only the starting capacity: codes above 9999 take five digits, and the buffer
		// grows to fit them.
		StringBuffer hashedName = new StringBuffer(length * 4);

		for (int i = 0; i < length; i++) {
			int ch = name.charAt(i);
			hashedName.append(ch);
		}
		return hashedName.toString();
	}
	
	/**
	 * Does this custom field have any values?
	 * @return true if it has at least one value
	 */
	public boolean hasVal()
	{
		// Counts only the stored value list. A pending value from setVal is not included.
		List valueList = getCustomFieldValues();
		return (valueList.size() > 0);
	}
	
	/**
	 * Does this custom field allow for unique values in the database
	 * (not multiple values for the same custom field object)?<p>
	 * Custom field helper only stores single values, so always unique!
	 * @return true if this is unique<br>
	 * 	false if multiple values are allowed
	 */
	public boolean hasUniqueValues()
	{
		return true;
	}

	/**
	 * Replace options with a new list of all valid options
	 * @param newOptions new list of (String) values for all the options
	 */
	public void replaceOptions(List newOptions)
	{
		// use a "blank" list since can't delete while iterating on original
		List options = mCstmFldBean.getCustomFieldOptions();
		
		// Delete all options from the options list
		List removeOptions = new ArrayList(options.size());
		Iterator optItr = options.iterator();
		while (optItr.hasNext()) {
			CustomFieldOptionBean option = (CustomFieldOptionBean)optItr
					.next();
			/*
			 * Every removed option's OID is recorded, whether or not the
			 * option has been saved yet.
			 */
			mDeletedOptionOids.add(option.getOid());
			removeOptions.add(option);
		}
		options.removeAll(removeOptions);

		// Now create the new options and attach them to the options list
		Iterator newOptItr = newOptions.iterator();
		while (newOptItr.hasNext()) {
			String newOptVal = (String)newOptItr.next();

			// New options get no OID and no display order. They are appended in the order given,
			// and every element of newOptions must be a String.
			CustomFieldOptionBean newOption = new CustomFieldOptionBean();
			newOption.setVal(newOptVal);
			options.add(newOption);
		}
	}
	
	/**
	 * Set the given (String) value as a new option<p>
	 * The option length is not checked here.
	 * @param	newCustomFieldOption
	 */
	public void setOption(String newCustomFieldOption)
	{
		CustomFieldOptionBean option = new CustomFieldOptionBean();
		option.setVal(newCustomFieldOption);
		
		// Appended at the end with no display order set, so the list position is its only order.
		mCstmFldBean.getCustomFieldOptions().add(option);
	}
	
	/**
	 * Add an option with specific display order
	 * @param optionVal value to assign option
	 * @param displayOrder position of the option within option list
	 */
	public void setOption(String optionVal, int displayOrder)
	{
		/*
		 * First add the option and its display order, then shift the display
		 * orders of the remaining successors.
		 */
		CustomFieldOptionBean option = new CustomFieldOptionBean(optionVal,
				displayOrder);
		List options = mCstmFldBean.getCustomFieldOptions();
		// displayOrder must be between 0 and the current size, or add throws
		// IndexOutOfBoundsException. For example, with orders 0, 1, 2, inserting at 1 gives the
		// new option 1, and the old 1 and 2 become 2 and 3.
		options.add(displayOrder, option);
		
		for (int i = (displayOrder + 1), size = options.size(); i < size; i++) {
			/*
			 * The options list is assumed to be ordered by display order.
			 */
			CustomFieldOptionBean nextOption = (CustomFieldOptionBean)options
					.get(i);
			// From displayOrder onward, each display order is set to its list index. Earlier
			// entries are left alone.
			nextOption.setDisplayOrder(i);
		}
	}
	
	/**
	 * Set a List of *new* Custom Field Options values.<p>
	 * Loop over list by calling {@link #setOption(java.lang.String)}<br>
	 * See note in {@link #setOption(java.lang.String)} about validating options
	 * @param newCFOptValsList List of String objects of custom field option values
	 */
	public void setOptions(List newCFOptValsList)
	{
		// Options are appended in list order, and each element must be a String.
		for (int i = 0, size = newCFOptValsList.size(); i < size; i++) {
			String option = (String)newCFOptValsList.get(i);
			setOption(option);
		}
	}
	
	/* --------------------------------------------------------------------
	 * JavaBean properties for getting attributes from the Custom Field
	 * bean directly
	 * -------------------------------------------------------------------- */
	
	/**
	 * Get OID of custom field record {@link #getCustomFieldBean}
	 * @return OID of wrapped custom field bean
	 */
	public String getOid()
	{
		return mCstmFldBean.getOid();
	}
	
	/**
	 * Set a new OID for our CustomField record
	 * @param oid OID to set for the custom field
	 */
	public void setOid(String oid)
	{
		mCstmFldBean.setOid(oid);
	}
	
	public Timestamp getCreatedate()
	{
		return mCstmFldBean.getCreatedate();
	}

	/**
	 * Get the NAME of the custom field (not the name + one of its values!)
	 * @return the name of this custom field
	 */
	public String getName()
	{
		return mCstmFldBean.getName();
	}

	/**
	 * Set a NAME for this custom field
	 * <p>Name is limited to {@link #NAME_LEN}
	 * @param val name to assign to the custom field
	 */
	public void setName(String val)
	{
		mCstmFldBean.setName(val);
	}

	/**
	 * Get DOMAIN_ID of domain that custom field belongs to
	 * @return domain_id value
	 * @see CustomFieldBean#getDomainId
	 */
	public int getDomainId()
	{
		return mCstmFldBean.getDomainId();
	}

	/**
	 * Set DOMAIN_ID for this custom field
	 * @param domainId
	 * @see CustomFieldBean#setDomainId
	 */
	public void setDomainId(int domainId)
	{
		mCstmFldBean.setDomainId(domainId);
	}

	/**
	 * Get TYPE for the custom field
	 * @return type value
	 */
	public int getType()
	{
		return mCstmFldBean.getType();
	}

	/**
	 * Set TYPE of this custom field
	 * @param type custom field type
	 */
	public void setType(int type)
	{
		mCstmFldBean.setType(type);
	}

	/**
	 * Get default value string specified for a custom field.<p>
	 * @return String default value for the custom field, or null if not present
	 */
	public String getDefaultValue()
	{
		return mCstmFldBean.getDefaultValue();
	}

	/**
	 * Set default value of a custom field.<p>
	 * @param defaultValue new default value for the custom field
	 */
	public void setDefaultValue(String defaultValue)
	{
		mCstmFldBean.setDefaultValue(defaultValue);
	}

	/**
	 * Get REQUIRED value of custom field
	 * @return REQUIRED value for this custom field
	 */
	public boolean getRequired()
	{
		return mCstmFldBean.getRequired();
	}

	/**
	 * Set REQUIRED value of custom field: true means custom field
	 * MUST be given a value before submitting
	 * @param required true: value is REQUIRED<br>
	 * 					false: value is OPTIONAL
	 */
	public void setRequired(boolean required)
	{
		mCstmFldBean.setRequired(required);
	}

	/**
	 * Get SEARCHABLE value for this custom field
	 * @return SEARCHABLE value for this custom field
	 */
	public boolean getSearchable()
	{
		return mCstmFldBean.getSearchable();
	}

	/**
	 * Set SEARCHABLE value for this custom field.<p>
	 * <CODE>true</CODE>: field is searchable;<br>
	 * <CODE>false</CODE>: not searchable
	 * @param searchable
	 */
	public void setSearchable(boolean searchable)
	{
		mCstmFldBean.setSearchable(searchable);
	}

	/**
	 * Get the active state of this custom field
	 * @return active state
	 */
	public boolean getActive()
	{
		return mCstmFldBean.getActive();
	}

	/**
	 * Set ACTIVE state of this custom field
	 * @param active value for custom field
	 */
	public void setActive(boolean active)
	{
		mCstmFldBean.setActive(active);
	}

	/**
	 * Set CUSTOMFIELD_OPTIONS
	 * @param customFieldOptions options list
	 */
	public void setCustomFieldOptions(List customFieldOptions)
	{
		mCstmFldBean.setCustomFieldOptions(customFieldOptions);
	}

	/**
	 * Get CUSTOMFIELD_OPTIONs
	 * @return option list
	 */
	public List getCustomFieldOptions()
	{
		return mCstmFldBean.getCustomFieldOptions();
	}

	/**
	 * Set CUSTOMFIELD_VALUES
	 * @param customFieldValues value list
	 */
	public void setCustomFieldValues(List customFieldValues)
	{
		mCstmFldBean.setCustomFieldValues(customFieldValues);
	}
	
	public List getCustomFieldValues()
	{
		return mCstmFldBean.getCustomFieldValues();
	}

	/**
	 * Get the String value of a the first custom field value attached
	 * to this custom field
	 * @return custom field value as String
	 */
	public String getVal()
	{
		String value = null;
		List valueList = getCustomFieldValues();
		
		// Returns only the first value. The result is null when the list is null or empty, even if
		// setVal has made a pending new value.
		if ((null != valueList) && (valueList.size() > 0)) {
			value = ((CustomFieldValueBean)valueList.get(0)).getVal();
		}
		
		return value;
	}

	/**
	 * Set VAL on a custom field; add *new* value to the VAL list.
	 * <p> <B>Note<B> nothing is saved to the database at this point!<br>
	 * The bean/objects must be updated on the database through saving (updating or creating on DB)
	 * @param newValue new value to add to the CUSTOMFIELD_VALUES list
	 * @param locale locale of the language values for this custom field
	 */
	public void setVal(String newValue, Locale locale)
	{
		/*
		 * Only ONE value is stored for a custom field.
		 */
		List valueList = getCustomFieldValues();
		// If this value exists - update it (ONLY update one value)
		if (valueList.size() > 0) {
			((CustomFieldValueBean)valueList.get(0)).setVal(newValue, locale);
		}
		// Otherwise - set a NEW value and it will be inserted as new later on
		else {
			// With no stored value, the new bean is held apart from the list. A second call before
			// saving replaces it, and no OID or link is set here.
			CustomFieldValueBean value = new CustomFieldValueBean();
			
			value.setVal(newValue, locale);
			mNewCstmValBean = value;
		}
	}
	
	/**
	 * Update any values that are associated with the given custom field
	 * <p> <B>Note<B> nothing is saved to the database at this point!<br>
	 * The bean/objects must be updated on the database through saving (updating or creating on DB)
	 * @param oldVal OID of the existing custom field value to replace
	 * @param newVal new value to assign to the custom field
	 * @param locale locale of the old and new values
	 */
	public void updateVal(String oldVal, String newVal, Locale locale)
	{
		// Every value with that OID is updated, not just the first. Each stored value must have a
		// non-null OID, since equals is called on it.
		List vals = getCustomFieldValues();
		Iterator valItr = vals.iterator();
		while (valItr.hasNext()) {
			CustomFieldValueBean value = (CustomFieldValueBean)valItr.next();
			if (value.getOid().equals(oldVal)) {
				value.setVal(newVal, locale);
			}
		}
	}
	
	public boolean isRequired()
	{
		return getRequired();
	}
	
	/**
	 * Set lazily by getValidationLabelId; once set, the same id is used for the life of the
	 * object.
	 */
	public String validationId = null;
	/**
	 * Label for Options for this custom field
	 */
	public static final String OPTIONS = "options";
	
	/**
	 * Get label for validation labels (unique to this custom field)
	 * @return validation label id
	 */
	public String getValidationLabelId()
	{
		// Generated once per instance and cached, so all labels for this field share one id.
		if (null == validationId) {
			validationId = ValidationUtil.generateValidationLabelId();
		}
		return validationId;
	}
	
	/**
	 * Get validation label for a composite label (includes this bean's label ID)
	 * @param compositeLabel label to extend with this custom field's validation id
	 * @return composite validation label for this custom field
	 * @see #getValidationLabelId()
	 */
	public String getValidationLabelId(String compositeLabel)
	{
		StringBuffer validationLabel = new StringBuffer(50);
		validationLabel.append(getValidationLabelId());
		validationLabel.append('-');
		// The result has the form "<id>-<compositeLabel>".
		validationLabel.append(compositeLabel);
		return validationLabel.toString();
	}

	/**
	 * Generate validation information for Custom Field.
	 * @return Hashtable of validation errors for custom field
	 */
	public Hashtable validate()
	{
		Hashtable errors = new Hashtable(25);
		// validate the Name field (required && max length)
		String name = getName();
		// The required check and the length check both report under the NAME property.
		ValidationUtil.validate(errors, name, new String[] {"required"}, NAME);
		ValidationUtil.validateLength(errors, name, NAME_LEN, NAME);

		// validate default value field (max length)
		String defVal = getDefaultValue();
		// The default value gets only a length check, with no required rule.
		ValidationUtil.validateLength(errors, defVal, DEFAULT_VAL_LEN, DEFAULT_VAL);
		
		return errors;
	}
	
	/**
	 * Generate validation information for Custom Field Value
	 * @return Hashtable of validation errors for custom field value
	 */
	public Hashtable validateValue()
	{
		Hashtable errorPanel = new Hashtable(25);
		
		// set the value to the current value;
		// on validation of "add new" value, use the new value bean instead
		String value = getVal();
		// Falls back to the pending new value only when no stored value exists.
		if ((null == value) && (getNewCustomFieldValue() != null)) {
			value = getNewCustomFieldValue().getVal();
		}

		/*
		 * Create a validation label for this value, built from the
		 * custom field name.
		 */
		StringBuffer override = new StringBuffer("LMS_CF-");
		override.append(getParameterName());
		String label = getValidationLabelId(override.toString());

		/*
		 * If this custom field is not-required then it doesn't need a
		 * value; however its length is still validated!
		 */
		if (getRequired()) {
			ValidationUtil.validate(errorPanel, value, new String[] {"required"}, label);
		}
		ValidationUtil.validateLength(errorPanel, value, VALUE_LEN, label);
		
		return errorPanel;
	}
}
