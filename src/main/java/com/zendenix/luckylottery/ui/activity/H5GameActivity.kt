/*
 * Shows a web game inside a WebView and swaps in a vendor game URL fetched by a login request.
 * `initView` reads the intent extras, configures the WebView and its loading dialog, then loads
 * `extra_url` if it is present. Every `onResume` calls `loginVendor`, which posts a
 * `vendors_login` request built from the game id, type and `other`, and loads the returned URL
 * when it succeeds. Because `onResume` follows `onCreate`, any initial URL is soon replaced by the
 * login result. `onDestroy` blanks the WebView, detaches its clients and destroys it.
 */
package com.zendenix.luckylottery.ui.activity

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.android.tu.loadingdialog.LoadingDailog
import com.zendenix.common.utils.LocaleStrings
import com.zendenix.common.utils.ToastUtils2
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.api.ApiCallback
import com.zendenix.luckylottery.api.ApiManager
import com.zendenix.luckylottery.api.LotteryService
import com.zendenix.luckylottery.data.request.VendorLoginRequest
import com.zendenix.luckylottery.data.response.VendorLoginResponse
import retrofit2.Response
import applog.core.platform.androidLog

class H5GameActivity : AppCompatActivity() {
    /**
     * Used only for the first load in `initView`; a null or empty value skips that load.
     */
    private var url: String? = ""
    private var gameId: String? = null
    private var gameType: String? = null
    private var other: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_h5_game)
        initView()
        bindClickListeners()
    }

    fun bindClickListeners() {
        findViewById<ImageView>(R.id.game_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
    }

    fun initView() {
        url = intent.getStringExtra("extra_url")
        gameId = intent.getStringExtra("extra_game_id")
        gameType = intent.getStringExtra("extra_game_type")
        // The non-null assertion throws during `onCreate` when the `extra_game_other` extra is
        // absent, so callers must always supply it.
        other = intent.getStringExtra("extra_game_other")!!

        findViewById<WebView>(R.id.webView).apply {
            val webSettings = settings
            webSettings.javaScriptEnabled = true
            webSettings.allowFileAccess = true
            webSettings.setAppCacheEnabled(true)
            webSettings.domStorageEnabled = true
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            setWebChromeClient(object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                }
            })

            setWebViewClient(object : WebViewClient() {
                // A single dialog serves every navigation of this client: it is shown on each page
                // start and dismissed on each page finish, and touches outside it do not close it.
                private val loading: LoadingDailog = LoadingDailog.Builder(this@H5GameActivity)
                    .apply { setCancelOutside(false) }
                    .create()

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The `isFinishing` check keeps the dialog from being touched while the
                    // activity is closing, for example when `shouldOverrideUrlLoading` has just
                    // called `finish`.
                    if (!isFinishing) {
                        loading.dismiss()
                    }
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    if (!isFinishing) {
                        loading.show()
                    }
                }

                // The match is a substring test, so any URL containing the marker closes the
                // screen. The super result is still returned, so the WebView decides the
                // navigation as usual.
                override fun shouldOverrideUrlLoading(view1: WebView?, url: String): Boolean {
                    androidLog(url)
                    // The page navigating to this address closes the game screen
                    if (url.contains("http://pls_pass_dm/")) {
                        finish()
                    }
                    return super.shouldOverrideUrlLoading(view1, url)
                }

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    // Cancelling the handler aborts any load whose certificate fails, so such
                    // pages never display.
                    handler?.cancel()
                }
            })
        }


        if (!url.isNullOrEmpty()) {
            findViewById<WebView>(R.id.webView).loadUrl(url)
        }
    }

    /**
     * This runs on every resume, not just the first, so coming back from the background sends a
     * new login request and reloads the game page.
     */
    override fun onResume() {
        super.onResume()
        loginVendor()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<WebView>(R.id.webView).apply {
            // Loading a blank page first stops the running game. Nulling both clients afterwards
            // stops late callbacks from reaching the destroyed activity, such as a `loading.show`
            // call.
            loadUrl("about:blank")
        }
        findViewById<WebView>(R.id.webView).webViewClient = null
        findViewById<WebView>(R.id.webView).webChromeClient = null
        findViewById<WebView>(R.id.webView).destroy()
    }

    private fun loginVendor() {
        // This dialog is separate from the WebView client's page dialog. The back key can cancel
        // it, but outside touches cannot.
        val loading: LoadingDailog = LoadingDailog.Builder(this)
            .apply {
                setMessage(getString(R.string.common_loading))
                setCancelable(true)
                setCancelOutside(false)
            }
            .create()
        loading.show()

        // The request data comes from the intent extras; `gameId` and `gameType` may be null if
        // they were not passed.
        val request: VendorLoginRequest = VendorLoginRequest().apply {
            method = "vendors_login"
            data.apply {
                gameid = gameId
                from = gameType
                other = this@H5GameActivity.other
            }
        }
        val callback: ApiCallback<VendorLoginResponse> =
            object : ApiCallback<VendorLoginResponse>(baseContext, request, null) {
                override fun onSuccess(response: VendorLoginResponse) {
                    loading.dismiss()
                    val data: VendorLoginResponse.Data = response.data as VendorLoginResponse.Data
                    val url = data.url

                    // AG games get the web-app flag appended to their URL
                    if (gameType == "ag") {
                        findViewById<WebView>(R.id.webView).loadUrl(url+"&webApp=true")
                    } else {
                        findViewById<WebView>(R.id.webView).loadUrl(url)
                    }
                }

                // On a network failure the dialog closes and a localized toast appears, and the
                // WebView keeps whatever page it already had.
                override fun onError(e: Throwable) {
                    loading.dismiss()
                    ToastUtils2.show3(LocaleStrings.getLocalizedString(com.zendenix.luckylottery.R.string.home_network_error))
                }

                override fun onServerError(
                    response: Response<VendorLoginResponse>,
                    errorCode: Int,
                    errorMsg: String
                ) {
                    loading.dismiss()
                    ToastUtils2.show3(errorMsg)
                }
            }

        // The same callback object configures the service and receives the enqueued response.
        ApiManager.getInstance().createService(LotteryService::class.java, false, request, null, callback)
            ?.loginVendor(request)
            ?.enqueue(callback)
    }
}
