package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.view.View;

import com.bramerel.frames.city.collage.editor.effects.filters.stickers.json.Item;

class HomeActivity$9
  implements View.OnClickListener
{
  private HomeActivity activity;
  
  HomeActivity$9(HomeActivity paramHomeActivity)
  {
    this.activity = paramHomeActivity;
  }
  
  public void onClick(View paramView)
  {
    // Falls back to a fixed package when offline or when the list has no such entry
    try
    {
      if (HomeActivity.isInternetPresent) {
        // Index 7 is the eighth entry of the sorted top3. A missing entry throws, so the catch
        // uses the same fallback.
        this.activity.nextpage(((Item)HomeActivity.top3.get(7)).getPackageName());
      } else {
        this.activity.nextpage("com.example.fingerbodytemperatureprank");
      }
      return;
    }
    catch (Exception localException)
    {
      this.activity.nextpage("com.example.fingerbodytemperatureprank");
    }
  }
}
