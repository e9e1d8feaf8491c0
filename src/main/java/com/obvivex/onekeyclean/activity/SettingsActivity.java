/*
 * Builds the settings list in onCreate. The about entry is always added, and the privacy policy
 * entry only when FunctionManager allows PRIVACY_POLICY_CONFIG for the stored config and active
 * info at that moment. Rows carry an id, USER_ABOUT_VIEW or USER_POLICY_VIEW, which the item click
 * listener receives through the adapter. The config refresh starts last and answers to
 * UpdateConfigCallback, so the entries shown are decided from the config as it stood before that
 * refresh.
 */
package com.obvivex.onekeyclean.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.clean.adapter.HomeMenuAdapter;
import app.ui.listeners.SettingsMenuItemClickListener;
import app.ui.listeners.UpdateConfigCallback;

import app.common.util.CommonUtils;

import com.obvivex.onekeyclean.R;
import com.obvivex.onekeyclean.bean.HomeMenu;
import com.obvivex.onekeyclean.function.FunctionManager;
import com.obvivex.onekeyclean.function.FunctionManagerBean;
import com.obvivex.onekeyclean.function.GetHostPro;

/**
 * Settings menu: about, and the privacy policy when the remote function config allows it. Opening
 * the screen refreshes that config.
 */
public class SettingsActivity extends AppCompatActivity implements View.OnClickListener {
    public ListView menuList;
    public HomeMenuAdapter menuAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_settings );
        getWindow ().setStatusBarColor ( getColor ( android.R.color.white ) );
        // Order matters here: this copies the current status bar colour, so it must come after the
        // status bar is set to white.
        CommonUtils.matchNavigationBarToStatusBar ( this, getWindow () );
        CommonUtils.useLightStatusBarIcons ( this );
        menuList = findViewById ( R.id.menu_Lv );
        menuAdapter = new HomeMenuAdapter ( this );
        menuAdapter.menus.add ( newMenu ( HomeMenu.USER_ABOUT_VIEW, R.string.set_about, R.mipmap.ic_set_about ) );
        // The check runs once per onCreate, and entries are appended in display order with about
        // first.
        if (FunctionManager.isCanExecute ( FunctionManager.getFunctionManagerConfig (), FunctionManagerBean.PRIVACY_POLICY_CONFIG, FunctionManager.getActiveInfo () )) {
            menuAdapter.menus.add ( newMenu ( HomeMenu.USER_POLICY_VIEW, R.string.set_privacy_policy, R.mipmap.ic_set_policy ) );
        }
        menuList.setAdapter ( menuAdapter );
        menuList.setOnItemClickListener ( new SettingsMenuItemClickListener ( this ) );
        findViewById ( R.id.back_Tv ).setOnClickListener ( this );
        // Started only after the menu is built, so its answer does not change the entries chosen
        // above.
        GetHostPro.getServerHost ( new UpdateConfigCallback ( this ) );
    }

    /**
     * Builds one row from resource ids and resolves the title and icon right away with this
     * activity's resources.
     */
    public HomeMenu newMenu(String id, int titleRes, int iconRes) {
        HomeMenu menu = new HomeMenu ();
        menu.id = id;
        menu.title = getString ( titleRes );
        menu.leftDrawable = getDrawable ( iconRes );
        return menu;
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener; any other id does nothing.
        switch (v.getId ()) {
            case R.id.back_Tv:
                finish ();
                break;
        }
    }
}
