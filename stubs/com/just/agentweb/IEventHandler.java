// Stand-in for AgentWeb 4.x (com.just.agentweb.IEventHandler).
package com.just.agentweb;

/**
 * Back navigation inside the page history.
 */
public interface IEventHandler {
    /**
     * Goes back one page; false when there is none.
     */
    boolean back();
}
