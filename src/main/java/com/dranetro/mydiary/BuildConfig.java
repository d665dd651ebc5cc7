package com.dranetro.mydiary;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
