// Stand-in for the web view wrapper's full screen video handler (VideoImpl), also an event
// interceptor: this stand-in never shows a full screen view, so it has none to close on Back.
package c.f.a;

public class e1 implements j0, f0 {
    @Override
    public boolean a() {
        return false;
    }
}
