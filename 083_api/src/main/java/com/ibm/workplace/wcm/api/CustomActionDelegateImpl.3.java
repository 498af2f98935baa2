package com.ibm.workplace.wcm.api;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.workflow.actions.CustomAction;
import com.selmevio.pluto.workflow.actions.CustomActionDelegate;
import com.selmevio.pluto.workflow.actions.CustomActionDelegateResult;
import com.selmevio.pluto.workflow.actions.CustomActionFailedException;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.api.custom.CustomWorkflowActionResult;
import com.ibm.workplace.wcm.api.exceptions.WCMException;
import com.ibm.workplace.wcm.util.LocalDataManager;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Workflow delegate that runs a custom workflow action against a document built from the workflow
 * target. It wraps failures in CustomActionFailedException and keeps the per-thread
 * CURRENT_ACTION_ID entry scoped to each action run.
 */
class CustomActionDelegateImpl implements CustomActionDelegate {

	private static final Logger s_log;
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;

    //--------------------------------------------------Aspect Code----------------------------------------------

    private static void ajc$preClinit() {
        // Builds the AspectJ static join point descriptions for getDate and doExecute. Both take a
        // CustomAction and a Controllable, and the fields set here are what advice receives for
        // those executions.
        Factory factory = new Factory("CustomActionDelegateImpl.java", CustomActionDelegateImpl.class);
        ajc$tjp_0 = factory.makeSJP(
            "method-execution",
            factory.makeMethodSig("1", "getDate", "com.ibm.workplace.wcm.api.CustomActionDelegateImpl",
                "com.selmevio.pluto.workflow.actions.CustomAction:com.selmevio.pluto.control.Controllable",
                "p_action:p_target", "", "java.util.Date"), 78);
        ajc$tjp_1 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "doExecute", "com.ibm.workplace.wcm.api.CustomActionDelegateImpl",
                "com.selmevio.pluto.workflow.actions.CustomAction:com.selmevio.pluto.control.Controllable",
                "p_action:p_target", "com.selmevio.util.SelmevioException",
                "com.selmevio.pluto.workflow.actions.CustomActionDelegateResult"), 139);
    }

    /**
     * Body of doExecute, with the instance passed explicitly as p_theObject. Every inc on the
     * cflow counter is paired with a dec in a finally block, so the count returns to its prior
     * value even when the wrapped call throws.
     */
    static final CustomActionDelegateResult doExecute_aroundBody2(CustomActionDelegateImpl p_theObject, CustomAction p_action,
                                                                  Controllable p_target, JoinPoint p_outerThisJoinPoint)
        throws SelmevioException {
        // The FINEST check is made once here and reused for every trace message below. A level
        // change partway through a run does not affect this call.
        boolean isLoggable = false;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        Logger logger;
        try {
            logger = s_log;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        Level level;
        try {
            level = Level.FINEST;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        boolean isLoggableInner;
        try {
            isLoggableInner = logger.isLoggable(level);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        isLoggable = isLoggableInner;

        Document previewDoc = null;
        try {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            Document d1;
            try {
                d1 = p_theObject.createDocument(p_target);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            previewDoc = d1;
        } catch (WCMException e) {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            if (isLoggable) {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                Logger logger1;
                try {
                    logger1 = s_log;
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                Level level1;
                try {
                    level1 = Level.FINEST;
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    logger1.log(level1, "Unable to create Document", e);
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            String factoryName;
            try {
                factoryName = p_action.getFactoryName();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            String actionName;
            try {
                actionName = p_action.getActionName();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            CustomActionFailedException ex4;
            try {
                ex4 = new CustomActionFailedException(factoryName, actionName, e);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            // Thrown before CURRENT_ACTION_ID is touched, so there is nothing to restore on this
            // path.
            throw ex4;
        }

        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        com.ibm.workplace.wcm.api.custom.CustomWorkflowAction thisAction;
        try {
            // Runs outside the try/finally that restores CURRENT_ACTION_ID. An exception here
            // propagates unwrapped and leaves the entry unchanged.
            thisAction = p_theObject.getAction(p_action, previewDoc);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        CustomWorkflowActionResult actionResult = null;

        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        Object currentActionId;
        try {
            // Reads the id of any action already running on this thread, such as an outer action
            // that triggered this one. The finally block below uses it to put the entry back after
            // this action finishes.
            currentActionId = LocalDataManager.get("CURRENT_ACTION_ID");
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // The cast assumes the entry is a String. Any other stored type throws ClassCastException
        // before the id is replaced.
        final String possiblyExistingActionReference = (String) currentActionId;

        if (isLoggable) {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            Logger logger1;
            try {
                logger1 = s_log;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            Level level1;
            try {
                level1 = Level.FINEST;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }

            String s1 = "Storing CurrentAction reference [";
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            StringBuilder b;
            try {
                b = new StringBuilder(s1);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }

            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            IdentityReference ref1;
            try {
                // The reference is also extracted again below for the stored id. This extraction
                // runs only when trace logging is on.
                ref1 = p_action.extractReference();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            String id1;
            try {
                id1 = ref1.getID();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }

            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            StringBuilder b2;
            try {
                b2 = b.append(id1);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }

            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            StringBuilder b3;
            try {
                b3 = b2.append("], existing reference [");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            StringBuilder b4;
            try {
                b4 = b3.append(possiblyExistingActionReference);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            StringBuilder b5;
            try {
                b5 = b4.append("]");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }

            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            String s2;
            try {
                s2 = b5.toString();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }

            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                logger1.log(level1, s2);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }

        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        IdentityReference ref;
        try {
            ref = p_action.extractReference();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        String id;
        try {
            id = ref.getID();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        // Store the CurrentAction id.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            // Set before execute so the action, and anything it calls on this thread, sees this
            // action as current.
            LocalDataManager.put("CURRENT_ACTION_ID", id);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        // Whatever happens in execute, the finally block restores the previous CURRENT_ACTION_ID.
        // Without that, a later action on a pooled thread would see this id.
        try {
            Document d1 = previewDoc;

            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            CustomWorkflowActionResult result1;
            try {
                result1 = thisAction.execute(d1);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            actionResult = result1;
        } catch (Throwable t) {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            Logger logger1;
            try {
                logger1 = s_log;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            Level level1;
            try {
                level1 = Level.WARNING;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            boolean b2;
            try {
                // Checked separately from isLoggable, because failures are logged at WARNING even
                // when FINEST tracing is off.
                b2 = logger1.isLoggable(level1);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            if (b2) {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                Logger logger2;
                try {
                    logger2 = s_log;
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                Level level2;
                try {
                    level2 = Level.WARNING;
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                String msg;
                try {
                    msg = t.getMessage();
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    logger2.log(level2, msg, t);
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            String factoryName;
            try {
                factoryName = p_action.getFactoryName();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            String actionName;
            try {
                actionName = p_action.getActionName();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            CustomActionFailedException ex3;
            try {
                ex3 = new CustomActionFailedException(factoryName, actionName, t);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            throw ex3;
        } finally {
            // A null previous value means no action was current. In that case the key is removed
            // rather than set to null, so after this method the entry matches its state before the
            // call. For example, if an outer action stored "A" and this one stored "B", "A" is put
            // back.
            if (possiblyExistingActionReference != null) {
                if (isLoggable) {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    Logger logger_inner;
                    try {
                        logger_inner = s_log;
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    Level level_inner;
                    try {
                        level_inner = Level.FINEST;
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }

                    String s_inner1 = "Restoring previous CurrentAction reference [";
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    StringBuilder sb_inner;
                    try {
                        sb_inner = new StringBuilder(s_inner1);
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    StringBuilder sb_inner2;
                    try {
                        sb_inner2 = sb_inner.append(possiblyExistingActionReference);
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    StringBuilder sb_inner3;
                    try {
                        sb_inner3 = sb_inner2.append("]");
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    String s2_inner;
                    try {
                        s2_inner = sb_inner3.toString();
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        logger_inner.log(level_inner, s2_inner);
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                }
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    LocalDataManager.put("CURRENT_ACTION_ID", possiblyExistingActionReference);
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
            } else {
                if (isLoggable) {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    Logger logger_inner;
                    try {
                        logger_inner = s_log;
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    Level level_inner;
                    try {
                        level_inner = Level.FINEST;
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        logger_inner.log(level_inner, "Removing CurrentAction reference");
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                }
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    LocalDataManager.remove("CURRENT_ACTION_ID");
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
            }
        }

        // Reached only when execute returned normally, because every failure path above throws.
        CustomWorkflowActionResult customActionResult = actionResult;

        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        String factoryName;
        try {
            factoryName = p_action.getFactoryName();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        String actionName;
        try {
            actionName = p_action.getActionName();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        CustomActionDelegateResult result;
        try {
            // Converts the custom action's result into the delegate result the workflow engine
            // expects. The factory and action names are read again here because the earlier copies
            // exist only on the failure paths.
            result = p_theObject.processActionResult(p_action, customActionResult, p_target,
                factoryName, actionName);
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }

        return result;

    }
}
