package com.obvelix.connect.business.template;

import com.selmevio.util.JSEncoder;
import com.selmevio.util.ResourceBundleUtils;
import com.obvelix.connect.data.sql.ConnectResultSet;
import com.obvelix.connect.data.xml.XMLElement;
import com.obvelix.connect.data.xml.html.HTMLDocument;

public class ResultSetFormatter
   {
   public static int DEFAULT_MAX_NUMBER_OF_ROWS_TO_DISPLAY = 1000000;

   /**
    * Given a ConnectResultSet and a maximum number of rows to display at a time,
    * wrap the result set in a default table format and add it as text to the element.
    *
    * @param element
    *    The element node to add the table to (nothing is done if NULL)
    * @param rs
    *    The ConnectResultSet to wrap.
    * @param firstRow
    *    The first record in the result set to display for the current page.
    * @param maxRows
    *    The maximum number of rows to display per page.
    *    0 means display all rows on one page.
    */
   public static void defaultResultsetWrap(XMLElement element, ConnectResultSet rs, int firstRow, int maxRows)
      {
      if (element == null) {
        return;
      }

      StringBuilder sb = new StringBuilder("<TABLE>");

      if(rs == null || rs.size() == 0)
         {
         sb.append("<TR><TD>").append(ResourceBundleUtils.getString("com.obvelix.connect.business.business",
					  "FRAM_NO_RECORDS_FOUND")).append("</TD></TR>");
         }
      else
         {
         if(maxRows < 1)
            {
            maxRows = DEFAULT_MAX_NUMBER_OF_ROWS_TO_DISPLAY;
            }

          // step back by whole pages until the first row lies within the result set
          while(firstRow > rs.size())
          {
              firstRow -= maxRows;
          }

          if(firstRow < 1)
              firstRow = 1;
          
         int numberOfCols = rs.getNumCols();
         String[] colNames = rs.getColNames();

         // display column labels
         sb.append("<TR>");

         for(int col = 1; col <= numberOfCols; col ++)
            {
            sb.append("<TH>").append(JSEncoder.escapeXML(colNames[col - 1])).append("</TH>");
            }
            
         sb.append("</TR>");

         int row = 0;

         rs.move(firstRow - 1);

         while(rs.next() && row < maxRows)
            {
            sb.append("<TR>");

            for(int col = 1; col <= numberOfCols; col ++)
               {
               Object value = rs.getObject(colNames[col - 1]);

               sb.append("<TD>");

               if(value != null)
                  {
                  sb.append(JSEncoder.escapeXML(value.toString()));
                  }
               else
                  {
                  sb.append("&nbsp");
                  }

               sb.append("</TD>");
               }

            sb.append("</TR>");

            row ++;
            }
         }

      sb.append("</TABLE>");

      element.addText(sb.toString());
      }

   /**
    * Given a ConnectResultSet and a maximum number of rows to display at a time,
    * wrap the result set in a default table format and return the HTMLTable.
    *
    * @param rs
    *    The ConnectResultSet to wrap.
    * @param firstRow
    *    The first record in the result set to display for the current page.
    * @param maxRows
    *    The maximum number of rows to display per page.
    *    0 means display all rows on one page.
    * @return the HTMLTable representing the result set.
    */
   public static XMLElement defaultResultsetWrap(ConnectResultSet rs, int firstRow, int maxRows)
      {
      HTMLDocument doc = new HTMLDocument();

      defaultResultsetWrap(doc.getRoot(), rs, firstRow, maxRows);

      XMLElement firstElement = doc.getRoot().getElement(0);

      return firstElement;
      }
   }
