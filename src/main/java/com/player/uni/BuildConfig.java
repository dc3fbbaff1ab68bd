package com.player.uni;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
