package com.ibm.workplace.util.logging.value;

import com.ibm.workplace.interfaces.value.AbstractVo;

/**
 * ContextDataElements class contains the context data applicable to an event.
 *
 */

public class ContextDataElementsVo extends AbstractVo
{
}
