/*
 * A fragment whose view is just the view_cycle_viewpager_contet layout, inflated without being
 * attached so the fragment manager can add it.
 */
package com.torvefen.qiqicai.ui.view.cycleviewpager;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvefen.qiqicai.R;

/**
 * 图片轮播Fragment：ViewPager加底部指示条
 */
@SuppressWarnings("deprecation")
public class CycleViewPager extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.view_cycle_viewpager_contet, container, false);
	}
}
