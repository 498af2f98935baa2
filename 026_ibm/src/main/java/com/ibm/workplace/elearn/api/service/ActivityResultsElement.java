/*
 * Converts one activity's results between an ActivityResults XML element and field values. The
 * public constructor parses incoming XML and collects problems in the inherited errors list
 * instead of throwing them. The package constructor copies values from a ResultsHelper, and
 * getElement writes an element back out. The two paths fill different fields: parsing sets min,
 * max and raw scores but never title, attempts or normalized score, and the helper path does the
 * reverse.
 */
package com.ibm.workplace.elearn.api.service;

import com.ibm.workplace.elearn.api.beans.BaseElement;
import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.ResultsHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jdom.Element;

/**
 * The class for creating a ActivityResults element.
 *
 *
 */
public class ActivityResultsElement extends BaseElement {

    private static final long serialVersionUID = 1L;

	// 
	// XML Element names
	// 
	public static final String ELEMENT_ACTIVITYRESULTS = "ActivityResults";


    /**
     * Unlike the other names this one is package-visible, and it is written as an attribute rather
     * than a child element.
     */
    static final String ACTIVITY_INDEX     = "Index";
	private static final String ACTIVITY_TITLE     = "Title";
	private static final String ACTIVITY_START     = "StartTime";
	private static final String ACTIVITY_DURATION  = "Duration";
	private static final String ACTIVITY_END       = "EndTime";
	private static final String ACTIVITY_ATTEMPTS  = "Attempts";
	private static final String ACTIVITY_COMPLETION= "CompletionAmount";
    private static final String ACTIVITY_NORMSCORE = "NormalizedScore";
    private static final String ACTIVITY_MINSCORE  = "MinScore";
    private static final String ACTIVITY_MAXSCORE  = "MaxScore";
    private static final String ACTIVITY_RAWSCORE  = "RawScore";
    private static final String ACTIVITY_PASSFAIL  = "PassFail";

    
	//
	// XML Attribute values
	//
	private static final String PASSFAIL_PASSED    = "Passed";
    /**
     * Output text for mPassFail, whereas incoming pass/fail text is matched against
     * mPassFailOptions.
     */
    private static final String PASSFAIL_FAILED    = "Failed";

	//
	//Element members
	//
	private Integer  mIndex;        // Order of these results

	private String   mTitle;         // Title of the activity
	private Integer  mAttempts;      // attempt count
	private Double   mScore;
	private Double   mMinScore;
	private Double   mMaxScore;
	private Double   mRawScore;
	private Date     mStartTime;
	private Double   mDuration;
	private Date     mEndTime;
	private Double   mCompletion;
	/**
	 * Null means no pass/fail state is known, and getElement then writes an empty PassFail
	 * element.
	 */
	private Boolean  mPassFail;
	private I18nFacade mI18nFacade;
	/**
	 * Completion-status options used to map incoming PassFail text to an ID; only the private
	 * constructor sets this.
	 */
	private ArrayList mPassFailOptions; 
    //
    // private methods
    //
	private ActivityResultsElement() {
		String resourceBundlePath = new StringBuffer()
	       .append("resources")
	       .append(CustomizationSet.TEXTPATH)
	       .toString();
	    mI18nFacade = new I18nFacade(
	    		resourceBundlePath, 
	            "ApplicationResources");	
	    // Options are read in English only, so incoming PassFail text is matched against the
	    // English values.
	    mPassFailOptions = mI18nFacade.getPreferenceStoreInstance(Locale.ENGLISH).getCompletionStatus();
	    LMSAPIUtil.printIdName(mPassFailOptions);
	}
	
    //
    // Constructors
    //
    public ActivityResultsElement(Element activityResultsElem) {
    	// Runs the private constructor first so that mPassFailOptions is ready before any PassFail
    	// child is parsed.
    	this();
        // A wrong element name is recorded rather than thrown, and parsing carries on.
        if( !activityResultsElem.getName().equals(ELEMENT_ACTIVITYRESULTS) ) {
            errors.add(new IllegalArgumentException("Incorrect " + ELEMENT_ACTIVITYRESULTS + ": " 
                                                    + activityResultsElem.getName()));
        }
        
        // A missing or non-numeric Index attribute makes the Integer constructor throw
        // NumberFormatException, which is not caught here.
        mIndex = new Integer(activityResultsElem.getAttributeValue(ACTIVITY_INDEX));
		List activityResultsDataChildren = activityResultsElem.getChildren();
		// An element with no children records an error, and the loop below then does nothing.
		if( activityResultsDataChildren.size() == 0 ) {
			errors.add(new IllegalArgumentException("Missing " + ELEMENT_ACTIVITYRESULTS + " data"));
		}
		
		for( Iterator activityResultsDataIter = activityResultsDataChildren.iterator(); 
		     activityResultsDataIter.hasNext(); ) {
			Element activityResultsDataElem = (Element) activityResultsDataIter.next();
			String activityResultsDataName = activityResultsDataElem.getName();
                        
            // Validation receives the shared errors list, and the child is still read below
            // whatever the check finds.
            LMSAPIUtil.validateSimpleElement(
                    errors, activityResultsDataElem);

            String activityResultsDataValue = activityResultsDataElem.getTextTrim();

	        // The null checks keep only the first of each child. For example, a second
	        // CompletionAmount falls through to the final branch and is recorded as "Incorrect
	        // ActivityResults data: CompletionAmount".
	        if( activityResultsDataName.equals(ACTIVITY_COMPLETION) && mCompletion == null ) {
				// Numeric fields other than MinScore use the Double constructor, so bad text
				// throws NumberFormatException instead of being recorded.
				mCompletion = new Double(activityResultsDataValue);
			}
	        else if( activityResultsDataName.equals(ACTIVITY_END) && mEndTime == null ) {
				mEndTime = deserializeDate(activityResultsDataValue);
			}
			else if( activityResultsDataName.equals(ACTIVITY_PASSFAIL) && mPassFail == null ) {
                // Only IDs "0" and "1" set a value, giving false and true. Any other ID leaves
                // mPassFail null, so a later PassFail child is still accepted.
                String id = LMSAPIUtil.getValidPrefID(errors, activityResultsDataValue, mPassFailOptions);
				if( id.equals("0") ) {
					mPassFail = Boolean.FALSE;
				}
				else if( id.equals("1") ) {
					mPassFail = Boolean.TRUE;
				}
			}
            else if( activityResultsDataName.equals(ACTIVITY_MINSCORE) && mMinScore == null ) {
                // Uses the inherited deserializeDouble, unlike MaxScore and RawScore.
                mMinScore = deserializeDouble(activityResultsDataValue);
            }
            else if( activityResultsDataName.equals(ACTIVITY_MAXSCORE) && mMaxScore == null ) {
                mMaxScore = new Double(activityResultsDataValue);
            }
            else if( activityResultsDataName.equals(ACTIVITY_RAWSCORE) && mRawScore == null ) {
                mRawScore = new Double(activityResultsDataValue);
            }
            else if( activityResultsDataName.equals(ACTIVITY_START) && mStartTime == null ) {
                mStartTime = deserializeDate(activityResultsDataValue);
            }			
            else if( activityResultsDataName.equals(ACTIVITY_DURATION) && mDuration == null ) {
                mDuration = new Double(activityResultsDataValue);
            }			
            else {
				// Title, Attempts, NormalizedScore, unknown names and repeated children all end
				// here, because this constructor accepts none of them.
				errors.add(new IllegalArgumentException("Incorrect " + ELEMENT_ACTIVITYRESULTS + " data: " 
                                                        + activityResultsDataName));
			}
		}
    }
    //
    // Constructors
    //
    ActivityResultsElement(int index, 
                           ResultsHelper resultsHelper) {
        // Does not call the private constructor, so mI18nFacade and mPassFailOptions stay null;
        // getElement does not use them.
        mIndex = new Integer(index);
        mTitle        = resultsHelper.getTitle("en");
        mStartTime    = resultsHelper.getStarttime();
        mDuration     = resultsHelper.getDuration();
        mEndTime      = resultsHelper.getEndtime(); 
        // Min, max and raw scores are not copied from the helper and stay null.
        mAttempts     = new Integer(resultsHelper.getAttemptCount());
        mCompletion   = resultsHelper.getCompletionAmount();
        mScore        = resultsHelper.getNormalizedScore();
        mPassFail     = resultsHelper.getIsSatisfied();
    }

    /**
     * Writes the index attribute and eight children in a fixed order. MinScore, MaxScore and
     * RawScore are never written, so they do not round-trip.
     */
    public Element getElement() {
		Element activityResultsElem = 
            new Element(ELEMENT_ACTIVITYRESULTS);
		activityResultsElem.setAttribute(
			ACTIVITY_INDEX, mIndex.toString());
		
        activityResultsElem.addContent(toElement(ACTIVITY_TITLE, mTitle));
        activityResultsElem.addContent(toElement(ACTIVITY_START, mStartTime));
        activityResultsElem.addContent(toElement(ACTIVITY_DURATION, mDuration));
        activityResultsElem.addContent(toElement(ACTIVITY_END, mEndTime));
        activityResultsElem.addContent(toElement(ACTIVITY_ATTEMPTS, mAttempts));
        activityResultsElem.addContent(toElement(ACTIVITY_COMPLETION, mCompletion));
        activityResultsElem.addContent(toElement(ACTIVITY_NORMSCORE, mScore));

        // Maps true to "Passed", false to "Failed" and null to an empty PassFail element, so the
        // child is always present.
        if (mPassFail == null) {
            activityResultsElem.addContent(toElement(ACTIVITY_PASSFAIL, ""));            
        }
    		else if (mPassFail.equals(Boolean.TRUE)) {
            activityResultsElem.addContent(toElement(ACTIVITY_PASSFAIL, PASSFAIL_PASSED));            
        }
        else {
            activityResultsElem.addContent(toElement(ACTIVITY_PASSFAIL, PASSFAIL_FAILED));            
        }

		return activityResultsElem;
    }
    
	//
	// Getters
	//	
    /**
     * Get end time
     * @return Returns the endTime
     */
    public Date getEndTime() {
        return mEndTime;
    }
    /**
     * Get activity index
     * @return Returns the mIndex
     */
    public Integer getIndex() {
        return mIndex;
    }
    /**
     * Get maximum score
     * @return Returns the maxScore
     */
    public Double getMaxScore() {
        // Null for instances built from a ResultsHelper, since only the XML constructor sets the
        // min, max and raw scores.
        return mMaxScore;
    }
    /**
     * Get minimum score
     * @return Returns the minScore
     */
    public Double getMinScore() {
        return mMinScore;
    }
    /**
     * Get completion amount
     * @return Returns the mCompletion.
     */
    public Double getCompletion() {
        return mCompletion;
    }
    /**
     * Get raw score
     * @return Returns the rawScore
     */
    public Double getRawScore() {
        return mRawScore;
    }
    /**
     * Get pass or fail
     * @return Returns the passFail.
     */
    public Boolean getPassFail() {
        // Null when no PassFail child mapped to "0" or "1", or when the helper supplied none.
        return mPassFail;
    }
    /**
     * Get start time
     * @return Returns the startTime
     */
    public Date getStartTime() {
        return mStartTime;
    }
    /**
     * Get duration
     * @return Returns the duration
     */
    public Double getDuration() {
        return mDuration;
    }
	

}
