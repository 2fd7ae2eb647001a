package com.elvoro.iVMS.ui.control.main;

import android.app.Activity;
import android.app.Fragment;

import unnamed.ActivityHost;

/**
 * Base of the local-device page fragments, held by a {@link BaseActivity}: {@link #host} is the
 * activity it is attached to, and {@link #pageType} the kind of page shown last.
 */
public class BaseFragment extends Fragment {
    public static int pageType;
    public Object host;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        host = new ActivityHost(activity);
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }
}
