/*
 * Binds a BaseActivity for ButterKnife by building a BaseActivity_ViewBinding from the target,
 * finder and source, returned as its Unbinder.
 */
package pl.calnovik.progresstracker.activity.parent;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseActivity_ViewBinder implements ViewBinder<BaseActivity> {
  @Override public Unbinder bind(Finder finder, BaseActivity target, Object source) {
    return new BaseActivity_ViewBinding<>(target, finder, source);
  }
}
