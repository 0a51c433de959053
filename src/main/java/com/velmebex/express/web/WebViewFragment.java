/*
 * Hosts one web page in a fragment. The setters and finishReadingInterface must run before the
 * view is made, since initViews reads their fields once; onViewPrepared then configures the
 * ScrollWebView and title bar, and loadWebContent starts the load. PageClient sends each link to
 * the dynamic-link resolver, to the WebConfig interceptor or back to the WebView, and drives the
 * progress bar and the read-to-end check; ChromeClient handles progress, titles, script dialogs
 * and file inputs. A file input's callback waits in filePathCallback until a camera or picker
 * result, a refusal or a failed start answers it through answerFileChooser.
 */
package com.velmebex.express.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.velmebex.core.app.AppHolder;
import com.velmebex.core.fragment.BaseFragment2;
import com.velmebex.core.util.header.HeaderUtil;
import com.velmebex.express.web.config.WebConfig;
import com.velmebex.express.web.image.ImageDownloader;
import com.velmebex.language.LocaleHelper;
import com.velmebex.widget.titlebar.TitleBar;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import interceptor.WebSettingsHost;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.jetbrains.anko.AlertBuilder;
import org.jetbrains.anko.AlertBuilderKt;

/**
 * A web page: loads url in its ScrollWebView with the app's cookies and Accept-Language, hands the
 * links it opens to the app's interceptor, asks for the camera and storage permissions that file
 * inputs and saving images need, and, with finishReadingInterface, enables its foot button only
 * once the page has been read to the end.
 */
public class WebViewFragment extends BaseFragment2 implements WebSettingsHost {

    /** The app's web configuration (cookies, link interception), found by name like LoginActivity. */
    private static final String WEB_CONFIG_CLASS = "com.velmebex.backyard.web.WebConfigImp";
    /** Short links of Firebase Dynamic Links, resolved before they are loaded. */
    private static final String DYNAMIC_LINK_DOMAIN = ".page.link";
    /**
     * Matched in onActivityResult to tell the camera or picker result apart from any other result
     * the fragment receives.
     */
    private static final int FILE_CHOOSER_REQUEST = 3;
    /** cameraImgPermission types: a photo taken now, or one picked (camera offered too). */
    public static final int IMG_TYPE_PICK = 0;
    public static final int IMG_TYPE_CAPTURE = 1;

    /**
     * Static, so one WebConfig is shared by every instance in the process; a failed load leaves it
     * null, and the next call tries again.
     */
    private static WebConfig webConfig;

    private String url;
    private boolean zoomable;
    private boolean withTitleBack;
    private String titleText;
    private boolean titleVisible = true;
    private boolean customWindowTitle;
    private boolean overrideInNewPage;
    private String finishedReadingMessage;
    private String finishReadingButtonText;
    private Function0<Unit> finishReadingCallback;
    /**
     * The page's pending file input; it is non-null only between onShowFileChooser and
     * answerFileChooser.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Where the camera is told to write its photo; onActivityResult hands it to the page when the
     * result carries no URI of its own.
     */
    private Uri cameraImageUri;
    protected ScrollWebView webView;

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public boolean isZoomable() { return zoomable; }

    /**
     * Returns the same field as isZoomable; this form is the one WebSettingsHost declares.
     */
    @Override
    public boolean getZoomable() { return zoomable; }

    public void setZoomable(boolean zoomable) { this.zoomable = zoomable; }

    public boolean isWithTitleBack() { return withTitleBack; }

    @Override
    public boolean getWithTitleBack() { return withTitleBack; }

    public void setWithTitleBack(boolean withTitleBack) { this.withTitleBack = withTitleBack; }

    @Override
    public String getTitleText() { return titleText; }

    public void setTitleText(String titleText) { this.titleText = titleText; }

    @Override
    public boolean getTitleVisible() { return titleVisible; }

    public void setTitleVisible(boolean titleVisible) { this.titleVisible = titleVisible; }

    /** With a custom window title, the title bar shows the page's own title. */
    public void setCustomWindowTitle(boolean customWindowTitle) { this.customWindowTitle = customWindowTitle; }

    @Override
    public boolean getOverrideInNewPage() { return overrideInNewPage; }

    public void setOverrideInNewPage(boolean overrideInNewPage) { this.overrideInNewPage = overrideInNewPage; }

    public String getFinishedReadingMessage() { return finishedReadingMessage; }

    public void finishReadingInterface(String title, String btn) {
        finishReadingInterface(title, btn, null);
    }

    /**
     * The foot button shows title and stays disabled until the page is read to the end; then it
     * shows btn, and a click runs callback (with none, it goes back like the title bar's back).
     */
    public void finishReadingInterface(String title, String btn, Function0<Unit> callback) {
        // These are only stored here. initViews reads them, so this must be called before the view
        // is created, and an empty title leaves read-to-end mode off.
        finishedReadingMessage = title;
        finishReadingButtonText = btn;
        finishReadingCallback = callback;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_velmebex_web_layout;
    }

    @Override
    protected void onViewPrepared(View view, Bundle savedInstanceState) {
        // Settings and clients must be on the WebView before loadWebContent starts the first
        // request.
        initViews(view.findViewById(R.id.webView));
        loadWebContent();
    }

    public void initViews(ScrollWebView webView) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        // Script and DOM storage are on for every page; the wide viewport with overview mode fits
        // the page's layout width to the screen.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Zoom follows the zoomable flag, but the on-screen zoom buttons stay hidden, so pinching
        // is the only way to zoom.
        settings.setSupportZoom(zoomable);
        settings.setBuiltInZoomControls(zoomable);
        settings.setDisplayZoomControls(false);
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());
        // The listener returns true only after offering to save an image, so the WebView keeps its
        // own handling of long presses elsewhere.
        webView.setOnLongClickListener(v -> saveImageOnLongClick());

        TitleBar titleBar = requireView().findViewById(R.id.webTitleBar);
        titleBar.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the back button's space in the row.
        titleBar.getBack().setVisibility(withTitleBack ? View.VISIBLE : View.INVISIBLE);
        titleBar.getBack().setOnClickListener(v -> _mActivity.onBackPressed());
        // With null, the layout's title stays until onReceivedTitle replaces it, and it does so
        // only when customWindowTitle is set.
        if (titleText != null) titleBar.getTvTitle().setText(titleText);

        // Only a non-empty message turns on read-to-end mode; with none, the foot button and
        // scroll listener are left untouched.
        if (!TextUtils.isEmpty(finishedReadingMessage)) {
            Button foot = requireView().findViewById(R.id.btn_foot);
            foot.setVisibility(View.VISIBLE);
            // The button stays disabled until setNextButtonEnabled runs, either on reaching the
            // page's end or from resetWebViewHeight when the page is too short to scroll.
            foot.setEnabled(false);
            foot.setText(finishedReadingMessage);
            foot.setOnClickListener(v -> {
                if (finishReadingCallback != null) finishReadingCallback.invoke();
                else new FinishReadingInterfaceListener(this).invoke(v);
            });
            // Only the end matters here. Reaching the top or scrolling in between does nothing, so
            // scrolling never disables the button again once it is enabled.
            webView.setOnScrollChangeListener(new ScrollWebView.ScrollChangeListener() {
                @Override
                public void onPageEnd(int l, int t, int oldl, int oldt) { setNextButtonEnabled(); }

                @Override
                public void onPageTop(int l, int t, int oldl, int oldt) { }

                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) { }
            });
        }
        // Called last, so a subclass adds its bridges to a WebView whose settings, JavaScript
        // among them, are already in place.
        initJavaScriptInterface(webView);
    }

    /** The page's script bridges; subclasses add theirs after calling this. */
    public void initJavaScriptInterface(ScrollWebView webView) {
    }

    /** Sets the app's cookies and loads url in the app's language. */
    public void loadWebContent() {
        // Cookies go in before loadUrl so the first request carries them; with no WebConfig the
        // page loads without them.
        WebConfig config = webConfig();
        if (config != null) config.cookieInjector().injectCookies(webView);
        // A null or empty url loads nothing and leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url, acceptLanguage());
    }

    /** The page was read to the end: the foot button takes the finishing text and is enabled. */
    public void setNextButtonEnabled() {
        // The posted check can run after onDestroyView; with no view there is no button to change.
        if (getView() == null) return;
        Button foot = requireView().findViewById(R.id.btn_foot);
        foot.setEnabled(true);
        foot.setText(finishReadingButtonText);
    }

    /** Runs when the page has loaded; a page too short to scroll counts as read. */
    public void resetWebViewHeight() {
        if (TextUtils.isEmpty(finishedReadingMessage)) return;
        // Posted so the check runs on a later pass of the main thread, after onPageFinished
        // returns. The null check covers a WebView that onDestroyView cleared in between.
        webView.post(() -> {
            if (webView != null && !webView.canScrollVertically(1)) setNextButtonEnabled();
        });
    }

    /** Back goes back in the page's history first. */
    @Override
    public boolean onBackPressedSupport() {
        // Each back press steps one page back in the WebView's history; the fragment handles back
        // only when that history is empty.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the field after destroy makes the posted check and back handling treat the page
        // as gone.
        if (webView != null) webView.destroy();
        webView = null;
    }

    /** The camera permission for the page's face check of token is granted; url follows the check. */
    public void cameraBiopsyPermission(String token, String url) {
    }

    /** Opens the camera (IMG_TYPE_CAPTURE) or a picker that also offers it, for the page's file input. */
    public void cameraImgPermission(int type) {
        // A file name made from the current time in the app's own Pictures folder, so each request
        // normally gets its own file.
        File file = new File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "web_" + System.currentTimeMillis() + ".jpg");
        // FileProvider gives the camera app a content URI it can write to; the authority is the
        // package name, so the manifest's provider must be declared under that name.
        cameraImageUri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName(), file);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        Intent intent = capture;
        // Every type other than IMG_TYPE_CAPTURE gets a chooser for picking an image, with the
        // camera intent added as an extra choice.
        if (type != IMG_TYPE_CAPTURE) {
            intent = Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), null)
                    .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        }
        try {
            startActivityForResult(intent, FILE_CHOOSER_REQUEST);
        } catch (ActivityNotFoundException e) {
            answerFileChooser(null);
        }
    }

    public void downloadImage(String url) {
        // The download runs in the system's download manager, not in this fragment.
        new ImageDownloader().downloadUrl(requireContext(), url);
    }

    public void onCameraPermissionDenied() {
        Toast.makeText(requireContext(), R.string.needCameraPermission, Toast.LENGTH_SHORT).show();
        // Both camera refusals answer the file input with null so it isn't left waiting; the
        // storage refusals below only show a hint, since no file input waits on them.
        answerFileChooser(null);
    }

    public void onCameraPermissionNeverAsk() {
        Toast.makeText(requireContext(), R.string.startCameraPermissionHint, Toast.LENGTH_SHORT).show();
        answerFileChooser(null);
    }

    public void onStoragePermissionDenied() {
        Toast.makeText(requireContext(), R.string.startStoragePermissionHint, Toast.LENGTH_SHORT).show();
    }

    public void onStoragePermissionNeverAsk() {
        Toast.makeText(requireContext(), R.string.startStoragePermissionHint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results on, so requests made through WebViewPermissionHelperKt get
        // their outcome.
        WebViewPermissionHelperKt.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes leave the pending file input alone.
        if (requestCode != FILE_CHOOSER_REQUEST) return;
        Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
        // For example, when the camera returns RESULT_OK with no data, parseResult gives null and
        // the input receives cameraImageUri. A cancel gives RESULT_CANCELED, and the input
        // receives null.
        if (result == null && resultCode == Activity.RESULT_OK) result = new Uri[]{cameraImageUri};
        answerFileChooser(result);
    }

    private void answerFileChooser(Uri[] result) {
        // Clearing after each answer means a callback is answered at most once; a call with no
        // pending input does nothing.
        if (filePathCallback != null) filePathCallback.onReceiveValue(result);
        filePathCallback = null;
    }

    /** A long press on an image offers to save it. */
    private boolean saveImageOnLongClick() {
        WebView.HitTestResult hit = webView.getHitTestResult();
        // Only a plain image or an image inside a link is handled; returning false lets the
        // WebView treat other long presses normally.
        if (hit.getType() != WebView.HitTestResult.IMAGE_TYPE && hit.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            return false;
        }
        // For these hit types, getExtra holds the image's URL.
        String imageUrl = hit.getExtra();
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.save_image_to_local)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (d, w) -> WebViewPermissionHelperKt.downloadImageWithPermissionCheck(this, imageUrl))
                .show();
        return true;
    }

    private static Map<String, String> acceptLanguage() {
        // Sent with the first load only; links followed inside the page use the WebView's own
        // headers.
        return Collections.singletonMap("Accept-Language",
                HeaderUtil.INSTANCE.localeToBcp47Language(LocaleHelper.INSTANCE.getLocal(AppHolder.Companion.appConfig().getLocaleByApp())));
    }

    private static WebConfig webConfig() {
        // Built on first use from the class name. A class that can't be found or made is printed
        // and leaves null, and callers then skip cookies and link interception.
        if (webConfig == null) {
            try {
                webConfig = (WebConfig) Class.forName(WEB_CONFIG_CLASS).newInstance();
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
        return webConfig;
    }

    private void showAlert(String message, Function1<AlertBuilder<? extends DialogInterface>, Unit> buttons) {
        // anko's alert takes the message with no title and a block that adds the buttons; the
        // dialog is shown at once.
        AlertBuilderKt.alert(requireContext(), message, null, buttons).show();
    }

    private class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both overloads go through overrideUrl, so the WebView's newer and older link
            // callbacks decide links the same way.
            return overrideUrl(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return overrideUrl(view, Uri.parse(url));
        }

        private boolean overrideUrl(WebView view, Uri uri) {
            // A host ending in .page.link is resolved through Firebase, and the WebView does not
            // load it itself. A URL with no host, such as a mailto:, skips this test.
            if (uri.getHost() != null && uri.getHost().endsWith(DYNAMIC_LINK_DOMAIN)) {
                FirebaseDynamicLinks.getInstance().getDynamicLink(uri)
                        .addOnCompleteListener(new DynamicLinkListener<>(view))
                        .addOnFailureListener(new LinkFailureFallback(view, uri));
                return true;
            }
            WebConfig config = webConfig();
            // With no WebConfig, or a link its interceptor doesn't claim, returning false lets the
            // WebView load the link in place.
            if (config == null || !config.schemaIntercepter().shouldInterceptUrl(uri)) return false;
            config.schemaIntercepter().interceptUrl(requireContext(), uri, view, WebViewFragment.this);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The getView checks here and below skip UI updates from WebView callbacks that arrive
            // after the view is gone.
            if (getView() != null) requireView().findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (getView() == null) return;
            requireView().findViewById(R.id.progress_bar).setVisibility(View.GONE);
            // Runs the short-page check after every load, including pages reached through links.
            resetWebViewHeight();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            showAlert(getString(R.string.web_tips), new SslErrorDialog(handler));
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (getView() != null) ((ProgressBar) requireView().findViewById(R.id.progress_bar)).setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Updates happen only when customWindowTitle is set, and never after the view is gone.
            if (customWindowTitle && getView() != null) ((TitleBar) requireView().findViewById(R.id.webTitleBar)).getTvTitle().setText(title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning true tells the WebView that the dialog owns the JsResult, so the page's
            // script waits until the dialog answers it.
            showAlert(message, new JsAlertDialog(result));
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            showAlert(message, new JsConfirmDialog(result));
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            // An earlier input that is still waiting is answered with null first, since only one
            // callback is kept.
            answerFileChooser(null);
            filePathCallback = callback;
            // A capture-enabled input goes straight to the camera; any other input gets the picker
            // with a camera choice.
            WebViewPermissionHelperKt.cameraImgPermissionWithPermissionCheck(WebViewFragment.this, params.isCaptureEnabled() ? IMG_TYPE_CAPTURE : IMG_TYPE_PICK);
            return true;
        }
    }
}
