package com.a5.mobile.business;

import android.os.CountDownTimer;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.ArraySet;

import com.a5.mobile.lib.base.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 定长计时器, 管理多个不同的时长的定时任务
 *
 */
public class WSCountDownManager {

    /**
     * 所有的 CountDownTimer, 根据计时步长缓存到一个 Map 中
     * key: step
     */
    private Map<String, CacheCountDownTimer> timers;

    /**
     * 根据 owner 来缓存 Bean
     * key: owner
     * value: List<CacheBean>
     */
    private Map<Object, List<CacheBean>> beansByOwner;

    /**
     * 根据 OnCountDownListener 对象来缓存 Bean
     * key: OnCountDownListener
     * value: CacheBean
     */
    private Map<OnCountDownListener, CacheBean> beansByListener;

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile WSCountDownManager instance;

    private WSCountDownManager() {
        timers = new ArrayMap<>();
        beansByOwner = new ArrayMap<>();
        beansByListener = new ArrayMap<>();
    }

    public static WSCountDownManager getInstance() {
        if (instance == null) {
            synchronized (WSCountDownManager.class) {
                if (instance == null) {
                    instance = new WSCountDownManager();
                }
            }
        }
        return instance;
    }

    /**
     * 注册计时任务
     *
     * @param owner     当前任务的拥有者，用来把所有的任务进行归类，方便集合管理
     * @param remaining 倒计时的总时长
     * @param step      每隔多久要通知一次 {@link OnCountDownListener#onTick(long)}
     * @param listener  事件回调
     * @throws IllegalArgumentException step 必须大于 0
     * @throws IllegalAccessError       listener 不能被多个 timer 共用, 或者重复注册
     */
    public void register(Object owner, long remaining, long step, OnCountDownListener listener) {
        // The checks run in this order. A finished countdown (remaining <= 0) still needs a
        // non-null, unregistered listener and a positive step. It then gets onFinish at once and
        // is never stored.
        if (listener == null) {
            throw new IllegalArgumentException("OnCountDownListener must be not NULL");
        }

        if (step <= 0) {
            throw new IllegalArgumentException("step must be bigger than 0");
        }

        // 如果 listener 出现在了多个 owner 中, 异常
        if (beansByListener.containsKey(listener)) {
            throw new IllegalAccessError("the OnCountDownListener had been register, pls unregister it first");
        }

        if (remaining <= 0) {
            listener.onFinish();
            return;
        }

        // There is one timer per step, keyed by the step as a decimal string. Step 1000 gives
        // "1000", and every listener with that step shares it.
        String stepStr = String.valueOf(step);
        CacheCountDownTimer timer = timers.get(stepStr);
        CacheBean cacheBean = new CacheBean(owner, remaining, step, listener);
        if (timer == null) {
            // Long.MAX_VALUE keeps the shared timer running until its last listener leaves, when
            // it is cancelled. A timer may already be running, so the first onTick can arrive
            // sooner than one step after register.
            timer = new CacheCountDownTimer(Long.MAX_VALUE, step);
            timer.start();

            timers.put(stepStr, timer);
        }

        timer.listeners.add(listener);

        List<CacheBean> beans = beansByOwner.get(owner);
        if (beans == null) {
            beans = new ArrayList<>(5);
            beansByOwner.put(owner, beans);
        }
        beans.add(cacheBean);

        beansByListener.put(listener, cacheBean);
    }

    /**
     * 清除一个 owner 所拥有的所有倒计时，不会在 OnCountDownListener#onCancel() 中回调
     *
     * @param owner 倒计时的 owner
     */
    public void unregisterOwner(Object owner) {
        removeOwner(owner, false);
    }

    /**
     * 清除一个 OnCountDownListener 的倒计时，不会在 OnCountDownListener#onCancel() 中回调
     *
     * @param owner    倒计时的 owner
     * @param listener 需要移除的事件回调
     */
    public void unregister(Object owner, OnCountDownListener listener) {
        remove(owner, listener, false);
    }

    /**
     * 清除一个 owner 所拥有的所有倒计时，会在 OnCountDownListener#onCancel() 中回调
     *
     * @param owner 倒计时的 owner
     */
    public void cancelOwner(Object owner) {
        removeOwner(owner, true);
    }

    /**
     * 清除一个 OnCountDownListener 的倒计时，会在 OnCountDownListener#onCancel() 中回调
     *
     * @param owner    倒计时的 owner
     * @param listener 需要移除的事件回调
     */
    public void cancel(Object owner, OnCountDownListener listener) {
        remove(owner, listener, true);
    }

    private void removeOwner(Object owner, boolean isCancel) {
        List<CacheBean> caches = beansByOwner.get(owner);
        // Copy so that remove() can change the owner's list while this loop runs.
        List<CacheBean> removes = new ArrayList<>(caches == null ? Collections.emptyList() : caches);

        if (beansByOwner.get(owner) != null) {
            removes.addAll(beansByOwner.get(owner));
        }

        if (!removes.isEmpty()) {
            for (CacheBean remove : removes) {
                remove(owner, remove.listener, isCancel);
            }
        }

        beansByOwner.remove(owner);
    }

    /**
     * The owner must be the one given to register. Otherwise only the listener and timer entries
     * are cleared. An unknown listener is ignored without a callback.
     */
    private void remove(Object owner, OnCountDownListener listener, boolean isCancel) {
        CacheBean cacheBean = beansByListener.get(listener);

        if (cacheBean != null) {
            String stepStr = String.valueOf(cacheBean.step);
            CacheCountDownTimer timer = timers.get(stepStr);
            if (timer != null) {
                timer.listeners.remove(listener);
            }

            beansByListener.remove(listener);
            List<CacheBean> cacheBeans = beansByOwner.get(owner);
            if (cacheBeans != null) {
                cacheBeans.remove(cacheBean);
            }

            if (CollectionUtils.isEmpty(beansByOwner.get(owner))) {
                beansByOwner.remove(owner);
            }

            // Callbacks run after all state is cleared, so the listener may register again from
            // inside them.
            if (isCancel) {
                listener.onCancel();
            } else {
                listener.onUnregistered();
            }

            if (timer != null && CollectionUtils.isEmpty(timer.listeners)) {
                timer.cancel();
                timers.remove(stepStr);
            }
        }
    }

    /**
     * Leaves the timer's listener set alone because onTick is iterating it. onTick removes
     * finished listeners afterwards.
     */
    private void removeBean(CacheBean cacheBean, OnCountDownListener listener) {
        List<CacheBean> cacheBeans = beansByOwner.get(cacheBean.owner);

        if (cacheBeans != null) {
            cacheBeans.remove(cacheBean);
        }

        if (CollectionUtils.isEmpty(cacheBeans)) {
            beansByOwner.remove(cacheBean.owner);
        }

        beansByListener.remove(listener);
    }

    private void stopTimer(String stepStr) {
        CountDownTimer timer = timers.get(stepStr);

        if (timer != null) {
            timer.cancel();
        }

        timers.remove(stepStr);
    }

    /**
     * 缓存的计时任务实体
     */
    class CacheBean {

        final Object owner;
        long remaining;
        final long step;
        final OnCountDownListener listener;

        public CacheBean(Object owner, long remaining, long step, OnCountDownListener listener) {
            this.owner = owner;
            this.remaining = remaining;
            this.step = step;
            this.listener = listener;
        }
    }

    /**
     * 按 step 缓存的计时器，统一管理同时一个时长的计时任务
     */
    private class CacheCountDownTimer extends CountDownTimer {

        final Set<OnCountDownListener> listeners;
        private final long interval;

        public CacheCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            listeners = new ArraySet<>(5);
            this.interval = countDownInterval;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick subtracts step from every bean. Remaining 2500 with step 1000 reports
            // 1500, then 500, then 0 followed by onFinish on the third tick.
            Iterator<OnCountDownListener> iterator = new ArrayList<>(listeners).iterator();

            // Finished listeners are collected here and removed after the loop, not through the
            // iterator.
            List<OnCountDownListener> completeListener = new LinkedList<>();

            while (iterator.hasNext()) {
                OnCountDownListener listener = iterator.next();
                CacheBean cacheBean = WSCountDownManager.this.beansByListener.get(listener);
                if (cacheBean == null || !listeners.contains(listener)) {
                    continue;
                }

                cacheBean.remaining -= cacheBean.step;
                if (cacheBean.remaining > 0) {
                    listener.onTick(cacheBean.remaining);
                } else {
                    listener.onTick(0);
                    listener.onFinish();
                    completeListener.add(listener);

                    // remove it
                    WSCountDownManager.this.removeBean(cacheBean, listener);
                }
            }

            for (OnCountDownListener listener : completeListener) {
                listeners.remove(listener);
            }

            // interval equals the step used as the key in register, so this drops this timer's
            // entry.
            if (listeners.isEmpty()) {
                WSCountDownManager.this.stopTimer(String.valueOf(interval));
            }
        }

        /**
         * Never reached in practice because the timer is started with Long.MAX_VALUE.
         */
        @Override
        public void onFinish() {
        }
    }

    /**
     * 定长计时的事件监听
     */
    public interface OnCountDownListener {
        /**
         * 倒计时回调
         *
         * @param remaining 剩余时长
         */
        void onTick(long remaining);

        /**
         * 倒计时结束后的回调
         */
        void onFinish();

        /**
         * 倒计时被主动移除的回调
         */
        void onCancel();

        /**
         * 调用取消注册后，会进行注册状态的移除，会通过该方法进行回调
         */
        void onUnregistered();
    }

    /**
     * OnCountDownListener 的空实现，按需覆盖
     */
    public static class SimpleCountDownListener implements WSCountDownManager.OnCountDownListener {

        /**
         * 倒计时回调
         *
         * @param remaining 剩余时长
         */
        @Override
        public void onTick(long remaining) {
        }

        /**
         * 倒计时结束后的回调
         */
        @Override
        public void onFinish() {
        }

        /**
         * 倒计时被主动移除的回调
         */
        @Override
        public void onCancel() {
        }

        /**
         * 调用取消注册后，会进行注册状态的移除，会通过该方法进行回调
         */
        @Override
        public void onUnregistered() {
        }
    }

}
