/*
 * Shows a dialog built from the offline_dialog layout that back presses and outside touches cannot
 * close. Its exit button closes the dialog and then calls the listener's onExit, so the caller
 * decides how the app leaves.
 */
package com.belronor.fifaworldcupgameplayinformation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.belronor.fifaworldcupgameplayinformation.R;

public class OfflineDialog extends Dialog {

    private final OfflineListener offlineListener;

    public OfflineDialog(@NonNull Context context, OfflineListener offlineListener) {
        super(context);
        this.offlineListener = offlineListener;

        // With both flags off, the user can leave only through the exit button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_dialog);

        findViewById(R.id.exit_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so the listener can finish or
                // kill the host without the dialog still being attached.
                dismiss();
                offlineListener.onExit();
            }
        });
    }

    public interface OfflineListener {
        void onExit();
    }
}
