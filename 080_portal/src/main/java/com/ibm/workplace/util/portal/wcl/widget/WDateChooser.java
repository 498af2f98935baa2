/*
 * Makes WpsDateChooser available unchanged under this package, with no members of its own.
 */
package com.ibm.workplace.util.portal.wcl.widget;

import com.ibm.wps.psw.wcl.components.date.WpsDateChooser;

public class WDateChooser extends WpsDateChooser
{

}
