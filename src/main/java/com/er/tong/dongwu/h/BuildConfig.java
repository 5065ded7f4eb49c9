package com.er.tong.dongwu.h;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
