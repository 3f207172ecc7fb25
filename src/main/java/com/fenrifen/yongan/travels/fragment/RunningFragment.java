/*
 * Ride-in-progress card hosted by MainActivity, whose getRunningBikeNo supplies the bike number.
 * On each start it shows that number after the bike_no label, and it makes the state card open
 * MyTripActivity when tapped.
 */
package com.fenrifen.yongan.travels.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrifen.yongan.travels.MainActivity;
import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.activity.MyTripActivity;

public class RunningFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_running, container, false);
    }

    @Override
    public void onStart() {

        // Skipped while the fragment is detached, when getActivity would be null. The views are
        // found in the activity's hierarchy, which contains this fragment's inflated layout by the
        // time onStart runs.
        if (isAdded()) {
            TextView tv_bike_no_running = (TextView) getActivity().findViewById(R.id.tv_bike_no);
            String bikeNo = ((MainActivity) getActivity()).getRunningBikeNo();
            tv_bike_no_running.setText(getString(R.string.bike_no) + bikeNo);
            CardView cd_running_state = (CardView) getActivity().findViewById(R.id.cd_running_state);
            cd_running_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), MyTripActivity.class);
                    getActivity().startActivity(intent);
                }
            });
        }
        super.onStart();
    }
}
