/*
 * Fills an AboutFragment's image and version fields from its view tree and sends taps on the image
 * to goToVb through a debouncing listener. unbind clears both fields, detaches that listener and
 * works only once.
 */
package pl.calnovik.progresstracker.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import pl.calnovik.progresstracker.R;

public class AboutFragment_ViewBinding<T extends AboutFragment> implements Unbinder {
  protected T target;

  private View viewIvVbLogo;

  public AboutFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view = finder.findRequiredView(source, R.id.iv_vb_logo, "field 'mImageView' and method 'goToVb'");
    target.mImageView = finder.castView(view, R.id.iv_vb_logo, "field 'mImageView'", ImageView.class);
    // The view is kept apart from the target's field, so unbind can still remove its listener
    // after the field has been nulled.
    viewIvVbLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToVb();
      }
    });
    target.mVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersion'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;
    target.mVersion = null;

    viewIvVbLogo.setOnClickListener(null);
    viewIvVbLogo = null;

    this.target = null;
  }
}
