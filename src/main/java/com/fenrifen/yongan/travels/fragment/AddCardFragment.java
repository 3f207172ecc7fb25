/*
 * Fragment that shows the add-card layout and, each time it starts, makes the tv_add_card text
 * open AddCardActivity.
 */
package com.fenrifen.yongan.travels.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrifen.yongan.travels.R;
import com.fenrifen.yongan.travels.activity.AddCardActivity;

public class AddCardFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.framelayout_add_card, container, false);
    }

    @Override
    public void onStart() {

        // When the fragment is detached, getActivity returns null, so this guard skips the lookup.
        // The view is found through the activity's hierarchy, which contains this fragment's
        // layout by the time onStart runs.
        if (isAdded()) {
            TextView addCard = (TextView) getActivity().findViewById(R.id.tv_add_card);

            addCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), AddCardActivity.class);
                    getActivity().startActivity(intent);
                }
            });
        }
        super.onStart();
    }
}
