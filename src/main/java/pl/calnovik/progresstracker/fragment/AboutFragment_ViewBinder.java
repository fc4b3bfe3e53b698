/*
 * Binds an AboutFragment by creating an AboutFragment_ViewBinding for the target, finder and
 * source, and returns it as the Unbinder.
 */
package pl.calnovik.progresstracker.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutFragment_ViewBinder implements ViewBinder<AboutFragment> {
  @Override
  public Unbinder bind(Finder finder, AboutFragment target, Object source) {
    return new AboutFragment_ViewBinding<>(target, finder, source);
  }
}
