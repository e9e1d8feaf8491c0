// Stand-in for the web view wrapper's event interceptor (EventInterceptor): a() consumes the Back
// key when it returns true.
package c.f.a;

public interface f0 {
    boolean a();
}
