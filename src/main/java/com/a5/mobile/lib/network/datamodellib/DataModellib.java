/*
 * Lazily created singleton, where getInstance builds the instance on its first call and returns
 * the same one afterwards. init writes the context and server version into static fields, so they
 * are shared process-wide and the last call wins.
 */
package com.a5.mobile.lib.network.datamodellib;

import android.content.Context;

import java.io.Serializable;

public class DataModellib implements Serializable {

    public static String SERVER_VERSION;

    public static Context CONTEXT;

    /**
     * Stays true until turnDebug(false) is called.
     */
    private boolean isDebug = true;

    private static DataModellib mInstance;
    public static DataModellib getInstance(){
        if(mInstance==null){
            mInstance = new DataModellib();
        }
        return mInstance;
    }

    public void init(Context context,String server_version){
        this.CONTEXT = context;
        this.SERVER_VERSION = server_version;
    }

    public void turnDebug(boolean debug){
        this.isDebug = debug;
    }

    public boolean isDebug(){
        return isDebug;
    }
}
