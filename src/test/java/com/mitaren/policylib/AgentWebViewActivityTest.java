/*
 * Opens the policy page the way a user does, from the consent screen's link, and checks the web
 * screen through Robolectric's WebView shadow. It covers the page load, title, refresh, download
 * hand-off, back-key history, the back button, WebView release on destroy, and closing when no URL
 * is given. openPolicyFromConsent is the shared entry point, so both tests load whatever URL the
 * consent screen puts in its intent.
 */
package com.mitaren.policylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.policy.ui.PolicySpan;
import app.policy.ui.ViewIds;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AgentWebViewActivityTest {

    /**
     * Depth-first search, because the view under web_view may be a container with the WebView
     * inside it.
     */
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                WebView found = webViewIn(((ViewGroup) view).getChildAt(k));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void pressBack(AgentWebViewActivity activity) {
        // Both down and up are sent, as a real key press delivers them, so back handling on either
        // event is reached.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static ActivityController<AgentWebViewActivity> openPolicyFromConsent() {
        UserAgreeActivity agree = Robolectric.buildActivity(UserAgreeActivity.class).setup().get();
        Spanned text = (Spanned) agree.mUserLicense.getText();
        // Clicks the first policy link in the license text; the assertion below requires it to
        // start the web screen.
        text.getSpans(0, text.length(), PolicySpan.class)[0].onClick(agree.mUserLicense);
        Intent intent = shadowOf(agree).getNextStartedActivity();
        assertEquals(AgentWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // Built with the captured intent so the URL comes from the consent screen.
        return Robolectric.buildActivity(AgentWebViewActivity.class, intent).setup();
    }

    @Test
    public void policyLinkLoadsPageWithTitleRefreshDownloadAndBackKeyHistory() {
        AgentWebViewActivity activity = openPolicyFromConsent().get();
        WebView web = webViewIn(activity.findViewById(ViewIds.web_view));
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://policy.example/privacy_policy", shadow.getLastLoadedUrl());
        // The load carries no extra headers.
        assertEquals(Collections.emptyMap(), shadow.getLastAdditionalHttpHeaders());

        // The chrome client's title callback is what fills the title bar.
        shadow.getWebChromeClient().onReceivedTitle(web, "Privacy Policy");
        assertEquals("Privacy Policy",
                ((TextView) activity.findViewById(ViewIds.tv_title)).getText().toString());

        activity.findViewById(ViewIds.btn_refresh).performClick();
        assertEquals(1, shadow.getReloadInvocations());

        // A download is handed off as an ACTION_VIEW intent for the file URL.
        shadow.getDownloadListener().onDownloadStart("https://policy.example/terms.pdf", "ua",
                "attachment", "application/pdf", 100L);
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(Uri.parse("https://policy.example/terms.pdf"), download.getData());

        // With history, back goes back one page and the screen stays open.
        shadow.setCanGoBack(true);
        pressBack(activity);
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // Without history the go-back count stays at 1 and the screen finishes.
        shadow.setCanGoBack(false);
        pressBack(activity);
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backButtonLeavesAndReleasesWebViewAndNoUrlCloses() {
        ActivityController<AgentWebViewActivity> controller = openPolicyFromConsent();
        AgentWebViewActivity activity = controller.get();
        WebView web = webViewIn(activity.findViewById(ViewIds.web_view));
        activity.findViewById(ViewIds.btn_back).performClick();
        assertTrue(activity.isFinishing());
        // Running the rest of the lifecycle lets the destroy step release the WebView.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());

        // An intent without a URL makes the screen finish during setup.
        Intent noUrl = new Intent(RuntimeEnvironment.getApplication(), AgentWebViewActivity.class);
        assertTrue(Robolectric.buildActivity(AgentWebViewActivity.class, noUrl).setup().get()
                .isFinishing());
    }
}
