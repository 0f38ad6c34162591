/*
 * Builds a page that shows one message: newInstance puts the text in the fragment's arguments, and
 * onCreateView reads it back into empty_message.
 */
package com.alnobex.bmatchtvplayer.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alnobex.bmatchtvplayer.R;

/**
 * The page of a section that has no items: shows only the given message.
 */
public class EmptyFragment extends Fragment {

    private static final String ARG_MESSAGE = "message";

    /**
     * The fragment manager recreates fragments through this constructor and restores their
     * arguments, so the message survives recreation.
     */
    public EmptyFragment() {
        // Required empty public constructor
    }

    public static EmptyFragment newInstance(String message) {
        EmptyFragment fragment = new EmptyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_empty, container, false);
        TextView message = view.findViewById(R.id.empty_message);
        // requireArguments throws when the fragment was built with the bare constructor and given
        // no arguments, so create it through newInstance.
        message.setText(requireArguments().getString(ARG_MESSAGE));
        return view;
    }
}
