/*
 * Injects fragments with presenters and a DataManager taken from a parent AppComponent. Each
 * public inject overload delegates to a private inject method. That method builds a fresh
 * presenter around appComponent.getDataManager() and passes it, then the DataManager, to
 * BaseFragment_MembersInjector. Only the Activity is cached per component instance; presenters are
 * created anew on every injection. Builder needs both a FragmentModule and an AppComponent before
 * build() succeeds.
 */
package com.zaldario.zhcf.di.component;

import android.app.Activity;

import com.zaldario.zhcf.base.fragment.BaseFragment_MembersInjector;
import com.zaldario.zhcf.di.module.FragmentModule;
import com.zaldario.zhcf.di.module.FragmentModule_ProvideActivityFactory;
import com.zaldario.zhcf.presenter.Cart.Cart.CartPresenter;
import com.zaldario.zhcf.presenter.IMealReservation.IMealReservation.MealReservationPresenter;
import com.zaldario.zhcf.presenter.IMine.IMine.MinePresenter;
import com.zaldario.zhcf.presenter.Order.Order.OrderPresenter;
import com.zaldario.zhcf.presenter.home.HomePresenter;
import com.zaldario.zhcf.ui.fragment.cart.CartFragment;
import com.zaldario.zhcf.ui.fragment.home.HomeFragment;
import com.zaldario.zhcf.ui.fragment.home.mealReservation.ActivityFragment;
import com.zaldario.zhcf.ui.fragment.home.mealReservation.ExternalFragment;
import com.zaldario.zhcf.ui.fragment.home.mealReservation.InsideFragment;
import com.zaldario.zhcf.ui.fragment.me.MeFragment;
import com.zaldario.zhcf.ui.fragment.order.OrderFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Wrapped in DoubleCheck, so every getActivity() on one component instance returns the Activity
   * produced by the first call.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Held so that each presenter and injection asks the parent for its DataManager at call time
   * rather than once at construction.
   */
  private final AppComponent appComponent;

  private DaggerFragmentComponent(FragmentModule fragmentModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(fragmentModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam, final AppComponent appComponentParam) {
    // Only the Activity needs a provider field; everything else is fetched from appComponent when
    // an injection runs.
    this.provideActivityProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(fragmentModuleParam));
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * The overload is picked by the argument's compile-time type; calling inject again on the same
   * fragment hands it another newly built presenter.
   */
  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(InsideFragment insideFragment) {
    injectInsideFragment(insideFragment);
  }

  @Override
  public void inject(MeFragment meFragment) {
    injectMeFragment(meFragment);
  }

  @Override
  public void inject(ActivityFragment activityFragment) {
    injectActivityFragment(activityFragment);
  }

  @Override
  public void inject(ExternalFragment externalFragment) {
    injectExternalFragment(externalFragment);
  }

  @Override
  public void inject(OrderFragment orderFragment) {
    injectOrderFragment(orderFragment);
  }

  @Override
  public void inject(CartFragment cartFragment) {
    injectCartFragment(cartFragment);
  }

  /**
   * checkNotNull throws a NullPointerException with the quoted message if the parent returns null,
   * so a missing DataManager fails during injection instead of later inside the presenter.
   */
  private HomePresenter getHomePresenter() {
    return new HomePresenter(Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shared by three fragment types, yet each call builds a separate instance, so InsideFragment,
   * ActivityFragment and ExternalFragment never share one presenter object.
   */
  private MealReservationPresenter getMealReservationPresenter() {
    return new MealReservationPresenter(Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private MinePresenter getMinePresenter() {
    return new MinePresenter(Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private OrderPresenter getOrderPresenter() {
    return new OrderPresenter(Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private CartPresenter getCartPresenter() {
    return new CartPresenter(Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The presenter is set first, then the DataManager from a second getDataManager() call. With a
   * DaggerAppComponent parent both calls return the same cached object, so fragment and presenter
   * end up holding one DataManager.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getHomePresenter());
    BaseFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(
        appComponent.getDataManager(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Apart from its parameter type, this method matches injectActivityFragment and
   * injectExternalFragment: all three receive a MealReservationPresenter.
   */
  private InsideFragment injectInsideFragment(InsideFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMealReservationPresenter());
    BaseFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(
        appComponent.getDataManager(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MeFragment injectMeFragment(MeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMinePresenter());
    BaseFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(
        appComponent.getDataManager(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ActivityFragment injectActivityFragment(ActivityFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMealReservationPresenter());
    BaseFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(
        appComponent.getDataManager(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private ExternalFragment injectExternalFragment(ExternalFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMealReservationPresenter());
    BaseFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(
        appComponent.getDataManager(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same sequence as the other inject methods, with an OrderPresenter; the returned instance is
   * the argument itself.
   */
  private OrderFragment injectOrderFragment(OrderFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getOrderPresenter());
    BaseFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(
        appComponent.getDataManager(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same sequence again, with a CartPresenter built on the parent's DataManager.
   */
  private CartFragment injectCartFragment(CartFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getCartPresenter());
    BaseFragment_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNull(
        appComponent.getDataManager(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Null is rejected immediately with a NullPointerException.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FragmentComponent build() {
      // Unlike the app component's builder, neither input here has a default: a missing module or
      // parent makes build() throw an IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFragmentComponent(fragmentModule, appComponent);
    }
  }
}
