// Stand-in for AgentWeb's full screen video handler type.
package com.just.agentweb;

public interface IVideo {
}
