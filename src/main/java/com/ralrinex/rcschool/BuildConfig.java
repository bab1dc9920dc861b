package com.ralrinex.rcschool;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
