/* Stand-in for the report engine's Java bean API (jet.bean, no public artifact): called members only.
   The report engine is a separate product that this build does not have. The bean keeps the
   settings it is given; running a report ends with a status other than "OK" and a reason that
   says so, and no export writes a file, so the caller logs the failure and registers nothing. */
package jet.bean;

import java.sql.Connection;
import java.util.Locale;

public class JREngine {
    private static final String STATUS_UNAVAILABLE = "UNAVAILABLE";

    private Connection connection;
    private String uid;
    private String key;
    private String reportHome;
    private String reportName;
    private String catName;
    private String paramValues;
    private Locale locale;
    private String encoding;
    private String tempPath;
    private String logFile;
    private int showInfoLevel;
    private String status = "";
    private String reason = "";

    public void setConnection(Connection connection) { this.connection = connection; }
    public void setUID(String uid) { this.uid = uid; }
    public void setKey(String key) { this.key = key; }
    public void setReportHome(String reportHome) { this.reportHome = reportHome; }
    public void setReportName(String reportName) { this.reportName = reportName; }
    public void setCatName(String catName) { this.catName = catName; }
    public void setParamValues(String paramValues) { this.paramValues = paramValues; }
    public void setLocale(Locale locale) { this.locale = locale; }
    public void setEncoding(String encoding) { this.encoding = encoding; }
    public void setTempPath(String tempPath) { this.tempPath = tempPath; }
    public void setLogFile(String logFile) { this.logFile = logFile; }
    public void setShowInfoLevel(int showInfoLevel) { this.showInfoLevel = showInfoLevel; }

    public void runReport(boolean wait) {
        status = STATUS_UNAVAILABLE;
        reason = "no report engine in this installation to run " + reportName;
    }

    public String getStatus() { return status; }

    public String getReason() { return reason; }

    public boolean exportToHtml(String fileName, boolean b1, boolean b2, boolean b3, boolean b4,
            boolean b5, boolean b6, int i, boolean b7, boolean b8, String title) {
        return unavailable();
    }

    public boolean exportToText(String fileName, boolean b1, boolean b2, char delimiter) { return unavailable(); }

    public boolean exportToText(String fileName, boolean b) { return unavailable(); }

    public boolean exportToXML(String fileName, boolean b1, boolean b2) { return unavailable(); }

    public boolean exportToPdf(String fileName) { return unavailable(); }

    public void exit() {
        connection = null;
    }

    private boolean unavailable() {
        status = STATUS_UNAVAILABLE;
        reason = "no report engine in this installation";
        return false;
    }
}
