/*
 * Lazily created, process-wide map of chosen images, kept in insertion order and reached through
 * getInstance. addBean keys a bean by getDisplayName when that is non-empty and by getPath
 * otherwise, while addBeans always keys by getPath. Lookups and removals must therefore use
 * whichever key was used to add. getBeans hands out the live map rather than a copy.
 */
package com.a5.mobile.selectimg;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 照片数据缓存
 */
public class LocalImageDataCache {
  private static final String TAG = "LocalImageDataCache";
  /**
   * volatile makes the double-checked locking in getInstance publish a fully built instance.
   */
  private static volatile LocalImageDataCache instance = null;
  private Map<String, QCSLocalImageBean> beans = new LinkedHashMap<>();

  public static LocalImageDataCache getInstance() {
    if (instance == null) {
      synchronized (LocalImageDataCache.class) {
        if (instance == null) {
          instance = new LocalImageDataCache();
        }
      }
    }
    return instance;
  }

  public void addBean(QCSLocalImageBean bean) {
    if (TextUtils.isEmpty(bean.getDisplayName())) {
      beans.put(bean.getPath(), bean);
    } else {
      beans.put(bean.getDisplayName(), bean);
    }
  }

  public void removeBean(String bean) {
    beans.remove(bean);
  }

  public void removeBeanByKey(String key) {
    beans.remove(key);
  }

  public boolean containsBean(String path) {
    return beans.get(path) != null;
  }

  public int size() {
    return beans.size();
  }

  public void clear() {
    beans.clear();
  }

  public Map<String, QCSLocalImageBean> getBeans() {
    return beans;
  }

  public void addBeans(List<QCSLocalImageBean> beans) {
    for (QCSLocalImageBean bean : beans) {
      // Skips the "add" placeholder entry.
      if (!TextUtils.isEmpty(bean.getPath()) && bean.getPath().equals("add")) {
        continue;
      }
      // A repeated path replaces the earlier bean but keeps its original position in the order.
      this.beans.put(bean.getPath(), bean);
    }
  }


  /**
   * Sets the caption of every bean whose getKey equals key; an empty key or value changes nothing.
   */
  public void updateMatchingBeans(String key, String value) {
    if (TextUtils.isEmpty(value) || TextUtils.isEmpty(key)) {
      return;
    }
    Iterator iterator = beans.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<String, QCSLocalImageBean> entry = (Map.Entry<String, QCSLocalImageBean>) iterator.next();
      QCSLocalImageBean temp = entry.getValue();
      if (temp != null && !TextUtils.isEmpty(temp.getKey()) && key.equals(temp.getKey())) {
        QCSLocalImageBean bean = temp;
        bean.setCaption(value);
      }
    }
  }

  /**
   * 跟新指定key对应的数据
   */
  public void updateBeanField(String key, String value) {
    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
      return;
    }
    if (null == beans.get(key)) {
      return;
    }
    QCSLocalImageBean bean = beans.get(key);
    bean.setKey(value);
  }
}
