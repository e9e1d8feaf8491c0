// Stand-in for the web view wrapper's full screen video handler type (IVideo).
package c.f.a;

public interface j0 {
}
