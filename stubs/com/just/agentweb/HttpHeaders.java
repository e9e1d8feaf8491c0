// Stand-in for AgentWeb's HTTP headers holder: header maps keyed by the URL without its query.
package com.just.agentweb;

import java.util.HashMap;
import java.util.Map;

public class HttpHeaders {
    public final Map<String, Map<String, String>> headers = new HashMap<>();
}
