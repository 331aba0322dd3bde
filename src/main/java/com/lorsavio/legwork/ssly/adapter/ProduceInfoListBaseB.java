/*
 * Declares an empty abstract class with no members.
 */
package com.lorsavio.legwork.ssly.adapter;

public abstract class ProduceInfoListBaseB {}
