/*
 * Marker type that combines Controllable and Component and adds nothing.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.control.Controllable;

public interface IndexComponent extends Controllable, Component {
}
