// Stand-in for AgentWeb 4.x (com.just.agentweb.PreAgentWeb).
package com.just.agentweb;

/**
 * A built AgentWeb waiting for its first page.
 */
public class PreAgentWeb {
    private final AgentWeb mAgentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    /**
     * Loads the url (nothing when it is empty) and hands back the AgentWeb.
     */
    public AgentWeb go(String url) {
        if (url != null && !url.isEmpty()) {
            mAgentWeb.getUrlLoader().loadUrl(url);
        }
        return mAgentWeb;
    }
}
