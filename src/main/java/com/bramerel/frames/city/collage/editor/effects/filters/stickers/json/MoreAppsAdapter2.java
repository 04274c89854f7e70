/*
 * Supplies one Tools1 page per AppModelRetroFit entry, pairing page i with banner i and passing
 * the entry's name as the page title. Utils.sort is called on both lists before they are read.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers.json;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MoreAppsAdapter2 extends FragmentPagerAdapter {

	private ArrayList<AppModelRetroFit> list;
	private ArrayList<Item> banners;

	public MoreAppsAdapter2(ArrayList<AppModelRetroFit> list, FragmentManager fm, ArrayList<Item> banners) {
		super(fm);
		this.list = list;
		this.banners = banners;
	}	

	@Override
	public Fragment getItem(int position) {
		new Utils().sort(this.banners);
		new Utils().sort(this.list.get(position).getItems());
		// banners is indexed by page position, so it needs at least as many entries as list. The
		// name passed here decides the adapter Tools1 uses.
		return new Tools1(list.get(position).getItems(),this.banners.get(position),this.list.get(position).getName());
	}

	@Override
	public int getCount() {
		return list.size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return list.get(position).getName();
	}

}
