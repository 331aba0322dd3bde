/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.lorsavio.legwork.project.kwjy.activity;

public abstract class KwjyActivityBase {
}
