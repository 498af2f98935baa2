package com.ibm.learning.lcms.cam.model.sequencing;

/**
 * The <primaryObjective> element.
 */
public class PrimaryObjective extends Objective
{
}
