package pl.calnovik.progresstracker.activity.parent;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.calnovik.progresstracker.R;

/**
 * Parent of the app's activities: a toolbar, one content container and a floating action button.
 */
public class BaseActivity extends AppCompatActivity {

  @BindView(R.id.toolbar) protected Toolbar mToolbar;
  @BindView(R.id.fab) protected FloatingActionButton mFab;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_base);
    ButterKnife.bind(this);
    setSupportActionBar(mToolbar);
  }

  /**
   * Replaces the content with given {@link Fragment}.
   */
  public void setContent(Fragment fragment) {
    getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
  }

  /**
   * Replaces the content with given {@link Fragment} as a child, so that Back returns to the one before.
   */
  public void setChildContent(Fragment fragment) {
    getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).addToBackStack(null).commit();
  }

  public void setFabVisibility(int visibility) {
    mFab.setVisibility(visibility);
  }

  public void setFabOnClickListener(View.OnClickListener listener) {
    mFab.setOnClickListener(listener);
  }
}
