package lib.app.core.common.web;

import androidx.fragment.app.Fragment;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.IEventHandler;

/**
 * Base of a fragment that shows a page in AgentWeb; the page's JS interface asks it to go back.
 */
public abstract class BaseWebFragment extends Fragment {

    protected AgentWeb agentWeb;

    /**
     * The back handler of the page, or null before the page is built.
     */
    public IEventHandler getEventHandler() {
        return agentWeb == null ? null : agentWeb.getIEventHandler();
    }
}
