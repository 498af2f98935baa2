package com.ibm.workplace.util.logging.value;

import com.ibm.workplace.interfaces.value.AbstractVo;

/**
 * ComponentIdentificationVo class contains the identification values that 
 * will be attched to the log event content.
 * 
 */
public class ComponentIdentificationVo extends AbstractVo
{
}
