/*
 * Builds a modal dialog whose layout and views are looked up by resource name in the running app's
 * package, so the app must ship a layout named zeus_dialog_default with the matching view ids.
 * Callers set text, a URL, buttons and listeners on the Builder, and build copies them into the
 * dialog. The dialog then inflates the layout, sizes it from the screen and orientation, and fills
 * each view. Any title, message, URL or button text left empty hides its view, and the close icon
 * shows only when requested. Clicks on the three buttons go to handler objects that are given this
 * dialog.
 */
package com.zeus.core.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

public class ZeusDefaultDialog extends BaseDialog {

    private CharSequence title;
    private CharSequence message;
    private String url;

    private CharSequence confirmButtonText;
    /**
     * Package-private, like the listener fields below, so other classes in this package can read
     * them through the dialog instance.
     */
    boolean confirmButtonDismissDialog;
    DialogInterface.OnClickListener confirmClickListener;

    private CharSequence cancelButtonText;
    DialogInterface.OnClickListener cancelClickListener;

    private boolean isShowClose;
    DialogInterface.OnClickListener closeClickListener;

    /**
     * Private so that dialogs are made only through Builder.build. The cancelable flag goes to the
     * BaseDialog constructor, and every other setting is copied before initView reads it.
     */
    private ZeusDefaultDialog(Context context, Builder builder) {
        super(context, builder.cancelable);
        title = builder.title;
        message = builder.message;
        url = builder.url;
        confirmButtonText = builder.confirmButtonText;
        confirmButtonDismissDialog = builder.confirmButtonDismissDialog;
        cancelButtonText = builder.cancelButtonText;
        confirmClickListener = builder.confirmClickListener;
        cancelClickListener = builder.cancelClickListener;
        closeClickListener = builder.closeClickListener;
        isShowClose = builder.isShowClose;

        // getIdentifier returns 0 when the running app's package has no layout of that name.
        int layoutId = context.getResources().getIdentifier(
                "zeus_dialog_default",
                "layout",
                context.getPackageName());
        View view = View.inflate(context, layoutId, null);

        int width, height;
        // mLandscape and mContext are inherited fields. In landscape, a screen 1080 pixels high
        // gives height 864 and width 864 * 23 / 21 = 946 after integer division. In portrait, a
        // screen 1080 pixels wide gives width 972 and height 972 * 21 / 20 = 1020.
        if (mLandscape) {
            // 横屏模式
            height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.8);
            width = height * 23 / 21;  // 23 ： 21
        } else {
            // 竖屏模式
            width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.9);
            height = width * 21 / 20;   // 21 ： 20
        }

        // The content view gets a fixed pixel size here and the window below wraps it, so these
        // numbers set the dialog's size on screen.
        addContentView(view, new ViewGroup.LayoutParams(width, height));

        // Runs after addContentView, because findViewById finds the views only once the layout is
        // attached to the dialog.
        initView(context);

        Window window = getWindow();
        // Without a window or its attributes, the window keeps its default layout, though the
        // content view already has its fixed size.
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams attr = window.getAttributes();
        if (attr == null) {
            return;
        }

        // WRAP_CONTENT lets the window take the size of the content view, and CENTER places it in
        // the middle of the screen.
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attr.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attr.gravity = Gravity.CENTER;
        window.setAttributes(attr);
    }

    private void initView(Context context) {
        int id;

        // title
        id = context.getResources().getIdentifier("zeus_dialog_default_title", "id", context.getPackageName());
        TextView tvTitle = findViewById(id);
        // TextUtils.isEmpty treats null and zero-length text alike, so an unset title hides the
        // view. The message, URL and button texts below follow the same rule.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        // content
        id = context.getResources().getIdentifier("zeus_dialog_default_content", "id", context.getPackageName());
        TextView tvContent = findViewById(id);
        if (TextUtils.isEmpty(message)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(message);
        }
        // web
        id = context.getResources().getIdentifier("zeus_dialog_default_web", "id", context.getPackageName());
        WebView webView = findViewById(id);
        WebSettings webSettings = webView.getSettings();
        // JavaScript stays on for the loaded page, while file, content and geolocation access are
        // turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        // 安全系数相关配置
        webSettings.setAllowFileAccess(false);
        // The two file-URL access setters exist only from API 16, so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setGeolocationEnabled(false);
        webSettings.setAllowContentAccess(false);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        if (TextUtils.isEmpty(url)) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }
        // button confirm
        id = context.getResources().getIdentifier("zeus_dialog_default_btn_confirm", "id", context.getPackageName());
        TextView tvConfirm = findViewById(id);
        if (TextUtils.isEmpty(confirmButtonText)) {
            tvConfirm.setVisibility(View.GONE);
        } else {
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setText(confirmButtonText);
        }
        // The handler is attached even when the button is hidden, but a GONE view gets no clicks,
        // so it fires only when the button is shown.
        tvConfirm.setOnClickListener(new ConfirmClickListener(ZeusDefaultDialog.this));
        // button cancel
        id = context.getResources().getIdentifier("zeus_dialog_default_btn_cancel", "id", context.getPackageName());
        TextView tvCancel = findViewById(id);
        if (TextUtils.isEmpty(cancelButtonText)) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(cancelButtonText);
        }
        tvCancel.setOnClickListener(new CancelClickListener(ZeusDefaultDialog.this));

        // button close
        id = context.getResources().getIdentifier("zeus_dialog_default_close", "id", context.getPackageName());
        ImageView ivClose = findViewById(id);
        // Unlike the text views, the close icon's visibility depends only on the flag and not on
        // any text. Its listener may be left null by the builder.
        if (!isShowClose) {
            ivClose.setVisibility(View.GONE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
        }
        ivClose.setOnClickListener(new CloseClickListener(ZeusDefaultDialog.this));
    }

    /**
     * Collects the dialog's settings, and any field left unset keeps its Java default. By default
     * the dialog is not cancelable, shows no close icon, and hides every text view and button.
     */
    public static class Builder {
        private Context context;
        private CharSequence message;
        private CharSequence title;
        private String url;

        private CharSequence cancelButtonText;
        private DialogInterface.OnClickListener cancelClickListener;

        private boolean cancelable;

        private CharSequence confirmButtonText;
        private boolean confirmButtonDismissDialog;
        private DialogInterface.OnClickListener confirmClickListener;

        private boolean isShowClose;
        private DialogInterface.OnClickListener closeClickListener;

        public Builder(Context context) {
            this.context = context;
        }


        /**
         * Each call makes a new dialog from the builder's current settings, so one builder can
         * produce several dialogs.
         */
        public ZeusDefaultDialog build() {
            return new ZeusDefaultDialog(context, this);
        }


        public Builder isShowClose(boolean isShowClose) {
            this.isShowClose = isShowClose;
            return this;
        }

        public Builder setCancelButton(CharSequence cancelButtonText,
                                       DialogInterface.OnClickListener cancelClickListener) {
            this.cancelButtonText = cancelButtonText;
            this.cancelClickListener = cancelClickListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCloseButtonListener(DialogInterface.OnClickListener closeClickListener) {
            this.closeClickListener = closeClickListener;
            return this;
        }

        /**
         * Set the confirm button text and listener, with confirmButtonDismissDialog set to true.
         */
        public Builder setConfirmButton(CharSequence confirmButtonText,
                                        DialogInterface.OnClickListener confirmClickListener) {
            return setConfirmButton(confirmButtonText, true, confirmClickListener);
        }

        /**
         * The flag is copied into the dialog's package-private confirmButtonDismissDialog field
         * alongside the text and listener.
         */
        public Builder setConfirmButton(CharSequence confirmButtonText,
                                        boolean confirmButtonDismissDialog,
                                        DialogInterface.OnClickListener confirmClickListener) {
            this.confirmButtonText = confirmButtonText;
            this.confirmButtonDismissDialog = confirmButtonDismissDialog;
            this.confirmClickListener = confirmClickListener;
            return this;
        }

        /**
         * Set the dialog message to display. Takes CharSequences for
         * formatting strings.
         */
        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * An empty or null URL hides the WebView, so no page is loaded.
         */
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
