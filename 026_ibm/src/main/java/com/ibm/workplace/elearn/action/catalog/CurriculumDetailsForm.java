package com.ibm.workplace.elearn.action.catalog;

import java.util.Hashtable;

/**
 * Subclass of the base master details form.  A curriculum details form adds
 * master discussion data stuff.
 */
public class CurriculumDetailsForm extends BaseMasterDetailsForm
{
    /**
     * The fixed value keeps serialized instances of this form compatible.
     */
    private static final long serialVersionUID = 1L;
    /** Discussion DB server ID. */
   protected  String mDiscussionDbServerId = null;

   /** Selected Discussion Type */
   protected String mSelectedDiscussionType = null;
   
   /** Selected Discussion Type String */
   protected String mSelectedDiscussionTypeString = null;

   /** Discussion DB file name. */
   protected String mDiscussionDbFileName = null;

   /** Discussion DB title. */
   protected String mDiscussionDbTitle = null;

   /** Discussion DB indexing status. */
   protected boolean mDiscussionDbIndexing = false;

   /** Discussion URL. */
   protected String mDiscussionUrl = null;   

   /**
    * @return the selected discussion type
    */
   public String getSelectedDiscussionType()
   {
      return mSelectedDiscussionType;
   }

   /**
    *  Sets the selected discussion type
    */
   public void setSelectedDiscussionType(String currentDiscussionType)
   {
      mSelectedDiscussionType = currentDiscussionType;
   }
   
   /**
    * @return the selected discussion type string
    */
   public String getSelectedDiscussionTypeString()
   {
      return mSelectedDiscussionTypeString;
   }

   /**
    *  Sets the selected discussion type string
    */
   public void setSelectedDiscussionTypeString(String currentDiscussionTypeString)
   {
      mSelectedDiscussionTypeString = currentDiscussionTypeString;
   }
   
   /**
    * @return the selected discussion db server ID
    */
   public String getDiscussionDbServerId() {
      return mDiscussionDbServerId;
   }
   /** 
    *   Sets the discussion db server id.
    */
   public void setDiscussionDbServerId(String dbServerId) {
      mDiscussionDbServerId = dbServerId;
   }

   /**
    * @return the selected discussion db server ID
    */
   public String getDiscussionDbServerIdDisplay() {
      // The display getter and setter use the same field as getDiscussionDbServerId and
      // setDiscussionDbServerId, so writing through either pair changes both.
      return mDiscussionDbServerId;
   }
   /** 
    *   Sets the discussion db server id for display.
    */
   public void setDiscussionDbServerIdDisplay(String dbServerId) {
      // This overwrites the value set by setDiscussionDbServerId.
      mDiscussionDbServerId = dbServerId;
   }

   /**
    * @return the selected discussion db file name
    */
   public String getDiscussionDbFileName() {
      return mDiscussionDbFileName;
   }
   /**
    *   Sets the discussion db file name.
    */
   public void setDiscussionDbFileName(String fileName) {
      mDiscussionDbFileName = fileName;
   }   

   /**
    * @return the selected discussion db title
    */
   public String getDiscussionDbTitle() {
      return mDiscussionDbTitle;
   }
   /**
    *   Sets the discussion db title.
    */
   public void setDiscussionDbTitle(String title) {
      mDiscussionDbTitle = title;
   }   

   /**
    * @return the selected discussion db indexing status.
    */
   public boolean getDiscussionDbIndexing() {
      // This is false until it is set.
      return mDiscussionDbIndexing;
   }
   /**
    *   Sets the discussion db indexing status.
    */
   public void setDiscussionDbIndexing(boolean indexing) {
      mDiscussionDbIndexing = indexing;
   }   

   /**
    * @return the discussion server URL
    */
   public String getDiscussionUrl() {
      return mDiscussionUrl;
   }
   /**
    *   Sets the discussion db URL.
    */
   public void setDiscussionUrl(String url) {
      mDiscussionUrl = url;
   }   

   /**
   * Validates the form elements.
   *
    * @return an error list
    *
   */
    protected Hashtable validateInput()
   {
      // The table created here is replaced by the base class result.
      Hashtable errors = new Hashtable();
      //Check for any Struts-generated errors.
      errors = super.validateInput();
      // This form adds no checks of its own for the discussion fields. Any errors come only from
      // the base form.
      return(errors);
   }   

}
