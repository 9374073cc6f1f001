// Stand-in for AgentWeb 4.x (com.just.agentweb.WebLifeCycle).
package com.just.agentweb;

/**
 * Forwards the host screen's lifecycle to the WebView; onDestroy releases it.
 */
public interface WebLifeCycle {
    void onResume();

    void onDestroy();
}
