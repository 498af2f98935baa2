/*
 * Tiles controller whose perform hook does nothing, so the tile renders with its context, request
 * and session unchanged.
 */
package com.ibm.workplace.learning.portlet;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;
import org.apache.struts.tiles.ControllerSupport;

public class InvitationsController extends ControllerSupport implements Controller{

    /**
     * No attributes are set here, so the tile relies on data other code has already placed.
     */
    public void perform(ComponentContext context, HttpServletRequest request, HttpServletResponse response, ServletContext servletContext) throws ServletException, IOException {
       
    }
}
