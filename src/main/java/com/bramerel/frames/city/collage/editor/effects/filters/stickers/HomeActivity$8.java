package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.view.View;

import com.bramerel.frames.city.collage.editor.effects.filters.stickers.json.Item;

class HomeActivity$8
  implements View.OnClickListener
{
  private HomeActivity activity;
  
  HomeActivity$8(HomeActivity paramHomeActivity)
  {
    this.activity = paramHomeActivity;
  }
  
  public void onClick(View paramView)
  {
    // Falls back to a fixed package when offline or when the list has no such entry
    try
    {
      if (HomeActivity.isInternetPresent) {
        // Index 6 is the seventh entry of the sorted top3. A null entry or a null package throws
        // and is caught below.
        this.activity.nextpage(((Item)HomeActivity.top3.get(6)).getPackageName());
      } else {
        this.activity.nextpage("com.example.flashlight");
      }
      return;
    }
    catch (Exception localException)
    {
      this.activity.nextpage("com.example.flashlight");
    }
  }
}
