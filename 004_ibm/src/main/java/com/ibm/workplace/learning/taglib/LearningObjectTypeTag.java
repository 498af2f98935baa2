/*
 * Renders an icon for a learning object type: the tag body holds a type code from "0" to "5",
 * which selects an image file and a message key in the nls.MyLearning bundle. The output is an img
 * tag whose alt and title carry the localized text. The setters parse attribute strings into
 * integer fields that start at -1, and release returns them to -1 so a pooled instance starts
 * over.
 */
package com.ibm.workplace.learning.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.jstl.fmt.LocaleSupport;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * This tag displays an image icon matching the specified LearningObjectType.
 */

public class LearningObjectTypeTag extends BodyTagSupport
{
  private static final long serialVersionUID = 1L;


  public int doEndTag() throws JspException
  {
    if (bodyContent != null)
    {
      try
      {
        // The text is trimmed, so a body such as " 3\n" still matches "3".
        String lotype = bodyContent.getString().trim();
        String resource = null;
        String message = null;
        String imgsrc = null;

        // The buffer is cleared first, so the raw code is never echoed and only the image markup
        // can reach the page.
        bodyContent.clearBody();

        // For example, "3" selects PhysicalClassroom.gif with the classroomCourse key. Any other
        // code leaves message null, so nothing is printed.
        if (lotype.equals("5"))
        {
          resource = "Blended.gif";
          message = "control.value.catalogSearch.type.course";
        }
        else if (lotype.equals("0"))
        {
          resource = "Curriculum.gif";
          message = "control.value.catalogSearch.type.curriculum";
        }
        else if (lotype.equals("1"))
        {
          resource = "Certificate.gif";
          message = "control.value.catalogSearch.type.certificate";
        }
        else if (lotype.equals("2"))
        {
          resource = "SelfPaced.gif";
          message = "control.value.catalogSearch.type.onlineCourse";
        }
        else if (lotype.equals("3"))
        {
          resource = "PhysicalClassroom.gif";
          message = "control.value.catalogSearch.type.classroomCourse";
        }
        else if (lotype.equals("4"))
        {
          resource = "VirtualClassroom.gif";
          message = "control.value.catalogSearch.type.lvcCourse";
        }

        // findAttribute searches the page, request, session and application scopes in turn.
        String wpsBase = (String)pageContext.findAttribute("wpsBaseURL");

        if (message != null)
        {
          // get the message out of the message bundle
          String bundle = LocaleSupport.getLocalizedMessage(pageContext,
            message, "nls.MyLearning");

          // For "4", src is wpsBase + "/images/icons/VirtualClassroom.gif", and alt and title both
          // hold the same localized string.
          imgsrc = "<img src=\"" + wpsBase + "/images/icons/" +
            resource + "\" alt=\"" + bundle + "\" title=\"" +
            bundle + "\">";

          bodyContent.print(imgsrc);
        }

        // This copies the buffer to the enclosing writer; for an unknown code the buffer was
        // cleared and is still empty.
        bodyContent.writeOut(bodyContent.getEnclosingWriter());
      }
      catch (NumberFormatException e)
      {
        throw new JspException(e);
      }
      catch (IOException e)
      {
        throw new JspException(e);
      }
    }

    // Continue processing this page
    return (EVAL_PAGE);
  }


  public void release()
  {
    super.release();

    // These match the field initializers.
    _course = -1;
    _curriculum = -1;
    _certificate = -1;
    _onlineCourse = -1;
    _classroomCourse = -1;
    _lvcCourse = -1;
  }


  public void setCertificate(String certificate)
  {
    try
    {
      // Non-numeric input is ignored, and the field keeps its previous value.
      _certificate = Integer.parseInt(certificate);
    }
    catch (NumberFormatException e)
    {
      // XXX: log error?
    }
  }


  public void setClassroomCourse(String classroomCourse)
  {
    try
    {
      _classroomCourse = Integer.parseInt(classroomCourse);
    }
    catch (NumberFormatException e)
    {
      // XXX: log error?
    }
  }


  public void setCourse(String course)
  {
    try
    {
      _course = Integer.parseInt(course);
    }
    catch (NumberFormatException e)
    {
      // XXX: log error?
    }
  }


  public void setCurriculum(String curriculum)
  {
    try
    {
      _curriculum = Integer.parseInt(curriculum);
    }
    catch (NumberFormatException e)
    {
      // XXX: log error?
    }
  }


  public void setLvcCourse(String lvcCourse)
  {
    try
    {
      _lvcCourse = Integer.parseInt(lvcCourse);
    }
    catch (NumberFormatException e)
    {
      // XXX: log error?
    }
  }


  public void setOnlineCourse(String onlineCourse)
  {
    try
    {
      _onlineCourse = Integer.parseInt(onlineCourse);
    }
    catch (NumberFormatException e)
    {
      // XXX: log error?
    }
  }


  private int _course = -1; /* course indicator */

  private int _curriculum = -1; /* curriculum indicator */

  private int _certificate = -1; /* certificate indicator */

  private int _onlineCourse = -1; /* online course indicator */

  private int _classroomCourse = -1; /* classroom course indicator */

  private int _lvcCourse = -1; /* lvc course indicator */

}
