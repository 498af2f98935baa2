/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.form;

/** A text area. */
public class WTextArea extends AWInputComponent {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public void reset() {
        text = "";
    }

    private int rows;
    private int columns;
    private String wrap;
    private String align;

    public String getText() {
        return text;
    }

    public Object getCurrentValue() {
        return text;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public String getWrap() {
        return wrap;
    }

    public void setWrap(String wrap) {
        this.wrap = wrap;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }
}
