/*
 * Struts action that does no work of its own: when FINE logging is enabled it logs a trace
 * message, and it always forwards to the mapping's 'SkillsPersonnelForward'.
 */
package com.ibm.workplace.skills.portlet;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SkillsPersonnelAction extends Action {

    private static final Logger _logger = Logger.getLogger(SkillsPersonnelAction.class.getName());

 
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

        if (_logger.isLoggable(Level.FINE))
            _logger.log(Level.FINE, "info_initialized_my_courses");

        // The forward name has to be defined for this action's mapping in the Struts
        // configuration.
        return mapping.findForward("SkillsPersonnelForward");
    }

  }
