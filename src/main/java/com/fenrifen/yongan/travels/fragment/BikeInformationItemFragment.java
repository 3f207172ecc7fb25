/*
 * Fills a station panel with data from MainActivity, which must be the host for the casts to
 * succeed. The panel shows the address, the number of available bikes and the number of free
 * parking places. onResume finds and caches the two count views and fills all three fields. The
 * public updataUI method refills the same fields with the activity's current values, so it depends
 * on onResume having run first.
 */
package com.fenrifen.yongan.travels.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrifen.yongan.travels.MainActivity;
import com.fenrifen.yongan.travels.R;

public class BikeInformationItemFragment extends Fragment {


    /**
     * Set only in onResume and reused by updataUI.
     */
    private TextView tv_number;
    private TextView tv_empty_number;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bike_information_item, container, false);
    }

    @Override
    public void onResume() {
        if (isAdded()) {
            tv_number = (TextView) getActivity().findViewById(R.id.tv_number);
            tv_empty_number = (TextView) getActivity().findViewById(R.id.tv_empty_number);
            // onResume takes the address view from the fragment in the framelayout container,
            // while updataUI takes it from this fragment's own view.
            View view = getFragmentManager().findFragmentById(R.id.framelayout).getView();
            TextView tv_location_address = (TextView) view.findViewById(R.id.tv_location_address);
            String stationAddress = ((MainActivity) getActivity()).getStationAddress();
            int stationAvailBike = ((MainActivity) getActivity()).getStationAvailBike();
            int stationParkingNum = ((MainActivity) getActivity()).getStationParkingNum();
            tv_location_address.setText(stationAddress);
            // Each count is joined directly onto its label string with no separator. Example: a
            // label text followed by 5 becomes that label with 5 appended.
            tv_number.setText(getString(R.string.bike_number) + stationAvailBike);
            tv_empty_number.setText(getString(R.string.bike_empty_number) + stationParkingNum);
        }
        super.onResume();
    }

    public void updataUI() {
        if (isAdded()) {
            TextView tv_location_address = (TextView) getView().findViewById(R.id.tv_location_address);
            tv_location_address.setText(((MainActivity) getActivity()).getStationAddress());
            int stationAvailBike = ((MainActivity) getActivity()).getStationAvailBike();
            int stationParkingNum = ((MainActivity) getActivity()).getStationParkingNum();
            tv_number.setText(getString(R.string.bike_number) + stationAvailBike);
            tv_empty_number.setText(getString(R.string.bike_empty_number) + stationParkingNum);
        }
    }

}
