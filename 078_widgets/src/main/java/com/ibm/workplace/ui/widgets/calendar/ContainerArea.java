package com.ibm.workplace.ui.widgets.calendar;

import org.eclipse.swt.widgets.Slider;

/**
 * This class is used to maintain the state of the viewable areas on the calendar
 * It contains viewable area characteristics such as:
 *  -boolean flag indicating if this canvas is or is not timed
 *  -Slider if the viewable area has one
 *
 */
class ContainerArea 
{         
   private boolean _isTimed   = false;
   private boolean _hasSlider = false; 
   /**
    * Stays null until setSlider is called, even when _hasSlider is true. The flag and the slider
    * are set independently.
    */
   private Slider _areaSlider = null;
   
   ContainerArea(boolean timed, boolean slider){
      _isTimed   = timed;
      _hasSlider = slider;
   }
   
   Slider getSlider(){ return _areaSlider; }      
   void setSlider(Slider slider){ _areaSlider = slider; }
   
   boolean isTimed()  { return _isTimed;   }
   boolean hasSlider(){ return _hasSlider; }
   void setIsTimed(boolean b){   _isTimed   = b; }
   void setHasSlider(boolean b){ _hasSlider = b; }
   
}
