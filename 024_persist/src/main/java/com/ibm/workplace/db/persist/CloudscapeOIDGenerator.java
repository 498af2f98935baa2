package com.ibm.workplace.db.persist;

/**
 * The Cloudscape implementation of the OID generator. Cloudscape has no sequences, so numbers
 * are reserved in batches from the OIDSEED table, the way the SQL Server generator does it.
 */
public class CloudscapeOIDGenerator extends SqlServerOIDGenerator {

   public CloudscapeOIDGenerator(Database db) throws MappingException {
      super(db);
   }
}
