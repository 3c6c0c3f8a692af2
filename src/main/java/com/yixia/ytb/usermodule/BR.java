package com.yixia.ytb.usermodule;

/**
 * The user module's data binding variable ids (normally generated); BindingIds is the same holder under its
 * other name.
 */
public class BR {
  public static final int _all = 0;

  public static final int checked = 1;

  public static final int clickHandler = 2;

  public static final int clickListener = 3;

  public static final int downloadItem = 4;

  public static final int interestItem = 5;

  public static final int item = 6;

  public static final int progress = 7;

  public static final int signature = 8;

  public static final int sizeText = 9;

  public static final int speedText = 10;

  public static final int statusText = 11;

  public static final int subtitle = 12;

  public static final int text = 13;

  public static final int title = 14;

  public static final int userInfo = 15;
}
