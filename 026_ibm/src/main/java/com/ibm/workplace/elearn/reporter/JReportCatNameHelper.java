/*
 * Picks a report catalog file name by checking the report id against two fixed name arrays in
 * turn, returning null when neither contains it.
 */
package com.ibm.workplace.elearn.reporter;

import java.util.Arrays;
import java.util.List;

/**
 * Select the jreport catalog name. Returns null if the report is in none of
 * the known lists.
 */
public class JReportCatNameHelper {

    private static String[] NEW_REPORTS_rpt_db2_04 = { "bcurrwcrs.cls" };

    private static String[] NEW_REPORTS_rpt_db2_r5 = { "b_cert_list.cls", "b1_certlist.cls", "b_cert_prog_summary.cls",
            "b_cert_prog_user.cls", "b_CertProg.cls", "b_non_comply.cls", "b_non_comply_student.cls",
            "b_offering_details.cls", "b_offering_by_status.cls", "b_class_noshow.cls", "b_class_waitlist.cls",
            "b_offering_details.cls", "b_offering_by_status.cls", "b_class_catalog.cls", "b_curr_list.cls",
            "b_interaction_summary.cls", "b_crsprogall.cls", "b_class_status.cls", "b_class_roster.cls" };

    private static String rpt_db2_04 = "rpt_db2_04.cat";

    private static String rpt_db2_r5 = "rpt_db2_r5.cat";

    public static String selectCatalogName(String reportId) {

        // Both lists are rebuilt on every call as fixed-size views over the static arrays.
        List reports04List = Arrays.asList(NEW_REPORTS_rpt_db2_04);
        List reportsR5List = Arrays.asList(NEW_REPORTS_rpt_db2_r5);

        // The 04 list is checked first, so a name in both arrays would get rpt_db2_04.cat.
        // Matching uses equals, so case matters. A null reportId matches nothing and returns null.
        if (reports04List.contains(reportId)) {
            return rpt_db2_04;
        } else if (reportsR5List.contains(reportId)) {
            return rpt_db2_r5;
        }
        return null;
    }
}
