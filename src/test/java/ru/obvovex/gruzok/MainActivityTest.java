/*
 * Checks under Robolectric that the app's launch intent opens MainActivity, and that setting up
 * that activity makes its bridge's web view load the local address.
 */
package ru.obvovex.gruzok;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 33)
public class MainActivityTest {
  @Test
  public void launcherOpensWebApp() {
    PackageInfo webView = new PackageInfo();
    webView.packageName = "com.google.android.webview";
    webView.versionName = "120";
    // Registers a fake current WebView package with the shadow before the activity and its web
    // view are built.
    ShadowWebView.setCurrentWebViewPackage(webView);
    var launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("ru.obvovex.gruzok");
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    // setup() takes the activity through its create, start and resume steps.
    MainActivity app = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    // The shadow reports the last URL passed to loadUrl on the view.
    assertEquals("https://localhost", Shadows.shadowOf(app.getBridge().getWebView()).getLastLoadedUrl());
  }
}
