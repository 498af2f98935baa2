package com.ibm.learning.lcms.cam.model;

import com.ibm.learning.lcms.cam.model.structure.ItemContainer;

/**
 * The <organization> element: one activity tree of the package.
 */
public class Organization extends ItemContainer
{
}
