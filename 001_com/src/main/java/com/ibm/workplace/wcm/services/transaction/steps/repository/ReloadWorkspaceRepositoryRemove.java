/*
 * Holds three settings for a composite transaction step: whether to use the system workspace, a
 * workspace name and an identity, each set through a plain setter after construction. preExecute
 * only defers to the parent class and execute does nothing, so any behaviour comes from the
 * inherited CompositeTransactionStep methods.
 */
package com.ibm.workplace.wcm.services.transaction.steps.repository;

import com.selmevio.identity.Identity;
import com.ibm.workplace.wcm.services.transaction.CompositeTransactionStep;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

public class ReloadWorkspaceRepositoryRemove extends CompositeTransactionStep
{
        private static final Logger s_log  = WCMLogger.getLogger(ReloadWorkspaceRepositoryRemove.class);
        
        
        /**
         * Indicates whether the system workspace should be used
         */
        private boolean m_useSystemWorkspace = false;


        /**
         * The name of the workspace
         */
        private String m_workspaceName;
        
        /**
         * Identity for the workspace
         */
        private Identity m_identity;
        
        /**
         * Protected, so instances are made by subclasses or package code, which then fill the
         * fields through the setters.
         */
        protected ReloadWorkspaceRepositoryRemove()
        {
        }

        @Override
        public void preExecute() throws Exception
        {
                super.preExecute();
        }
        
        /**
         * Unlike preExecute, this does not call the parent's execute, so inherited execute
         * behaviour is not run.
         */
        public void execute() throws Exception
        {
                // this step performs no work on execute
        }
                
        public boolean isUseSystemWorkspace()
        {
                return m_useSystemWorkspace;
        }

        
        public void setUseSystemWorkspace(boolean useSystemWorkspace)
        {
                this.m_useSystemWorkspace = useSystemWorkspace;
        }

        
        public String getWorkspaceName()
        {
                return m_workspaceName;
        }

        
        public void setWorkspaceName(String workspaceName)
        {
                this.m_workspaceName = workspaceName;
        }

        public Identity getIdentity()
        {
                return m_identity;
        }

        
        public void setIdentity(Identity identity)
        {
                m_identity = identity;
        }
}
