package com.dalmevio.andy.androidxlazyload.ext

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

/**
 *
 * 描述 :Fragment加载/显示/隐藏 Kotlin扩展函数
 */

//--------------------------------------------------------------Fragment------------------------------------------------------------------------------------

/**
 * 加载根Fragment
 * @receiver Fragment
 * @param containerViewId FragmentLayout ViewId
 * @param rootFragment 需要加载的Fragment
 */
fun Fragment.loadRootFragment(@IdRes containerViewId: Int, rootFragment: Fragment) {
    // Position 0 makes the single fragment the shown, resumed one.
    loadFragmentsTransaction(containerViewId, 0, childFragmentManager, rootFragment)
}

/**
 * 加载根Fragment
 * @receiver Fragment
 * @param containerViewId FragmentLayout ViewId
 * @param showPosition 默认显示的Fragment位置
 * @param fragments 需要加载的Fragment集
 */
fun Fragment.loadFragments(@IdRes containerViewId: Int, showPosition: Int = 0, vararg fragments: Fragment) {
    // childFragmentManager nests these fragments under this fragment rather than the activity.
    loadFragmentsTransaction(containerViewId, showPosition, childFragmentManager, *fragments)
}

/**
 * 显示Fragment 隐藏其他Fragment
 * @receiver Fragment
 * @param showFragment 需要显示的Fragment
 */
fun Fragment.showHideFragment(showFragment: Fragment) {
    showHideFragmentTransaction(childFragmentManager, showFragment)
}

//---------------------------------------------------------------FragmentActivity-------------------------------------------------------------------------------

/**
 * 加载根Fragment
 * @receiver FragmentActivity
 * @param containerViewId FragmentLayout Id
 * @param rootFragment 需要加载的Fragment
 */
fun FragmentActivity.loadRootFragment(@IdRes containerViewId: Int, rootFragment: Fragment) {
    loadFragmentsTransaction(containerViewId, 0, supportFragmentManager, rootFragment)
}

/**
 * 加载根Fragment
 * @receiver FragmentActivity
 * @param containerViewId FragmentLayout ViewId
 * @param showPosition 默认显示的Fragment位置
 * @param fragments 需要加载的Fragment集
 */
fun FragmentActivity.loadFragments(@IdRes containerViewId: Int, showPosition: Int = 0, vararg fragments: Fragment) {
    loadFragmentsTransaction(containerViewId, showPosition, supportFragmentManager, *fragments)
}

/**
 * 显示Fragment 隐藏其他Fragment
 * @receiver FragmentActivity
 * @param showFragment 需要显示的Fragment
 */
fun FragmentActivity.showHideFragment(showFragment: Fragment) {
    showHideFragmentTransaction(supportFragmentManager, showFragment)
}

/**
 * 加载Fragments
 * @param containerViewId FragmentLayout ViewId
 * @param showPosition 默认显示的Fragment位置
 * @param fragmentManager 需要加载的Fragment的支持
 */
private fun loadFragmentsTransaction(@IdRes containerViewId: Int,
                                     showPosition: Int,
                                     fragmentManager: FragmentManager,
                                     vararg fragments: Fragment) {
    // An empty vararg throws before any transaction is begun, so nothing is added or committed.
    if (fragments.isEmpty()) throw IllegalStateException("fragments must not empty")
    fragmentManager
            .beginTransaction()
            .apply {
                fragments.forEachIndexed { index, fragment ->
                    // 添加全部fragment
                    add(containerViewId, fragment, fragment.javaClass.name)

                    // Only the fragment at showPosition is capped at RESUMED. The rest are hidden
                    // and held at STARTED, so their onResume waits until they are shown. With an
                    // out-of-range showPosition, such as 3 for two fragments, every fragment stays
                    // hidden.
                    if (showPosition == index) {
                        // 定位setMaxLifecycle到指定界面(多界面显示层级)
                        setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                    } else {
                        // 定位setMaxLifecycle到其他指定界面(多界面显示层级)
                        hide(fragment)
                        setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                    }
                }
            }.commit()
}

/**
 * 显示Fragment 隐藏其他Fragment(FragmentManager方式加载Fragments)
 * @param showFragment 需要显示的Fragment
 * @param fragmentManager 需要加载的Fragment的支持
 */
private fun showHideFragmentTransaction(fragmentManager: FragmentManager, showFragment: Fragment) {
    fragmentManager
            .beginTransaction()
            .apply {
                // Show and the RESUMED cap undo the hide and STARTED cap set when the fragments
                // were loaded.
                show(showFragment)
                setMaxLifecycle(showFragment, Lifecycle.State.RESUMED)
                // fragmentManager.fragments holds every fragment this manager has, not only those
                // from loadFragments, so all of them except showFragment get hidden and capped at
                // STARTED.
                fragmentManager.fragments.forEach { fragment ->
                    if (fragment != showFragment) {
                        hide(fragment)
                        setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                    }
                }
            }.commit()
}
