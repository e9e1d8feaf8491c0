/*
 * Reads the optional "title" and "content" extras. When content is missing or empty, it sends the
 * user to ScanRubbishActivity and closes itself.
 */
package com.obvivex.onekeyclean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.common.util.CommonUtils;

import com.obvivex.onekeyclean.R;

public class TrashClearRestActivity extends FragmentActivity {
    public String title, content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getColor(R.color.bg_color));
        // The navigation bar is hidden only on devices that report having one.
        if (CommonUtils.hasNavigationBar(this)) {
            CommonUtils.hideNavigationBar(getWindow());
        }
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            content = getIntent().getStringExtra("content");
        }
        // TextUtils.isEmpty treats null as empty, so a missing Intent or extra also redirects.
        if (TextUtils.isEmpty(content)) {
            startActivity(new Intent(this, ScanRubbishActivity.class));
            finish();
        }
    }
}
