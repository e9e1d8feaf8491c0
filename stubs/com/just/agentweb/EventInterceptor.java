// Stand-in for AgentWeb's event interceptor: event() consumes the Back key when it returns true.
package com.just.agentweb;

public interface EventInterceptor {
    boolean event();
}
