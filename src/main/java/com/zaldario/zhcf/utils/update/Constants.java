/*
 * Holds a no-SD-card message and a two-placeholder format pattern for the download directory.
 */
package com.zaldario.zhcf.utils.update;

public class Constants {
    //检测不到SD卡
    public static final String DIALOG_SDCARD_NULL = "未检测到SD卡";

    //下载  存储地址
    public static final String DOWNLOAD_PATH = "%1$s/%2$s/download";
}
