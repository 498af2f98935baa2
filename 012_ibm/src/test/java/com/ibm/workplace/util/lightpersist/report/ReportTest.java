/*
 * Builds a Report over rows of an in-memory H2 table and checks its printed text. The setup writes
 * the sales rows through a DataStoreContext. It then sets the nagano.datastore.database entries of
 * the global properties to the same driver, URL and user, so the report's query reaches those
 * rows. The second test drives a SummaryColumn directly to show which reset range clears its
 * value.
 */
package com.ibm.workplace.util.lightpersist.report;

import com.ibm.workplace.util.global.GlobalResources;
import com.ibm.workplace.util.lightpersist.DataConnector;
import com.ibm.workplace.util.lightpersist.DataStoreContext;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * A grouped report with a summary column over the report data source (an embedded H2 database).
 */
public class ReportTest
{
    /**
     * DB_CLOSE_DELAY=-1 keeps the database after the setup context closes, so the report's later
     * query still finds the SALES table.
     */
    private static final String URL = "jdbc:h2:mem:report;DB_CLOSE_DELAY=-1";

    /**
     * Makes a Column of the given type whose toString returns the given name. The names match the
     * ${...} placeholders in the section templates below.
     */
    private static Column column(final String name, Column.Type type)
    {
        Column c = new Column()
        {
            public String toString()
            {
                return name;
            }
        };
        c.setType(type);
        return c;
    }

    @Test
    public void groupsAreFooteredWithTheirSums() throws Exception
    {
        DataStoreContext ctx = new DataStoreContext("org.h2.Driver", URL, "sa", "");
        DataConnector dc = ctx.getDataConnector("nagano.setup.datasource");
        dc.executeUpdate("CREATE TABLE SALES (REGION VARCHAR(10), AMOUNT BIGINT)");
        dc.executeUpdate("INSERT INTO SALES VALUES ('east', 10), ('east', 20), ('west', 5)");
        ctx.commit();
        ctx.close();
        GlobalResources.getProperties().setProperty("nagano.datastore.database.driver", "org.h2.Driver");
        GlobalResources.getProperties().setProperty("nagano.datastore.database.url", URL);
        GlobalResources.getProperties().setProperty("nagano.datastore.database.username", "sa");
        GlobalResources.getProperties().setProperty("nagano.datastore.database.password", "");

        Column region = column("region", Column.Type.STRING);
        Column amount = column("amount", Column.Type.LONG);
        // SUM over amount with range GROUP1 is reset for each region group, so each footer shows
        // only that region's total.
        SummaryColumn total = new SummaryColumn("total", amount, GroupFunction.SUM, SummaryColumn.Range.GROUP1);
        Map sections = new HashMap();
        sections.put(Report.Section.GROUP1_HEADER, "${region}:");
        sections.put(Report.Section.DETAIL, " ${amount}");
        sections.put(Report.Section.GROUP1_FOOTER, " total ${SUM.total}");
        // ORDER BY REGION keeps each region's rows next to each other. This gives one block for
        // east (10, 20, total 30.0) and one for west (5, total 5.0).
        Report report = new Report(Arrays.asList(new Column[] { region, amount }), Collections.singletonList(total),
            "SELECT REGION, AMOUNT FROM SALES ORDER BY REGION, AMOUNT",
            new Report.Group[] { new Report.Group(region) }, sections);
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        report.generate(new PrintStream(out, true));

        String nl = System.getProperty("line.separator");
        // The sums print as 30.0 and 5.0, as floating values, while the BIGINT details print as 10
        // and 20.
        assertEquals("east:" + nl + " 10" + nl + " 20" + nl + " total 30.0" + nl
            + "west:" + nl + " 5" + nl + " total 5.0" + nl, out.toString());
    }

    @Test
    public void summaryStartsOverOnlyForItsRange()
    {
        SummaryColumn max = new SummaryColumn("top", null, GroupFunction.MAX, SummaryColumn.Range.GROUP2);
        // The MAX of 3 and 9 is 9. A GROUP1 reset leaves it at 9 because the column's range is
        // GROUP2; only the GROUP2 reset clears it, so the next value, 2, becomes the maximum.
        max.account(new Long(3));
        max.account(new Long(9));
        max.reset(SummaryColumn.Range.GROUP1);
        assertEquals(new Long(9), max.getValue());
        max.reset(SummaryColumn.Range.GROUP2);
        max.account(new Long(2));
        assertEquals(new Long(2), max.getValue());
    }
}
