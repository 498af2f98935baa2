package com.ibm.workplace.util.logging.value;

import com.ibm.workplace.interfaces.value.AbstractVo;

/**
 * MessageDataElement contains the LogMessage associated with a log event.
 * 
 */
public class MsgDataElementVo extends AbstractVo
{
}
