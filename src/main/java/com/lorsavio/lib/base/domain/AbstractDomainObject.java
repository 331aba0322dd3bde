/*
 * Empty abstract base class; it declares no fields or methods.
 */
package com.lorsavio.lib.base.domain;

public abstract class AbstractDomainObject {

}
