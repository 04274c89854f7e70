package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.view.View;

import com.bramerel.frames.city.collage.editor.effects.filters.stickers.json.Item;

class HomeActivity$7
  implements View.OnClickListener
{
  private HomeActivity activity;
  
  HomeActivity$7(HomeActivity paramHomeActivity)
  {
    this.activity = paramHomeActivity;
  }
  
  public void onClick(View paramView)
  {
    // Falls back to a fixed package when offline or when the list has no such entry
    try
    {
      if (HomeActivity.isInternetPresent) {
        // Index 5 is the sixth entry of top3 in the order DownloadJSON sorts it into. A null item
        // also ends in the catch.
        this.activity.nextpage(((Item)HomeActivity.top3.get(5)).getPackageName());
      } else {
        this.activity.nextpage("com.example.fakemoneyscannerprank");
      }
      return;
    }
    catch (Exception localException)
    {
      this.activity.nextpage("com.example.fakemoneyscannerprank");
    }
  }
}
