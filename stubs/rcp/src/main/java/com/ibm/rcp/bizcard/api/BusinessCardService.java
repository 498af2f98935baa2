/*
 * Stand-in for the RCP platform's business card service (com.ibm.rcp.bizcard.api).
 */
package com.ibm.rcp.bizcard.api;

import com.ibm.rcp.bizcard.data.IBCPersonId;

import org.eclipse.swt.widgets.Shell;

public class BusinessCardService
{
    /**
     * Creates the card of the person, not yet shown, as a child of the parent shell.
     */
    public static BusinessCard getCard(Shell parent, IBCPersonId person, BusinessCardConfig config)
    {
        return new BusinessCard(parent, person, config);
    }
}
