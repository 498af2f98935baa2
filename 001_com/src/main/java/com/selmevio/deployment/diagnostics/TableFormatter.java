/*
 * Renders fixed-width text tables into a PrintWriter, with a timestamp at the start of each line.
 * A SectionFormatter lays out the cells, built from the column count and one width shared by all
 * columns. setFormatPattern can replace its pattern. Rows can be collected with addRecord and
 * printed together by write, or written one at a time from event-log entries by log.
 */
package com.selmevio.deployment.diagnostics;

import com.ibm.workplace.wcm.eventlog.model.ControllableEntry;
import com.ibm.workplace.wcm.eventlog.model.ControllableEntryContainer;
import com.ibm.workplace.wcm.eventlog.model.EntryContainer;

import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TableFormatter {
	public static final String TAB = "\t ";
	public static final String TAB10 = "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t";
	public static final String SIMPLE_DATE_PATTERN = "[dd/MM/yy HH:mm:ss]";
	/**
	 * The brackets are not pattern letters, so they are printed literally around the timestamp.
	 */
	protected SimpleDateFormat sdf = new SimpleDateFormat(SIMPLE_DATE_PATTERN);
	String m_tableName;
	String[] m_columnNames;
	int m_columnWidths;
	int m_numCols;
	SectionFormatter m_formatter;

	public static class RowEntry {
		Object[] entries;
		public RowEntry(Object...entries){
			this.entries = entries;
		}
		public Object[] getEntries(){
			return this.entries;
		}
	}
	
	List<RowEntry> m_entries;
	public TableFormatter(String tableName, int columnWidths, String... columnNames) {
		m_tableName = tableName;
		m_columnNames = columnNames;
		m_columnWidths = columnWidths;
		m_numCols = columnNames.length;
		m_formatter = new SectionFormatter(m_columnWidths, m_numCols);
		m_entries = new ArrayList<RowEntry>();
	}
	
	/**
	 * Rows are only kept here and are output later by write. SectionFormatter calls toString on
	 * each element, so none may be null.
	 */
	public void addRecord(Object... entries){
		m_entries.add(new RowEntry(entries));
	}

	/**
	 * Rows in this output get the timestamp but not the two TABs that titles and borders get.
	 */
	public void write(PrintWriter writer) {
		printBorder(writer);
		printColumnTitles(writer);
		printBorder(writer);
		for (int i = 0; i < m_entries.size(); i++) {
			writer.print(sdf.format(new Date()));
			writer.println(m_formatter.format(m_entries.get(i).getEntries()));
		}
		printBorder(writer);
	}

	/**
	 * Only ControllableEntryContainer entries produce a row; any other entry is skipped without
	 * output. The row is flushed right away, so it reaches the file even if the writer is never
	 * closed.
	 */
	public void log(PrintWriter writer, EntryContainer<?> entry) {
		if (entry instanceof ControllableEntryContainer) {
			ControllableEntry cEntry = (ControllableEntry) entry.getEntry();
			long lastModified = cEntry.getLastModified(entry.getType());
			writer.print(sdf.format(new Date()));
			writer.print(TAB);
			writer.print(TAB);
			writer.println(m_formatter.format(new Object[] { cEntry.getVp().getID(),
					cEntry.getID(), cEntry.getName(),
					cEntry.getTypeClass().getSimpleName(), cEntry.getState(),
					cEntry.getWorkflowState(), lastModified,
					new Date(lastModified) }));
			writer.flush();
		}
	}

	private int getTableLen() {
		// Counts the columns' widths plus three characters for each separator. For example, 8
		// columns of 32 give 256 + 23 = 279.
		return m_numCols * m_columnWidths + (3 * m_numCols - 1);
	}

	protected void printColumnTitles(PrintWriter writer) {
		writer.print(sdf.format(new Date()));
		writer.print(TAB);
		writer.print(TAB);
		writer.println(m_formatter.format(m_columnNames));
	}

	/**
	 * The leading '=' makes the border one character longer than getTableLen, for example 280 for
	 * eight 32-wide columns.
	 */
	protected void printBorder(PrintWriter writer) {
		StringBuilder sb = new StringBuilder();
		sb.append('=');
		for (int i = 0; i < getTableLen(); i++) {
			sb.append('=');
		}
		writer.print(sdf.format(new Date()));
		writer.print(TAB);
		writer.print(TAB);
		writer.println(sb.toString());
	}

	/**
	 * Plain text lines get one TAB after the timestamp, while table lines get two.
	 */
	public void log(PrintWriter writer, String s) {
		writer.print(sdf.format(new Date()));
		writer.println(TAB+s);
	}

	public void setFormatPattern(String pattern) {
		m_formatter.setformatPattern(pattern);
	}
}
