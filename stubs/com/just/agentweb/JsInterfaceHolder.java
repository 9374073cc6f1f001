// Stand-in for AgentWeb 4.x (com.just.agentweb.JsInterfaceHolder).
package com.just.agentweb;

/**
 * Registers objects the page's JavaScript can call by name.
 */
public interface JsInterfaceHolder {
    JsInterfaceHolder addJavaObject(String k, Object v);
}
