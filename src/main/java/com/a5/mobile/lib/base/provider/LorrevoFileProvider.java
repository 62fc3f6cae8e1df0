package com.a5.mobile.lib.base.provider;

import android.support.v4.content.FileProvider;

/**
 * 应用自己单独声明的文件提供者
 */
public class LorrevoFileProvider extends FileProvider {
}
