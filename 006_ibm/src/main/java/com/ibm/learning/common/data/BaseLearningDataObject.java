package com.ibm.learning.common.data;

import java.io.Serializable;

/**
 * BaseLearningDataObject JavaBean for all Learning Data Objects
 */

public class BaseLearningDataObject implements Serializable {


    /**
    * Default constructor
    */
    public BaseLearningDataObject() {

    }
}
