// Stand-in for AgentWeb 4.x (com.just.agentweb.JsAccessEntrace).
package com.just.agentweb;

import android.webkit.ValueCallback;

/**
 * Runs JavaScript in the page.
 */
public interface JsAccessEntrace {
    void callJs(String js, ValueCallback<String> callback);
}
