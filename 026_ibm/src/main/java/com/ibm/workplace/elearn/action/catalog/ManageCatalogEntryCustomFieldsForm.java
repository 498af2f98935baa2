/*
 * Struts form bean behind the custom-field popup. It carries the field being edited, the oid of
 * the selected grid row and the grid list between the page and
 * ManageCatalogEntryCustomFieldsAction. prepopulate supplies the type choices as two parallel
 * lists, the codes 1 and 2 with their localized text and drop-down labels. It also seeds an empty
 * options box with a localized placeholder, which the action recognizes and does not save as
 * options. reset clears the edit fields but leaves the grid list and the options snapshot as they
 * were.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class ManageCatalogEntryCustomFieldsForm extends LMSActionForm {
      
   private static final long serialVersionUID = 1L;
   // list of custom fields for the grid
   protected List mCustomFields = new ArrayList(10);
   // whether to diplay the add form or not
   protected boolean mDisplayAddForm = false;
   
   // custom field variables
   protected String mCustomFieldOid = null; 
   /**
    * The oid of the row picked in the grid, read by the selection and delete events.
    * mCustomFieldOid names the field being edited, and when it is null or empty a save creates a
    * new field.
    */
   protected String mSelCustomFieldOid = null;
   protected String mName = null;
   protected int mDomainId = 0;
   /**
    * The options as one comma-delimited string, either typed by the user or joined from the stored
    * values.
    */
   protected String mOptionsAsString = null;
   /**
    * A copy of the options text taken when a field is selected. A save compares the current text
    * against it to decide whether to replace the stored options.
    */
   protected String mUnmodifiedOptionsAsString = null;
   
   /**
    * Field type code: 1 and 2 are the codes offered by getFieldTypes, and 0 is the blank value set
    * by add and reset.
    */
   protected int mType = 0;

   // list of different types of custom fields (TEXT, Dropdown, etc.)
   protected List mTypes = new ArrayList(2);
   // string equivalents for display
   protected List mTypeNames = new ArrayList(2);
   // the default value of the custom field
   protected String mDefaultValue = null;
   // whether a custom field is required to be filled in or not
   protected boolean mRequired = false;
   // whether a custom field is searchable or not
   protected boolean mSearchable = false;
   // whether a custom field is active or not
   protected boolean mActive = false;

   public ManageCatalogEntryCustomFieldsForm()
   {
	   super();
	   mBeanName = CustomFieldHelper.class;
   }
   
   public String getCustomFieldOid() {
      return mCustomFieldOid;
   }
   
   public void setCustomFieldOid(String oid) {
      mCustomFieldOid = oid;
   }
   
   public String getName() {
      return mName;
   }
   
   public void setName(String name) {
      mName = name;
   }
   
   public int getDomainId() {
      return mDomainId;
   }
   
   public void setDomainId(int domainid) {
      mDomainId = domainid;
   }
   
   public int getType() {
      return mType;
   }
   
   public void setType(int type) {
      mType = type;
   }
   
   public List getTypes() {
      return mTypes;
   }
   
   public void setTypes(List types) {
      mTypes = types;
   }
   
   public List getTypeNames() {
      return mTypeNames;
   }
   
   public void setTypeNames(List typeNames) {
      mTypeNames = typeNames;
   }
   
   public String getDefaultValue() {
      return mDefaultValue;
   }
   
   public void setDefaultValue(String defaultValue) {
      mDefaultValue = defaultValue;
   }
   
   public boolean getRequired() {
      return mRequired;
   }
   
   public void setRequired(boolean required) {
      mRequired = required;
   }
   
   public boolean getSearchable() {
      return mSearchable;
   }
   
   public void setSearchable(boolean searchable) {
      mSearchable = searchable;
   }
   
   public boolean getActive() {
      return mActive;
   }
   
   public void setActive(boolean active) {
      mActive = active;
   }
   
   public String getOptionsAsString() {
       return mOptionsAsString;
   }

   public void setOptionsAsString(String optionsAsString) {
       mOptionsAsString = optionsAsString;
   }
   
   public String getUnmodifiedOptionsAsString() {
       return mUnmodifiedOptionsAsString;
   }

   public void setUnmodifiedOptionsAsString(String unmodifiedOptionsAsString) {
       mUnmodifiedOptionsAsString = unmodifiedOptionsAsString;
   }

   public List getCustomFields() {
      return mCustomFields;
   }
   
   public void setCustomFields(List customFields) {
      this.mCustomFields = customFields;
   }
   
   /**
    * Backed by mDisplayAddForm. It is set true by add, by selection and by a failed save, so the
    * page shows the edit form.
    */
   public boolean getDisplayForm() {
      return this.mDisplayAddForm;
   }
   
   public void setDisplayForm(boolean display) {
      this.mDisplayAddForm = display;
   }
   
   public String getSelectedCustomFieldOid() {
      return this.mSelCustomFieldOid;
   }
   
   public void setSelectedCustomFieldOid(String selectedField) {
      this.mSelCustomFieldOid = selectedField;
   }
   
   /**
    * Refills the type lists, which reset leaves empty. The localized placeholder goes into the
    * options box only when the box is null, so text the user entered is never overwritten.
    */
   public void prepopulate(HttpServletRequest request) {
      setTypes(getFieldTypes());
      setTypeNames(getFieldTypeNames(request));
      
      String optionsAsString = getOptionsAsString();
      if (null == optionsAsString) {
          setOptionsAsString(JspUtil.getLocalizedString(request,
              "catalog.createEntry.customFields.optionsLeader"));
      }
   }

   /**
    * Leaves mCustomFields and mUnmodifiedOptionsAsString untouched; every other field returns to
    * its declared initial value.
    */
   public void reset(ActionMapping mapping, HttpServletRequest request) {
       mDisplayAddForm = false;
       mCustomFieldOid = null; 
       mSelCustomFieldOid = null;
       mName = null;
       mDomainId = 0;
       mOptionsAsString = null;
       mType = 0;
       mTypes = new ArrayList(2);
       mTypeNames = new ArrayList(2);
       mDefaultValue = null;
       mRequired = false;
       mSearchable = false;
       mActive = false;
   }
   
   /**
    * Index i here matches index i in getFieldTypeNames: 1 pairs with the text label and 2 with the
    * drop-down label.
    */
   private List getFieldTypes() {
      List types = new ArrayList(2);

      Integer text = new Integer(1);
      types.add(text);
      Integer dropDown = new Integer(2);
      types.add(dropDown);
      return types;
   }
   
   private List getFieldTypeNames(HttpServletRequest request) {
      List typeNames = new ArrayList(2);

      typeNames.add(JspUtil.getLocalizedString(request, 
         "catalog.attrib.course.customField.type.text"));
      typeNames.add(JspUtil.getLocalizedString(request, 
         "catalog.attrib.course.customField.type.dropDown"));
      return typeNames;
   }
}
