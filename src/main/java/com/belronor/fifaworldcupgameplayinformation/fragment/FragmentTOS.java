/*
 * A dialog fragment loads a terms page into a WebView and hands its Accept and Close taps to one
 * listener, leaving dismissal to that listener. FragmentPopUp reuses initButton with its own
 * layout. onAccept must be called before either button is tapped, since both handlers call the
 * listener directly.
 */
package com.belronor.fifaworldcupgameplayinformation.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belronor.fifaworldcupgameplayinformation.R;

/**
 * Shows the terms page at the argument "link". Accept and Close go to the listener; the caller
 * dismisses the dialog.
 */
@SuppressWarnings("deprecation")
public class FragmentTOS extends DialogFragment {

    /**
     * Set only through onAccept; a tap before that call has no listener to reach.
     */
    private AcceptListener acceptListener;

    public void onAccept(AcceptListener acceptListener) {
        this.acceptListener = acceptListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tos, container, false);
        WebView page = view.findViewById(R.id.page);
        page.loadUrl(getArguments().getString("link"));
        return initButton(view);
    }

    /**
     * Package-private so FragmentPopUp can wire its own layout; any layout passed here needs views
     * with the ids accept and close.
     */
    View initButton(View view) {
        view.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptListener.onAccept();
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptListener.onClose();
            }
        });
        return view;
    }

    public interface AcceptListener {
        void onAccept();

        void onClose();
    }
}
