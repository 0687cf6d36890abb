/*
 * Shows one page of the first-run guide. getInstance stores the page's image, title and subhead
 * resource IDs and a button flag in the fragment's arguments, and onCreateView reads them back to
 * fill the guide_layout views. The page's button opens HomeActivity and closes the host activity.
 */
package com.cydalor.antifake.moudle.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cydalor.antifake.R;
import com.cydalor.antifake.moudle.home.activity.HomeActivity;

public class ContentFragment extends Fragment {

    /**
     * Values go into the arguments Bundle rather than fields, so the framework can restore them
     * when it recreates the fragment; any other way of making this fragment leaves getArguments()
     * null and onCreateView fails.
     */
    public static ContentFragment getInstance(int srcid, boolean btnShow, int title, int subhead){
        ContentFragment fragment = new ContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SRC_ID,srcid);
        bundle.putBoolean(SHOW_BUTTON,btnShow);
        bundle.putInt(TITLE_ID, title);
        bundle.putInt(SUBHEAD_ID, subhead);
        fragment.setArguments(bundle);
        return fragment;
    }

    private static final String SRC_ID="srcid";
    private static final String SHOW_BUTTON="btnshow";
    private static final String TITLE_ID = "title";
    private static final String SUBHEAD_ID = "subhead";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.guide_layout, container, false);
        ImageView btnStart = rootview.findViewById(R.id.iv_btn);
        TextView title = rootview.findViewById(R.id.tv_title);
        TextView subhead = rootview.findViewById(R.id.tv_subhead);
        // The title and subhead IDs have no default, so a missing key gives 0 and getString
        // throws.
        title.setText(getString(getArguments().getInt(TITLE_ID)));
        subhead.setText(getString(getArguments().getInt(SUBHEAD_ID)));
        ImageView imageView = rootview.findViewById(R.id.id_content);
        imageView.setImageResource(getArguments().getInt(SRC_ID,-1));
        // INVISIBLE rather than GONE keeps the button's space, so pages with and without the
        // button share one layout.
        btnStart.setVisibility(getArguments().getBoolean(SHOW_BUTTON,false) ? View.VISIBLE : View.INVISIBLE);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), HomeActivity.class));
                // Finishing the host keeps Back from returning to the guide.
                getActivity().finish();
            }
        });
        return rootview;
    }
}
