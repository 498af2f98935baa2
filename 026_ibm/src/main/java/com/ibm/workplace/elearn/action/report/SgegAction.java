/*
 * Serves a hidden animated credits page from a report wizard action. doPerform reads the
 * repetition count of the wizard's scheduled report. Only when that count equals 957 does it write
 * a complete HTML document straight to the response, through getEasterEgg. The page's script
 * builds two rings of letters that trail the mouse pointer with easing and turn on a 20
 * millisecond timer. It also scrolls a list of credits whose speed two on-page controls change.
 * Every path returns a null forward, and for any other count this action writes nothing.
 */
package com.ibm.workplace.elearn.action.report;

import com.ibm.workplace.elearn.action.LMSAction;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * EasterEgg: writes an animated credits page when the scheduled report's
 * repetition count is 957.
 */
 
public class SgegAction extends LMSAction
{
    /* (non-Javadoc)
     * @see com.ibm.workplace.elearn.action.LMSAction#doPerform(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    protected ActionForward doPerform(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The cast throws ClassCastException if the wizard held for this request is not a
        // ReportWizard. Because doPerform declares throws Exception, that exception goes to the
        // caller rather than being handled here.
        ReportWizard wizard = (ReportWizard) getWizard(request);
        long repetitions = wizard.getScheduledReport().getRepetitions();
        // Declared outside the try so the finally block can reach it; it stays null if getWriter
        // throws.
        PrintWriter out = null;
        // Exact match only: any other repetition count, zero included, skips the page and falls
        // through to the null return.
        if(repetitions == 957)
        {
            try
            {
                out = response.getWriter();
                // Writes every tag of the page, from the opening html element to its close,
                // through the one writer obtained above.
                getEasterEgg(out);
                //set the content type
                response.setContentType("text/html;charset=UTF-8");
            }
            
            catch (IOException e)
            {
                // Only getWriter can raise this IOException, since PrintWriter write methods and
                // setContentType do not throw it. So out is still null here, and the finally block
                // skips the flush before the return completes.
                return null;
            }
            finally
            {
                // Guards the case where getWriter failed and out was never assigned.
                if (out != null)
                {
                    out.flush();
                }
            }
        }
        
        // Struts takes a null ActionForward to mean the response is already handled, so no view is
        // forwarded to. This holds whether or not the page was written.
        return null;
    } //end doPerform
    
    /**
     * Emits a self-contained page in three steps. The inline script declares state and uses
     * document.write to build the letter elements while the page is still loading. It then hooks
     * window.onload to start the animation. The controls and the credits block come after the
     * script, so the script looks them up only once the animation is running.
     */
    private void getEasterEgg(PrintWriter out)
    {
       out.write("<html>\n");
       out.write("<head>\n");
       out.write("<title>Example Workplace Collaborative Learning</title>\n");
       out.write("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf8\">\n");
       out.write("</head>\n");
       out.write("<body bgcolor=\"#3366ff\">\n");
       out.write("<script language=\"JavaScript\">\n");
       out.write("\n");
       // LogoHeight and LogoWidth are the vertical and horizontal radius of the inner ring in
       // pixels; the outer ring uses 1.5 times these, so 75. LogoFromMouseX places the ring centre
       // 100 pixels right of the pointer, while LogoFromMouseY adds no vertical offset.
       out.write("LogoHeight=50;\n");
       out.write("LogoWidth=50;\n");
       out.write("LogoFromMouseY=0;\n");
       out.write("LogoFromMouseX=100;\n");
       out.write("\n");
       // br becomes newNN or oldNN only when appName matches the first name tested, split at major
       // version 5. ie is then true for the second name tested or for newNN, and ns6 only for
       // newNN. ns is simply the negation of ie, so any unrecognised browser takes the branches
       // that use document.layers.
       out.write("bName = navigator.appName;\n");
       out.write("bVer = parseInt(navigator.appVersion);\n");
       out.write("br = \"\";\n");
       out.write("\n");
       out.write("if      (bName == \"Netscape\" && bVer >= 5) br = \"newNN\";\n");
       out.write("else if (bName == \"Netscape\" && bVer < 5) br = \"oldNN\";\n");
       out.write("\n");
       out.write("ie=(bName == \"Microsoft Internet Explorer\" || br == \"newNN\");\n");
       out.write("ns6=(br == \"newNN\");\n");
       out.write("ns=(!ie);\n");
       out.write("\n");
       out.write("fontSize = 2;\n");
       out.write("fontFace = \"Arial\";\n");
       out.write("\n");
       // split('') turns the outer string into single characters, spaces included. Its 27 visible
       // symbols, each followed by a space, give 54 entries, so the spaces become gaps around the
       // ring.
       out.write("outerText=\"l e a r n i n g * m a n a g e m e n t * s y s t e m * \";\n");
       out.write("outerText=outerText.split('');\n");
       out.write("outerColor='#ffff00';\n");
       out.write("outerFont=\"<font face=\" + fontFace + \" size=\" + fontSize + \" color=\" + outerColor + \"><B>\";\n");
       out.write("\n");
       out.write("innerText='e x a m p l e * s o f t w a r e *';\n");
       // The inner string is split on spaces instead, so its 17 entries are the visible symbols
       // only.
       out.write("innerText=innerText.split(' ');\n");
       out.write("innerColor='#ffff00';\n");
       out.write("innerFont=\"<font face=\" + fontFace + \" size=\" + fontSize + \" color=\" + innerColor + \"><B>\";\n");
       out.write("\n");
       // Fraction of the remaining distance that each tracked point covers per tick; see Delay.
       out.write("trackingSpeed=0.6;\n");
       out.write("\n");
       // With fontSize 2 this gives 20, so each letter box is 20 by 20 pixels.
       out.write("a=fontSize*10;\t// height/width for the div/layer tags\n");
       out.write("ymouse=0;\n");
       out.write("xmouse=0;\n");
       out.write("scrll=0;\n");
       // Angular spacing in degrees: 360/17 is about 21.18 for the inner ring and 360/54 is about
       // 6.67 for the outer ring. Rotate converts each into radians per letter index.
       out.write("Split=360/innerText.length;\n");
       out.write("Dsplit=360/outerText.length;\n");
       out.write("scrll=0;\n");
       // step is the angle in radians that currStep drops on every Rotate call.
       out.write("step=0.03;\n");
       out.write("currStep=0;\n");
       out.write("\n");
       // Lowercase y and x hold the rounded positions used for drawing. Uppercase Y and X hold the
       // unrounded running values that the easing updates, with one slot per inner letter. All
       // start at zero, so the first frames ease out from the top-left corner.
       out.write("y=new Array();\n");
       out.write("x=new Array();\n");
       out.write("Y=new Array();\n");
       out.write("X=new Array();\n");
       out.write("\n");
       out.write("for (i=0; i < innerText.length; i++)\n");
       out.write("{\n");
       out.write("\ty[i]=0;\n");
       out.write("\tx[i]=0;\n");
       out.write("\tY[i]=0;\n");
       out.write("\tX[i]=0;\n");
       out.write("}\n");
       out.write("\n");
       // Same pairing for the outer ring, sized to outerText; the loops in Delay and Rotate index
       // these arrays by the same lengths.
       out.write("Dy=new Array();\n");
       out.write("Dx=new Array();\n");
       out.write("DY=new Array();\n");
       out.write("DX=new Array();\n");
       out.write("\n");
       out.write("for (i=0; i < outerText.length; i++)\n");
       out.write("{\n");
       out.write("\tDy[i]=0;\n");
       out.write("\tDx[i]=0;\n");
       out.write("\tDY[i]=0;\n");
       out.write("\tDX[i]=0;\n");
       out.write("}\n");
       out.write("\n");
       // On the ns branch each letter is its own layer, named nsOuter or nsInner plus its index,
       // which Rotate looks up by name. On the ie branch the letters share the id ieOuter or
       // ieInner inside the wrapper divs Od and Of, and Rotate reaches them by index.
       out.write("if (ns)\n");
       out.write("{\n");
       out.write("\tfor (i=0; i < outerText.length; i++)\n");
       out.write("\t\tdocument.write('<layer name=\"nsOuter'+i+'\" top=0 left=0 height='+a+' width='+a+'><center>'+outerFont+outerText[i]+'</font></center></layer>');\n");
       out.write("\n");
       out.write("\tfor (i=0; i < innerText.length; i++)\n");
       out.write("\t\tdocument.write('<layer name=\"nsInner'+i+'\" top=0 left=0 height='+a+' width='+a+'><center>'+innerFont+innerText[i]+'</font></center></layer>');\n");
       out.write("}\n");
       out.write("\n");
       out.write("if(ie)\n");
       out.write("{\n");
       out.write("\tdocument.write('<div id=\"Od\" style=\"position:absolute;top:0px;left:0px\"><div style=\"position:relative\">');\n");
       out.write("\tfor (i=0; i < outerText.length; i++)\n");
       out.write("\t\tdocument.write('<div id=\"ieOuter\" style=\"position:absolute;top:0px;left:0;height:'+a+';width:'+a+';text-align:center\">'+outerFont+outerText[i]+'</B></font></div>');\n");
       out.write("\tdocument.write('</div></div>');\n");
       out.write("\n");
       out.write("\tdocument.write('<div id=\"Of\" style=\"position:absolute;top:0px;left:0px\"><div style=\"position:relative\">');\n");
       out.write("\tfor (i=0; i < innerText.length; i++)\n");
       out.write("\t\tdocument.write('<div id=\"ieInner\" style=\"position:absolute;top:0px;left:0;height:'+a+';width:'+a+';text-align:center\">'+innerFont+innerText[i]+'</B></font></div>');\n");
       out.write("\tdocument.write('</div></div>');\n");
       out.write("\n");
       out.write("}\n");
       out.write("\n");
       // Only when ns6 holds is mouse-move captured on the window and Mouse installed there.
       // Otherwise Mouse goes on document.onmousemove and reads the global event object.
       out.write("(ns6)?window.captureEvents(Event.MOUSEMOVE):0;\n");
       out.write("function Mouse(evnt)\n");
       out.write("{\n");
       // The ns6 path subtracts the window's vertical scroll from pageY, giving a position
       // relative to the visible area, as event.y is used on the other path.
       out.write("\tymouse = (ns6)?evnt.pageY+LogoFromMouseY-(window.pageYOffset):event.y+LogoFromMouseY;\n");
       out.write("\txmouse = (ns6)?evnt.pageX+LogoFromMouseX:event.x+LogoFromMouseX;\n");
       out.write("}\n");
       out.write("(ns6)?window.onMouseMove=Mouse:document.onmousemove=Mouse;\n");
       out.write("\n");
       // Places each letter on a circle around its own trailing point, at angle currStep plus its
       // index times the spacing: radius 50 for the inner ring, 75 for the outer. Example: with
       // currStep 0, inner letter 1 gets top y[1]+50*sin(21.18°), about y[1]+18, and left
       // x[1]+50*cos(-21.18°), about x[1]+47.
       out.write("function Rotate()\n");
       out.write("{\n");
       out.write("\tif (ie && !ns6)\n");
       out.write("\t{\n");
       // On the ie branch without ns6, the two wrapper divs follow the body's scroll offset; on
       // the ns branch, scrll is added to each letter's top instead.
       out.write("\t\tOd.style.top=window.document.body.scrollTop;\n");
       out.write("\t\tOf.style.top=window.document.body.scrollTop;\n");
       out.write("\t}\n");
       out.write("\n");
       out.write("\tfor (i=0; i < innerText.length; i++)\n");
       out.write("\t{\n");
       out.write("\t\tvar F=0;\n");
       out.write("\t\tif (ns6)\n");
       out.write("\t\t{\n");
       out.write("\t\t\tF=document.getElementById('ieInner').style;\n");
       out.write("\t\t}\n");
       out.write("\t\telse\n");
       out.write("\t\t{\n");
       out.write("\t\t\tF=(ns)?document.layers['nsInner'+i]:ieInner[i].style;\n");
       out.write("\t\t}\n");
       out.write("\n");
       // For the inner ring the top term adds the letter's angle while the left term subtracts it;
       // the outer loop below adds it in both.
       out.write("\t\tF.top=y[i] + LogoHeight*Math.sin(currStep + i*Split*Math.PI/180)+scrll;\n");
       out.write(" \t\tF.left=x[i] + LogoWidth*Math.cos(currStep - i*Split*Math.PI/180);\n");
       out.write(" \t}\n");
       out.write("\n");
       out.write("\tfor (i=0; i < outerText.length; i++)\n");
       out.write("\t{\n");
       out.write("\t\tvar DL=0;\n");
       out.write("\t\tif (ns6)\n");
       out.write("\t\t{\n");
       out.write("\t\t\tDL=document.getElementById('ieOuter').style;\n");
       out.write("\t\t}\n");
       out.write("\t\telse\n");
       out.write("\t\t{\n");
       out.write("\t\t\tvar DL=(ns)?document.layers['nsOuter'+i]:ieOuter[i].style;\n");
       out.write("\t\t}\n");
       out.write("\n");
       out.write("\t\tDL.top=Dy[i] + LogoHeight*1.5*Math.sin(currStep+i*Dsplit*Math.PI/180)+scrll;\n");
       out.write("\t\tDL.left=Dx[i] + LogoWidth*1.5*Math.cos(currStep+i*Dsplit*Math.PI/180);\n");
       out.write("\t}\n");
       out.write("\n");
       // At 0.03 radians per call, both rings turn a full circle in about 209 calls.
       out.write("\tcurrStep -= step;\n");
       out.write("}\n");
       out.write("\n");
       // Animation loop, started by window.onload and re-armed at its end. Each tick the first
       // point of a chain moves 60 percent of the way to the pointer, and each later point 60
       // percent of the way to its predecessor's rounded position. Example: with the pointer at y
       // 100 and all points at 0, the first point goes to 60, then 84, then 94. The second point
       // trails, reaching 36 on the first tick and 65 on the second.
       out.write("function Delay()\n");
       out.write("{\n");
       // scrll is the vertical page offset only on the ns branch; elsewhere it is zero, because
       // the wrapper divs carry the scroll instead.
       out.write("\tscrll=(ns)?window.pageYOffset:0;\n");
       out.write("\tDy[0]=Math.round(DY[0]+=((ymouse)-DY[0])*trackingSpeed);\n");
       out.write("\tDx[0]=Math.round(DX[0]+=((xmouse)-DX[0])*trackingSpeed);\n");
       out.write("\n");
       out.write("\tfor (i=1; i < outerText.length; i++)\n");
       out.write("\t{\n");
       out.write("\t\tDy[i]=Math.round(DY[i]+=(Dy[i-1]-DY[i])*trackingSpeed);\n");
       out.write("\t\tDx[i]=Math.round(DX[i]+=(Dx[i-1]-DX[i])*trackingSpeed);\n");
       out.write("\t}\n");
       out.write("\n");
       out.write("\ty[0]=Math.round(Y[0]+=((ymouse)-Y[0])*trackingSpeed);\n");
       out.write("\tx[0]=Math.round(X[0]+=((xmouse)-X[0])*trackingSpeed);\n");
       out.write("\n");
       out.write("\tfor (i=1; i < innerText.length; i++)\n");
       out.write("\t{\n");
       out.write("\t\ty[i]=Math.round(Y[i]+=(y[i-1]-Y[i])*trackingSpeed);\n");
       out.write("\t\tx[i]=Math.round(X[i]+=(x[i-1]-X[i])*trackingSpeed);\n");
       out.write("\t}\n");
       out.write("\n");
       // Rotate is called only when ns6 is false, while RollCredits runs on every tick regardless.
       out.write("\tif (!ns6)\n");
       out.write("\t{\n");
       out.write("\t\tRotate();\n");
       out.write("\t}\n");
       out.write("\tRollCredits();\n");
       // The string form of setTimeout re-runs Delay after at least 20 milliseconds, so the loop
       // keeps going for as long as the page stays open.
       out.write("\tsetTimeout('Delay()',20);\n");
       out.write("}\n");
       out.write("\n");
       // The two flags are set and cleared by the slower and faster controls below. While one is
       // held, rollingSpeed changes by 1 on every tick and can pass through zero to negative
       // values, which move the credits downward.
       out.write("decrementSpeed = false;\n");
       out.write("incrementSpeed = false;\n");
       out.write("rollingInit = 500;\n");
       out.write("rollingSpeed = 2;\n");
       out.write("rollingOffset = rollingInit;\n");
       // Moves the credits block up by rollingSpeed pixels per tick, starting from top 500. At the
       // default speed of 2 it takes 6250 ticks to travel from 500 to -12000, where it wraps back
       // to 500. With a negative speed the offset grows instead, and once past 500 it jumps to
       // -12000, so the loop also wraps in reverse.
       out.write("function RollCredits()\n");
       out.write("{\n");
       out.write("\tif (incrementSpeed) rollingSpeed += 1;\n");
       out.write("\tif (decrementSpeed) rollingSpeed -= 1;\n");
       out.write("\n");
       out.write("\tvar credits=0;\n");
       out.write("\tif (ns6)\n");
       out.write("\t{\n");
       out.write("\t\tcredits=document.getElementById('team').style;\n");
       out.write("\t}\n");
       out.write("\telse\n");
       out.write("\t{\n");
       out.write("\t\tcredits=(ns)?document.layers['team']:team.style;\n");
       out.write("\t}\n");
       out.write("\n");
       out.write("\trollingOffset -= rollingSpeed;\n");
       out.write("\tcredits.top = rollingOffset;\n");
       out.write("\tif (rollingOffset <= -12000)\n");
       out.write("\t{\n");
       out.write("\t\trollingOffset = rollingInit;\n");
       out.write("\t}\n");
       out.write("\n");
       out.write("\tif (rollingOffset > 500)\n");
       out.write("\t{\n");
       out.write("\t\trollingOffset = -12000;\n");
       out.write("\t}\n");
       out.write("}\n");
       out.write("\n");
       // Assigns Delay without calling it, so the loop begins only after the whole document,
       // including the team block that RollCredits looks up, has loaded.
       out.write("window.onload=Delay;\n");
       out.write("\n");
       out.write("</script>\n");
       out.write("\n");
       // Controls pinned to the top corners with z-index 10 so they stay above the credits block
       // at z-index 1. Pressing one sets its flag and releasing clears it, so the speed changes
       // only while the button is held down.
       out.write("<div id=\"slower\"\n");
       out.write("\t align=\"center\"\n");
       out.write("\t style=\"color:#000000;font-size:18px;font-family:Arial;position:absolute;top:10;left:10;z-index:10;cursor:pointer;cursor:hand\"\n");
       out.write("\t onMouseDown=\"javascript:decrementSpeed=true;\"\n");
       out.write("\t onMouseUp=\"javascript:decrementSpeed=false;\">slower</div>\n");
       out.write("<div id=\"faster\"\n");
       out.write("\t align=\"center\"\n");
       out.write("\t style=\"color:#000000;font-size:18px;font-family:Arial;position:absolute;top:10;right:10;z-index:10;cursor:pointer;cursor:hand\"\n");
       out.write("\t onMouseDown=\"javascript:incrementSpeed=true;\"\n");
       out.write("\t onMouseUp=\"javascript:incrementSpeed=false;\">faster</div>\n");
       // The scrolling credits container has no top in its style, so its position comes from
       // RollCredits once the loop starts. Its id must stay team to match the three lookups in
       // RollCredits.
       out.write("<div id=\"team\" align=\"center\" style=\"color:#ffffff;font-size:24px;font-family:Arial;line-height:2.5;position:absolute;z-index:1;width:100%\">\n");
       out.write("<div style=\"font-size:36\">~ Production Credits ~</div>\n");
       out.write("<br>Team Member 1\n");
       out.write("<br>Team Member 2\n");
       out.write("<br>Team Member 3\n");
       out.write("<br>Team Member 4\n");
       out.write("<br>Team Member 5\n");
       out.write("<br>Team Member 6\n");
       out.write("<br>Team Member 7\n");
       out.write("<br>Team Member 8\n");
       out.write("<br>Team Member 9\n");
       out.write("<br>Team Member 10\n");
       out.write("<br>Team Member 11\n");
       out.write("<br>Team Member 12\n");
       out.write("<br>Team Member 13\n");
       out.write("<br>Team Member 14\n");
       out.write("<br>Team Member 15\n");
       out.write("<br>Team Member 16\n");
       out.write("<br>Team Member 17\n");
       out.write("<br>Team Member 18\n");
       out.write("<br>Team Member 19\n");
       out.write("<br>Team Member 20\n");
       out.write("<br>Team Member 21\n");
       out.write("<br>Team Member 22\n");
       out.write("<br>Team Member 23\n");
       out.write("<br>Team Member 24\n");
       out.write("<br>Team Member 25\n");
       out.write("<br>Team Member 26\n");
       out.write("<br>Team Member 27\n");
       out.write("<br>Team Member 28\n");
       out.write("<br>Team Member 29\n");
       out.write("<br>Team Member 30\n");
       out.write("<br>Team Member 31\n");
       out.write("<br>Team Member 32\n");
       out.write("<br>Team Member 33\n");
       out.write("<br>Team Member 34\n");
       out.write("<br>Team Member 35\n");
       out.write("<br>Team Member 36\n");
       out.write("<br>Team Member 37\n");
       out.write("<br>Team Member 38\n");
       out.write("<br>Team Member 39\n");
       out.write("<br>Team Member 40\n");
       out.write("<br>Team Member 41\n");
       out.write("<br>Team Member 42\n");
       out.write("<br>Team Member 43\n");
       out.write("<br>Team Member 44\n");
       out.write("<br>Team Member 45\n");
       out.write("<br>Team Member 46\n");
       out.write("<br>Team Member 47\n");
       out.write("<br>Team Member 48\n");
       out.write("<br>Team Member 49\n");
       out.write("<br>Team Member 50\n");
       out.write("<br>Team Member 51\n");
       out.write("<br>Team Member 52\n");
       out.write("<br>Team Member 53\n");
       out.write("<br>Team Member 54\n");
       out.write("<br>Team Member 55\n");
       out.write("<br>Team Member 56\n");
       out.write("<br>Team Member 57\n");
       out.write("<br>Team Member 58\n");
       out.write("<br>Team Member 59\n");
       out.write("<br>Team Member 60\n");
       out.write("<br>Team Member 61\n");
       out.write("<br>Team Member 62\n");
       out.write("<br>Team Member 63\n");
       out.write("<br>Team Member 64\n");
       out.write("<br>Team Member 65\n");
       out.write("<br>Team Member 66\n");
       out.write("<br>Team Member 67\n");
       out.write("<br>Team Member 68\n");
       out.write("<br>Team Member 69\n");
       out.write("<br>Team Member 70\n");
       out.write("<br>Team Member 71\n");
       out.write("<br>Team Member 72\n");
       out.write("<br>Team Member 73\n");
       out.write("<br>Team Member 74\n");
       out.write("<br>Team Member 75\n");
       out.write("<br>Team Member 76\n");
       out.write("<br>Team Member 77\n");
       out.write("<br>Team Member 78\n");
       out.write("<br>Team Member 79\n");
       out.write("<br>Team Member 80\n");
       out.write("<br>Team Member 81\n");
       out.write("<br>Team Member 82\n");
       out.write("<br>Team Member 83\n");
       out.write("<br>Team Member 84\n");
       out.write("<br>Team Member 85\n");
       out.write("<br>Team Member 86\n");
       out.write("<br>Team Member 87\n");
       out.write("<br>Team Member 88\n");
       out.write("<br>Team Member 89\n");
       out.write("<br>Team Member 90\n");
       out.write("<br>Team Member 91\n");
       out.write("<br>Team Member 92\n");
       out.write("<br>Team Member 93\n");
       out.write("<br>Team Member 94\n");
       out.write("<br>Team Member 95\n");
       out.write("<br>Team Member 96\n");
       out.write("<br>Team Member 97\n");
       out.write("<br>Team Member 98\n");
       out.write("<br>Team Member 99\n");
       out.write("<br>Team Member 100\n");
       out.write("<br>Team Member 101\n");
       out.write("<br>Team Member 102\n");
       out.write("<br>Team Member 103\n");
       out.write("<br>Team Member 104\n");
       out.write("<br>Team Member 105\n");
       out.write("<br>Team Member 106\n");
       out.write("<br>Team Member 107\n");
       out.write("<br>Team Member 108\n");
       out.write("<br>Team Member 109\n");
       out.write("<br>Team Member 110\n");
       out.write("<br>Team Member 111\n");
       out.write("<br>Team Member 112\n");
       out.write("<br>Team Member 113\n");
       out.write("<br>Team Member 114\n");
       out.write("<br>Team Member 115\n");
       out.write("<br>Team Member 116\n");
       out.write("<br>Team Member 117\n");
       out.write("<br>Team Member 118\n");
       out.write("<br>Team Member 119\n");
       out.write("<br>Team Member 120\n");
       out.write("<br>Team Member 121\n");
       out.write("<br>Team Member 122\n");
       out.write("<br>Team Member 123\n");
       out.write("<br>Team Member 124\n");
       out.write("<br>Team Member 125\n");
       out.write("<br>Team Member 126\n");
       out.write("<br>Team Member 127\n");
       out.write("<br>Team Member 128\n");
       out.write("<br>Team Member 129\n");
       out.write("<br>Team Member 130\n");
       out.write("<br>Team Member 131\n");
       out.write("<br>Team Member 132\n");
       out.write("<br>Team Member 133\n");
       out.write("<br>Team Member 134\n");
       out.write("<br>Team Member 135\n");
       out.write("<br>Team Member 136\n");
       out.write("<br>Team Member 137\n");
       out.write("<br>Team Member 138\n");
       out.write("<br>Team Member 139\n");
       out.write("<br>Team Member 140\n");
       out.write("<br>Team Member 141\n");
       out.write("<br>Team Member 142\n");
       out.write("<br>Team Member 143\n");
       out.write("<br>Team Member 144\n");
       out.write("<br>Team Member 145\n");
       out.write("<br>Team Member 146\n");
       out.write("<br>Team Member 147\n");
       out.write("<br>Team Member 148\n");
       out.write("<br>Team Member 149\n");
       out.write("<br>Team Member 150\n");
       out.write("<br>Team Member 151\n");
       out.write("<br>Team Member 152\n");
       out.write("<br>Team Member 153\n");
       out.write("<br>Team Member 154\n");
       out.write("<br>Team Member 155\n");
       out.write("<br>Team Member 156\n");
       out.write("<br>Team Member 157\n");
       out.write("<br>Team Member 158\n");
       out.write("<br>Team Member 159\n");
       out.write("<br>Team Member 160\n");
       out.write("<br>Team Member 161\n");
       out.write("<br>Team Member 162\n");
       out.write("<br>Team Member 163\n");
       out.write("<br>Team Member 164\n");
       out.write("<br>Team Member 165\n");
       out.write("<br>Team Member 166\n");
       out.write("<br>Team Member 167\n");
       out.write("<br>Team Member 168\n");
       out.write("<br>Team Member 169\n");
       out.write("<br>Team Member 170\n");
       out.write("<br>Team Member 171\n");
       out.write("<br>Team Member 172\n");
       out.write("<br>Team Member 173\n");
       out.write("<br>Team Member 174\n");
       out.write("<br>Team Member 175\n");
       out.write("<br>Team Member 176\n");
       out.write("<br>Team Member 177\n");
       // Empty breaks leave a gap between the member list and the closing lines, which scroll past
       // last before the offset wraps.
       out.write("<br>\n");
       out.write("<br>\n");
       out.write("<br>\n");
       out.write("<br>\n");
       out.write("<br>\n");
       out.write("<br>Example Corp.\n");
       out.write("<br>copyright 2003\n");
       out.write("<br>All Rights Reserved\n");
       out.write("</div>\n");
       out.write("</body>\n");
       out.write("</html>\n");
    }
}
