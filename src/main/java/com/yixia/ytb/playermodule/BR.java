package com.yixia.ytb.playermodule;

/**
 * The player module's data binding variable ids (normally generated); BindingVariables is the same
 * holder under its other name.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int buttonEnable = 2;

  public static final int clickListener = 3;

  public static final int comment = 4;

  public static final int context = 5;

  public static final int cover = 6;

  public static final int coverUrl = 7;

  public static final int description = 8;

  public static final int listener = 9;

  public static final int mediaItem = 10;

  public static final int position = 11;

  public static final int presenter = 12;

  public static final int serviceInfo = 13;

  public static final int showButton = 14;

  public static final int title = 15;

  public static final int viewModel = 16;
}
