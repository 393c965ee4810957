package com.belronor.fifaworldcupgameplayinformation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belronor.fifaworldcupgameplayinformation.R;

/**
 * Shows the argument "linkpop", a text or a link, with the same Accept and Close buttons as
 * FragmentTOS.
 */
public class FragmentPopUp extends FragmentTOS {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popup, container, false);
        TextView text = view.findViewById(R.id.text);
        text.setText(getArguments().getString("linkpop"));
        return initButton(view);
    }
}
