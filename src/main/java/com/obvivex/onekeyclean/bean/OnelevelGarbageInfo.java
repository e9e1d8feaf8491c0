/*
 * Top-level garbage entry for one app or path. It holds its type as both a string and a
 * GarbageType, plus name, size, icon, package, catalog path, description, child
 * SecondlevelGarbageInfo entries and list state such as expansion, position and check flags.
 * Fields are public and the accessors only read or write them. Nothing keeps sGarbageType and
 * garbagetype, or totalSize and selectSize, in step.
 */
package com.obvivex.onekeyclean.bean;

import android.graphics.drawable.Drawable;

import app.clean.image.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OnelevelGarbageInfo implements Serializable {
    /**
     * 垃圾类型
     */
    public String sGarbageType;
    /**
     * Enum form of the type, kept separately from sGarbageType.
     */
    public GarbageType garbagetype;
    /**
     * app的名称
     */
    public String appGarbageName;
    /**
     * 所占磁盘空间
     */
    public long totalSize;
    /**
     * app的图标
     */
    public Drawable garbageIcon;
    /**
     * app的包名
     */
    public String appPackageName;
    /**
     * 缓存文件路径
     */
    public String garbageCatalog;
    /**
     * 描述
     */
    public String descp = "";
    /**
     * Starts empty, so addSecondGabage works without a prior setSubGarbages.
     */
    public List<SecondlevelGarbageInfo> subGarbages = new ArrayList<SecondlevelGarbageInfo>();
    public boolean isDeploy;
    public int position;
    /***
     * 版本名称
     */
    public String verionName;
    /***
     * 版本号
     */
    public int verionCode;
    /**
     * ui界面显示的状态问题
     */
    public boolean isAllchecked;

    public int pid;
    /**
     * 默认就是选中的大小
     */
    public long selectSize;

    public String getsGarbageType() {
        return sGarbageType;
    }

    public void setsGarbageType(String sGarbageType) {
        this.sGarbageType = sGarbageType;
    }

    public String getAppGarbageName() {
        return appGarbageName;
    }

    public void setAppGarbageName(String appGarbageName) {
        this.appGarbageName = appGarbageName;
    }

    public GarbageType getGarbagetype() {
        return garbagetype;
    }

    public void setGarbagetype(GarbageType garbagetype) {
        this.garbagetype = garbagetype;
    }

    public void setSelectSize(long selectSize) {
        this.selectSize = selectSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to it show here; passing null
     * makes addSecondGabage throw.
     */
    public void setSubGarbages(List<SecondlevelGarbageInfo> subGarbages) {
        this.subGarbages = subGarbages;
    }

    public void addSecondGabage(SecondlevelGarbageInfo secondlevelGabageInfo) {
        subGarbages.add(secondlevelGabageInfo);
    }

    public String getVerionName() {
        return verionName;
    }

    public void setVerionName(String verionName) {
        this.verionName = verionName;
    }


    public int getVerionCode() {
        return verionCode;
    }

    public void setVerionCode(int verionCode) {
        this.verionCode = verionCode;
    }

    public boolean isAllchecked() {
        return isAllchecked;
    }

    public void setAllchecked(boolean allchecked) {
        isAllchecked = allchecked;
    }

    public Drawable getGarbageIcon() {
        return garbageIcon;
    }

    public void setGarbageIcon(Drawable garbageIcon) {
        this.garbageIcon = garbageIcon;
    }

    public String getGarbageCatalog() {
        return garbageCatalog;
    }

    public void setGarbageCatalog(String garbageCatalog) {
        this.garbageCatalog = garbageCatalog;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public long getSelectSize() {
        return selectSize;
    }

    public String getDescp() {
        return descp;
    }

    public List<SecondlevelGarbageInfo> getSubGarbages() {
        return subGarbages;
    }

    public boolean isDeploy() {
        return isDeploy;
    }

    public void setDeploy(boolean deploy) {
        isDeploy = deploy;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    /**
     * Hash depends only on appPackageName, which must be non-null or this throws. equals is not
     * overridden, so two entries with the same package still count as different in a HashSet.
     */
    @Override
    public int hashCode() {
        return appPackageName.hashCode();
    }

    /**
     * Size is shown via AppUtils.formatSize, and the child list prints through its own toString.
     */
    @Override
    public String toString() {
        return "文件名：" + appGarbageName + ",文件大小：" + AppUtils.formatSize(totalSize)
                + ",包名：" + appPackageName + "，路径：" + garbageCatalog +
                " ,pid=" + pid + "，子分类：" + subGarbages;
    }
}
