package com.ibm.workplace.util.lightpersist.report;

import com.ibm.workplace.util.Assert;
import com.ibm.workplace.util.Enum;
import com.ibm.workplace.util.EnumClass;
import com.ibm.workplace.util.MacroEngine;
import com.ibm.workplace.util.exception.ResourceFailureException;

import java.io.PrintStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Class used to describe the layout of a report.
 * This would include which columns to run the
 * query with as well as which columns to display,
 * what additional information to display and
 * where to display this information.
 *
 */
public class Report {
	
	/** Representation of a change of data elements */
	public static class Group {
		private Column _breakColumn;
		private int _breakOffset;

		/**
		 * Instantiate a definition of how to break reporting along
		 * specific boundaries.
		 * 
		 * @param breakColumn The column which determines the points to break along.
		 */
		public Group(Column breakColumn) {
			// Break columns are located by identity, so this must be the same Column instance that
			// is passed to the report.
			_breakColumn = breakColumn;
		}

		/**
		 * Returns the column used to identify a break in data.
		 * 
		 * @return The break column.
		 */
		public Column getBreakColumn() {
			return _breakColumn;
		}
	
	}
	
	/**
	 * Description of a report's fixed layout
	 */
	public static class Section extends Enum {
		private static final EnumClass _class = new EnumClass("Section");
		public static final Section REPORT_HEADER = new Section("Report Header");
		public static final Section REPORT_FOOTER = new Section("Report Footer");
		public static final Section DETAIL_HEADER = new Section("Detail Header");
		public static final Section DETAIL = new Section("Detail");
		public static final Section GROUP1_HEADER = new Section("Group 1 Header");
		public static final Section GROUP2_HEADER = new Section("Group 2 Header");
		public static final Section GROUP3_HEADER = new Section("Group 3 Header");
		public static final Section GROUP1_FOOTER = new Section("Group 1 Footer");
		public static final Section GROUP2_FOOTER = new Section("Group 2 Footer");
		public static final Section GROUP3_FOOTER = new Section("Group 3 Footer");
		private Section(String name) { super(_class, name); }
		public String toString() { return getName(); }
	}

	/** Linear representation of each defined group header. */
	private static final Section[] GROUP_HEADERS = {
		Section.GROUP1_HEADER,
		Section.GROUP2_HEADER,
		Section.GROUP3_HEADER
	};
	
	/** Linear representation of each defined group footer. */
	private static final Section[] GROUP_FOOTERS = {
		Section.GROUP1_FOOTER,
		Section.GROUP2_FOOTER,
		Section.GROUP3_FOOTER
	};
	
	/** The collection of columns that make up this report. */
	private ArrayList/*<Column>*/ _columns;
	
	/** The collection of summary or group by columns that also make up this report. */
	private ArrayList/*<SummaryColumn>*/ _sumColumns;
	
	/**
	 *  An SQL compliant query string usable by the select 
	 *  command in this package's lightpersist utility.
	 */
	private String _query;

	/** The collection of grouping criteria that make up this report. */
	private Group[] _group;

	/** The format (which equals location) of the detail section. */
	private String _detailFormat;
	
	/** The variable number of registers used to keep track of which grouping
		states change such that unique SECTIONS are established */
	private Object[] _groupRegisters;

	/** Grouping level hit counters */
	private long[] _groupCounters; 

	/** Running total count counters */
	private long[] _groupRunningCounters;
	
	/** The number of groups defined. */
	private int _groupCount;
	
	/** The offset of the break column for the associated report grouping. */
	private int[] _groupOffsets;
	
	/** The offset of the most recently broken group. */
	private int _lastBreak;
	
	/**
	 * The map information describing the data
	 * that was previously printed out.  This
	 * is kept for use in printing out group
	 * footers that contain summary data.
	 */
	private HashMap _oldData;

	/** The variable collection of macroable text sections. */
	private Map _sections;
	
	/**
	 * The flag denoting whether this is the beginning of report generation.
	 */
	private boolean _first;
	
	/** 
	 * The date used for the system date field.  This is the date where the report
	 * began to be generated.
	 */
	private Date _date;

	/**
	 * Instantiates a report.
	 *
	 * @param columns The ordered collection of column descriptions for this report.
	 * @param query An SQL compliant string containing the query appropriate for the report.
	 *              This query string should contain each column name that is part of the report's
	 *              layout.
	 * @param groups The description of the report's groupings.
	 * @param sections The generic collection of macroable text for use as headers/footers.
	 */
	public Report(Collection/*<Column>*/ columns,
		Collection/*<SummaryColumn>*/ sumColumns,
		String query, Group[] groups, Map sections) {
		// The column lists are copied. The sections map and the groups array are held as given.
		_columns = new ArrayList(columns);
		_sumColumns = new ArrayList(sumColumns);
		_query = query;
		_sections = sections;
		_group = groups;
		_groupCount = groups.length;
		_date = new Date();

		// Only three group header and footer sections exist, so a fourth group level would have
		// none.
		if( _groupCount > 3 ) 
			throw new InvalidParameterException("Too many groups in report");
		
		// Set up group registers (for break stopping), initialze to null
		_groupRegisters = new Object[_groupCount];
		_groupOffsets = new int[_groupCount];
		_groupCounters = new long[_groupCount];
		_groupRunningCounters = new long[_groupCount];
		_oldData = null;
		_first = true;
		
		// Set up break columns based on offset
		for( int x = 0; x < _groupCount; x++) {
			// Offsets are found by identity. A break column that is not among the report columns
			// gives -1 and is rejected.
			_groupOffsets[x] = getColumnOffset(groups[x].getBreakColumn());
			if( _groupOffsets[x] < 0 )
				throw new InvalidParameterException("Invalid grouping columns specied in report");
		}
		
		// Report-wide summaries start fresh here. Group ranges are reset as their groups break.
		resetSummaryColumns(SummaryColumn.Range.REPORT);
	}
	
	/**
	 * Execute the Report on the query.  The results will be
	 * written to the supplied stream section by section.
	 * 
	 * @param ps The PrintStreams to write each Group Header/Footer and the detail lines to.
	 * @throws ReportException
	 */
	public void generate(PrintStream ps ) throws ReportException {

		Select select = new Select( _columns, _query);
		// Resetting _first makes the first row of this run print the report header.
		_first = true;
		_oldData = null;
		for( int x = 0; x < _groupCount; x++ ) {
			_groupRegisters[x] = null;
			_groupCounters[x] = 0;
			_groupRunningCounters[x] = 0;
			resetSummaryColumns(getSummaryRangeFromOffset(x));
		}
		resetSummaryColumns(SummaryColumn.Range.REPORT);

		try {
			select.init();

			QueryResults qvr = null;
			try {
				qvr = select.query();

				// read in each result set 
				ArrayList result = null;
				while((result = qvr.next()) != null) {

					// generate output
					generateResults(ps, result);
				}
				// A null row closes the report: the last group footers and the report footer are
				// printed from the final row's data.
				generateResults(ps, null); // flush the last zinger out

			}
			finally {
				// The query results are closed before the select is terminated.
				if (qvr != null) qvr.close();
			}
		}
		finally {
			select.term();
		}
	}
	
	/**
	 * Format the results of a result set for use in the map that 
	 * describes the row's data.
	 */
	private HashMap formatResults( ArrayList result ) {
		// for each element in the result find its name, 
		// and place it in the map
		Assert.it(_columns.size() == result.size(), 
			"Results don't match specified columns");

		HashMap map = new HashMap();
		int count = result.size();
		for( int i = 0; i < count; i++ ) {
			// Results must be in the same order as _columns. If two columns have the same string
			// form, the later value replaces the earlier one.
			map.put( _columns.get(i).toString(), result.get(i) );	
		}
		return map;
	}

	/** 
	 * Check if any group has changed between this result set and that 
	 * of the currently defined groupRegisters. 
	 * Return the highest, flagged group that has changed 
	 */
	private int checkGroupBreak( ArrayList result) {
		
		Assert.it(result != null, "Not expecting a null result set"); 
		
		for(int i = 0 ; i < _groupCount; i++ ) {
			// Outer groups are checked first, so a change at group 1 returns 0 even when inner
			// groups changed too. Break values are compared with equals and must not be null.
			if( !result.get(_groupOffsets[i]).equals(_groupRegisters[i]) )
				return i;
		}
		return -1;
	}

	/**
	 * Store off the values of the result set for each group offset.
	 */
	private void setGroupRegisters(ArrayList result) {

		Assert.it(result != null, "Not expecting a null result set"); 

		for(int i = 0 ; i < _groupCount; i++ )
			_groupRegisters[i] = result.get(_groupOffsets[i]);
	}
	
	/**
	 * Generate and print out the section identified by the
	 * section specifier.  This section will be generated
	 * from the section definition identified by the provided
	 * section specifier.  The provided data map will contain
	 * information that will be added to the set of data that
	 * will be used as macroable data when expanding the
	 * section definition.
	 * 
	 * @param ps The stream to print section information to.
	 * @param section The specifier describing which section to write.
	 * @param map The map that provides additional macroable information.
	 * 
	 * @return A boolean flag identifying whether this generated section
	 *         contained any data.
	 *         
	 * @throws ResourceFailureException
	 */
	private boolean generateSection( PrintStream ps, Section section, Map map) {
		// A section with no definition, or a null data map, prints nothing and returns false.
		String s = (String)_sections.get(section);
		if( map == null ) return false;
		if( s == null ) return false;

		MacroEngine me = new MacroEngine(map);
		try
		{
			s = me.expand(s);
		} catch( MacroEngine.InvalidMacroException macroException )
		{
			throw new ResourceFailureException( macroException );
		}
		
		ps.println(s);
		return true;
	}
	
	/**
	 * Generate and print out the group footers record.
	 * Write each lower level footer in order of most detailed to
	 * least detailed.
	 * 
	 * @param ps The stream to print group footer information to.
	 * @param map The map that provides data for use in macros.
	 * 
	 * @return The boolean flag identifying whether any group footer
	 *         section was printed out.
	 */
	private boolean generateGroupFooters(PrintStream ps, HashMap map,
		int startLevel) {
		
		if( map == null ) return false;
		if( _groupCount == 0 ) return false;
	
		boolean didPrint = false;
		boolean printed = false;
	
		// reverse order
		for( int i = _groupCount-1; i >= startLevel; i-- ) {
			// Footers print innermost first, down to and including the broken level.
			printed = generateSection(ps, GROUP_FOOTERS[i], map);
			if( printed || didPrint ) {
				didPrint = true;
			}
		}

		// Reset the group counters, since footer has just been printed
		for ( int x = _groupCount-1 ; x >= startLevel; x--) {
			// Only levels below the broken one restart their count; the broken level keeps
			// counting. Example with two groups and a break at level 0: counter 1 goes to 0 and
			// the headers then set it to 1, while counter 0 goes from 1 to 2.
			if(x > startLevel) _groupCounters[x] = 0;
		}
		
		return didPrint;
	}
	
	/**
	 * Generate and print out the group headers record.
	 * Write each higher level header in order of least detailed to
	 * most detailed.
	 * 
	 * @param ps The stream to print group header information to.
	 * @param map The map that provides data for use in macros.
	 * 
	 * @return The boolean flag identifying whether any group header
	 *         section was printed out.
	 */
	private boolean generateGroupHeaders(PrintStream ps, HashMap map,
		int startLevel) {
		
		if( map == null ) return false;
		if( _groupCount == 0 ) return false;
	
		boolean didPrint = false;
		boolean printed = false;

		// Update the group counters, since headers will be out-printed
		for(int i = startLevel; i < _groupCount; i++) { 
			// Counters rise before updateSystemData so the headers show the new count. getData had
			// already written the old values into the map.
			_groupCounters[i]++;
			_groupRunningCounters[i]++;		
		}
	
		updateSystemData( map );
		
		for( int i = startLevel; i < _groupCount; i++ ) {
			printed = generateSection(ps, GROUP_HEADERS[i], map);
			if( printed || didPrint ) {
				didPrint = true;
			}
		}
		return didPrint;
	}
	
	/**
	 * Take a column and determine it's offset based on the order of
	 * the column collection describing this report. 
	 * 
	 * @param column The column some other class wants the offset of.
	 * @return An integer offset of the given column, from 0 to n-1;
	 */
	private int getColumnOffset(Column column) {
		if (_columns == null) return -1;
		int i = 0;
		for (Iterator it = _columns.iterator(); it.hasNext(); i++ ) 
			if ( (Column)it.next() == column ) 
				return i;
		return -1;
	}

	/**
	 * Resets the summary columns that are defined within the report's range.
	 * Each summary column is asked to reset its state for the given range.
	 * 
	 * @param range The range or scope of summary columns to be reset.
	 */
	private void resetSummaryColumns(SummaryColumn.Range range) {
		if (_sumColumns == null || range == null) return;
		for (Iterator it = _sumColumns.iterator(); it.hasNext(); ) {
			((SummaryColumn)it.next()).reset(range);
		}
	}

	/**
	 * Get the corresponding SummaryColumn.Range object that describes
	 * the scope that is covered by a certain group as defined by its
	 * offset.
	 * 
	 * @param offset The offset of the desired group.
	 * @return The range or scope object that corresponds to the report's
	 *         group at the desired offset.
	 */
	private SummaryColumn.Range getSummaryRangeFromOffset(int offset) {
		// Offsets beyond 2 give null, and resetSummaryColumns then resets nothing.
		if (offset == 0) return SummaryColumn.Range.GROUP1;
		if (offset == 1) return SummaryColumn.Range.GROUP2;
		if (offset == 2) return SummaryColumn.Range.GROUP3;
		return null;
	}

	/**
	 * With the current count of rows in the result set that is being looked at
	 * update each summary column with the data from the ResultSet.
	 * @param result The results to report on.
	 */
	private void accountSummaryColumns( ArrayList result ) {
		if (_sumColumns == null) return;
		for (Iterator it = _sumColumns.iterator(); it.hasNext(); ) {
			SummaryColumn summary = (SummaryColumn)it.next();
			int offset = getColumnOffset(summary.getColumn());
			// Summary columns whose column is not in the report are skipped.
			if (offset >= 0)
				summary.account(result.get(offset));
		}
	}
	
	/**
	 * Updates the map information with any summary column information that
	 * is required.
	 * 
	 * @param newData The map to contain the summary information.
	 */
	private void updateSummaryData(HashMap newData) {
		for (Iterator it = _sumColumns.iterator(); it.hasNext(); ) {
			SummaryColumn summary = (SummaryColumn)it.next();
			Object value = summary.getValue();
			newData.put(summary.getFullName(), value);
		}
	}

	/**
	 * Updates the map information with system information that is required.
	 * Such information would be the group counters and the date
	 * when the report was instantiated.
	 * 
	 * @param newData The map to contain the additional information.
	 */
	private void updateSystemData(HashMap newData) {
		newData.put("SYS.DATE", _date);
		for( int i = 0; i < _groupCount; i++ ) { 
			// Keys are one-based. With two groups the map gets SYS.COUNT.GROUP1 and
			// SYS.COUNT.GROUP2.
			newData.put("SYS.COUNT.GROUP" + (i+1), new Long(_groupCounters[i]) );
			// Running counts are never reset, so they number groups across the whole report.
			newData.put("SYS.RUNNING.COUNT.GROUP" + (i+1), new Long(_groupRunningCounters[i]));
		}
	}

	/**
	 * From within the ResultSet format individual pieces of data so that they
	 * can be easily used as macros,also format the data as appropriate.  Next,
	 * using that formatted data build up other groupings to be written out to
	 * the output stream.

	 * @param result Raw result set to be parsed, and formatted for use in the macro engine.
	 */
	HashMap getData( ArrayList result ) {
		// The row is accounted before summaries are read, so each summary value includes the
		// current row.
		accountSummaryColumns( result );
		HashMap newData = formatResults(result);
		updateSummaryData(newData);
		updateSystemData(newData);
		return newData;
	}

	/**
	 * Using the result obtained from the db and the definition of groupings, structure the data
	 * so that it can be passed to a corresponding macro engine, where it can then be written out
	 * to the output stream.
	 *
	 * @param ps The PrintStream to write to.
	 * @param result The ResultSet to format for macro use.
	 */

	private void generateResults(
		PrintStream ps, 
		ArrayList result
		) {

		// If no row was ever read, _oldData is null and no footer is printed.
		if( result == null ) {

			// print group footers with oldData for all groups
			generateGroupFooters( ps, _oldData, 0 );
			
			// print out report footers with oldData
			generateSection(ps, Section.REPORT_FOOTER, _oldData);
			return; 
		}

		HashMap newData = null;

		// Check for group breaks
		int breakLevel = checkGroupBreak( result );
		boolean printDetails = false;
				
		if( _first ) {
			// print the report header
			newData = getData(result);
			// The report header is filled from the first row's data.
			generateSection(ps, Section.REPORT_HEADER, newData);
			
			_first = false;
			
			// Print out each group header until a break level is reached
			printDetails = generateGroupHeaders(ps, newData, 0) || _groupCount == 0;
			// Registers are set after the headers, so the next row is compared with this one.
			setGroupRegisters( result );
		}	
		else {
			// Footers use _oldData, the previous row with its summaries, so they show the totals
			// of the group that just ended.
			if( breakLevel != -1 ) {
				// Print out group footers in reverse order to lowest not broken
				generateGroupFooters( ps, _oldData, breakLevel);
				setGroupRegisters ( result ); 

				// Reset the changed groups summary columns
				resetSummaryColumns(getSummaryRangeFromOffset(breakLevel));
				// Summaries for the broken level are reset before this row is accounted, so the
				// new group's totals start with it.
				newData = getData(result);

				// Print out group headers from lowest broken level to highest
				printDetails = generateGroupHeaders( ps, newData, breakLevel );
			}
			else {
				// Without a break no group header is printed, so no detail header either.
				newData = getData(result);
			}
		} 
		//  print detail headers if necessary
		if (printDetails) 
			generateSection( ps, Section.DETAIL_HEADER, newData);
		
		// print out detail data
		generateSection( ps, Section.DETAIL, newData);

		// Kept so the next break, or the end of the report, can print footers with this row's
		// data.
		_oldData = newData;
	}
}
