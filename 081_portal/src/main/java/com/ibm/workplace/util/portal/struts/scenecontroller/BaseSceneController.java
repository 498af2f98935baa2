/*
 * Gives Tiles scene controllers a common base type; Tiles calls perform with the tile's component
 * context before rendering it.
 */
package com.ibm.workplace.util.portal.struts.scenecontroller;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.Controller;

/**
 * Abstract base class for Tiles scene controllers.
 */
public abstract class BaseSceneController implements Controller
{

    /**
     * Left abstract, so each concrete controller must supply its own perform.
     */
    public abstract void perform(ComponentContext compContext, HttpServletRequest req, HttpServletResponse res, ServletContext servletContext) throws ServletException, IOException;
    
}
