package com.mivaro.smartlife.sdk.qrcodecore_camerax;

public final class R {
  private R() {}

  public static final class attr {
    public static final int qrcv_animTime = 0x7f0403de;

    public static final int qrcv_borderColor = 0x7f0403df;

    public static final int qrcv_borderSize = 0x7f0403e0;

    public static final int qrcv_customScanLineDrawable = 0x7f0403e1;

    public static final int qrcv_marginHorizontal = 0x7f0403e2;

    public static final int qrcv_marskColor = 0x7f0403e3;

    public static final int qrcv_rectBottomOffset = 0x7f0403e4;

    public static final int qrcv_rectTopOffset = 0x7f0403e5;

    public static final int qrcv_rectWidth = 0x7f0403e6;

    private attr() {
    }
  }

  public static final class drawable {
    public static final int icon_qr_scan_arrow = 0x7f080135;

    public static final int qr_ic_flight_off = 0x7f0801b3;

    public static final int qr_ic_flight_on = 0x7f0801b4;

    public static final int qrcode_default_grid_scan_line = 0x7f0801b5;

    public static final int scan_icon_scanline = 0x7f0801bb;

    private drawable() {
    }
  }

  public static final class id {
    public static final int camera_container = 0x7f0a009c;

    public static final int graphic_overlay = 0x7f0a016a;

    public static final int previewView = 0x7f0a0247;

    public static final int tv_content = 0x7f0a0312;

    private id() {
    }
  }

  public static final class layout {
    public static final int fragment_camerax_scan = 0x7f0d005b;

    private layout() {
    }
  }

  public static final class styleable {
    public static final int[] GraphicOverlay = { 0x7f0403de, 0x7f0403df, 0x7f0403e0, 0x7f0403e1, 0x7f0403e2, 0x7f0403e3, 0x7f0403e4, 0x7f0403e5, 0x7f0403e6 };

    public static final int GraphicOverlay_qrcv_animTime = 0;

    public static final int GraphicOverlay_qrcv_borderColor = 1;

    public static final int GraphicOverlay_qrcv_borderSize = 2;

    public static final int GraphicOverlay_qrcv_customScanLineDrawable = 3;

    public static final int GraphicOverlay_qrcv_marginHorizontal = 4;

    public static final int GraphicOverlay_qrcv_marskColor = 5;

    public static final int GraphicOverlay_qrcv_rectBottomOffset = 6;

    public static final int GraphicOverlay_qrcv_rectTopOffset = 7;

    public static final int GraphicOverlay_qrcv_rectWidth = 8;

    private styleable() {
    }
  }
}
