// Stand-in for AgentWeb 4.x (com.just.agentweb.WebCreator).
package com.just.agentweb;

import android.webkit.WebView;

/**
 * The WebView an AgentWeb created.
 */
public interface WebCreator {
    WebView getWebView();
}
