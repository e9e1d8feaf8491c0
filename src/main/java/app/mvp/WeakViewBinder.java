/*
 * Holds the model strongly but the view only weakly; unbind drops the view and keeps the model.
 */
package app.mvp;

import java.lang.ref.WeakReference;

public abstract class WeakViewBinder<M, V> {

  public WeakReference<V> viewRef;

  public M model;

  public void bind(M model, V view) {
    this.viewRef = new WeakReference<V>(view);
    this.model = model;
  }

  public void unbind() {
    if (viewRef != null) {
      viewRef.clear();
      viewRef = null;
    }
  }
}
