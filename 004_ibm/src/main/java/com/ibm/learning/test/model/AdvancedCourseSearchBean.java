/*
 * Holds the form state of an advanced course search and derives, from the supplied custom field
 * beans, the subset whose type is 2, kept as a list, a name-keyed map and a count. setCustomFields
 * rebuilds these views each time it is called. getCustomFieldList and selectedCFUsesList turn a
 * category id of the form "custom<i>" into a field name through namesList, then look that name up
 * in the filtered map. namesList must be set before any such lookup, because getCustomFieldName
 * reads it directly.
 */
package com.ibm.learning.test.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.faces.model.SelectItem;

/** 
* Model bean for advanced course search.
*/
public class AdvancedCourseSearchBean {

	private String category = "";
	private String criteria = "";
	private Date date = new Date();
	private String searchItem = "";
	private String active;
	private String selectedLanguage = "";
	private String selectedCustomValue;
	private String selectedCustomText;
	private ArrayList customFields;
	private HashMap filteredFieldsMap; //list custom fields
	private ArrayList filteredFieldsList; //list custom fields
	private int numCustomFields;
	private int rowNumber;
	private ArrayList namesList;
	
	/**
	 * 
	 * Default Constructor
	 */
	public AdvancedCourseSearchBean() {
	}
	
	/**
	 * @return Returns the category.
	 */
	public String getCategory() {
		return category;
	}
	
	/**
	 * @param category The category to set.
	 */
	public void setCategory(String category) {
		this.category = category;
	}
	
	/**
	 * @return Returns the criteria.
	 */
	public String getCriteria() {
		return criteria;
	}
	
	/**
	 * @param criteria The criteria to set.
	 */
	public void setCriteria(String criteria) {
		this.criteria = criteria;
	}
	
	/**
	 * @return Returns the date.
	 */
	public Date getDate() {
		return date;
	}
	
	/**
	 * @param date The date to set.
	 */
	public void setDate(Date date) {
		this.date = date;
	}
	
	/**
	 * @return Returns the searchItem.
	 */
	public String getSearchItem() {
		return searchItem;
	}
	
	/**
	 * @param searchItem The searchItem to set.
	 */
	public void setSearchItem(String searchItem) {
		this.searchItem = searchItem;
	}
	
	// type
	private String selectedType = "";
	
	
	/**
	 * @return Returns the type.
	 */
	public String getSelectedType() {
		return selectedType;
	}
	/**
	 * @param selectedType The type to set.
	 */
	public void setSelectedType(String selectedType) {
		this.selectedType = selectedType;
	}
	
	/**
	 * @return Returns the active.
	 */
	public String getActive() {
		return active;
	}
	/**
	 * @param active The active to set.
	 */
	public void setActive(String active) {
		this.active = active;
	}
	
	public String getSelectedLanguage() {
		return selectedLanguage;
	}
	public void setSelectedLanguage(String selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
    }
    public String getSelectedCustomValue() {
        return selectedCustomValue;
    }
    public void setSelectedCustomValue(String selectedCustomValue) {
        this.selectedCustomValue = selectedCustomValue;
    }
    /**
     * Rebuilds the filtered list, map and count from customFields alone. A null or empty
     * customFields leaves an empty list, an empty map and a count of zero.
     */
    public void populateFilteredCustomFields() {
        //filter for list fields
        ArrayList allCustomFields = this.getCustomFields();
        ArrayList filtered = new ArrayList();
        HashMap filteredHashMap = new HashMap();
        
        if(allCustomFields != null && allCustomFields.size() > 0){
            for(Iterator iter = allCustomFields.iterator();iter.hasNext();){
                CustomFieldBean cfBean = (CustomFieldBean) iter.next();
                // Only beans whose getType() returns 2 enter the filtered views; any other type is
                // skipped.
                if(cfBean.getType() == 2){
                    filtered.add(cfBean);
                    // When two beans share a name, the map keeps the later one while the list and
                    // the count keep both.
                    filteredHashMap.put(cfBean.getName(),cfBean);
                }
            }
        }
        filtered.trimToSize();
        this.setFilteredFieldsList(filtered);
        this.setFilteredFieldsMap(filteredHashMap);
        this.setNumCustomFields(filtered.size());
    }
    /**
     * Returns the value list of the custom field chosen by category, building the filtered map
     * first if it has never been set. Example: with category "custom1" and namesList [A, B], the
     * name is B, and B's values are returned if B is a type 2 field.
     */
    public ArrayList getCustomFieldList() {
        HashMap filteredMap = this.getFilteredFieldsMap();
        if(filteredMap == null){
            this.populateFilteredCustomFields();
            filteredMap = this.getFilteredFieldsMap();
        }
        //retrieve custom fields
        String _category = this.getCategory();
        String cfName = "";
        if (_category != null){
        	cfName = getCustomFieldName(_category);	
        }
        // The "cus" prefix test and the map lookup must both pass. Otherwise placeholders are
        // returned instead of a field's values.
        if(_category != null && _category.startsWith("cus") && filteredMap.containsKey(cfName)){
            //get ArrayList of possible field values
            CustomFieldBean cf = (CustomFieldBean) filteredMap.get(this.getCustomFieldName(_category));
            return cf.getValues();
        }else{
            //return a list of blanks
            ArrayList blanks = new ArrayList();
            // The fallback is always five SelectItems, valued "customElement0" to "customElement4"
            // and labelled "Filler 0" to "Filler 4".
            int size = 5;
            for(int i = 0;i < size;i++){
                SelectItem item = new SelectItem("customElement" + i,"Filler " + i);
                blanks.add(item);
            }
            blanks.trimToSize();
            return blanks;
        }
    }
    /**
     * Finds the largest value-list size among the filtered fields by collecting every size,
     * sorting in ascending order and taking the last one. Sizes 3, 7 and 2 sort to 2, 3, 7, giving
     * 7. With an empty map, get(-1) throws IndexOutOfBoundsException.
     */
    private int getLongestCustomListLength() {
        HashMap filteredMap = this.getFilteredFieldsMap();
        ArrayList custFieldElements = new ArrayList();
        ArrayList filteredFields = new ArrayList(filteredMap.values());
        for(int i=0;i<filteredMap.size();i++){
            CustomFieldBean cf = (CustomFieldBean) filteredFields.get(i);
            Integer listSize = new Integer(cf.getValues().size());
            custFieldElements.add(i,listSize);
        }
        custFieldElements.trimToSize();
        Collections.sort(custFieldElements);
        return ((Integer)custFieldElements.get(custFieldElements.size() - 1)).intValue();
    }
    /**
     * Counts every custom field, filtered or not, so this can differ from numCustomFields, which
     * counts only type 2 fields.
     */
    public int getNoOfListCustomFields() {
        return customFields.size();
    }
    public ArrayList getCustomFields() {
        return customFields;
    }
    public CustomFieldBean[] getCustomFieldsArray() {
        return (CustomFieldBean[]) customFields.toArray(new CustomFieldBean[customFields.size()]);
    }
    /**
     * Replacing the list here refreshes the filtered views at once. Changing the list in place
     * later does not refresh them.
     */
    public void setCustomFields(ArrayList customFields) {
        this.customFields = customFields;
        populateFilteredCustomFields();
    }
    public int getNumCustomFields() {
        return numCustomFields;
    }
    public void setNumCustomFields(int numCustomFields) {
        this.numCustomFields = numCustomFields;
    }
    public HashMap getFilteredFieldsMap() {
        return filteredFieldsMap;
    }
    public void setFilteredFieldsMap(HashMap filteredFieldsMap) {
        this.filteredFieldsMap = filteredFieldsMap;
    }
    public ArrayList getFilteredFieldsList() {
        return filteredFieldsList;
    }
    public void setFilteredFieldsList(ArrayList filteredFieldsList) {
        this.filteredFieldsList = filteredFieldsList;
    }
    public int getRowNumber() {
        return rowNumber;
    }
    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }
    public ArrayList getNamesList() {
        return namesList;
    }
    public void setNamesList(ArrayList namesList) {
    	
        this.namesList = namesList;
    }
    
    // maps an id of the form "custom<i>" to the i-th entry of the names list
    public String getCustomFieldName(String id) {
    	ArrayList myNamesList = getNamesList();
    	String theName = "";
    	// An empty id skips the search. An id whose index is past the end of namesList, such as
    	// "custom5" with three names, matches nothing; both cases return "".
    	if (!id.equals("")) {
			for (int i=0;i<myNamesList.size();i++) {
				String theField = "custom"+i;
				if (id.equals(theField)) {
					theName = (String) myNamesList.get(i);
					break;
				}
			}	
		}
		return theName;
	}
    
    /**
     * Searches all custom fields, not only the filtered ones, and returns the default of the first
     * bean with a matching name. It returns "" when customFields is null or no bean matches.
     */
    public String getDefaultCustomFieldValue(String name) {
        String returnedDefault = "";
        
        if (customFields != null) {
			for (Iterator iterator = customFields.iterator(); iterator.hasNext();) {
				CustomFieldBean theBean = (CustomFieldBean) iterator.next();
				if (theBean.getName().equals(name)) {
				    returnedDefault = theBean.getDefaultValue();
					break;
				}
			}	
		}
		return returnedDefault;
	}
    
    public String getSelectedCustomText() {
        return selectedCustomText;
    }
    public void setSelectedCustomText(String selectedCustomText) {
        this.selectedCustomText = selectedCustomText;
    }
    
    /**
     * True only when the name mapped from category is a key of the filtered map. Unlike
     * getCustomFieldList, it neither checks the "cus" prefix nor builds the map on demand, so the
     * filtered map must already be populated.
     */
    public boolean selectedCFUsesList(String category)
    {
    	String cfName = getCustomFieldName(category);
    	HashMap filteredMap = this.getFilteredFieldsMap();
    	if (filteredMap.containsKey(cfName)) {
    		return true;
    	} else {
    		return false;
    	}
    }
    

}
