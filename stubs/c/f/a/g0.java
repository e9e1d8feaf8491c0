// Stand-in for the web view wrapper's HTTP headers holder (HttpHeaders): header maps keyed by the
// URL without its query.
package c.f.a;

import java.util.HashMap;
import java.util.Map;

public class g0 {
    public final Map<String, Map<String, String>> a = new HashMap<>();
}
