/*
 * Shows an about screen: onCreateView inflates the layout, binds its views with ButterKnife and
 * fills the version text, and onResume hides the host's floating button and sets the title. The
 * fragment must be hosted by MainActivity, since onResume casts getActivity() to it. The Unbinder
 * from onCreateView is kept so onDestroyView can release the bindings.
 */
package pl.calnovik.progresstracker.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import pl.calnovik.progresstracker.R;
import pl.calnovik.progresstracker.activity.MainActivity;
import pl.calnovik.progresstracker.fragment.parent.BaseFragment;

import timber.log.Timber;

/**
 * AboutFragment
 * Shows app version, and start vb homepage
 */

public class AboutFragment extends BaseFragment {

    /**
     * ButterKnife fills both views in onCreateView; they are usable only between that bind and the
     * unbind in onDestroyView.
     */
    @BindView(R.id.iv_vb_logo) protected ImageView mImageView;
    @BindView(R.id.tv_version) protected TextView mVersion;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View v = inflater.inflate(R.layout.fragment_about, container, false);
        // The bind must come before the next lines, which would otherwise use a null mVersion.
        mUnbinder = ButterKnife.bind(this, v);
        // The version format resource gets the fixed literal as its argument, and the result
        // becomes the version label.
        String text = String.format(getResources().getString(R.string.version), "1.0.1.68f55d7");
        mVersion.setText(text);
        return v;
    }

    /**
     * Tapping the logo opens the address in R.string.calnovik_url in whichever app handles
     * ACTION_VIEW.
     */
    @OnClick(R.id.iv_vb_logo)
    public void goToVb() {
        // The resource string is parsed into a Uri; Android chooses which app opens it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.calnovik_url)));
        startActivity(browserIntent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Timber.d("onActivityCreated");
    }

    @Override
    public void onResume() {
        // The cast throws ClassCastException if the host activity is not MainActivity.
        super.onResume();
        ((MainActivity) getActivity()).setFabVisibility(View.GONE);
        ((MainActivity) getActivity()).setTitle(getString(R.string.action_about));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView so the fragment does not hold them after its
        // view is gone.
        mUnbinder.unbind();
    }
}
