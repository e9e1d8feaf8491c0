// Stand-in for AgentWeb's full screen video handler, also an event interceptor: this stand-in
// never shows a full screen view, so it has none to close on Back.
package com.just.agentweb;

public class VideoImpl implements IVideo, EventInterceptor {
    @Override
    public boolean event() {
        return false;
    }
}
