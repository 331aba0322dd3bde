/*
 * An empty abstract class: it declares no fields or methods.
 */
package com.lorsavio.legwork.config.domain.querymodel.filter;

public abstract class AbstractFilterStub {

}
