// Stand-in for AgentWeb 4.x (com.just.agentweb.WebViewClient).
package com.just.agentweb;

/**
 * The page loading callbacks of an AgentWeb's WebView.
 */
public class WebViewClient extends android.webkit.WebViewClient {
}
