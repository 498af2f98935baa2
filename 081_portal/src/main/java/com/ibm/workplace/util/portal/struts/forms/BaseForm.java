package com.ibm.workplace.util.portal.struts.forms;

import org.apache.struts.action.ActionForm;

/**
 * Extendable Form Bean.
 *
 * This class holds the dangerous URL protection nonce for a Form Bean.
 */
public class BaseForm extends ActionForm
{
	/**
	 * Stays null until the setter runs; nothing here creates or checks the value.
	 */
	private String _dangerousUrlProtectionNonce = null;
	

	public String getDangerousUrlProtectionNonce()
    {
		return _dangerousUrlProtectionNonce;
	}

	public void setDangerousUrlProtectionNonce(String dangerousUrlProtectionNonce)
	{
		_dangerousUrlProtectionNonce = dangerousUrlProtectionNonce;
	}
}
