/*
 * Edition service whose context and workspace are set through reset rather than taken from a
 * servlet request. reset builds a join point and goes through the workspace aspect's around advice
 * via CorEditionServiceImpl$AjcClosure1 unless a control-flow counter of that aspect is already
 * valid; its body, reset_aroundBody0, stores both values in inherited fields. dispose and the
 * reset body log entry and exit when FINER is enabled, and every field read and call in them holds
 * counter 0, so advised code reached from there skips the advice.
 */
package com.ibm.workplace.wcm.api.editions;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.workplace.wcm.api.WCMAPIWorkspaceAspect;
import com.ibm.workplace.wcm.api.Workspace;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Edition service bound to a {@link Context} and a {@link Workspace} rather than to a servlet request.
 * 
 * @see CorEditionServiceHome
 * @see EditionServiceHome 
 */
public class CorEditionServiceImpl extends EditionServiceImpl {
    /**
     * Set by ajc$preClinit in the static block, before any reset call can build a join point from
     * it.
     */
    private static JoinPoint.StaticPart resetJoinPoint;

    static {
        ajc$preClinit();
    }

	/**
	 * The dependencies of type {@link Dependencies} will be passed into this constructor mechanism 
	 * during instantiation.
	 * 
	 * @param p_dependencies the dependencies for this {@link CorEditionServiceImpl}. This contains services used to satisfy
	 *                       this implementation.
	 *                       
	 * @see EditionServiceImpl.Dependencies
	 */
    public CorEditionServiceImpl( EditionServiceImpl.Dependencies p_dependencies ) {
        // All setup is left to EditionServiceImpl; this class declares no instance fields of its
        // own.
        super( p_dependencies );
    }

    // Only logs entry and exit.
    @Override
    public void dispose() {
        // Logger and level are read once up front; when FINER is disabled dispose does nothing.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        Logger logger;
        try {
            logger = LOGGER;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        Level level;
        try {
            level = LOG_LEVEL;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        boolean loggable;
        try {
            loggable = logger.isLoggable(level);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // Caching the check makes the entry and exit records both written or both skipped, even if
        // the logger's level changes between them.
        boolean bIsLogging = loggable;
        if (bIsLogging) {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            Logger entryLogger;
            try {
                entryLogger = LOGGER;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            String logClass;
            try {
                logClass = LOG_CLASS;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                entryLogger.entering(logClass, "dispose");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
        // The exiting record carries no result value because dispose returns nothing.
        if (bIsLogging) {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            Logger exitLogger;
            try {
                exitLogger = LOGGER;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            String logClass;
            try {
                logClass = LOG_CLASS;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                exitLogger.exiting(logClass, "dispose");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
    }

	/**
	 * This will reset the {@link Context} and the {@link Workspace}.
	 * 
	 * @param p_context the new {@link Context} to use.
	 * @param p_workspace the new {@link Workspace} to which this {@link CorEditionServiceImpl} will associate itself.
	 * @throws EditionServiceNotAvailableException if an error occurs
	 * @throws OperationFailedException if an error occurs
	 */
    public void reset( Context p_context,
                       Workspace p_workspace ) throws EditionServiceNotAvailableException,
                                                      OperationFailedException {
        // Both arguments go into the join point, so the advice can see the new context and
        // workspace before they are stored.
        JoinPoint thisJoinPoint = Factory.makeJP(resetJoinPoint, this, this, p_context, p_workspace);
        // Run through the workspace aspect unless already inside its control flow.
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid()) {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            // Slot order (service, context, workspace, join point) must match the casts in
            // CorEditionServiceImpl$AjcClosure1.run.
            Object[] state = new Object[4];
            state[0] = this;
            state[1] = p_context;
            state[2] = p_workspace;
            state[3] = thisJoinPoint;
            aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new CorEditionServiceImpl$AjcClosure1(state),
                    thisJoinPoint);
            return;
        }
        reset_aroundBody0(this, p_context, p_workspace, thisJoinPoint);
    }

    /**
     * Body shared by both paths of reset. It logs entry with both arguments, assigns them to the
     * inherited m_context and m_workspace fields with no null checks, so a null argument is stored
     * as null, then logs exit.
     */
    static final void reset_aroundBody0(CorEditionServiceImpl self, Context p_context, Workspace p_workspace,
            JoinPoint thisJoinPoint) {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        Logger logger;
        try {
            logger = LOGGER;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        Level level;
        try {
            level = LOG_LEVEL;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        boolean loggable;
        try {
            loggable = logger.isLoggable(level);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        boolean bIsLogging = loggable;
        if (bIsLogging) {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            Logger entryLogger;
            try {
                entryLogger = LOGGER;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            String logClass;
            try {
                logClass = LOG_CLASS;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            // Passing both arguments as parameters lets a FINER trace show the exact values reset
            // received.
            Object[] params = {p_context, p_workspace};
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                entryLogger.entering(logClass, "reset", params);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }

        // Save the context and the workspace.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            self.m_context = p_context;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            self.m_workspace = p_workspace;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        // Reuses the flag captured before the assignments, so exit is logged exactly when entry
        // was.
        if (bIsLogging) {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            Logger exitLogger;
            try {
                exitLogger = LOGGER;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            String logClass;
            try {
                logClass = LOG_CLASS;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                exitLogger.exiting(logClass, "reset");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
    }

    /**
     * Builds the reset descriptor; its colon-separated parameter, name and exception lists must
     * match reset's declaration.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("CorEditionServiceImpl.java", CorEditionServiceImpl.class);
        resetJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "reset", "com.ibm.workplace.wcm.api.editions.CorEditionServiceImpl",
                "com.ibm.content.operations.registry.api.Context:com.ibm.workplace.wcm.api.Workspace",
                "p_context:p_workspace",
                "com.ibm.workplace.wcm.api.editions.EditionServiceNotAvailableException:com.ibm.workplace.wcm.api.exceptions.OperationFailedException",
                "void"), 92);
    }
    
    /**
     * These initializers run after the static block, so ajc$preClinit must not use them; LOG_CLASS
     * must stay above LOGGER, which reads it.
     */
    private static final String LOG_CLASS = CorEditionServiceImpl.class.getName();
    /**
     * FINER is the level Logger.entering and Logger.exiting log at, so the isLoggable check guards
     * exactly those records.
     */
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );
    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Software 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    
	/**
	 * Tagging interface for the dependencies of a {@link CorEditionServiceHome}.
	 * 
	 * @see Dependencies
	 */
    public interface CorHomeDependencies extends EditionServiceImpl.Dependencies {
    }
}
