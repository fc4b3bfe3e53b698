package pl.calnovik.progresstracker;

import android.app.Application;

/**
 * This is main entry point for app.
 */
public class MainApplication extends Application {

  /**
   * Adds no setup of its own; the call to super.onCreate must stay.
   */
  @Override
  public void onCreate() {
    super.onCreate();
  }
}
