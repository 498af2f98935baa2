/*
 * Logs in as the administrator and inserts two vendors straight into the VENDOR table over a
 * TestServer connection, both in the same city. It then opens the vendor search screen and posts a
 * search by city and zip code. The first page of the form's results must hold exactly one row, so
 * the zip code has to narrow the city match rather than widen it.
 */
package com.ibm.workplace.elearn.action.search;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.db.persist.RowSet;
import com.ibm.workplace.elearn.TestServer;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The vendor search screen finds, of two vendors in one city, the one with the zip code entered.
 */
public class VendorSearchTest
{
    @Test
    public void theZipCodeEnteredFiltersTheVendors() throws Exception
    {
        TestServer.Client admin = new TestServer.Client("admin");
        admin.get("/login.do");
        Connection conn = TestServer.connection();
        // NAME_LOWER and CITY_LOWER are filled next to NAME and CITY because these rows are
        // written by SQL, not by the application; with one city for both vendors, only the zip
        // code tells them apart.
        conn.createStatement().execute("INSERT INTO VENDOR (OID, NAME, NAME_LOWER, CITY, CITY_LOWER, ZIPCODE) VALUES "
            + "('0000000000000001VEND', 'North Supplies', 'north supplies', 'Brookfield', 'brookfield', '12345'), "
            + "('0000000000000002VEND', 'South Supplies', 'south supplies', 'Brookfield', 'brookfield', '67890')");
        conn.close();
        admin.get("/searchVendor.do?nav=resources.searchVendor");

        Map fields = new HashMap();
        fields.put("userEvent", "search");
        fields.put("city", "Brookfield");
        fields.put("zipCode", "12345");
        VendorSearchForm form = (VendorSearchForm) admin.post("/searchVendor.do", fields).attributes.get("vendorSearchForm");
        RowSet found = form.getPageIterator().getPageByNumber(0);
        // next() is true once and then false, so North Supplies is the only vendor on the page.
        assertEquals(true, found.next());
        assertEquals("North Supplies", found.getString("NAME"));
        assertEquals(false, found.next());
    }
}
