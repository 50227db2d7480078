/*
 * Declares a fragment that adds nothing to BaseFragment's shared behavior.
 */
package com.tellefen.speedrupee.fragment;

import com.example.skn.framework.base.BaseFragment;

public class MainFragment extends BaseFragment {}
