package com.ibm.workplace.elearn.learningapi;

import java.sql.Timestamp;

import com.ibm.workplace.db.persist.FieldInfo;

/**
 * Implementing this interface brings these definitions and everything in DBFldConst into scope
 * unqualified. Every definition starts with an OID column of type String.
 */
public interface DBDefConst extends DBFldConst
{
   /**
    * Interface fields are implicitly final, so each name always refers to the same array, but the
    * array's elements can still be replaced. Treat each array as read-only: a change made through
    * one caller is seen by every other user of the constant. Each entry pairs a column name with
    * the Java type declared for it.
    */
   public static FieldInfo[] DBDEF_ENROLLABLE_TEXT =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("CATALOGENTRY_OID", String.class),         
         new FieldInfo("TITLE", String.class),         
         new FieldInfo("DESCRIPTION", String.class),
         new FieldInfo("CODE", String.class),
         new FieldInfo("LANG", String.class),         
         new FieldInfo("DEFAULT_LANG", String.class),           
         new FieldInfo("TYPE",int.class),         
         new FieldInfo("STARTDATE", Timestamp.class),
         new FieldInfo("COUNTRY", String.class),
         new FieldInfo("CITY", String.class), 
         new FieldInfo("OFFERING_TYPE",int.class)         
      };
      
   /**
    * DESCRIPTION and DESCRIPTION_LOWER are separate String columns. Nothing here keeps them
    * consistent with each other. DBDEF_CATEGORY has the same pair.
    */
   public static FieldInfo[] DBDEF_ATTRIBUTE =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("PROF_SET_OID", String.class),
         new FieldInfo("IS_SYSTEM",boolean.class),
         new FieldInfo("VENDOR_ID",String.class),
         new FieldInfo("SKILL_ID",String.class),
         new FieldInfo("NAME", String.class),
         new FieldInfo("DESCRIPTION", String.class),       
         new FieldInfo("DESCRIPTION_LOWER", String.class) 
      };       

   public static FieldInfo[] DBDEF_CATEGORY =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("IS_SYSTEM",boolean.class),
         new FieldInfo("VENDOR_ID",String.class),
         new FieldInfo("JOB_ID",String.class),
         new FieldInfo("NAME", String.class),
         new FieldInfo("DESCRIPTION", String.class),       
         new FieldInfo("DESCRIPTION_LOWER", String.class)    
      };
      
   public static FieldInfo[] DBDEF_ATTRIBUTE_CATEGORY =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("CATEGORY_OID", String.class),
         new FieldInfo("ATTRIBUTE_OID", String.class),
         new FieldInfo("PROF_LEVEL_OID",String.class),
         new FieldInfo("WEIGHT",int.class),
         new FieldInfo("PROF_LEVEL_INFO", String.class),
         new FieldInfo("DESCRIPTION", String.class)         
      };
   
   public static FieldInfo[] DBDEF_USER_ATTRIBUTE =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("USER_OID", String.class),
         new FieldInfo("ATTRIBUTE_OID", String.class),
         new FieldInfo("IS_ADMIN_ASSIGN",boolean.class),
         new FieldInfo("PROF_LEVEL_OID", String.class),
         new FieldInfo("WEIGHT",int.class),         
         new FieldInfo("TARGET_PROF_LEVEL_OID", String.class)         
      };

   /**
    * IS_REQUIRED is declared as short, while flag columns elsewhere in this file use boolean.
    * Changing the type here means changing the values stored with it to match.
    */
   public static FieldInfo[] DBDEF_CATALOGENTRY_ATTRIBUTE =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("CATALOGENTRY_OID", String.class),
         new FieldInfo("ATTRIBUTE_OID", String.class),
         new FieldInfo("PROF_LEVEL_OID",String.class),
         new FieldInfo("IS_REQUIRED", short.class),
         new FieldInfo("REQUIREMENT_LEVEL", int.class)
      };
                                    
   public static FieldInfo[] DBDEF_USER_CATEGORY =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("USER_OID", String.class),
         new FieldInfo("CATEGORY_OID", String.class)
      };  

   public static FieldInfo[] DBDEF_COLLABORATION =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("REF_OID", String.class),         
         new FieldInfo("CHAT_SERVER_ID", String.class),
         new FieldInfo("DISCUSSION_SERVER_ID", String.class),			
         new FieldInfo("DISCUSSION_FILE_NAME", String.class),
         new FieldInfo("DISCUSSION_DB_TITLE", String.class),			
         new FieldInfo("DISCUSSION_TEMPLATE", String.class),
         new FieldInfo("DISCUSSION_TYPE", int.class),			
         new FieldInfo("DISCUSSION_URL", String.class),
         new FieldInfo("FULL_TEXT_INDEXING", boolean.class),
         new FieldInfo("ALLOW_EMAIL", boolean.class),
         new FieldInfo("ALLOW_STUDENT_EMAIL", boolean.class),
         new FieldInfo("IS_DISCUSSION_NCS", boolean.class),
         new FieldInfo("DISCUSSION_NCS_INSTANCE_ID", String.class),
         new FieldInfo("DISCUSSION_NCS_TEMPLATE_GUID", String.class)            		
      }; 
      
   public static FieldInfo[] DBDEF_KMAP_KEYWORD =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("METADATA_OID", String.class),
         new FieldInfo("LANG", String.class),
         new FieldInfo("KEYWORD", String.class)
      }; 
      
   /**
    * RANK is the only column in this file declared as double.
    */
   public static FieldInfo[] DBDEF_SEARCH_INDEX_RESULT =	
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("REF_OID", String.class),
         new FieldInfo("TRANSACTION_OID", String.class),			
         new FieldInfo("RANK", double.class)         	         	
      };
      
   /**
    * TYPE is declared as short here, but as int in DBDEF_ENROLLABLE_TEXT. The two are separate
    * columns in separate definitions and need not agree.
    */
   public static FieldInfo[] DBDEF_USER_COURSE =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("USER_OID", String.class),
         new FieldInfo("REF_OID", String.class),
         new FieldInfo("TYPE", short.class)      
      };

   public static FieldInfo[] DBDEF_LRNFOLDER =
      {
         new FieldInfo("OID",String.class),
         new FieldInfo("USER_OID",String.class),
         new FieldInfo("NAME",String.class),
         new FieldInfo("DESCRIPTION",String.class)
      };

   public static FieldInfo[] DBDEF_LRNFOLDER_LOM =
      {
         new FieldInfo("OID",String.class),
         new FieldInfo("FOLDER_OID",String.class),
         new FieldInfo("REF_OID",String.class),
         new FieldInfo("OBJECT_TYPE",int.class)
      };
      
   public static FieldInfo[] DBDEF_LRNPLAN =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("USER_OID",String.class),
         new FieldInfo("NAME",String.class),                  
         new FieldInfo("IS_ACTIVE",boolean.class)
      };      

   public static FieldInfo[] DBDEF_LRNPLAN_ITEM =
      {
         new FieldInfo("OID", String.class),
         new FieldInfo("PLAN_OID", String.class),
         new FieldInfo("REF_OID",String.class),
         new FieldInfo("ITEM_INFO",String.class),
         new FieldInfo("NAME",String.class),               
         new FieldInfo("STATUS",int.class),
         new FieldInfo("ATTRIBUTE_OID",String.class),         
         new FieldInfo("CATEGORY_OID",String.class),         
         new FieldInfo("DESCRIPTION",String.class)						            
      };            
}
