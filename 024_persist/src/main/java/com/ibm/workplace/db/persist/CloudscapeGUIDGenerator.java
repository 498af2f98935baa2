package com.ibm.workplace.db.persist;

/**
 * The Cloudscape implementation of the GUID generator. Cloudscape has no function that makes
 * unique ids, so every OID is a GUID made in Java by the base class.
 */
public class CloudscapeGUIDGenerator extends BaseGUIDGenerator {

   public CloudscapeGUIDGenerator(Database db) {
      super(db);
   }
}
