/*
 * Base fragment that fixes the order of setup for its subclasses. onAttach stores the context,
 * onCreateView inflates getViewId() into rootView and calls initView, and onActivityCreated
 * applies the user's locale, calls initData and marks the fragment as created. lazyLoad(true) runs
 * at most once per instance, when the fragment is both created and marked visible, whichever of
 * setUserVisibleHint or onActivityCreated happens last. Subclasses must not use rootView before
 * onCreateView or mContext before onAttach.
 */
package com.zendenix.luckylottery.ui.fragment

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zendenix.common.UserManager
import java.util.Locale

abstract class BaseFragment2 : Fragment() {

    private var firstLoad = true
    private var created = false
    lateinit var rootView: View
    private var userVisible: Boolean = false
    lateinit var mContext: Context

    // applies the app's chosen locale to the fragment's resources
    private fun setLocale() {
        val locale = Locale(UserManager.language, UserManager.country)
        // Locale.setDefault changes the process-wide default locale, not just this fragment's.
        Locale.setDefault(locale)
        val configuration = Configuration()
        configuration.locale = locale
        context?.resources?.updateConfiguration(configuration, context?.resources?.displayMetrics)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        // The same check also appears in onActivityCreated, because the visibility hint can arrive
        // before or after the fragment is created. firstLoad is cleared first, so the second path
        // cannot load again.
        if (created && userVisible && firstLoad) {
            firstLoad = false
            lazyLoad(true)
        }
    }

    abstract fun initData()

    abstract fun initView()

    abstract fun clearCache()

    abstract fun lazyLoad(isFirst: Boolean)

    abstract fun getViewId(): Int

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The locale is applied before initData, so resources read during initData use the user's
        // language.
        setLocale()
        initData()
        created = true
        if (created && userVisible && firstLoad) {
            firstLoad = false
            lazyLoad(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(getViewId(), container, false)
        initView()
        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }
}
