/*
 * Transaction step holding private fields for a controllable id, a user name and a password; its
 * protected constructor limits creation to its package and subclasses.
 */
package com.ibm.workplace.wcm.services.transaction.steps.deployment;

import com.ibm.workplace.wcm.services.transaction.AbstractTransactionStep;

public class StoreDeploymentCredentials extends AbstractTransactionStep
{
    private String m_controllableId = null;
    private String m_username = null;
    private String m_password = null;
    protected StoreDeploymentCredentials()
    {
    }
    public void execute() throws Exception
    {
    }
}
