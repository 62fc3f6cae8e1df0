/*
 * Holds compile-time constants: an always-true enabled flag and folder names for exports, images,
 * downloads, image cache and files; the first three start and end with a slash, the last two have
 * neither.
 */
package com.a5.mobile.lib.base.util;

/**
 * app配置信息
 * 
 */
public class AppConfig {
	public static final boolean enabled = true;
	public static final String exportPath = "/Brilelia/export/";
	public static final String imagePath = "/Brilelia/image/";
	public static final String downloadPath = "/Brilelia/download/";
	public static final String imageCachePath = "Brilelia/imageCache";
	public static final String filePath = "Brilelia/file";
}
