/*
 * Holds one application or package file found during a scan (name, package, path, byte size,
 * whether it is installed, and its icon) and renders the size as text for list rows.
 */
package com.elvovo.cleaner.dailyclean;

import android.graphics.drawable.Drawable;

import java.text.DecimalFormat;

public final class AppItem {
    private String appName;
    private String path;
    private String packageName;
    private Drawable icon;
    private boolean installed;
    private long size;

    public AppItem(String appName, String packageName, String path, long size, boolean installed, Drawable icon) {
        this.appName = appName;
        this.packageName = packageName;
        this.path = path;
        this.size = size;
        this.installed = installed;
        this.icon = icon;
    }

    public final String getName() {
        return appName;
    }
    
    /**
     * Picks a unit by magnitude, with kb and mb being the size truncated by 1024 and by 1024*1024.
     * So 500 gives "500B", 2048 gives "2.00KB" and 3145728 gives "3.00MB". There is no larger
     * unit, so 2 GiB shows as "2048.00MB".
     */
    public final String getSizeText(){
        DecimalFormat df = new DecimalFormat("0.00");
        long kb = size, mb = size/(1024*1024);
        String sizeText = null;
        if((kb/=1024)<=0){
            sizeText = size+"B";
        }else{
            if(mb<=0){
                sizeText = df.format((double)size/1024)+"KB";
            }else{
                sizeText = df.format((double)size/1024/1024)+"MB";
            }
        }
        return sizeText;
    }

    public final String getPath() {
        return path;
    }

    public final boolean isInstalled() {
        return installed;
    }

    @Override
    public final String toString() {
        return "应用名"+appName+", 包名"+packageName+",是否已装"+installed+",路径"+
                path+",大小"+getSizeText()+", 图标"+icon;
    }

    public final Drawable getIcon() {
        return icon;
    }
    
    public final long getSize(){
        return size;
    }

}
