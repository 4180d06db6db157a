/*
 * Fragment that inflates a fixed layout, checks that it has two child views, an ImageView and then
 * a TextView, and returns the root as a RelativeLayout. If either child is absent, it throws a
 * NullPointerException naming the first missing id. The other lifecycle overrides only call super.
 */
package com.valsanor.splicingpicture.fragment;

import app.util.ViewFinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class MyDetailFragment extends Fragment {


    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(2131427418, container, false);
        // missingId holds the id being checked: it stays at the first id if that lookup fails and
        // is moved to the second before that lookup, so the exception names the first absent view.
        int missingId = 2131231099;
        if ((ImageView) ViewFinder.findChildViewById(view, 2131231099) != null) {
            missingId = 2131231505;
            if ((TextView) ViewFinder.findChildViewById(view, 2131231505) != null) {
                // The layout root must be a RelativeLayout, or this cast throws.
                return (RelativeLayout) view;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
