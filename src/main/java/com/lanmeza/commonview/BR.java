package com.lanmeza.commonview;

/**
 * Ids of the bindable properties of this module; DataBinderMapperImpl.BrIdNames names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int actionClick = 1;

  public static final int actionText = 2;

  public static final int text = 3;
}
