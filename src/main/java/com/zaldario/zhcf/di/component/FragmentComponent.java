/*
 * Declares the fragment-scoped injector that depends on AppComponent for its DataManager and on
 * FragmentModule for the Activity; DaggerFragmentComponent implements it.
 */
package com.zaldario.zhcf.di.component;

import android.app.Activity;

import com.zaldario.zhcf.di.module.FragmentModule;
import com.zaldario.zhcf.di.scope.FragmentScope;
import com.zaldario.zhcf.ui.fragment.cart.CartFragment;
import com.zaldario.zhcf.ui.fragment.home.HomeFragment;
import com.zaldario.zhcf.ui.fragment.home.mealReservation.ActivityFragment;
import com.zaldario.zhcf.ui.fragment.home.mealReservation.ExternalFragment;
import com.zaldario.zhcf.ui.fragment.home.mealReservation.InsideFragment;
import com.zaldario.zhcf.ui.fragment.me.MeFragment;
import com.zaldario.zhcf.ui.fragment.order.OrderFragment;

import dagger.Component;

/**
 * Fragment注入器
 *
 */

@FragmentScope
@Component(dependencies = AppComponent.class,
        modules = FragmentModule.class)
public interface FragmentComponent {

    /**
     * Returns the Activity from FragmentModule, the same object on every call to one component
     * instance.
     */
    Activity getActivity();

    /**
     * Each overload sets the given fragment's presenter and data manager; a fragment held only as
     * a supertype matches no overload.
     */
    void inject(HomeFragment homeFragment);

    void inject(InsideFragment insideFragment);

    void inject(MeFragment meFragment);

    void inject(ActivityFragment activityFragment);

    void inject(ExternalFragment externalFragment);

    void inject(OrderFragment orderFragment);

    void inject(CartFragment cartFragment);
}
