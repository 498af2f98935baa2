/*
 * Contract for an action that takes a caller and returns a result.
 */
package com.ibm.workplace.wcm.jpa;

public interface Operation<R, C> {

	R perform( final C caller );

}
