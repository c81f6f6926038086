/*
 * Holds one reusable confirmation AlertDialog with a fixed title and OK and cancel buttons. show
 * sets the message and remembers an int tag, and each button passes that tag to its listener. A
 * single instance can therefore ask several questions, and the listeners can tell which one was
 * answered.
 */
package com.selsator.yuedu.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.selsator.yuedu.R;

public class TigDialog {

    private AlertDialog dialog;
    /**
     * Holds the last value passed to show, and 0 until then. Showing again before a click replaces
     * it, so the click reports the newer tag.
     */
    private int tag;
    private OnEnsureClickListener onEnsureClickListener;
    private OnCancelClickListener onCancelClickListener;

    public TigDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.notice))
                .setPositiveButton(context.getString(R.string.queding), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Listeners are read at click time, so they may be set after construction.
                        // With none set, the button only closes the dialog.
                        if (onEnsureClickListener != null) {
                            onEnsureClickListener.onEnsureClick(tag);
                        }
                    }
                })
                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onCancelClickListener != null) {
                            onCancelClickListener.onCancelClick(tag);
                        }
                    }
                })
                .create();
    }

    public void show(String text, int tag) {
        this.tag = tag;
        dialog.setMessage(text);
        dialog.show();
    }

    public void setOnEnsureClickListener(OnEnsureClickListener onEnsureClickListener) {
        this.onEnsureClickListener = onEnsureClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public interface OnEnsureClickListener {
        public void onEnsureClick(int tag);
    }

    public interface OnCancelClickListener {
        public void onCancelClick(int tag);
    }

}
