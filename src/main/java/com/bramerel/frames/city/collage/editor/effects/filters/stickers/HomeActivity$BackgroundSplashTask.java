package com.bramerel.frames.city.collage.editor.effects.filters.stickers;

import android.os.AsyncTask;

class HomeActivity$BackgroundSplashTask
  extends AsyncTask<Object, Object, Object>
{
  private HomeActivity$BackgroundSplashTask(HomeActivity paramHomeActivity) {}
  
  HomeActivity$BackgroundSplashTask(HomeActivity paramHomeActivity, byte paramByte)
  {
    this(paramHomeActivity);
  }
  
  protected Object doInBackground(Object... paramVarArgs)
  {
    return doInBackgroundTask();
  }
  
  protected void onPreExecute()
  {
    super.onPreExecute();
  }
  
  private static Void doInBackgroundTask()
  {
    try
    {
      // This holds the worker thread for one second. An interrupt ends the wait early, and the
      // task still finishes with a null result.
      Thread.sleep(1000L);
    }
    catch (InterruptedException localInterruptedException)
    {
      localInterruptedException.printStackTrace();
    }
    return null;
  }
  
  private void onPostExecute(Void paramVoid)
  {
    super.onPostExecute(paramVoid);
  }
}
