/*
 * Shows a full-screen coloured text view, and each click adds another instance of itself to the
 * activity's fragment container with slide animations and a back-stack entry. Each instance picks
 * its colour from a process-wide creation counter.
 */
package com.altetia.hodormobile.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.altetia.hodormobile.R;

public class FragmentV4 extends Fragment {
    private final int[] backgroundColors = {0xffff0000, 0xff00ff00, 0xff0000ff, 0xff000000};
    /**
     * Shared by all instances and never reset, it counts onCreate calls. For example, the third
     * creation sets it to 3, and the fifth wraps to 5 % 4 = 1 when the colour is picked.
     */
    private static int instanceCount = 0;
    private int colorIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instanceCount++;
        colorIndex = instanceCount;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setText("dddasda");
        // The modulo keeps the index inside the four-entry array however many fragments have been
        // created.
        textView.setBackgroundColor(backgroundColors[colorIndex % backgroundColors.length]);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentV4 f = new FragmentV4();
                // getActivity() is only non-null while the fragment is attached. The new fragment
                // is added on top of the current one instead of replacing it, and the back-stack
                // entry lets back remove it with the pop animations.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out, R.anim.push_right_in, R.anim.push_right_out)
                        .add(R.id.fragment_container, f)
                        .commit();
            }
        });
        return textView;
    }
}
