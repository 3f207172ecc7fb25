/*
 * Fragment whose layout holds a link that opens UseDirectionActivity when tapped. The listener is
 * attached in onActivityCreated, when both the activity and this fragment's view exist.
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
import com.fenrifen.yongan.travels.activity.UseDirectionActivity;

public class UseDirectionItemFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_use_direction_item, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The view is found through the activity, so it is present only while this fragment's view
        // is attached. The cast requires the view to be a TextView.
        TextView use = (TextView) getActivity().findViewById(R.id.ll_use_direction);
        use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), UseDirectionActivity.class);
                getActivity().startActivity(intent);
            }
        });
        super.onActivityCreated(savedInstanceState);
    }
}
