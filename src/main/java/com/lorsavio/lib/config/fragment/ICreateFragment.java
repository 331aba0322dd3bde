/*
 * Contract for the per-type factories that ConfigFragmentCreator looks up by FragmentType and
 * calls to build a Fragment from creation info.
 */
package com.lorsavio.lib.config.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.fragment.FragmentCreatorInfo;

/**
 * 不同类型界面Fragment的接口类
 *
 */
public interface ICreateFragment {
	abstract public Fragment createFragment(Context context,FragmentCreatorInfo crateInfo);
}
