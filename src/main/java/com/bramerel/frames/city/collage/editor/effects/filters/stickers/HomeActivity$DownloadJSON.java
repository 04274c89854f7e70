package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;

import com.bramerel.frames.city.collage.editor.effects.filters.stickers.json.AppModelRetroFit;
import com.bramerel.frames.city.collage.editor.effects.filters.stickers.json.Item;
import com.bramerel.frames.city.collage.editor.effects.filters.stickers.json.JSONfunctions;
import com.bramerel.frames.city.collage.editor.effects.filters.stickers.json.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class HomeActivity$DownloadJSON
  extends AsyncTask<Object, Object, Object>
{
  private HomeActivity activity;
  
  private HomeActivity$DownloadJSON(HomeActivity paramHomeActivity)
  {
    this.activity = paramHomeActivity;
  }
  
  HomeActivity$DownloadJSON(HomeActivity paramHomeActivity, byte paramByte)
  {
    this(paramHomeActivity);
  }
  
  @SuppressLint({"NewApi"})
  protected Object doInBackground(Object... paramVarArgs)
  {
    return doInBackgroundTask();
  }
  
  protected void onPostExecute(Object paramObject)
  {
    onPostExecuteTask();
  }
  
  protected void onPreExecute()
  {
    super.onPreExecute();
  }
  
  @SuppressLint({"NewApi"})
  private Void doInBackgroundTask()
  {
    try
    {
      try
      {
        // A failed fetch is swallowed, so the parsing below works on whatever imageName already
        // held.
        this.activity.imageName = JSONfunctions.getJSONfromURL("https://apps.example/moreapps/all.json");
      }
      catch (Exception localException) {}
      // The first JSONException stops the whole loop. Groups parsed before it stay in their lists.
      this.activity.bannerArray = new JSONArray(this.activity.imageName);
      for (int i = 0; i < this.activity.bannerArray.length(); i++)
      {
        AppModelRetroFit mAppModel = new AppModelRetroFit();
        Item mModel;
        // Each group gets a fresh list, so every AppModelRetroFit owns only its own items.
        this.activity.frameItems = new ArrayList();
        this.activity.jsonRoot = this.activity.bannerArray.getJSONObject(i);
        this.activity.appArray = this.activity.jsonRoot.getJSONArray("items");
        mAppModel.setName(this.activity.jsonRoot.getString("name"));
        if (this.activity.jsonRoot.getString("name").equals("TOP3"))
        {
          for (int j = 0; j < this.activity.appArray.length(); j++)
          {
            mModel = this.activity.assignValues(j, this.activity.appArray);
            // top3 is appended to here; HomeActivity empties it before each download.
            HomeActivity.top3.add(mModel);
          }
          // The sorted result replaces top3, and the click handlers index into this order.
          HomeActivity.top3 = new Utils().sort(HomeActivity.top3);
        }
        else if (this.activity.jsonRoot.getString("name").equals("FULL SCREEN ADS"))
        {
          for (int j = 0; j < this.activity.appArray.length(); j++)
          {
            mModel = this.activity.assignValues(j, this.activity.appArray);
            this.activity.stickerItems.add(mModel);
          }
        }
        else if (this.activity.jsonRoot.getString("name").equals("FULL"))
        {
          for (int j = 0; j < this.activity.appArray.length(); j++)
          {
            mModel = this.activity.assignValues(j, this.activity.appArray);
            this.activity.photoItems.add(mModel);
          }
        }
        else
        {
          for (int j = 0; j < this.activity.appArray.length(); j++)
          {
            mModel = this.activity.assignValues(j, this.activity.appArray);
            this.activity.frameItems.add(mModel);
            // This is keyed by group name, so each item overwrites the one before it. Only the
            // group's last item stays.
            HomeActivity.allValues.put(this.activity.jsonRoot.getString("name"), mModel);
          }
          mAppModel.setItems(this.activity.frameItems);
          // appModel only receives groups other than TOP3, FULL SCREEN ADS and FULL.
          HomeActivity.appModel.add(mAppModel);
        }
      }
    }
    catch (JSONException e)
    {
      Log.e("Error", e.getMessage());
      e.printStackTrace();
    }
    return null;
  }
  
  private void onPostExecuteTask()
  {
    try
    {
      // A failure here is only logged, so the pending app is still chosen below.
      this.activity.loadImages();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    new Utils().sort(this.activity.stickerItems);
    // Remember the first listed app that is not installed yet
    for (int i = 0; i < this.activity.stickerItems.size(); i++)
    {
      // The break keeps the first uninstalled app in sorted order. If every app is installed,
      // pendingUrl and pendingPackage keep their earlier values.
      if (!Utils.isPackageInstalled(((Item)this.activity.stickerItems.get(i)).getPackageName(), this.activity.getApplicationContext()))
      {
        // pendingUrl is taken from the item's category field.
        HomeActivity.pendingUrl = ((Item)this.activity.stickerItems.get(i)).getCategory();
        HomeActivity.pendingPackage = ((Item)this.activity.stickerItems.get(i)).getPackageName();
        break;
      }
    }
  }
}
