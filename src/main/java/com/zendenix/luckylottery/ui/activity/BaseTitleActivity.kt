/*
 * Wraps every subclass screen in a shared layout that holds a title bar and a container, and sets
 * up language, theme, font scale and status bar before the screen is shown. In onCreate,
 * ImmersionBar is set up and the onPreCreate hook runs, both before super.onCreate. The user's
 * locale is applied, the theme is set, and then the overridden setContentView runs: it inflates
 * activity_base, puts the subclass layout into the container, binds titleBar, and calls initView
 * and then initData. Any touch hides the soft keyboard.
 */
package com.zendenix.luckylottery.ui.activity

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.app.AppCompatDelegate
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import com.gyf.barlibrary.ImmersionBar
import com.zendenix.common.UserManager
import com.zendenix.luckylottery.R
import com.zendenix.luckylottery.app.AppInitializer
import com.zendenix.luckylottery.util.KeyboardUtils
import com.zendenix.luckylottery.view.widget.TitleBar

import java.util.Locale

/**
 * BaseTitleActivity is a base class for all activities that need a title bar.
 */

abstract class BaseTitleActivity : AppCompatActivity() {
    /**
     * The layout returned here goes into the container. initView and initData run at the end of
     * setContentView, after titleBar is bound, so both can use it.
     */
    protected abstract fun getLayoutId(): Int
    protected abstract fun initView()
    protected abstract fun initData()

    /**
     * Assigned only inside setContentView, so reading it before onCreate has called setContentView
     * throws UninitializedPropertyAccessException.
     */
    lateinit var titleBar: TitleBar

    // Hook called after the content view has been set
    protected open fun onPreInflate() {
    }

    /**
     * Runs on every resources lookup. When the font scale is not 1, the configuration is replaced
     * by a default one, so a system font scale such as 1.3 falls back to 1.0 and text sizes stay
     * fixed.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        if (res.configuration.fontScale != 1f) {
            val cf = Configuration()
            cf.setToDefaults()
            res.updateConfiguration(cf, res.displayMetrics)
        }
        return res
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        // getResources() resets the font scale
        if (newConfig == null || newConfig.fontScale != 1f)
            // The property is read only for the font-scale reset that getResources performs.
            resources
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Runs before super.onCreate, so a subclass can act before AppCompat restores saved state.
     */
    open fun onPreCreate(savedInstanceState: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            keyboardEnable(true)
            init()
        }
        AppInitializer(application)
        onPreCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
        // Runs before setContentView, so strings inflated with the layout already use the user's
        // language.
        applyLocale()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        //必须在setContentView之前调用
        setTheme(getAppThemeResId())
        setContentView(getLayoutId())

        onPreInflate()
        // The transparent bar set here is replaced in onResume whenever ImmersionBar reports
        // dark-font support.
        makeStatusBarTransparent()
        AppInitializer.setAppContext(this)
    }

    /**
     * Builds the locale from the language and country kept in UserManager, makes it the JVM
     * default, and updates the base context's resources.
     */
    private fun applyLocale() {
        val locale = Locale(UserManager.language, UserManager.country)
        Locale.setDefault(locale)
        val configuration = Configuration()
        configuration.locale = locale
        baseContext.resources.updateConfiguration(
            configuration,
            baseContext.resources.displayMetrics
        )
    }

    /**
     * Only "blue" selects blue. An empty or null name, or any other value, falls back to "red".
     */
    fun getThemeColorName(): String = if (TextUtils.isEmpty(UserManager.themeName)) {
        "red"
    } else if(UserManager.themeName == "blue") {
        "blue"
    } else {
        "red"
    }

    private fun getAppThemeResId(): Int = if (getThemeColorName() == "red") {
        com.zendenix.common.R.style.AppTheme_Red
    } else {
        com.zendenix.common.R.style.AppTheme_Blue
    }

    override fun onDestroy() {
        super.onDestroy()
        ImmersionBar.with(this).destroy()
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(this)
    }

    override fun onResume() {
        super.onResume()

        // On each resume this sets an opaque white status bar with dark icons that fits system
        // windows. It overrides the transparent bar from onCreate.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).apply {
                statusBarColor(R.color.white)
                fitsSystemWindows(true)
                fullScreen(false)
                statusBarDarkFont(true)
                init()
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Makes the status bar transparent with dark status bar icons.
     */
    open fun makeStatusBarTransparent() {
        // Applies only on API 21 and later. The layout flags let content draw under the status
        // bar, which is then painted transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Inflates activity_base as the shell instead of the given layout. The given layout goes into
     * its container, so R.id.container and R.id.titleBar must exist in activity_base.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutInflater.inflate(R.layout.activity_base, null))
        inflateIntoContainer(layoutResID)
        titleBar = findViewById(R.id.titleBar)
        titleBar.setOnClickFinishBtnListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        initView()
        initData()
    }

    private fun inflateIntoContainer(layoutResID: Int) {
        val container = findViewById<View>(R.id.container) as FrameLayout
        val rootView = LayoutInflater.from(this).inflate(layoutResID, null)
        // Index 0 puts the subclass layout first in the FrameLayout, so it draws beneath any views
        // added later.
        container.addView(rootView, 0)
    }

    fun addLayoutToContainer(layoutResID: Int) {
        val container = findViewById<View>(R.id.container) as FrameLayout
        val childView = LayoutInflater.from(this).inflate(layoutResID, null)
        // Appends without an index, so this view draws on top of the main layout.
        container.addView(childView)
    }

    /**
     * 触摸屏幕时，如有焦点则隐藏软键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Hides the keyboard whenever a view has focus. The touch is still passed on to normal
        // dispatch afterwards.
        if (currentFocus != null) {
            //隐藏输入法
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                currentFocus!!.windowToken, 0)
        }
        return super.dispatchTouchEvent(ev)
    }
}
