/*
 * Declares an empty abstract class that holds no fields or methods.
 */
package com.lorsavio.legwork.project.kwjy.activity;

public abstract class KwjyActivityHelper {
}
