// Stand-in for AgentWeb 4.x (com.just.agentweb.IUrlLoader).
package com.just.agentweb;

/**
 * Loads pages into the AgentWeb's WebView.
 */
public interface IUrlLoader {
    void loadUrl(String url);

    void reload();
}
