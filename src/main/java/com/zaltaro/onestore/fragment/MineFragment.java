/*
 * Profile tab: inflates fragment_mine and opens MineDetailsActivity when its mine_details view is
 * tapped; nothing is fetched here.
 */
package com.zaltaro.onestore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zaltaro.onestore.R;
import com.zaltaro.onestore.ui.MineDetailsActivity;

public class MineFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        //个人资料
        view.findViewById(R.id.mine_details).setOnClickListener(v -> startActivity(new Intent(getActivity(), MineDetailsActivity.class)));
        return view;
    }
}
