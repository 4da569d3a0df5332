package com.galritro.management;

public final class R {
  private R() {}

  public static final class color {
    private color() {}
    public static int ic_launcher_background = 2131099716;
  }

  public static final class drawable {
    private drawable() {}
    public static int ic_launcher_background = 2131230839;
    public static int ic_launcher_foreground = 2131230840;
    public static int splash = 2131230855;
  }

  public static final class layout {
    private layout() {}
    public static int activity_main = 2131492892;
  }

  public static final class mipmap {
    private mipmap() {}
    public static int ic_launcher = 2131558400;
    public static int ic_launcher_foreground = 2131558401;
    public static int ic_launcher_round = 2131558402;
  }

  public static final class string {
    private string() {}
    public static int app_name = 2131689500;
    public static int custom_url_scheme = 2131689527;
    public static int package_name = 2131689541;
    public static int title_activity_main = 2131689544;
  }

  public static final class style {
    private style() {}
    public static int AppTheme = 2131755013;
    public static int AppTheme_NoActionBar = 2131755014;
    public static int AppTheme_NoActionBarLaunch = 2131755015;
  }

  public static final class xml {
    private xml() {}
    public static int config = 2131886080;
    public static int file_paths = 2131886081;
  }
}
