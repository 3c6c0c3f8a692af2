package com.lanmeza.video.push;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int mipush_notification = 0x7f080170;

    public static final int mipush_small_notification = 0x7f080171;

    public static final int umeng_push_notification_default_large_icon = 0x7f08028e;

    public static final int umeng_push_notification_default_small_icon = 0x7f08028f;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0d003a;
  }

  public static final class string {
    private string() {}

    public static final int bb_account_auth_provide = 0x7f110025;

    public static final int bb_account_auth_type = 0x7f110026;

    public static final int bb_account_name = 0x7f110027;

    public static final int bb_opush_appid = 0x7f110039;

    public static final int bb_spush_appid = 0x7f11003b;
  }

  public static final class xml {
    private xml() {}

    public static final int bb_authenticator = 0x7f140000;

    public static final int bb_sync_adapter = 0x7f140002;
  }
}
