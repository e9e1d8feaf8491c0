/*
 * Shows a consent screen with the app's label and icon, and turns the first user-policy and
 * user-agreement phrases of the license text into colored spans that open the matching page. The
 * start and quit buttons get their own listeners. openPolicy starts AgentWebViewActivity with the
 * chosen page URL in the "p_loadUrl" extra.
 */
package com.mitaren.policylib;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.clean.image.AppUtils;
import app.common.util.CommonUtils;

import app.policy.ui.ColorIds;
import app.policy.ui.LayoutIds;
import app.policy.ui.LicenseSpan;
import app.policy.ui.PolicySpan;
import app.policy.ui.QuitClickListener;
import app.policy.ui.StartClickListener;
import app.policy.ui.StringIds;
import app.policy.ui.ViewIds;

public class UserAgreeActivity extends AppCompatActivity{

    public TextView quitButton;
    public TextView startButton;
    public ImageView mAppIconIv;
    public TextView mAppNameTv;
    public TextView mUserLicense;

    public boolean isSystemApp = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_user_agree);

        Window window = getWindow();
        window.setStatusBarColor(CommonUtils.isNightMode(this) ? Color.BLACK : Color.WHITE);
        CommonUtils.adaptNavigationBarColor(this, window);
        CommonUtils.adaptStatusBarIcons(this);

        mAppNameTv = findViewById(ViewIds.tabMode);
        mAppIconIv = findViewById(ViewIds.tabMode_Iv);
        mUserLicense = findViewById(ViewIds.user_license);

        quitButton = findViewById(ViewIds.quit);
        startButton = findViewById(ViewIds.start_btn);

        isSystemApp = AppUtils.isSystemApp();

        // If the application info cannot be read, the error is printed and the name and icon views
        // keep their layout values.
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), 0);
            mAppNameTv.setText(appInfo.loadLabel(pm));
            mAppIconIv.setImageDrawable( appInfo.loadIcon(pm));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String content = mUserLicense.getText().toString();

        // Keys are lowercased and indexOf is case-sensitive, so only lowercase occurrences in the
        // text match, and only the first one of each.
        String keyUserPolicy = getString(StringIds.policy_common_user_policy).toLowerCase();
        String keyUserAgreement = getString(StringIds.policy_common_user_agreement).toLowerCase() ;

        int indexUserPolicy = content.indexOf(keyUserPolicy);
        int indexUserAgreement = content.indexOf(keyUserAgreement);

        // Spans are added only when both phrases are found; otherwise the text stays as in the
        // layout with no links. For example, an 11-character key found at index 9 gets spans over
        // 9 to 20.
        if (indexUserPolicy >= 0 && indexUserAgreement >= 0) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(ColorIds.policy_common_color_484848));
            stringBuilder.setSpan(colorSpan, indexUserPolicy, indexUserPolicy + keyUserPolicy.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // A span object can be attached only once per Spannable, so the agreement phrase gets
            // a new span with the same color.
            stringBuilder.setSpan(new ForegroundColorSpan(colorSpan.getForegroundColor()), indexUserAgreement, indexUserAgreement + keyUserAgreement.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(new PolicySpan(this), indexUserPolicy, indexUserPolicy + keyUserPolicy.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            stringBuilder.setSpan(new LicenseSpan(this), indexUserAgreement, indexUserAgreement + keyUserAgreement.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // A transparent highlight hides the tap highlight, and LinkMovementMethod lets
            // clickable spans in the text receive taps.
            mUserLicense.setHighlightColor(Color.TRANSPARENT);
            mUserLicense.append(stringBuilder);
            mUserLicense.setMovementMethod(LinkMovementMethod.getInstance());
            mUserLicense.setText(stringBuilder);
        }

        startButton.setOnClickListener(new StartClickListener(this));
        quitButton.setOnClickListener(new QuitClickListener(this));

    }

    /**
     * "user_policy" picks the privacy page, and any other type, including "user_license" and null,
     * picks the agreement page.
     */
    public static void openPolicy(UserAgreeActivity activity,String type) {
        Intent intent = new Intent(activity,AgentWebViewActivity.class);
        String url;
        if("user_policy".equals(type)){
            url = "https://policy.example/privacy_policy";
        }else {
            url = "https://policy.example/user_agreement";
        }
        if("user_license".equals(type)){
            url = "https://policy.example/user_agreement";
        }
        intent.putExtra("p_loadUrl", url);
        activity.startActivity(intent);
    }

}
