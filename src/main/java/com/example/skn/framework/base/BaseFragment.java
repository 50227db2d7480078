/*
 * Tab fragments get their host activity and a helper that toggles the shared empty/net-error
 * layout.
 */
package com.example.skn.framework.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.example.skn.framework.R;

/**
 * Base of the tab fragments. mActivity is the host activity from onAttach on.
 */
public class BaseFragment extends Fragment {

    protected AppCompatActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not an AppCompatActivity; before onAttach the
        // field is null.
        mActivity = (AppCompatActivity) context;
    }

    /**
     * Asks the fragment to load its data again, e.g. after a login.
     */
    public void onRefreshData() {
    }

    /**
     * Shows the empty or net-error view of layout_empty_or_net_error (when the fragment's layout
     * includes it) while there is no data; notNetError false picks the net-error view, whose
     * reload button calls onRefreshData.
     */
    protected void updateEmptyOrNetErrorView(boolean hasData, boolean notNetError) {
        View root = getView();
        // getView is null before the view is created or after it is destroyed; then, as with a
        // layout lacking the include, the call does nothing.
        View layout = root == null ? null : root.findViewById(R.id.rl_empty_or_net_error);
        if (layout == null) {
            return;
        }
        layout.setVisibility(hasData ? View.GONE : View.VISIBLE);
        // Example: hasData false and notNetError true show the layout with tv_empty visible and
        // ll_net_error hidden.
        layout.findViewById(R.id.tv_empty).setVisibility(notNetError ? View.VISIBLE : View.GONE);
        layout.findViewById(R.id.ll_net_error).setVisibility(notNetError ? View.GONE : View.VISIBLE);
        // Set again on every call, replacing the previous listener.
        layout.findViewById(R.id.tv_reload).setOnClickListener(v -> onRefreshData());
    }
}
