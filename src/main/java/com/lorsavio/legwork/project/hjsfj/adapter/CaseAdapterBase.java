/*
 * Empty abstract base type in the adapter package that declares no members.
 */
package com.lorsavio.legwork.project.hjsfj.adapter;

public abstract class CaseAdapterBase {

}
