/*
 * Backs a page for editing one learner's results, or several at once in bulk, keeping every field
 * as text. Call setResults before prepopulate, which fills the fields from that ResultsHelper
 * using the request's number locale, display language and the user's timezone. prepopulate also
 * stores the facade and preference store that getCompletionStatus reads, so it must run before
 * that method. updateResults goes the other way: it parses and validates the submitted text,
 * writes accepted values into the ResultsHelper it is given and returns the errors keyed by field
 * resource. In bulk mode, blank fields leave the stored values in place instead of clearing them.
 */
package com.ibm.workplace.elearn.action.courseManagement.results;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.locale.PreferenceStore;
import com.ibm.workplace.elearn.model.ResultsHelper;
import com.ibm.workplace.elearn.taglib.LabelValueBean;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.elearn.view.JspUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class ResultsEditResultsForm extends LMSActionForm {

	private static final long serialVersionUID = 1L;
	/**
	 * Codes held in mSatisfied; FAILED and PASSED match the values "0" and "1" offered by
	 * getCompletionStatus for a non-course item.
	 */
	public static final String FAILED = "0";
	public static final String PASSED = "1";
	public static final String UNDEFINED = "2";
	/**
	 * Set only by prepopulate; updateResults declares a local of the same name and does not read
	 * this field.
	 */
	private I18nFacade mFacade = null;
	private PreferenceStore mPreferenceStore = null;

	/**
	 * Source read by prepopulate; updateResults writes to the helper passed to it, not to this
	 * one.
	 */
	private ResultsHelper mResults = null;

	/* form bean */
	private String mMaxScore = "";
	private String mMinScore = "";
	private String mNormalizedScore = "";
	private String mRawScore = "";
	private String mCompletionAmount = "";
	/**
	 * Starts as UNDEFINED, so a form that never receives a value clears the satisfied flag on a
	 * single edit and leaves it unchanged in bulk.
	 */
	private String mSatisfied = UNDEFINED;
	private String mSecondsSpent = "";
	private String mMinutesSpent = "";
	private String mHoursSpent = "";
	private String mStartDay = "";
	private String mStartMonth = "";
	private String mStartYear = "";
	private String mCompletionDay = "";
	private String mCompletionMonth = "";
	private String mCompletionYear = "";
	private String mIsAllChecked = "";
	private boolean mIsCourse = false;
	private boolean mIsForCredit = false;
	/**
	 * The getters for time spent check this list's size to tell a multi-student edit from a single
	 * one.
	 */
	private List mStudentNames = new ArrayList();
	// Completion Amount field
	public static final boolean COMPLETIONAMOUNT_REQ = false;

	/**
	 * Applied by ValidationUtil.validate to the text that validateNumber produced, not to the raw
	 * input.
	 */
	private static final String[] COMPLETIONAMOUNT_RULES = {
	// VALIDATION RULES
	"isBetweenZeroAndOneOrEmpty" };

	// Min Raw Score field
	public static final boolean MINSCORE_REQ = false;

	private static final String[] MINSCORE_RULES = {
	// VALIDATION RULES
	"isDoubleOrEmpty" };

	// Max Raw Score field
	public static final boolean MAXSCORE_REQ = false;

	private static final String[] MAXSCORE_RULES = {
	// VALIDATION RULES
	"isDoubleOrEmpty" };

	// Raw Score field
	public static final boolean RAWSCORE_REQ = false;

	private static final String[] RAWSCORE_RULES = {
	// VALIDATION RULES
	"isDoubleOrEmpty" };

	// Normalized Score field
	public static final boolean NORMALIZEDSCORE_REQ = false;

	// time spent (hours) field
	public static final boolean HOURSSPENT_REQ = false;

	private static final String[] HOURSSPENT_RULES = {
	// VALIDATION RULES
	"isDoubleOrEmpty" };

	// time spent (minutes) field
	public static final boolean MINUTESSPENT_REQ = false;

	private static final String[] MINUTESSPENT_RULES = {
	// VALIDATION RULES
	"isDoubleOrEmpty" };

	// time spent (seconds) field
	public static final boolean SECONDSSPENT_REQ = false;

	private static final String[] SECONDSSPENT_RULES = {
	// VALIDATION RULES
	"isDoubleOrEmpty" };

	// start date field
	public static final boolean STARTDATE_REQ = false;
	/**
	 * Checked against the string built by ValidationUtil.toDateTimeString from the separate year,
	 * month and day fields.
	 */
	private static final String[] STARTDATE_RULES = {
	// VALIDATION RULES
	"isDateTime" };

	// completion date field
	public static final boolean COMPLETIONDATE_REQ = false;
	private static final String[] COMPLETIONDATE_RULES = {
	// VALIDATION RULES
	"isDateTime" };

	// EDIT results
	public String getMaxScore() {
		return mMaxScore;
	}

	public void setMaxScore(String maxScore) {
		this.mMaxScore = maxScore;
	}

	public String getMinScore() {
		return mMinScore;
	}

	public void setMinScore(String minScore) {
		this.mMinScore = minScore;
	}

	public String getNormalizedScore() {
		return mNormalizedScore;
	}

	public void setNormalizedScore(String normalizedScore) {
		this.mNormalizedScore = normalizedScore;
	}

	public String getRawScore() {
		return mRawScore;
	}

	public void setRawScore(String rawScore) {
		this.mRawScore = rawScore;
	}

	public String getCompletionAmount() {
		return mCompletionAmount;
	}

	public void setCompletionAmount(String completionAmount) {
		this.mCompletionAmount = completionAmount;
	}

	public String getSatisfied() {
		return mSatisfied;
	}

	public void setSatisfied(String satisfied) {
		this.mSatisfied = satisfied;
	}

	public String getSecondsSpent() {
		// With more than one student, returns null instead of the stored text; the field is
		// untouched, so updateResults still reads what the setter stored.
		if (getStudentNames().size() > 1) {
			return null;
		} else {
			return mSecondsSpent;
		}
	}

	public void setSecondsSpent(String secondsSpent) {
		this.mSecondsSpent = secondsSpent;
	}

	public String getMinutesSpent() {
		if (getStudentNames().size() > 1) {
			return null;
		} else {
			return mMinutesSpent;
		}
	}

	public void setMinutesSpent(String minutesSpent) {
		this.mMinutesSpent = minutesSpent;
	}

	public String getHoursSpent() {
		if (getStudentNames().size() > 1) {
			return null;
		} else {
			return mHoursSpent;
		}
	}

	public void setHoursSpent(String hoursSpent) {
		this.mHoursSpent = hoursSpent;
	}

	public String getStartDay() {
		return mStartDay;
	}

	public void setStartDay(String startDay) {
		this.mStartDay = startDay;
	}

	public String getStartMonth() {
		return mStartMonth;
	}

	public void setStartMonth(String startMonth) {
		this.mStartMonth = startMonth;
	}

	public String getStartYear() {
		return mStartYear;
	}

	public void setStartYear(String startYear) {
		this.mStartYear = startYear;
	}

	public String getCompletionDay() {
		return mCompletionDay;
	}

	public void setCompletionDay(String completionDay) {
		this.mCompletionDay = completionDay;
	}

	public String getCompletionMonth() {
		return mCompletionMonth;
	}

	public void setCompletionMonth(String completionMonth) {
		this.mCompletionMonth = completionMonth;
	}

	public String getCompletionYear() {
		return mCompletionYear;
	}

	public void setCompletionYear(String completionYear) {
		this.mCompletionYear = completionYear;
	}

	public boolean getIsForCredit() {
		return mIsForCredit;
	}

	public void setIsForCredit(boolean isForCredit) {
		this.mIsForCredit = isForCredit;
	}

	public void setResults(ResultsHelper resultsHelper) {
		mResults = resultsHelper;
	}

	public List getStudentNames() {
		return mStudentNames;
	}

	public void setStudentNames(List studentNames) {
		this.mStudentNames = studentNames;
	}

	public String getIsAllChecked() {
		return mIsAllChecked;
	}

	public void setIsAllChecked(String isAllChecked) {
		this.mIsAllChecked = isAllChecked;
	}

	/**
	 * Updates the <code>ResultsHelper</code> results object and returns a
	 * Hashtable of validation errors, if any. An empty hashtable indicates no
	 * errors.
	 * 
	 * @param resultsHelper
	 * @param req
	 * @param isBulk
	 * @return the validation errors
	 */
	public Hashtable updateResults(ResultsHelper resultsHelper,
			HttpServletRequest req, boolean isBulk) {
		// Maps a field resource key, such as "min_score", to a List of ValidationError.
		Hashtable errorHashTable = new Hashtable();

		// Cast assumes NumberFormat returns a DecimalFormat for the request's locale.
		DecimalFormat df = (DecimalFormat) java.text.NumberFormat
				.getInstance(JspUtil.getLocale(req));

		// Converts locale text to plain form, e.g. "1.234,5" under a German locale parses to
		// 1234.5 and becomes "1234.5"; blank input gives "" with no error.
		String completionAmount = validateNumber(errorHashTable,
				mCompletionAmount,
				"completion_amount", df);
		String minScore = validateNumber(errorHashTable, mMinScore, "min_score",
				df);
		String maxScore = validateNumber(errorHashTable, mMaxScore, "max_score",
				df);
		String rawScore = validateNumber(errorHashTable, mRawScore, "raw_score",
				df);

		// Scores are checked and written only when all four parsed. Satisfied, duration and the
		// dates below are handled whatever happened here.
		if (errorHashTable.size() == 0) {
			ValidationUtil.validate(errorHashTable, completionAmount,
					COMPLETIONAMOUNT_RULES, "completion_amount");
			ValidationUtil.validate(errorHashTable, minScore, MINSCORE_RULES,
					"min_score");
			ValidationUtil.validate(errorHashTable, maxScore, MAXSCORE_RULES,
					"max_score");
			ValidationUtil.validate(errorHashTable, rawScore, RAWSCORE_RULES,
					"raw_score");
			// The hours, minutes and seconds fields are checked as entered, without locale
			// parsing, and all three report under the one key "time_spent".
			ValidationUtil.validate(errorHashTable, mHoursSpent,
					HOURSSPENT_RULES, "time_spent");
			ValidationUtil.validate(errorHashTable, mMinutesSpent,
					MINUTESSPENT_RULES, "time_spent");
			ValidationUtil.validate(errorHashTable, mSecondsSpent,
					SECONDSSPENT_RULES, "time_spent");

			// In bulk, a blank score takes the helper's current value, so the writes below store
			// that value again instead of nulling it.
			if (isBulk) {
				// if we are in bulk, then we keep the value in the database
				if (maxScore.equals("") && resultsHelper.getMaxScore() != null) {
					maxScore = resultsHelper.getMaxScore().toString();
				}
				if (minScore.equals("") && resultsHelper.getMinScore() != null) {
					minScore = resultsHelper.getMinScore().toString();
				}
				if (rawScore.equals("") && resultsHelper.getRawScore() != null) {
					rawScore = resultsHelper.getRawScore().toString();
				}
				if (completionAmount.equals("")
						&& resultsHelper.getCompletionAmount() != null) {
					completionAmount = resultsHelper.getCompletionAmount()
							.toString();
				}
			}

			// Any text that is not a double, including "", sets the value to null, so clearing a
			// field on a single edit removes the stored score.
			if (ValidationUtil.isDouble(maxScore)) {
				resultsHelper.setMaxScore(new Double(maxScore));
			} else {
				resultsHelper.setMaxScore(null);
			}

			if (ValidationUtil.isDouble(minScore)) {
				resultsHelper.setMinScore(new Double(minScore));
			} else {
				resultsHelper.setMinScore(null);
			}

			if (ValidationUtil.isDouble(rawScore)) {
				resultsHelper.setRawScore(new Double(rawScore));
			} else {
				resultsHelper.setRawScore(null);
			}

			if (ValidationUtil.isDouble(completionAmount)) {
				resultsHelper.setCompletionAmount(new Double(
						completionAmount));
			} else {
				resultsHelper.setCompletionAmount(null);
			}

			// Normalized score is not parsed by locale and has no rules; it is only ever set,
			// never cleared.
			if (ValidationUtil.isDouble(mNormalizedScore)) {
				resultsHelper.setNormalizedScore(new Double(
						mNormalizedScore));
			}
		}

		// On a single edit, UNDEFINED clears the flag to null. In the bulk branch below, UNDEFINED
		// leaves the stored flag alone.
		if (!isBulk) {
			if (mSatisfied.equals(FAILED)) {
				resultsHelper.setIsSatisfied(new Boolean(false));
			} else if (mSatisfied.equals(PASSED)) {
				resultsHelper.setIsSatisfied(new Boolean(true));
			} else {
				resultsHelper.setIsSatisfied(null);
			}
		}

		if (isBulk) {
			if (mSatisfied.equals(FAILED)) {
				resultsHelper.setIsSatisfied(new Boolean(false));
			} else if (mSatisfied.equals(PASSED)) {
				resultsHelper.setIsSatisfied(new Boolean(true));
			}
		}

		// On a single edit, blanks count as zero, so leaving all three empty stores a duration of
		// 0. For example, 1 h, 2 min and 30 s give 30 + 120 + 3600 = 3750 seconds. If any field is
		// not a double, the duration is left unchanged.
		if (!isBulk) {
			if (mSecondsSpent.length() == 0) {
				// Writes "0" back into the form field itself, so the form shows the zero
				// afterwards.
				mSecondsSpent = "0";
			}
			if (mMinutesSpent.length() == 0) {
				mMinutesSpent = "0";
			}
			if (mHoursSpent.length() == 0) {
				mHoursSpent = "0";
			}

			if (ValidationUtil.isDouble(mSecondsSpent)
					&& ValidationUtil.isDouble(mMinutesSpent)
					&& ValidationUtil.isDouble(mHoursSpent)) {
				double spent = (Double.valueOf(mSecondsSpent)).doubleValue()
						+ ((Double.valueOf(mMinutesSpent)).doubleValue() * 60)
						+ ((Double.valueOf(mHoursSpent)).doubleValue() * 3600);

				resultsHelper.setDuration(new Double(spent));

			}
		}

		// In bulk, the duration is replaced only when at least one time field is filled; with all
		// three blank, each student keeps the stored duration.
		if (isBulk
				&& !((mSecondsSpent.length() == 0) && (mMinutesSpent.length() == 0) && (mHoursSpent
						.length() == 0))) {
			if (mSecondsSpent.length() == 0) {
				mSecondsSpent = "0";
			}
			if (mMinutesSpent.length() == 0) {
				mMinutesSpent = "0";
			}
			if (mHoursSpent.length() == 0) {
				mHoursSpent = "0";
			}

			if (ValidationUtil.isDouble(mSecondsSpent)
					&& ValidationUtil.isDouble(mMinutesSpent)
					&& ValidationUtil.isDouble(mHoursSpent)) {
				double spent = (Double.valueOf(mSecondsSpent)).doubleValue()
						+ ((Double.valueOf(mMinutesSpent)).doubleValue() * 60)
						+ ((Double.valueOf(mHoursSpent)).doubleValue() * 3600);

				resultsHelper.setDuration(new Double(spent));

			}
		}

		// Numbers above used JspUtil.getLocale, while dates use JspUtil.getLanguage; prepopulate
		// splits them the same way so that the comparisons below match.
		I18nFacade mFacade = JspUtil.getFacade(req);
		Locale locale = JspUtil.getLanguage(req);
		String timezone = JspUtil.getUser(req).getTimezonePreference();
		//
		// START TIME
		//
		boolean startChanged = false;
		// On a single edit, the stored date is broken into year, month and day in the user's
		// timezone and compared with the form. Only a real difference rewrites it, so an unchanged
		// date keeps its stored time of day.
		Date starttime = resultsHelper.getStarttime();
		if (!isBulk) {
			if (starttime != null) {
				String year = String.valueOf(mFacade.getYear(locale, timezone,
						starttime));
				String month = String.valueOf(mFacade.getMonth(locale, timezone,
						starttime));
				String day = String.valueOf(mFacade.getDayOfMonth(locale,
						timezone, starttime));
				if (!(year.equals(mStartYear) && month.equals(mStartMonth) && day
						.equals(mStartDay))) {
					startChanged = true;
				}
			} else {
				// With no stored start time, any non-blank part counts as a change and is
				// validated.
				if (!mStartYear.equals("") || !mStartMonth.equals("")
						|| !mStartDay.equals("")) {
					startChanged = true;
				}
			}
			// if startChanged fields changed
			if (startChanged) {
				// Counting errors before and after tells whether this validation added one; errors
				// from earlier fields do not block the date.
				int errorCount = errorHashTable.size();
				ValidationUtil.validate(errorHashTable, ValidationUtil
						.toDateTimeString(mStartYear, mStartMonth, mStartDay),
						STARTDATE_RULES, "start_date");

				// if got here with no error
				if (errorCount == errorHashTable.size()) {
					// The new start time is midnight of the chosen day in the user's timezone.
					resultsHelper.setStarttime(mFacade.getDate(timezone,
							mStartYear, mStartMonth, mStartDay, "0", "0", "0"));
				}
			}
		}

		// In bulk, any non-blank date part replaces every student's start time; all blank keeps
		// each stored one.
		if (isBulk) {
			if (!mStartYear.equals("") || !mStartMonth.equals("")
					|| !mStartDay.equals("")) {
				startChanged = true;
			}
			// if startChanged fields changed
			if (startChanged) {
				int errorCount = errorHashTable.size();
				ValidationUtil.validate(errorHashTable, ValidationUtil
						.toDateTimeString(mStartYear, mStartMonth, mStartDay),
						STARTDATE_RULES, "start_date");

				// if got here with no error
				if (errorCount == errorHashTable.size()) {
					resultsHelper.setStarttime(mFacade.getDate(timezone,
							mStartYear, mStartMonth, mStartDay, "0", "0", "0"));
				}
			}
		}
		//
		// END TIME
		//
		boolean endChanged = false;
		// When in bulk attendance, if we set the time spent field and don't set
		// any date field,
		// we need to keep the dates which were already set in the database.
		// So, in this case don't save the endtime field.
		if (!isBulk) {
			// Same comparison as for the start time, using the completion fields and the stored
			// end time.
			Date endtime = resultsHelper.getEndtime();
			if (endtime != null) {
				String year = String.valueOf(mFacade.getYear(locale, timezone,
						endtime));
				String month = String.valueOf(mFacade.getMonth(locale, timezone,
						endtime));
				String day = String.valueOf(mFacade.getDayOfMonth(locale,
						timezone, endtime));
				if (!(year.equals(mCompletionYear)
						&& month.equals(mCompletionMonth) && day
						.equals(mCompletionDay))) {
					endChanged = true;
				}
			} else {
				if (!mCompletionYear.equals("")
						|| !mCompletionMonth.equals("")
						|| !mCompletionDay.equals("")) {
					endChanged = true;
				}
			}
			// if endtime fields changed
			if (endChanged) {
				int errorCount = errorHashTable.size();
				ValidationUtil
						.validate(errorHashTable, ValidationUtil
								.toDateTimeString(mCompletionYear,
										mCompletionMonth, mCompletionDay),
								COMPLETIONDATE_RULES, "completion_date");

				// if got here with no error
				if (errorCount == errorHashTable.size()) {
					resultsHelper.setEndtime(mFacade.getDate(timezone,
							mCompletionYear, mCompletionMonth, mCompletionDay,
							"0", "0", "0"));
				}
			}
		}

		// Bulk rule for the end time: only a filled-in date part causes a write.
		if (isBulk) {
			if (!mCompletionYear.equals("") || !mCompletionMonth.equals("")
					|| !mCompletionDay.equals("")) {
				endChanged = true;
			}

			if (endChanged) {
				int errorCount = errorHashTable.size();
				ValidationUtil
						.validate(errorHashTable, ValidationUtil
								.toDateTimeString(mCompletionYear,
										mCompletionMonth, mCompletionDay),
								COMPLETIONDATE_RULES, "completion_date");

				// if got here with no error
				if (errorCount == errorHashTable.size()) {
					resultsHelper.setEndtime(mFacade.getDate(timezone,
							mCompletionYear, mCompletionMonth, mCompletionDay,
							"0", "0", "0"));
				}
			}
		}

		// Even when errors are returned, the helper may already hold the satisfied flag, the
		// duration and any dates that passed, since these are written independently.
		return errorHashTable;

	}

	// passed / failed
	public ArrayList getCompletionStatus() {
		// For a course, options come from the preference store, with each String[] giving the
		// value at index 0 and the label at index 1. Otherwise two fixed false/true options use
		// the values "0" and "1". Needs prepopulate to have run first.
		ArrayList completionStatus = new ArrayList();
		ArrayList systemCompletionStatus = mPreferenceStore
				.getCompletionStatus();

		String[] status;
		if (mIsCourse) {
			for (int i = 0; i < systemCompletionStatus.size(); i++) {
				status = (String[]) systemCompletionStatus.get(i);
				completionStatus.add(new LabelValueBean(status[1], status[0]));
			}
		} else {
			completionStatus.add(new LabelValueBean(mFacade
					.getString("generic.false"), "0"));
			completionStatus.add(new LabelValueBean(mFacade
					.getString("generic.true"), "1"));

		}

		return completionStatus;
	}

	/**
	 * Prepopulates contents of form from the result helper object
	 * 
	 * @param request
	 */
	public void prepopulate(HttpServletRequest request) {
		// The returned session is discarded; the call only makes sure a session exists.
		request.getSession();

		mFacade = JspUtil.getFacade(request);
		Locale numberLocale = JspUtil.getLocale(request);
		Locale facadeLocale = JspUtil.getLanguage(request);

		// Kept in a field because getCompletionStatus reads it later.
		mPreferenceStore = mFacade.getPreferenceStoreInstance(facadeLocale);

		String timezone = JspUtil.getUser(request).getTimezonePreference();

		// Without setResults, only the facade and preference store are set, and the fields keep
		// their defaults.
		if (mResults != null) {
			if (mResults.getMaxScore() != null) {
				// Scores are formatted with the same number locale that updateResults parses with,
				// so an unedited value parses back to the same number.
				mMaxScore = mFacade.formatNumber(numberLocale, mResults
						.getMaxScore().doubleValue());
			}
			if (mResults.getMinScore() != null) {
				mMinScore = mFacade.formatNumber(numberLocale, mResults
						.getMinScore().doubleValue());
			}
			if (mResults.getNormalizedScore() != null) {
				// Normalized score uses String.valueOf rather than the locale formatter, matching
				// the plain isDouble check in updateResults.
				mNormalizedScore = String.valueOf(mResults
						.getNormalizedScore());
			}
			if (mResults.getRawScore() != null) {
				mRawScore = mFacade.formatNumber(numberLocale, mResults
						.getRawScore().doubleValue());
			}
			if (mResults.getCompletionAmount() != null) {
				mCompletionAmount = mFacade.formatNumber(numberLocale,
						mResults.getCompletionAmount().doubleValue());
			}
			// A null flag leaves mSatisfied at its current value, UNDEFINED on a fresh form.
			if (mResults.getIsSatisfied() != null) {
				if (mResults.getIsSatisfied()) {
					mSatisfied = PASSED;
				} else {
					mSatisfied = FAILED;
				}
			}
			if (mResults.getDuration() != null) {
				// Splits seconds into whole hours, minutes and seconds, e.g. 3750.9 gives hours 1,
				// minutes floor(150.9 / 60) = 2 and seconds 3750 - 3600 - 120 = 30; the fraction
				// is dropped.
				double totalSeconds = mResults.getDuration();

				long hours = Math
						.round(Math.floor(totalSeconds / 3600));
				long minutes = Math.round(Math
						.floor((totalSeconds - (hours * 3600)) / 60));

				long seconds = (long) totalSeconds - (hours * 3600)
						- (minutes * 60);

				mHoursSpent = String.valueOf(hours);
				mMinutesSpent = String.valueOf(minutes);
				mSecondsSpent = String.valueOf(seconds);
			}
			Date starttime = mResults.getStarttime();

			if (starttime != null) {
				// Year, day and month are built with the same facade calls, language locale and
				// timezone that updateResults compares against, so unchanged dates compare equal.
				mStartYear = String.valueOf(mFacade.getYear(facadeLocale,
						timezone, starttime));
				mStartDay = String.valueOf(mFacade.getDayOfMonth(facadeLocale,
						timezone, starttime));
				mStartMonth = String.valueOf(mFacade.getMonth(facadeLocale,
						timezone, starttime));

			}
			Date endtime = mResults.getEndtime();

			if (endtime != null) {
				mCompletionYear = String.valueOf(mFacade.getYear(facadeLocale,
						timezone, endtime));
				mCompletionDay = String.valueOf(mFacade.getDayOfMonth(
						facadeLocale, timezone, endtime));
				mCompletionMonth = String.valueOf(mFacade.getMonth(facadeLocale,
						timezone, endtime));
			}

			this.setIsForCredit(mResults.getIsForCredit());
			this.setIsAllChecked(mResults.getIsAllChecked());
			// Replaces the student list with the helper's, which decides whether the time getters
			// return null.
			this.setStudentNames(mResults.getStudentNames());
		}
	}

	public void setIsCourse(boolean mIsCourse) {
		this.mIsCourse = mIsCourse;
	}

	public boolean getIsCourse() {
		return mIsCourse;
	}

	/**
	 * Returns "" for null or blank input without an error. For unparseable input, it records a
	 * single error under the resource key when a table is given and returns "".
	 * DecimalFormat.parse reads only a leading number, so "12abc" yields "12" with no error.
	 */
	private String validateNumber(Hashtable errors, String sNumber,
			String resource, DecimalFormat df) {
		String sReturnValue = "";

		if ((sNumber != null) && (sNumber.length() > 0)) {
			String sError = null;

			try {
				// Number.toString gives a plain form with '.' as the decimal mark, which the rule
				// checks and new Double(...) can then read.
				sReturnValue = df.parse(sNumber).toString();
			} catch (Exception pe) {
				sError = "error.FIELD_NOT_DOUBLE";
			}

			if (sError != null) {
				// Create validation errors to be returned to the page
				if (errors != null) {
					List err = new ArrayList(1);
					err.add(new ValidationError(sError));
					errors.put(resource, err);
				}
			}
		}

		return (sReturnValue);
	}

}
