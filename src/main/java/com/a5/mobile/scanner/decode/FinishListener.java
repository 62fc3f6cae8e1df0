/*
 * Funnels a dialog's click and cancel callbacks and a plain Runnable run into one finish call on
 * the held Activity, so a single instance can serve any of the three hooks, for example as a
 * scheduled executor task.
 */
package com.a5.mobile.scanner.decode;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 监听器：对话框点击、取消或执行时结束 Activity。
 */
public final class FinishListener
    implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable
{
    
    private final Activity activityToFinish;
    
    public FinishListener(Activity activityToFinish)
    {
        this.activityToFinish = activityToFinish;
    }
    
    @Override
    public void onCancel(DialogInterface dialogInterface)
    {
        run();
    }
    
    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        run();
    }
    
    @Override
    public void run()
    {
        activityToFinish.finish();
    }
    
}
