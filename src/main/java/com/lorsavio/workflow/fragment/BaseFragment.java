/*
 * Abstract base type that declares no members, so subclasses inherit nothing from it.
 */
package com.lorsavio.workflow.fragment;

public abstract class BaseFragment {
}
