/*
 * Fragment subclass with no members of its own, so it behaves as a plain androidx Fragment.
 */
package com.lorsavio.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
