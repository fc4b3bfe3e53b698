/*
 * Shows long snackbars anchored on the fragment's own view, either plain or with one action
 * button. The resource-id overload resolves both strings and passes them to the String overload.
 */
package pl.calnovik.progresstracker.fragment.parent;

import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Parent of the app's fragments: shows snackbars over the fragment's view.
 */
public class BaseFragment extends Fragment {

  /**
   * getView() must not be null here, so call these only while the fragment's view exists.
   */
  public void showFragmentSnackbar(String text) {
    Snackbar.make(getView(), text, Snackbar.LENGTH_LONG).show();
  }

  public void showFragmentSnackbar(String text, String action, View.OnClickListener listener) {
    Snackbar.make(getView(), text, Snackbar.LENGTH_LONG).setAction(action, listener).show();
  }

  public void showFragmentSnackbar(int textId, int actionId, View.OnClickListener listener) {
    showFragmentSnackbar(getString(textId), getString(actionId), listener);
  }
}
