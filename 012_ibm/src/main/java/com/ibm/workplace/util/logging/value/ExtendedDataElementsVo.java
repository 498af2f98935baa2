package com.ibm.workplace.util.logging.value;

import com.ibm.workplace.interfaces.value.AbstractVo;

/**
 * ExtendedDataElements class contains the extended data applicable 
 * to an event content.
 * 
 */
public class ExtendedDataElementsVo extends AbstractVo
{
}
