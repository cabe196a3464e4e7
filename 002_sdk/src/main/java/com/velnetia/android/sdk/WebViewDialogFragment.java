/*
 * Shows a web page inside a dialog. The dialog's window is made title-less and transparent and
 * drawn under the status bar, and its content is a layout holding a WebView that
 * Extensions.setSettings configures. onCreateDialog runs before onCreateView, so window features
 * are in place before any content exists. Callers create the fragment and call show(Activity) to
 * put it on screen.
 */
package com.velnetia.android.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

/**
 * The class is package-private, which lint's ValidFragment check would otherwise report.
 */
@SuppressLint("ValidFragment")
class WebViewDialogFragment extends DialogFragment
{
    /**
     * Null until onCreateView runs; protected so subclasses can load pages into it.
     */
    protected WebView webView;

    ///////////////////////////////////////////////////////////////////
    //                     FRAGMENT LIFECYCLE                        //
    ///////////////////////////////////////////////////////////////////

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // super builds the dialog and its window, and the flags are applied here before the dialog
        // is shown.
        addFlags(dialog.getWindow());
        return dialog;
    }

    private static void addFlags(@Nullable Window window)
    {
        if (window == null)
        {
            return;
        }

        // Each version check matches the API level where that flag or method first exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // requestFeature is allowed only before the window's content is set, which holds here
        // because the layout from onCreateView has not been added yet.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // With a transparent window background, only what the layout itself draws is visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
        {
            window.setClipToOutline(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_dialog_webview, container, false);
        // The layout must hold a WebView under the id webView.
        webView = (WebView) v.findViewById(R.id.webView);
        Extensions.setSettings(webView);
        return v;
    }
    
    public void show(Activity activity)
    {
	    // The fragment is not attached yet, so the activity to show it on is handed in. The
	    // fragment's class name is used as the tag.
	    show(activity.getFragmentManager(), this.getClass().getCanonicalName());
    }
}
