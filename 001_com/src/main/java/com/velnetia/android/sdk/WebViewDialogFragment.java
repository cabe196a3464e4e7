/*
 * Shows a full-screen, non-cancelable dialog holding a WebView for a payment page. The caller sets
 * the URL, web view client and download listener through chained setters before the fragment
 * creates its view, because onCreateView applies them then. The dialog window is transparent,
 * resizes for the keyboard and leaves a bottom margin the size of the screen's bottom inset. The
 * WebView is paused, resumed and destroyed along with the fragment.
 */
package com.velnetia.android.sdk;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

@SuppressLint("ValidFragment")
public class WebViewDialogFragment extends DialogFragment {

    protected WebView webView;

    private boolean viewCreated;
    @Nullable
    private PaymentWebViewClient webViewClient;
    @Nullable
    private DownloadListener downloadListener;
    @Nullable
    private String url;

    /**
     * Any key released, back included, closes the dialog and consumes the event. Key-down events
     * return false and pass on.
     */
    private boolean onKey(final DialogInterface dialogInterface, final int keyCode, final KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        dismiss();
        return true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.WebViewStyle);
        // Disabling cancel on both fragment and dialog keeps back presses and outside touches from
        // closing it; onKey does the dismissing instead.
        setCancelable(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        RelativeLayout layout = new RelativeLayout(getContext());
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final int bottomMargin = ScreenInfo
                .from(getContext())
                .getBottomInset();
        marginLayoutParams.setMargins(0, 0, 0, bottomMargin);
        layout.setLayoutParams(marginLayoutParams);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // If the view is rebuilt, the old WebView is destroyed before a new one replaces it.
        if (null != webView) {
            webView.destroy();
        }
        final View rootView = inflater.inflate(R.layout.fragment_dialog_webview, container, false);
        webView = rootView.findViewById(R.id.webView);
        viewCreated = true;
        WebViewConfigurer.configure(webView);
        webView.setWebChromeClient(new PaymentWebChromeClient());
        webView.setWebViewClient(webViewClient);
        webView.setDownloadListener(downloadListener);
        webView.loadUrl("" + url);
        // The page loads while hidden. Nothing in this class shows it again; a caller can do so
        // through getWebView.
        webView.setVisibility(View.INVISIBLE);
        return rootView;
    }

    public WebViewDialogFragment show(final FragmentActivity activity) {
        // A fragment already shown under this tag is left in place, so repeated calls do not stack
        // dialogs.
        if (activity.getSupportFragmentManager().findFragmentByTag(WebViewDialogFragment.class.getCanonicalName()) != null) {
            return this;
        }
        show(activity.getSupportFragmentManager(), WebViewDialogFragment.class.getCanonicalName());
        return this;
    }


    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
        // The key listener is set here because the dialog exists by the time the fragment resumes.
        getDialog().setOnKeyListener(this::onKey);
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The WebView outlives onDestroyView, so it is destroyed and cleared only when the
        // fragment itself goes.
        if (null != webView) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public WebView getWebView() {
        // Returns null while no view exists, such as before onCreateView or after onDestroyView.
        return viewCreated ? webView : null;
    }


    public WebViewDialogFragment setWebViewClient(final PaymentWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
        return this;
    }

    public WebViewDialogFragment setDownloadListener(final DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }

    public WebViewDialogFragment setUrl(final String url) {
        this.url = url;
        return this;
    }
}
