/*
 * Supplies a fixed set of eight pages. Position 0 is a Home page and positions 1 to 7 are Tools
 * pages, each bound to its own asset JSON file and to the AppModel at the same index in list.
 * getPageTitle uses a parallel switch, so adding or reordering a page means changing both switches
 * and the count together.
 */
package com.bramerel.frames.city.collage.editor.effects.filters.stickers.json;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class Moreappsadapter extends FragmentPagerAdapter {

	/**
	 * Indexed directly by page position, so it must hold at least eight entries.
	 */
	private ArrayList<AppModel> list;

	public Moreappsadapter(FragmentManager fm, ArrayList<AppModel> list) {
		super(fm);
		this.list = list;
	}	

	@Override
	public Fragment getItem(int position) {
		Fragment return_fmt = null;
		switch (position) {
		case 0:
			// Only the first page uses Home; every other page shares the Tools fragment with a
			// different asset.
			return_fmt = new Home("home.json",list.get(position));
			break;
		case 1:
			return_fmt = new Tools("TopApps.json", list.get(position));
			break;
		case 2:
			return_fmt = new Tools("NewReleases.json", list.get(position));
			break;
		case 3:
			return_fmt = new Tools("tools.json", list.get(position));
			break;
		case 4:
			return_fmt = new Tools("Entertainment.json", list.get(position));
			break;
		case 5:
			return_fmt = new Tools("photography.json", list.get(position));
			break;
		case 6:
			return_fmt = new Tools("Communication.json", list.get(position));
			break;
		case 7:
			return_fmt = new Tools("Games.json", list.get(position));
			break;
		// Unreachable while getCount returns 8. If it were reached, a null fragment would be
		// returned.
		default:
			break;
		}
		return return_fmt;
	}

	@Override
	public int getCount() {
		// Hard-coded to match the cases in getItem and getPageTitle.
		return 8;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		String str = null;
		switch (position) {
		case 0:
			str = "HOME";
			break;
		case 1:
			str = "TOP APPS";
			break;
		case 2:
			str = "NEW RELEASES";
			break;
		case 3:
			str = "TOOLS";
			break;
		case 4:
			str = "ENTERTAINMENT";
			break;
		case 5:
			str = "PHOTOGRAPHY";
			break;
		case 6:
			str = "COMMUNICATION";
			break;
		case 7:
			str = "GAMES";
			break;
		default:
			break;
		}
		return str;
	}

}
