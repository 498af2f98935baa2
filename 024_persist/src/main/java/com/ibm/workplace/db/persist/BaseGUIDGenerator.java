package com.ibm.workplace.db.persist;

import com.ibm.workplace.util.GuidGenerator;

import java.sql.SQLException;

/**
 * GUID generator. Produces OIDs from GUIDs formatted with dashes.
 */
public abstract class BaseGUIDGenerator implements OIDGenerator
{
 	 private Database mDB;


     public BaseGUIDGenerator( Database db )
     {
          mDB = db;
     }

     /**
      * Adds '-' chars back to a GUID that has just been stripped of them.
      * Method used by GUID generators.
      * @param guid String
      * @return String
      */
     protected String formatGuid(String guid)
     {
          String retVal = guid;
          // Null is returned unchanged, and so is input that already holds a dash.
          if (guid != null)
          {
               int firstDash = guid.indexOf('-');
               if (firstDash == -1)
               {
                    // Format to something that we can parse into a UUID
                    int guidLength = guid.length();
                    if (guidLength > 32)
                    {
                         guid = guid.substring(0,32);
                    }
                    else if ( guidLength > 0 && guidLength < 32 )
                    {
                         // Pad with zero's
                         StringBuffer b = new StringBuffer("00000000000000000000000000000000");
                         // Shorter input is kept at the front and zero-filled on the right. For
                         // example, "abc" becomes "abc" followed by 29 zeros.
                         b.replace(0, guidLength, guid);
                         guid = b.toString();
                    }

                    // 8-4-4-4-12 layout
                    StringBuffer buf = new StringBuffer(guid);
                    // Dashes go in from the highest offset down, so each insert leaves the lower
                    // offsets unshifted. 32 characters become 36 in the 8-4-4-4-12 layout.
                    buf.insert(20, '-');
                    buf.insert(16, '-');
                    buf.insert(12, '-');
                    buf.insert( 8, '-');

                    retVal = buf.toString();
               }
          }
          return retVal;
     }

     protected Database getDatabase()
     {
          return mDB;
     }

     protected String getNextGuid() throws SQLException
     {
         String nextGuid = GuidGenerator.next();
         String formattedGuid = formatGuid(nextGuid);

         return formattedGuid;
     }

     public String getNextOID(ObjectMapper om) throws SQLException
     {
          return getNextGuid();
     }
}
