package com.ibm.workplace.elearn.taglib;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

/**
 * The LMSFormTagExtraInfo defines the formName variable provided by the
 * LMSFormTag. formName uses NESTED scope.
 */

public class LMSFormTagExtraInfo
    extends TagExtraInfo {

    /**
     * formName uses NESTED scope
     */
    public VariableInfo[] getVariableInfo(TagData data) {
        // NESTED makes formName visible only between the form tag's start and end. The true flag
        // declares it as a new variable.
        VariableInfo[] info = {
            new VariableInfo("formName", "java.lang.String", true, VariableInfo.NESTED)
        };
        return info;
    }
}
