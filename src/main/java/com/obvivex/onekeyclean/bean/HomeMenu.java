/*
 * Serializable menu entry with an id, a title and a left icon, alongside three string constants
 * for about, license and policy views.
 */
package com.obvivex.onekeyclean.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class HomeMenu implements Serializable {

    /**
     * Fixed so that serialized forms stay compatible across builds of this class.
     */
    public static final long serialVersionUID = -7170978550499409033L; // 序列化版本标识
    public static final String USER_ABOUT_VIEW = "user_about";
    public static final String USER_LICENSE_VIEW = "user_license";
    public static final String USER_POLICY_VIEW = "user_policy";

    public String id;
    public Drawable leftDrawable; // 菜单左边的图标
    public String title;
}
