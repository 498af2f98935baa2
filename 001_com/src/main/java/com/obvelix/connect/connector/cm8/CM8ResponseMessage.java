package com.obvelix.connect.connector.cm8;

import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.data.cm8.CM8Document;
import com.obvelix.connect.data.cm8.CM8DocumentAttribute;
import com.obvelix.connect.data.sql.ConnectResultSet;

/**
 * Represents a response from the CM8 message.
 */
public class CM8ResponseMessage extends CM8Message {
   // IDs for message status
   /**
    * Message was delivered.
    */
   public static final int MSG_DELIVERED = 1;
   /**
    * Message was delivered, but there is an exception in delivery
    */
   public static final int MSG_DELIVERED_WITH_EXCEPTIONS = 2;
   /**
    * Delivery indeterminate.
    */
   public static final int MSG_DELIVERY_INDETERMINATE = 3;
   /**
    * Message was not delivered.
    */
   public static final int MSG_NOT_DELIVERED = 4;
    /**
     * The document was already checked out.
     */
    public static final int MSG_DOCUMENT_ALREADY_CHECKED_OUT = 5;
   /**
    * the document was not checked out
    */
   public static final int MSG_DOCUMENT_NOT_CHECKED_OUT = 6;

    /**
     * The document was checked out by a different user than the one trying to check it in
     */
    public static final int MSG_DOCUMENT_CHECKED_OUT_BY_ANOTHER_USER = 7;

   /**
    * Unlike the document and id lists, attributes stay null until setAttributes is called.
    */
   private CM8DocumentAttribute[] m_attributes = null;
   private ConnectResultSet m_resultSet = null;
   // CM Persistent Identifier

   private String m_CM8PID = null;

   // is the document found in CM
   private boolean m_exists = false;
   // When was the document last modified
   private long m_lastMod = 0;

   // view rows
   private int m_rowCount = 0;
   /**
    * Starts as an empty array, so getDocumentList never returns null unless a setter stores null.
    */
   private CM8Document[] m_documents = new CM8Document[0];
   /**
    * Starts empty for the same reason; getIdList returns this array until setIdList replaces it.
    */
   private String[] m_cmIds = new String[0];

   /**
    * Constructs a CM8 response message with the given type.
    * @param type The type of the message being used in this response.
    */
   public CM8ResponseMessage(CM8MessageType type) {
      super(type);
   }

   //------------------------------------------------------------------------
   // Methods
   //------------------------------------------------------------------------
   /**
    * Sets the result set for this message.
    * @param resultSet The result set for this message.
    */
   public void setResultSet(ConnectResultSet resultSet) {
      m_resultSet = resultSet;
   }

   /**
    * Gets the result set for this message.
    * @return The result set for this message.
    */
   public ConnectResultSet getResultSet() {
      return m_resultSet;
   }

   /**
    * Sets the CM8 PID for this message.
    * @param cm8pid The CM8 PID for this message.
    */
   public void setCM8PID(String cm8pid){
      m_CM8PID = cm8pid;
   }

   /**
    * Gets the CM8 PID for this message.
    * @return The CM8 PID for this message.
    */
   public String getCM8PID() {
      return m_CM8PID;
   }
   
   /**
    * Sets the exists flag
    * @param b exists value
    */
   public void setExists(boolean b){
      // Defaults to false, so a response never given a value reports the document as absent.
      m_exists = b;
   }
   
   /**
    * Gets the exists flag
    * @return exists value
    */
   public boolean getExists(){
      return m_exists;
   }
   
   /**
    * set cm8 ids list
    * @param ids cm8 id's
    */
   public void setIdList(String[] ids){
      // Stores the caller's array itself, so later changes to it show through getIdList; null is
      // accepted.
      m_cmIds = ids;
   }

   /**
    * gets the cm8 id list
    * @return the id's
    */
   public String[] getIdList(){
      return m_cmIds;
   }

   /**
    * sets the list of documents
    * @param docs list of documents
    */
   public void setDocumentList(CM8Document[] docs){
      // Stores the caller's array itself, replacing any array made by setDocumentListCount; null
      // is accepted.
      m_documents = docs;
   }

   /**
    * gets the list of documents
    * @return the documents
    */
   public CM8Document[] getDocumentList(){
      return m_documents;
   }

   /**
    * Sets the number of CM8Documents to be returned
    * @param count The number of rows in the CM8Document query view
    * @throws IllegalArgumentException Thrown when an invalid number is passed in.
    */
   public void setDocumentListCount(int count) throws IllegalArgumentException{
      // Rejects negatives before the allocation below. Zero passes and yields an empty list.
      if(count < 0){
         throw new IllegalArgumentException(ResourceBundleUtils.getString("com.obvelix.connect.connector.cm8.cm8", "FRAM_CM_PART_COUNT_MUST_BE_GREATER_THAN_0"));
      }
      // Discards any earlier list. Every slot starts as null, e.g. a count of 3 gives three null
      // entries to fill.
      m_documents = new CM8Document[count];
   }
   
   /**
    * Sets the CM8Document attributes for this response message.
    * @param attrs The CM8Document attributes for this response message.
    */
   public void setAttributes(CM8DocumentAttribute[] attrs){
      m_attributes = attrs;
   }
   
   /**
    * Gets the CM8Document attributes for this response message.
    * @return The CM8Document attributes for this response message.
    */
   public CM8DocumentAttribute[] getAttributes(){
      return m_attributes;
   }
   
   /**
    * Sets the row count of the CM8Document query.
    * @param count The row count of the CM8Document query.
    */
   public void setRowCount(int count){
      // Kept apart from the document list, so it need not equal getDocumentList().length; it is
      // not range checked.
      m_rowCount = count;
   }
   
   /**
    * Gets the row count for the CM8Document query.
    * @return The row count for the CM8Document query.
    */
   public int getRowCount(){
      return m_rowCount;
   }
   
   /**
    * Sets the last modified date.
    * @param lastModified The last modified date.
    */
   public void setLastModified(long lastModified){
      // Reads as 0 until set.
      m_lastMod = lastModified;
   }
   
   /**
    * Gets the last modified date.
    * @return The last modified date.
    */
   public long getLastModified(){
      return m_lastMod;
   }

}
