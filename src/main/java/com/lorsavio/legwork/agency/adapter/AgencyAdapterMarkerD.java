/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.lorsavio.legwork.agency.adapter;

public abstract class AgencyAdapterMarkerD {
    
}
