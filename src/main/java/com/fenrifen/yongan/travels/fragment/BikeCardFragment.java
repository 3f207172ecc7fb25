/*
 * Card view for the host activity, which must be a BikeCardActivity because every data read casts
 * getActivity() to that type. The name and member-number text views are filled on start and again
 * each time the fragment is shown. A tap on the card opens CardInfoActivity with name, vipNo,
 * cardDate and money as extras, using request code 188.
 */
package com.fenrifen.yongan.travels.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.activity.BikeCardActivity;
import com.fenrifen.yongan.travels.activity.CardInfoActivity;

public class BikeCardFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.framelayout_bike_card, container, false);
    }

    @Override
    public void onStart() {
        if (isAdded()) {
            FrameLayout cardView = (FrameLayout) getActivity().findViewById(R.id.fl_bike_card);
            // Fills the text before the listener is attached, so every start shows the activity's
            // current values.
            showCard();
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), CardInfoActivity.class);
                    intent.putExtra("name", ((BikeCardActivity) getActivity()).getName());
                    intent.putExtra("vipNo", ((BikeCardActivity) getActivity()).getVipNo());
                    intent.putExtra("cardDate", ((BikeCardActivity) getActivity()).getCardDate());
                    intent.putExtra("money", ((BikeCardActivity) getActivity()).getMoney());
                    // The request is started through the activity, not this fragment, so the
                    // result with code 188 reaches the activity's onActivityResult.
                    getActivity().startActivityForResult(intent, 188);
                }
            });
        }

        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing a hidden fragment does not run onStart again, so the card text is refreshed here
        // whenever hidden becomes false.
        if (!hidden) {
            showCard();
        }
        super.onHiddenChanged(hidden);
    }

    private void showCard() {
        TextView name = (TextView) getActivity().findViewById(R.id.tv_card_name);
        TextView vipNo = (TextView) getActivity().findViewById(R.id.tv_card_id);
        name.setText(((BikeCardActivity) getActivity()).getName());
        vipNo.setText(((BikeCardActivity) getActivity()).getVipNo());
    }

}
