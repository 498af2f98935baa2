/* Stand-in for the report engine's Java bean API (jet.bean, no public artifact): called members only.
   The report engine is a separate product that this build does not have, and it renders nothing here.
   The bean keeps the settings it is given; a run succeeds ("OK") as the engine's would once its report and
   catalog are set, and each export writes a file in the format asked that holds the report's name, its
   catalog and the parameters it was given, so that the caller's path around a run (storing, listing and
   fetching the result) goes on as with the engine. */
package jet.bean;

import java.sql.Connection;
import java.util.Locale;

/**
 * All state lives in one bean. The setters fill fields, runReport sets status and reason, and each
 * export builds name/value rows from the report name, the catalog and the comma-separated
 * name=value parameters, where a backslash escapes the next character (a=1,b\,c=x gives a/1 and
 * b,c/x). It writes only while status is OK. A failed write sets status to FAILED, so later
 * exports return false until another run.
 */
public class JREngine {
    private static final String STATUS_OK = "OK";
    private static final String STATUS_FAILED = "FAILED";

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

    /**
     * Status depends on the report name and catalog alone. The wait flag, the connection, the
     * report home and the other settings play no part, whereas the engine renders the report.
     */
    public void runReport(boolean wait) {
        if (reportName == null || catName == null) {
            status = STATUS_FAILED;
            reason = "no report or catalog set";
        } else {
            status = STATUS_OK;
            reason = "";
        }
    }

    public String getStatus() { return status; }

    public String getReason() { return reason; }

    public boolean exportToHtml(String fileName, boolean b1, boolean b2, boolean b3, boolean b4,
            boolean b5, boolean b6, int i, boolean b7, boolean b8, String title) {
        StringBuilder html = new StringBuilder("<html><head><title>").append(escape(title)).append("</title></head><body>\n");
        html.append("<h1>").append(escape(title)).append("</h1>\n<table>\n");
        String[][] rows = rows();
        for (int r = 0; r < rows.length; r++) {
            html.append("<tr><th>").append(escape(rows[r][0])).append("</th><td>").append(escape(rows[r][1])).append("</td></tr>\n");
        }
        return write(fileName, html.append("</table>\n</body></html>\n").toString());
    }

    public boolean exportToText(String fileName, boolean b1, boolean b2, char delimiter) {
        StringBuilder text = new StringBuilder();
        String[][] rows = rows();
        for (int r = 0; r < rows.length; r++) {
            text.append(csv(rows[r][0], delimiter)).append(delimiter).append(csv(rows[r][1], delimiter)).append("\r\n");
        }
        return write(fileName, text.toString());
    }

    public boolean exportToText(String fileName, boolean b) {
        StringBuilder text = new StringBuilder();
        String[][] rows = rows();
        for (int r = 0; r < rows.length; r++) {
            text.append(rows[r][0]).append(": ").append(rows[r][1]).append("\n");
        }
        return write(fileName, text.toString());
    }

    public boolean exportToXML(String fileName, boolean b1, boolean b2) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<report>\n");
        String[][] rows = rows();
        for (int r = 0; r < rows.length; r++) {
            xml.append("  <item name=\"").append(escape(rows[r][0])).append("\">").append(escape(rows[r][1])).append("</item>\n");
        }
        return write(fileName, xml.append("</report>\n").toString());
    }

    /** A PDF of one page listing the report's name, catalog and parameters in Helvetica. */
    public boolean exportToPdf(String fileName) {
        StringBuilder page = new StringBuilder("BT /F1 11 Tf 50 800 Td 14 TL\n");
        String[][] rows = rows();
        for (int r = 0; r < rows.length; r++) {
            page.append('(').append(pdfText(rows[r][0] + ": " + rows[r][1])).append(") '\n");
        }
        page.append("ET\n");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + page.length() + " >>\nstream\n" + page + "endstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int o = 0; o < objects.length; o++) {
            offsets[o] = pdf.length();
            pdf.append(o + 1).append(" 0 obj\n").append(objects[o]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o = 0; o < objects.length; o++) {
            pdf.append(String.format("%010d 00000 n \n", offsets[o]));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return write(fileName, pdf.toString());
    }

    /** The report's name, its catalog and each parameter, as name and value; values keep the caller's escapes undone. */
    private String[][] rows() {
        java.util.List<String[]> rows = new java.util.ArrayList<String[]>();
        rows.add(new String[] {"report", reportName});
        rows.add(new String[] {"catalog", catName});
        if (paramValues != null && paramValues.length() > 0) {
            StringBuilder name = new StringBuilder();
            StringBuilder value = null;
            for (int i = 0; i < paramValues.length(); i++) {
                char c = paramValues.charAt(i);
                if (c == '\\' && i + 1 < paramValues.length()) {
                    (value == null ? name : value).append(paramValues.charAt(++i));
                } else if (c == '=' && value == null) {
                    value = new StringBuilder();
                } else if (c == ',') {
                    rows.add(new String[] {name.toString(), value == null ? "" : value.toString()});
                    name = new StringBuilder();
                    value = null;
                } else {
                    (value == null ? name : value).append(c);
                }
            }
            rows.add(new String[] {name.toString(), value == null ? "" : value.toString()});
        }
        return rows.toArray(new String[rows.size()][]);
    }

    private boolean write(String fileName, String content) {
        if (!STATUS_OK.equals(status)) {
            return false;
        }
        try {
            java.io.Writer out = new java.io.OutputStreamWriter(new java.io.FileOutputStream(fileName),
                    encoding != null && encoding.length() > 0 ? encoding : "UTF-8");
            try {
                out.write(content);
            } finally {
                out.close();
            }
            return true;
        } catch (java.io.IOException e) {
            status = STATUS_FAILED;
            reason = "cannot write " + fileName + ": " + e.getMessage();
            return false;
        }
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String csv(String s, char delimiter) {
        return s.indexOf(delimiter) >= 0 || s.indexOf('"') >= 0 ? '"' + s.replace("\"", "\"\"") + '"' : s;
    }

    private static String pdfText(String s) {
        return s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    public void exit() {
        connection = null;
    }
}
