package com.ibm.workplace.elearn.taglib;

import javax.servlet.jsp.JspException;

/**
 * This class automatically applies a gif to the user based on the user's progress and
 * state - not started, incomplete, complete, failed, passed.
 */
public class DisplayProgressTag extends LMSImgTag {

    private static final long serialVersionUID = 1L;

    /** URL of img to show when user has passed the course. Defaults to "progressPassed.gif" */
    private String mPassUrl = "images/progressPassed.gif";
    
    /** URL of img to show when user has failed the course. Defaults to "progressFailed.gif" */
    private String mFailUrl = "images/progressFailed.gif";
    
    /** URL of img to show when user has completed course. Defaults to "progressComplete.gif" */
    private String mCompleteUrl = "images/progressComplete.gif";

    /** URL of img to show when user has incomplete course. Defaults to "progressIncomplete.gif" */
    private String mIncompleteUrl = "images/progressIncomplete.gif";

    /** URL of img to show when user has not started course. Defaults to "progressNone.gif" */
    private String mUnstartedUrl = "images/progressNone.gif";

    /** String of the completion amount being passed in. */
    private String mCompletionAmt = null;

    /** String of the satisfied amount being passed in. */
    private String mSatisfied = null;

    /** Message to show when user has passed course. */
    private String mPassMsg = "courseManagement.results.shared.progress.passed";
    
    /** Message to show when user has failed course. */
    private String mFailMsg = "courseManagement.results.shared.progress.failed";
    
    /** Message to show when user has completed course. */
    private String mCompleteMsg = "courseManagement.results.shared.progress.completed";

    /** Message to show when user has incomplete course. */
    private String mIncompleteMsg = "courseManagement.results.shared.progress.incomplete";

    /** Message to show when user has not started course. */
    private String mUnstartedMsg = "courseManagement.results.shared.progress.notStarted";

    /**
     * Method called to start this tag.
     * 
     * @return Value indicating action to take on body.
     * @throws JspException
     */
    public int doStartTag() throws JspException {

       // Prepare a URL to the specified image
       if (mSatisfied != null && (mSatisfied.equals("true") || mSatisfied.equals("1"))) {
           // Satisfied is checked before completion. "true" or "1" shows passed and "false" or "0"
           // shows failed; these comparisons are case-sensitive.
           super.setSrc(mPassUrl);
           super.setAltKey(mPassMsg);
       } else if (mSatisfied != null && (mSatisfied.equals("false") || mSatisfied.equals("0"))) {
           super.setSrc(mFailUrl);
           super.setAltKey(mFailMsg);
       } else if ((mCompletionAmt != null) && (!"".equals(mCompletionAmt.trim()))) {
           // Reached when mSatisfied is null or holds any other value, and a non-blank completion
           // amount is given.
           Double d = null;
           try {
               // A value that does not parse as a number leaves d null and is shown as incomplete.
               d = new Double( mCompletionAmt);
           } catch (Exception ex) {
               // catch and ignore where mCompletionAmt isn't a properly-formatted Double
           }
           boolean isCompletionDouble = (d != null);
           // Only amounts above 0.99999 count as complete: "1" and "1.0" are complete, while
           // "0.99999" and "0.5" are incomplete. Larger values such as "100" also count as
           // complete.
           if ((isCompletionDouble) && (d > .99999)) {
               super.setSrc(mCompleteUrl);
               super.setAltKey(mCompleteMsg);
           } else {
               super.setSrc(mIncompleteUrl);
               super.setAltKey(mIncompleteMsg);
           }
       } else {
           // A null, empty or whitespace-only completion amount, with no usable satisfied value,
           // shows not started.
           super.setSrc(mUnstartedUrl);
           super.setAltKey(mUnstartedMsg);
       }

       // The parent tag renders the image using the src and alt key set above.
       return super.doStartTag();
    }
    
    /**
     * Release any acquired resources.
     */
    public void release() {
        // Resets the attributes to their defaults. The message keys have no setters, so they never
        // change.
        mCompletionAmt = null;
        mSatisfied = null;
        mPassUrl = "images/progressPassed.gif";
        mFailUrl = "images/progressFailed.gif";
        mCompleteUrl = "images/progressComplete.gif";
        mIncompleteUrl = "images/progressIncomplete.gif";
        mUnstartedUrl = "images/progressNone.gif";
        super.release();
    }

        /**
     * Property setter for CompletionAmt
     *
     * @param CompletionAmt The value for CompletionAmt
     */
    public void setCompletionAmt ( String CompletionAmt ) {
      mCompletionAmt = CompletionAmt ; 
    } // end setter - CompletionAmt

        /**
     * Property getter for CompletionAmt
     *
     * @return The value of CompletionAmt 
     */
    public String getCompletionAmt( ) {
      return mCompletionAmt ; 
    } // end getter - CompletionAmt

        /**
     * Property setter for Satisfied
     *
     * @param Satisfied The value for Satisfied
     */
    public void setSatisfied ( String Satisfied ) {
      mSatisfied = Satisfied ; 
    } // end setter - Satisfied

        /**
     * Property getter for Satisfied
     *
     * @return The value of Satisfied 
     */
    public String getSatisfied( ) {
      return mSatisfied ; 
    } // end getter - Satisfied

        /**
     * Property setter for PassUrl
     *
     * @param PassUrl The value for PassUrl
     */
    public void setPassUrl ( String PassUrl ) {
      mPassUrl = PassUrl ; 
    } // end setter - PassUrl

        /**
     * Property getter for PassUrl
     *
     * @return The value of PassUrl 
     */
    public String getPassUrl( ) {
      return mPassUrl ; 
    } // end getter - PassUrl

        /**
     * Property setter for FailUrl
     *
     * @param FailUrl The value for FailUrl
     */
    public void setFailUrl ( String FailUrl ) {
      mFailUrl = FailUrl ; 
    } // end setter - FailUrl

        /**
     * Property getter for FailUrl
     *
     * @return The value of FailUrl 
     */
    public String getFailUrl( ) {
      return mFailUrl ; 
    } // end getter - FailUrl

        /**
     * Property setter for CompleteUrl
     *
     * @param CompleteUrl The value for CompleteUrl
     */
    public void setCompleteUrl ( String CompleteUrl ) {
      mCompleteUrl = CompleteUrl ; 
    } // end setter - CompleteUrl

        /**
     * Property getter for CompleteUrl
     *
     * @return The value of CompleteUrl 
     */
    public String getCompleteUrl( ) {
      return mCompleteUrl ; 
    } // end getter - CompleteUrl

        /**
     * Property setter for IncompleteUrl
     *
     * @param IncompleteUrl The value for IncompleteUrl
     */
    public void setIncompleteUrl ( String IncompleteUrl ) {
      mIncompleteUrl = IncompleteUrl ; 
    } // end setter - IncompleteUrl

        /**
     * Property getter for IncompleteUrl
     *
     * @return The value of IncompleteUrl 
     */
    public String getIncompleteUrl( ) {
      return mIncompleteUrl ; 
    } // end getter - IncompleteUrl

            /**
     * Property setter for UnstartedUrl
     *
     * @param UnstartedUrl The value for UnstartedUrl
     */
    public void setUnstartedUrl ( String UnstartedUrl ) {
      mUnstartedUrl = UnstartedUrl ; 
    } // end setter - UnstartedUrl

        /**
     * Property getter for UnstartedUrl
     *
     * @return The value of UnstartedUrl 
     */
    public String getUnstartedUrl( ) {
      return mUnstartedUrl ; 
    } // end getter - UnstartedUrl


}
